/*
 * Video playback screen for one device channel, shown inside VideoContainerActivity and launched
 * by start with the device and channel id in its arguments. onCreateView inflates the binding and
 * snapshots a windowed and a fullscreen ConstraintSet. onActivityCreated then builds the
 * VideoPlaybackViewModel, puts it and the fragment (as presenter) into the binding, and subscribes
 * to its fields. viewModel.dataReady works as the fullscreen switch: orientation changes set it,
 * back press clears it, and each change swaps the constraint set and the system UI. A day picked
 * in CalendarActivity goes to viewModel.selectedDay, and the options menu lists the device's
 * channels to set viewModel.channel.
 */
package com.fentevik.motorcycle.ui.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.model.Channel;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.databinding.VideoPlaybackBinding;
import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.ui.base.ViewModelBaseActivity;
import com.fentevik.motorcycle.ui.base.ViewModelFactorySetter;
import com.fentevik.motorcycle.ui.base.container.BackHandler;
import com.fentevik.motorcycle.ui.base.container.VideoContainerActivity;
import com.fentevik.motorcycle.view.activity.CalendarActivity;
import com.fentevik.motorcycle.widget.ActionBarPlus;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.tbruyelle.rxpermissions2.RxPermissions;

import app.util.LogUtil;
import app.util.RxErrorUtil;

import app.util2.AndroidUtils;
import app.util2.BundleBuilder;
import app.util2.BundleUtils;
import app.util2.ViewModelProviderFactories;

/**
 * 视频回放界面
 */
public class PlaybackVideoFragment extends ViewModelBaseActivity implements BackHandler {

    private VideoPlaybackViewModel viewModel;
    private VideoPlaybackBinding binding;
    /**
     * Built for the host activity and handed to the view model only through a WeakReference, so
     * the view model holds no strong reference to it.
     */
    private RxPermissions playerManager;
    /**
     * windowedConstraints records the layout as inflated. fullscreenConstraints comes from
     * video_playback_fragment_fullscreen. Both are filled in onCreateView, before any subscription
     * can call updateFullscreen.
     */
    private ConstraintSet windowedConstraints;
    private ConstraintSet fullscreenConstraints;

    /**
     * Takes the flag from viewModel.dataReady. When it is true, the toolbar shadow is removed, the
     * fullscreen constraints are applied to rootLayout, and the shared setFullscreen hides the
     * system bars and asks for landscape. When it is false, all of this is reversed.
     */
    private void updateFullscreen(Integer fullscreen) {
        boolean fs = viewModel.dataReady.get();
        ActionBarPlus.setDefaultShadow(binding.toolbar, !fs);
        ConstraintSet set = fs ? fullscreenConstraints : windowedConstraints;
        set.applyTo(binding.rootLayout);
        RealtimeVideoFragment.setFullscreen(getActivity(), binding.rootLayout, fs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        playerManager = new RxPermissions(getActivity());
        // This must run before the ViewModelProvider lookup below, which reads the
        // viewModelFactory field. The factory builds the view model from the app component's
        // TgService and DisplayFormatter.
        ViewModelFactorySetter.setViewModelFactory(this, ViewModelProviderFactories.createFactory(() -> VideoPlaybackViewModelFactory
                .provideViewModel(App.getComponent()::getTgService, App.getComponent()::getDisplayFormatter)));
        // ViewModelProvider returns the instance already stored for this fragment if there is one,
        // yet init runs on every call. A missing device argument gives null, and a missing channel
        // gives 0.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(VideoPlaybackViewModel.class).init(
                BundleUtils.getValueOrDefault(getArguments(), ARG_DEVICE, null),
                BundleUtils.getValueOrDefault(getArguments(), ARG_CHANNEL, 0).intValue(),
                new WeakReference<>(playerManager));
        // binding is set in onCreateView, which the fragment lifecycle runs before
        // onActivityCreated, so it is non-null here.
        binding.setViewModel(viewModel);
        binding.setPresenter(this);
        // multiVideoView follows the view lifecycle, not the fragment's, so it sees the destroy of
        // each view instance.
        getViewLifecycleOwner().getLifecycle().addObserver(binding.multiVideoView);
        // Applies the layout for every dataReady change. The subscription is disposed at the view
        // lifecycle's ON_DESTROY, so it never touches a destroyed binding.
        RxErrorUtil.observeObservableWith(viewModel.dataReady, true).as(RxErrorUtil.autoDispose(getViewLifecycleOwner(), Lifecycle.Event.ON_DESTROY))
                .subscribe(this::updateFullscreen);
        // On each change the loading layout and the landscape panel root slide from the bottom,
        // and the play button slides from the top.
        Transition transition = new TransitionSet()
                .addTransition(new Slide(Gravity.BOTTOM).addTarget(binding.loadingLayout).addTarget(binding.landscapePanel.llRoot))
                .addTransition(new Slide(Gravity.TOP).addTarget(binding.landscapePanel.ivPlay));
        // On every controlsShown change, a delayed transition starts on rootLayout, so the
        // visibility changes the binding then applies are animated instead of jumping.
        RxErrorUtil.observeAllChanges(binding, viewModel.controlsShown).as(RxErrorUtil.autoDispose(getViewLifecycleOwner(), Lifecycle.Event.ON_DESTROY))
                .subscribe(o -> TransitionManager.beginDelayedTransition(binding.rootLayout, transition));
    }

