/*
 * Hosts the main screen: a toolbar whose home button toggles a navigation drawer, a main fragment
 * declared in the layout, and drawer entries leading to cars, messages, journeys, fences,
 * settings, help and the organisation profile. Message counts from the fragment's view model drive
 * two red-dot badges, on the home icon and on the message menu item. Intents carrying a device or
 * a refresh flag are applied to the fragment's view model when delivered to a running instance,
 * and a language-change relaunch clears the task and reapplies the locale in onCreate. The
 * organisation header is filled on creation and again on every restart.
 */
package com.fentevik.motorcycle.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.util.DeviceTypeUtil;
import app.util2.AndroidUtils;
import app.util2.DpUtil;
import app.util2.WindowExtKt;

import cn.selrora.tracker.R;

import com.google.android.material.navigation.NavigationView;
import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.Api;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.ui.device.DeviceToggleListener;
import com.fentevik.motorcycle.data.api.model.MessagesData;
import com.fentevik.motorcycle.data.api.model.OrgData;
import com.fentevik.motorcycle.ui.alarm.AlarmFragment;
import com.fentevik.motorcycle.ui.base.BaseActionBarActivity;
import com.fentevik.motorcycle.ui.base.WebActivity;
import com.fentevik.motorcycle.ui.base.WebAppActivity;
import com.fentevik.motorcycle.ui.fence.ManageFenceActivity;
import com.fentevik.motorcycle.ui.personalinfo.PersonalInfoActivity;
import com.fentevik.motorcycle.ui.trace.TraceActivity;
import com.fentevik.motorcycle.ui.video.MediaTabsFragment;
import com.fentevik.motorcycle.view.fragment.MainFragment;
import com.fentevik.motorcycle.widget.drawable.RedDotDrawable;
import com.squareup.picasso.Picasso;

import guide.GuideViewModel;

import java.util.Collections;

import com.tbruyelle.rxpermissions2.RxPermissions;

import logging.LogForest;

import help.HelpUrls;

public class MainActivity extends BaseActionBarActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, DeviceToggleListener {

    private RxPermissions activityHelper;

    private DrawerLayout drawerLayout;

    private RedDotDrawable carRedDot, messageRedDot;

    private MainFragment mainFragment;

    private ImageView avatarImage;

    private TextView orgNameText;

    /**
     * A device picked in a car's device sheet (SlaveDeviceListFragment) is shown on the map and
     * its trace screen opens, as a one-device car's card does.
     */
    @Override
    public void onDeviceToggled(Device device, boolean toSlave) {
        // Selection goes through the fragment's view model before the trace screen opens.
        mainFragment.getViewModel().selectDevice(device);
        TraceActivity.start2(this, device, false);
    }

    public static void launch(Context context) {
        launchForDevice(context, null, false);
    }

    public static void launchForDevice(Context context, Device device, boolean forceRefresh) {
        // These extras are read in onNewIntent when the intent reaches an existing instance; a
        // null device is simply stored as a null extra.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("device", device);
        intent.putExtra("force_refresh", forceRefresh);
        context.startActivity(intent);
    }

    public static void relaunchAfterLanguageChange(Context context) {
        // Passes false, so onCreate of the relaunched activity does not reapply the locale.
        relaunchWithLanguageFlag(context, false);
    }

    public static void relaunchWithLanguageFlag(Context context, boolean shouldUpdateLanguage) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("lang_change", shouldUpdateLanguage);
        // CLEAR_TASK with NEW_TASK drops every activity in the task and starts this one fresh, so
        // all screens are rebuilt.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Called at the end of onCreate, once the layout has created the fragment and its view.
     */
    private void setupMainFragment() {
        mainFragment = (MainFragment) getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        //noinspection ConstantConditions
        mainFragment.getViewModel().messages.observe(mainFragment, this::updateRedDots);
    }

