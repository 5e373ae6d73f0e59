/*
 * Adapts a bound item list to a ViewPager, inflating each page through data binding. The
 * PagerItemBinder holds the items, layouts and lifecycle owner, while getHolder exposes a
 * list-change callback built around this adapter. Each page's root view is the key object handed
 * to the pager. It is tagged with its item so that later position lookups can find it.
 */
package app.ui.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;

import pager.ItemPagerAdapter;
import app.ui.binding.ObservableBindingField;
import app.ui.binding.PagerItemBinder;

import com.fentevik.motorcycle.databinding.ObservableListCallbackBase;

import app.recycler.ItemTypeProvider;

import tags.ViewTags;

import java.util.List;

public class BindingPagerAdapter<T> extends PagerAdapter implements ItemPagerAdapter<T>,
        ItemPagerAdapter.PagerSelectionListener<T> {
    private final ObservableListCallbackBase<ObservableList<T>> delegate = new ObservableBindingField<>(this);
    private PagerItemBinder<T> holder;

    public BindingPagerAdapter(int layoutId) {
        this.holder = new PagerItemBinder<>(this, layoutId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        holder.setLifecycleOwner(owner);
    }

    @Override
    public void setItemSource(ItemTypeProvider<T> source) {
        holder.setItemSource(source);
    }

    @Override
    public ObservableList.OnListChangedCallback<ObservableList<T>> getHolder() {
        return delegate;
    }

    @Override
    public void setItems(List<T> items) {
        holder.setItems(items);
    }

    @Override // PagerAdapter
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the root view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override // PagerAdapter
    public int getCount() {
        return holder.getCount();
    }

    // 返回视图上记录的item当前的位置,找不到时返回POSITION_NONE
    @Override // PagerAdapter
    public int getItemPosition(Object object) {
        Object cachedItem = ((View) object).getTag(ViewTags.ITEM_KEY);
        List<T> items = holder.getItems();
        for (int i = 0; i < items.size(); i++) {
            // Items are compared by identity, so an equal but newly created item still yields
            // POSITION_NONE and the pager rebuilds that page.
            if (cachedItem == items.get(i)) {
                return i;
            }
        }
        return POSITION_NONE;
    }

    @Override // PagerAdapter
    public Object instantiateItem(ViewGroup container, int position) {
        ViewDataBinding binding = holder.createBinding(container, holder.getLayoutId(position));
        holder.bindItem(binding, position);
        container.addView(binding.getRoot());
        // The tag must be set before returning, since getItemPosition reads it to match this page
        // to the current list.
        binding.getRoot().setTag(ViewTags.ITEM_KEY, holder.getItem(position));
        return binding.getRoot();
    }

    @Override // PagerAdapter
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
