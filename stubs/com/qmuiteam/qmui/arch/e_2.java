/*
 * Stand-in for QMUI arch's swipe-back activity manager (not served). The stand-in activities
 * have no swipe-back gesture, so d(app) has nothing to track.
 */
package com.qmuiteam.qmui.arch;

import android.app.Application;

public final class e_2 {
    public static void d(Application application) {
    }
}
