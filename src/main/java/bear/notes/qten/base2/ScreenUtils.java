/*
 * Reads the display metrics from the context's resources to report screen width and height in
 * pixels, and converts pixel values to dp.
 */
package bear.notes.qten.base2;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels and dp, as the splash ad slot asks for it.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        return pxToDp(context, getScreenWidth(context));
    }

    /**
     * Divides by the display density without rounding, so a 1080 px width at density 3.0 gives
     * 360.0 dp.
     */
    public static float pxToDp(Context context, float px) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return px / metrics.density;
    }
}
