/*
 * OkHttp interceptor that recovers from two server errors raised as ApiException further down the
 * chain. For code 1001 it logs the current user in again, either with the stored username and
 * password or by refreshing a third-party token, and then repeats the request once. For the
 * invalid-organization code it reloads the organization list and posts a message to the main
 * handler, but still rethrows. The synchronized blocks on the interceptor instance serialize
 * recovery across concurrent requests, and a snapshot taken before entering the lock lets a thread
 * skip work another thread has already done.
 */
package com.fentevik.motorcycle.data.api;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.User;
import com.fentevik.motorcycle.data.UserManager;
import com.fentevik.motorcycle.data.api.model.CarTreeData;
import com.fentevik.motorcycle.data.api.model.LoginResult;
import com.fentevik.motorcycle.data.api.model.OrgData;
import com.fentevik.motorcycle.data.api.tg.LoginApi;
import com.fentevik.motorcycle.ui.base.ThirdPartyApis;
import com.fentevik.motorcycle.ui.base.ThirdPartyAuth;
import com.fentevik.motorcycle.ui.base.ThirdpartyInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import java.io.IOException;
import java.util.List;

import auth.AuthException;

import app.util.LogUtil;
import app.util.RxErrorUtil;

import okhttp3.Interceptor;

public class AutoLoginInterceptor implements Interceptor {

    private Context mContext;

    public AutoLoginInterceptor(Context context) {
        mContext = context;
    }

    @Override public okhttp3.Response intercept(Chain chain) throws IOException {
        try {
            // Only ApiException is caught; other IOExceptions pass straight to the caller.
            return chain.proceed(chain.request());
        } catch (ApiException e) {
            UserManager userMgr = App.getComponent().getUserManager();
            boolean needToRetry = false;
            if (e.getCode() == 1001) {
                // Retry if another thread already changed the user, otherwise log in again first
                final User user = userMgr.getCurrentUser();
                // The user is read both before and inside the lock. If the user changed in
                // between, another thread has already logged in again, so the request is retried
                // without a second login.
                synchronized (this) {
                    final User now = userMgr.getCurrentUser();
                    if (!now.equals(user)) {
                        needToRetry = true;
                    } else {
                        needToRetry = tryAutoLogin(now);
                    }
                }
                if (needToRetry) {
                    // This retry is not caught, so a second failure propagates to the caller
                    // instead of looping.
                    return chain.proceed(chain.request());
                }
            } else if (e.getCode() == TgService.CODE_INVALID_ORG
                    && userMgr.getCurrentUser().hasCredentials()) {
                // Reload the organization list unless another thread already did so
                final List<OrgData> orgList = userMgr.getCurrentUser().getOrgList();
                synchronized (this) {
                    // Reference comparison: if another thread has replaced the list since the
                    // snapshot, the references differ and the reload is skipped.
                    if (userMgr.getCurrentUser().getOrgList() == orgList) {
                        try {
                            final List<OrgData> newOrgList = App.getComponent()
                                                                .getTgService()
                                                                .getOrganizationsAsync()
                                                                .execute()
                                                                .body();
                            if (newOrgList != null
                                    && userMgr.getCurrentUser().hasCredentials()) {
                                userMgr.setOrgList(newOrgList);
                                // Sends message 10000 with the current organization name as its
                                // obj.
                                Message.obtain(App.getComponent().getMainHandler(),
                                               10000,
                                               userMgr.getCurrentUser().getOrgName()).sendToTarget();
                            }
                        } catch (Throwable ex) {
                            // Reload failures are only printed; the original ApiException is still
                            // thrown below.
                            ex.printStackTrace();
                        }
                    }
                }
            }
            // Reached whenever no retry happened, including after a successful organization
            // reload, so the caller sees the failure of the first attempt.
            throw e;
        }
    }

    private static LoginApi createLoginApi(ThirdpartyInfo info) {
        return new LoginApi(info);
    }

    private static Pair pairLoginApiWithResult(LoginApi api, LoginResult result) {
        return Pair.create(api, result);
    }

    private static ObservableSource observeLoginPair(LoginApi loginApi) {
        return loginApi.login().map(res -> pairLoginApiWithResult(loginApi, res));
    }

    /**
     * Returns true only when a new login was saved and the follow-up car tree request returned a
     * response. Every other path returns false, which makes the interceptor rethrow.
     */
    private boolean tryAutoLogin(User user) {
        String username = user.getUsername();
        String password = user.getPassword();
        ThirdpartyInfo info = user.getThirdpartyInfo();
        // Without a complete username and password pair and without third-party info, there is
        // nothing to log in with.
        if ((TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) && info == null) {
            return false;
        }
        Pair pair = null;
        try {
            // Blocks until login finishes. The third-party branch refreshes the token on the main
            // thread, moves to the io scheduler and wraps the result in a LoginApi. Either branch
            // then runs login and pairs that LoginApi with its LoginResult, so saveLogin is called
            // on the same instance.
            pair = (Pair) RxErrorUtil.getOrThrow((info != null
                    ? ThirdPartyAuth
                            .refreshToken(ThirdPartyApis.getApi(info.getApiType()), info.getResult())
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(Schedulers.io())
                            .map(res -> createLoginApi(res))
                    : Observable.just(new LoginApi(username, password))).flatMap(api -> observeLoginPair(api)));
        } catch (ApiException e) {
            // These two login errors send message 1000 to the main handler; any other login error
            // just leaves pair null.
            if (e.getCode() == TgService.CODE_USERNAME_OR_PASSWORD_ERR
                    || e.getCode() == TgService.CODE_ACCOUNT_LOGIN_TOO_MUCH) {
                App.getComponent().getMainHandler().sendEmptyMessage(1000);
            }
        } catch (AuthException e) {
            // An AuthException with code 998 sends the same message 1000.
            if (e.getCode() == 998) {
                App.getComponent().getMainHandler().sendEmptyMessage(1000);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // saveLogin must return true before the car tree is fetched; false counts as a failed
        // login.
        if (pair != null && ((LoginApi) pair.first).saveLogin((LoginResult) pair.second)) {
            Response<CarTreeData> carTreeDataResponse = null;
            try {
                carTreeDataResponse = App.getComponent().getTgService().getCarTreeCall().execute();
            } catch (ApiException ex) {
                // An ApiException on the car tree request also sends message 1000 and is logged,
                // and the method then returns false.
                App.getComponent()
                   .getMainHandler()
                   .sendEmptyMessage(1000);
                LogUtil.logAppInfo("\u81ea\u52a8\u767b\u5f55\u6210\u529f\u540e, \u8bf7\u6c42car\u5931\u8d25(%s), \u76f4\u63a5\u9000\u51fa\u767b\u5f55, \u7701\u4e8b...",
                                   ex.toString());
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // Any returned Response object counts as success; only an exception leaves it null.
            return carTreeDataResponse != null;
        }
        return false;
    }

}
