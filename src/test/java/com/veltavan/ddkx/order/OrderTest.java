/*
 * Drives the ordering flow under Robolectric: the service detail opened from the home grid, the
 * map and nearby-place pickers, keyword search, the service-time dialog, form checks and
 * submission. Before each test the activity stack is emptied and the test server's location is set
 * to a fixed fix, so map, nearby and address results are known. Screens are chained by next(),
 * which follows the intent the previous screen started and builds the target from that same
 * intent. Server replies are parsed with Gson so the checks compare the UI against what the server
 * returns.
 */
package com.veltavan.ddkx.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.veltavan.ddkx.R;
import com.veltavan.ddkx.TestServer;
import com.veltavan.ddkx.activity.home.HomeActivity_;
import com.veltavan.ddkx.activity.login.LoginActivity_;
import com.veltavan.ddkx.activity.order.ChooseAnotherPlaceActivity_;
import com.veltavan.ddkx.activity.order.ChoosePlaceActivity_;
import com.veltavan.ddkx.activity.order.GrabOrderActivity_;
import com.veltavan.ddkx.activity.order.PlaceOrderActivity_;
import com.veltavan.ddkx.activity.order.SearchAddressActivity_;
import com.veltavan.ddkx.activity.order.ServiceDetailActivity_;
import com.veltavan.ddkx.view.SlideSwitch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import app.util.ActivityStack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void server() {
        TestServer.url();
        ActivityStack.getInstance().finishAll(); // a fresh start: no screens left by earlier tests
        // a few metres from 新街口 (gazetteer 32.0417,118.7838)
        TestServer.setLocation("32.0418", "118.7839", "江苏省", "南京市", "秦淮区", "中山南路");
    }

    /**
     * Fails unless the last started intent targets cls; building from that intent carries its
     * extras over unchanged.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String text(Object root, int id) {
        // Accepts an Activity or a View as the root; any other object fails the cast.
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** The detail screen as the home grid opens it (extras id and typeName). */
    private ServiceDetailActivity_ detail(String id, String typeName) {
        // Uses the same extras the home grid puts on its intent, without going through the home
        // screen.
        Intent intent = new Intent(app, ServiceDetailActivity_.class).putExtra("id", id).putExtra("typeName", typeName);
        return Robolectric.buildActivity(ServiceDetailActivity_.class, intent).setup().get();
    }

    /** Signs in and opens the order form from the detail of service type 1. */
    private PlaceOrderActivity_ form(String phone) {
        // Signs in first, since ordering from the detail screen without a user opens the login
        // screen instead of the form.
        TestServer.signIn(app, phone);
        ServiceDetailActivity_ detail = detail("1", "日常保洁");
        detail.findViewById(R.id.btn_place_order).performClick();
        return next(detail, PlaceOrderActivity_.class);
    }

    /** The map screen opened from the form, once the address under the fix is shown. */
    private ChoosePlaceActivity_ map(PlaceOrderActivity_ form) {
        form.findViewById(R.id.tv_place).performClick();
        ChoosePlaceActivity_ map = next(form, ChoosePlaceActivity_.class);
        // Waits until the address view can be found, which is taken here as the map screen having
        // loaded.
        TestServer.waitUntil(() -> map.findViewById(R.id.tv_address_detail) != null);
        return map;
    }

    private static ListView list(Activity a, int id) {
        ListView list = (ListView) a.findViewById(id);
        // Lists are filled asynchronously, so this waits until an adapter is attached before any
        // row is read.
        TestServer.waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    private static String row(ListView list, int position, int id) {
        return text(list.getAdapter().getView(position, null, list), id);
    }

    private static JsonObject detailOf(String reply) {
        // Returns the "detail" object of a server reply, or null when the reply has none.
        return new Gson().fromJson(reply, JsonObject.class).getAsJsonObject("detail");
    }

    @Test
    public void detailFromHomeShowsDescriptionAndPricesAndOrderingNeedsLogin() {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        ViewGroup services = (ViewGroup) home.findViewById(R.id.ll_service);
        TestServer.waitUntil(() -> services.getChildCount() > 0);
        ViewPager pages = (ViewPager) services.getChildAt(0).findViewById(R.id.vPager);
        // Page 0 of the service pager is instantiated directly to get its grid of service types.
        GridView grid = (GridView) pages.getAdapter().instantiateItem(pages, 0);
        ServiceDetailActivity_ detail = null;
        // After the loop, detail is the second type's screen, which the ordering checks below use.
        for (int position = 0; position < 2; position++) { // two service types
            grid.performItemClick(null, position, position);
            detail = next(home, ServiceDetailActivity_.class);
            // Fetches the same service type from the server by the id the detail screen received,
            // as the expected values.
            JsonObject served = detailOf(TestServer.call("serviceTypeService.queryServiceType", "serviceTypeId", detail.getIntent().getStringExtra("id")));
            JsonObject first = served.getAsJsonArray("serviceDescriptionList").get(0).getAsJsonObject();
            ListView standards = list(detail, R.id.service_standards);
            assertEquals(served.get("typeName").getAsString(), text(detail, R.id.tx_title_center));
            assertEquals(2, standards.getAdapter().getCount());
            assertEquals(first.get("description").getAsString(), row(standards, 0, R.id.service_time));
            // The price is shown as the lower and upper bound joined by "~".
            assertEquals(first.get("minPrice").getAsString() + "~" + first.get("maxPrice").getAsString(), row(standards, 0, R.id.service_price));
            assertEquals(served.get("serviceStandard").getAsString(), text(detail, R.id.introduce_standards));
            assertEquals(View.GONE, detail.findViewById(R.id.see_more).getVisibility());
        }
        // Not yet signed in, so ordering opens the login screen.
        detail.findViewById(R.id.btn_place_order).performClick();
        assertEquals(LoginActivity_.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        TestServer.signIn(app, "13700010001");
        detail.findViewById(R.id.btn_place_order).performClick();
        // The form receives the service type of the detail it came from, the second grid item
        // here.
        assertEquals("2", next(detail, PlaceOrderActivity_.class).getIntent().getStringExtra("serviceType"));
        // a service type the server no longer has: the detail stays empty and "see more" has nothing to expand
        ServiceDetailActivity_ gone = detail("999", "日常保洁");
        // Type 999 has no data, so "see more" keeps its collapsed label after a click.
        gone.findViewById(R.id.see_more).performClick();
        assertEquals("查看更多", text(gone, R.id.see_more));
    }

    @Test
    public void mapCentresOnTheFixShowsItsAddressAndMorePlacesReturnsIt() {
        PlaceOrderActivity_ form = form("13700010002");
        ChoosePlaceActivity_ map = map(form);
        // The map must centre exactly on the fix set in setup, to within 1e-9 degrees.
        LatLng centre = ((MapView) map.findViewById(R.id.bmapView)).getMap().getMapStatus().target;
        assertEquals(32.0418, centre.latitude, 1e-9);
        assertEquals(118.7839, centre.longitude, 1e-9);
        assertEquals("新街口", text(map, R.id.tv_place));
        assertEquals("秦淮区中山南路1号", text(map, R.id.tv_address_detail));

        map.findViewById(R.id.ll_more_place).performClick();
        ChooseAnotherPlaceActivity_ another = next(map, ChooseAnotherPlaceActivity_.class);
        ListView nearby = list(another, R.id.lv_nearby_place);
        assertEquals("新街口", row(nearby, 0, R.id.tv_name));
        nearby.performItemClick(null, 0, 0);
        PlaceOrderActivity_ chosen = next(another, PlaceOrderActivity_.class);
        assertEquals("新街口", text(chosen, R.id.tv_place));
        // 32.0417 is the chosen place's own latitude, not the fix's 32.0418, so the form carries
        // the place and not the device position.
        assertEquals("32.0417", chosen.getIntent().getStringExtra("posLatitude"));
        // Choosing a place starts a new form and finishes the chooser, the map and the original
        // form.
        assertTrue(another.isFinishing() && map.isFinishing() && form.isFinishing());
    }

    @Test
    public void nearbyListFollowsTheMapAndATapReturnsThatPlace() {
        ChoosePlaceActivity_ map = map(form("13700010003"));
        map.findViewById(R.id.ll_more_place).performClick();
        ChooseAnotherPlaceActivity_ another = next(map, ChooseAnotherPlaceActivity_.class);
        ListView nearby = list(another, R.id.lv_nearby_place);
        assertEquals("新街口", row(nearby, 0, R.id.tv_name));
        // the user drags the map to Shanghai, next to 南京路步行街
        ((MapView) another.findViewById(R.id.bmapView)).getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(31.2360, 121.4788)));
        // Moving the map re-queries nearby places around the new centre; the wait ends once the
        // first row shows the new area.
        TestServer.waitUntil(() -> row(nearby, 0, R.id.tv_name).equals("南京路步行街"));
        assertEquals("人民广场", row(nearby, 1, R.id.tv_name));
        assertEquals("黄浦区人民大道120号", row(nearby, 1, R.id.tv_address));
        nearby.performItemClick(null, 1, 1);
        Intent back = shadowOf(another).getNextStartedActivity();
        assertEquals("人民广场", back.getStringExtra("searchPlace"));
        // The tapped row's name and coordinates come back as string extras.
        assertEquals("31.2304", back.getStringExtra("posLatitude"));
        assertEquals("121.4737", back.getStringExtra("posLongitude"));
    }

    @Test
    public void searchListsKeywordMatchesInTheUsersCityAndATapReturnsOne() {
        ChoosePlaceActivity_ map = map(form("13700010004"));
        map.findViewById(R.id.tv_search_place).performClick();
        SearchAddressActivity_ search = next(map, SearchAddressActivity_.class);
        ((TextView) search.findViewById(R.id.et_search_place)).setText("南京");
        ListView found = list(search, R.id.lv_search_place);
        // Only results in the user's city are kept, so a same-named place in another city is left
        // out.
        assertEquals(3, found.getAdapter().getCount()); // 南京站, 南京大学鼓楼校区, 南京南站; not Shanghai's 南京路步行街
        assertEquals("南京南站", row(found, 2, R.id.tv_suggest_city));
        found.performItemClick(null, 2, 2);
        PlaceOrderActivity_ chosen = next(search, PlaceOrderActivity_.class);
        assertEquals("南京南站", text(chosen, R.id.tv_place));
        assertEquals("118.7976", chosen.getIntent().getStringExtra("posLongitude"));
    }

    /** Picks tomorrow's first range in the time dialog opened from the form and returns the dialog. */
    private Dialog pickTime(PlaceOrderActivity_ form, boolean choose) {
        // The dialog pages through 7 days, and page 1 is tomorrow.
        form.findViewById(R.id.choose_service_time).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewPager pager = (ViewPager) dialog.findViewById(R.id.viewPager);
        assertEquals(7, pager.getAdapter().getCount());
        // Without this pause the pager has no laid-out children, and getChildAt would return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame: the pager lays out its pages
        // With choose false, Done is pressed without picking a range.
        if (choose) {
            GridView tomorrow = (GridView) pager.getChildAt(1);
            tomorrow.performItemClick(null, 0, 0);
        }
        dialog.findViewById(R.id.actionDone).performClick();
        return dialog;
    }

    @Test
    public void chosenDayAndRangeFillTheForm() {
        PlaceOrderActivity_ form = form("13700010005");
        Dialog dialog = pickTime(form, true);
        // Tomorrow is now plus 86400000 ms (one day), formatted month and day; the first range,
        // 08:00-08:30, is appended to it.
        String tomorrow = new SimpleDateFormat("MM月dd日").format(new Date(System.currentTimeMillis() + 86400000L));
        assertEquals(tomorrow + "08:00-08:30", text(form, R.id.serviceTimeTv));
        assertFalse(dialog.isShowing());
    }

    /** Fills the form; null leaves a field untouched. */
    private void fill(PlaceOrderActivity_ form, String address, boolean time, String phone) {
        // The qualification is always set to five stars and send is always pressed, whatever is
        // left blank.
        if (address != null) ((TextView) form.findViewById(R.id.et_detail_address)).setText(address);
        if (time) pickTime(form, true);
        if (phone != null) ((TextView) form.findViewById(R.id.et_telephone)).setText(phone);
        form.findViewById(R.id.choose_qualification).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.five_start).performClick();
        form.findViewById(R.id.btn_send_order).performClick();
    }

    @Test
    public void submitStoresTheOrderAndOpensTheWaitingScreen() {
        PlaceOrderActivity_ form = form("13700010006");
        ChoosePlaceActivity_ map = map(form);
        map.findViewById(R.id.ll_more_place).performClick();
        ChooseAnotherPlaceActivity_ another = next(map, ChooseAnotherPlaceActivity_.class);
        list(another, R.id.lv_nearby_place).performItemClick(null, 0, 0);
        PlaceOrderActivity_ chosen = next(another, PlaceOrderActivity_.class);
        ((TextView) chosen.findViewById(R.id.et_note)).setText("带上工具");
        fill(chosen, "3栋201室", true, "13700010006");
        Intent[] waiting = new Intent[1];
        // A one-element array lets the lambda keep the intent it found, since lambdas cannot
        // assign local variables.
        TestServer.waitUntil(() -> (waiting[0] = shadowOf(chosen).getNextStartedActivity()) != null);
        assertEquals(GrabOrderActivity_.class.getName(), waiting[0].getComponent().getClassName());
        JsonObject order = detailOf(TestServer.call("orderInfoService.queryOrderInfo", "id", waiting[0].getStringExtra("id")));
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        assertEquals("3栋201室", order.get("serviceAddress").getAsString());
        assertEquals(tomorrow, order.get("serviceTime").getAsString());
        // The first range of the day is stored as the scope "AM1", and the date as yyyy-MM-dd.
        assertEquals("AM1", order.get("serviceTimeScope").getAsString());
        assertEquals("13700010006", order.get("telephone").getAsString());
        // The latitude is the chosen nearby place's own (32.0417), not the fix.
        assertEquals("32.0417", order.get("posLatitude").getAsString());
        // The five-star qualification is stored as level "5".
        assertEquals("5", order.get("qualificationsLevel").getAsString());
        assertEquals("带上工具", order.get("remark").getAsString());
        // A newly submitted order has status "0".
        assertEquals("0", order.get("status").getAsString());
        assertEquals("1", order.getAsJsonObject("serviceType").get("id").getAsString());
    }

    @Test
    public void formRefusesMissingAddressTimeOrLocationAndABadPhone() {
        // Every case gets a new user and a new form, so toasts and started intents from one case
        // cannot carry into the next.
        PlaceOrderActivity_ form = form("13700010007");
        useCurrentLocation(form);
        fill(form, null, true, "13700010007");
        assertEquals("请将订单信息填写完整", ShadowToast.getTextOfLatestToast());
        form = form("13700010017");
        useCurrentLocation(form);
        fill(form, "3栋201室", false, "13700010017");
        assertEquals("请将订单信息填写完整", ShadowToast.getTextOfLatestToast());
        form = form("13700010037");
        // Here the current-location switch is left off and no place is picked, so the location is
        // missing.
        fill(form, "3栋201室", true, "13700010037"); // no location chosen
        assertEquals("请将订单信息填写完整", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        form = form("13700010027");
        useCurrentLocation(form);
        // This phone number is one digit short, which gives the phone-format toast instead of the
        // incomplete-form one.
        fill(form, "3栋201室", true, "1370001002");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /**
     * Switching this on uses the current fix as the order location instead of a picked place.
     */
    private static void useCurrentLocation(PlaceOrderActivity_ form) {
        ((SlideSwitch) form.findViewById(R.id.turn_place)).setChecked(true);
    }

    @Test
    public void unknownKeywordListsNothingAndTwoPointsGiveTwoAddresses() {
        ChoosePlaceActivity_ map = map(form("13700010008"));
        map.findViewById(R.id.tv_search_place).performClick();
        SearchAddressActivity_ search = next(map, SearchAddressActivity_.class);
        ((TextView) search.findViewById(R.id.et_search_place)).setText("迪士尼");
        // A keyword with no match leaves the result list empty.
        assertEquals(0, list(search, R.id.lv_search_place).getAdapter().getCount());

        // Moving the fix changes the place and address that a new map screen shows.
        TestServer.setLocation("31.2401", "121.4901", "上海市", "上海市", "黄浦区", "中山东一路");
        ChoosePlaceActivity_ bund = map(form("13700010018"));
        assertEquals("外滩", text(bund, R.id.tv_place));
        assertEquals("黄浦区中山东一路1号", text(bund, R.id.tv_address_detail));
    }
}
