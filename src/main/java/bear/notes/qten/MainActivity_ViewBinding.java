/*
 * Binds MainActivity's view fields by looking up each id in the given root view and casting the
 * view to the field's type. A view that is missing or of another type raises an error that names
 * the quoted field. Each of the four tabs also gets a debouncing click listener that forwards to
 * MainActivity.onClick, so that method receives the tapped view. unbind does nothing.
 */
package bear.notes.qten;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity_ViewBinding(final MainActivity mainActivity, View view) {
        mainActivity.viewPager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'viewPager'", QMUIViewPager.class);
        mainActivity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        // The tab is looked up once as a plain View, cast for the field and reused for the
        // listener, so the field and the listener refer to the same view object.
        View tab1View = Utils.findRequiredView(view, R.id.tab1, "field 'tab1' and method 'onClick'");
        mainActivity.tab1 = Utils.castView(tab1View, R.id.tab1, "field 'tab1'", ImageView.class);
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, then calls doClick with the clicked view.
        tab1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                mainActivity.onClick(clickedView);
            }
        });
        View tab2View = Utils.findRequiredView(view, R.id.tab2, "field 'tab2' and method 'onClick'");
        mainActivity.tab2 = Utils.castView(tab2View, R.id.tab2, "field 'tab2'", ImageView.class);
        tab2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                mainActivity.onClick(clickedView);
            }
        });
        View tab3View = Utils.findRequiredView(view, R.id.tab3, "field 'tab3' and method 'onClick'");
        mainActivity.tab3 = Utils.castView(tab3View, R.id.tab3, "field 'tab3'", ImageView.class);
        tab3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                mainActivity.onClick(clickedView);
            }
        });
        View tab5View = Utils.findRequiredView(view, R.id.tab5, "field 'tab5' and method 'onClick'");
        mainActivity.tab5 = Utils.castView(tab5View, R.id.tab5, "field 'tab5'", ImageView.class);
        tab5View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                mainActivity.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
