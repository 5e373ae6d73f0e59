/*
 * Binds a track playback screen whose root ConstraintLayout holds an info layout with two included
 * layouts. The view model, route formatter, timeline formatter and activity setters each store the
 * value, set a dirty bit and request a rebind. Observable changes arrive through onFieldChange and
 * set bits of their own. executeBindings takes and clears the collected bits under the lock and
 * reads the loading flag and the activity's player view. It then pushes only the values whose bits
 * are set into the root layout and the two child bindings, and finally runs the children's pending
 * bindings.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.view.activity.BackTrackActivity;
import com.fentevik.motorcycle.viewmodel.TrackViewModel;

import app.util.DisplayFormatter;
import app.util.PlaceholderFormatter;
import androidx.transition.Transition;

public class BackTrackBinding extends TrackBinding  {

    /**
     * There are six binding slots. Slot 1, the info layout, hosts both includes, which land in
     * slots 2 and 3 of the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(1, new String[]{"track_car_info", "track_journey_mileage"}, new int[]{2, 3},
                new int[]{R.layout.track_car_info, R.layout.track_journey_mileage});
        // map and track_line_divide have ids but no bound expressions. They are mapped into slots
        // 4 and 5 only so the superclass receives them as views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map, 4);
        sViewsWithIds.put(R.id.track_line_divide, 5);
    }

    // dirty flags:
    // 0x1L: carInfo
    // 0x2L: viewModel.loading
    // 0x4L: mileage
    // 0x8L: viewModel
    // 0x10L: routeViewModel
    // 0x20L: activity
    // 0x40L: timelineViewModel
    // 0x80L: initial binding
    // 0x100L / 0x200L: viewModel.loading false / true
    private long dirtyFlags = -1;
    /**
     * mapBindings walks the root and returns six objects in slot order, and the private
     * constructor casts them by position.
     */
    public BackTrackBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BackTrackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable slots are reserved here, matching the three cases in
        // onFieldChange.
        super(bindingComponent, root, 3, (CarInfoBinding) bindings[3]
            , (FrameLayout) bindings[4]
            , (TrackLayoutBinding) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (View) bindings[5]
            , (ConstraintLayout) bindings[0]
            );
        // Registering the includes as contained bindings ties them into this binding's rebind
        // cycle.
        setContainedBinding(this.mileage);
        setContainedBinding(this.carInfo);
        this.infoLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the -1 start value with the initial-binding bit alone, and every mask tested in
        // executeBindings includes that bit, so the first pass applies everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x80L;
        }
        // The children are invalidated too, so the first pass refreshes them completely, not only
        // the values this binding pushes into them.
        this.carInfo.invalidateAll();
        this.mileage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, even when this binding's own flags
        // are zero.
        if (carInfo.hasPendingBindings()) {
            return true;
        }
        if (mileage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local field id other than 0, 1 or 2 is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCarInfo((TrackLayoutBinding) object, fieldId);
            case 1 :
                return onChangeFlag((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeMileage((CarInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMileage(CarInfoBinding Mileage, int fieldId) {
        // This handler and the two below mark a bit only for whole-object notifications (BR._all).
        // Any other field id returns false and leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCarInfo(TrackLayoutBinding CarInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlag(ObservableBoolean Flag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.carInfo.setLifecycleOwner(lifecycleOwner);
        this.mileage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids are matched as literals, and each setter notifies the same id it was matched on. An
        // id not listed returns false and nothing is stored.
        if (62 == variableId) {
            setViewModel((TrackViewModel) variable);
        }
        else if (63 == variableId) {
            setRouteViewModel((DisplayFormatter) variable);
        }
        else if (66 == variableId) {
            setActivity((BackTrackActivity) variable);
        }
        else if (64 == variableId) {
            setTimelineViewModel((PlaceholderFormatter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TrackViewModel ViewModel) {
        this.viewModel = ViewModel;
        // The bit is set under the lock because executeBindings swaps the flags out under the same
        // lock. A bit set during a pass therefore carries into the next pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Override
    public void setRouteViewModel(@Nullable DisplayFormatter RouteViewModel) {
        this.routeViewModel = RouteViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setTimelineViewModel(@Nullable PlaceholderFormatter TimelineViewModel) {
        this.timelineViewModel = TimelineViewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable BackTrackActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }




    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. From here on the local copy drives every
        // decision.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TrackViewModel viewModel = this.viewModel;
        DisplayFormatter routeViewModel = this.routeViewModel;
        BackTrackActivity activity = this.activity;
        PlaceholderFormatter timelineViewModel = this.timelineViewModel;
        int mileageVisibility = View.VISIBLE;
        int tintIndex = 0;

        // 0xaa covers the initial, activity, viewModel and loading bits, which are the inputs to
        // the loading flag and to the player view that bindGroup needs.
        if ((dirtyFlags & 0xaaL) != 0) {
                ObservableBoolean viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                // Slot 1 is pointed at the current loading observable so its later changes reach
                // onChangeFlag. With a null view model, flag stays false.
                updateRegistration(1, viewModelLoading);

                Transition activityGetMTrack = null;
                if (activity != null) {
                    // read activity.getMTrack()
                    activityGetMTrack = activity.getPlayerView();
                }

                boolean flag = false;
                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    flag = viewModelLoading.get();
                }
                // 0x200 and 0x100 only record which branch of the loading test was taken; nothing
                // below reads them.
                if ((dirtyFlags & 0x8aL) != 0) {
                    if (flag) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // Example: a view model whose loading is false makes the mileage include GONE,
                // while loading true keeps the default VISIBLE.
                if ((dirtyFlags & 0x8aL) != 0 && !flag) {
                    // viewModel.loading.get() ? View.VISIBLE : View.GONE
                    mileageVisibility = View.GONE;
                }

                tintIndex = ViewBindingAdapters.bindGroup(this.rootLayout, activityGetMTrack, flag);
        }
        // batch finished
        if ((dirtyFlags & 0x8aL) != 0) {

            this.mileage.getRoot().setVisibility(mileageVisibility);
        }
        // Example: after only setRouteViewModel the copy is 0x10. It fails 0xaa, 0x8a, 0x88, 0xa0
        // and 0xc0 and passes only 0x90, so setTrackData is the only call made.
        if ((dirtyFlags & 0x88L) != 0) {

            this.mileage.setViewModel(viewModel);
            this.carInfo.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            this.mileage.setTrackData(routeViewModel);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            this.mileage.setActivity(activity);
            this.carInfo.setActivity(activity);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.carInfo.setUserInfo(timelineViewModel);
        }
        if ((dirtyFlags & 0xaaL) != 0) {

            ViewBindingAdapters.setTintIndex(this.rootLayout, tintIndex);
        }
        // Runs after all values are pushed, so each child executes with the values set in this
        // pass.
        executeBindingsOn(this.carInfo);
        executeBindingsOn(this.mileage);
    }
}
