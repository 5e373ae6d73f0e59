/*
 * Holds the new-password form and submits it. Once the typed password passes the printable-ASCII
 * check, it is encrypted and sent either as a password reset or as a mail registration, as chosen
 * by forgetMode. Success shows a toast and opens LoginActivity with the username, and failures go
 * to ErrorMessages.reportAndShowError.
 */
package com.fentevik.motorcycle.ui.account;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.tg.LoginApi;
import com.fentevik.motorcycle.data.api.tg.SignInParams;
import com.fentevik.motorcycle.data.rx.SingleDisposableContainer;

import app.util.ErrorMessages;
import app.util.LogUtil;
import app.util.RxErrorUtil;

import io.reactivex.Observable;

import java.util.regex.Pattern;

public class PasswordViewModel {
    /**
     * At least six characters, each printable ASCII from space to tilde; "abc 12" matches, while
     * "abc12" and any string with an accented letter do not.
     */
    private static final Pattern PASSWORD_PATTERN =
            Pattern.compile("^[\\x20-\\x7e]{6,}$");

    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final ObservableField<String> password;
    public final ObservableBoolean canSubmit;

    private String username;
    private String code;
    private boolean forgetMode;

    private SingleDisposableContainer disposables;

    public PasswordViewModel(String username, String code, boolean forgetMode) {
        this.username = username;
        this.code = code;
        this.forgetMode = forgetMode;
        password = new ObservableField<>("");
        disposables = new SingleDisposableContainer();

        // Recomputed whenever password notifies. It checks length only, so a six-character
        // password with other characters can still enable submit and is then rejected by onSubmit.
        canSubmit = new ObservableBoolean(password) {
            @Override
            public boolean get() {
                return password.get().length() >= 6;
            }
        };
    }

    private void onResetSuccess(Context context, String username) {
        LogUtil.showToastRes(context,
                forgetMode ? R.string.password_re_success : R.string.login_success);
        // Opens login with the username given to the constructor.
        LoginActivity.launch(context, this.username);
    }

    public void onSubmit(View view) {
        final Context context = view.getContext();
        final String pass = password.get();
        if (!PASSWORD_PATTERN.matcher(pass).matches()) {
            LogUtil.showToastRes(context, R.string.password_contain_illegal_char);
            return;
        }

        // Reads the field again for the request; the chain adds a half-second delay, the
        // schedulers, the loading flag and disposePrevObservable with the shared container.
        requestSignIn(username, code, password.get())
                .compose(RxErrorUtil.delayHalfSecond())
                .compose(RxErrorUtil.observableSchedulersTransformer())
                .compose(RxErrorUtil.applyLoadingIndicator(loading))
                .compose(RxErrorUtil.disposePrevObservable(disposables))
                .subscribe(username -> onResetSuccess(context, username),
                        ErrorMessages::reportAndShowError);
    }

    private Observable<String> requestSignIn(String username, String code, String password) {
        // The username fills the first two parameters, and only the encrypted form of the password
        // is sent.
        SignInParams params = new SignInParams(username, username, code, LoginApi.encryptPassword(password));
        return forgetMode ?
                App.getComponent().getTgService().resetPasswordByMail(params) :
                App.getComponent().getTgService().registerByMail(params);
    }
}
