/*
 * Base for QMUI fragments. onCreateView inflates the subclass layout, binds ButterKnife views and
 * calls initViews, while onViewCreated calls initData only on its first run for this instance. It also shows a tip
 * dialog that closes after one second and sends request code 1025 to handleSystemPermissionBack.
 * On destroy it calls the EventBus hooks and cancels any dialogs.
 */
package bear.notes.qten.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * 说明: Fragment 基类
 */
public abstract class BaseFragment extends QMUIFragment {
    protected FragmentActivity activity;
    protected Context context;
    private QMUITipDialog tipDialog;
    @SuppressWarnings("unused")
    private QMUITipDialog loadingDialog;
    /**
     * Cleared after the first initData call, so later onViewCreated calls on the same instance skip data
     * loading.
     */
    private boolean needInitData = true;

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void initData() {
    }

    private void dismissTipDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * Each call overwrites tipDialog, so the delayed dismissal posted on handlerV reaches only the
     * latest dialog.
     */
    protected void showTipDialog(View handlerV, String msg) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(msg);
        tipDialog = builder.create();
        tipDialog.show();
        handlerV.postDelayed(this::dismissTipDialog, 1000);
    }

    @Override
    protected View onCreateView() {
        activity = getActivity();
        context = getContext();
        // Inflated with a null parent, so the root's layout params are not resolved against a
        // container.
        View root = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        // Binding comes before initViews so that subclasses can use their injected view fields
        // there.
        ButterKnife.bind(this, root);
        initViews();
        return root;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        if (needInitData) {
            initData();
            needInitData = false;
        }
    }

    protected void handleSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1025 reaches handleSystemPermissionBack, which subclasses override;
        // the default only prints a line.
        if (requestCode == 1025) {
            handleSystemPermissionBack();
        }
    }

    @Override
    public void onDestroy() {
        // The EventBus default instance is checked with isRegistered, and unregister is called
        // only when isRegistered returns true.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Both dialogs are cancelled and nulled so that neither outlives the fragment.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
