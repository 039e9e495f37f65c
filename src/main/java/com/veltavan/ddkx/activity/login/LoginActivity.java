/*
 * Hosts the phone-number login screen; its views are bound, and setupViews is run, by the
 * LoginActivity_ subclass once the layout is set. setupViews either fires an automatic login from
 * the cached credentials or pre-fills the cached account, then attaches the click and text
 * listeners. Those listeners share the phonenumber and checkCode fields with the callbacks in this
 * package. Requesting a code starts a 60-second countdown through startCountdown, and the login
 * button leads to login(), whose reply LoginCallback handles.
 */
package com.veltavan.ddkx.activity.login;

import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.veltavan.ddkx.R;
import com.veltavan.ddkx.base.BaseActivity;
import com.veltavan.ddkx.net.ApiClient;

import android.animation.ValueAnimator;

import java.util.HashMap;
import java.util.Map;

import app.util.PrefsHelper;

public class LoginActivity extends BaseActivity {

    EditText login_phonenumber;
    EditText login_setcode;
    TextView login_getcode, login_login;
    /**
     * Shared input state. PhoneTextWatcher and LoginClickListener write phonenumber, and
     * LoginClickListener writes checkCode. login(), SendCodeClickListener and CountdownListener
     * read them.
     */
    String phonenumber, checkCode;

    void setupViews() {
        // A cache with a password goes straight to autoLogin and skips pre-filling. A cache
        // without one only restores the account. With no cache, nothing is filled and the code
        // button keeps its layout state.
        if (PrefsHelper.getLoginCache(this) != null) {
            if (PrefsHelper.getLoginCache(this).getPassword() != null) {
                autoLogin(PrefsHelper.getLoginCache(this));
            } else {
                login_phonenumber.setText(PrefsHelper.getLoginCache(this).getAccount());
                phonenumber = login_phonenumber.getText().toString();
                // The button is enabled here without a length check, because the account comes
                // from the cache rather than from typing.
                login_getcode.setTextColor(getResources().getColor(R.color.login_checkbackground));
                login_getcode.setBackgroundResource(R.drawable.checkcode_bg_orange);
                login_getcode.setEnabled(true);
            }
        }

        login_getcode.setOnClickListener(new SendCodeClickListener(this));//获取验证码
        login_login.setOnClickListener(new LoginClickListener(this));
        // The watcher is added after the cache branch, so the setText above does not fire it; that
        // is why phonenumber is copied by hand there.
        login_phonenumber.addTextChangedListener(new PhoneTextWatcher(this));
    }

    /**
     * Sends the cached account, password and last-login time together with the device's push
     * client id; AutoLoginCallback handles the reply.
     */
    void autoLogin(PrefsHelper.SavedLogin login) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "appuserService.doAutoLogin");
        params.put("account", login.getAccount());
        params.put("pwd", login.getPassword());
        params.put("userType", "OWNER");
        params.put("lastLoginTime", login.getLastLoginTime());
        params.put("cid", PushManager.getInstance().getClientid(this));
        new ApiClient.RequestBuilder().params(params).url("https://service.example/api/centerHandler").execute(new AutoLoginCallback(this));
    }

    /**
     * 开始计时
     */
    void startCountdown() {
        // Counts from 60 down to 1 over 60000 ms with a linear interpolator, which is about one
        // step per second. For example, 30 s in, the fraction is 0.5 and the int evaluator gives
        // (int)(60 + 0.5 × (1 − 60)) = (int)30.5 = 30.
        ValueAnimator animator = ValueAnimator.ofInt(60, 1);
        animator.addListener(new CountdownListener(this));//计时动画监听器
        animator.addUpdateListener(new CountdownTextUpdater(this));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(60000);
        animator.start();
    }

    void login() {
        // The button stays disabled until the reply arrives, so repeated taps cannot send
        // duplicate requests; LoginCallback re-enables it on failure or on a non-success status.
        login_login.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "appuserService.doLogin");
        params.put("account", phonenumber);
        params.put("userType", "OWNER");
        params.put("verificationCode", checkCode);
        params.put("cid", PushManager.getInstance().getClientid(this));
        new ApiClient.RequestBuilder().params(params).url("https://service.example/api/centerHandler").execute(new LoginCallback(this));

    }

}
