package adapter;

import android.util.SparseArray;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.recycler.ItemTypeProvider;
import app.util2.Defaults;
import cn.selrora.tracker.BR;

import java.util.List;

/**
 * An adapter that shows a list of items, each through the binding of the layout its
 * ItemTypeProvider names.
 */
public interface ItemAdapter<T> {

    void setItems(List<T> items);

    void setItemSource(ItemTypeProvider<T> source);

    void setLifecycleOwner(LifecycleOwner owner);

    /**
     * Sets the item (under the type's variable id, BR.item when the type names none) and the
     * type's extra data on the binding, then binds at once.
     */
    static <T> void bindItem(ViewDataBinding binding, ItemTypeProvider<T> source, List<T> items,
                             int position, LifecycleOwner owner) {
        int variableId = BR.item;
        if (source != null) {
            int viewType = source.getItemType(items, position);
            if (source.getVariableId(viewType) != Defaults.NO_VARIABLE) {
                variableId = source.getVariableId(viewType);
            }
            SparseArray<Object> extraData = source.getExtraData(viewType);
            for (int i = 0; extraData != null && i < extraData.size(); i++) {
                binding.setVariable(extraData.keyAt(i), extraData.valueAt(i));
            }
        }
        binding.setVariable(variableId, items.get(position));
        binding.setLifecycleOwner(owner);
        binding.executePendingBindings();
    }
}