    private void updateRedDots(MessagesData messages) {
        int count = messages.getCount();
        // Both badges show the same total from getCount().
        carRedDot.setCount(count);
        messageRedDot.setCount(count);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.nav_my_car:
                CarListActivity.start(this);
                break;
            case R.id.nav_message: {
                if (mainFragment != null) {
                    MessagesData messages = mainFragment.getViewModel().messages.getValue();
                    int listType;
                    // List type 2 is chosen only when nothing has expired and at least one
                    // maintenance item exists; for example expire 0 and maintain 3 give 2, while
                    // expire 1 and maintain 3, or no data yet, give 1.
                    if (messages != null && messages.getExpireCount() == 0 && messages.getMaintainCount() > 0) {
                        listType = 2;
                    } else {
                        listType = 1;
                    }
                    AlarmFragment.open(asContext(), listType);
                }
            }
            break;
            case R.id.nav_my_journey: {
                // Prefers the fragment's first device; without one, a repository with devices
                // opens the journey screen with null, and no devices at all leads to binding a
                // car.
                if (mainFragment != null && mainFragment.getFirstDevice() != null) {
                    JourneyActivity.start(this, mainFragment.getFirstDevice());
                } else {
                    if (App.getComponent().getDevicesRepository().hasDevices()) {
                        JourneyActivity.start(this, null);
                    } else {
                        BindingCarActivity.start(this);
                    }
                }
                break;
            }
            case R.id.nav_fence_manage:
                startActivity(new Intent(this, ManageFenceActivity.class));
                break;
            case R.id.nav_settings:
                intent = new Intent(this, SettingActivity.class);
                startActivity(intent);
                break;
        }
        // The drawer closes after any item, including ids with no case, and returning true marks
        // the item as selected.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // exclude the start-side half of the screen top from system gestures
        int left;
        if (AndroidUtils.isRtl(this)) {
            // Example: on a 1080 px wide screen the rect spans 0–540 in left-to-right layouts and
            // 540–1080 in right-to-left ones. Its height is 200 dp capped at half the screen
            // height, so at density 3 on a 2340 px screen it is min(600, 1170) = 600 px.
            left = displayMetrics.widthPixels / 2;
        } else {
            left = 0;
        }
        int right = left + (displayMetrics.widthPixels / 2);
        Rect exclusionRect = new Rect(left, 0, right, Math.min((int) DpUtil.dpToPx(this, 200.0F), displayMetrics.heightPixels / 2));
        WindowExtKt.setGestureExclusionRects(getWindow(), Collections.singletonList(exclusionRect));
    }

    @Override
    public void onBackPressed() {
        // An open drawer absorbs the first back press instead of leaving the activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.feedback_layout:
                FeedBarkActivity.start(this);
                break;
            case R.id.help_center_layout:
                WebAppActivity.openPage(this, "/help", HelpUrls.getHelpUrl(), R.string.title_help_center);
                break;
            case R.id.file_layout:
                MediaTabsFragment.start(asContext());
                break;
            case R.id.help_layout:
                WebActivity.startWithResIds(this, R.string.main_faq, R.string.url_help);
                break;
            case R.id.user_name:
            case R.id.imageView:
                // The avatar and the organisation name share one action: the guide flow when the
                // v2 API is on, otherwise the personal info screen.
                if (Api.isV2Enabled()) {
                    GuideViewModel.INSTANCE.start(this);
                } else {
                    PersonalInfoActivity.start(this);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitleBackground(ContextCompat.getDrawable(this, R.drawable.logo_title));

        // Two separate drawables so each badge is drawn on its own icon, the home button and the
        // message menu item.
        carRedDot = new RedDotDrawable(asContext());
        messageRedDot = new RedDotDrawable(asContext());

        //noinspection ConstantConditions
        getSupportActionBar().setHomeAsUpIndicator(
                carRedDot.createIcon(asContext(), R.drawable.ic_action_person));

        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.getMenu()
                .findItem(R.id.nav_message)
                .setIcon(messageRedDot.createIcon(asContext(), R.drawable.ic_menu_message));
        navigationView.setNavigationItemSelectedListener(this);
        View headerView = navigationView.getHeaderView(0);
        // Header views must be assigned before updateOrgHeader, which loads into and labels them.
        avatarImage = headerView.findViewById(R.id.imageView);
        orgNameText = headerView.findViewById(R.id.user_name);
        updateOrgHeader();
        // Created during onCreate and handed to the helper registry a few lines below.
        activityHelper = new RxPermissions(this);

        boolean shouldSetLanguage = getIntent().getBooleanExtra("lang_change", false);
        if (shouldSetLanguage) {
            // Only the language-change relaunch path sets this extra to true.
            App.getComponent().getLocaleHelper().applyLocale();
        }
        App.getComponent().getUpdateManager().showInfoDialog(this, true);
        App.getComponent().helperRegistry().register(activityHelper);

        updateHelpMenuVisibility();
        setupMainFragment();
    }

    private void updateHelpMenuVisibility() {
        //noinspection ConstantConditions
        if (DeviceTypeUtil.isTablet()) {
            // Tablets hide feedback and FAQ help; phones hide the help centre entry instead.
            findViewById(R.id.feedback_layout).setVisibility(View.GONE);
            findViewById(R.id.help_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.help_center_layout).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogForest.shared.debug("MainActivity.onNewIntent(%s)", intent);
        // A missing device extra yields null and leaves the selection unchanged; the refresh
        // reloads devices from index 0.
        Device device = intent.getParcelableExtra("device");
        boolean forceRefresh = intent.getBooleanExtra("force_refresh", false);
        if (mainFragment != null) {
            if (device != null) {
                mainFragment.getViewModel().selectDevice(device);
            }
            if (forceRefresh) {
                mainFragment.getViewModel().loadDevices(0);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button doubles as the drawer toggle; other items fall through to the base
        // class.
        if (item.getItemId() == android.R.id.home) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                drawerLayout.openDrawer(GravityCompat.START);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void updateOrgHeader() {
        OrgData orgData = App.getComponent().getUserManager().getCurrentUser().getCurrentOrg();
        // A null avatar is replaced by the literal "error" before URL resolution; the launcher
        // icon serves as both placeholder and error image.
        Picasso.get()
                .load(Api.resolveUrl(orgData.getAvatar() != null ? orgData.getAvatar() : "error"))
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher).into(avatarImage);
        // Falls back to the organisation name when the nickname is null or empty.
        orgNameText.setText(!TextUtils.isEmpty(orgData.getNickname())
                ? orgData.getNickname() : orgData.getName());
        orgNameText.setOnClickListener(this);
        orgNameText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0,
                Api.isV2Enabled() ? R.drawable.ico_org_switch : 0,
                0);
        avatarImage.setOnClickListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the header each time the activity comes back from stopped, so profile or
        // organisation changes made in other screens appear.
        updateOrgHeader();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; the update manager decides whether a check is due.
        App.getComponent().getUpdateManager().checkUpdateIfDue();
    }
}
