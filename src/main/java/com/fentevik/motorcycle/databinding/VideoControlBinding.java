/*
 * Binds a file-list layout to a FileListViewModel. Edit mode drives a header panel, and the
 * model's list and item-type provider go to a RecyclerView. A text shows when the list is empty
 * and not loading, and two header texts send clicks to selectAll and toggleSelectAll. Three
 * observables are tracked as local fields 0 to 2 (edit flag, list, loading flag), each setting its
 * own dirty bit. Bit 0x8 marks a new model and 0x10 a full rebind. executeBindings updates only
 * the views whose masks meet the set bits.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.recycler.ItemTypeProvider;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.ui.video.FileListViewModel;

public class VideoControlBinding extends VideoListBinding  {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS;

    static {
        // Seven slots: 0 is the root, 1 the recycler, 2 the empty text, 3 the panel, and 4 and 5
        // the clickable texts. headContainer in slot 6 is found by its id.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.headContainer, 6);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x10.
     */
    private long dirtyFlags = -1L;
    /**
     * This ConstraintLayout is slot 0. It is distinct from the base's mRootLayout, which is the
     * LinearLayout in slot 3.
     */
    private final ConstraintLayout rootLayout;
    private final TextView titleText;
    /**
     * Both listeners are created once, when the first non-null model is bound, and repointed on
     * later model changes.
     */
    private PlayClickListener onPlayClickListener;
    private ViewModelClickListener onNextClickListener;

    public VideoControlBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }

    private VideoControlBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Three local fields, matching the three cases in onFieldChange.
        super(bindingComponent, root, 3,
                (android.widget.TextView) objects[4],
                (android.widget.TextView) objects[5],
                (android.widget.LinearLayout) objects[3],
                (android.widget.FrameLayout) objects[6],
                (androidx.recyclerview.widget.RecyclerView) objects[1]);
        this.mTitleText.setTag(null);
        this.mCountText.setTag(null);
        this.mRootLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) objects[2];
        this.titleText.setTag(null);
        this.mRecyclerView.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces every bit with 0x10, which is in every mask (0x18, 0x19, 0x1a, 0x1e), so
            // every view updates on the next pass.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids follow the updateRegistration calls in executeBindings: 0 for the edit flag, 1
        // for the list and 2 for the loading flag.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelListAdapter((ObservableDiffList<Object>) object, fieldId);
            case 2:
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 68 is accepted; any other id returns false.
        if (68 == variableId) {
            setViewModel((com.fentevik.motorcycle.ui.video.FileListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onChangeViewModelFlag(androidx.databinding.ObservableBoolean ViewModelFlag, int fieldId) {
        // Only BR._all notifications set a bit. Other field ids return false and request no
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelListAdapter(ObservableDiffList<Object> ViewModelListAdapter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(androidx.databinding.ObservableBoolean loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(com.fentevik.motorcycle.ui.video.FileListViewModel ViewModel) {
        // Bit 0x8 is in every mask, so a new model refreshes listeners, the panel, the list and
        // the empty text.
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copy-and-clear under the lock, so a change arriving mid-pass sets bits for the next
        // pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean isEditModeGet = false;
        int viewModelListAdapterSize = 0;
        boolean loading = false;
        com.fentevik.motorcycle.ui.video.FileListViewModel viewModel = mViewModel;
        boolean viewModelListAdapterSizeIsEmpty = false;
        ItemTypeProvider viewModelAdapter = null;
        androidx.databinding.ObservableBoolean viewModelFlag = null;
        PlayClickListener onPlayClickListener = null;
        ViewModelClickListener onNextClickListener = null;
        ObservableDiffList<Object> viewModelListAdapter = null;

        // 0x1f is the union of the five stored bits.
        if ((dirtyFlags & 0x1fL) != 0) {
            // The provider is re-read on list changes too, because bindRecyclerView below takes
            // the list and the provider together.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelAdapter = viewModel.adapter;
                }
            }
            // The listeners depend only on which model is bound, so list or flag changes leave
            // them alone.
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    if (this.onPlayClickListener == null) {
                        onPlayClickListener= new PlayClickListener();
                        this.onPlayClickListener = onPlayClickListener;
                    } else {
                        onPlayClickListener = this.onPlayClickListener;
                    }
                    onPlayClickListener = onPlayClickListener.setViewModel(viewModel);
                }

                if (viewModel != null) {
                    if (this.onNextClickListener == null) {
                        onNextClickListener = new ViewModelClickListener();
                        this.onNextClickListener = onNextClickListener;
                    } else {
                        onNextClickListener = this.onNextClickListener;
                    }
                    onNextClickListener = onNextClickListener.setViewModel(viewModel);
                }
            }

            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelFlag = viewModel.editMode;
                }
                // Registering a null observable drops the previous registration, so swapping
                // models stops observing the old model's flag.
                updateRegistration(0, viewModelFlag);
                if (viewModelFlag != null) {
                    isEditModeGet = viewModelFlag.get();
                }
            }
            if ((dirtyFlags & 0x1eL) != 0) {
                if (viewModel != null) {
                    viewModelListAdapter = viewModel.listAdapter;
                }
                updateRegistration(1, viewModelListAdapter);

                // A null list counts as size 0 and so is treated as empty.
                viewModelListAdapterSize = viewModelListAdapter != null ? viewModelListAdapter.size() : 0;
                viewModelListAdapterSizeIsEmpty = viewModelListAdapterSize == 0;
                // 0x40: the list is empty, so the loading state is needed as well
                if((dirtyFlags & 0x1eL) != 0) {
                    if(viewModelListAdapterSizeIsEmpty) {
                        // 0x40 exists only in this local copy. It asks for the loading flag to be
                        // read below, so loading is observed only while the list is empty.
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }


            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            if (viewModel != null) {
                viewModelFlag = viewModel.loading;
            }
            updateRegistration(2, viewModelFlag);
            if (viewModelFlag != null) {
                loading = viewModelFlag.get();
            }
            // After this inversion, loading holds "not loading".
            loading = !loading;
        }
        if (((dirtyFlags & 0x1eL) != 0)) {

            // Example: an empty list with loading false gives true, and the text shows. An empty
            // list with loading true gives false. A list of 3 items gives false without the flag
            // being read.
            viewModelListAdapterSizeIsEmpty = viewModelListAdapterSizeIsEmpty ? loading : false;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.mTitleText.setOnClickListener(onPlayClickListener);
            this.mCountText.setOnClickListener(onNextClickListener);

        }
        if ((dirtyFlags & 0x19L) != 0) {
            ViewBindingAdapter.setVisible(this.mRootLayout, isEditModeGet);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            ViewBindingAdapter.setVisible(this.titleText, viewModelListAdapterSizeIsEmpty);
        }
        // 0x1a covers list changes (0x2), a new model and a full rebind. Either input changing
        // re-binds the recycler with both values.
        if ((dirtyFlags & 0x1aL) != 0) {

            RecyclerBindingAdapters.bindRecyclerView(this.mRecyclerView, viewModelListAdapter, viewModelAdapter, null, null, 0);
        }
    }

    /**
     * The count text's listener calls toggleSelectAll. setViewModel returns null for a null model,
     * so no listener is installed then.
     */
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        private FileListViewModel viewModel;

        public ViewModelClickListener setViewModel(FileListViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.toggleSelectAll(arg0);
        }
    }

    /**
     * The title text's listener calls selectAll. It follows the same null rule as
     * ViewModelClickListener.
     */
    public static class PlayClickListener implements android.view.View.OnClickListener{
        private FileListViewModel viewModel;

        public PlayClickListener setViewModel(FileListViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.selectAll(arg0);
        }
    }
}
