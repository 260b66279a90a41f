/*
 * About screen that sets a fixed title and version text, and closes when the top bar's left image
 * button is pressed.
 */
package bear.notes.qten.activty;

import android.view.View;
import android.widget.TextView;

import bear.notes.qten.R;
import bear.notes.qten.base.BaseActivity;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;

    private void closePage(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initViews() {
        this.topBar.setTitle("关于我们");
        // The left button is given the topbar_right_btn id; its listener calls closePage, which
        // ignores its view argument and finishes the activity.
        this.topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AboutActivity.this.closePage(view);
            }
        });
        this.version.setText("V1.1");
    }
}
