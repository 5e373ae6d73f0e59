/*
 * Shows the files of one MIME type from app storage as a list grouped under date headers, with an
 * edit mode for selecting and deleting them. onCreateView inflates the binding first.
 * onActivityCreated then builds the FileListViewModel through a factory, initializes it with a
 * permissions helper and the MIME type, binds it, and animates the layout whenever editMode flips.
 * The two nested subclasses fix the MIME type and add their layout manager after the base setup,
 * because they need the binding already in place. The back key and the delete menu item both act
 * through the view model's edit-mode state.
 */
package com.fentevik.motorcycle.ui.video;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.databinding.VideoListBinding;
import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.ui.base.ViewModelBaseActivity;
import com.fentevik.motorcycle.ui.base.ViewModelFactorySetter;
import com.fentevik.motorcycle.ui.base.container.BackHandler;

import app.recycler.GridSpacingItemDecoration;
import app.recycler.StickyHeaderScrollListener;
import app.recycler.SectionItemDecoration;

import app.util.RxErrorUtil;
import app.util2.ViewModelProviderFactories;

import java.lang.ref.WeakReference;

import com.tbruyelle.rxpermissions2.RxPermissions;

import androidx.transition.ChangeBounds;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

public abstract class FileFragment extends ViewModelBaseActivity
    implements BackHandler {

  /**
   * Video files in a single-column vertical list.
   */
  public static class VideoFragment extends FileFragment {
    public VideoFragment() {
      super("video/*");
    }

    @Override
    public void onActivityCreated(Bundle savedInstance) {
      super.onActivityCreated(savedInstance);
      // Called after super so the base setup of the same RecyclerView is done first.
      binding.mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }
  }

  /**
   * Image files in a two-column grid in which date headers take a full row.
   */
  public static class ImageFragment extends FileFragment {
    public ImageFragment() {
      super("image/*");
    }

    @Override
    public void onActivityCreated(Bundle savedInstance) {
      super.onActivityCreated(savedInstance);

      GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
      GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
          // Image cells take one span and any other view type, such as a date header, takes all of
          // them. With 2 spans, a header at position 0 fills its row and images at positions 1 and
          // 2 share the next row.
          int layoutId = binding.mRecyclerView.getAdapter().getItemViewType(position);
          return layoutId == R.layout.item_page_image ? 1 : layoutManager.getSpanCount();
        }
      };
      // Caches computed span indexes so they are not recalculated from position 0 on each layout
      // pass.
      spanSizeLookup.setSpanIndexCacheEnabled(true);

      layoutManager.setSpanSizeLookup(spanSizeLookup);

      binding.mRecyclerView.setLayoutManager(layoutManager);

      Resources resources = getResources();
      int spacing = resources.getDimensionPixelSize(R.dimen.page_image_item_spacing);

      binding.mRecyclerView.addItemDecoration(
          new SectionItemDecoration(true, true)
              .setSticky(false));
      binding.mRecyclerView.addItemDecoration(
          new GridSpacingItemDecoration(spacing, spacing, true, true)
              .setSpanMode(1));
    }
  }

  private String mimeType;
  protected FileListViewModel viewModel;
  protected VideoListBinding binding;
  private RxPermissions helper;

  public FileFragment(String mimeType) {
    this.mimeType = mimeType;
  }

  /**
   * beginDelayedTransition records the current bounds under the root. The layout change the
   * binding then makes in reaction to editMode is animated with the given set.
   */
  private void applyTransitions(Transition transitionSet, Object s) {
    ViewGroup container = (ViewGroup) binding.getRoot();
    TransitionManager.beginDelayedTransition(container, transitionSet);
  }

  @Override
  public boolean handleBackPress() {
    return viewModel.exitEditMode();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Passed on below as a weak reference, so the view model, which can outlive this view, keeps
    // no strong link to the helper.
    helper = new RxPermissions(getActivity());
    // Sets the factory before the ViewModelProvider lookup below, which uses viewModelFactory. The
    // factory builds a FileListViewModel with the context supplier from the app component.
    ViewModelFactorySetter.setViewModelFactory(this, ViewModelProviderFactories.createFactory(
        () -> FileListViewModel_Factory.newInstance(App.getComponent()::getContext)));
    // On a re-created view the provider can return the existing instance. initialize then only
    // swaps in the new helper, because its loaded flag stops a second load.
    FileListViewModel viewModel = this.viewModel = new ViewModelProvider(this, viewModelFactory)
        .get(FileListViewModel.class)
        .initialize(new WeakReference<>(helper), mimeType);

    binding.setViewModel(viewModel);

    binding.mRecyclerView.addOnScrollListener(
        new StickyHeaderScrollListener(binding.mEmptyView, R.layout.item_date));

    // Built once per view and replayed on every editMode change until the view is destroyed.
    Transition transitionSet = new TransitionSet()
        .addTransition(new ChangeBounds().addTarget(binding.mRecyclerView))
        .addTransition(new Slide(Gravity.BOTTOM).addTarget(binding.mRootLayout));
    // 选择模式改变的时候执行动画
    RxErrorUtil.observeAllChanges(binding, viewModel.editMode)
        .as(RxErrorUtil.autoDispose(getViewLifecycleOwner(), Lifecycle.Event.ON_DESTROY))
        .subscribe(changes -> applyTransitions(transitionSet, changes));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not called for this
    // fragment.
    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.file_manager, menu);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // attachToRoot is false because the container attaches the returned root itself.
    binding = DataBindingUtil.inflate(inflater, R.layout.file_page_fragment,
        container, false);
    return binding.getRoot();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int actionId = item.getItemId();
    // Only the delete action is handled here; every other item goes to super.
    if (actionId != R.id.action_editing_del) {
      return super.onOptionsItemSelected(item);
    }
    // The first press only turns edit mode on. A press while in edit mode deletes the selected
    // files and leaves edit mode.
    viewModel.deleteSelected();
    return true;
  }

}
