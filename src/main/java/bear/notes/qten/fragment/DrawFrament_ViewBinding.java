/*
 * Connects the layout to DrawFrament. It looks up the draw button, stores it in the fragment's
 * field, and routes clicks on both draw and my to onClick through debouncing listeners that drop
 * rapid repeat taps.
 */
package bear.notes.qten.fragment;

import android.view.View;

import bear.notes.qten.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class DrawFrament_ViewBinding implements Unbinder {
  public DrawFrament_ViewBinding(final DrawFrament target, View source) {
    View view;
    // The description text appears in the error raised when this id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.draw, "field 'draw' and method 'onClick'");
    target.draw = Utils.castView(view,
          R.id.draw, "field 'draw'", QMUIAlphaImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The my view only receives a listener; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.my, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  public void unbind() {
  }
}
