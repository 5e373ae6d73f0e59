/*
 * Live video screen for a device's channels, hosted by VideoGrayContainerActivity and started with
 * the device in ReportArgs arguments. onCreateView builds a VideoGridViewModel from the device, a
 * five-button split selector and an RxPermissions, binds it and the fragment as presenter, and
 * subscribes to its fields. viewModel.isTablet works as the fullscreen switch: orientation changes
 * set it, back press clears it, and updateLayoutRatio then stretches or ratio-sizes multiVideoView
 * and switches system UI and orientation through the static setFullscreen, which
 * PlaybackVideoFragment also uses. The filter menu opens CarListActivity with request code 1, and
 * its result switches the device both here and in an activity-scoped QuickTraceViewModel.
 */
package com.fentevik.motorcycle.ui.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.OnRebindCallback;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import cn.selrora.common.ui.base.BaseFragment;
import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.DeviceFeature;
import com.fentevik.motorcycle.databinding.CheckedButtonGroup;
import com.fentevik.motorcycle.databinding.VideoMainBinding;
import com.fentevik.motorcycle.ui.base.container.BackHandler;
import com.fentevik.motorcycle.ui.base.container.VideoGrayContainerActivity;
import com.fentevik.motorcycle.ui.trace.QuickTraceViewModel;
import com.fentevik.motorcycle.view.activity.CarListActivity;
import com.fentevik.motorcycle.widget.ActionBarPlus;
import com.fentevik.motorcycle.widget.CheckedImageView;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

import com.tbruyelle.rxpermissions2.RxPermissions;

import app.report.ReportArgs;

import app.util.RxErrorUtil;

import app.util2.AndroidUtils;
import app.util2.ViewModelProviderFactories;

public class RealtimeVideoFragment extends BaseFragment implements BackHandler {

    private VideoMainBinding binding;
    private VideoGridViewModel viewModel;
    private RxPermissions playerManager;
    /**
     * Built once in setupTransitions and reused for every animated rebind.
     */
    private Transition transition;
    /**
     * Set when isTablet or multiSelectMode changes and cleared by the next onPreBind, so only the
     * rebind that follows such a change is animated.
     */
    private boolean layoutPending = false;

