/*
 * Looks up FootFrament's text box and calendar button by id in the inflated layout and stores them
 * in its fields. It sets no click listeners, because the fragment attaches its own in initViews.
 */
package bear.notes.qten.fragment;

import android.view.View;
import android.widget.EditText;

import bear.notes.qten.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class FootFrament_ViewBinding implements Unbinder {
  public FootFrament_ViewBinding(FootFrament target, View source) {
    target.et1 = Utils.findRequiredViewAsType(source,
          R.id.et1, "field 'et1'", EditText.class);
    target.record = Utils.findRequiredViewAsType(source,
          R.id.record, "field 'record'", QMUIAlphaImageButton.class);
  }

  public void unbind() {
  }
}
