/*
 * Drives the login screen. It holds the bound account, password, remember-password switch and
 * loading flags, checks input, and runs either a password login or a third-party platform login.
 * Both paths produce a Pair of LoginApi and LoginResult that performLogin subscribes to.
 * performLogin raises loading for the life of the request and, on success, saves the login, logs
 * an analytics event and relaunches MainActivity. Errors from the request and from the save step
 * both reach ErrorMessages.reportAndShowError, and the server choice is kept as an index into
 * serverNames, stored through GlobalPrefManager.
 */
package com.fentevik.motorcycle.ui.account;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import cn.selrora.common.ui.base.RetainedHostFragment;
import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.User;
import com.fentevik.motorcycle.data.UserManager;
import com.fentevik.motorcycle.data.api.Api;
import com.fentevik.motorcycle.data.api.ApiException;
import com.fentevik.motorcycle.data.api.model.LoginResult;
import com.fentevik.motorcycle.data.api.tg.LoginApi;
import com.fentevik.motorcycle.data.pref.GlobalPrefManager;
import com.fentevik.motorcycle.databinding.ObservableViewModel;
import com.fentevik.motorcycle.ui.base.ThirdPartyApiType;
import com.fentevik.motorcycle.ui.base.ThirdPartyApis;
import com.fentevik.motorcycle.ui.base.ThirdPartyAuth;
import com.fentevik.motorcycle.ui.base.ThirdpartyInfo;
import com.fentevik.motorcycle.view.activity.MainActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import control.ControlViewModel;

import service.PlatformLoginApi;

import app.util.ErrorMessages;
import app.util.LogUtil;
import app.util.RxErrorUtil;

import app.util2.BundleBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.ObservableSource;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import auth.AuthConfig;

public class LoginViewModel extends ObservableViewModel implements TextView.OnEditorActionListener {
    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final ObservableBoolean progressShown = new ObservableBoolean(false);

    private UserManager userManager;
    private GlobalPrefManager prefManager;

    private Context context;
    private RetainedHostFragment navigator;
    public final ObservableField<String> account;
    public final ObservableField<String> password;
    public final ObservableBoolean privacyAgreed;
    public final List<String> serverNames;

    public LoginViewModel(Context context, RetainedHostFragment navigator, String defaultAccount) {
        userManager = App.getComponent().getUserManager();
        prefManager = App.getComponent().getGlobalPrefManager();
        this.context = context.getApplicationContext();
        this.navigator = navigator;

        User user = userManager.getCurrentUser();
        // A null defaultAccount falls back to the current user's username.
        this.account = new ObservableField<>(defaultAccount == null ? user.getUsername() : defaultAccount);
        // privacyAgreed acts as the remember-password switch here. Its initial value comes from
        // isRememberPassword, and changes go to onPrivacyChanged.
        this.privacyAgreed = new ObservableBoolean(prefManager.isRememberPassword());
        // The password field is prefilled from the current user whatever account was passed in.
        this.password = new ObservableField<>(user.getPassword());
        // Every change of privacyAgreed calls onPrivacyChanged, which stores the switch and clears
        // the saved password when it is off.
        RxErrorUtil.observeObservableValue(privacyAgreed).subscribe(this::onPrivacyChanged);

        // Index 0 is the v1 server name and index 1 the v2 name, matching getServerIndex and
        // onServerChanged.
        serverNames = Arrays.asList(
                this.context.getString(R.string.app_server_v1),
                this.context.getString(R.string.app_server_v2));
    }

    public boolean isV1Available() {
        // True only when V2 is enabled and the v2 key is non-empty; isV2Available is the mirror
        // case, V2 disabled with a non-empty v1 key.
        return Api.isV2Enabled() && !TextUtils.isEmpty(AuthConfig.Keys.v2Key());
    }

    public boolean isV2Available() {
        return !Api.isV2Enabled() && !TextUtils.isEmpty(AuthConfig.Keys.v1Key());
    }

    public void onRegisterClick(View v) {
        SignInActivity.start(v.getContext(), account.get(), false);
    }

    public void onForgetPasswordClick(View v) {
        SignInActivity.start(v.getContext(), account.get(), true);
    }

    public void onLoginClick(View view) {
        login();
    }

    public boolean onLongClick(View v) {
        ControlViewModel.show(v.getContext());
        return true;
    }

