package service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The platform sign-in that a module may offer through ARouter; the login screen starts it when
 * one is registered.
 */
public interface PlatformLoginApi extends IProvider {
    void start(Context context);
}
