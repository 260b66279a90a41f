/*
 * Drives EditImageActivity with native graphics, so bitmaps hold real pixels. The main test merges
 * a red stroke (part of it erased) and blue text into the shown image, then undoes, redoes and
 * saves it to the pictures folder and LitePal. Other tests cover replacing the canvas with a
 * picked picture, a save that fails because the folder path is a file, a late font load that must
 * not reach a recycled row, and refused all-files access that later saves remember. View points
 * become bitmap pixels through the inverse of the image view's matrix.
 */
package bear.notes.qten.draw;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import bear.notes.qten.R;
import bear.notes.qten.TestKit;
import bear.notes.qten.ViewIds;
import bear.notes.qten.activty.EditImageActivity;
import bear.notes.qten.adapter.TypefaceAdapter;
import bear.notes.qten.base2.AdConfig;
import bear.notes.qten.entity.MyModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xinlan.imageeditlibrary.editimage.view.TextStickerView;
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouch;

/** Job 7: the image editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageTest {
    /**
     * Expected pixel colors: RED for graffiti color 3 and BLUE for text color 21.
     */
    private static final int RED = Color.parseColor("#FE1D1D"), BLUE = Color.parseColor("#2E51EC");
    private EditImageActivity a;

    @Before
    public void setUp() throws Exception {
        AdConfig.adDisabled = true;
        a = Robolectric.buildActivity(EditImageActivity.class).setup().get();
        // The image loads in later looper turns, so each test first waits until the view has a
        // drawable.
        assertTrue(TestKit.until(() -> ((ImageViewTouch) view(ViewIds.imageEdit)).getDrawable() != null));
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        return (T) a.findViewById(id);
    }

    private Bitmap shown() {
        // The bitmap now shown; confirm detects a merged edit by a change of this reference.
        return ((BitmapDrawable) ((ImageViewTouch) view(ViewIds.imageEdit)).getDrawable()).getBitmap();
    }

    private void item(int recycler, int pos) {
        RecyclerView rv = view(recycler);
        // Measures and lays out the list at 1000 by 1000 so a view holder exists for the clicked
        // position, then runs posted work.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A point of the image view as a pixel of the bitmap it shows now. */
    private int[] at(float x, float y) {
        // Maps a view point through the inverse of the image matrix. For example, with the image
        // drawn at scale 0.5 and no offset, view point (160, 50) becomes pixel (320, 100).
        // Fractions are truncated toward zero.
        Matrix inv = new Matrix();
        ((ImageViewTouch) view(ViewIds.imageEdit)).getImageViewMatrix().invert(inv);
        float[] p = {x, y};
        inv.mapPoints(p);
        return new int[]{(int) p[0], (int) p[1]};
    }

    /**
     * Counts pixels of the given color in a 300 by 80 box centred on c, sampling every second
     * column and row (at most 150 × 40 = 6000 samples). c must lie at least 150 and 40 pixels
     * inside the edges, or getPixel throws.
     */
    private static int count(Bitmap b, int[] c, int color) {
        int n = 0;
        for (int x = c[0] - 150; x < c[0] + 150; x += 2) for (int y = c[1] - 40; y < c[1] + 40; y += 2) if (b.getPixel(x, y) == color) n++;
        return n;
    }

    /**
     * One straight horizontal stroke: down at x0, one move to x1, up at x1, all at height y, with
     * event times 0, 1 and 2.
     */
    private void stroke(View v, float x0, float x1, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, x1, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_UP, x1, y, 0));
    }

    private void confirm(int id) throws InterruptedException {
        // Clicks a confirm button and waits until the shown bitmap is a different object and undo
        // is visible, both signs the edit was merged.
        Bitmap before = shown();
        view(id).performClick();
        assertTrue(TestKit.until(() -> shown() != before && view(ViewIds.undoBtn).getVisibility() == View.VISIBLE));
    }

    @Test
    public void strokeAndTextAreMergedUndoneRedoneAndSaved() throws Exception {
        Bitmap original = shown();
        assertEquals(800, original.getHeight());
        // Undo must be hidden before any edit.
        assertEquals(View.GONE, view(ViewIds.undoBtn).getVisibility());

        // Tab 0 opens the graffiti panel.
        item(ViewIds.recyclerEditImageTab, 0);
        assertEquals(View.VISIBLE, view(ViewIds.clGraffiti).getVisibility());
        item(ViewIds.recyclerGraffitiColor, 3);
        // Both points are taken before drawing, in bitmap pixels. View x 160 lies in the drawn
        // span (100 to 220) but outside the erased span (90 to 130); x 110 lies in both.
        int[] drawn = at(160, 50), erased = at(110, 50);
        stroke(view(ViewIds.paintPanel), 100, 220, 50);
        // Clicking qibGraffitiE before the second stroke makes that stroke erase; qibGraffitiP
        // switches back before confirming.
        view(ViewIds.qibGraffitiE).performClick();
        stroke(view(ViewIds.paintPanel), 90, 130, 50);
        view(ViewIds.qibGraffitiP).performClick();
        confirm(ViewIds.qibPaintConfirm);
        Bitmap stroked = shown();
        // The original pixel must not already be red, or the next assertion would prove nothing.
        assertNotEquals(RED, original.getPixel(drawn[0], drawn[1]));
        assertEquals(RED, stroked.getPixel(drawn[0], drawn[1]));
        // The erased pixel must equal the original, so erasing removes the pen stroke rather than
        // painting over it.
        assertEquals(original.getPixel(erased[0], erased[1]), stroked.getPixel(erased[0], erased[1]));

        // Tab 1 opens the text panel, whose typeface list must hold three entries.
        item(ViewIds.recyclerEditImageTab, 1);
        assertEquals(3, ((RecyclerView) view(ViewIds.recyclerTextTypeface)).getAdapter().getItemCount());
        ((EditText) view(ViewIds.etContent)).setText("WWWW");
        item(ViewIds.recyclerTextColor, 21);
        TextStickerView sticker = view(ViewIds.textStickerPanel);
        // The sticker's layout position, mapped into the bitmap, centres the color count.
        int[] text = at(sticker.layout_x, sticker.layout_y);
        // There is no blue before confirming, so blue found afterwards comes from the text.
        assertEquals(0, count(stroked, text, BLUE));
        confirm(ViewIds.qibTextConfirm);
        Bitmap texted = shown();
        assertTrue(count(texted, text, BLUE) > 10);

        // Undo must restore pixels equal to the stroked image and show redo; redo must restore the
        // text and hide redo, since nothing is left to redo.
        view(ViewIds.undoBtn).performClick();
        assertTrue(shown().sameAs(stroked));
        assertEquals(View.VISIBLE, view(ViewIds.redoBtn).getVisibility());
        view(ViewIds.redoBtn).performClick();
        assertTrue(shown().sameAs(texted));
        assertEquals(View.GONE, view(ViewIds.redoBtn).getVisibility());

        // Back with edits shows a dialog instead of finishing.
        a.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();

        // The top bar right button saves, and the activity finishes once saving is done.
        view(R.id.topbar_right_btn).performClick();
        assertTrue(TestKit.until(a::isFinishing));
        assertEquals("保存成功！可在系统相册查看~", ShadowToast.getTextOfLatestToast());
        // The newest MyModel holds the saved path. The path must sit in the pictures subfolder and
        // decode to pixels equal to the texted image.
        List<MyModel> works = LitePal.findAll(MyModel.class);
        String path = works.get(works.size() - 1).getImg();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "熊熊笔记");
        assertEquals(dir, new File(path).getParentFile());
        assertTrue(BitmapFactory.decodeStream(new FileInputStream(path)).sameAs(texted));
    }

    @Test
    public void pickedPictureReplacesTheCanvas() throws Exception {
        // A 40 by 30 picture in the cache dir; a width of 40 identifies it once shown.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        item(ViewIds.recyclerEditImageTab, 2);
        // peekNextStartedActivityForResult leaves the pick intent queued, and its action and type
        // must ask for an image.
        Intent pick = shadowOf(a).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // Replacing the canvas counts as an edit: undo appears and back asks for confirmation.
        assertTrue(TestKit.until(() -> shown().getWidth() == 40));
        assertEquals(View.VISIBLE, view(ViewIds.undoBtn).getVisibility());
        a.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unwritableFolderIsReportedAndSavesNoWork() throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "熊熊笔记");
        // The parent folder is created first so that createNewFile can put a plain file where the
        // save folder should be.
        dir.getParentFile().mkdirs();
        assertTrue(dir.createNewFile());
        // The number of works before saving, which a failed save must leave unchanged.
        int works = LitePal.findAll(MyModel.class).size();
        view(R.id.topbar_right_btn).performClick();
        // Saving reports its result in later looper turns, so the test waits for a toast.
        assertTrue(TestKit.until(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        assertEquals(works, LitePal.findAll(MyModel.class).size());
        assertFalse(a.isFinishing());
    }

    @Test
    public void fontLoadedForARecycledRowIsNotAppliedToIt() throws Exception {
        RecyclerView rv = view(ViewIds.recyclerTextTypeface);
        // Two rows: a default entry and a font asset path.
        TypefaceAdapter fonts = new TypefaceAdapter(Arrays.asList("默认字体", "typeface/mono.ttf"));
        rv.setAdapter(fonts);
        // One holder is bound to row 1 and then rebound to row 0, as a recycled view would be,
        // while the font for row 1 loads.
        BaseViewHolder row = fonts.onCreateViewHolder(rv, 0);
        fonts.onBindViewHolder(row, 1);
        fonts.onBindViewHolder(row, 0);
        assertTrue(TestKit.until(() -> fonts.getTypefaceAt(1) != null));
        // After the font is loaded, extra time and a looper run let any late callback for row 1
        // arrive.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        // The holder now shows row 0, so it must keep the default typeface and not the late font.
        assertSame(Typeface.DEFAULT, ((TextView) row.getView(R.id.tv_item)).getTypeface());
    }

    @Test
    public void refusedStorageOnVivoIsRememberedAndBlocksTheNextSave() throws Exception {
        AppOpsManager ops = a.getSystemService(AppOpsManager.class);
        // Marks all-files access as ignored for this app, so the first save must ask for it in
        // system settings.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), a.getPackageName(), AppOpsManager.MODE_IGNORED);
        view(R.id.topbar_right_btn).performClick();
        Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // Returning from settings without granting access shows a dialog.
        shadowOf(a).receiveResult(settings, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        view(R.id.topbar_right_btn).performClick();
        // The second save starts nothing and only shows the permission-denied toast, so the
        // earlier refusal is remembered.
        assertNull(shadowOf(a).peekNextStartedActivityForResult());
        assertEquals("相关权限被拒绝，该功能无法正常使用，请到设置界面开启权限", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
