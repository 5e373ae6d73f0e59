package app.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.selrora.tracker.R;

/**
 * Keeps the day header of the first visible row pinned in the container above the list. The
 * header is a row of the list's own adapter, created with viewType and tagged only_show_head so
 * the adapter binds its header part only.
 */
public class HeaderScrollListener extends RecyclerView.OnScrollListener {
    private final ViewGroup container;
    private final int viewType;
    private RecyclerView.ViewHolder header;

    public HeaderScrollListener(ViewGroup container, int viewType) {
        this.container = container;
        this.viewType = viewType;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        if (adapter == null || position == RecyclerView.NO_POSITION
                || adapter.getItemViewType(position) != viewType) {
            if (header != null) {
                header.itemView.setVisibility(View.GONE);
            }
            return;
        }
        if (header == null) {
            header = adapter.onCreateViewHolder(container, viewType);
            header.itemView.setTag(R.id.only_show_head, true);
            container.addView(header.itemView);
        }
        adapter.onBindViewHolder(header, position);
        header.itemView.setVisibility(View.VISIBLE);
    }
}
