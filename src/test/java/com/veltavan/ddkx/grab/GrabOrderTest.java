/*
 * Robolectric tests for the screen that waits for a worker to take a newly placed order, and for
 * the worker's own page, run against the live test server that TestServer reaches. Each waiting
 * test signs in its own phone number, places an order and opens the waiting screen with that
 * order's id. The paused main looper is then moved on in fixed steps through idle and until, so
 * countdown text, dialogs and notifications can be checked at known clock times. Server state is
 * read back through TestServer.call and detail, so the screen can be compared with what the server
 * stores. waiting sets orderId and status reads it, so within a test status must come after
 * waiting.
 */
package com.veltavan.ddkx.grab;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.veltavan.ddkx.R;
import com.veltavan.ddkx.TestServer;
import com.veltavan.ddkx.activity.home.HomeActivity_;
import com.veltavan.ddkx.activity.order.GrabOrderActivity_;
import com.veltavan.ddkx.activity.order.MasterActivity_;
import com.veltavan.ddkx.activity.person.OrderDetailActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GrabOrderTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Holds no id until waiting runs in the current test; status and the grab calls all send this
     * value.
     */
    private String orderId;

    @Before
    public void server() {
        // Resets the server address before each test, so a test that pointed the app elsewhere
        // cannot leave that address for the next one.
        TestServer.url();
    }

    /** Signs in, submits an order and opens the waiting screen as PlaceOrderCallback does (extra "id"). */
    private GrabOrderActivity_ waiting(String phone) {
        TestServer.signIn(app, phone);
        // The returned id becomes the order the screen waits on, and the order every later server
        // call in the test refers to.
        orderId = TestServer.placeOrder(app, phone, "中山路1号");
        return open(new Intent(app, GrabOrderActivity_.class).putExtra("id", orderId));
    }

    /**
     * The endless wave animations would keep an unpaused looper busy for good, so frames run only as the clock
     * moves (idle(ms), until) and the screen is resumed but never drawn.
     */
    private static GrabOrderActivity_ open(Intent intent) {
        // The paused setting stays on for the rest of the test, so the screen reopened from the
        // notification later also runs without free-running frames.
        ShadowChoreographer.setPaused(true);
        return Robolectric.buildActivity(GrabOrderActivity_.class, intent).create().start().postCreate(null).resume().get();
    }

    private static JsonObject detail(String reply) {
        // Server replies wrap their payload in a "detail" member; Gson's getAsJsonObject yields
        // null when that member is absent.
        return new Gson().fromJson(reply, JsonObject.class).getAsJsonObject("detail");
    }

    private String status() {
        // Fetches the order fresh from the server on each call, so it reflects any change the
        // screen's own requests made.
        return detail(TestServer.call("orderInfoService.queryOrderInfo", "id", orderId)).get("status").getAsString();
    }

    private static String text(View root, int id) {
        // Throws if the id is missing under root or is not a TextView, which makes a wrong layout
        // fail loudly.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        // 20 ms of clock lets work posted by the click, such as a dialog or a started request, run
        // before the next check.
        idle(20);
    }

    private static void until(Callable<Boolean> condition) {
        TestServer.waitUntil(() -> {
            // Each poll moves the clock on first, so replies that network threads post to the main
            // thread are delivered before the condition is read.
            idle(20);
            return condition.call();
        });
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void waitingScreenCountsDownAndCancelStoresStatus3() {
        GrabOrderActivity_ a = waiting("13700020001");
        View root = a.getWindow().getDecorView();
        // The first wave animation is already attached by the time resume returns.
        assertNotNull(root.findViewById(R.id.img_wave_first).getAnimation());
        idle(1000);
        // One second of clock takes the display from 10:00 to 09:59; the timeout test below needs
        // 600 such steps, which is ten minutes.
        assertEquals("09:59", text(root, R.id.timing));
        // The second wave is only checked after the clock has moved, so it may start later than
        // the first.
        assertNotNull(root.findViewById(R.id.img_wave_second).getAnimation());
        root.findViewById(R.id.cancel).performClick();
        // The cancel button opens a confirm dialog, and its left button confirms.
        click(ShadowDialog.getLatestDialog(), R.id.determine_left);
        // Home is started at once, while the cancel request is still in flight, so the toast is
        // awaited separately below.
        assertEquals(HomeActivity_.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        until(() -> "已取消订单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", status());
    }

    @Test
    public void timeoutThenRepublishKeepsWaitingAndHomeKeepsOrder() {
        GrabOrderActivity_ a = waiting("13700020002");
        View root = a.getWindow().getDecorView();
        // 600 steps of 1000 ms run the whole countdown down to its timeout state.
        for (int i = 0; i < 600; i++) idle(1000);
        assertEquals("重新下单", text(root, R.id.tv_order));
        assertEquals("等不到对的人，那就错过吧", text(root, R.id.tv_message));
        assertEquals(View.VISIBLE, root.findViewById(R.id.img_finish).getVisibility());
        // In the timeout state the same button republishes the order directly, with no confirm
        // dialog.
        root.findViewById(R.id.cancel).performClick();
        until(() -> "取消订单".equals(text(root, R.id.tv_order)));
        assertEquals(View.VISIBLE, root.findViewById(R.id.timing).getVisibility());
        idle(1000);
        // The restarted countdown begins again from the top: one second later it reads 09:59.
        assertEquals("09:59", text(root, R.id.timing));
        root.findViewById(R.id.home_page).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.determine_left);
        assertEquals(HomeActivity_.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Leaving for home through the dialog does not cancel: the stored status is still the one
        // a fresh order has.
        assertEquals("0", status());
    }

    @Test
    public void workerGrabShowsDialogNotifiesAndOpensDetail() {
        GrabOrderActivity_ a = waiting("13700020003");
        idle(1000);
        // Worker 1 takes the order on the server, and that reply's detail, serialised again,
        // serves as the push body the app receives.
        String payload = new Gson().toJson(detail(TestServer.call("workerService.grabOrder", "id", orderId, "workerId", "1")));
        // With push on, the payload is accepted; the next test shows false once push is turned
        // off.
        assertTrue(PushManager.getInstance().deliverPayload(app, payload.getBytes(StandardCharsets.UTF_8)));
        until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("王阿姨", text(d.getWindow().getDecorView(), R.id.master_name));
        assertEquals("安心家政", text(d.getWindow().getDecorView(), R.id.housekeeping_name));
        // Six seconds have passed in all, yet the display still reads 09:59 rather than 09:54, so
        // the countdown stopped when the grab arrived.
        idle(5000);
        assertEquals("09:59", text(a.getWindow().getDecorView(), R.id.timing));
        click(d, R.id.call_phone);
        // The phone button asks for confirmation first; its positive button places the call to the
        // worker's number.
        click(ShadowDialog.getLatestDialog(), R.id.positive);
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());
        click(d, R.id.know);
        // The know button both closes the dialog and opens the order detail, checked just below.
        assertFalse(d.isShowing());
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderId, detail.getStringExtra("id"));
        assertEquals("GrabOrder", detail.getStringExtra("from"));
        // the notification opens the waiting screen with flag "1": the same worker, and "知道了" opens this order's detail
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("王阿姨已经成功抢到您的订单!", shadowOf(n).getContentTitle().toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("1", open.getStringExtra("flag"));
        // The reopened screen shows the worker dialog from the flag alone, with no new push
        // delivered.
        GrabOrderActivity_ tapped = open(open);
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals("王阿姨", text(again.getWindow().getDecorView(), R.id.master_name));
        click(again, R.id.know);
        // setup() runs the full lifecycle here, unlike open, so the detail screen loads its data
        // as a shown activity would.
        OrderDetailActivity_ shown = Robolectric.buildActivity(OrderDetailActivity_.class, shadowOf(tapped).getNextStartedActivity()).setup().get();
        until(() -> "日常保洁".equals(text(shown.getWindow().getDecorView(), R.id.details_type)));
        assertEquals("王阿姨", text(shown.getWindow().getDecorView(), R.id.master_name));
    }

    @Test
    public void pushTurnedOffOrNotJsonRaisesNothing() {
        GrabOrderActivity_ a = waiting("13700020004");
        // Turning push off makes deliverPayload refuse the payload, so the grab reaches neither a
        // dialog nor a notification.
        PushManager.getInstance().turnOffPush(a);
        String payload = new Gson().toJson(detail(TestServer.call("workerService.grabOrder", "id", orderId, "workerId", "1")));
        assertFalse(PushManager.getInstance().deliverPayload(app, payload.getBytes(StandardCharsets.UTF_8)));
        idle(1000);
        assertNull(ShadowDialog.getLatestDialog());
        // The countdown is untouched by the refused push: one second gives 09:59.
        assertEquals("09:59", text(a.getWindow().getDecorView(), R.id.timing));
        PushManager.getInstance().turnOnPush(a);
        // A body that is not JSON is still accepted by the push layer but produces no dialog and
        // no notification.
        assertTrue(PushManager.getInstance().deliverPayload(app, "订单已更新".getBytes(StandardCharsets.UTF_8)));
        idle(1000);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1));
        // Two seconds in all have passed, giving 09:58, so the bad payload did not stop the
        // countdown either.
        assertEquals("09:58", text(a.getWindow().getDecorView(), R.id.timing));
    }

    @Test
    public void aCancelTheServerRefusesIsNotReportedAsDone() {
        GrabOrderActivity_ a = waiting("13700020005");
        TestServer.call("workerService.grabOrder", "id", orderId, "workerId", "1");
        // The grab and the start happen only on the server, so the screen still offers cancel
        // while the server will refuse it.
        TestServer.call("workerService.startOrder", "id", orderId);
        a.findViewById(R.id.cancel).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.determine_left);
        until(() -> "该订单当前不能取消".equals(ShadowToast.getTextOfLatestToast()));
        // The refused cancel leaves the server's status as the start call set it.
        assertEquals("7", status());
    }

    /** Drags a finger over the reviews' pull-to-refresh frame: down (dy > 0) refreshes, up (dy < 0) loads more. */
    private static void drag(MasterActivity_ a, int dy) {
        ListView l = (ListView) a.findViewById(R.id.commentsLv);
        // Puts the list at the end the gesture starts from: the last row for an upward drag, the
        // first row for a downward one.
        l.setSelection(dy < 0 ? l.getCount() - 1 : 0);
        idle(1000); // lets the list lay out and the header's spring-back animation end
        TestServer.pull(a.findViewById(R.id.pullToRefreshView), dy);
    }

    @Test
    public void workerPageShowsDetailsAndPagesEvaluations() {
        // order detail opens the worker's page with extra "id" = the grabbing worker's id
        MasterActivity_ a = Robolectric.buildActivity(MasterActivity_.class, new Intent(app, MasterActivity_.class).putExtra("id", "1")).setup().get();
        View root = a.getWindow().getDecorView();
        ListView list = (ListView) a.findViewById(R.id.commentsLv);
        // other tests may finish and rate orders of worker 1 in this run: expect what the server holds now
        String count = detail(TestServer.call("appuserService.queryWorkerInfo", "id", "1")).get("workerOrderCount").getAsString();
        JsonObject page = detail(TestServer.call("evaluateService.queryEvaluatePageList", "workerId", "1", "pageNo", "1", "pageSize", "10"));
        String newest = page.getAsJsonArray("records").get(0).getAsJsonObject().get("content").getAsString();
        // total is the number of evaluations across all pages, the count the list should reach
        // after loading more.
        int total = page.get("total").getAsInt();
        // The first page holds 10 rows, so worker 1 must already have at least 10 evaluations.
        TestServer.waitUntil(() -> list.getCount() == 10 && count.equals(text(root, R.id.service_number)));
        assertEquals("安心家政", text(root, R.id.master_company));
        assertEquals("5", text(root, R.id.service_score));
        assertEquals("师傅主页", text(root, R.id.tx_title_center));
        assertEquals(newest, text(list.getAdapter().getView(0, null, list), R.id.comment_content));
        drag(a, -600);
        TestServer.waitUntil(() -> list.getCount() == total);
        // The last row, at index total − 1, must carry this fixed review text once every page has
        // loaded.
        assertEquals("打扫得非常干净，很满意", text(list.getAdapter().getView(total - 1, null, list), R.id.comment_content));
        drag(a, 600);
        TestServer.waitUntil(() -> list.getCount() == 10);
        // Refreshing drops the later pages and shows the first 10 again, with the same review on
        // top.
        assertEquals(newest, text(list.getAdapter().getView(0, null, list), R.id.comment_content));
    }
}
