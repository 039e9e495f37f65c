/*
 * Robolectric tests of app start-up and the home screen: the splash hand-off to the guide or to
 * home, the location line, the paged service grid, the person icon, the back press, failure
 * handling and the update dialog. Before each test the server address is reset and a fake location
 * is set through TestServer.setLocation. launch runs the splash for 1.5 s of clock and returns the
 * intent it started; home marks the guide as seen, launches, and builds home from that intent.
 * updateDialog publishes a server version and fakes the installed versionName, so home offers an
 * update and starts the download service that the update tests then drive.
 */
package com.veltavan.ddkx.home;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.veltavan.ddkx.R;
import com.veltavan.ddkx.TestServer;
import com.veltavan.ddkx.activity.home.HomeActivity_;
import com.veltavan.ddkx.activity.login.LoginActivity_;
import com.veltavan.ddkx.activity.order.ServiceDetailActivity_;
import com.veltavan.ddkx.activity.person.PersonActivity_;
import com.veltavan.ddkx.activity.splash.GuideActivity_;
import com.veltavan.ddkx.activity.splash.SplashActivity;
import com.veltavan.ddkx.net.DownLoadApkService;
import com.veltavan.ddkx.view.PagedGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import app.model.HomeItem;
import app.util.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void server() {
        TestServer.url();
        // The location line expected later joins the third, fifth and sixth values, and leaves out
        // the fourth (the city), producing the string that homeShowsLocation checks.
        TestServer.setLocation("32.04", "118.78", "江苏省", "南京市", "玄武区", "中山路");
    }

    /** Launches the app and returns the screen the splash hands on to. */
    private Intent launch() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // 1500 ms of clock is enough for the splash's delayed hand-off; the next line checks that
        // the splash finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    /** A later launch (guide already seen) goes straight to home. */
    private ActivityController<HomeActivity_> home() {
        // With the guide flag saved as false, the launch goes to home; without this call, as in
        // the first test, it goes to the guide.
        PrefsHelper.saveGuide(app, false);
        Intent next = launch();
        assertEquals(HomeActivity_.class.getName(), next.getComponent().getClassName());
        // Returns the controller rather than the activity, so a test can pause and resume the same
        // screen.
        return Robolectric.buildActivity(HomeActivity_.class, next).setup();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static View grid(HomeActivity_ home) {
        ViewGroup services = (ViewGroup) home.findViewById(R.id.ll_service);
        // The grid is added only after the service-type reply arrives, so this waits for the first
        // child rather than reading it at once.
        TestServer.waitUntil(() -> services.getChildCount() > 0);
        return services.getChildAt(0);
    }

    @Test
    public void firstLaunchShowsThreeGuidePagesThenHome() {
        Intent next = launch();
        assertEquals(GuideActivity_.class.getName(), next.getComponent().getClassName());
        GuideActivity_ guide = Robolectric.buildActivity(GuideActivity_.class, next).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
        View start = guide.findViewById(R.id.startbt);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        // The start button stays hidden until the last of the three pages is shown.
        assertEquals(View.GONE, start.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertEquals(HomeActivity_.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        home();
    }

    @Test
    public void homeShowsLocationAndRetriesAfterFailure() {
        HomeActivity_ home = home().get();
        TestServer.waitUntil(() -> text(home.findViewById(R.id.tv_location)).equals("江苏省玄武区中山路"));
        // The resolved location is also stored in the "DDKX" preferences under currLocation.
        assertEquals("江苏省玄武区中山路", app.getSharedPreferences("DDKX", 0).getString("currLocation", null));

        // With this property cleared, the second home's lookup fails, as the following wait
        // expects.
        System.clearProperty("baidu.location");
        ActivityController<HomeActivity_> failed = home();
        TestServer.waitUntil(() -> text(failed.get().findViewById(R.id.tv_location)).equals("定位失败..."));
        TestServer.setLocation("32.04", "118.78", "江苏省", "南京市", "鼓楼区", "北京西路");
        // A pause and resume runs the lookup again, which now succeeds with the new location.
        failed.pause().resume();
        TestServer.waitUntil(() -> text(failed.get().findViewById(R.id.tv_location)).equals("江苏省鼓楼区北京西路"));
    }

    @Test
    public void serviceGridPagesByNineAndTapOnPageTwoOpensThatService() {
        HomeActivity_ home = home().get();
        ViewPager pager = (ViewPager) grid(home).findViewById(R.id.vPager);
        LinearLayout dots = (LinearLayout) grid(home).findViewById(R.id.ll_channel_dots);
        // Nine services per page: 12 types need ceil(12 / 9) = 2 pages, and the second page holds
        // 12 − 9 = 3.
        assertEquals(2, pager.getAdapter().getCount()); // 12 service types
        assertEquals(2, dots.getChildCount());
        pager.setCurrentItem(1);
        assertEquals(app.getDrawable(R.drawable.dot_selected).getConstantState(), dots.getChildAt(1).getBackground().getConstantState());
        GridView page2 = (GridView) pager.getAdapter().instantiateItem(pager, 1);
        assertEquals(3, page2.getAdapter().getCount());
        // Position 0 on page 2 is overall index 9, the tenth entry of the server's list, which the
        // next lines compare with the intent.
        page2.performItemClick(null, 0, 0);
        Intent detail = shadowOf(home).getNextStartedActivity();
        JsonObject tenth = new Gson().fromJson(TestServer.call("serviceTypeService.queryServiceTypeList"), JsonObject.class)
                .getAsJsonArray("detail").get(9).getAsJsonObject();
        assertEquals(ServiceDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals(tenth.get("id").getAsString(), detail.getStringExtra("id"));
        assertEquals(tenth.get("typeName").getAsString(), detail.getStringExtra("typeName"));
    }

    @Test
    public void nineServiceTypesMakeOnePageAndTenMakeTwo() {
        String item = "{\"id\":\"1\",\"typeName\":\"保洁\"}";
        // One named item plus 8 empty objects makes 9 items, which fit one page with the dots
        // hidden; the same with 9 empties makes 10 items and two pages.
        PagedGridView one = new PagedGridView(app, new Gson().fromJson("[" + item + ",{}".repeat(8) + "]", HomeItemList.class));
        PagedGridView two = new PagedGridView(app, new Gson().fromJson("[" + item + ",{}".repeat(9) + "]", HomeItemList.class));
        assertEquals(1, ((ViewPager) one.findViewById(R.id.vPager)).getAdapter().getCount());
        assertEquals(View.GONE, one.findViewById(R.id.ll_channel_dots).getVisibility());
        assertEquals(2, ((ViewPager) two.findViewById(R.id.vPager)).getAdapter().getCount());
    }

    /**
     * A concrete subclass carries HomeItem as its element type in its superclass, so Gson builds
     * HomeItem objects rather than maps.
     */
    static class HomeItemList extends java.util.ArrayList<HomeItem> {
    }

    @Test
    public void personIconOpensLoginWithoutUserElseMe() {
        HomeActivity_ home = home().get();
        home.findViewById(R.id.img_person).performClick();
        assertEquals(LoginActivity_.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        TestServer.signIn(app, "13700030001");
        // The same home, never restarted, now opens the person screen, so the stored user is read
        // on each tap.
        home.findViewById(R.id.img_person).performClick();
        assertEquals(PersonActivity_.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnceAsksForASecondPress() {
        HomeActivity_ home = home().get();
        home.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // A single back press only shows the toast; the activity keeps running.
        assertFalse(home.isFinishing());
    }

    @Test
    public void failedRequestsLeaveHomeWithoutGridOrDialog() {
        // Port 1 on localhost refuses connections, so every home request fails; finally puts the
        // address back.
        System.setProperty("ddkx.server", "http://127.0.0.1:1/");
        try {
            HomeActivity_ home = home().get();
            // Waits until the home's failure handler has logged under the HomeActivity tag, so the
            // checks below run after the failure has been handled.
            TestServer.waitUntil(() -> ShadowLog.getLogsForTag("HomeActivity").stream().anyMatch(l -> l.msg.contains("centerHandler")));
            assertEquals(0, ((ViewGroup) home.findViewById(R.id.ll_service)).getChildCount());
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            TestServer.url();
        }
    }

    /** Home on a device running versionName, with the server's newer versions (seed 1.0, optional; 0.9.5 forced). */
    private Dialog updateDialog(String versionName) throws Exception {
        // FileProvider caches its roots statically, but each Robolectric test has its own cache dir
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // below the app's own 1.0, so other tests (device 1.0) see no update; a repeat answers "版本已存在"
        TestServer.call("appVersionService.publishVersion", "category", "USER", "type", "ANDROID",
                "versionNumber", "0.9.5", "updateInstall", "YES", "apkSize", "300000");
        // Changes the installed versionName that home compares against the server's versions.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = versionName;
        home();
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // Home starts the download service when it shows the dialog; Robolectric only records the
        // start, so the service is created by hand on the next line.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownLoadApkService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(DownLoadApkService.class, service).create();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void optionalUpdateDownloadsWithProgressAndHandsOnToInstall() throws Exception {
        // 0.9.6 is above the forced 0.9.5 but below 1.0, so only the optional update applies and
        // the cancel button shows.
        Dialog dialog = updateDialog("0.9.6");
        View root = dialog.getWindow().getDecorView();
        assertEquals("检测到新版本是否立即下载(需重启软件)?", text(root.findViewById(R.id.dialog_nwb_msg)));
        assertEquals(View.VISIBLE, root.findViewById(R.id.dialog_nwb_cans).getVisibility());
        root.findViewById(R.id.dialog_nwb_confirm).performClick();
        assertEquals("正在下载...", text(root.findViewById(R.id.dialog_nwb_msg)));
        assertEquals(View.GONE, root.findViewById(R.id.layout_btn).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.dialog_nwb_progress).getVisibility());
        TestServer.waitUntil(() -> !dialog.isShowing());
        // 300000 bytes / 1048576 ≈ 0.286 MB, which appears as 0.29M once the download completes.
        assertEquals("正在下载(0.29M/0.29M)", text(root.findViewById(R.id.dialog_nwb_msg)));
        assertEquals(100, ((ProgressBar) root.findViewById(R.id.dialog_nwb_progress)).getProgress());
        Intent[] install = new Intent[1]; // handed on from the download thread just after the success broadcast
        // Polls until the install activity is started, keeping it in the array the lambda can
        // assign.
        TestServer.waitUntil(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    @Test
    public void forcedUpdateHasNoCancelAndFailedDownloadSaysSo() throws Exception {
        // 0.9 is below the forced 0.9.5, so the dialog offers no cancel button.
        Dialog dialog = updateDialog("0.9");
        View root = dialog.getWindow().getDecorView();
        assertEquals(View.GONE, root.findViewById(R.id.dialog_nwb_cans).getVisibility());
        assertTrue(new File(app.getCacheDir(), "update.apk").mkdirs()); // the APK cannot be written
        root.findViewById(R.id.dialog_nwb_confirm).performClick();
        TestServer.waitUntil(() -> "更新失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed download shows its toast and closes the dialog.
        assertFalse(dialog.isShowing());
    }
}
