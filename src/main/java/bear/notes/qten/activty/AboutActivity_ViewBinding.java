package bear.notes.qten.activty;

import android.view.View;
import android.widget.TextView;

import bear.notes.qten.R;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binds the top bar and version text of the About layout.
 */
public class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity_ViewBinding(AboutActivity aboutActivity, View view) {
        aboutActivity.topBar = c.c(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        aboutActivity.version = c.c(view, R.id.version, "field 'version'", TextView.class);
    }
}
