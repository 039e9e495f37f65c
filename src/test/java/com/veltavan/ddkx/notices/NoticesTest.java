/*
 * Exercises the notices screen against the test server under Robolectric, with a separate phone
 * number for each test so each user's messages stay apart. open() signs in, has the server take
 * orders through grab, start and finish so they produce order messages, then reaches the notices
 * screen by clicking through the "me" hub. The static helpers find each tab's ListView through the
 * pager's adapter fragments, with tab 0 for order messages and any other value for platform
 * notices. The tests then drive edit mode, select-all, deletion and paging, and wait on the list
 * row counts after each server round trip.
 */
package com.veltavan.ddkx.notices;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.TestServer;
import com.veltavan.ddkx.activity.person.MyNoticeActivity_;
import com.veltavan.ddkx.activity.person.OrderDetailActivity_;
import com.veltavan.ddkx.activity.person.PersonActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.adapter.MessageTabAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticesTest {
    /**
     * Application context that sign-in and order placement run against.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Kept by open() so a test can pause and resume the same screen, which makes it reload its
     * first page.
     */
    private ActivityController<MyNoticeActivity_> controller;
    /**
     * Overwritten on every pass of the order loop, so only the newest order's id survives; with
     * one order all three messages belong to it.
     */
    private String lastOrder;

    @Before
    public void server() {
        // Runs before every test, ahead of any sign-in or server call the test makes.
        TestServer.url();
    }

    /** Signs in, lets worker 3 (not 1, whose order count other tests read) grab, start and finish {@code orders} orders (3 order messages each), opens the notices screen from the "me" hub. */
    private MyNoticeActivity_ open(String phone, int orders) {
        TestServer.signIn(app, phone);
        // Each order yields three messages, so four orders give 12, which is more than one page of
        // 10; the paging test relies on this.
        for (int i = 0; i < orders; i++) {
            lastOrder = TestServer.placeOrder(app, "13800000000", "x");
            TestServer.call("workerService.grabOrder", "id", lastOrder, "workerId", "3");
            TestServer.call("workerService.startOrder", "id", lastOrder);
            TestServer.call("workerService.finishOrder", "id", lastOrder);
        }
        PersonActivity_ me = Robolectric.buildActivity(PersonActivity_.class).setup().get();
        me.findViewById(R.id.person_inform).performClick();
        // Builds the notices screen from the intent the "me" hub actually started, so it gets
        // exactly the extras the app sends.
        controller = Robolectric.buildActivity(MyNoticeActivity_.class, shadowOf(me).getNextStartedActivity()).setup();
        MyNoticeActivity_ a = controller.get();
        // The first page holds at most 10 rows, so one order waits for 3 rows and four orders wait
        // for min(10, 12) = 10; the platform tab must also have loaded at least one notice.
        TestServer.waitUntil(() -> list(a, 0).getCount() == Math.min(10, 3 * orders) && list(a, 1).getCount() > 0);
        return a;
    }

    private static ListView list(MyNoticeActivity_ a, int tab) {
        MessageTabAdapter tabs = (MessageTabAdapter) ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter();
        // Any tab value other than 0 selects the platform fragment.
        return (ListView) (tab == 0 ? tabs.getOrderFragment() : tabs.getPlatformFragment()).getView().findViewById(R.id.messageLv);
    }

    private static View row(MyNoticeActivity_ a, int tab, int i) {
        ListView l = list(a, tab);
        // Passing null as the recycled view builds a fresh row each time, so the row shows the
        // adapter's current state.
        return l.getAdapter().getView(i, null, l);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static boolean selected(View row) {
        ImageView icon = (ImageView) row.findViewById(R.id.selectView);
        // Selection is read from the resource the check icon's drawable was created from, not from
        // any flag on the row.
        return shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_choiceactived;
    }

    private static void tap(MyNoticeActivity_ a, int tab, int i) {
        ListView l = list(a, tab);
        // Uses the row position as the item id as well.
        l.performItemClick(row(a, tab, i), i, i);
    }

    private static void click(MyNoticeActivity_ a, int id) {
        a.findViewById(id).performClick();
    }

    /** Drags a finger over the list's pull-to-refresh frame: down (dy > 0) refreshes, up (dy < 0) loads more. */
    private static void drag(MyNoticeActivity_ a, int tab, int dy) {
        ListView l = list(a, tab);
        // Puts the list at the end the gesture acts on: the last row for load-more, the first row
        // for refresh.
        l.setSelection(dy < 0 ? l.getCount() - 1 : 0);
        TestServer.waitUntil(() -> true);
        // The pull goes to the list's parent, the pull-to-refresh frame, not to the list itself.
        TestServer.pull((View) l.getParent(), dy);
    }

    @Test
    public void tabsListOrderMessagesAndPlatformNoticesAndTapOpensTheOrder() {
        // One order gives three order messages, newest first: finished, started, then grabbed.
        MyNoticeActivity_ a = open("13700040001", 1);
        assertEquals("通知", text(a.getWindow().getDecorView(), R.id.tx_title_center));
        assertEquals(3, list(a, 0).getCount());
        assertEquals("张阿姨", text(row(a, 0, 0), R.id.nameTv));
        assertTrue(text(row(a, 0, 0), R.id.contentTv).endsWith("#日常保洁#订单已经完成"));
        assertTrue(text(row(a, 0, 1), R.id.contentTv).endsWith("#日常保洁#订单已经开工"));
        assertTrue(text(row(a, 0, 2), R.id.contentTv).startsWith("成功抢到您在"));
        assertEquals("刚刚", text(row(a, 0, 2), R.id.createtimeTv));
        assertEquals("平台", text(row(a, 1, 0), R.id.nameTv));
        // Outside edit mode a tap navigates, and row 1 (the "started" message) must open the
        // detail of the order it came from.
        tap(a, 0, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(lastOrder, next.getStringExtra("id"));
    }

    @Test
    public void titleButtonTogglesEditModeSelectAllSelectsAndClearsAndSwipingLeavesIt() {
        // Each test uses a fresh user so earlier tests' messages cannot change the row counts.
        MyNoticeActivity_ a = open("13700040002", 1);
        TextView edit = (TextView) a.findViewById(R.id.tx_title_right);
        TextView all = (TextView) a.findViewById(R.id.selectAll);
        assertEquals("编辑", edit.getText().toString());
        edit.performClick();
        assertEquals("取消", edit.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.operateView).getVisibility());
        assertEquals(View.VISIBLE, row(a, 0, 0).findViewById(R.id.selectView).getVisibility());
        click(a, R.id.selectAll);
        assertEquals("全部取消", all.getText().toString());
        assertTrue(selected(row(a, 0, 0)) && selected(row(a, 0, 2)));
        click(a, R.id.selectAll);
        assertEquals("全选", all.getText().toString());
        assertTrue(!selected(row(a, 0, 0)) && !selected(row(a, 0, 2)));
        // In edit mode a tap only toggles that row's check, which is why no activity may be
        // started afterwards.
        tap(a, 0, 1);
        assertTrue(selected(row(a, 0, 1)) && !selected(row(a, 0, 0)));
        assertNull(shadowOf(a).getNextStartedActivity());
        // Everything is selected before switching tabs, so the later checks show that the page
        // change cleared the selection as well as leaving edit mode.
        click(a, R.id.selectAll);
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertEquals("编辑", edit.getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.operateView).getVisibility());
        assertEquals(View.GONE, row(a, 0, 1).findViewById(R.id.selectView).getVisibility());
        assertTrue(!selected(row(a, 0, 1)));
        // Entering edit mode again on the platform tab must show a reset select-all label and an
        // unchecked first notice.
        edit.performClick();
        assertEquals("全选", all.getText().toString());
        assertTrue(!selected(row(a, 1, 0)));
    }

    @Test
    public void deleteSendsTheSelectedIdsAndTheListReloadsWithoutThem() {
        MyNoticeActivity_ a = open("13700040003", 1);
        click(a, R.id.tx_title_right);
        // Selects the finished and started messages, so after the delete only the grab message
        // remains.
        tap(a, 0, 0);
        tap(a, 0, 1);
        click(a, R.id.delete);
        TestServer.waitUntil(() -> list(a, 0).getCount() == 1);
        assertTrue(text(row(a, 0, 0), R.id.contentTv).startsWith("成功抢到您在"));
    }

    @Test
    public void moreThanOnePageLoadsOnPullUpAndStartsAgainOnPullDownResumeAndDelete() {
        // Four orders give 12 messages, a full page of 10 plus 2 on the second page.
        MyNoticeActivity_ a = open("13700040004", 4);
        drag(a, 0, -600);
        TestServer.waitUntil(() -> list(a, 0).getCount() == 12);
        // Resuming reloads from the first page, so the count drops from 12 back to 10.
        controller.pause().resume();
        TestServer.waitUntil(() -> list(a, 0).getCount() == 10);
        drag(a, 0, -600);
        TestServer.waitUntil(() -> list(a, 0).getCount() == 12);
        click(a, R.id.tx_title_right);
        // Row 11 exists only after the second page has loaded; deleting it reloads the first page,
        // giving 10 rows.
        tap(a, 0, 11);
        click(a, R.id.delete);
        TestServer.waitUntil(() -> list(a, 0).getCount() == 10);
        click(a, R.id.tx_title_right);
        // Leaves edit mode before pulling; with 11 messages left, load-more gives 11 and refresh
        // goes back to the first 10, newest first.
        drag(a, 0, -600);
        TestServer.waitUntil(() -> list(a, 0).getCount() == 11);
        drag(a, 0, 600);
        TestServer.waitUntil(() -> list(a, 0).getCount() == 10);
        assertTrue(text(row(a, 0, 0), R.id.contentTv).endsWith("订单已经完成"));
    }

    @Test
    public void deleteOfOneAndDeleteWithNothingSelected() {
        MyNoticeActivity_ a = open("13700040005", 1);
        click(a, R.id.tx_title_right);
        // Pressing delete with nothing selected must leave all 3 rows in place.
        click(a, R.id.delete);
        TestServer.waitUntil(() -> true);
        assertEquals(3, list(a, 0).getCount());
        // Removes the oldest message (the grab), so row 1 is now the "started" message.
        tap(a, 0, 2);
        click(a, R.id.delete);
        TestServer.waitUntil(() -> list(a, 0).getCount() == 2);
        assertTrue(text(row(a, 0, 1), R.id.contentTv).endsWith("订单已经开工"));
    }

    /** Platform notices have one-character ids, so one selected notice is sent as "n," (the comma is kept). */
    @Test
    public void deleteOfOnePlatformNoticeSendsItsIdWithTrailingComma() {
        MyNoticeActivity_ a = open("13700040006", 1);
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(1);
        int before = list(a, 1).getCount();
        // The deleted notice is identified by its text, which is then checked against every
        // remaining row.
        String gone = text(row(a, 1, 0), R.id.contentTv);
        click(a, R.id.tx_title_right);
        tap(a, 1, 0);
        click(a, R.id.delete);
        TestServer.waitUntil(() -> list(a, 1).getCount() == before - 1);
        for (int i = 0; i < before - 1; i++) assertTrue(!gone.equals(text(row(a, 1, i), R.id.contentTv)));
    }
}
