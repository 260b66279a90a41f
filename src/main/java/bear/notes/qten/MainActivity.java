/*
 * Main screen: a four-page pager that cannot be swiped, so pages change only when one of four tab
 * icons is tapped. Banner containers are handed to loadAdsIfDue. initViews builds the pager,
 * starts ads and seeds three empty notes when the NoteModel table has no rows. Tab taps go through
 * onClick, which moves the pager and then repaints every icon through selectTab.
 */
package bear.notes.qten;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import bear.notes.qten.base2.AdActivity;
import bear.notes.qten.base2.AdConfig;
import bear.notes.qten.base2.AdManager;
import bear.notes.qten.base.BaseFragment;
import bear.notes.qten.entity.NoteModel;
import bear.notes.qten.fragment.DrawFrament;
import bear.notes.qten.fragment.FootFrament;
import bear.notes.qten.fragment.HomeFrament;
import bear.notes.qten.fragment.SettingFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

public class MainActivity extends AdActivity {
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    /**
     * Page fragments in tab order; list index i is the pager item chosen by the matching tab in
     * onClick, with tab5 at index 3.
     */
    private ArrayList<BaseFragment> fragments;
    @BindView(R.id.tab1)
    ImageView tab1;
    @BindView(R.id.tab2)
    ImageView tab2;
    @BindView(R.id.tab3)
    ImageView tab3;
    @BindView(R.id.tab5)
    ImageView tab5;
    @BindView(R.id.pager)
    QMUIViewPager viewPager;

    public MainActivity() {
        new HashMap<>();
    }

    /**
     * Resets all four tabs to their normal icons first and then sets the tapped one to its
     * selected icon, so exactly one tab looks selected after each click.
     */
    private void selectTab(ImageView imageView, int selectedIconRes) {
        this.tab1.setImageResource(R.mipmap.tab1_nor);
        this.tab2.setImageResource(R.mipmap.tab2_nor);
        this.tab3.setImageResource(R.mipmap.tab3_nor);
        this.tab5.setImageResource(R.mipmap.tab5_nor);
        imageView.setImageResource(selectedIconRes);
    }

    /**
     * Saves three NoteModel rows whose first arguments are 1, 2 and 3, with empty text; initViews
     * calls this only when the count is zero, so later launches do not add them again.
     */
    private void insertDefaultNotes() {
        new NoteModel(1L, "").save();
        new NoteModel(2L, "").save();
        new NoteModel(3L, "").save();
    }

    /**
     * Returns at once when ads are disabled. In mode 2 it also loads a full-screen ad through the
     * shared AdManager after giving it this activity; in every enabled mode the two banner
     * containers go to loadAdsIfDue.
     */
    private void initBanner() {
        if (AdConfig.adDisabled) {
            return;
        }
        if (AdConfig.adMode == 2) {
            AdManager adManager = AdManager.getInstance();
            adManager.setActivity(this);
            adManager.loadFullScreenAd(false);
        }
        loadAdsIfDue(this.bannerView, findViewById(R.id.bannerView2));
    }

    /**
     * Creates the four fragments in tab order and turns off swiping, so the tab clicks are the
     * only way to change page.
     */
    private void initViewPager() {
        this.fragments = new ArrayList<>();
        this.fragments.add(new HomeFrament());
        this.fragments.add(new DrawFrament());
        this.fragments.add(new FootFrament());
        this.fragments.add(new SettingFragment());
        this.viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), this.fragments));
        this.viewPager.setSwipeable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // Applies the fade animations to the transition into this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initViewPager();
        initBanner();
        if (LitePal.count(NoteModel.class) == 0) {
            insertDefaultNotes();
        }
    }

    /**
     * Maps tab ids to pager items: tab1 to 0, tab2 to 1, tab3 to 2 and tab5 to 3. Passing false
     * switches without the scroll animation. Any other id returns before any icon changes.
     */
    @OnClick({R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab5})
    public void onClick(View view) {
        ImageView imageView;
        int selectedIconRes;
        switch (view.getId()) {
            case R.id.tab1:
                this.viewPager.setCurrentItem(0, false);
                imageView = this.tab1;
                selectedIconRes = R.mipmap.tab1_sel;
                break;
            case R.id.tab2:
                this.viewPager.setCurrentItem(1, false);
                imageView = this.tab2;
                selectedIconRes = R.mipmap.tab2_sel;
                break;
            case R.id.tab3:
                this.viewPager.setCurrentItem(2, false);
                imageView = this.tab3;
                selectedIconRes = R.mipmap.tab3_sel;
                break;
            case R.id.tab5:
                this.viewPager.setCurrentItem(3, false);
                imageView = this.tab5;
                selectedIconRes = R.mipmap.tab5_sel;
                break;
            default:
                return;
        }
        selectTab(imageView, selectedIconRes);
    }

    /**
     * Pager adapter over the fragment list; getCount is the list size, and getItem returns the
     * same instances that initViewPager created, in list order.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public FragmentAdapter(FragmentManager fragmentManager, List<BaseFragment> list) {
            super(fragmentManager);
            this.fragments = list;
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }
    }
}
