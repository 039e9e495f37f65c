/*
 * Robolectric tests for the invite and about-us screens reached from the "me" screen. Each test
 * signs in its own phone, goes home, opens the me screen and then a row, building each started
 * activity in turn. Sharing is checked by installing client packages in the shadow package manager
 * and waiting for the toast. The contact list reads from an in-memory contacts provider registered
 * under the contacts authority, and its change notifications let the list reload when a contact is
 * added. About-us covers clipboard copies, the encourage dialog and the feedback screen.
 */
package com.veltavan.ddkx.share;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.TestServer;
import com.veltavan.ddkx.activity.home.HomeActivity_;
import com.veltavan.ddkx.activity.person.AboutUsActivity_;
import com.veltavan.ddkx.activity.person.AdviceActivity_;
import com.veltavan.ddkx.activity.person.ContactActivity_;
import com.veltavan.ddkx.activity.person.PersonActivity_;
import com.veltavan.ddkx.activity.person.ShareActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The device's contacts: Phone-table rows as the contacts provider would return them. */
    public static class Contacts extends ContentProvider {
        /**
         * Every inserted row, in insert order. query returns them all and ignores selection and
         * sort, so any row left out of the list is dropped after the cursor is read.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // Notifying the uri is what makes an observer of that uri, such as a loader, query
            // again.
            getContext().getContentResolver().notifyChange(uri, null);
            return uri;
        }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            // Columns follow the caller's projection, and a column a row lacks reads as null.
            MatrixCursor c = new MatrixCursor(projection);
            for (ContentValues v : rows) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) row[i] = v.get(projection[i]);
                c.addRow(row);
            }
            // Ties the cursor to the queried uri, so the notify in insert reaches whoever holds
            // it.
            c.setNotificationUri(getContext().getContentResolver(), uri);
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void server() {
        TestServer.url();
        TestServer.setLocation("32.04", "118.78", "江苏省", "南京市", "玄武区", "中山路");
    }

    /** Signs the phone in, opens the "me" screen through home's person icon and then its row. */
    private <T extends Activity> T fromMe(String phone, int row, Class<T> cls) {
        TestServer.signIn(app, phone);
        HomeActivity_ home = Robolectric.setupActivity(HomeActivity_.class);
        home.findViewById(R.id.img_person).performClick();
        return open(Robolectric.buildActivity(PersonActivity_.class, shadowOf(home).getNextStartedActivity()).setup().get(), row, cls);
    }

    private static <T extends Activity> T open(Activity from, int view, Class<T> cls) {
        // Passing 0 skips the click and takes an intent that the caller already caused.
        if (view != 0) from.findViewById(view).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static void tapRow(ListView list, int i) {
        // Builds the row's view from the adapter with no recycled view, then clicks it with i as
        // both position and id.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // Registers the package as installed, which is how the share screen is made to find a
        // client.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void platformRowsShareAndShowTheResultContactsRowOpensContacts() {
        ShareActivity_ share = fromMe("13700060101", R.id.person_invite, ShareActivity_.class);
        ListView list = (ListView) share.findViewById(R.id.share_list);
        // Row 0 opens contacts, and rows 1 and 3 report success once their client packages are
        // installed.
        assertEquals(4, list.getAdapter().getCount());
        install("com.tencent.mm");
        tapRow(list, 1);
        TestServer.waitUntil(() -> "微信分享成功".equals(ShadowToast.getTextOfLatestToast()));
        install("com.sina.weibo");
        tapRow(list, 3);
        TestServer.waitUntil(() -> "新浪微博分享成功".equals(ShadowToast.getTextOfLatestToast()));
        tapRow(list, 0);
        assertEquals(ContactActivity_.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void platformWithoutItsClientReportsFailure() {
        ShareActivity_ share = fromMe("13700060102", R.id.person_invite, ShareActivity_.class);
        // Row 2's client is never installed here, so the share ends in the failure toast.
        tapRow((ListView) share.findViewById(R.id.share_list), 2);
        TestServer.waitUntil(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void add(Context context, String name, String number) {
        ContentValues v = new ContentValues();
        v.put(ContactsContract.Contacts.DISPLAY_NAME_PRIMARY, name);
        v.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        // The name's hash serves as contact id, giving one id per distinct name.
        v.put(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, name.hashCode());
        context.getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, v);
    }

    @Test
    public void contactsWithANumberAreListedAndATapHandsAnInvitationToSms() {
        // Registers the fake provider under the contacts authority so the app's contact queries
        // reach it.
        Contacts contacts = Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // The middle person has no number. The list must skip it, leaving two of three rows with
        // the second person at index 1.
        String[][] people = {{"张三", "13700060111"}, {"无号码", null}, {"李四", "13700060112"}};
        for (String[] p : people) add(app, p[0], p[1]);
        ShareActivity_ share = fromMe("13700060103", R.id.person_invite, ShareActivity_.class);
        tapRow((ListView) share.findViewById(R.id.share_list), 0);
        // Tapping row 0 already started the contacts screen; 0 here takes that intent without
        // another click.
        ContactActivity_ contact = open(share, 0, ContactActivity_.class);
        ListView list = (ListView) contact.findViewById(R.id.contact_content);
        // The list has an adapter only once the contacts load has finished.
        TestServer.waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("李四", list.getAdapter().getItem(1));
        tapRow(list, 1);
        Intent sms = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS is addressed to the tapped contact's number and carries a non-empty invitation
        // text.
        assertEquals(Uri.parse("smsto:13700060112"), sms.getData());
        assertTrue(sms.getStringExtra("sms_body").length() > 0);
        // a contact added while the list is open: the loader delivers a fresh cursor, listed once
        add(app, "王五", "13700060113");
        TestServer.waitUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals("王五", list.getAdapter().getItem(2));
    }

    @Test
    public void aboutUsCopiesBothHandlesRunsTheEncourageDialogAndOpensFeedback() {
        AboutUsActivity_ about = fromMe("13700060104", R.id.person_aboutus, AboutUsActivity_.class);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each handle row copies its text to the clipboard and confirms with a toast.
        about.findViewById(R.id.wxnumber_ll).performClick();
        assertEquals("exampleaccount", clipboard.getText().toString());
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());
        about.findViewById(R.id.xlnumber_ll).performClick();
        assertEquals("exampleaccount/weibo", clipboard.getText().toString());

        int[] buttons = {R.id.person_top, R.id.person_middle, R.id.person_bottom};
        // The dialog is reopened for each of its three buttons. Every button closes it, and only
        // the middle one starts the feedback screen.
        for (int button : buttons) {
            about.findViewById(R.id.about_encourage).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(((TextView) dialog.findViewById(R.id.tv_message)).getText().toString().startsWith("你真的喜欢小跑吗"));
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
            Intent next = shadowOf(about).getNextStartedActivity();
            if (button == R.id.person_middle) assertEquals(AdviceActivity_.class.getName(), next.getComponent().getClassName());
            else assertNull(next);
        }
        // The feedback row opens the same screen directly.
        open(about, R.id.about_feedback, AdviceActivity_.class);
    }

    @Test
    public void feedbackTextsAreSentAndConfirmedAnEmptyOneIsRefused() {
        AboutUsActivity_ about = fromMe("13700060105", R.id.person_aboutus, AboutUsActivity_.class);
        for (String text : new String[]{"", "希望增加夜间服务", "阿姨很准时，点赞"}) {
            // Clearing toasts stops the wait from matching the previous round's toast.
            ShadowToast.reset();
            // Each round opens a new feedback screen from the same about screen.
            AdviceActivity_ advice = open(about, R.id.about_feedback, AdviceActivity_.class);
            ((EditText) advice.findViewById(R.id.advice_content)).setText(text);
            advice.findViewById(R.id.tx_title_right).performClick();
            String expected = text.isEmpty() ? "反馈内容不能为空" : "提交成功，感谢您的反馈";
            TestServer.waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
            // An empty text keeps the screen open, and a sent one finishes it.
            assertEquals(!text.isEmpty(), advice.isFinishing());
        }
    }
}
