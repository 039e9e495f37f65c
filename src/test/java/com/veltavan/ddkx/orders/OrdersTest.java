/*
 * Tests the "My orders" list and the order detail screen under Robolectric against the test
 * server. order() places an order for the signed-in user and pushes it through server calls to the
 * wanted status. myOrders() reaches the list through the "me" screen, and list() switches tabs by
 * clicking the tab strip before returning that page's ListView. The tests check which orders each
 * status tab lists, paging and reload on resume, and the worker block in the detail. They also
 * drive calling, cancelling with a reason, the refused cancel of a started order, and rating once.
 */
package com.veltavan.ddkx.orders;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.TestServer;
import com.veltavan.ddkx.activity.order.MasterActivity_;
import com.veltavan.ddkx.activity.person.MyOrderActivity_;
import com.veltavan.ddkx.activity.person.OrderDetailActivity_;
import com.veltavan.ddkx.activity.person.PersonActivity_;
import com.veltavan.ddkx.activity.person.ServiceAssessActivity_;
import com.veltavan.ddkx.view.PagerSlidingTabStrip;
import com.veltavan.ddkx.view.SlideSwitch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import app.util.PrefsHelper;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * Application used for sign-in, for the orders placed and for the intents built here.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void server() {
        TestServer.url();
    }

    /** Submits an order for the signed-in user and moves it through the worker's steps to the status asked. */
    private String order(String status) {
        // Status "0" is the order as placed; "3" is cancelled straight away, before any grab.
        String id = TestServer.placeOrder(app, "13800000000", "x");
        if (status.equals("3")) TestServer.call("orderInfoService.updateOrderStatus", "id", id, "status", "3");
        // "1", "7" and "2" are grabbed by worker 1, "7" and "2" are then started, and only "2" is
        // finished.
        if ("172".contains(status)) TestServer.call("workerService.grabOrder", "id", id, "workerId", "1");
        if ("72".contains(status)) TestServer.call("workerService.startOrder", "id", id);
        if (status.equals("2")) TestServer.call("workerService.finishOrder", "id", id);
        return id;
    }

    /** Opens My orders from the "me" screen's order row. */
    private ActivityController<MyOrderActivity_> myOrders() {
        // Built from an explicit intent so the "me" screen has a normal starting intent.
        PersonActivity_ me = Robolectric.buildActivity(PersonActivity_.class, new Intent(app, PersonActivity_.class)).setup().get();
        me.findViewById(R.id.person_order).performClick();
        return Robolectric.buildActivity(MyOrderActivity_.class, shadowOf(me).getNextStartedActivity()).setup();
    }

    private static ListView list(MyOrderActivity_ a, int tab) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewPager);
        // The strip's first child holds one view per tab, and clicking one changes the page, as a
        // user's tap would.
        ViewGroup tabs = (ViewGroup) ((PagerSlidingTabStrip) a.findViewById(R.id.tabStrip)).getChildAt(0);
        tabs.getChildAt(tab).performClick();
        TestServer.waitUntil(() -> true);
        // Reads the list from the fragment the pager adapter gives for that tab.
        return (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.orderLv);
    }

    /** Drags a finger over the list's pull-to-refresh frame: down (dy > 0) refreshes, up (dy < 0) loads more. */
    private static void drag(ListView l, int dy) {
        // Only load-more needs the list at its last row; a refresh pulls from wherever it is.
        if (dy < 0) l.setSelection(l.getCount() - 1);
        TestServer.waitUntil(() -> true);
        TestServer.pull((View) l.getParent(), dy);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Opens the detail as the list rows do (extra "id") and waits for it to load. */
    private ActivityController<OrderDetailActivity_> detail(String id) {
        ActivityController<OrderDetailActivity_> c = Robolectric.buildActivity(OrderDetailActivity_.class,
                new Intent(app, OrderDetailActivity_.class).putExtra("id", id)).setup();
        // An empty service-type label means the detail has not loaded yet.
        TestServer.waitUntil(() -> text(c.get().getWindow().getDecorView(), R.id.details_type).length() > 0);
        return c;
    }

    /** Taps row i and returns the order id it opens. */
    private static String tap(MyOrderActivity_ a, ListView l, int i) {
        // Checks that the tap opened the order detail, then returns the id it was given.
        l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity_.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("id");
    }

    @Test
    public void eachTabListsItsOwnStatusAndATapOpensTheDetail() {
        TestServer.signIn(app, "13700030001");
        // One order in each status; "7" (started) and "1" (grabbed) are expected to share a tab.
        String waiting = order("0"), grabbed = order("1"), cancelled = order("3"), done = order("2"), started = order("7");
        // Run through all three worker steps by worker 4, who has no company, so a finished row
        // can show an empty company.
        String doneByFreelancer = TestServer.placeOrder(app, "13800000000", "x"); // worker 4 has no homemaking company
        for (String step : new String[]{"grabOrder", "startOrder", "finishOrder"})
            TestServer.call("workerService." + step, "id", doneByFreelancer, "workerId", "4");
        MyOrderActivity_ a = myOrders().get();
        assertEquals("我的订单", text(a.getWindow().getDecorView(), R.id.tx_title_center));
        ViewGroup tabs = (ViewGroup) ((PagerSlidingTabStrip) a.findViewById(R.id.tabStrip)).getChildAt(0);
        assertEquals("已抢单", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Expected ids per tab in display order: waiting; started then grabbed; cancelled;
        // finished by worker 4 then finished by worker 1.
        String[][] ids = {{waiting}, {started, grabbed}, {cancelled}, {doneByFreelancer, done}};
        for (int tab = 0; tab < 4; tab++) {
            ListView l = list(a, tab);
            String[] want = ids[tab];
            TestServer.waitUntil(() -> l.getCount() == want.length);
            for (int i = 0; i < want.length; i++) assertEquals(want[i], tap(a, l, i));
        }
        ListView doneTab = list(a, 3);
        View doneRow = doneTab.getAdapter().getView(1, null, doneTab);
        assertEquals("王阿姨 师傅安心家政", text(doneRow, R.id.master_name) + text(doneRow, R.id.master_company));
        // a worker without a company, in a row reused from one with a company, shows no company
        View freelancerRow = doneTab.getAdapter().getView(0, doneRow, doneTab);
        assertEquals("赵师傅 师傅", text(freelancerRow, R.id.master_name) + text(freelancerRow, R.id.master_company));
        // A fresh finished row, reused next so the cancelled row must clear worker fields and
        // image left by a grabbed order.
        doneRow = doneTab.getAdapter().getView(1, null, doneTab);
        // cancelled before a grab: its service type and no worker, also in a row reused from a grabbed order
        ListView cancelledTab = list(a, 2);
        View row = cancelledTab.getAdapter().getView(0, doneRow, cancelledTab);
        assertEquals("日常保洁", text(row, R.id.serviceType));
        // A cancelled order with no grab shows no worker name, company or grab time, and no image.
        assertEquals("", text(row, R.id.master_name) + text(row, R.id.master_company) + text(row, R.id.grabTime));
        assertNull(((ImageView) row.findViewById(R.id.img)).getDrawable());
    }

    @Test
    public void pullUpAppendsTheSecondPageAndComingBackDoesNotRepeatIt() {
        TestServer.signIn(app, "13700030002");
        // Twelve waiting orders: a page of 10 plus 2 on the second page.
        for (int i = 0; i < 12; i++) order("0");
        ActivityController<MyOrderActivity_> c = myOrders();
        ListView l = list(c.get(), 0);
        TestServer.waitUntil(() -> l.getCount() == 10);
        drag(l, -600);
        TestServer.waitUntil(() -> l.getCount() == 12);
        // Resuming reloads the first page, so 12 rows drop back to 10.
        c.pause().resume();
        TestServer.waitUntil(() -> l.getCount() == 10);
        drag(l, -600);
        TestServer.waitUntil(() -> l.getCount() == 12);
        Set<String> shown = new HashSet<>();
        // Twelve distinct ids from twelve rows show the second load after the resume repeated no
        // order.
        for (int i = 0; i < 12; i++) shown.add(tap(c.get(), l, i));
        assertEquals(12, shown.size());
    }

    @Test
    public void detailShowsTheWorkerCallsHimOpensHisPageAndCancelsWithAReason() {
        TestServer.signIn(app, "13700030003");
        String id = order("1");
        OrderDetailActivity_ d = detail(id).get();
        assertEquals("王阿姨", text(d.getWindow().getDecorView(), R.id.master_name));
        assertTrue(text(d.getWindow().getDecorView(), R.id.grapcount).startsWith("抢单"));
        assertEquals("日常保洁", text(d.getWindow().getDecorView(), R.id.details_type));
        // Calling first asks for confirmation; only the positive button starts the dial intent.
        d.findViewById(R.id.phone).performClick();
        AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要联系13900000001吗", text(call.getWindow().getDecorView(), R.id.content));
        call.findViewById(R.id.positive).performClick();
        assertEquals("tel:13900000001", shadowOf(d).getNextStartedActivity().getData().toString());
        d.findViewById(R.id.head_pic).performClick();
        Intent master = shadowOf(d).getNextStartedActivity();
        assertEquals(MasterActivity_.class.getName(), master.getComponent().getClassName());
        // The worker page gets the id of worker 1, who grabbed this order in order().
        assertEquals("1", master.getStringExtra("id"));
        Button action = (Button) d.findViewById(R.id.actionbt);
        assertEquals("取消订单", action.getText().toString());
        action.performClick();
        ListView reasons = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        // Picking a reason cancels at once; the screen then finishes and shows a toast.
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
        TestServer.waitUntil(d::isFinishing);
        assertEquals("已取消订单", ShadowToast.getTextOfLatestToast());
        // Reopened after the cancel, the detail shows the chosen reason and hides the action
        // button.
        OrderDetailActivity_ again = detail(id).get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.cancel_linear).getVisibility());
        assertEquals("服务员态度差", text(again.getWindow().getDecorView(), R.id.cancelReason));
        assertEquals(View.GONE, again.findViewById(R.id.actionbt).getVisibility());
        again.findViewById(R.id.imv_title_left).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void theWorkerBlockShowsOnceTheOrderIsGrabbedWhileTheDetailIsOpen() {
        TestServer.signIn(app, "13700030006");
        String id = order("0");
        ActivityController<OrderDetailActivity_> c = detail(id);
        View head = c.get().findViewById(R.id.head_linear);
        // A waiting order has no worker, so the worker block is hidden.
        assertEquals(View.GONE, head.getVisibility());
        TestServer.call("workerService.grabOrder", "id", id, "workerId", "1");
        // The grab happens on the server while the screen is open; resuming reloads the detail,
        // which then shows the block.
        c.pause().resume();
        TestServer.waitUntil(() -> head.getVisibility() == View.VISIBLE);
        assertEquals("王阿姨", text(head, R.id.master_name));
    }

    @Test
    public void aStartedOrderRefusesTheCancel() {
        TestServer.signIn(app, "13700030004");
        String id = order("7");
        OrderDetailActivity_ d = detail(id).get();
        // A started order is refused by a toast without the reason dialog, and the server status
        // stays "7".
        d.findViewById(R.id.actionbt).performClick();
        assertEquals("已经开工不可取消", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(TestServer.call("orderInfoService.queryOrderInfo", "id", id).contains("\"status\":\"7\""));
    }

    @Test
    public void ratingADoneOrderMarksItRatedAndASecondRatingIsRefused() {
        TestServer.signIn(app, "13700030005");
        ActivityController<OrderDetailActivity_> c = detail(order("2"));
        OrderDetailActivity_ d = c.get();
        Button action = (Button) d.findViewById(R.id.actionbt);
        assertEquals("服务评价", action.getText().toString());
        action.performClick();
        Intent assess = shadowOf(d).getNextStartedActivity();
        ServiceAssessActivity_ s = Robolectric.buildActivity(ServiceAssessActivity_.class, assess).setup().get();
        assertEquals("王阿姨 师傅", text(s.getWindow().getDecorView(), R.id.workerName));
        // A one-star score shows the shield-worker switch, which is switched on next.
        s.findViewById(R.id.tv1).performClick();
        assertEquals(View.VISIBLE, s.findViewById(R.id.switch_liner).getVisibility());
        ((SlideSwitch) s.findViewById(R.id.workerSSwitch)).setChecked(true); // then a higher score hides it again
        // Four stars hide the switch again, and the server check below shows the checked switch
        // was not sent.
        s.findViewById(R.id.tv4).performClick();
        assertEquals(View.GONE, s.findViewById(R.id.switch_liner).getVisibility());
        assertEquals(R.drawable.ic_fourstar, shadowOf(((ImageView) s.findViewById(R.id.star_img)).getDrawable()).getCreatedFromResId());
        ((TextView) s.findViewById(R.id.accessContentEdt)).setText(" 很好 ");
        // The comment is sent trimmed, and the server keeps the score 4 with it.
        s.findViewById(R.id.submit).performClick();
        TestServer.waitUntil(s::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The newest evaluation for worker 1 must hold the trimmed text and score 4.
        assertTrue(TestServer.call("evaluateService.queryEvaluatePageList", "workerId", "1", "pageNo", "1", "pageSize", "1").contains("\"content\":\"很好\",\"score\":4"));
        assertFalse(TestServer.call("appuserShieldingService.queryAppuserShieldingList", "appuserId", PrefsHelper.getUserId(app)).contains("shieldedId"));
        // Resuming reloads the now-rated order, and the rating button is hidden.
        c.pause().resume();
        TestServer.waitUntil(() -> action.getVisibility() == View.GONE);
        // A second rating screen built from the same intent is refused by the server and stays
        // open.
        ServiceAssessActivity_ twice = Robolectric.buildActivity(ServiceAssessActivity_.class, assess).setup().get();
        twice.findViewById(R.id.submit).performClick();
        TestServer.waitUntil(() -> "该订单已评价".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!twice.isFinishing());
    }
}
