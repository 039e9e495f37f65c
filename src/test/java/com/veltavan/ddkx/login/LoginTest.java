/*
 * Robolectric tests of the code login screen, always opened the way home opens it, by tapping the
 * person icon with no stored user. Tests type a phone number, fetch the real code the test server
 * issued through TestServer.code, and check the buttons, toasts, what ends up in the "DDKX"
 * preferences, and the push switch state. Stored credentials decide the path: a kept password
 * signs in by itself and moves to the person screen, while a kept account only fills in the phone
 * number. A 250 ms frame delay set before each test lets the 60 s countdown finish in a few
 * hundred frames.
 */
package com.veltavan.ddkx.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.veltavan.ddkx.R;
import com.veltavan.ddkx.TestServer;
import com.veltavan.ddkx.activity.home.HomeActivity_;
import com.veltavan.ddkx.activity.login.LoginActivity_;
import com.veltavan.ddkx.activity.person.PersonActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void server() {
        TestServer.url();
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(250)); // 240 frames for the 60 s countdown instead of 4000
    }

    /** Taps home's person icon (no user id stored) and opens the login screen with the intent home built. */
    private LoginActivity_ open() {
        // Built with no intent and no stored user id, so the person icon leads to login, as
        // asserted below.
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        home.findViewById(R.id.img_person).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity_.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity_.class, intent).setup().get();
    }

    private static TextView view(LoginActivity_ a, int id) {
        return (TextView) a.findViewById(id);
    }

    private Intent waitForNext(LoginActivity_ a) {
        Intent[] next = new Intent[1];
        // Sign-in replies arrive from a network thread, so the started activity is polled for
        // rather than read once.
        TestServer.waitUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void elevenDigitsEnableGetCodeWhichSendsAndCountsDown() {
        LoginActivity_ a = open();
        TextView getCode = view(a, R.id.login_getcode);
        EditText phone = (EditText) a.findViewById(R.id.login_phonenumber);
        phone.setText("1370000000");
        assertFalse(getCode.isEnabled());
        phone.append("1");
        // Ten digits leave the button disabled; the eleventh enables it.
        assertTrue(getCode.isEnabled());
        // The uptime before the click is kept so the countdown's length can be measured on the
        // looper clock.
        long clicked = SystemClock.uptimeMillis();
        getCode.performClick();
        // The server has issued a six-digit code for this number by the time the click returns.
        assertEquals(6, TestServer.code("13700000001").length());
        assertFalse(getCode.isEnabled() || phone.isEnabled());
        assertEquals("60秒", getCode.getText().toString());
        // each animation frame moves the looper clock on; the countdown ends once 60 s have passed on it
        shadowOf(Looper.getMainLooper()).idle();
        // At least 60000 ms of looper clock have passed before the button text resets.
        assertTrue(SystemClock.uptimeMillis() - clicked >= 60000);
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled() && phone.isEnabled());
        assertEquals(a.getResources().getColor(R.color.login_checkbackground), getCode.getCurrentTextColor());
    }

    @Test
    public void wrongCodeShowsServerMessageRightCodeSavesUserAndOpensHome() {
        LoginActivity_ a = open();
        view(a, R.id.login_phonenumber).setText("13700000002");
        view(a, R.id.login_getcode).performClick();
        String code = TestServer.code("13700000002");
        // Picks a code that differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        view(a, R.id.login_setcode).setText(code.equals("000000") ? "111111" : "000000");
        view(a, R.id.login_login).performClick();
        // Login is disabled while the request is out and enabled again once the reply is handled.
        assertFalse(view(a, R.id.login_login).isEnabled());
        TestServer.waitUntil(() -> view(a, R.id.login_login).isEnabled());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        view(a, R.id.login_setcode).setText(code);
        view(a, R.id.login_login).performClick();
        Intent next = waitForNext(a);
        assertEquals(HomeActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        // preferences is the activity's own field; the account is saved only after a successful
        // code login.
        assertEquals("13700000002", a.preferences.getString("account", null));
        assertFalse(a.preferences.getString("id", "").isEmpty());
    }

    @Test
    public void cachedPasswordSignsInByItselfCachedAccountOnlyPrefillsPhone() {
        TestServer.signIn(app, "13700000003");
        // Clears only the id and keeps the password from signIn, so opening login signs in by
        // itself and goes to the person screen.
        app.getSharedPreferences("DDKX", 0).edit().putString("id", "").commit();
        LoginActivity_ a = open();
        assertEquals(PersonActivity_.class.getName(), waitForNext(a).getComponent().getClassName());
        assertFalse(app.getSharedPreferences("DDKX", 0).getString("id", "").isEmpty());

        // as the settings screen's logout leaves it: id empty, password removed
        app.getSharedPreferences("DDKX", 0).edit().putString("id", "").putString("password", null).commit();
        LoginActivity_ b = open();
        assertEquals("13700000003", view(b, R.id.login_phonenumber).getText().toString());
        // The pre-filled eleven-digit number enables the get-code button, the same rule as in the
        // first test.
        assertTrue(view(b, R.id.login_getcode).isEnabled());
    }

    @Test
    public void pushClientIdGoesWithEachLogin() {
        PushManager push = PushManager.getInstance();
        SharedPreferences prefs = app.getSharedPreferences("DDKX", 0);
        push.turnOffPush(app);
        // Push is off and the switch state is true before logging in, so the checks below show
        // what the login changed.
        prefs.edit().putBoolean("intformstate", true).commit();
        LoginActivity_ a = open();
        view(a, R.id.login_phonenumber).setText("13700000004");
        view(a, R.id.login_getcode).performClick();
        view(a, R.id.login_setcode).setText(TestServer.code("13700000004"));
        view(a, R.id.login_login).performClick();
        assertEquals(HomeActivity_.class.getName(), waitForNext(a).getComponent().getClassName());
        // a new user has no client id on the server yet: isSameCid "0" turns push on
        assertTrue(push.isPushTurnedOn(app));
        assertFalse(prefs.getBoolean("intformstate", true));
        // the server kept the push client id that came with the code login
        assertTrue(TestServer.call("appuserService.doAutoLogin", "account", "13700000004", "pwd", prefs.getString("password", ""),
                "lastLoginTime", prefs.getString("lastLoginTime", ""), "cid", push.getClientid(app)).contains("\"isSameCid\":\"1\""));

        // auto-login sends the same client id: isSameCid "1" leaves push and the switch state alone
        push.turnOffPush(app);
        // Clearing the id again makes the next login screen sign in by itself with the stored
        // password.
        prefs.edit().putBoolean("intformstate", true).putString("id", "").commit();
        assertEquals(PersonActivity_.class.getName(), waitForNext(open()).getComponent().getClassName());
        assertFalse(push.isPushTurnedOn(app));
        assertTrue(prefs.getBoolean("intformstate", false));
    }

    @Test
    public void shortPhoneAndEmptyCodeAreRefusedLocally() {
        LoginActivity_ a = open();
        view(a, R.id.login_phonenumber).setText("1370000005");
        view(a, R.id.login_setcode).setText("123456");
        view(a, R.id.login_login).performClick();
        // Ten digits are refused before any request, so the toast is already showing right after
        // the click.
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        view(a, R.id.login_phonenumber).setText("13700000005");
        view(a, R.id.login_setcode).setText("");
        view(a, R.id.login_login).performClick();
        assertEquals("手机号码或验证码不能为空", ShadowToast.getTextOfLatestToast());
        // Neither refusal disables the login button, because no request was started.
        assertTrue(view(a, R.id.login_login).isEnabled());
    }

    @Test
    public void unreachableServerShowsNetworkMessageAndReEnablesLogin() {
        LoginActivity_ a = open();
        // Set only after open, so home and the login screen load normally and just the login
        // request meets the unreachable address.
        System.setProperty("ddkx.server", "http://127.0.0.1:1/");
        try {
            view(a, R.id.login_phonenumber).setText("13700000006");
            view(a, R.id.login_setcode).setText("123456");
            view(a, R.id.login_login).performClick();
            TestServer.waitUntil(() -> view(a, R.id.login_login).isEnabled());
        } finally {
            TestServer.url();
        }
        assertEquals(a.getString(R.string.network_exception), ShadowToast.getTextOfLatestToast());
    }
}
