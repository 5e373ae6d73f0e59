/*
 * Binds a pull-to-refresh report list layout to a list-loading view model, showing or hiding the
 * title, count text and recycler view from the model's loading, load-more and error state. Each
 * registered observable's change arrives through onFieldChange, which routes its local id to a
 * handler that ORs bits into dirtyFlags. setEventHandler and invalidateAll set bits the same way
 * and request a rebind. executeBindings then takes and clears the flags, re-reads only the values
 * whose bits are set, re-registers the observables it read and updates the affected views.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickHandler;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.ui.base.ListLoadingState;
import com.fentevik.motorcycle.ui.base.ListLoadViewModel;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import app.report.ReportItem;
import app.report.ReportListViewModel;

public class ListLoadBinding extends PullRefreshListBinding implements ClickHandler.Listener {
   private static final IncludedLayouts includedLayouts=null;
   /**
    * Holds views found by id rather than by binding tag; the refresh content frame goes to slot 4
    * of the bindings array.
    */
   private static final SparseIntArray viewsWithIds=new SparseIntArray();
   private final View.OnClickListener clickCallback;
   /**
    * Bits: 0x1 loading flag, 0x2 load-more flag, 0x4 list view model, 0x8 no-data flag, 0x10
    * items, 0x20 view model variable, 0x40 and 0x80 list view model properties 18 and 57, 0x100
    * full rebind; 0x200 to 0x1000 are set only inside executeBindings to record computed branches.
    * Every read and write holds the object lock.
    */
   private long dirtyFlags=-1;
   /** The count text's click action; no variable sets it, so a click does nothing. */
   private Runnable mClickAction;


   static {
      viewsWithIds.put(R.id.ptr_content, 4);
   }

   public ListLoadBinding(DataBindingComponent bindingComponent, View root) {
      // Five slots are mapped, and the private constructor casts each slot by index, so the order
      // must match the layout.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
   }

   private ListLoadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 5, (TextView)bindings[3], (TextView)bindings[2], (FrameLayout)bindings[4], (PtrClassicFrameLayout)bindings[0], (RecyclerView)bindings[1]);
      this.mTitleText.setTag(null);
      this.mCountText.setTag(null);
      this.mRefreshLayout.setTag(null);
      this.mRecyclerView.setTag(null);
      this.setRootTag(root);
      // onClick ignores the source id, so the 1 passed here only labels this callback.
      this.clickCallback=new ClickHandler(this, 1);
      // Replaces the initial -1 with 0x100, so the first pass refreshes every view and attaches
      // the click listener.
      this.invalidateAll();
   }

   /**
    * Only a whole-object change (BR._all) marks the items dirty; any other field id returns false
    * and triggers no rebind.
    */
   private boolean onChangeItems(ObservableList<ReportItem> items, int fieldId) {
      if (fieldId == BR._all) {
         synchronized (this) {
            dirtyFlags = dirtyFlags | 0x10L;
            return true;
         }
      }
      return false;
   }

   private boolean onChangeViewModel(ListLoadViewModel<ReportItem> viewModel, int fieldId) {
      if (fieldId == BR._all) {
         synchronized (this) {
            dirtyFlags = dirtyFlags | 0x4L;
            return true;
         }
      }
      // Property 18 sets 0x40, which only the count text mask 0x164 tests; property 57 sets 0x80,
      // which only the title mask 0x1a5 tests.
      if (fieldId == 18) {
         synchronized (this) {
            dirtyFlags = dirtyFlags | 0x40L;
            return true;
         }
      }
      if (fieldId == 57) {
         synchronized (this) {
            dirtyFlags = dirtyFlags | 0x80L;
            return true;
         }
      }
      return false;
   }

   private boolean onChangeLoadingMore(ObservableBoolean loadingMore, int fieldId) {
      if (fieldId == BR._all) {
         synchronized (this) {
            // 0xc2 adds 0x40 and 0x80 to the load-more bit, so the count text and title are
            // re-evaluated along with the recycler view.
            dirtyFlags = dirtyFlags | 0xc2L;
            return true;
         }
      }
      return false;
   }

   private boolean onChangeEmpty(ObservableBoolean empty, int fieldId) {
      if (fieldId == BR._all) {
         synchronized (this) {
            dirtyFlags = dirtyFlags | 0xc8L;
            return true;
         }
      }
      return false;
   }

   private boolean onChangeRefreshing(ObservableBoolean refreshing, int fieldId) {
      if (fieldId == BR._all) {
         synchronized (this) {
            // 0x1 appears in both the 0x127 and 0x1a5 masks, so a loading change recomputes
            // recycler and title visibility.
            dirtyFlags = dirtyFlags | 0x1L;
            return true;
         }
      }
      return false;
   }

   @Override
   public boolean hasPendingBindings() {
      Object object = this;
      synchronized (object) {
         boolean pending = this.dirtyFlags != 0;
         return pending;
      }
   }

   @Override
   public void invalidateAll() {
      Object object = this;
      synchronized (object) {
         this.dirtyFlags = 256;
      }
      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Local ids 0 to 4 match the updateRegistration slots used in executeBindings; case 4 leaves
      // the switch and reaches onChangeItems.
      switch (localFieldId) {
         default: {
            return false;
         }
         case 0: {
            return this.onChangeRefreshing((ObservableBoolean)object, fieldId);
         }
         case 1: {
            return this.onChangeLoadingMore((ObservableBoolean)object, fieldId);
         }
         case 2: {
            return this.onChangeViewModel((ListLoadViewModel)object, fieldId);
         }
         case 3: {
            return this.onChangeEmpty((ObservableBoolean)object, fieldId);
         }
         case 4:
      }
      return this.onChangeItems((ObservableList)object, fieldId);
   }

   @Override
   public boolean setVariable(int variableId, Object object) {
      // Variable id 68 is the only one accepted; any other id returns false.
      if (68 == variableId) {
         this.setEventHandler((ReportListViewModel)object);
         return true;
      }
      return false;
   }

   @Override
   public final void onClick(int sourceId, View view) {
      Runnable clickAction = this.mClickAction;
      if (clickAction != null) {
         clickAction.run();
      }
   }

   public void setEventHandler(ReportListViewModel reportListViewModel) {
      this.mViewModel = reportListViewModel;
      synchronized (this) {
         this.dirtyFlags = this.dirtyFlags | 0x20L;
      }
      this.notifyPropertyChanged(68);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirty;
      synchronized (this) {
         // Taking and clearing under the lock means a change during binding sets fresh bits for
         // the next pass instead of being lost.
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      // each bit of dirty marks one changed observable or variable; only the affected views are updated
      ListLoadingState viewModel = this.mViewModel;
      boolean recyclerVisible = false;
      ListLoadViewModel listViewModel;
      boolean notLoadingMore;
      boolean hintShown;
      boolean actionShown;
      ObservableList items;
      if ((0x1ffL & dirty) != 0L) {
         if ((0x1efL & dirty) != 0L) {
            if (viewModel != null) {
               listViewModel = viewModel.listViewModel;
            } else {
               listViewModel = null;
            }
            // Re-registering slot 2 moves the listener to the current list view model, or drops it
            // when that is null.
            this.updateRegistration(2, listViewModel);
            long loadingMoreDirty = dirty & 0x127L;
            if (loadingMoreDirty != 0L) {
               ObservableBoolean loadingMore;
               if (listViewModel != null) {
                  loadingMore = viewModel.loadMoreViewModel.loadingMore;
               } else {
                  loadingMore = null;
               }
               this.updateRegistration(1, loadingMore);
               // A null flag counts as not loading more. Example: loadingMore false gives
               // notLoadingMore true and sets 0x1000, which later makes the loading flag be read.
               notLoadingMore = !(loadingMore != null ? loadingMore.get() : false);
               if (loadingMoreDirty != 0L) {
                  if (notLoadingMore) {
                     dirty |= 0x1000L;
                  } else {
                     dirty |= 0x800L;
                  }
               }
            } else {
               notLoadingMore = false;
            }
            long hintDirty = dirty & 0x1a5L;
            if (hintDirty != 0L) {
               if (listViewModel != null) {
                  hintShown = listViewModel.isError();
               } else {
                  hintShown = false;
               }
               if (hintDirty != 0L) {
                  // 1024 is 0x400 and 512 is 0x200; 0x400 falls inside the 0x1400 mask, so an
                  // error also triggers reading the loading flag.
                  dirty |= hintShown ? 1024L : 512L;
               }
            } else {
               hintShown = false;
            }
            if ((dirty & 0x12cL) != 0L) {
               this.updateRegistration(3, listViewModel != null ? (androidx.databinding.Observable) listViewModel.noData : null);
            }
            actionShown = (dirty & 0x164L) != 0L && listViewModel != null ? listViewModel.isError() : false;
         } else {
            listViewModel = null;
            actionShown = false;
            notLoadingMore = false;
            hintShown = false;
         }
         if ((dirty & 0x130L) != 0L) {
            if (viewModel != null) {
               items = viewModel.items;
            } else {
               items = null;
            }
            this.updateRegistration(4, items);
         } else {
            items = null;
         }
      } else {
         listViewModel = null;
         items = null;
         actionShown = false;
         notLoadingMore = false;
         hintShown = false;
      }
      boolean refreshing;
      boolean notRefreshing;
      // The loading flag is read only when an error or a not-loading-more state was recorded in
      // the branch bits.
      if ((dirty & 0x1400L) != 0L) {
         ObservableBoolean refreshingFlag;
         if (listViewModel != null) {
            refreshingFlag = listViewModel.loading;
         } else {
            refreshingFlag = null;
         }
         this.updateRegistration(0, refreshingFlag);
         if (refreshingFlag != null) {
            refreshing = refreshingFlag.get();
         } else {
            refreshing = false;
         }
         if ((0x1000L & dirty) != 0L) {
            notRefreshing = !refreshing;
         } else {
            notRefreshing = false;
         }
      } else {
         refreshing = false;
         notRefreshing = false;
      }
      long hintDirty = dirty & 0x1a5L;
      // The title is shown only when the error check ran and found an error while loading is set.
      // Example: isError true and loading true show it; isError false hides it whatever loading
      // holds.
      if (hintDirty == 0L || !hintShown) {
         refreshing = false;
      }
      long loadingMoreDirty = 0x127L & dirty;
      // The recycler view is shown only when neither load-more nor loading is active. Example:
      // both false gives notRefreshing true, so it is visible; loading true hides it.
      if (loadingMoreDirty != 0L && notLoadingMore) {
         recyclerVisible = notRefreshing;
      }
      if (hintDirty != 0L) {
         ViewBindingAdapter.setVisible(this.mTitleText, refreshing);
      }
      if ((0x100L & dirty) != 0L) {
         // The click listener is attached only on a full rebind, since no other bit reaches 0x100.
         this.mCountText.setOnClickListener(this.clickCallback);
      }
      if ((0x164L & dirty) != 0L) {
         ViewBindingAdapter.setVisible(this.mCountText, actionShown);
      }
      if (loadingMoreDirty != 0L) {
         ViewBindingAdapter.setVisible(this.mRecyclerView, recyclerVisible);
      }
      if ((dirty & 0x130L) != 0L) {
         // Rebinds on a new items list or view model; the nulls and 0 fill the adapter's remaining
         // parameters.
         RecyclerBindingAdapters.bindRecyclerView(this.mRecyclerView, items, null, null, null, 0);
      }
   }
}
