/*
 * Holds the state for showing a device's video channels either as a paged grid or as a single
 * channel, plus selection and talk playback. pagedModels has one item view model per device
 * channel. spec is the rows-by-columns layout whose area sets the page size, and pageOffset is the
 * first index on the page. selectPage slices the page out and hands it to setChannels, which sets
 * channelModels and the selected item. selectedIndex at NO_POSITION means grid mode, and any index
 * into channelModels means single mode. Each change to selectedIndex reruns onSpecChanged, which
 * swaps the paging controller and enables only the chosen item. The two PagingController
 * implementations read and write this shared state, and pagingController holds whichever one is
 * active.
 */
package com.fentevik.motorcycle.ui.video;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.databinding.CallbackRegistry;
import com.fentevik.motorcycle.databinding.CheckedButtonGroup;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.tbruyelle.rxpermissions2.RxPermissions;

import app.util.DeviceTypeUtil;
import app.util.RxErrorUtil;

import app.util2.AndroidUtils;
import app.util2.Assertions;
import app.util2.BiMap;
import app.util2.CollectionUtils;

public class VideoGridViewModel extends BaseObservable {

  // 第一个元素为默认值(item count)
  private static final RowColumn[] SPECS = {
      new RowColumn(1, 1),
      new RowColumn(1, 2),
      new RowColumn(2, 2),
      new RowColumn(3, 3),
      new RowColumn(4, 4)
  };
  /**
   * Used as the fixed layout by the single-channel paging controller.
   */
  private static final RowColumn DEFAULT_SPEC = SPECS[0];
  /**
   * Pairs each count button id with the spec at the same position in SPECS. onSpecSelected looks
   * up an id from a spec, and onCountChanged looks up a spec from an id.
   */
  private static BiMap<Integer, RowColumn> COUNT_TO_SPEC = BiMap.of(
      new Integer[]{
          R.id.videoCount1,
          R.id.videoCount2,
          R.id.videoCount4,
          R.id.videoCount9,
          R.id.videoCount16},
      SPECS
  );

  private final WeakReference<Context> contextRef;
  private final WeakReference<RxPermissions> callbackRef;

  public final ObservableBoolean isTablet;
  public final ObservableBoolean multiSelectMode;
  public final ObservableField<Device> device;
  public final ObservableField<VideoItemViewModel> selectedItem;
  public final ObservableField<VideoItemViewModel> playingItem;
  public final ObservableField<RowColumn> spec;
  public final ObservableBoolean isPanelShown;

  private final PagingController gridPaging;
  private final PagingController singlePaging;

  public final ObservableField<PagingController> pagingController;

  public final ObservableField<List<VideoItemViewModel>> channelModels;

  private final Context appContext;

  public final CheckedButtonGroup navigator;

  public final ObservableInt pageOffset;
  public final ObservableField<List<VideoItemViewModel>> pagedModels;

  public final ObservableInt selectedIndex;

