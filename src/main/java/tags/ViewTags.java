package tags;

import cn.selrora.tracker.R;

/** Keys of the objects kept on views with {@link android.view.View#setTag(int, Object)}. */
public final class ViewTags {
    /** The item a pager page shows. */
    public static final int ITEM_KEY = R.id.tag_item;
    /** The fragment a page view holds. */
    public static final int fragment = R.id.view_attached_fragment;
    public static final int DIVIDER_DECORATION = R.id.tag_divider_decoration;
    public static final int ITEM_DECORATION = R.id.tag_item_decoration;
    public static final int onRebindCallbackTag = R.id.tag_on_rebind_callback;
    public static final int pageChangeListener = R.id.tag_page_change_listener;
    public static final int pageSelectedListener = R.id.tag_page_selected_listener;

    private ViewTags() {
    }
}
