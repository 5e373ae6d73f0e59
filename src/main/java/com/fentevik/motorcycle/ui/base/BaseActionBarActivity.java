/*
 * Activity base that owns an ActionBarPlus: it is created in onCreate, set up in onPostCreate and
 * given each title change. The translucent status bar choice must be made before onCreate.
 */
package com.fentevik.motorcycle.ui.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import app.util.WindowInsetsUtil;

import app.util2.Assertions;

import cn.selrora.common.ui.base.BaseActivity;

import com.fentevik.motorcycle.widget.ActionBarPlus;

public class BaseActionBarActivity extends BaseActivity {

    private ActionBarPlus actionBar;
    private boolean statusBarTranslucent = true;
    private boolean statusBarInitialized = false;

    protected void setTitleBackground(Drawable drawable) {
        actionBar.setTitleBackground(drawable);
    }

    public void setStatusBarTranslucent(boolean statusBarTranslucent) {
        // A call made after onCreate has applied the translucent setup fails this check.
        Assertions.check(!statusBarInitialized, "必须在onCreate(Bundle)之前调用");
        this.statusBarTranslucent = statusBarTranslucent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (statusBarTranslucent) {
            // The flag is set only on the translucent path, so after
            // setStatusBarTranslucent(false) a later call still passes the check.
            statusBarInitialized = true;
            WindowInsetsUtil.setLightNavigationBar(getWindow());
        }

        actionBar = new ActionBarPlus(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Runs before super.onPostCreate and relies on actionBar having been created in onCreate.
        actionBar.setup();

        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);

        this.actionBar.setTitle(title);
    }

}