    public void onServerChanged(int index) {
        // Index 1 stores a V2 preference; any other index, 0 included, stores false before
        // property id 4 is notified.
        prefManager.setWantV2Server(index == 1);
        notifyPropertyChanged(4);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's Done action starts a login; returning false leaves the event
        // unconsumed so default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            login();
        }
        return false;
    }

    public void onLineLoginClick(View view) {
        loginWithPlatform(ThirdPartyApiType.LINE);
    }

    public void onWechatLoginClick(View view) {
        loginWithPlatform(ThirdPartyApiType.WECHAT);
    }

    private static void launchPlatformLogin(View view, PlatformLoginApi auth) {
        auth.start(view.getContext());
    }

    private static void onPlatformLoginRequested(View view, Boolean v) {
        // If ARouter finds no PlatformLoginApi provider, the Optional is empty and nothing starts.
        Optional.ofNullable((PlatformLoginApi) ARouter.getInstance().navigation(PlatformLoginApi.class))
                .ifPresent(loginApi -> {
                    launchPlatformLogin(view, loginApi);
                });
    }

    public void onPlatformAuthClick(View view) {
        // The platform login starts at once in doOnNext; the 3-second delay then keeps the stream
        // alive, with progressShown handled by applyLoadingIndicator, until it completes.
        Observable.just(true)
                .doOnNext(v -> onPlatformLoginRequested(view, v))
                .delay(3L, TimeUnit.SECONDS)
                .compose(RxErrorUtil.applyLoadingIndicator(progressShown))
                .subscribe();
    }

    private void onLoginStart(Disposable disposable) {
        loading.set(true);
    }

    private void onLoginEnd() {
        loading.set(false);
    }

    private void onLoginSuccess(String method, Pair<LoginApi, LoginResult> info) throws ApiException {
        // saveLogin must return true before analytics and MainActivity run. Otherwise the success
        // path ends with ApiException(CODE_ERROR_TOKEN).
        if (info.first.saveLogin(info.second)) {
            App.getComponent().getAnalytics().logEvent("login",
                    new BundleBuilder().putString("method", method).getBundle());
            MainActivity.relaunchWithLanguageFlag(context, false);
        } else {
            throw new ApiException(ApiException.CODE_ERROR_TOKEN);
        }
    }

    private Disposable performLogin(String method, Observable<Pair<LoginApi, LoginResult>> apiObservable) {
        // loading goes true on subscribe and back to false in doFinally, whether the login
        // succeeds, fails or is disposed. RxJava routes an exception thrown by onLoginSuccess,
        // such as the ApiException for a failed save, to the error consumer.
        return apiObservable.doOnSubscribe(this::onLoginStart)
                .doFinally(this::onLoginEnd)
                .subscribe(r -> onLoginSuccess(method, r), ErrorMessages::reportAndShowError);
    }

    private ObservableConverter<Pair<LoginApi, LoginResult>, Disposable> createLoginFlow(String method) {
        // Used with Observable.as so that each login chain ends in performLogin with its own
        // analytics method name.
        return (v -> performLogin(method, v));
    }

    private void loginWithPlatform(ThirdPartyApiType type) {
        // The third-party auth result is turned into a LoginApi login, and the method logged is
        // the enum name, for example LINE or WECHAT.
        ThirdPartyAuth.login(ThirdPartyApis.getApi(type), navigator).flatMap(LoginViewModel::loginByPlatform)
                .as(createLoginFlow(type.name()));
    }

    public void login() {
        // Leading and trailing spaces are trimmed from the account, so "  " counts as empty; the
        // password is used exactly as typed.
        String username = account.get().trim();
        String pwd = password.get();
        if (TextUtils.isEmpty(username)) {
            LogUtil.showToastRes(context, R.string.login_username_cannt_empty);
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            LogUtil.showToastRes(context, R.string.login_password_cannt_empty);
            return;
        }
        // The same LoginApi instance is paired with its result so that onLoginSuccess can call
        // saveLogin on it.
        final LoginApi api = new LoginApi(username, pwd);
        // Adds the half-second delay and the scheduler transformer before pairing; the platform
        // path in loginByPlatform skips the delay.
        api.login()
                .compose(RxErrorUtil.delayHalfSecond())
                .compose(RxErrorUtil.observableSchedulersTransformer())
                .map(r -> toLoginPair(api, r))
                .as(createLoginFlow("password"));
    }

    public int getServerIndex() {
        // Maps the stored V2 preference back to a serverNames index: true gives 1, false gives 0.
        return prefManager.isWantV2Server() ? 1 : 0;
    }

    private static Pair<LoginApi, LoginResult> toLoginPair(LoginApi api, LoginResult result) {
        return Pair.create(api, result);
    }

    private static Pair<LoginApi, LoginResult> toLoginPairFromApi(LoginApi api, LoginResult result) {
        return Pair.create(api, result);
    }

    private static ObservableSource<Pair<LoginApi, LoginResult>> loginByPlatform(ThirdpartyInfo info) {
        final LoginApi api = new LoginApi(info);
        return api.login()
                .compose(RxErrorUtil.observableSchedulersTransformer())
                .map(r -> toLoginPairFromApi(api, r));
    }

    private void onPrivacyChanged(Integer v) {
        // Reads the switch directly rather than the emitted value; turning it off clears the saved
        // password before the preference is written.
        boolean rememberPwd = privacyAgreed.get();
        if (!rememberPwd) {
            userManager.clearPassword();
        }

        prefManager.setRememberPassword(rememberPwd);
    }
}
