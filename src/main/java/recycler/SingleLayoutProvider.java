package recycler;

import java.util.List;

import app.recycler.SimpleItemTypeProvider;

/**
 * Shows every item with the same layout; the layout id is the view type.
 */
public class SingleLayoutProvider<T> extends SimpleItemTypeProvider<T> {
    private final int layoutId;

    public SingleLayoutProvider(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public int getItemType(List<T> model, int position) {
        return layoutId;
    }
}