  public VideoGridViewModel(Context context, Device device,
                            CheckedButtonGroup navigator,
                            RxPermissions callback) {
    // 至少要有一个channel
    final int channelCount = device.getChannels().size();
    Assertions.check(channelCount > 0, "至少需要有一个channel'");
    // The context and the permissions helper are held weakly; appContext comes from the app
    // component instead.
    callbackRef = new WeakReference<>(callback);
    contextRef = new WeakReference<>(context);
    appContext = App.getComponent().getContext();
    multiSelectMode = new ObservableBoolean(false);
    this.device = new ObservableField<>(device);
    selectedItem = new ObservableField<>();
    playingItem = new ObservableField<>();
    RowColumn initialSpec = null;
    // With the bound i <= 0 the body runs once, so the initial spec is always SPECS[0].
    for (int i = 0; i <= 0; i++) {
      initialSpec = SPECS[i];
      if (channelCount < initialSpec.area()) {
        break;
      }
    }
    this.spec = new ObservableField<>(initialSpec);
    // 透传navigator
    this.navigator = navigator;

    final boolean landscape = AndroidUtils.isLandscape(context);
    // isTablet is set once, from the orientation at construction.
    isTablet = new ObservableBoolean(landscape);
    // NO_POSITION starts the view model in grid mode.
    selectedIndex = new ObservableInt(RecyclerView.NO_POSITION);
    channelModels = new ObservableField<>(Collections.emptyList());
    pagingController = new ObservableField<>(null);
    // pagedModels is built from the device here, while channelModels stays empty until selectPage
    // or setChannels fills it.
    pagedModels = new ObservableField<>(createModels(this.device.get()));
    pageOffset = new ObservableInt(0);
    isPanelShown = new ObservableBoolean(false);

    // Grid paging moves pageOffset over pagedModels by one page, which is the spec's area.
    this.gridPaging = new PagingController() {
      {
        new CallbackRegistry(this)
            .addField(49, spec)
            .addObservables(26, pagedModels, pageOffset)
            .addObservables(24, pagedModels, pageOffset, spec);
      }

      @Override
      public RowColumn currentSpec() {
        return spec.get();
      }

      @Override
      public boolean hasNext() {
        if (pagedModels.get() == null) {
          return false;
        }
        // With an area of 4 and 9 models, offsets 0 and 4 have a next page because 4 and 8 are
        // below 9. Offset 8 does not, since 12 is not below 9.
        return (pageOffset.get() + spec.get().area()) < pagedModels.get().size();
      }

      @Override
      public boolean hasPrevious() {
        if (pagedModels.get() == null) {
          return false;
        }
        return pageOffset.get() > 0;
      }

      @Override
      public void next() {
        if (pagedModels.get() == null) {
          return;
        }
        int nextOffset = pageOffset.get() + spec.get().area();
        // A step that would start past the last model is ignored, so the offset stays on the last
        // page.
        if (nextOffset < pagedModels.get().size()) {
          pageOffset.set(nextOffset);
        }
      }

      @Override
      public void previous() {
        int prevOffset = pageOffset.get() - spec.get().area();
        // A step below 0 is ignored, so offsets only move by whole pages.
        if (prevOffset >= 0) {
          pageOffset.set(prevOffset);
        }
      }
    };

    // Single paging steps selectedIndex through channelModels one channel at a time, using the
    // fixed default spec.
    this.singlePaging = new PagingController() {
      {
        new CallbackRegistry(this)
            .addField(26, selectedIndex)
            .addObservables(24, selectedIndex, channelModels);
      }

      @Override
      public RowColumn currentSpec() {
        return DEFAULT_SPEC;
      }

      @Override
      public boolean hasNext() {
        List<VideoItemViewModel> list = channelModels.get();
        // With 4 channel models, indexes 0 to 2 have a next one and index 3 does not.
        return selectedIndex.get() < (list.size() - 1);
      }

      @Override
      public boolean hasPrevious() {
        return selectedIndex.get() > 0;
      }

      @Override
      public void next() {
        // next and previous do not check bounds themselves; only hasNext and hasPrevious do.
        selectedIndex.set(selectedIndex.get() + 1);
      }

      @Override
      public void previous() {
        selectedIndex.set(selectedIndex.get() - 1);
      }

    };

    // Grid paging is active first. Every emitted selectedIndex value then goes to onSpecChanged.
    pagingController.set(gridPaging);
    RxErrorUtil.observeObservableValue(selectedIndex)
          .subscribe(this::onSpecChanged);
  }

  private static void markSelected(VideoItemViewModel selected,
                                   VideoItemViewModel item) {
    // Compares by identity, so only the exact selected instance is highlighted.
    item.highlighted.set(item == selected);
  }

  private void selectModel(VideoItemViewModel model) {
    selectedItem.set(model);
    List<VideoItemViewModel> items = channelModels.get();
    CollectionUtils.forEachItem(items, item -> markSelected(model, item));
  }

  private List<VideoItemViewModel> createModels(Device device) {
    final int channelSize = device.getChannels().size();
    VideoItemViewModel[] models = new VideoItemViewModel[channelSize];
    for (int itemIndex = 0; itemIndex < channelSize; itemIndex++) {
      // Each model gets the channel id, not the position, and a reference to this view model.
      int channel = device.getChannels().get(itemIndex).getId();
      models[itemIndex] = new VideoItemViewModel(channel, this, null);
    }
    return Arrays.asList(models);
  }

  private void updateSelection(int selectedIndex, boolean singleMode,
                               VideoItemViewModel item, Integer index) {
    // The Integer index is unboxed for the comparison. In grid mode every item is enabled. In
    // single mode only the item at selectedIndex is enabled, and that item also becomes selected:
    // with selectedIndex 2 and four items, only item 2 is enabled.
    boolean matched = index == selectedIndex;
    item.enabled.set(!singleMode || matched);
    if (matched) {
      selectModel(item);
    }
  }

  // 选中
  private void onSpecChanged(Integer spec) {
    // The mode comes from the current selectedIndex: 0 or more means single mode, and NO_POSITION
    // means grid mode.
    int currentIndex = selectedIndex.get();
    final boolean singleMode = currentIndex >= 0;
    pagingController.set(singleMode ? singlePaging : gridPaging);
    List<VideoItemViewModel> items = channelModels.get();
    CollectionUtils.forEachIndexed(items,
        (item, index) -> updateSelection(currentIndex, singleMode, item, index));
  }

  // 设置通道
  public void onItemClick(VideoItemViewModel item) {
    // Clicking the item that is already highlighted toggles multiSelectMode. Any click then makes
    // the item the selected one.
    if (item.highlighted.get()) {
      multiSelectMode.set(!multiSelectMode.get());
    }
    selectModel(item);
  }

  // 单通道选择
  public void onItemLongClick(VideoItemViewModel item) {
    // With a one-cell spec there is no grid to leave, so a long click acts as a normal click.
    if (spec.get().area() == 1) {
      onItemClick(item);
      return;
    }
    int currentIndex = selectedIndex.get();
    // A long click in single mode returns to the grid. In grid mode it enters single mode on the
    // item's position within the current page, found by identity in channelModels.
    if (currentIndex >= 0) {
      currentIndex = RecyclerView.NO_POSITION;
    } else {
      List<VideoItemViewModel> items = channelModels.get();
      currentIndex = CollectionUtils.indexOfIdentity(items, item);
    }
    selectedIndex.set(currentIndex);
  }

