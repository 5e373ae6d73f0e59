/*
 * Defers layout manager creation to a provider that is handed the RecyclerView, so the manager is
 * built from that view's own context; createGridLayoutManager captures the span count for a
 * GridLayoutManager.
 */
package app.recycler;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LayoutManagers {
    public interface LayoutManagerProvider {
        RecyclerView.LayoutManager createLayoutManager(RecyclerView recyclerView);
    }

    public static LayoutManagerProvider createGridLayoutManager(final int spanCount) {
        return new LayoutManagerProvider() {
            @Override
            public RecyclerView.LayoutManager createLayoutManager(RecyclerView recyclerView) {
                return new GridLayoutManager(recyclerView.getContext(), spanCount);
            }
        };
    }
}
