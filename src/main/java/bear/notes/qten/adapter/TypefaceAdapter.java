/*
 * Lists font asset paths, shows each name in its own font and highlights the selected one. convert
 * creates fonts from assets on a background thread and stores them in typefaceCache keyed by path;
 * a main-looper Handler then applies each font to its row. getTypefaceAt reads the same cache, so
 * it can return a font only after that row has been bound and its load has finished.
 */
package bear.notes.qten.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import bear.notes.qten.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 字体的 Adapter
 */
public class TypefaceAdapter extends BaseSelectAdapter<String, BaseViewHolder> {

    /**
     * Filled both by worker threads in loadTypeface and by convert on the UI thread, so it is a
     * concurrent map.
     */
    private final Map<String, Typeface> typefaceCache = new ConcurrentHashMap<>();

    /**
     * <p>完整的构造函数</p>
     *
     * @param data 与适配器关联的新数据列表
     */
    public TypefaceAdapter(List<String> data) {
        super(R.layout.item_typeface, data);
        selectedPosition = 0;
    }

    private void loadTypeface(String assetPath, TextView textView) {
        // Runs on the worker thread started from convert; the asset is opened by the same path
        // string the list holds.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), assetPath);
        typefaceCache.put(assetPath, typeface);
        // The font is applied through a Handler on the main looper because views may only be
        // touched on the UI thread; an empty message triggers handleMessage there. A row that was
        // rebound to another item meanwhile (its tag changed) keeps its own font.
        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (assetPath.equals(textView.getTag())) textView.setTypeface(typefaceCache.get(assetPath));
            }
        }.sendEmptyMessage(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView itemTypefaceTextView = helper.getView(R.id.tv_item);

        int dotPos = item.lastIndexOf(".");
        // Builds the label by cutting the extension after the last dot and removing the typeface/
        // prefix, so typeface/Kai.ttf shows as Kai. With no dot, or a dot at index 0, only the
        // prefix is removed.
        String fileName = dotPos > 0 ? item.substring(0, dotPos).replace("typeface/", "") : item.replace("typeface/", "");
        itemTypefaceTextView.setText(fileName);
        itemTypefaceTextView.setTag(item);

        // A path not yet cached starts a background load, except the entry 默认字体, which maps to
        // Typeface.DEFAULT at once; a cached path is applied immediately.
        if (!typefaceCache.containsKey(item)) {
            if (!item.equals("默认字体")) {
                new Thread(() -> loadTypeface(item, itemTypefaceTextView)).start();
            } else {
                typefaceCache.put(item, Typeface.DEFAULT);
                itemTypefaceTextView.setTypeface(typefaceCache.get(item));
            }
        } else {
            itemTypefaceTextView.setTypeface(typefaceCache.get(item));
        }

        // The background is set in both branches because rows are reused, and a recycled row would
        // otherwise keep its old highlight.
        if (selectedPosition == getItemPosition(item)) {
            itemTypefaceTextView.setBackgroundColor(Color.parseColor("#7834E9"));
        } else {
            itemTypefaceTextView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Returns null if the row at this position has never been bound or its background load is
     * still running.
     */
    public Typeface getTypefaceAt(int position) {
        return typefaceCache.get(getItem(position));
    }
}
