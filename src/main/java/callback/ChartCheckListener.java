package callback;

import com.fentevik.motorcycle.databinding.TabLayoutBindingAdapter;
import com.google.android.material.tabs.TabLayout;

/** A binding's tab-selected listener: passes the tab to the binding with the expression's id. */
public final class ChartCheckListener implements TabLayoutBindingAdapter.TabSelectedListener {
    final ChartTabCallback listener;
    final int sourceId;

    public ChartCheckListener(ChartTabCallback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        listener.onTabSelected(sourceId, tab);
    }

    public interface ChartTabCallback {
        void onTabSelected(int sourceId, TabLayout.Tab tab);
    }
}
