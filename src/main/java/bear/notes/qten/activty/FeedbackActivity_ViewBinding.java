/*
 * Assigns FeedbackActivity's top bar and three input fields from the root view by id, throwing if
 * a view is missing or of another type. The submit button is not stored in a field; it is looked
 * up only to attach a debouncing listener that forwards clicks to onViewClick. That is why
 * onViewClick receives the button as its view and can check its id. unbind does nothing.
 */
package bear.notes.qten.activty;

import android.view.View;
import android.widget.EditText;

import bear.notes.qten.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {
    public FeedbackActivity_ViewBinding(final FeedbackActivity feedbackActivity, View view) {
        feedbackActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        feedbackActivity.etContent = Utils.findRequiredViewAsType(view, R.id.etContent, "field 'etContent'", EditText.class);
        feedbackActivity.etContent1 = Utils.findRequiredViewAsType(view, R.id.etContent1, "field 'etContent1'", EditText.class);
        feedbackActivity.etContent2 = Utils.findRequiredViewAsType(view, R.id.etContent2, "field 'etContent2'", EditText.class);
        Utils.findRequiredView(view, R.id.btnSubmit, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                feedbackActivity.onViewClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
