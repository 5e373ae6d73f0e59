package app.recycler;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Marks the sections of a list whose first item is a section header: every item of the header's
 * view type starts a section. Draws a hairline above and/or below each header and, when sticky,
 * keeps the current section's header drawn at the top.
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {
    private final boolean lineAbove;
    private final boolean lineBelow;
    private final Paint paint = new Paint();
    private boolean sticky = true;

    public SectionItemDecoration(boolean lineAbove, boolean lineBelow) {
        this.lineAbove = lineAbove;
        this.lineBelow = lineBelow;
        paint.setColor(0x1F000000);
    }

    public SectionItemDecoration setSticky(boolean sticky) {
        this.sticky = sticky;
        return this;
    }

    private static boolean isHeader(RecyclerView parent, int position) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return adapter != null && position != RecyclerView.NO_POSITION && position < adapter.getItemCount()
                && adapter.getItemViewType(position) == adapter.getItemViewType(0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isHeader(parent, parent.getChildAdapterPosition(child))) {
                continue;
            }
            if (lineAbove) {
                canvas.drawRect(child.getLeft(), child.getTop() - 1, child.getRight(), child.getTop(), paint);
            }
            if (lineBelow) {
                canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, paint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (!sticky || parent.getChildCount() == 0) {
            return;
        }
        // The header of the first visible item's section, if it is still laid out, is drawn at the
        // top; a header coming next pushes it up.
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        View header = null;
        for (int i = 0; i < parent.getChildCount() && header == null; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position <= first && isHeader(parent, position)) {
                header = child;
            }
        }
        if (header == null) {
            return;
        }
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isHeader(parent, parent.getChildAdapterPosition(child)) && child.getTop() < header.getHeight()) {
                offset = child.getTop() - header.getHeight();
                break;
            }
        }
        canvas.save();
        canvas.translate(header.getLeft(), offset);
        header.draw(canvas);
        canvas.restore();
    }
}
