/*
 * Keeps which data rows of a ComplexAdapter are checked, in single or multiple choice mode, and
 * shows it on item views through Checkable or the activated state. ComplexAdapter calls
 * onItemClick on clicks and isItemChecked on binds, while setItemChecked lets other code change
 * the state and notifies the adapter given to setAdapter.
 */
package app.recycler;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Checkable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ItemSelectionTracker implements ComplexAdapter.OnItemClickListener {
    /**
     * Keys are data positions, without the header offset; only checked positions are stored.
     */
    private SparseBooleanArray checkedStates;
    private final int choiceMode;
    private ComplexAdapter adapter;

    public ItemSelectionTracker(int choiceMode) {
        this.checkedStates = new SparseBooleanArray();
        // Only the two AbsListView choice modes are accepted.
        if (choiceMode != AbsListView.CHOICE_MODE_SINGLE && choiceMode != AbsListView.CHOICE_MODE_MULTIPLE) {
            throw new RuntimeException("choiceMode must is AbsListView.CHOICE_MODE_SINGLE or AbsListView.CHOICE_MODE_SINGLE");
        }
        this.choiceMode = choiceMode;
    }

    static void setViewChecked(View itemView, boolean checked) {
        if (itemView instanceof Checkable) {
            ((Checkable) itemView).setChecked(checked);
        } else {
            // 参考ListView, 对于不是Checkable的itemView, 你可以根据activated或pressed等来设置背景色
            itemView.setActivated(checked);
        }
    }

    private void updateCheckedState(ComplexAdapter recyclerAdapter, int position, boolean checked) {
        // 单选时先清除其它选中项
        if (choiceMode == AbsListView.CHOICE_MODE_SINGLE) {
            // Before clearing, each other checked row is notified, shifted by the header count, so
            // it rebinds unchecked; the row being set is skipped because its caller updates it.
            for (int i = 0; recyclerAdapter != null && i < checkedStates.size(); i++) {
                if (checkedStates.keyAt(i) != position) {
                    recyclerAdapter.notifyItemChanged(checkedStates.keyAt(i) + recyclerAdapter.getHeaderViewCount());
                }
            }
            checkedStates.clear();
        }

        if (checked) {
            checkedStates.put(position, true);
        } else {
            checkedStates.delete(position);
        }
    }

    public List<Integer> getCheckedItems() {
        List<Integer> checkedItems = new ArrayList<>(checkedStates.size());
        // SparseBooleanArray keeps keys in ascending order, so the list comes out sorted by
        // position.
        for (int i = 0; i < checkedStates.size(); i++) {
            int index = checkedStates.keyAt(i);
            if (checkedStates.get(index)) {
                checkedItems.add(index);
            }
        }
        return checkedItems;
    }

    @Override
    public void onItemClick(ComplexAdapter adapter, RecyclerView.ViewHolder holder, int position, long id) {
        // A click toggles the row and updates the clicked view directly rather than through a
        // notify; in single mode the previously checked rows are rebound.
        boolean checked = !checkedStates.get(position, false);
        updateCheckedState(adapter, position, checked);
        setViewChecked(holder.itemView, checked);
    }

    public boolean isItemChecked(int position) {
        return checkedStates.get(position);
    }

    void setAdapter(ComplexAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 参考ListView
     */
    public void setItemChecked(int position, boolean checked) {
        // Compared before the update, since updateCheckedState changes the answer.
        boolean changed = isItemChecked(position) != checked;
        updateCheckedState(adapter, position, checked);
        // 当前选中状态没有变化则不必刷新其它布局
        if (changed) {
            ComplexAdapter recyclerAdapter = adapter;
            if (recyclerAdapter != null) {
                // position不含header, 刷新时需加上header的偏移
                recyclerAdapter.notifyItemChanged(position + recyclerAdapter.getHeaderViewCount());
            }
        }
    }
}
