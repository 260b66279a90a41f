/*
 * Entry screen that asks PrivacyDialog whether consent is needed. If the dialog is shown, agreeing
 * opens LauncherActivity and refusing closes the app screen. If no dialog is needed, it goes
 * straight on.
 */
package bear.notes.qten.activty;

import android.content.Intent;

import bear.notes.qten.R;
import bear.notes.qten.base.BaseActivity;
import bear.notes.qten.view.PrivacyDialog;

import java.util.ArrayList;

public class StartActivity extends BaseActivity {
    private ArrayList<Integer> sections = new ArrayList<>();
    private ArrayList<String> textList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initViews() {
        // Returns false when no privacy dialog needs to be shown
        if (!PrivacyDialog.showIfNeeded(this, new PrivacyDialog.OnPrivacyChoiceListener() {
            @Override
            public void onAgree() {
                startActivity(new Intent(currentActivity, LauncherActivity.class));
                finish();
            }

            @Override
            public void onRefuse() {
                finish();
            }
        })) {
            // No dialog was needed, so the launcher opens at once.
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
