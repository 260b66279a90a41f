/*
 * Base activity whose onCreate picks a status bar style, plays the enter animation, then runs
 * onPreCreate, sets the subclass layout, binds ButterKnife and calls initViews, in that order.
 * Subclasses get a tip dialog that closes after one second and a loading dialog they must dismiss
 * themselves. finish plays a back animation, and request code 1025 goes to
 * handleSystemPermissionBack. On destroy the EventBus hooks run and both dialogs are cancelled.
 */
package bear.notes.qten.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import bear.notes.qten.R;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * 说明: Activity 基类
 */
public abstract class BaseActivity extends QMUIActivity {
    /**
     * Set to this in onCreate, giving subclasses a typed reference to the current activity.
     */
    protected BaseActivity currentActivity;
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * Subclasses return false to have onCreate set a light status bar instead of a translucent one.
     */
    protected boolean useTransparentStatusBar() {
        return true;
    }

    /**
     * Runs after the window setup and before setContentView, so it is the only hook that runs
     * before the layout exists.
     */
    protected void onPreCreate() {
    }

    private void dismissTipDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * Only dismisses: the reference is kept until the next show call replaces it or onDestroy
     * cancels it.
     */
    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The dismissal runs one second later through handlerV's message queue; the icon type here is
     * ICON_TYPE_FAIL, while the fragment version uses ICON_TYPE_INFO.
     */
    protected void showTipDialog(View handlerV, String msg) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(msg);
        tipDialog = builder.create();
        tipDialog.show();
        handlerV.postDelayed(this::dismissTipDialog, 1000);
    }

    /**
     * The field is overwritten, so dismissLoadingDialog and onDestroy reach only the most recently
     * shown loading dialog.
     */
    protected void showLoadingDialog(String msg) {
        loadingDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    @SuppressWarnings("SameParameterValue")
    protected void showLoadingDialogNotCancelable(String msg) {
        loadingDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        // This is the only difference from showLoadingDialog: the builder is finished with
        // create(false).
        loadingDialog = builder.create(false);
        loadingDialog.show();
    }

    protected void handleSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        // The back animation is set after super.finish so that it replaces the default exit
        // transition.
        super.finish();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {
            handleSystemPermissionBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useTransparentStatusBar()) {
            QMUIStatusBarHelper.translucent(this);
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
        currentActivity = this;
        // Set right after super.onCreate so that the push animation applies to this activity's
        // entrance.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        onPreCreate();
        // The layout must exist before ButterKnife.bind looks up views, and initViews runs last so
        // that those views are ready.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        // Both dialogs are cancelled and nulled after super.onDestroy so that neither is left
        // attached to the finished activity.
        super.onDestroy();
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
