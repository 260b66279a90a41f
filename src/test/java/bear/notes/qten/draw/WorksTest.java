/*
 * Robolectric tests for the draw tab and the works list. One test clicks tab2, draw and my on
 * MainActivity and checks the two intents those clicks start. The other checks the empty list,
 * saves two 30×20 PNG works through work(), rebuilds MyWorkActivity, and checks newest-first order
 * and the full-screen preview that a tap opens.
 */
package bear.notes.qten.draw;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import bear.notes.qten.MainActivity;
import bear.notes.qten.R;
import bear.notes.qten.TestKit;
import bear.notes.qten.activty.EditImageActivity;
import bear.notes.qten.activty.MyWorkActivity;
import bear.notes.qten.base2.AdConfig;
import bear.notes.qten.entity.MyModel;

/** Jobs 6 and 8: the draw tab and my works. */
@RunWith(RobolectricTestRunner.class)
public class WorksTest {
    @Before
    public void setUp() {
        AdConfig.adDisabled = true;
    }

    @Test
    public void drawTabOpensEditorAndWorks() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.findViewById(R.id.tab2).performClick();
        ShadowLooper.idleMainLooper();
        m.findViewById(R.id.draw).performClick();
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity takes the intent off the shadow's queue, so the check after the
        // next click sees only the intent that click started.
        assertEquals(EditImageActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        m.findViewById(R.id.my).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MyWorkActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Writes a 30×20 PNG into the cache folder, stores a MyModel that points at it, and returns
     * the path; the preview check later looks for this 30 / 20 = 1.5 ratio.
     */
    private static String work(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MyModel w = new MyModel();
        w.setImg(f.getPath());
        w.save();
        return f.getPath();
    }

    @Test
    public void worksListNewestFirstOrEmptyViewAndTapPreviews() throws Exception {
        RecyclerView list = Robolectric.buildActivity(MyWorkActivity.class).setup().get().findViewById(R.id.list1);
        BaseQuickAdapter<MyModel, ?> adapter = (BaseQuickAdapter<MyModel, ?>) list.getAdapter();
        assertTrue(adapter.hasEmptyView());
        // While the empty view is shown, the adapter counts it as its one item, so 1 here means no
        // works.
        assertEquals(1, adapter.getItemCount());

        work("a.png");
        String newest = work("b.png");
        // A new activity is built so that its list is loaded after both works were saved.
        list = Robolectric.buildActivity(MyWorkActivity.class).setup().get().findViewById(R.id.list1);
        adapter = (BaseQuickAdapter<MyModel, ?>) list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        // b.png was saved last, so finding its path at item 0 shows the newest-first order.
        assertEquals(newest, adapter.getItem(0).getImg());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        ImageView photo = (ImageView) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        // The picture is loaded into the preview asynchronously, so the drawable is awaited
        // through TestKit.until instead of read at once.
        assertTrue(TestKit.until(() -> photo.getDrawable() != null));
        assertEquals(1.5, photo.getDrawable().getIntrinsicWidth() / (double) photo.getDrawable().getIntrinsicHeight(), 0.01);
    }
}
