/*
 * Connects SettingFragment to its layout. It finds the title bar and the notice switch by id and
 * stores them in the fragment's fields, then attaches click listeners for four ids. All four
 * listeners forward to the same viewClick method, which tells them apart by view id.
 */
package bear.notes.qten.fragment;

import android.view.View;
import android.widget.ImageView;

import bear.notes.qten.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Binds the two fields, then routes the four listed ids to viewClick through debouncing
   * listeners that ignore rapid repeats.
   */
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    // findRequiredViewAsType both finds and casts the view, so a layout that lacks the id, or
    // holds a different view type, stops binding here with an error naming the field.
    target.topBar = Utils.findRequiredViewAsType(source,
          R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.qib_user_notice = Utils.findRequiredViewAsType(source,
          R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
    // One local variable is reused for each listener lookup; the feedback, policy and
    // layoutPrivacy views are not kept as fields.
    View view;
    view = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // qib_user_notice is looked up a second time here, to add a listener on top of the field
    // binding above.
    view = Utils.findRequiredView(source, R.id.qib_user_notice, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  public void unbind() {
  }
}
