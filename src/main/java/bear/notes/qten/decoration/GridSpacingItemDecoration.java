/*
 * Adds horizontal gaps between grid columns so that every cell keeps the same width, and a top gap
 * above every row except the first.
 */
package bear.notes.qten.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    
    private int spanCount;
    private int spacing;
    private int topSpacing;

    public GridSpacingItemDecoration(int spanCount, int topSpacing, int spacing) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.spacing = spacing;
    }
    
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The layout position stays valid for an item being removed, unlike its adapter position.
        int position = parent.getChildLayoutPosition(view);
        int column = position % spanCount;
        
        // The gap is split per column so that each cell loses the same total width. With spanCount
        // 3 and spacing 30, the left/right offsets are 0/20, 10/10 and 20/0.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        
        // Positions below spanCount form the first row and get no top gap; this assumes each item
        // spans exactly one column.
        if (position >= spanCount) {
            outRect.top = topSpacing;
        }
    }
}
