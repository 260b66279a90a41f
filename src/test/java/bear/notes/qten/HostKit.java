/*
 * Test helpers for fragments and dialogs. host attaches a fragment to a bare FragmentActivity and
 * settles the main looper. texts collects the shown text of a view tree depth-first. tip applies
 * texts to the most recent dialog.
 */
package bear.notes.qten;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Hosts a fragment in a plain activity and reads the texts a view tree shows. */
class HostKit {
    static FragmentActivity host(Fragment f) {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set on the instance before setup runs onCreate, because it must be in place
        // before views are inflated.
        c.get().setTheme(R.style.AppTheme);
        FragmentActivity a = c.setup().get();
        // commitNow adds the fragment synchronously, so its view exists when host returns.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /**
     * Each text ends with "|", and children are visited in index order. A group holding a TextView
     * showing "a" followed by one showing "b" yields "a|b|", and a view with no text yields "".
     */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        if (v instanceof QMUIQQFaceView) return ((QMUIQQFaceView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** Texts of the latest dialog, e.g. a tip. */
    static String tip() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns an empty string when no dialog has been shown, so contains checks on the result
        // simply fail.
        return d == null ? "" : texts(d.getWindow().getDecorView());
    }
}
