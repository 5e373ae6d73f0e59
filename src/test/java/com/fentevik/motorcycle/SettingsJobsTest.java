/*
 * Each test starts the server and logs in as demo through the login screen, then drives a
 * settings-related screen and checks the effect in the app's preferences, in the server's store or
 * in the next intent the app started. Activities the app starts are only recorded, so the tests
 * take the intent with nextStarted and build the screen with open, which also checks its type.
 * Dialogs are reached through ShadowDialog.getLatestDialog and their list items clicked by
 * position. After each test the server is stopped and Picasso's singleton cleared, so the next
 * test's application can set it again.
 */
package com.fentevik.motorcycle;

import static com.fentevik.motorcycle.JobsSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;

import com.fentevik.motorcycle.data.FileDownloadManager;
import com.fentevik.motorcycle.data.UpdateManager;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.pref.GlobalPrefManager;
import com.fentevik.motorcycle.databinding.FeedBarkBinding;
import com.fentevik.motorcycle.databinding.PersonalInfoBinding;
import com.fentevik.motorcycle.databinding.SettingMapBinding;
import com.fentevik.motorcycle.ui.base.MapFactory;
import com.fentevik.motorcycle.ui.base.WebActivity;
import com.fentevik.motorcycle.ui.base.WebAppActivity;
import com.fentevik.motorcycle.ui.personalinfo.PersonalInfoActivity;
import com.fentevik.motorcycle.ui.setting.ClearCacheSettingActivity;
import com.fentevik.motorcycle.ui.setting.SettingGuideActivity;
import com.fentevik.motorcycle.ui.setting.SettingMapActivity;
import com.fentevik.motorcycle.view.activity.FeedBarkActivity;
import com.fentevik.motorcycle.view.activity.LauncherActivity;
import com.fentevik.motorcycle.view.activity.MainActivity;
import com.fentevik.motorcycle.view.activity.SettingActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import app.util.AppUtils;
import app.webapp.WebAppInterface;
import cn.selrora.tracker.R;
import guide.GuideViewModel;
import guide.OrgListActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** The settings screens, the organisation switch, feedback, personal info, the web app page, app update. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Holds the running server; its store is read to check what the app's requests wrote.
     */
    private final JobsSupport app = new JobsSupport();

    @Before
    public void start() throws Exception {
        app.start();
        // loginResult gives null unless the login started MainActivity, so a failed login fails
        // the setup here.
        assertNotNull(loginResult("demo", "demo123"));
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /**
     * Builds a fresh settings screen, presses the row and opens the screen it started, after
     * checking that it is the expected type.
     */
    private static <T extends android.app.Activity> T fromSettings(int row, Class<T> screen) throws Exception {
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(row).performClick();
        return open(screen, nextStarted(2000));
    }

    @Test
    public void mapPlatformClusteringAndRefreshIntervalAreSaved() throws Exception {
        GlobalPrefManager pref = App.getComponent().getGlobalPrefManager();
        // The platform that is not the current one is taken, so the switch changes the map
        // whatever the start state.
        MapFactory.MapPlatform other = MapFactory.getPlatform() == MapFactory.MapPlatform.GOOGLE
                ? MapFactory.MapPlatform.BAIDU : MapFactory.MapPlatform.GOOGLE;
        // The clustering setting is read first, so the test checks that it flipped rather than a
        // fixed value.
        boolean clustered = pref.isClusterEnable();
        SettingMapActivity screen = fromSettings(R.id.setting_map, SettingMapActivity.class);
        SettingMapBinding map = binding(screen);
        screen.findViewById(other == MapFactory.MapPlatform.BAIDU ? R.id.ll_baidu_map : R.id.ll_google_map).performClick();
        ((ViewGroup) map.getRoot()).getChildAt(4).performClick();
        ((ViewGroup) map.getRoot()).getChildAt(6).performClick();
        // The latest dialog is the interval list opened by the root's child at index 6.
        android.app.AlertDialog intervals = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Item 3 of the list is the 60-second interval checked at the end.
        shadowOf(intervals.getListView()).performItemClick(3);
        // Confirming from the menu starts MainActivity anew with the chosen map.
        shadowOf(screen).clickMenuItem(R.id.fence_map_change_ok);
        MainActivity main = open(MainActivity.class, nextStarted(3000));
        // A view whose class is from the chosen map SDK's package shows the map was swapped.
        String sdk = other == MapFactory.MapPlatform.BAIDU ? "com.baidu.mapapi.map." : "com.google.android.gms.maps.";
        assertNotNull(find(main.getWindow().getDecorView(), v -> v.getClass().getName().startsWith(sdk)));
        assertEquals(!clustered, pref.isClusterEnable());
        assertEquals(60, pref.getDeviceStateRefreshIntervalSecond());
    }

    @Test
    public void clearingTheCacheEmptiesTheFoldersAndShowsZero() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With the storage shown as mounted, getExternalCacheDir gives a folder to write in.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 4096 bytes here and 2048 in the external cache sum to 6144, the size the screen should
        // show.
        Files.write(new File(context.getCacheDir(), "tiles.bin").toPath(), new byte[4096]);
        Files.write(new File(context.getExternalCacheDir(), "video.bin").toPath(), new byte[2048]);
        ClearCacheSettingActivity screen = fromSettings(R.id.setting_clear, ClearCacheSettingActivity.class);
        // Gives the screen time to count the folders before its text is read.
        idle(500);
        ViewGroup root = (ViewGroup) binding(screen).getRoot();
        assertEquals(AppUtils.formatFileSize(6144), ((TextView) root.getChildAt(1)).getText().toString());
        // The first child opens the confirm dialog.
        root.getChildAt(0).performClick();
        idle(300);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1000);
        assertFalse(new File(context.getCacheDir(), "tiles.bin").exists());
        assertFalse(new File(context.getExternalCacheDir(), "video.bin").exists());
        // After clearing, the shown size is the app's format of zero bytes.
        assertEquals(AppUtils.formatFileSize(0), ((TextView) root.getChildAt(1)).getText().toString());
    }

    @Test
    public void feedbackWithItsTagsReachesTheServer() throws Exception {
        FeedBarkActivity screen = Robolectric.buildActivity(FeedBarkActivity.class).setup().get();
        FeedBarkBinding feedback = binding(screen);
        ((ViewGroup) feedback.tagLayout).getChildAt(1).performClick();
        // The text is set directly on the field, not typed key by key.
        type(feedback.editText, "The map is slow");
        feedback.button.performClick();
        idle(1500);
        assertEquals("The map is slow", app.server.store().rows("feedback").get(0).get("suggest").getAsString());
        // The tag at index 1 is sent as sugtype "2".
        assertEquals("2", app.server.store().rows("feedback").get(0).get("sugtype").getAsString());
    }

    @Test
    public void switchingOrganisationReloadsItsDevices() throws Exception {
        JsonObject bay = new JsonObject();
        // A new group g5 in organisation o2, with no parent group.
        bay.addProperty("gid", "g5");
        bay.addProperty("parentid", "");
        bay.addProperty("title", "Service bay");
        bay.addProperty("organize_id", "o2");
        app.server.store().add("groups", bay);
        // Moving the third device under g5 makes it the only device of organisation o2.
        app.server.store().first("cars", "devid", "860000000000003").addProperty("parentid", "g5");
        // Starting the guide with a main screen makes the app start the organisation list.
        GuideViewModel.INSTANCE.start(Robolectric.buildActivity(MainActivity.class).setup().get());
        OrgListActivity orgs = open(OrgListActivity.class, nextStarted(2000));
        // The list of organisations loads from the server before a row is searched.
        idle(1500);
        ((View) withText(orgs.getWindow().getDecorView(), "Service").getParent()).performClick();
        open(MainActivity.class, nextStarted(3000));
        List<Device> devices = App.getComponent().getDevicesRepository().fetchDevices().blockingFirst();
        // Only one device after the switch shows that the list was reloaded for the new
        // organisation.
        assertEquals(1, devices.size());
        assertEquals("Delivery Van", devices.get(0).getName());
    }

    @Test
    public void theGuidePageOpensItsAddressInTheWebScreen() throws Exception {
        SettingGuideActivity guide = fromSettings(R.id.setting_guide, SettingGuideActivity.class);
        // a finger on the row's label
        tap(withText(guide.getWindow().getDecorView(), R.string.setting_guide_car));
        // The guide row's tap starts the web screen with the guide's address.
        WebActivity page = open(WebActivity.class, nextStarted(2000));
        WebView web = web(page);
        // The loaded address and the title both come from the app's resources.
        assertEquals(page.getString(R.string.url_guide_car), shadowOf(web).getLastLoadedUrl());
        assertEquals(page.getString(R.string.setting_guide_car), page.getTitle().toString());
    }

    @Test
    public void theHelpPageOpensItsShippedPage() throws Exception {
        // The help row of the main screen starts the web screen with a local page.
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.help_layout).performClick();
        WebActivity page = open(WebActivity.class, nextStarted(2000));
        String url = shadowOf(web(page)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:///android_asset/"));
        byte[] html = okio.Okio.buffer(okio.Okio.source(page.getAssets().open(url.substring(22)))).readByteArray();
        // The page's title tag must equal the app's FAQ text, which ties the asset to the help
        // entry.
        assertTrue(new String(html, "UTF-8").contains("<title>" + page.getString(R.string.main_faq) + "</title>"));
    }

    @Test
    public void videoAndMessageChoicesAreSaved() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_video).performClick();
        // Item 3 of the video list sets the auto-close delay to 10 minutes.
        shadowOf(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(3);
        assertEquals(10, App.getComponent().getGlobalPrefManager().getVideoAutoCloseDelayMinute());
        // Read before the press, so the test checks that the alarm setting flipped.
        boolean receiving = App.getComponent().getUserPrefManager().getReceiveAlarm();
        settings.findViewById(R.id.setting_message).performClick();
        // The message dialog needs the looper to run before it is the latest dialog.
        idle(200);
        shadowOf(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        assertEquals(!receiving, App.getComponent().getUserPrefManager().getReceiveAlarm());
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedAndItsPageOpened() throws Exception {
        JsonObject update = app.server.store().get("app_update").getAsJsonObject();
        update.addProperty("version", "2.0.0");
        // Both the version and the lowest version are set to 2.0.0 in the store's update record.
        update.addProperty("lowest_version", "2.0.0");
        update.addProperty("store_url", "https://tracker.test/app");
        update.addProperty("version_description", "Faster maps");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The version row is found by the version text the settings screen shows.
        withText(settings.getWindow().getDecorView(), settings.getVersionText().toString()).performClick();
        // The update check goes to the server before the dialog appears.
        idle(1500);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Faster maps", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button starts a view intent for the store address.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent page = nextStarted(1000);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://tracker.test/app", page.getDataString());
    }

    @Test
    public void aChosenLanguageIsSavedAndTheTextsChange() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_language).performClick();
        // Item 1 of the language list is saved as zh-CN.
        shadowOf(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        // Changing the language starts MainActivity again.
        assertEquals(MainActivity.class.getName(), nextStarted(1000).getComponent().getClassName());
        assertEquals("zh-CN", settings.getSharedPreferences("global_pref", 0).getString("language", null));
        // A fresh settings screen reads its title in the saved language.
        assertEquals("设置", Robolectric.buildActivity(SettingActivity.class).setup().get().getTitle().toString());
    }

    @Test
    public void theSavedLanguageAppliesAfterARestart() throws Exception {
        // The language is written straight into the preferences, and the launcher applies it when
        // it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("global_pref", 0).edit().putString("language", "th").commit();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertEquals("การตั้งค่า", Robolectric.buildActivity(SettingActivity.class).setup().get().getTitle().toString());
    }

    @Test
    public void aChangedNicknameAndAnUploadedAvatarReachTheServer() throws Exception {
        // setWantV2Server(false) is set before the main screen is built.
        App.getComponent().getGlobalPrefManager().setWantV2Server(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.imageView).performClick();
        PersonalInfoActivity screen = open(PersonalInfoActivity.class, nextStarted(2000));
        PersonalInfoBinding info = binding(screen);
        // relativeFirst opens the nickname dialog.
        info.relativeFirst.performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's first EditText takes the new nickname.
        type(find(dialog.getWindow().getDecorView(), EditText.class::isInstance), "Rider Joe");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1000);
        info.rootLayout.performClick();
        // The avatar is a three-byte file in the screen's cache.
        File picture = new File(screen.getCacheDir(), "me.jpg");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        // The picker's intent is taken from the started-for-result list, to pair the result with
        // it.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The result carries the file's uri, as a picker returning this picture would.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle(1500);
        JsonObject user = app.server.store().user("demo");
        assertEquals("Rider Joe", user.get("nickname").getAsString());
        // The user's url names a file row in the store, and its data must match these three bytes.
        assertEquals("AQID", app.server.store().first("files", "url", user.get("url").getAsString()).get("data").getAsString());
        // addressText shows the saved nickname.
        assertEquals("Rider Joe", info.addressText.getText().toString());
    }

    @Test
    public void theWebAppPageLoadsItsAssetAndItsBridgeReachesTheScreen() throws Exception {
        WebAppActivity page = openHelpCenter();
        WebView web = web(page);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page is the web app's asset, in English, on its help route.
        assertTrue(url, url.startsWith("file:///android_asset/vue/index.html?__lang=en#/help?"));
        // The screen registers its bridge under the name "__TgNativeInterface".
        WebAppInterface bridge = (WebAppInterface) shadowOf(web).getJavascriptInterface("__TgNativeInterface");
        // The bridge gives the page the app's server address.
        assertEquals(app.server.getUrl(), bridge.getBaseUrl());
        bridge.setRightText("Save");
        // The bridge's call changes the menu through the main looper.
        idle(200);
        android.view.Menu menu = shadowOf(page).getOptionsMenu();
        assertEquals("Save", menu.getItem(0).getTitle().toString());
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        // Pressing the right item calls the page's onClickRight through a loaded script.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("window.__TgWebInterface.onClickRight()"));
        bridge.finish();
        // The bridge's finish closes the screen.
        assertTrue(page.isFinishing());
    }

    private static WebAppActivity openHelpCenter() throws Exception {
        // The help centre row of the main screen starts the web app screen.
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.help_center_layout).performClick();
        return open(WebAppActivity.class, nextStarted(2000));
    }

    private static WebView web(Activity page) {
        // The first WebView in the screen's window.
        return (WebView) find(page.getWindow().getDecorView(), WebView.class::isInstance);
    }

    private static WebResourceResponse intercept(WebView web, String url) {
        // Calls the page's WebViewClient directly with a minimal GET request that has no headers
        // and is not for the main frame.
        return shadowOf(web).getWebViewClient().shouldInterceptRequest(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Map.of(); }
        });
    }

    @Test
    public void aPageRequestThroughTheAppIsSignedAndAnsweredOnlyForTheAppsServer() throws Exception {
        WebView web = web(openHelpCenter());
        // A request to the app's server marked "__okhttp=true" is answered by the app itself.
        WebResourceResponse response = intercept(web, app.server.getUrl() + "pass/api/mine/organize?__okhttp=true");
        com.google.gson.JsonArray orgs = com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(response.getData())).getAsJsonArray();
        // The answer is the demo user's organisation list, compared by its size.
        assertEquals(app.server.store().user("demo").getAsJsonArray("orgs").size(), orgs.size());
        // The same path on another host gets null, so the app leaves that request to the WebView.
        assertNull(intercept(web, "http://example.com/pass/api/mine/organize?__okhttp=true"));
    }

    @Test
    public void backGoesBackInThePageBeforeClosingIt() throws Exception {
        WebAppActivity page = openHelpCenter();
        org.robolectric.shadows.ShadowWebView web = shadowOf(web(page));
        // Two history entries make the WebView able to go back.
        web.pushEntryToHistory(web.getLastLoadedUrl());
        web.pushEntryToHistory("file:///android_asset/vue/index.html#/help/maps");
        // The first back press goes back in the page and leaves the screen open.
        page.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
        // The second back press closes the screen.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aFinishedUpdateDownloadIsHandedToTheInstaller() throws Exception {
        FileDownloadManager downloads = App.getComponent().getFileDownloadManager();
        long id = downloads.enqueueDownload(app.server.getUrl() + "update.apk", "update.apk", "Tracker", "2.0.0", true, true);
        // UpdateManager's private downloadId is set so the broadcast matches the download it
        // tracks.
        java.lang.reflect.Field tracked = UpdateManager.class.getDeclaredField("downloadId");
        tracked.setAccessible(true);
        tracked.set(App.getComponent().getUpdateManager(), id);
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // While the download's status is not successful, the broadcast starts nothing.
        assertNull(nextStarted(500));
        shadowOf(shadowOf(downloads.getDm()).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // After the status is set to successful, the same broadcast starts the installer.
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Intent install = nextStarted(1000);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is written after the intent was made; reading it through the content uri shows
        // the uri leads to that file.
        Files.write(downloads.getExternalFile("update.apk").toPath(), new byte[] {7, 8});
        assertEquals("content", install.getData().getScheme());
        assertArrayEquals(new byte[] {7, 8}, okio.Okio.buffer(okio.Okio.source(context.getContentResolver().openInputStream(install.getData()))).readByteArray());
    }
}
