/*
 * Empty marker event that AdManager posts when it refuses an interstitial request. Ad pages clear
 * their flag when it arrives.
 */
package bear.notes.qten.base2;

/**
 *  广告弹窗关闭事件
 */


public class AdDialogCloseEvent {


    public AdDialogCloseEvent() {

    }


}
