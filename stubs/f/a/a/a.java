// Stands in for the photo preview library's builder: shows one picture full screen.
package f.a.a;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class a {
    private Activity activity;
    private String path;
    private boolean tapToClose, actualSize;

    public static a l() {
        return new a();
    }

    public a F(Activity activity) {
        this.activity = activity;
        return this;
    }

    public a G(String path) {
        this.path = path;
        return this;
    }

    /** Tapping the picture closes the preview. */
    public a H(boolean on) {
        tapToClose = on;
        return this;
    }

    /** The picture is shown at its own size rather than fitted to the screen. */
    public a I(boolean on) {
        actualSize = on;
        return this;
    }

    public void J() {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView iv = new ImageView(activity);
        iv.setBackgroundColor(Color.BLACK);
        iv.setScaleType(actualSize ? ImageView.ScaleType.CENTER : ImageView.ScaleType.FIT_CENTER);
        if (tapToClose) iv.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(iv);
        Glide.with(activity).load(path).into(iv);
        dialog.show();
    }
}
