// Stands in for the photo preview library's builder: shows one picture full screen. The stand-in
// has no download button, so setShowDownButton is accepted and keeps nothing.
package cc.shinichi.library;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImagePreview {
    private Activity activity;
    private String path;
    private boolean clickClose;

    public static ImagePreview getInstance() {
        return new ImagePreview();
    }

    public ImagePreview setContext(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ImagePreview setImage(String path) {
        this.path = path;
        return this;
    }

    /** Tapping the picture closes the preview. */
    public ImagePreview setEnableClickClose(boolean on) {
        clickClose = on;
        return this;
    }

    public ImagePreview setShowDownButton(boolean on) {
        return this;
    }

    public void start() {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView iv = new ImageView(activity);
        iv.setBackgroundColor(Color.BLACK);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (clickClose) iv.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(iv);
        Glide.with(activity).load(path).into(iv);
        dialog.show();
    }
}
