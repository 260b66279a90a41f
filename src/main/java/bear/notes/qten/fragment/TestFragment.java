package bear.notes.qten.fragment;

import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import bear.notes.qten.R;
import bear.notes.qten.ViewIds;
import bear.notes.qten.base.BaseFragment;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.MediaPickerContract;
import com.quexin.pickmedialib.MediaPickerParameter;
import com.quexin.pickmedialib.MediaPickerResult;

import java.util.HashMap;

/**
 * The picker launcher is registered in onAttach, before the view exists, as activity result
 * registration requires; results come back through one callback that branches on requestCode.
 */
public final class TestFragment extends BaseFragment {
	private ActivityResultLauncher<MediaPickerParameter> launcher;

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
		// initData uses findCachedView, which returns null when the view is not created yet, so
		// this must run after the view exists.
		QMUITopBarLayout qMUITopBarLayout = (QMUITopBarLayout) findCachedView(ViewIds.topBar);
		qMUITopBarLayout.setTitle(R.string.app_name);
		((android.widget.Button) findCachedView(ViewIds.pickPicture)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				ActivityResultLauncher launcher = TestFragment.getLauncher(TestFragment.this);
				if (launcher != null) {
					MediaPickerParameter pictureSelectorOption = new MediaPickerParameter();
					pictureSelectorOption.picture();
					// Request codes 1 to 4 map to single picture, several pictures, videos and
					// audio; the result callback decodes the same numbers.
					pictureSelectorOption.requestCode(1);
					launcher.launch(pictureSelectorOption);
				}
			}
		});
		((android.widget.Button) findCachedView(ViewIds.pickPictures)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				ActivityResultLauncher launcher = TestFragment.getLauncher(TestFragment.this);
				if (launcher != null) {
					MediaPickerParameter pictureSelectorOption = new MediaPickerParameter();
					pictureSelectorOption.picture();
					// At most 9 items can be picked in the multiple-choice modes.
					pictureSelectorOption.max(9);
					pictureSelectorOption.requestCode(2);
					launcher.launch(pictureSelectorOption);
				}
			}
		});
		((android.widget.Button) findCachedView(ViewIds.pickVideo)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				ActivityResultLauncher launcher = TestFragment.getLauncher(TestFragment.this);
				if (launcher != null) {
					MediaPickerParameter pictureSelectorOption = new MediaPickerParameter();
					pictureSelectorOption.video();
					pictureSelectorOption.max(9);
					pictureSelectorOption.requestCode(3);
					launcher.launch(pictureSelectorOption);
				}
			}
		});
		((android.widget.Button) findCachedView(ViewIds.pickAudio)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				ActivityResultLauncher launcher = TestFragment.getLauncher(TestFragment.this);
				if (launcher != null) {
					MediaPickerParameter pictureSelectorOption = new MediaPickerParameter();
					pictureSelectorOption.audio();
					pictureSelectorOption.max(9);
					pictureSelectorOption.requestCode(4);
					launcher.launch(pictureSelectorOption);
				}
			}
		});
	}

	public static final ActivityResultLauncher<MediaPickerParameter> getLauncher(TestFragment fragment) {
		return fragment.launcher;
	}

	public static final void updateTitle(TestFragment fragment, View v, String title) {
		fragment.showTipDialog(v, title);
	}

	public void clearViewCache() {
		HashMap hashMap = viewCache;
		if (hashMap != null) {
			hashMap.clear();
		}
	}

	/**
	 * Caches lookups by id. A missing view is not stored when getView() is null, so a later call
	 * still retries; a null found by findViewById is stored but fetched again on the next call
	 * because a null entry counts as absent.
	 */
	public View findCachedView(int id) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}
		HashMap hashMap = this.viewCache;
		View view = (View) hashMap.get(id);
		if (view == null) {
			View view2 = getView();
			if (view2 == null) {
				view = null;
			}
			else {
				view = view2.findViewById(id);
				hashMap.put(id, view);
			}
		}
		return view;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		launcher = this.registerForActivityResult(new MediaPickerContract(), new ActivityResultCallback<MediaPickerResult>() {
			@Override
			public final void onActivityResult(MediaPickerResult it) {
				// Cancelled pickers give isPicked() false and change nothing.
				if (it.isPicked()) {
					int requestCode = it.getRequestCode();
					// Code 1 reads only the first item and shows its path; the other codes show a
					// count, e.g. three pictures give "选择了3张图片".
					if (requestCode != 1) {
						if (requestCode == 2) {
							updateTitle(TestFragment.this, (QMUITopBarLayout) findCachedView(ViewIds.topBar), "选择了" + it.getResultData().size() + "张图片");
						}
						else if (requestCode == 3) {
							updateTitle(TestFragment.this, (QMUITopBarLayout) findCachedView(ViewIds.topBar), "选择了" + it.getResultData().size() + "个视频");
						}
						else if (requestCode != 4) {
						}
						else {
							updateTitle(TestFragment.this, (QMUITopBarLayout) findCachedView(ViewIds.topBar), "选择了" + it.getResultData().size() + "个音频");
						}
					}
					else {
						QMUITopBarLayout qMUITopBarLayout = (QMUITopBarLayout) findCachedView(ViewIds.topBar);
						Object obj = it.getResultData().get(0);
						updateTitle(TestFragment.this, qMUITopBarLayout, ((MediaModel) obj).getPath());
					}
				}
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cached views belong to the destroyed view hierarchy, so the cache is emptied to make a
		// recreated view look its views up again.
		clearViewCache();
	}
}