    /**
     * Called when the system UI visibility of multiVideoView changes. If the system bars come back
     * (the fullscreen flag is cleared) while isTablet is still true, the immersive flags are set
     * again. Outside that mode the change is left alone.
     */
    private void applySystemUiFlags(int visible) {
        // 根据播放器界面变化进行调整
        boolean fullscreen = (visible & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0;
        if (!fullscreen && viewModel.isTablet.get()) {
            // immersive sticky, fullscreen, hidden navigation
            binding.multiVideoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * In fullscreen (isTablet true), the bottom is pinned to the parent (PARENT_ID, 0) and the
     * aspect ratio is dropped, so the view fills the screen. Otherwise the bottom constraint is
     * unset (-1) and the height comes from the multi_video_view_ratio string. requestLayout is
     * needed because the layout params are changed in place.
     */
    private void updateLayoutRatio(Integer o) {
        boolean isTablet = viewModel.isTablet.get();
        ActionBarPlus.setDefaultShadow(binding.toolbar, !isTablet);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.multiVideoView.getLayoutParams();
        lp.bottomToBottom = isTablet ? 0 : -1;
        lp.dimensionRatio = isTablet ? null : getString(R.string.multi_video_view_ratio);
        binding.multiVideoView.requestLayout();
        setFullscreen(getActivity(), binding.multiVideoView, isTablet);
    }

    private void updateTitle(Device device) {
        Activity activity = getActivity();
        // getActivity can be null once the fragment is detached. The title is then skipped instead
        // of throwing.
        if (activity != null) {
            activity.setTitle(device.getDisplayName());
        }
    }

    /**
     * Only records that a layout change is due. The animation itself starts in the rebind callback
     * set up in setupTransitions.
     */
    private void markPendingRefresh(Integer o1) {
        layoutPending = true;
    }

    /**
     * Turns the immersive and hide-navigation flags on or clears all flags, then changes
     * orientation only when it disagrees with the mode. Fullscreen in portrait asks for sensor
     * landscape, and windowed in landscape asks for sensor portrait. In every other case the
     * current orientation request is kept.
     */
    public static void setFullscreen(Activity activity, View view, boolean fullscreen) {
        view.setSystemUiVisibility(fullscreen ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : 0);
        boolean isLandscape = AndroidUtils.isLandscape(activity);
        if (fullscreen && !isLandscape) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        if (!fullscreen && isLandscape) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Maps a tri-state to the view. null is treated as 0, and 0 is neither checked nor activated.
     * 1 is checked only, and 2 is both checked and activated. Any value of 3 or more is checked
     * but not activated.
     */
    public static void bindCheckedState(CheckedImageView v, Integer state) {
        if (state == null) state = 0;
        v.setChecked(state >= 1);
        v.setActivated(state == 2);
    }

    /**
     * Built in onCreateView with the keys "1", "4" and "9", each mapped to TRUE. hasIndex and
     * hasKey read it.
     */
    private Map<String, Boolean> selectionMap;

    private static Pair<String, Boolean> createSelectionEntry(String name) {
        return new Pair<>(name, Boolean.TRUE);
    }

    /**
     * Back press leaves fullscreen first, then closes the panel, one step per press. It returns
     * false only when neither is active, so the host can then close the screen.
     */
    @Override
    public boolean handleBackPress() {
        if (viewModel.isTablet.get()) {
            viewModel.isTablet.set(false);
            return true;
        }
        if (viewModel.isPanelShown.get()) {
            viewModel.isPanelShown.set(false);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the CarListActivity launch in onOptionsItemSelected. A result
        // without a "device" extra is ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Device device = data.getParcelableExtra("device");
            if (device != null) {
                viewModel.setDevice(device);
                if (traceViewModel == null) {
                    // The view model is scoped to the activity. If the activity already holds a
                    // QuickTraceViewModel, that instance is returned and createTraceViewModel is
                    // not called. Either way, switchDevice then moves it to the chosen device.
                    traceViewModel = new ViewModelProvider(requireActivity(),
                            ViewModelProviderFactories.createFactory(this::createTraceViewModel)).get(QuickTraceViewModel.class);
                }
                traceViewModel.switchDevice(device);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape sets isTablet and portrait clears it, which drives updateLayoutRatio and the
        // transition flag.
        viewModel.isTablet.set(AndroidUtils.isLandscape(getContext()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.report, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video, container, false);
        // Splits "1 4 9" into three keys, each paired with TRUE by createSelectionEntry.
        selectionMap = ArraysKt.associate("1 4 9".split(" "),
                (Function1<String, Pair<String, Boolean>>) RealtimeVideoFragment::createSelectionEntry);
        FragmentActivity activity = getActivity();
        playerManager = new RxPermissions(activity);
        Context context = getContext();
        Device device = ReportArgs.getDevice(getArguments());
        // The five split buttons form one checked group, which the view model receives.
        CheckedButtonGroup group = new CheckedButtonGroup(new CompoundButton[]{
                binding.radioSplit1, binding.radioSplit2, binding.radioSplit4, binding.radioSplit9,
                binding.radioSplit16});
        // The view model has to exist before the binding and the subscriptions below read it.
        viewModel = new VideoGridViewModel(context, device, group, playerManager);
        // The tab layout follows the pager's pages.
        binding.tabLayout.setupWithViewPager(binding.viewPagerLayout);
        binding.setVideoViewModel(viewModel);
        binding.setVideoPresenter(this);
        // Lets applySystemUiFlags bring back immersive mode whenever the system bars reappear
        // during fullscreen.
        binding.multiVideoView.setOnSystemUiVisibilityChangeListener(this::applySystemUiFlags);
        // 根据平板/手机模式情况，调整布局
        RxErrorUtil.observeObservableWith(viewModel.isTablet, true).subscribe(this::updateLayoutRatio);
        // 根据设备变化，调整界面
        RxErrorUtil.observeFieldWith(viewModel.device, true)
                .as(RxErrorUtil.autoDispose(getViewLifecycleOwner(), Lifecycle.Event.ON_DESTROY))
                .subscribe(this::updateTitle);
        // Runs after the view model is set, because the merged observables read its isTablet and
        // multiSelectMode fields.
        setupTransitions();
        // multiVideoView follows the view lifecycle, so it sees the destroy of this view instance.
        getViewLifecycleOwner().getLifecycle().addObserver(binding.multiVideoView);
        return binding.getRoot();
    }

    private void setupTransitions() {
        // The fullscreen control bar slides from the bottom, the play button from the top, and the
        // previous and next images from the left and right.
        transition = new TransitionSet()
                .addTransition(new Slide(Gravity.BOTTOM).addTarget(binding.videoControlFullscreen.llRoot))
                .addTransition(new Slide(Gravity.TOP).addTarget(binding.videoControlFullscreen.ivPlay))
                .addTransition(new Slide(Gravity.LEFT).addTarget(binding.previousImage))
                .addTransition(new Slide(Gravity.RIGHT).addTarget(binding.nextImage));
        // A change to either field only marks the layout as pending. The subscription ends at the
        // view's ON_DESTROY.
        io.reactivex.Observable.merge(RxErrorUtil.observeObservableValue(viewModel.isTablet), RxErrorUtil.observeObservableValue(viewModel.multiSelectMode))
                .as(RxErrorUtil.autoDispose(getViewLifecycleOwner(), Lifecycle.Event.ON_DESTROY))
                .subscribe(this::markPendingRefresh);
        // onPreBind runs before the binding applies pending changes, so a delayed transition
        // started here animates those changes. Returning true lets the rebind go ahead, and the
        // flag is cleared so later rebinds are not animated.
        binding.addOnRebindCallback(new OnRebindCallback() {
            @Override
            public boolean onPreBind(ViewDataBinding binding) {
                if (layoutPending) {
                    layoutPending = false;
                    TransitionManager.beginDelayedTransition(RealtimeVideoFragment.this.binding.fullscreenContainer, transition);
                }
                return true;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Playback is stopped with the view, because the view model outlives nothing here but
        // still holds the players.
        viewModel.stopPlaying();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the device list filtered to video-capable devices. Its result comes back under
        // request code 1.
        if (item.getItemId() == R.id.action_filter_condition) {
            CarListActivity.startForResult(this, DeviceFeature.of(DeviceFeature.FEATURE_VIDEO), 1);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static void start(Context context, Device device) {
        VideoGrayContainerActivity.Companion.launchWithArguments(context, R.string.title_realtime_video, RealtimeVideoFragment.class, ReportArgs.newArguments(device));
    }


    private QuickTraceViewModel traceViewModel;

    /**
     * Used only when the activity has no QuickTraceViewModel yet. It seeds the new one with the
     * current value of viewModel.device.
     */
    private QuickTraceViewModel createTraceViewModel() {
        return new QuickTraceViewModel(viewModel.device.get());
    }

    /**
     * Compares against the map's size, which is 3: sequences 0 to 2 give true and 3 gives false.
     */
    public boolean hasIndex(int sequence) {
        return sequence < selectionMap.size();
    }

    /**
     * True only for keys present in the map. "4" gives true, and "2" gives false.
     */
    public boolean hasKey(String id) {
        return selectionMap.get(id) != null;
    }

    public VideoGridViewModel getViewModel() {
        return viewModel;
    }
}
