/*
 * Robolectric tests for the "me" screen and its profile-editing screen. Each test signs in its own
 * phone through the shared test server and reaches the me screen through home's person icon. From
 * there it steps onward by clicking a view and building whichever activity that click started.
 * Nickname and avatar changes go through the gallery or camera picker, the crop step and the save
 * button. The tests then check the toast, what the server stores and serves, and what the me
 * screen shows on return.
 */
package com.veltavan.ddkx.profile;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.TestServer;
import com.veltavan.ddkx.activity.home.HomeActivity_;
import com.veltavan.ddkx.activity.person.AboutUsActivity_;
import com.veltavan.ddkx.activity.person.MyNoticeActivity_;
import com.veltavan.ddkx.activity.person.MyOrderActivity_;
import com.veltavan.ddkx.activity.person.PersonActivity_;
import com.veltavan.ddkx.activity.person.PersonSettingActivity_;
import com.veltavan.ddkx.activity.person.PersonShiledActivity_;
import com.veltavan.ddkx.activity.person.PesronDataActivity_;
import com.veltavan.ddkx.activity.person.ShareActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Robolectric's application for the current test; sign-in uses it, and its shadow records the
     * popup windows that the avatar button shows.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void server() {
        TestServer.url();
        TestServer.setLocation("32.04", "118.78", "江苏省", "南京市", "玄武区", "中山路");
    }

    /** Signs the phone in and opens the "me" screen through home's person icon. */
    private ActivityController<PersonActivity_> me(String phone) {
        TestServer.signIn(app, phone);
        HomeActivity_ home = Robolectric.setupActivity(HomeActivity_.class);
        home.findViewById(R.id.img_person).performClick();
        return Robolectric.buildActivity(PersonActivity_.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    /**
     * Clicks a row and checks that the recorded intent targets cls, then runs that activity
     * through setup so its views exist. Reading the next started activity removes it from the
     * shadow's record, so each click is paired with exactly one read.
     */
    private static <T extends Activity> T open(Activity from, int row, Class<T> cls) {
        from.findViewById(row).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void meScreenShowsUserAndEachRowOpensItsScreen() {
        // The expected nickname ends in the last four digits of the phone just signed in.
        PersonActivity_ me = me("13700060001").get();
        assertEquals("用户0001", text(me, R.id.person_nickname));
        assertEquals("13700060001", text(me, R.id.person_account));
        // rows[i] must open screens[i], since the two arrays are read in step; a new row needs its
        // screen at the same index.
        int[] rows = {R.id.person_update_ll, R.id.person_order, R.id.person_inform, R.id.person_shiled,
                R.id.person_invite, R.id.person_aboutus, R.id.person_setting};
        Class<?>[] screens = {PesronDataActivity_.class, MyOrderActivity_.class, MyNoticeActivity_.class,
                PersonShiledActivity_.class, ShareActivity_.class, AboutUsActivity_.class, PersonSettingActivity_.class};
        for (int i = 0; i < rows.length; i++) {
            // The same me screen is clicked each time, and each read takes that click's intent, so
            // no earlier start is left over to match.
            me.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void newNicknameAndGalleryAvatarAreSavedServedAndShownOnReturn() throws Exception {
        ActivityController<PersonActivity_> me = me("13700060002");
        PesronDataActivity_ data = open(me.get(), R.id.person_update_ll, PesronDataActivity_.class);
        assertEquals("用户0002", text(data, R.id.data_nickname));
        ((EditText) data.findViewById(R.id.data_nickname)).setText("小跑用户甲");
        data.findViewById(R.id.data_uploadhead).performClick();
        // The avatar button shows a popup window rather than an activity, so the shadow
        // application is asked for the latest one.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_pick_photo).performClick();
        // Picking an option must dismiss the popup before the picker starts.
        assertFalse(popup.isShowing());
        Intent pick = shadowOf(data).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Feeding back the gallery result makes the screen start the crop step on the very uri
        // that was picked.
        shadowOf(data).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(data).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picked, crop.getData());
        // The crop result carries a 150 by 150 bitmap under the "data" extra; below, a .jpg in
        // external storage is compared with what the server serves.
        shadowOf(data).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
        data.findViewById(R.id.data_save).performClick();
        // Saving is done only when the screen finishes, so the test waits for that before reading
        // the toast.
        TestServer.waitUntil(data::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());

        // The picture address the server returned is kept in the screen's preferences. The bytes
        // served there must equal the .jpg found in external storage, and saved[0] assumes the
        // save left at least one such file.
        String picUrl = data.preferences.getString("picUrl", "");
        File[] saved = Environment.getExternalStorageDirectory().listFiles((d, n) -> n.endsWith(".jpg"));
        try (InputStream served = new URL(picUrl).openStream()) {
            assertArrayEquals(Files.readAllBytes(saved[0].toPath()), served.readAllBytes());
        }
        // Pausing and resuming, without rebuilding the activity, is enough for the me screen to
        // show the new nickname.
        me.pause().resume();
        assertEquals("小跑用户甲", text(me.get(), R.id.person_nickname));
    }

    @Test
    public void cameraShotGoesToCropFromTheCameraFile() {
        PesronDataActivity_ data = open(me("13700060003").get(), R.id.person_update_ll, PesronDataActivity_.class);
        data.findViewById(R.id.data_uploadhead).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_take_photo).performClick();
        Intent shot = shadowOf(data).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The capture intent must name an output uri, the file the camera is asked to write.
        Uri output = shot.getParcelableExtra("output");
        assertNotNull(output);
        // The camera returns no data intent, so the crop step has to take the output uri that was
        // handed to the camera.
        shadowOf(data).receiveResult(shot, Activity.RESULT_OK, null);
        assertEquals(output, shadowOf(data).getNextStartedActivity().getData());
    }

    @Test
    public void nicknameTheCheckRefusesAndAnUnchangedOneAreNotSent() {
        PesronDataActivity_ data = open(me("13700060004").get(), R.id.person_update_ll, PesronDataActivity_.class);
        data.findViewById(R.id.data_save).performClick();
        assertEquals("未作出任何修改", ShadowToast.getTextOfLatestToast());
        // a cropped picture that storage could not take is not saved, so there is still nothing to send
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/no-such-storage"));
        data.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
        data.findViewById(R.id.data_save).performClick();
        assertEquals("未作出任何修改", ShadowToast.getTextOfLatestToast());
        ((EditText) data.findViewById(R.id.data_nickname)).setText(" ab ");
        // " ab " is four characters long yet is refused, so the length check counts only the two
        // letters once the spaces are trimmed. "abc", three letters, is then accepted and the
        // screen finishes.
        data.findViewById(R.id.data_save).performClick();
        assertEquals("用户名不能少于三个字符", ShadowToast.getTextOfLatestToast());
        assertFalse(data.isFinishing());
        assertNull(shadowOf(data).getNextStartedActivity());
        ((EditText) data.findViewById(R.id.data_nickname)).setText("abc");
        data.findViewById(R.id.data_save).performClick();
        TestServer.waitUntil(data::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
    }
}
