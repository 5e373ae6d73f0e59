/*
 * Adapts a subclass's list of data rows to RecyclerView, adding at most one header view at
 * position 0, at most one footer view at the last position, row clicks and checked-state display.
 * The final RecyclerView overrides work in adapter positions and subtract getHeaderViewCount()
 * before calling the abstract getDataCount, getDataViewType, createDataViewHolder and
 * bindDataViewHolder, so subclasses only ever see data positions. An ItemSelectionTracker set
 * through setChoiceManager receives this adapter, is consulted on each data bind, and hears of
 * clicks before the OnItemClickListener. The recyclerView field is shared with subclasses.
 */
package app.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import logging.LogForest;
import logging.Logger;

/**
 * 相对原始RecyclerView.Adapter多了以下功能:
 * 1. 头部(Header)与尾部(Footer)
 * 2. ItemClickListener 与 {@linkplain ItemSelectionTracker}
 */
public abstract class ComplexAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final Logger logger = LogForest.tagged("ComplexAdapter");

    /**
     * Reserved view types for header and footer; a data row whose getDataViewType returns either
     * value gets a Long.MIN_VALUE or Long.MAX_VALUE id, a bare frame holder and fixed-view
     * binding, so data types must avoid both.
     */
    private static final int TYPE_HEADER_VIEW = 1991;
    private static final int TYPE_FOOTER_VIEW = 1992;

    private ItemSelectionTracker choiceManager;
    private OnItemClickListener onItemClickListener;
    protected RecyclerView recyclerView;
    private View headerView, footerView;

    public ItemSelectionTracker getChoiceManager() {
        return choiceManager;
    }

    public abstract int getDataCount();

    public int getHeaderViewCount() {
        return headerView == null ? 0 : 1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated
    public final int getItemCount() {
        // Header and footer each add one row; a header, three data rows and a footer give a count
        // of 5.
        int count = getDataCount();
        if (headerView != null) {
            ++count;
        }
        if (footerView != null) {
            ++count;
        }
        return count;
    }

    @Override
    @Deprecated
    public final long getItemId(int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER_VIEW) {
            // Header and footer get ids at the two ends of the long range, apart from data ids as
            // long as getItemIdForPosition never returns either extreme.
            return Long.MIN_VALUE;
        } else if (type == TYPE_FOOTER_VIEW) {
            return Long.MAX_VALUE;
        } else {
            return getItemIdForPosition(position - getHeaderViewCount());
        }
    }

    /**
     * Receives a data position; the default gives every data row -1, so subclasses that need
     * distinct ids override this.
     */
    public long getItemIdForPosition(int position) {
        return -1L;
    }

    @Override
    @Deprecated
    public final int getItemViewType(int position) {
        // With a header, three data rows and a footer, position 0 is the header, 4 the footer and
        // 1 to 3 map to data positions 0 to 2; the header test runs first, so with no data and
        // both views present, 0 is the header and 1 the footer.
        if (headerView != null && position == 0) {
            return TYPE_HEADER_VIEW;
        } else if (footerView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER_VIEW;
        } else {
            return getDataViewType(position - getHeaderViewCount());
        }
    }

    public abstract int getDataViewType(int position);

    @Override
    @Deprecated
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER_VIEW || type == TYPE_FOOTER_VIEW) {
            // For header and footer holders itemView is the frame built in onCreateViewHolder, so
            // the cast to ViewGroup holds.
            placeFixedView((ViewGroup) vh.itemView, type == TYPE_HEADER_VIEW ? headerView : footerView);
            return;
        }
        // The checked state is applied before bindDataViewHolder, so a subclass can still change
        // the checked or activated look while binding; with no tracker each data row is set
        // unchecked.
        ItemSelectionTracker.setViewChecked(vh.itemView, choiceManager != null && choiceManager.isItemChecked(position - getHeaderViewCount()));

        // Every non-fixed view type gets its holder from createDataViewHolder, so this unchecked
        // cast matches the subclass's VH type.
        bindDataViewHolder((VH) vh, position - getHeaderViewCount());
    }

    public abstract void bindDataViewHolder(VH vh, int position);

    /**
     * RecyclerView may create a holder for the header, footer or load-more view while it still
     * keeps an earlier one, so each holder gets its own frame and the one view moves into the
     * frame being bound.
     */
    protected static ViewGroup newFixedViewFrame(ViewGroup parent) {
        android.widget.FrameLayout frame = new android.widget.FrameLayout(parent.getContext());
        // MATCH_PARENT width and WRAP_CONTENT height let the fixed view span the list and take its
        // own height.
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return frame;
    }

    protected static void placeFixedView(ViewGroup frame, View view) {
        // A View can have only one parent, so when RecyclerView binds a second frame for the
        // header the view is first removed from the old frame; binding the frame that already
        // holds it changes nothing.
        if (view.getParent() != frame) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            frame.addView(view);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER_VIEW:
                // Header and footer holders start with an empty frame; the view itself goes in
                // only in onBindViewHolder.
                return new RecyclerView.ViewHolder(newFixedViewFrame(parent)) {};
            case TYPE_FOOTER_VIEW:
                return new RecyclerView.ViewHolder(newFixedViewFrame(parent)) {};
            default:
                VH vh = createDataViewHolder(parent, viewType);
                bindClickListener(vh);
                return vh;
        }
    }

    /**
     * 在onCreateViewHolder后调用
     */
    private void bindClickListener(VH vh) {
        // Clicks are wired only here, at holder creation, so holders created while both fields
        // were null never react to clicks even after a tracker or listener is set; once wired,
        // onClick reads both fields at click time and follows later changes.
        if (choiceManager == null && onItemClickListener == null) {
            return;
        }
        final VH finalVh = vh;
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 该position包含header部分的偏移
                final int adapter_position = finalVh.getAdapterPosition();
                // -1时忽略, 并输出警告
                if (adapter_position != -1) {
                    // The id comes from getItemId with the adapter position, while both callbacks
                    // get the data position: for data row 0 under a header they receive 0 and the
                    // id of adapter position 1.
                    long id = ComplexAdapter.this.getItemId(adapter_position);
                    if (choiceManager != null) {
                        // The tracker runs before the listener, so the listener already sees the
                        // toggled checked state.
                        choiceManager.onItemClick(ComplexAdapter.this, finalVh, adapter_position - getHeaderViewCount(), id);
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(ComplexAdapter.this, finalVh, adapter_position - getHeaderViewCount(), id);
                    }
                } else {
                    logger.warn("onClick(), adapter_position == NO_POSITION");
                }
            }
        });
    }

    public abstract VH createDataViewHolder(ViewGroup parent, int viewType);

    public void setChoiceManager(ItemSelectionTracker choiceManager) {
        // Setting the same tracker again does nothing, not even a rebind.
        if (this.choiceManager == choiceManager) {
            return;
        }
        this.choiceManager = choiceManager;
        if (choiceManager != null) {
            // The tracker keeps this adapter so its setItemChecked can notify rows.
            choiceManager.setAdapter(this);
        }
        // 同时点亮已选中的Item
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        if (this.footerView == footerView) {
            return;
        }
        // The notification goes out before the field changes, so getItemCount() still reflects the
        // old state: adding a footer after a header and 3 rows inserts at 4, and removing one
        // removes at the old footer position getItemCount() - 1.
        if (this.footerView == null) {
            notifyItemInserted(getItemCount());
        } else if (footerView == null) {
            notifyItemRemoved(getItemCount() - 1);
        } else {
            notifyItemChanged(getItemCount() - 1);
        }
        this.footerView = footerView;
    }

    public void setHeaderView(View headerView) {
        if (this.headerView == headerView) {
            return;
        }
        // The header is always position 0, so adding, removing or swapping it touches only that
        // row.
        if (this.headerView == null) {
            notifyItemInserted(0);
        } else if (headerView == null) {
            notifyItemRemoved(0);
        } else {
            notifyItemChanged(0);
        }
        this.headerView = headerView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // recyclerView is non-null only between attach and detach.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public interface OnItemClickListener {
        /**
         * position is the data position with the header already subtracted; id comes from
         * getItemId and so, for data rows, from getItemIdForPosition.
         */
        void onItemClick(ComplexAdapter adapter, RecyclerView.ViewHolder vh, int position, long id);
    }
}
