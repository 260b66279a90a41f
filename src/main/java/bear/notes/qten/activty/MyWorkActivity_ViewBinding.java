/*
 * Binds the top bar and the grid list from the inflated view into MyWorkActivity's fields. Each
 * lookup fails if its id is missing or has another type, and unbind does nothing.
 */
package bear.notes.qten.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import bear.notes.qten.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MyWorkActivity_ViewBinding implements Unbinder {
  public MyWorkActivity_ViewBinding(MyWorkActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
