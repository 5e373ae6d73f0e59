/*
 * Adds dividers between the rows of a RecyclerView that uses a LinearLayoutManager: getItemOffsets
 * reserves space after each row that hasDividerAt allows, and before position 0 when showBeginning
 * is set, and onDraw paints the drawable into those gaps along the list's orientation. The
 * drawable comes from the given resource or the theme's listDivider; padding and the beginning and
 * end flags come from the theme and can be changed later through the chained setters. Other layout
 * managers get neither offsets nor drawing.
 */
package app.recycler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.Assertions;
import app.util2.ResourceIdValidator;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The TypedArray reads at indices 0 to 3 below follow the order of this array.
     */
    private static final int[] ATTRS = new int[] { android.R.attr.listDivider, android.R.attr.dividerPadding,
            android.R.attr.dividerHeight, android.R.attr.showDividers };
    /**
     * Equals LinearLayoutManager.VERTICAL; every other orientation is handled as horizontal.
     */
    private static final int VERTICAL = 1;

    private Context context;
    private Drawable divider;
    private int dividerWidth, dividerHeight;
    private int paddingStart, paddingEnd;
    // 透明的divider不绘制
    private boolean transparentDivider;
    private boolean showBeginning = false,
            drawFirstItem = true, drawLastItem = true,
            showEnd = false;
    /**
     * @param context context
     * @param resId   divider的drawable资源, 无效时使用主题中的listDivider
     */
    public DividerItemDecoration(Context context, int resId) {
        this.context = context;

        TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        // An invalid resId falls back to the theme's listDivider; a null from either path is
        // rejected below with IllegalArgumentException.
        divider = ResourceIdValidator.isValidResourceId(resId) ? ContextCompat.getDrawable(context, resId) : styledAttributes.getDrawable(0);
        // Both paddings start from the same theme value, 0 when the theme has none.
        paddingStart = paddingEnd = styledAttributes.getDimensionPixelSize(1, 0);
        dividerHeight = dividerWidth = styledAttributes.getDimensionPixelSize(2, 1);
        // showDividers is a flag set: bit 1 turns on the divider before the first row and bit 4
        // the one after the last.
        int tmp = styledAttributes.getInt(3, 0);
        showBeginning = (tmp & 1) != 0;
        showEnd = (tmp & 4) != 0;
        // The array is recycled before the null check, so it is released even when the constructor
        // throws.
        styledAttributes.recycle();

        if (divider == null) {
            throw new IllegalArgumentException("divider不能为null");
        }
        if (divider instanceof ColorDrawable) {
            this.transparentDivider = ((ColorDrawable) divider).getColor() == 0;
        }

        // These replace the sizes read from the theme: the final width and height are the
        // drawable's minimum size but at least 1 pixel, so a drawable reporting a minimum of 0
        // gives 1 by 1.
        dividerWidth = Math.max(divider.getMinimumWidth(), 1);
        dividerHeight = Math.max(divider.getMinimumHeight(), 1);
    }

    /**
     * Decides the divider after a row: with 5 rows, drawFirstItem false suppresses position 1,
     * drawLastItem false suppresses position 3 (count - 2) and showEnd false suppresses position 4
     * (count - 1); every other position gets one.
     */
    private boolean hasDividerAt(int position, int count) {
        if (! drawFirstItem && position == 1) {
            return false;
        }
        if (! drawLastItem && position == count - 2) {
            return false;
        }
        if (! showEnd && position == count - 1) {
            return false;
        }
        return true;
    }

    /**
     * Only position 0 can get a divider in front of it, and only when showBeginning is set.
     */
    private boolean isLeadingDivider(int position) {
        return position == 0 && showBeginning;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            int orientation = layoutManager.getOrientation();
            int count = parent.getAdapter().getItemCount();
            // Offsets use the layout position, while the draw methods below use each child's
            // adapter position.
            int position = parent.getChildLayoutPosition(view);
            boolean isLeadingDivider = isLeadingDivider(position);
            boolean hasDivider = hasDividerAt(position, count);

            if (orientation != VERTICAL) {
                // Horizontal lists take the divider width on the left and right; vertical lists
                // take the divider height on top and bottom.
                outRect.set(isLeadingDivider ? dividerWidth : 0, 0, hasDivider ? dividerWidth : 0, 0);
            } else {
                outRect.set(0, isLeadingDivider ? dividerHeight : 0, 0, hasDivider ? dividerHeight : 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Returns before any layout check; the gap reserved by getItemOffsets stays empty.
        if (transparentDivider) {
            return;
        }
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
            if (manager.getOrientation() != VERTICAL) {
                drawHorizontal(c, parent);
            } else {
                drawVertical(c, parent);
            }
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        // Dividers span the list's inner width, inset by its own padding plus paddingStart on the
        // left and paddingEnd on the right.
        final int left = paddingStart + parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight() - paddingEnd;

        int count = parent.getAdapter().getItemCount();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (hasDividerAt(position, count)) {
                // The divider starts right below the child's bottom margin and adds the child's
                // translationY, so it moves with a translated row.
                final int dividerTop = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
                final int dividerBottom = dividerTop + dividerHeight;
                divider.setBounds(left, dividerTop, right, dividerBottom);
                divider.draw(c);
            }
            if (isLeadingDivider(position)) {
                // The leading divider ends at the outer edge of the child's top margin, inside the
                // space getItemOffsets reserved for position 0.
                final int dividerBottom = child.getTop() - params.topMargin + Math.round(ViewCompat.getTranslationY(child));
                final int dividerTop = dividerBottom - dividerHeight;
                divider.setBounds(left, dividerTop, right, dividerBottom);
                divider.draw(c);
            }
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        // In horizontal lists paddingStart and paddingEnd inset the divider from the top and
        // bottom.
        final int top = paddingStart + parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom() - paddingEnd;

        int count = parent.getAdapter().getItemCount();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (hasDividerAt(position, count)) {
                // Mirror of drawVertical: the divider follows the child's right margin and
                // translationX.
                final int dividerLeft = child.getRight() + params.rightMargin + Math.round(ViewCompat.getTranslationX(child));
                final int dividerRight = dividerLeft + dividerWidth;
                divider.setBounds(dividerLeft, top, dividerRight, bottom);
                divider.draw(c);
            }
            if (isLeadingDivider(position)) {
                final int dividerRight = child.getLeft() - params.leftMargin + Math.round(ViewCompat.getTranslationX(child));
                final int dividerLeft = dividerRight - dividerWidth;
                divider.setBounds(dividerLeft, top, dividerRight, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * Changes only the height used by vertical lists; horizontal lists keep the width taken from
     * the drawable.
     */
    public DividerItemDecoration setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
        return this;
    }

    /**
     * Reads a dimension resource through the context kept from the constructor, as whole pixels.
     */
    public DividerItemDecoration setDividerHeightRes(int resId) {
        return setDividerHeight(context.getResources().getDimensionPixelSize(resId));
    }

    public DividerItemDecoration setPaddingEnd(int paddingEnd) {
        this.paddingEnd = paddingEnd;
        return this;
    }

    public DividerItemDecoration setPaddingStart(int paddingStart) {
        this.paddingStart = paddingStart;
        return this;
    }

    public DividerItemDecoration setShowDividers(boolean showBeginning, boolean drawFirstItem, boolean drawLastItem, boolean showEnd) {
        this.showBeginning = showBeginning;
        this.drawFirstItem = drawFirstItem;
        this.drawLastItem = drawLastItem;
        this.showEnd = showEnd;
        return this;
    }

    public DividerItemDecoration setShowDividersArray(boolean[] drawables) {
        // The array holds showBeginning, drawFirstItem, drawLastItem and showEnd in that order;
        // any other length passes false to Assertions.checkTrue.
        Assertions.checkTrue(drawables.length == 4);
        return setShowDividers(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
