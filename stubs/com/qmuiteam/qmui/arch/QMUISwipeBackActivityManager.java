/*
 * Stand-in for QMUI arch's swipe-back activity manager (not served). The stand-in activities
 * have no swipe-back gesture, so init(app) has nothing to track.
 */
package com.qmuiteam.qmui.arch;

import android.app.Application;

public final class QMUISwipeBackActivityManager {
    public static void init(Application application) {
    }
}
