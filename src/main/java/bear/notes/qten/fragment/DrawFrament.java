/*
 * Shows two buttons, one for drawing and one for saved work. A click stores the pressed view id
 * and calls showAdBeforeProceed, and the onAdFinished override later opens the matching activity.
 * The pending id is the only state shared between the click handler and that callback.
 */
package bear.notes.qten.fragment;

import android.content.Intent;
import android.view.View;

import bear.notes.qten.R;
import bear.notes.qten.activty.EditImageActivity;
import bear.notes.qten.activty.MyWorkActivity;
import bear.notes.qten.base2.AdFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class DrawFrament extends AdFragment {

    @BindView(R.id.draw)
    QMUIAlphaImageButton draw;

    /**
     * -1 means no choice is waiting; otherwise it holds the clicked view id, R.id.draw or R.id.my.
     */
    private int pendingId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_draw;
    }

    @Override
    protected void initViews() {
        // 绑定在 onClick 上统一处理
    }

    @Override
    protected void onAdFinished() {
        // Posted to the button's queue, so the activity starts on the UI thread after the current
        // callback returns.
        draw.post(new Runnable() {
            @Override
            public void run() {
                if (pendingId != -1) {
                    int id = pendingId;
                    if (id == R.id.draw) {
                        startActivity(new Intent(getActivity(), EditImageActivity.class));
                    } else if (id == R.id.my) {
                        startActivity(new Intent(getActivity(), MyWorkActivity.class));
                    }
                }
                // Cleared even when no id matched, so a repeated callback with no new click opens
                // nothing.
                pendingId = -1;
            }
        });
    }

    @OnClick({R.id.draw, R.id.my})
    public void onClick(View v) {
        pendingId = v.getId();
        showAdBeforeProceed();
    }
}
