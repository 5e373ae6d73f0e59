/*
 * Lays children out in a grid of columnCount by rowCount cells. Its own size, minus padding, is
 * split into per-column widths and per-row heights by DistributionUtils. Each visible child is
 * forced to exactly its cell size, and children are placed row by row. onMeasure and onLayout walk
 * the children in the same order and both skip GONE children, so the cell sizes assigned in
 * measure line up with the positions in layout. The layout's own size comes from the default
 * measurement of its specs, not from its children.
 */
package com.fentevik.motorcycle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.util2.DistributionUtils;

/**
 * 矩阵布局
 */
public class MatrixLayout extends ViewGroup {

    /**
     * Both counts default to 1, so without the setters every child gets the full inner size and
     * children stack downwards.
     */
    private int columnCount = 1;
    private int rowCount = 1;
    
    public MatrixLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initialize(context);
    }

    private void initialize(Context context) {
    }

    public int getColumnCount() {
        return this.columnCount;
    }

    public int getRowCount() {
        return this.rowCount;
    }

    /**
     * requestLayout runs only when the value changes, and the new count takes effect on the next
     * measure pass; setRowCount behaves the same.
     */
    public void setColumnCount(int columnCount) {
        if (this.columnCount != columnCount) {
            this.columnCount = columnCount;
            this.requestLayout();
        }
    }

    public void setRowCount(int rowCount) {
        if (this.rowCount != rowCount) {
            this.rowCount = rowCount;
            this.requestLayout();
        }
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = this.getChildCount();
        
        // Counts only visible children, so the wrap to a new row happens after every columnCount
        // placed children.
        int actualColumn = 0;
        int childX = this.getPaddingLeft();
        int childY = this.getPaddingTop();
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            
            // Positions use the sizes set in onMeasure, and cells in a row are placed side by side
            // with no gap.
            child.layout(childX, childY, childX + childWidth, childY + childHeight);
            
            actualColumn++;
            // Example with columnCount 3: after the first and second children x advances; after
            // the third, x resets to the left padding and y moves down by that child's height,
            // which equals every height in its row.
            if (actualColumn % columnCount == 0) {
                childX = this.getPaddingLeft();
                childY += childHeight;
            } else {
                childX += childWidth;
            }
        }
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        int count = this.getChildCount();

        int availableWidth = this.getMeasuredWidth() - this.getPaddingLeft() - this.getPaddingRight();
        int availableHeight = this.getMeasuredHeight() - this.getPaddingTop() - this.getPaddingBottom();

        // Gives per-column widths and per-row heights that are read by index below.
        int[] columnWidths = DistributionUtils.distribute(availableWidth, columnCount);
        int[] rowHeights = DistributionUtils.distribute(availableHeight, rowCount);

        int columnIndex = 0;
        int rowIndex = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            int childWidth = columnWidths[columnIndex];
            // Children beyond rowCount rows reuse the last row's height instead of indexing past
            // the array. For example, with rowCount 2 and three columns, the seventh child falls
            // in row index 2 and gets rowHeights[1].
            int childHeight = rowHeights[Math.min(rowIndex, rowCount - 1)];
            
            // EXACTLY makes each child fill its cell regardless of its own layout params.
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
            
            // This wrap rule matches the modulo test in onLayout, so both passes agree on which
            // cell each child occupies.
            if (columnIndex == columnCount - 1) {
                columnIndex = 0;
                rowIndex++;
            } else {
                columnIndex++;
            }
        }

    }
}