  public void syncOthersState(VideoItemViewModel item) {
    List<VideoItemViewModel> oldItems = pagedModels.get();
    if (oldItems == null)
      return;
    // Only when this item's controls are hidden are the controls of every other paged item shown.
    if (!item.controlsVisible.get()) {
      for (VideoItemViewModel oldItem : oldItems) {
        if (oldItem != item) {
          oldItem.controlsVisible.set(true);
        }
      }
    }
  }

  public void togglePanel(View view) {
    isPanelShown.set(!isPanelShown.get());
  }

  public int onSpecSelected(RowColumn spec) {
    // Reverse lookup from spec to button id; a spec that is not in the map leaves the navigator
    // unchanged. The return value is always 0.
    Integer id = COUNT_TO_SPEC.getKey(spec);
    if (id != null) {
      navigator.setCheckedId(id);
    }
    return 0;
  }

  public void setDevice(Device device) {
    this.device.set(device);
    // New models replace the old ones, so per-item state such as highlight is lost; the grid
    // starts again at the new device's first page.
    this.pageOffset.set(0);
    this.pagedModels.set(createModels(device));
  }

  public void setChannels(List<VideoItemViewModel> channels) {
    channelModels.set(channels);

    // Keeps exactly one highlighted model when channels is not empty. The first highlighted one
    // stays, later ones are cleared, and if none is highlighted the first channel is. For example,
    // highlights false, true, true become false, true, false, and the second model is selected.
    VideoItemViewModel highlightedModel = null;
    if (channelModels.get().size() > 0) {
      for (VideoItemViewModel model : channels) {
        if (model.highlighted.get()) {
          if (highlightedModel != null) {
            model.highlighted.set(false);
          } else {
            highlightedModel = model;
          }
        }
      }
      if (highlightedModel == null) {
        highlightedModel = channels.get(0);
        highlightedModel.highlighted.set(true);
      }

      selectedItem.set(highlightedModel);
    } else {
      selectedItem.set(null);
    }
  }

  public WeakReference<RxPermissions> getCallbackRef() {
    return this.callbackRef;
  }

  public boolean isUnsupported() {
    return !DeviceTypeUtil.isSupported();
  }

  public void stopPlaying() {
    VideoItemViewModel playing = playingItem.get();
    if (playing != null) {
      playing.stopTalk();
      this.playingItem.set(null);
    }
  }

  public int onCountChanged(int count) {
    // count is looked up as a key of COUNT_TO_SPEC, that is, as a button id. A new spec starts
    // again at the first page and leaves single mode, while picking the current spec changes
    // nothing. The method always returns 0.
    RowColumn spec = COUNT_TO_SPEC.getValue(count);
    if (spec != null && !spec.equals(this.spec.get())) {
      this.spec.set(spec);
      this.pageOffset.set(0);
      this.selectedIndex.set(RecyclerView.NO_POSITION);
    }
    return 0;
  }

  public int selectPage(List<VideoItemViewModel> models, int offset, RowColumn spec) {
    if (models != null) {
      // Takes the models from offset up to offset plus the spec's area: offset 4 with area 4 gives
      // models 4 to 7. A null list leaves the channels as they are.
      List<VideoItemViewModel> page = CollectionUtils.sliceCopy(models, offset, offset + spec.area());
      setChannels(page);
    }
    return 0;
  }

  public void shareSelected(View view) {
    VideoItemViewModel item = selectedItem.get();
    if (item == null)
      return;
    // Opens PlaybackVideoFragment for the current device and the selected item's channel; nothing
    // happens when no item is selected.
    PlaybackVideoFragment.start(view.getContext(), device.get(), item.getChannel());
  }

  public void togglePlay(View view) {
    VideoItemViewModel playing = this.playingItem.get();
    VideoItemViewModel selected = this.selectedItem.get();
    // With nothing playing, the selected item becomes the playing one; with neither a playing nor
    // a selected item, the call does nothing.
    if (playing == null) {
      if (selected == null)   // 没有正在播放的也没有选择条目
        return;
      this.playingItem.set(playing = selected);
    }
    // Starting talk also shows the controls of every paged model. A call on an item whose talk is
    // active stops it and clears playingItem.
    if (!playing.isTalkActive()) {
      playing.startTalk(view.getContext());
      List<VideoItemViewModel> oldItems = pagedModels.get();
      if (oldItems != null) {
        for (VideoItemViewModel oldItem : oldItems) {
          oldItem.controlsVisible.set(true);
        }
      }
    }
    else {
      playing.stopTalk();
      this.playingItem.set(null);
    }
  }

  /**
   * Paging contract with two implementations, gridPaging and singlePaging. The active one is
   * published through pagingController.
   */
  public abstract static class PagingController extends BaseObservable {

    public abstract RowColumn currentSpec();

    public abstract boolean hasNext();

    public abstract boolean hasPrevious();

    public abstract void next();

    public abstract void previous();
  }
}
