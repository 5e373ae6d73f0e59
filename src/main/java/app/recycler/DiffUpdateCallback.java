package app.recycler;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

/**
 * Receives a DiffUtil result as list updates that also carry the position in the new list. The
 * position is the one in the list being updated (the updates run from the end, so the items before
 * it are still the old ones); newPosition is where the run starts in the new list. Moves are not
 * reported: diffs are computed without move detection.
 */
public abstract class DiffUpdateCallback {

    public abstract void onChanged(int position, int count, Object payload, int newPosition);

    public abstract void onInserted(int position, int count, int newPosition);

    public abstract void onRemoved(int position, int count, int newPosition);

    public void dispatch(DiffUtil.DiffResult result) {
        result.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                DiffUpdateCallback.this.onInserted(position, count, newPositionAfter(result, position));
            }

            @Override
            public void onRemoved(int position, int count) {
                DiffUpdateCallback.this.onRemoved(position, count, newPositionAfter(result, position));
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                throw new UnsupportedOperationException("moves are not detected");
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                DiffUpdateCallback.this.onChanged(position, count, payload, result.convertOldPositionToNew(position));
            }
        });
    }

    /**
     * The new-list position just after the last old item before position that stays in the list.
     */
    private static int newPositionAfter(DiffUtil.DiffResult result, int position) {
        for (int old = position - 1; old >= 0; old--) {
            int p = result.convertOldPositionToNew(old);
            if (p != DiffUtil.DiffResult.NO_POSITION) {
                return p + 1;
            }
        }
        return 0;
    }
}
