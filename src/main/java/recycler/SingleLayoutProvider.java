package recycler;

import app.recycler.SimpleItemTypeProvider;

import cn.selrora.tracker.BR;

/**
 * Every item in one layout, bound to its "item" variable.
 */
public class SingleLayoutProvider<T> extends SimpleItemTypeProvider<T> {
    private final int layoutId;

    public SingleLayoutProvider(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public int getItemType(java.util.List<T> model, int position) {
        return layoutId;
    }

    @Override
    public int getVariableId(int viewType) {
        return BR.item;
    }
}
