package fence;

import android.view.View;

import com.fentevik.motorcycle.data.api.model.FenceWithDeviceNames;

/**
 * One row of the fence list: the fence and the list screen's handlers for a click and a long
 * click on it.
 */
public class FenceItemModel {
    private final FenceWithDeviceNames fence;
    private final View.OnClickListener clickListener;
    private final View.OnLongClickListener longClickListener;

    public FenceItemModel(FenceWithDeviceNames fence, View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
        this.fence = fence;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    public FenceWithDeviceNames getFence() {
        return fence;
    }

    public void onItemClick(View view) {
        clickListener.onClick(view);
    }

    public boolean onItemLongClick(View view) {
        return longClickListener.onLongClick(view);
    }
}
