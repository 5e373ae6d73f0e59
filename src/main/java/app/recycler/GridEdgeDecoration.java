/*
 * Spreads the space left over in a GridLayoutManager grid as equal gaps: horizontalSpacing is
 * subtracted once per column and verticalSpacing once per row, the rest of the list's inner width
 * or height is divided into gaps, and GridSpacingItemDecoration's static helpers turn each gap
 * into per-item offsets.
 */
package app.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridEdgeDecoration extends RecyclerView.ItemDecoration {
    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * 是否包括边缘的空隙, 包括左右
     */
    private boolean includeEdge;
    private boolean includeEdgeVertical;

    public static GridEdgeDecoration createUniform(float horizontalSpace, float verticalSpace, boolean includeEdge) {
        return new GridEdgeDecoration(Math.round(horizontalSpace), Math.round(verticalSpace), includeEdge, includeEdge);
    }

    public GridEdgeDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge, boolean includeEdgeVertical) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        this.includeEdgeVertical = includeEdgeVertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (! (parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildLayoutPosition(view);
        // Row and column come straight from the layout position, which assumes each item spans one
        // cell.
        int row = position / spanCount;
        int column = position % spanCount;
        if (horizontalSpacing != 0) {
            int totalDividerWidth = horizontalSpacing * spanCount;
            // the width the layout manager lays out in: the first layout runs while measuring, before the
            // RecyclerView has a width of its own (0, which made the gaps negative and the cells overlap)
            int parentWidth = parent.getLayoutManager().getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            int bound = parentWidth - totalDividerWidth;
            // Width 1000, 3 spans and horizontalSpacing 300 leave 100, split into 4 gaps of 25
            // with edges or 2 of 50 without; Math.max keeps one span without edges from dividing
            // by 0.
            int dividerWidth = bound / Math.max(1, spanCount + (includeEdge ? 1 : -1));
            GridSpacingItemDecoration.applyHorizontalOffsets(outRect, column, spanCount, dividerWidth, 0, includeEdge);
        }
        if (verticalSpacing != 0) {
            int total = parent.getAdapter().getItemCount();
            // 7 items in 3 spans give 3 rows; the row gap is then computed from the height the
            // same way as the column gap.
            int rowCount = (int) Math.ceil(total * 1.0 / spanCount);
            int parentHeight = parent.getLayoutManager().getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
            int bound = parentHeight - verticalSpacing * rowCount;
            int dividerWidth = bound / Math.max(1, rowCount + (includeEdgeVertical ? 1 : -1));
            GridSpacingItemDecoration.applyVerticalOffsets(outRect, row == 0, dividerWidth, 0, includeEdgeVertical);
        }
    }
}
