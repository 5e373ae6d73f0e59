/*
 * Runs the mail verification-code step for registration or, in forget mode, for a password reset.
 * getCode requests a code, tracks its state in errorFlag, and on success starts a 60-second
 * countdown that blocks new requests. verifyCode checks the entered code and, when it passes,
 * opens PasswordActivity with the account and code and then finishes the current activity.
 * canRequestCode is derived from countdown, errorFlag and the two account fields. In forget mode
 * the mail address comes from accountConfirm, while account is sent as the name.
 */
package com.fentevik.motorcycle.ui.account;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableLong;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.tg.CheckCodeParams;
import com.fentevik.motorcycle.data.api.tg.GetCodeParams;
import com.fentevik.motorcycle.data.rx.SingleDisposableContainer;
import com.fentevik.motorcycle.ui.base.DefaultLayoutMode;

import app.util.AppUtils;
import app.util.ErrorMessages;
import app.util.LogUtil;
import app.util.RxErrorUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class SignInViewModel extends BaseObservable {

    /**
     * Code requests and code checks each pass their own container to disposePrevObservable, so the
     * two kinds never share one.
     */
    private SingleDisposableContainer loadingCode;
    private SingleDisposableContainer loadingCheck;
    private final Context appContext;
    /**
     * Weak, so a code check that finishes after the screen is gone does nothing and does not hold
     * the activity.
     */
    private final WeakReference<Activity> activityRef;
    /**
     * Set after the first code is sent, which switches the button text from get_code to
     * re_get_code.
     */
    private boolean codeSent = false;
    private boolean forgetMode;

    public final ObservableBoolean loading;
    public final ObservableField<String> account;
    public final ObservableField<String> accountConfirm;//账户confirm
    public final ObservableField<String> code;
    public final ObservableLong countdown;//倒计时
    public final ObservableBoolean canRequestCode;//是否可以请求验证码
    public final DefaultLayoutMode errorFlag;

    public SignInViewModel(Activity activity, String username, boolean forgetMode) {
        activityRef = new WeakReference<Activity>(activity);
        appContext = activity.getApplicationContext();
        this.account = new ObservableField<String>(username);
        this.accountConfirm = new ObservableField<String>(username);
        this.forgetMode = forgetMode;
        code = new ObservableField<String>("");
        countdown = new ObservableLong(0);
        errorFlag = new DefaultLayoutMode();
        loading = new ObservableBoolean(false);
        loadingCode = new SingleDisposableContainer();
        loadingCheck = new SingleDisposableContainer();

        // Recomputed when countdown, errorFlag, account or accountConfirm notify. It stays false
        // while errorFlag is loading or the countdown is above 0.
        canRequestCode = new ObservableBoolean(countdown, errorFlag, account, accountConfirm) {
            @Override
            public boolean get() {
                return !errorFlag.isLoading()
                        && countdown.get() <= 0
                        && isAccountValid();
            }
        };
    }

    public void clearAccountConfirm() {
        accountConfirm.set("");
    }

    public void clearAccount() {
        account.set("");
    }

    public CharSequence getCodeText() {
        // While counting down, the text shows the remaining seconds, for example 42, formatted
        // with f_countdown.
        if (countdown.get() > 0) {
            return appContext.getString(R.string.f_countdown, countdown.get());
        }
        return appContext.getString(codeSent ? R.string.re_get_code : R.string.get_code);
    }

    public boolean canSubmit() {
        // Not observable; it needs a valid account and a non-empty code.
        return isAccountValid() && code.get().length() != 0;
    }

    public void verifyCode(View view) {
        App.getComponent().getTgService()
                .checkMailCode(new CheckCodeParams(forgetMode ? accountConfirm.get() : account.get(),
                        account.get(), code.get()))
                .compose(RxErrorUtil.delayHalfSecond())
                .compose(RxErrorUtil.observableSchedulersTransformer())
                .compose(RxErrorUtil.applyLoadingIndicator(loading))
                .compose(RxErrorUtil.disposePrevObservable(loadingCheck))
                .subscribe(this::onCheckCodeSuccess, ErrorMessages::reportAndShowError);
    }

    public void getCode(View view){
        final String email = forgetMode ? accountConfirm.get() : account.get();
        requestCode(email, account.get(),AppUtils.getLanguage())
                .compose(RxErrorUtil.delayHalfSecond())
                .compose(RxErrorUtil.observableSchedulersTransformer())
                .compose(RxErrorUtil.applyStateTransformer(errorFlag))
                .compose(RxErrorUtil.disposePrevObservable(loadingCode))
                .subscribe(this::onCodeSent, ErrorMessages::reportAndShowError);
    }

    public boolean isForgetMode() {
        return forgetMode;
    }

    private void onCheckCodeSuccess(String token) {
        Activity activity = activityRef.get();
        // If the activity is already gone, nothing happens, not even the toast.
        if (activity != null) {
            LogUtil.showToastRes(appContext, R.string.mail_get_success);
            PasswordActivity.start(activity, account.get(), code.get(), forgetMode);
            activity.finish();
        }
    }


    private void onCodeSent(String s) {
        codeSent = true;
        LogUtil.showToastRes(appContext, R.string.get_code_success);

        // Emits 1 to 60 on the main thread, the first at once and then one each second.
        // remainingSeconds maps these to 59 down to 0, so the countdown shows 59 immediately and
        // reaches 0 after 59 seconds, when canRequestCode can turn true again.
        Observable.intervalRange(
                1L, 60L,
                0L, 1000L, TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread())
                .map(elapsedSeconds -> remainingSeconds(elapsedSeconds))
                .subscribe(this::setCountdown);
    }

    private static Long remainingSeconds(Long elapsedSeconds) {
        return 60L - elapsedSeconds;
    }

    private void setCountdown(Long countdown) {
        this.countdown.set(countdown);
    }

    private Observable<String> requestCode(String mail, String name,String local) {
        GetCodeParams params = new GetCodeParams(mail, name, local);
        // forgetMode selects the forgotten-password endpoint or the registration endpoint; both
        // take the same parameters.
        return forgetMode ? App.getComponent().getTgService().requestForgetPasswordCode(params) :
                App.getComponent().getTgService().requestRegisterMailCode(params);
    }

    private boolean isAccountValid() {
        // A valid account is non-empty and contains an '@', so "a@b" passes and "ab" fails; in
        // forget mode accountConfirm must also be non-empty.
        return account.get().length() > 0
                && account.get().indexOf('@') != -1
                && (!forgetMode || accountConfirm.get().length() > 0);
    }

}
