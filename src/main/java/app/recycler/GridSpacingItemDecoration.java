/*
 * Gives each cell of a GridLayoutManager grid offsets so that neighbouring cells are separated by
 * horizontalSpacing and rows by verticalSpacing, optionally with the same space at the outer
 * edges. getItemOffsets works out the view's column, the column count of its row and whether it
 * sits in the first row, by plain position arithmetic or through the SpanSizeLookup depending on
 * spanMode, and passes them to the two static helpers, which GridEdgeDecoration also calls with
 * its own gap.
 */
package app.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import logging.LogForest;
import logging.Logger;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private static final Logger logger = LogForest.tagged("GridSpacingItemDecoration");

    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * 是否包括边缘的空隙, 包括左右
     */
    private boolean includeEdge;
    private boolean includeEdgeVertical;
    /**
     * 0, the default, assumes one span per item; 1 reads the span index from the SpanSizeLookup
     * and treats full-row items as a single column; any other value counts the items actually
     * sharing the row.
     */
    private int spanMode;

    /**
     * 将horizontalSpacing | verticalSpacing设为0, 则可仅设置另外一个方向
     */
    public GridSpacingItemDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge, boolean includeEdgeVertical) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        this.includeEdgeVertical = includeEdgeVertical;
    }

    public static GridSpacingItemDecoration createWithEdges(float horizontalSpace, float verticalSpace, boolean includeEdge, boolean includeEdgeVertical) {
        return new GridSpacingItemDecoration(Math.round(horizontalSpace), Math.round(verticalSpace), includeEdge, includeEdgeVertical);
    }

    public static GridSpacingItemDecoration create(float horizontalSpace, float verticalSpace, boolean includeEdge) {
        return createWithEdges(horizontalSpace, verticalSpace, includeEdge, includeEdge);
    }

    /**
     * @param outRect      the Rect to store the Item offsets in
     * @param column       column 从0起算, 水平方向的第几格
     * @param columnCount  水平方向的格数
     * @param horizontalSpacing 类似margin可以相加, 水平
     * @param horizontalInset in inset, 类似于padding不可以相加, 水平
     * @param edgeLeft 第一个是否有间隔(依此类推最后一个是否有间隔), 这里是左边和右边, 坐标系向右为正向
     */
    public static void applyHorizontalOffsets(Rect outRect, int column, int columnCount, int horizontalSpacing, int horizontalInset, boolean edgeLeft) {
        int doubleInset = horizontalInset * 2;
        int outerWidth = horizontalSpacing - doubleInset;
        // 每一格左右偏移之和
        int itemWidth = (edgeLeft ? columnCount + 1 : columnCount - 1) * horizontalSpacing / columnCount - doubleInset;

        // Each column moves the left offset by outerWidth - itemWidth, so left offsets step evenly
        // across the row while each cell's total stays itemWidth.
        outRect.left = (edgeLeft ? horizontalSpacing - horizontalInset : -horizontalInset) + column * (outerWidth - itemWidth);
        outRect.right = itemWidth - outRect.left;
    }

    /**
     * @param outRect the Rect to store the Item offsets in
     * @param row 是否在第一行
     * @param edgeTop 首行顶部与底部是否有间距
     */
    public static void applyVerticalOffsets(Rect outRect, boolean row, int verticalSpacing, int verticalInset, boolean edgeTop) {
        // The inset is taken off both sides, like a negative margin, before any spacing is added.
        outRect.top = -verticalInset;
        outRect.bottom = -verticalInset;
        // With edges the first row gets spacing above and every row gets it below; without edges
        // only rows after the first get it above, leaving no outer top or bottom gap.
        if (edgeTop) {
            if (row) {
                outRect.top += verticalSpacing;
            }
            outRect.bottom += verticalSpacing;
        } else {
            if (!row) {
                outRect.top += verticalSpacing;
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (! (parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();
        int position = parent.getChildLayoutPosition(view);
        int adapterPosition = parent.getChildAdapterPosition(view);

        int row, column, columnCount;
        boolean isFirstRow;
        // Layout positions are used directly: position 7 in 3 spans is row 2, column 1.
        if (spanMode == 0) {
            row = position / spanCount;
            isFirstRow = row == 0;
            column = position % spanCount;
            columnCount = spanCount;
        } else {
            // Without an adapter position the layout position is used only when it lies within the
            // adapter and has the same view type as the view; otherwise the offsets are left as
            // they are.
            if (adapterPosition == -1) {
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (position >= 0 && position < adapter.getItemCount() &&
                        layoutManager.getItemViewType(view) == adapter.getItemViewType(position)) {
                    // 用layout position替代adapter position, 可能导致问题
                    logger.warn("adapterPosition=-1, 用layoutPosition(%s)可以从adapter中取到和view相同的type, 使用layoutPosition作为position", position);
                } else {
                    logger.warn("adapterPosition=-1, 跳过计算getItemOffsets");
                    return;
                }
            } else {
                position = adapterPosition;
            }
            GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();

            // Each item takes at least one span, so positions at or beyond spanCount are never in
            // the first row and only the lower ones consult getSpanGroupIndex.
            isFirstRow = position < spanCount && lookup.getSpanGroupIndex(position, spanCount) == 0;
            int totalSpan = lookup.getSpanSize(position);
            if (spanMode == 1) {
                // A full-row item counts as column 0 of 1, which gives it spacing on both sides
                // with edges and none without.
                if (totalSpan == spanCount) {
                    // 占满整行
                    column = 0;
                    columnCount = 1;
                } else {
                    column = lookup.getSpanIndex(position, spanCount);
                    columnCount = spanCount;
                }
            } else {
                // A row is a run of items whose span indices keep rising: with 4 spans and span
                // sizes 2 then 1, the 1-span item at index 2 walks back to the 2-span item at
                // index 0, stops at the previous row, and stops forward when the next item
                // restarts at 0, giving column 1, columnCount 2 and totalSpan 3.
                int spanIndex = lookup.getSpanIndex(position, spanCount);
                int prevSpanIndex = spanIndex;
                // 向前统计同一行中位于该view之前的item
                int i = position - 1;
                column = 0;
                while (i >= 0) {
                    int iSpanIndex = lookup.getSpanIndex(i, spanCount);
                    if (iSpanIndex >= prevSpanIndex) {
                        // 已经不在同一行
                        break;
                    }
                    totalSpan += lookup.getSpanSize(i);
                    ++column;
                    --i;
                    prevSpanIndex = iSpanIndex;
                }

                // 向后统计同一行中剩余的item
                columnCount = column + 1;
                i = position + 1;
                while (i < layoutManager.getItemCount()) {
                    int iSpanIndex = lookup.getSpanIndex(i, spanCount);
                    if (iSpanIndex <= spanIndex) {
                        // 已经不在同一行
                        break;
                    }
                    totalSpan += lookup.getSpanSize(i);
                    ++columnCount;
                    ++i;
                    spanIndex = iSpanIndex;
                }
                // 该行未占满时, 空余的span按每格一列计算
                if (totalSpan < spanCount) {
                    // Unfilled spans count as one column each, so the row in the example becomes 4
                    // - 3 + 2 = 3 columns.
                    columnCount = spanCount - totalSpan + columnCount;
                }
            }
        }
        // A spacing of 0 leaves that direction's offsets untouched.
        if (horizontalSpacing != 0) {
            applyHorizontalOffsets(outRect, column, columnCount, horizontalSpacing, 0, includeEdge);
        }
        if (verticalSpacing != 0) {
            applyVerticalOffsets(outRect, isFirstRow, verticalSpacing, 0, includeEdgeVertical);
        }
    }

    public GridSpacingItemDecoration setSpanMode(int spanMode) {
        this.spanMode = spanMode;
        return this;
    }
}
