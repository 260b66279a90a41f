/*
 * Fragment counterpart of AdActivity. It is registered on the default EventBus between onCreate
 * and onDestroy and shares the static AdActivity.adShownClass. A close event is therefore handled
 * by whichever page, activity or fragment, last started the ad flow. The watch-ad dialog is shown
 * on the fragment's host activity.
 */
package bear.notes.qten.base2;

import android.os.Bundle;

import bear.notes.qten.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  封装广告Fragment基类
 *
 */
public abstract class AdFragment extends BaseFragment {

    //广告选择弹窗是否显示中
    private boolean adDialogShowing = false;

    //广告流程完成后回调，子类按需重写
    protected void onAdFinished() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 接收EventBus,广告关闭，只有发起广告展示的页面回调onAdFinished()
     *
     * @param adCloseEvent Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent adCloseEvent) {
        //所有注册的页面都会收到事件，但只由发起展示的页面处理
        if (getClass().getName().equals(AdActivity.adShownClass)) {
            // Cleared first, so later close events, which every registered page receives, do not
            // repeat onAdFinished.
            AdActivity.adShownClass = null;
            onAdFinished();
        }

    }

    /**
     * 接收EventBus,广告弹窗关闭
     *
     * @param adDialogCloseEvent Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent adDialogCloseEvent) {
        if (this.adDialogShowing) {
            this.adDialogShowing = false;
        }
    }

    /**
     * 弹出观看广告提示；广告被屏蔽或无需展示时直接调用onAdFinished()方法；
     */
    protected void showAdBeforeProceed() {
        if (AdConfig.adDisabled) {
            onAdFinished();
            return;
        }
        // Overwrites any class name stored earlier by an activity or fragment, so only the most
        // recent caller gets the finish callback.
        AdActivity.adShownClass = getClass().getName();
        //模式2：先弹窗询问再播放全屏广告
        if (AdConfig.adMode == 2) {
            AdManager adManager = AdManager.getInstance();
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // this path must run while attached.
            adManager.setActivity(requireActivity());
            adManager.showWatchAdDialog();
        } else {
            onAdFinished();
        }
    }


}
