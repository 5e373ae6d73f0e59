/*
 * Describes how a list adapter picks a view type for each item and, per view type, the layout, the
 * binding variable that receives the item and any extra variables to bind. ItemType bundles these
 * values; its one-argument form uses the layout id as view type, Defaults.NO_VARIABLE and no extra
 * data.
 */
package app.recycler;

import android.util.SparseArray;

import app.util2.Defaults;

import java.util.List;

public interface ItemTypeProvider<T> {
    class ItemType {
        public final int viewType, layoutId;
        public final int variableId;
        public SparseArray<Object> extraData;
        public ItemType(int layoutId) {
            this(layoutId, layoutId, Defaults.NO_VARIABLE, null);
        }
        public ItemType(int viewType, int layoutId, int variableId, SparseArray<Object> extraData) {
            this.viewType = viewType;
            this.layoutId = layoutId;
            this.variableId = variableId;
            this.extraData = extraData;
        }
    }

    int getItemType(List<T> model, int position);

    /**
     * 对应layout type指定额外的绑定到layout的数据
     * @return variableId到数据的映射
     */
    SparseArray<Object> getExtraData(int viewType);

    /**
     * @return 对应layout type的数据源variableId值
     */
    int getVariableId(int viewType);

    /**
     * @return viewType对应的layoutId
     */
    int getLayoutId(int viewType);
}
