package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.pager.BindingPagerAdapter;
import recycler.ItemRecyclerAdapter;

/**
 * How item adapters are found on, made for and attached to one kind of view.
 */
public abstract class ItemAdapterRegistry {

    /** The item adapter the view has, or null. */
    public abstract ItemAdapter findAdapter(View view);

    public abstract ItemAdapter createAdapter(int theme);

    public abstract void attachAdapter(View view, ItemAdapter adapter);

    public static final class RecyclerRegistry extends ItemAdapterRegistry {
        public static final RecyclerRegistry INSTANCE = new RecyclerRegistry();

        @Override
        public ItemAdapter findAdapter(View view) {
            RecyclerView.Adapter adapter = ((RecyclerView) view).getAdapter();
            return adapter instanceof ItemAdapter ? (ItemAdapter) adapter : null;
        }

        @Override
        public ItemAdapter createAdapter(int theme) {
            return new ItemRecyclerAdapter<>(theme);
        }

        @Override
        public void attachAdapter(View view, ItemAdapter adapter) {
            ((RecyclerView) view).setAdapter((RecyclerView.Adapter) adapter);
        }
    }

    public static final class PagerRegistry extends ItemAdapterRegistry {
        public static final PagerRegistry INSTANCE = new PagerRegistry();

        @Override
        public ItemAdapter findAdapter(View view) {
            Object adapter = ((ViewPager) view).getAdapter();
            return adapter instanceof ItemAdapter ? (ItemAdapter) adapter : null;
        }

        /** The pages take their layouts from the item source; the pager has no theme of its own. */
        @Override
        public ItemAdapter createAdapter(int theme) {
            return new BindingPagerAdapter<>(0);
        }

        @Override
        public void attachAdapter(View view, ItemAdapter adapter) {
            ((ViewPager) view).setAdapter((BindingPagerAdapter) adapter);
        }
    }
}