    /**
     * Argument keys shared by start, which writes them, and onActivityCreated, which reads them
     * back.
     */
    private static final String ARG_DEVICE = "device";
    private static final String ARG_CHANNEL = "channelId";

    public static void start(Context context, Device device, int channelId) {
        VideoContainerActivity.Companion.launchWithArguments(context, R.string.title_playback, PlaybackVideoFragment.class, new BundleBuilder()
                .putParcelable(ARG_DEVICE, device)
                .putInt(ARG_CHANNEL, channelId).getBundle());
    }

    @Override
    public boolean handleBackPress() {
        // The first back press only leaves fullscreen and is consumed. A second press returns
        // false, so the host can close the screen.
        if (viewModel.dataReady.get()) {
            viewModel.dataReady.set(false);
            return true;
        }
        return false;
    }

    public void openCalendar(View view) {
        // Request code 1 must match the check in onActivityResult.
        CalendarActivity.startFromFragment(this, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 1 is handled here. The "date" extra is read as a Date
        // and wrapped in a Calendar for viewModel.selectedDay. Every other result goes to super.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            Date date = (Date) data.getSerializableExtra("date");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            viewModel.selectedDay.set(calendar);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Fullscreen follows orientation: landscape sets dataReady and portrait clears it, which
        // re-runs updateFullscreen.
        viewModel.dataReady.set(AndroidUtils.isLandscape(getContext()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.playback, menu);
        MenuItem channelItem = menu.findItem(R.id.action_switch_channel);
        Menu subMenu = channelItem.getSubMenu();
        // If the switch-channel item has no submenu, a warning is logged and the menu stays
        // without channel entries.
        if (subMenu == null) {
            LogUtil.logWarning("VideoPlaybackFragment", "没有子菜单...");
            return;
        }
        List<Channel> values = viewModel.getDevice().getChannels();
        for (int i = 0; i < values.size(); i++) {
            Channel channel = values.get(i);
            // Every channel item gets group 111 and item id 0, so only its order carries the
            // channel's list index. For channels [A, B], B is added with order 1.
            subMenu.add(111, 0, i, channel.getName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.video_playback_fragment, container, false);
        windowedConstraints = new ConstraintSet();
        // This has to be cloned straight after inflation, so it holds the windowed layout before
        // any fullscreen set is applied.
        windowedConstraints.clone(binding.rootLayout);
        fullscreenConstraints = new ConstraintSet();
        fullscreenConstraints.clone(getContext(), R.layout.video_playback_fragment_fullscreen);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items are identified by group 111, and the order is the channel index. Picking the entry
        // with order 1 reads getChannels().get(1) and stores that channel's id in
        // viewModel.channel.
        if (item.getGroupId() == 111) {
            int index = item.getOrder();
            viewModel.channel.set(viewModel.getDevice().getChannels().get(index).getId());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
