/*
 * Runs the settings screen: each row opens a settings screen or dialog, plus version display,
 * update checking and logout. Logout calls the remote service, turns any error into a plain
 * message so the flow always reaches the success handler, and drives a non-cancelable progress
 * dialog through the loggingOut flag. The update manager supplies the new-version flag bound into
 * the layout and decides whether the update button shows the dialog or starts a check.
 */
package com.fentevik.motorcycle.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import app.util.ErrorMessages;
import app.util.LogUtil;
import app.util.RxErrorUtil;
import app.util2.AndroidUtils;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.UpdateManager;
import com.fentevik.motorcycle.databinding.SettingBinding;
import com.fentevik.motorcycle.ui.base.BaseActionBarActivity;
import com.fentevik.motorcycle.ui.base.ProgressDialogBindingHelper;
import com.fentevik.motorcycle.ui.base.WebActivity;
import com.fentevik.motorcycle.ui.setting.ClearCacheSettingActivity;
import com.fentevik.motorcycle.ui.setting.SettingGuideActivity;
import com.fentevik.motorcycle.ui.setting.SettingLoginActivity;
import com.fentevik.motorcycle.ui.setting.SettingMapActivity;

import control.ControlViewModel;

import settings.AboutSettings;
import settings.LanguageSettings;
import settings.MessageSettings;
import settings.VideoSettings;

public class SettingActivity extends BaseActionBarActivity implements View.OnClickListener {

    /**
     * Raised and lowered by the loading transformer during logout; the progress dialog set up in
     * onCreate follows it.
     */
    private ObservableBoolean loggingOut = new ObservableBoolean(false);

    private SettingBinding binding;

    private UpdateManager updateManager;

    private void logout() {
        App.getComponent().getTgService()
                .logout()
                .onErrorReturn(SettingActivity::logoutErrorMessage)
                .compose(RxErrorUtil.observableSchedulersTransformer())
                .compose(RxErrorUtil.applyLoadingIndicator(loggingOut))
                .subscribe(SettingActivity::onLogoutSuccess, ErrorMessages::showError);
    }

    private static String logoutErrorMessage(Throwable e) {
        LogUtil.logTrace("logout error: %s, continue...", e);
        // logout on remote site encounter an error, we just continue.
        return e.getMessage() != null ? e.getMessage() : "";
    }

    private static void onLogoutSuccess(String message) {
        // The message text is ignored; the rest of logout is handed to the app's main handler as
        // message 1000.
        App.getComponent().getMainHandler().sendEmptyMessage(1000);
    }

    public CharSequence getVersionText() {
        // For example a version name of 2.3.1 shows as "V2.3.1".
        return "V" + AndroidUtils.getVersionName(asContext());
    }

    public boolean onVersionLongClick(View view) {
        ControlViewModel.toggleDebug(asContext());
        // Returning true consumes the long press so no click follows it.
        return true;
    }

    public void onCheckUpdateClick(View view) {
        // Comparing with Boolean.TRUE also covers a null value, which goes to a fresh check; a
        // known new version shows its dialog.
        if (updateManager.getHasNewVersion().getValue() == Boolean.TRUE) {
            updateManager.showUpdateDialogIfNeeded(false);
        } else {
            updateManager.checkUpdate(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_language:
                LanguageSettings.show(this);
                break;
            case R.id.setting_login_safety:
                startActivity(new Intent(SettingActivity.this, SettingLoginActivity.class));
                break;
            case R.id.setting_video:
                VideoSettings.INSTANCE.open(asContext());
                break;
            case R.id.setting_map:
                startActivity(new Intent(this, SettingMapActivity.class));
                break;
            case R.id.setting_message:
                MessageSettings.show(asContext());
                break;
            case R.id.setting_guide:
                startActivity(new Intent(SettingActivity.this, SettingGuideActivity.class));
                break;
            case R.id.setting_clear:
                ClearCacheSettingActivity.start(asContext());
                break;
            case R.id.setting_about:
                AboutSettings.show(this);
                break;
            case R.id.setting_version:
                WebActivity.startWithResIds(this, R.string.setting_versions_introduce, R.string.url_version);
                break;
            case R.id.main_account_exit: {
                logout();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_my_setting);
        updateManager = App.getComponent().getUpdateManager();
        binding = DataBindingUtil.setContentView(this, R.layout.main_setting);
        binding.setClickListener(this);
        // The layout calls getVersionText and the click and long-click handlers through this
        // binding.
        binding.setActivity(this);
        new ProgressDialogBindingHelper(asContext())
                .setLifecycleOwner(asLifecycleOwner())
                .setCancelable(false)
                .bindLoading(loggingOut);
        // Binding the LiveData lets the layout react when the update manager learns of a new
        // version.
        binding.setFlagLiveData(updateManager.getHasNewVersion());
        updateManager.showInfoDialog(this, true);
    }
}
