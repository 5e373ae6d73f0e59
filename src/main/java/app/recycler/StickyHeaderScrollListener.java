package app.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a copy of the current section's header (the last item above the top of the list whose
 * view type is headerLayoutId) shown in a container over the list. The copy is inflated from
 * headerLayoutId once and bound by the list's adapter.
 */
public class StickyHeaderScrollListener extends RecyclerView.OnScrollListener {
    private final ViewGroup container;
    private final int headerLayoutId;
    private RecyclerView.ViewHolder holder;
    private int boundPosition = RecyclerView.NO_POSITION;

    public StickyHeaderScrollListener(ViewGroup container, int headerLayoutId) {
        this.container = container;
        this.headerLayoutId = headerLayoutId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        View top = recyclerView.getChildCount() > 0 ? recyclerView.getChildAt(0) : null;
        int first = top == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(top);
        int header = first;
        while (adapter != null && header >= 0 && adapter.getItemViewType(header) != headerLayoutId) {
            header--;
        }
        if (adapter == null || header < 0) {
            container.setVisibility(View.GONE);
            return;
        }
        if (holder == null) {
            holder = adapter.createViewHolder(recyclerView, headerLayoutId);
            container.removeAllViews();
            container.addView(holder.itemView);
        }
        if (header != boundPosition) {
            adapter.bindViewHolder(holder, header);
            boundPosition = header;
        }
        container.setVisibility(View.VISIBLE);
    }
}
