package bear.notes.qten.activty;

import android.view.View;
import android.widget.EditText;

import bear.notes.qten.R;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binds the three input fields and top bar, and routes the submit button to onViewClick.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
    public FeedbackActivity_ViewBinding(final FeedbackActivity feedbackActivity, View view) {
        feedbackActivity.topBar = c.c(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        feedbackActivity.etContent = c.c(view, R.id.etContent, "field 'etContent'", EditText.class);
        feedbackActivity.etContent1 = c.c(view, R.id.etContent1, "field 'etContent1'", EditText.class);
        feedbackActivity.etContent2 = c.c(view, R.id.etContent2, "field 'etContent2'", EditText.class);
        // The submit button is not stored; only its click listener is attached.
        c.b(view, R.id.btnSubmit, "method 'onViewClick'").setOnClickListener(new b() {
            @Override
            public void a(View clickedView) {
                feedbackActivity.onViewClick(clickedView);
            }
        });
    }
}
