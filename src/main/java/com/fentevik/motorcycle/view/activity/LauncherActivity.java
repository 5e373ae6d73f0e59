/*
 * Shows a splash screen for the app's first screen in this process, with a cached advertisement
 * and a seconds countdown, and starts a request for a fresh advertisement. onCreate reads the ad
 * saved in preferences for the current language, loads its image and starts an Rx interval timer.
 * The timer's ticks, a tap on the countdown text or a failed image load call goToNextScreen, which
 * picks the next activity and finishes. The inner view model fetches the first advertisement row,
 * prefetches its image and saves it per language.
 */
package com.fentevik.motorcycle.view.activity;

import locator.ServiceLocator;

import flutter.FlutterBridge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import bridge.BridgeSources;

import io.reactivex.disposables.Disposable;
import app.util.AppUtils;
import app.util.ImagePrefetcher;
import app.util.LogUtil;
import app.util2.PicassoOfflineLoader;


import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.RowsWrapper;
import com.fentevik.motorcycle.data.api.tg.AdvertisingData;
import com.fentevik.motorcycle.data.pref.GlobalPrefManager;
import com.fentevik.motorcycle.data.pref.bean.AdInfoBean;
import com.fentevik.motorcycle.data.rx.ResultIsNullOnNoSuccessMaybeObserver;
import com.fentevik.motorcycle.databinding.LauncherBinding;
import com.fentevik.motorcycle.ui.account.LoginActivity;
import com.fentevik.motorcycle.ui.base.WebActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class LauncherActivity extends Activity implements View.OnClickListener {

    /**
     * Static, so it survives across activity instances in one process; only the first onCreate
     * shows the ad or the one-second wait, and later instances skip straight to the next screen.
     */
    private static boolean firstLaunch = true;

    private AdInfoBean adInfo;

    private LauncherBinding binding;

    private LauncherViewModel viewModel;

    private Disposable timerDisposable;

    /**
     * Every branch ends in finish(), including launch targets with no case here, and finish()
     * disposes the countdown so a pending tick cannot navigate again.
     */
    private void goToNextScreen() {
        GlobalPrefManager manager = App.getComponent().getGlobalPrefManager();
        switch (manager.getAppLaunchTarget()) {
            case TRACK:
                // Users with credentials go to the main screen; otherwise a first use shows the
                // introduction and any later use shows login.
                if (App.getComponent().getUserManager().getCurrentUser().hasCredentials()) {
                    MainActivity.launch(this);
                } else if (manager.isFirstUse()) {
                    IntroductionActivity.launch(this);
                } else {
                    LoginActivity.launch(this, null);
                }
                break;
            case BUS_FLUTTER:
                // The Flutter bridge starts only when the source emits it; the activity has
                // already finished by then, so start() receives a finishing activity.
                BridgeSources.of(ServiceLocator.get().resolve(FlutterBridge.class))
                        .subscribe(this::launchWithBridge);
                break;
        }
        finish();
    }

    private void launchWithBridge(FlutterBridge bridge) {
        bridge.start(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the locale manager so resources resolve in the user's chosen
        // language.
        super.attachBaseContext(App.getComponent().getLocaleManager().wrapContext(newBase));
    }

    @Override
    public void finish() {
        super.finish();
        // Disposed after super.finish() so every exit path, including the ad click and
        // goToNextScreen, stops the timer.
        AppUtils.close2(timerDisposable);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_advertis_show:
                // The ad image opens a web page only when the cached ad has a non-empty URL;
                // otherwise a tap does nothing and the countdown carries on.
                if (adInfo != null && !TextUtils.isEmpty(adInfo.getUrl())) {
                    WebActivity.start(this, adInfo.getTitle(), -1, adInfo.getUrl(), -1, true);
                    finish();
                }
                break;
            case R.id.tv_advertis_time:
                goToNextScreen();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered with the locale manager before super.onCreate.
        App.getComponent().getLocaleManager().registerActivity(this);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_launcher);
        viewModel = new LauncherViewModel();
        binding.setActivity(this);
        binding.setHandler(viewModel);


        // The fetch saves on the main thread after onCreate returns, so the ad read just below is
        // the one saved by an earlier launch.
        viewModel.fetchAd();

        long delay = 0L;
        boolean hasAd = false;
        adInfo = App.getComponent().getDefaultPrefManager().getAdInfo(AppUtils.getLanguage());
        if (firstLaunch) {
            if (adInfo != null) {
                hasAd = true;
                // The image request is built lazily by createAdImageRequest, which needs adInfo
                // set; a load failure skips the ad instead of showing a blank screen.
                PicassoOfflineLoader.loadPreferOffline(this::createAdImageRequest, binding.iconRight, new Callback() {
                    @Override
                    public void onSuccess() {
                        viewModel.adImageLoaded.set(true);
                    }

                    @Override
                    public void onError(Exception e) {
                        goToNextScreen();
                    }
                });
                // Duration is in seconds; elapsed time since app start is then subtracted so the
                // splash ends that long after process start, not after this activity opened.
                delay = adInfo.getDuration() * 1000;
            } else {
                delay = 1000;
            }
            delay -= SystemClock.elapsedRealtime() - App.getInstance().getStartTime();
        }
        LogUtil.logAppInfo("delay: %s", delay);
        // A non-positive delay (late first launch or any later launch) goes straight on. Example
        // with an ad: duration 3 s and 400 ms elapsed give delay 2600, so count 3 and firstDelay
        // 600; ticks fire at 600, 1600 and 2600 ms showing 2, 1, 0. Without an ad count stays 1
        // and the single tick fires after the whole delay.
        if (delay > 0) {
            long period = 1000;
            long firstDelay = delay;
            long count = 1;
            if (hasAd) {
                count = 1 + firstDelay / period;
                firstDelay = firstDelay % period;
            }

            // Seeds the displayed number with count before the first tick lowers it by one.
            viewModel.adCountdown.set((int) count);
            long finalCount = count;
            timerDisposable = Observable.intervalRange(
                    0, count, firstDelay, period, TimeUnit.MILLISECONDS
            )
                    .map((timer) -> remainingSeconds(finalCount, timer))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onCountdownTick);
        } else {
            goToNextScreen();
        }
        firstLaunch = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.close2(timerDisposable);
    }

    private RequestCreator createAdImageRequest() {
        return Picasso.get().load(adInfo.getImageUrl())
                .placeholder(R.color.white)
                .error(R.color.white);
    }

    private static Integer remainingSeconds(long adCount, Long timer) {
        // Turns the tick index into seconds left: with adCount 3 ticks 0, 1, 2 map to 2, 1, 0, so
        // the last tick always yields 0.
        return (int) (adCount - 1 - timer);
    }

    private void onCountdownTick(Integer t) {
        viewModel.adCountdown.set(t);
        // Zero is reached only on the final tick, which leaves the splash.
        if (t <= 0) {
            goToNextScreen();
        }
    }

    /**
     * Holds the bound countdown and image-loaded flags, and starts the ad request that refreshes
     * the cache for later launches.
     */
    public static class LauncherViewModel {
        public final ObservableInt adCountdown = new ObservableInt(0);
        private Context context = App.getComponent().getContext();
        public final ObservableBoolean adImageLoaded = new ObservableBoolean(false);

        public void fetchAd() {
            String language = AppUtils.getLanguage();
            // Takes only the first row of the response; an empty row list makes the Maybe complete
            // with no result. The image prefetch starts before switching to the main thread.
            App.getComponent().getTgService()
                    .getAdvertisingInfo(new AdvertisingData(0, language))
                    .map(RowsWrapper::getRows)
                    .flatMap(Observable::fromIterable)
                    .firstElement()
                    .map(AdInfoBean::new)
                    .doOnSuccess(LauncherViewModel::loadAdImage)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultIsNullOnNoSuccessMaybeObserver<AdInfoBean>() {
                        @Override
                        public void onResult(AdInfoBean result) {
                            // Saved under the language captured at fetch time, the same key
                            // onCreate reads with.
                            App.getComponent().getDefaultPrefManager().saveAdInfo(language, result);
                        }
                    });
        }

        private static void onAdImageSuccess() {
            LogUtil.logAppInfo("fetch ad img, success");
        }

        private static void onAdImageError(Throwable e) {
            LogUtil.logAppInfo("fetch ad img, error(%s)", e);
        }

        private static void loadAdImage(AdInfoBean it) {
            // Outcome is only logged; a failed prefetch does not stop the ad being saved.
            ImagePrefetcher.prefetchImage(Picasso.get(), it.getImageUrl())
                    .subscribe(LauncherViewModel::onAdImageSuccess, LauncherViewModel::onAdImageError);
        }
    }
}
