/*
 * Logs a user in against the service and saves the outcome. login() picks a request in
 * loginRequest (WeChat, LINE, or account name with hashed password), each sending the map from
 * commonParams. loginWithDevices then adds the list from getOrganizationsWithToken, but only when
 * the V2 API is enabled and a date code can be derived. The caller passes the LoginResult to
 * saveLogin, which stores the account and rebuilds display formats. Credentials and third-party
 * info are fixed at construction and read by both steps.
 */
package com.fentevik.motorcycle.data.api.tg;

import android.content.Context;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.Api;
import com.fentevik.motorcycle.data.api.model.LoginResult;
import com.fentevik.motorcycle.data.api.model.UserData;
import com.fentevik.motorcycle.ui.base.ThirdpartyInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import okio.ByteString;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import auth.AuthProvider;

import app.util.AppUtils;

import app.util2.LocaleUtils;
import app.util2.AndroidUtils;
import app.util2.DateUtils;
import app.util2.CryptoUtils;

/**
 * 登录接口。
 */
public class LoginApi
{
    private static final String OS_ANDROID = "android";

    private final String username;
    private final String password;
    private final ThirdpartyInfo thirdpartyInfo;

    /**
     * Taken from the app component when the object is built; commonParams reads its resources and
     * version name on every request.
     */
    private Context mContext = App.getComponent().getContext();

    public LoginApi(String username, String password)
    {
        this(username, password, null);
    }

    public LoginApi(String username, String password, ThirdpartyInfo info)
    {
        this.username = username;
        this.password = password;
        this.thirdpartyInfo = info;
    }

    /**
     * Third-party sign-in has no account credentials, so empty strings are kept here and later
     * handed to the user manager by saveLogin.
     */
    public LoginApi(ThirdpartyInfo info)
    {
        this("", "", info);
    }


    /**
     * 执行登录请求，并在需要时获取关联设备。
     */
    public Observable<LoginResult> login()
    {
        // Subscribers get a LoginResult only after the login call and, when made, the device call
        // have both emitted; an error in either ends the stream.
        return loginRequest().flatMap(LoginApi::loginWithDevices);
    }

    public boolean saveLogin(LoginResult result)
    {
        // A null result is rejected with false before any user data is read.
        if (result == null) {
            return false;
        }

        // The same date code as in loginWithDevices is derived from the user's token and time; a
        // null code saves nothing and returns false.
        String token = CryptoUtils.generateCodeForDate(result.getUser().getToken(), result.getUser().getTime());
        if (token != null) {
            // The account is saved before the formats are rebuilt, so they already see the new
            // login's units.
            App.getComponent().getUserManager().login(token, username, password, thirdpartyInfo, result);
            App.getComponent().getDisplayFormatter().resetFormats(
                    App.getComponent().getContext().getResources().getConfiguration());

            return true;
        } else {
            return false;
        }
    }

    private Observable<UserData> loginRequest()
    {
        // Only WECHAT and LINE have dedicated requests; a null info or any other api type falls
        // through to the account login.
        if (thirdpartyInfo != null) {
            switch (thirdpartyInfo.getApiType()) {
                case WECHAT:
                    return wechatLogin(thirdpartyInfo.getResult());
                case LINE:
                    return lineLogin(thirdpartyInfo.getResult());
                default:
                    break;
            }
        }
        return accountLogin();
    }

    private Observable<UserData> lineLogin(AuthProvider.AuthResult result)
    {
        return App.getComponent().getTgService().loginByLine(result.getAccessToken(), commonParams());
    }

    private Observable<UserData> accountLogin()
    {
        return App.getComponent().getTgService().loginByAccount(username, encryptPassword(password), commonParams());
    }

    private Observable<UserData> wechatLogin(AuthProvider.AuthResult result)
    {
        return App.getComponent().getTgService().loginByWechat(result.getUserId(), result.getAccessToken(), commonParams());
    }

    private static ObservableSource loginWithDevices(UserData data)
    {
        if (!Api.isV2Enabled()) {
            return Observable.just(new LoginResult(data));
        }

        // Without a code the device call cannot be made, so the user data is wrapped alone, as
        // when V2 is disabled.
        String code = CryptoUtils.generateCodeForDate(data.getToken(), data.getTime());

        if (code == null) {
            return Observable.just(new LoginResult(data));
        }

        return App.getComponent().getTgService().getOrganizationsWithToken(data.getUid(), code).map((list) -> buildLoginResult(data, list));
    }

    private static LoginResult buildLoginResult(UserData userData, List targetedDevices)
    {
        return new LoginResult(userData, targetedDevices);
    }

    /**
     * The password is digested (MD5) and sent as hex, never as plain text.
     */
    public static String encryptPassword(String password)
    {
        // okio hashes the password's UTF-8 bytes and renders the 16-byte digest as 32 lowercase
        // hex characters.
        return ByteString.encodeUtf8(password).md5().hex();
    }

    private Map<String, String> commonParams()
    {
        // Built anew on every call; locale is added only under the V2 API, and the same flag
        // selects how DateUtils formats the timezone offset.
        HashMap<String, String> map = new HashMap<>();
        map.put("lang", AppUtils.getLanguage());
        if (Api.isV2Enabled()) {
            map.put("locale", LocaleUtils.getLocale(mContext.getResources().getConfiguration()).toLanguageTag());
        }
        map.put("time", "__replace_to_real_time__");
        map.put("os", OS_ANDROID);
        map.put("appver", AndroidUtils.getVersionName(mContext));
        map.put("timezone", DateUtils.timeZoneOffset(Api.isV2Enabled()));
        map.put("osver", String.valueOf(android.os.Build.VERSION.RELEASE));

        return map;
    }
}
