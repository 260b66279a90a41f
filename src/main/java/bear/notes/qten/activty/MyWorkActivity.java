/*
 * Screen that lists the saved works from the LitePal database in a three-column grid and opens a
 * full-screen preview of an image when it is tapped. initViews sets up the top bar, grid, spacing,
 * adapter and empty view, then calls loadWorks. loadWorks queries all rows newest-id first and
 * hands them to the adapter.
 */
package bear.notes.qten.activty;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bear.notes.qten.R;
import bear.notes.qten.base2.AdActivity;
import bear.notes.qten.adapter.WorkAdapter;
import bear.notes.qten.decoration.GridSpacingItemDecoration;
import bear.notes.qten.entity.MyModel;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import org.litepal.LitePal;

public class MyWorkActivity extends AdActivity {
    /**
     * Holds the result of the last query; the same list is handed to the adapter.
     */
    public List<MyModel> myWorks;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    private WorkAdapter adapter;

    private void loadWorks() {
        // Sorting by id descending puts the most recently inserted works first.
        myWorks = LitePal.order("id desc").find(MyModel.class);
        adapter.setList(myWorks);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The tapped item is read from the adapter. The preview closes on tap and shows no download
     * button.
     */
    private void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        ImagePreview mPreviewPhotoBuilder = ImagePreview.getInstance();
        mPreviewPhotoBuilder.setContext(currentActivity);
        mPreviewPhotoBuilder.setImage(adapter.getItem(position).getImg());
        mPreviewPhotoBuilder.setEnableClickClose(true);
        mPreviewPhotoBuilder.setShowDownButton(false);
        mPreviewPhotoBuilder.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_work;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的作品");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        list1.setLayoutManager(new GridLayoutManager(currentActivity,3));
        list1.addItemDecoration(new GridSpacingItemDecoration(3, QMUIDisplayHelper.dp2px(currentActivity, 0), QMUIDisplayHelper.dp2px(currentActivity, 12)));
        adapter = new WorkAdapter ();
        list1.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        // Shown when the query returns no rows.
        adapter.setEmptyView(R.layout.empty_view);
        loadWorks();
    }
}
