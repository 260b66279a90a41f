/*
 * Looks up HomeFrament's three text boxes by id in the inflated layout and stores them in its
 * fields. No click listeners are set, because the fragment attaches its own text watchers in
 * initViews.
 */
package bear.notes.qten.fragment;

import android.view.View;
import android.widget.EditText;

import bear.notes.qten.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeFrament_ViewBinding implements Unbinder {
  public HomeFrament_ViewBinding(HomeFrament target, View source) {
    target.et1 = Utils.findRequiredViewAsType(source,
          R.id.et1, "field 'et1'", EditText.class);
    target.et2 = Utils.findRequiredViewAsType(source,
          R.id.et2, "field 'et2'", EditText.class);
    target.et3 = Utils.findRequiredViewAsType(source,
          R.id.et3, "field 'et3'", EditText.class);
  }

  public void unbind() {
  }
}
