/*
 * Offers four buttons that open a media picker for one picture, up to nine pictures, up to nine
 * videos or up to nine audio files, and reports the picked result in a tip dialog. The launcher is
 * registered in onAttach, and the click listeners are attached in initData. Each listener passes a
 * distinct request code, which the result callback uses to choose the message. Views are looked up
 * through findCachedView, whose id-to-view map is emptied in onDestroyView.
 */
package bear.notes.qten.fragment;

import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import bear.notes.qten.R;
import bear.notes.qten.ViewIds;
import bear.notes.qten.base.BaseFragment;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaPickerContract;
import com.quexin.pickmedialib.MediaPickerParameter;
import com.quexin.pickmedialib.MediaPickerResult;

import java.util.HashMap;

public final class TestFragment extends BaseFragment {
	/**
	 * Null until onAttach registers it; each click listener checks for null and does nothing in
	 * that case.
	 */
	private ActivityResultLauncher<MediaPickerParameter> launcher;

	/**
	 * Raw map from boxed view id to View, created on the first lookup.
	 */
	private HashMap viewCache;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_test;
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
		((QMUITopBarLayout) findCachedView(ViewIds.topBar)).setTitle(R.string.app_name);
		findCachedView(ViewIds.pickPicture).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				ActivityResultLauncher launcher = TestFragment.getLauncher(TestFragment.this);
				if (launcher != null) {
					MediaPickerParameter pickerParameter = new MediaPickerParameter();
					pickerParameter.picture();
					// Request code 1 marks the single-picture pick; the callback then shows the
					// first item's path instead of a count.
					pickerParameter.requestCode(1);
					launcher.launch(pickerParameter);
				}
			}
		});
		findCachedView(ViewIds.pickPictures).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				ActivityResultLauncher launcher = TestFragment.getLauncher(TestFragment.this);
				if (launcher != null) {
					MediaPickerParameter pickerParameter = new MediaPickerParameter();
					pickerParameter.picture();
					pickerParameter.max(9);
					pickerParameter.requestCode(2);
					launcher.launch(pickerParameter);
				}
			}
		});
		findCachedView(ViewIds.pickVideo).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				ActivityResultLauncher launcher = TestFragment.getLauncher(TestFragment.this);
				if (launcher != null) {
					MediaPickerParameter pickerParameter = new MediaPickerParameter();
					pickerParameter.video();
					pickerParameter.max(9);
					pickerParameter.requestCode(3);
					launcher.launch(pickerParameter);
				}
			}
		});
		findCachedView(ViewIds.pickAudio).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				ActivityResultLauncher launcher = TestFragment.getLauncher(TestFragment.this);
				if (launcher != null) {
					MediaPickerParameter pickerParameter = new MediaPickerParameter();
					pickerParameter.audio();
					pickerParameter.max(9);
					pickerParameter.requestCode(4);
					launcher.launch(pickerParameter);
				}
			}
		});
	}

	public static final ActivityResultLauncher<MediaPickerParameter> getLauncher(TestFragment fragment) {
		return fragment.launcher;
	}

	public static final void updateTitle(TestFragment fragment, View v, String title) {
		// Shows title as a tip dialog anchored to v; no title is actually changed.
		fragment.showTipDialog(v, title);
	}

	public void clearViewCache() {
		if (viewCache != null) {
			viewCache.clear();
		}
	}

	public View findCachedView(int id) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}
		View view = (View) this.viewCache.get(id);
		// On a miss the id is looked up under the current root. With no view yet, null is returned
		// and nothing is cached, so a later call retries. A null found by findViewById is stored
		// but still counts as a miss next time.
		if (view == null) {
			View root = getView();
			if (root == null) {
				view = null;
			}
			else {
				view = root.findViewById(id);
				this.viewCache.put(id, view);
			}
		}
		return view;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// registerForActivityResult must be called before the fragment is created, and onAttach
		// meets that requirement; the callback ignores results where nothing was picked.
		launcher = this.registerForActivityResult(new MediaPickerContract(), new ActivityResultCallback<MediaPickerResult>() {
			@Override
			public final void onActivityResult(MediaPickerResult result) {
				if (result.isPicked()) {
					int requestCode = result.getRequestCode();
					// Codes 2 to 4 show a count, so picking three videos shows 选择了3个视频; code 1
					// shows the first path, and any other code is ignored.
					if (requestCode != 1) {
						if (requestCode == 2) {
							updateTitle(TestFragment.this, findCachedView(ViewIds.topBar), "选择了" + result.getResultData().size() + "张图片");
						}
						else if (requestCode == 3) {
							updateTitle(TestFragment.this, findCachedView(ViewIds.topBar), "选择了" + result.getResultData().size() + "个视频");
						}
						else if (requestCode != 4) {
						}
						else {
							updateTitle(TestFragment.this, findCachedView(ViewIds.topBar), "选择了" + result.getResultData().size() + "个音频");
						}
					}
					else {
						updateTitle(TestFragment.this, findCachedView(ViewIds.topBar), result.getResultData().get(0).getPath());
					}
				}
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing the cache drops views from the destroyed hierarchy, so a recreated view gets
		// fresh lookups.
		clearViewCache();
	}
}
