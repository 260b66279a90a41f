/*
 * Shows a consent dialog on first run that the user can't dismiss by backing out, and stores the
 * agreement in a "privacy" preference store so later calls skip it. Two links in the inflated
 * layout open PrivacyActivity with type 1 or type 0. The two buttons report the user's choice to
 * the listener.
 */
package bear.notes.qten.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import bear.notes.qten.R;
import bear.notes.qten.activty.PrivacyActivity;
import bear.notes.qten.util.PreferenceHelper;

/**
 * First-run consent dialog; an agreement is remembered, so later runs skip it.
 */
public class PrivacyDialog {

    public interface OnPrivacyChoiceListener {
        void onAgree();

        void onRefuse();
    }

    /**
     * Returns false when the user has already agreed, and shows nothing then.
     */
    public static boolean showIfNeeded(Activity activity, OnPrivacyChoiceListener listener) {
        PreferenceHelper prefs = new PreferenceHelper(activity, "privacy");
        if (prefs.getBoolean2("agreed", false)) {
            return false;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.dlg_privacy, null);
        // The agreement link passes type 1 and the policy link passes type 0. Clicking a view
        // inside the custom layout doesn't close the dialog, so both links can be opened before
        // choosing.
        view.findViewById(R.id.tv_agreement).setOnClickListener(v -> PrivacyActivity.start(activity, 1));
        view.findViewById(R.id.tv_policy).setOnClickListener(v -> PrivacyActivity.start(activity, 0));
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setView(view)
                .setCancelable(false)
                .setPositiveButton("同意", (d, w) -> {
                    // The flag is written before onAgree runs, so a listener that moves on already
                    // sees the agreement stored. Refusing stores nothing, so the dialog appears
                    // again on the next run.
                    prefs.putBoolean2("agreed", true);
                    listener.onAgree();
                })
                .setNegativeButton("不同意", (d, w) -> listener.onRefuse())
                .show();
        // True tells the caller that the decision is still pending and will arrive through the
        // listener.
        return true;
    }
}
