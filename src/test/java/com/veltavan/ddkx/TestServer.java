/*
 * Test helpers around a local server process. url() starts the process once per JVM, keeps its
 * address in a system property and copies its later output lines into a shared log. call() posts
 * form commands to it, and code() reads verification codes back from the log. signIn and
 * placeOrder combine these to set up a user and an order, and the remaining helpers drive touch
 * gestures and poll the main looper.
 */
package com.veltavan.ddkx;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import app.model.ServiceWorker;
import app.util.PrefsHelper;

import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in (stubs/server) once per test JVM and points the app at it. */
public final class TestServer {
    /**
     * Written by the reader thread and read by test code, so a copy-on-write list is used for
     * concurrent access.
     */
    private static final List<String> log = new CopyOnWriteArrayList<>();
    /**
     * For each phone, the log index of the last code handed out, so each code is returned at most
     * once.
     */
    private static final java.util.Map<String, Integer> codesSeen = new java.util.concurrent.ConcurrentHashMap<>();
    private static String url;

    /**
     * Synchronized so parallel first calls start only one process.
     */
    public static synchronized String url() {
        if (url == null) {
            try {
                Process p = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"),
                        "stub.server.StubServer", "0", "stubs/server/seed.json").redirectErrorStream(true).start();
                Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
                BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8));
                String first = out.readLine();
                // The address starts at the first "http" in the first output line; anything before
                // it is dropped.
                url = first.substring(first.indexOf("http"));
                Thread reader = new Thread(() -> {
                    try {
                        for (String line; (line = out.readLine()) != null; ) log.add(line);
                    } catch (Exception ignored) {
                    }
                });
                // A daemon thread, so a blocked read does not keep the JVM alive.
                reader.setDaemon(true);
                reader.start();
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        System.setProperty("ddkx.server", url);
        return url;
    }

    public static String call(String cmd, String... keyValues) {
        try {
            StringBuilder body = new StringBuilder("cmd=" + URLEncoder.encode(cmd, "UTF-8"));
            // Arguments come as key, value pairs and only the values are URL-encoded; an odd count
            // ends in IllegalStateException.
            for (int i = 0; i < keyValues.length; i += 2) {
                body.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            // Every command is a form POST to the same centerHandler path.
            HttpURLConnection c = (HttpURLConnection) new URL(url() + "centerHandler").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream o = c.getOutputStream()) {
                o.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (BufferedReader r = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
                StringBuilder s = new StringBuilder();
                for (String line; (line = r.readLine()) != null; ) s.append(line);
                return s.toString();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The newest code logged for the phone since the last one this returned for it. */
    public static String code(String phone) {
        // Polls up to 100 times at 50 ms intervals, about 5 s, waiting for the reader thread to
        // log the code.
        for (int i = 0; i < 100; i++) {
            int seen = codesSeen.getOrDefault(phone, -1);
            // Scans newest first, down to just after the last index returned: with seen at 3 and 8
            // lines logged, it checks 7, 6, 5 and 4.
            for (int j = log.size() - 1; j > seen; j--) {
                String[] f = log.get(j).split(" ");
                // A code line has exactly three space-separated fields: the word code, the phone
                // and the code.
                if (f.length == 3 && f[0].equals("code") && f[1].equals(phone)) {
                    codesSeen.put(phone, j);
                    return f[2];
                }
            }
            sleep();
        }
        throw new AssertionError("no code logged for " + phone);
    }

    /** Logs the phone in through the server and saves the user as the login screen does. */
    public static void signIn(Context context, String phone) {
        call("appuserService.sendVerificationCode", "account", phone);
        // Blocks in code() until the server has logged the code requested just above.
        String reply = call("appuserService.doLogin", "account", phone, "userType", "OWNER",
                "verificationCode", code(phone), "cid", "test");
        JsonObject detail = new Gson().fromJson(reply, JsonObject.class).getAsJsonObject("detail");
        PrefsHelper.saveUser(context, new Gson().fromJson(detail, ServiceWorker.class));
    }

    /** Places a waiting order for the signed-in user straight on the server; returns its id. */
    public static String placeOrder(Context context, String telephone, String address) {
        // The user id comes from what signIn saved, so signIn must run first; the other fields are
        // fixed values.
        String reply = call("orderInfoService.submitOrder", "userId", PrefsHelper.getUserId(context), "serviceType", "1",
                "serviceTime", "2026-12-20", "serviceTimeScope", "AM1", "telephone", telephone, "serviceAddress", address,
                "qualificationsLevel", "1", "isPayFee", "", "remark", "", "posLongitude", "", "posLatitude", "");
        return new Gson().fromJson(reply, JsonObject.class).getAsJsonObject("detail").get("id").getAsString();
    }

    /** Drags a finger over a pull-to-refresh frame: down (dy > 0) refreshes, up (dy < 0) loads more. */
    public static void pull(View frame, int dy) {
        long t = SystemClock.uptimeMillis();
        // All events share one timestamp, so the gesture has no duration.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten even steps with integer division: for dy 300 the finger moves to 130, 160 and so
            // on up to 400, where it lifts.
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 100 + dy * i / 10, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100 + dy, 0));
    }

    public static void setLocation(String lat, String lng, String province, String city, String district, String street) {
        // Stored as one comma-joined system property, in the order of the parameters.
        System.setProperty("baidu.location", String.join(",", lat, lng, province, city, district, street));
    }

    public static void waitUntil(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 200; i++) {
                // Runs pending main-thread work before each check, so callbacks posted to the
                // looper are applied.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                // 200 checks with 50 ms sleeps give the 10 s limit in the message.
                sleep();
            }
        } catch (Exception e) {
            // An exception thrown by the condition fails the test at once instead of being
            // retried.
            throw new AssertionError(e);
        }
        throw new AssertionError("condition not met in 10 s");
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller still sees it.
            Thread.currentThread().interrupt();
        }
    }
}
