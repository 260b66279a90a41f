/*
 * Custom dislike dialog for banner ads. It flattens the ad's nested reasons into one list and
 * shows each as a centred text row in the list view from its layout. On a tap it dismisses itself
 * and passes the chosen reason to the registered listener. AdManager creates it for a banner, and
 * its listener there empties the banner container.
 */
package bear.notes.qten.base2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bear.notes.qten.R;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义dislike弹窗
 */


public class FilterDialog extends TTDislikeDialogAbstract {


    final DislikeInfo dislikeInfo;
    final List<FilterWord> filterWords;
    final PersonalizationPrompt personalizationPrompt;

    public FilterDialog(Context context, DislikeInfo info) {
        super(context);
        dislikeInfo = info;
        // info must be non-null. AdManager builds this dialog only after checking that the info
        // has filter words, and the list is flattened once here.
        filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
        personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
    }

    //展开二级选项，得到扁平的选项列表
    private List<FilterWord> flattenFilterWords(List<FilterWord> list) {
        // Depth-first: an option with second-level choices is replaced by its leaves, in order.
        // For example, [A, B(B1, B2), C] becomes [A, B1, B2, C], dropping B itself. A null list
        // gives an empty result.
        List<FilterWord> result = new ArrayList<>();
        if (list != null) {
            for (FilterWord item : list) {
                if (item.hasSecondOptions()) {
                    result.addAll(flattenFilterWords(item.getOptions()));
                } else {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * Set dislike option selected listener
     */
    public interface OnFilterWordSelectedListener {
        public void onFilterWordSelected(FilterWord option);
    }

    /**
     * Dislike dialog dismiss
     */
    public interface DismissListener {
    }

    /**
     * Only one listener is kept; a new registration replaces the previous one.
     */
    private OnFilterWordSelectedListener listener;

    public void setOnFilterWordSelectedListener(OnFilterWordSelectedListener lsn) {
        this.listener = lsn;
    }

    public void setDismissListener(DismissListener lsn) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;

    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // Hands the base class the same list view id that onCreate looks up and fills.
        return new int[]{
                R.id.lv_dislike_custom
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TTDislikeListView listView = findViewById(R.id.lv_dislike_custom);
        //2.数据处理，根据SDK提供的信息自定义不喜欢的布局
        //3.设置回调，获得选中的负反馈的原因，用户自定义点击后的动作
        listView.setAdapter(new FilterWordAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the listener is notified, so the listener runs
                // once closing has been requested.
                dismiss();
                if (listener != null) {
                    // Any failure while fetching the item leaves it null, and the listener is
                    // still called with null. AdManager's listener ignores the value and only
                    // clears the container.
                    FilterWord item = null;
                    try {
                        item = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable throwable) {
                        //nothing
                    }
                    listener.onFilterWordSelected(item);
                }
            }
        });

    }

    class FilterWordAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // flattenFilterWords never returns null, so in practice the count is the size of the
            // flattened list.
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is never reused. Each row is a new TextView with 40 px padding on every
            // side, black centred text and the reason's name.
            FilterWord filterWord = (FilterWord) getItem(position);

            TextView textView = new TextView(getContext());
            textView.setPadding(40, 40, 40, 40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(filterWord.getName());

            return textView;

        }
    }


}
