/*
 * Empty marker event that AdManager posts when a full-screen ad closes or cannot be shown.
 */
package bear.notes.qten.base2;

/**
 *  广告关闭事件
 */


public class AdCloseEvent {


    public AdCloseEvent() {


    }


}
