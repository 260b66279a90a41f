/*
 * Feedback form with three text fields and a submit button. Submitting closes the screen with a
 * success toast when any field holds non-blank text, and otherwise shows a toast that nothing was
 * entered.
 */
package bear.notes.qten.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import bear.notes.qten.R;
import bear.notes.qten.base2.AdActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity extends AdActivity {
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etContent1)
    EditText etContent1;
    @BindView(R.id.etContent2)
    EditText etContent2;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    private void closePage(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        this.topBar.setTitle("问题反馈");
        this.topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FeedbackActivity.this.closePage(view);
            }
        });
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClick(View view) {
        // Only the submit button's id goes on to the checks below.
        if (view.getId() != R.id.btnSubmit) {
            return;
        }
        String content1 = this.etContent1.getText().toString();
        String content = this.etContent.getText().toString();
        String content2 = this.etContent2.getText().toString();
        // Warns only when all three fields are empty or whitespace: spaces in every field count as
        // empty, while text in any one field is enough to submit.
        if (content1.trim().isEmpty() && content.trim().isEmpty() && content2.trim().isEmpty()) {
            // The toast uses currentActivity from the base class as its context.
            Toast.makeText(this.currentActivity, "未输入内容", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.currentActivity, "提交成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
