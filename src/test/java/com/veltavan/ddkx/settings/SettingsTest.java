/*
 * Robolectric tests for the settings and shield screens reached from the "me" screen. Each test
 * builds the me screen directly, clicks one of its rows and runs the activity that click started.
 * It then drives that activity with clicks, dialogs and touch events while the shared test server
 * answers its requests. Version update, cache cleaning, the push switch and logout are covered on
 * settings, and the shield screen's two pager pages are checked for listing and unshielding. Tests
 * that need the shield owner share one sign-in per JVM, cached in a static field.
 */
package com.veltavan.ddkx.settings;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.veltavan.ddkx.R;
import com.veltavan.ddkx.TestServer;
import com.veltavan.ddkx.activity.home.HomeActivity_;
import com.veltavan.ddkx.activity.person.PersonActivity_;
import com.veltavan.ddkx.net.DownLoadApkService;
import com.veltavan.ddkx.view.SlideSwitch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.model.ShieldedUser;
import app.util.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * User id of the shield owner after its first sign-in. It is static so later tests in the same
     * JVM reuse it instead of signing in again.
     */
    private static String ownerId;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void server() {
        TestServer.url();
    }

    @Test
    public void newVersionDialogDownloadsWithProgress() {
        // Publishes a newer version on the server first, so the update check finds one and shows
        // its dialog.
        TestServer.call("appVersionService.publishVersion", "category", "USER", "type", "ANDROID", "versionNumber", "1.5", "updateInstall", "NO");
        Activity settings = open(R.id.person_setting);
        settings.findViewById(R.id.set_update).performClick();
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The shadow only records the service start, so the start is checked here by class name.
        assertEquals(DownLoadApkService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Robolectric.buildService(DownLoadApkService.class).create(); // what the system does with that start
        dialog.findViewById(R.id.dialog_nwb_confirm).performClick();
        ProgressBar bar = dialog.findViewById(R.id.dialog_nwb_progress);
        // The test only waits for the dialog to close and reads the bar after that.
        TestServer.waitUntil(() -> !dialog.isShowing());
        assertEquals(100, bar.getProgress()); // the last step (100 %) is shown too
    }

    @Test
    public void cacheWithFilesIsShownThenCleared() throws Exception {
        // A 2048-byte file in a subfolder of the cache dir. The size line shows it as 2048 / 1024
        // = 2.00K with two decimals, while the emptied cache reads 0.0K with one decimal.
        File file = new File(app.getCacheDir(), "img/a.jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        Activity settings = open(R.id.person_setting);
        TextView size = settings.findViewById(R.id.tv_temp);
        assertEquals("2.00K", size.getText().toString());
        settings.findViewById(R.id.set_cleancache).performClick();
        // Cleaning goes through a confirm dialog, and its positive button must remove files inside
        // subfolders too.
        ShadowDialog.getLatestDialog().findViewById(R.id.cus_dialog_positiveButton).performClick();
        assertEquals("0.0K", size.getText().toString());
        assertFalse(file.exists());
    }

    @Test
    public void pushSwitchTurnsPushOffThenOnAndIsRemembered() {
        Activity settings = open(R.id.person_setting);
        // Push starts on. The switch reads checked while push is off: after turning push off, a
        // reopened screen shows it checked, and after turning push back on, unchecked.
        assertTrue(PushManager.getInstance().isPushTurnedOn(app));
        tap(settings.findViewById(R.id.set_slidebtn));
        assertFalse(PushManager.getInstance().isPushTurnedOn(app));
        // Each open builds a fresh settings screen, so the switch state seen here comes from what
        // was stored, not from the old view.
        SlideSwitch again = open(R.id.person_setting).findViewById(R.id.set_slidebtn);
        assertTrue(again.isChecked());
        tap(again);
        assertTrue(PushManager.getInstance().isPushTurnedOn(app));
        assertFalse(((SlideSwitch) open(R.id.person_setting).findViewById(R.id.set_slidebtn)).isChecked());
    }

    @Test
    public void logoutClearsUserAndOpensHome() {
        TestServer.signIn(app, "13700050001");
        Activity settings = open(R.id.person_setting);
        settings.findViewById(R.id.set_quit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cus_dialog_positiveButton).performClick();
        // Logout leaves an empty user id, starts home and finishes settings.
        assertEquals("", PrefsHelper.getUserId(app));
        assertEquals(HomeActivity_.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void twoShieldedWorkersThenUnshieldOne() {
        signInOwner();
        Activity shield = open(R.id.person_shiled);
        // Page 0 of the pager holds the worker list.
        ListView workers = list(shield, 0);
        TestServer.waitUntil(() -> workers.getAdapter().getCount() == 2);
        shield.findViewById(R.id.tx_title_right).performClick();
        // settle lets the list lay out its rows after the title button's click, so getChildAt can
        // return them.
        settle();
        // Both ids are read before unshielding, since the adapter has only one row afterwards.
        int gone = ((ShieldedUser) workers.getAdapter().getItem(0)).getShieldedId(), kept = ((ShieldedUser) workers.getAdapter().getItem(1)).getShieldedId();
        workers.getChildAt(0).findViewById(R.id.shiled_adapter_cb).performClick();
        View cancel = shield.findViewById(R.id.shiled_cancel);
        cancel.performClick();
        TestServer.waitUntil(() -> workers.getAdapter().getCount() == 1);
        assertEquals(kept, ((ShieldedUser) workers.getAdapter().getItem(0)).getShieldedId());
        // Asks the server directly for the owner's remaining shields, so the check does not rest
        // on the list alone.
        String left = TestServer.call("appuserShieldingService.queryAppuserShieldingList", "appuserId", PrefsHelper.getUserId(app), "shieldedType", "1");
        assertTrue(left.contains("\"shieldedId\":" + kept) && !left.contains("\"shieldedId\":" + gone));
        // the row left shows unticked, and ticking it enables the unshield again
        settle();
        CheckBox box = workers.getChildAt(0).findViewById(R.id.shiled_adapter_cb);
        assertFalse(box.isChecked());
        // With no row ticked, the unshield view is disabled; ticking a row enables it again.
        assertFalse(cancel.isEnabled());
        box.performClick();
        assertTrue(cancel.isEnabled());
    }

    @Test
    public void unshieldWithNothingSelectedDoesNothing() {
        signInOwner();
        Activity shield = open(R.id.person_shiled);
        shield.findViewById(R.id.shild_company_tv).performClick();
        // Page 1 holds the company list, shown after its tab is tapped.
        ListView companies = list(shield, 1);
        TestServer.waitUntil(() -> companies.getAdapter().getCount() == 1);
        shield.findViewById(R.id.tx_title_right).performClick();
        settle();
        View cancel = shield.findViewById(R.id.shiled_cancel);
        // A touch tap is used instead of performClick so that a disabled view ignores it; no toast
        // may appear.
        tap(cancel);
        assertEquals(0, ShadowToast.shownToastCount());
        companies.getChildAt(0).findViewById(R.id.shiled_adapter_cb).performClick();
        cancel.performClick();
        TestServer.waitUntil(() -> companies.getAdapter().getCount() == 0);
        // Unshielding the ticked company shows exactly one toast.
        assertEquals(1, ShadowToast.shownToastCount());
        tap(cancel); // the unshielded row is gone: nothing is selected now
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(cancel.isEnabled());
    }

    /** Owner 13800000000 (shields for workers 2, 3 and company 102); signed in once per JVM, since a second
     *  sign-in of one phone can pick up the previous code from the server log. */
    private void signInOwner() {
        // The first call signs in and keeps the id. Later calls only put that id back under "id"
        // in the "DDKX" preferences instead of signing in again.
        if (ownerId == null) {
            TestServer.signIn(app, "13800000000");
            ownerId = PrefsHelper.getUserId(app);
        } else {
            app.getSharedPreferences("DDKX", 0).edit().putString("id", ownerId).commit();
        }
    }

    /** Opens the "me" screen and taps the given row, then opens the screen it starts. */
    private Activity open(int row) {
        // The me screen is built from a plain intent without passing through home; the row's
        // intent then names the activity to run.
        Activity me = Robolectric.buildActivity(PersonActivity_.class, new Intent(app, PersonActivity_.class)).setup().get();
        me.findViewById(row).performClick();
        Intent next = shadowOf(me).getNextStartedActivity();
        try {
            // Loads the class named in the started intent, so one helper serves every row; an
            // unknown name fails the test as an AssertionError.
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static ListView list(Activity shield, int page) {
        ViewPager pager = shield.findViewById(R.id.fragment_shiled_pager);
        // Takes the page's fragment from the pager adapter and returns the list inside its view;
        // the fragment must already have a view, or getView yields null.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.shild_content);
    }

    /** A finger tap (down and up in place), which a disabled view ignores. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events land at (5, 5) inside the view, with the up 50 ms after the down, so the
        // pair reads as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        settle();
    }

    private static void settle() {
        // Moves the main looper forward 700 ms so posted and delayed tasks finish before views are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }
}
