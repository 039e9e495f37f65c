/*
 * Collects and submits a service order. Location comes either from the slide switch, which reads
 * the saved current position, or from a place passed in the extras. Phone and detail address are
 * copied into fields on each edit, and time and qualification are picked in dialogs. The send
 * button rejects the form while any placeholder text or empty copy remains, then checks the phone
 * format. Only then are all fields posted with the orderInfoService.submitOrder command.
 */
package com.veltavan.ddkx.activity.order;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.base.BaseActivity;
import com.veltavan.ddkx.net.ApiClient;
import com.veltavan.ddkx.view.BackPlaceOrderDialog;
import com.veltavan.ddkx.view.QualificationDialog;
import com.veltavan.ddkx.view.ServiceTimeDialog;
import com.veltavan.ddkx.view.SlideSwitch;

import java.util.HashMap;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import app.util.OrderTypeUtils;
import app.util.PrefsHelper;

public class PlaceOrderActivity extends BaseActivity implements TextWatcher, SlideSwitch.OnCheckedChangeListener {
    //选择位置
    TextView locationText;

    //手机号码
    EditText phoneEdit;

    //详细地址
    EditText detailAddressEdit;

    //服务标准
    TextView qualificationText;

    //价钱
    EditText moneyEdit;

    //额外要求
    EditText noteEdit;

    //选择位置的布局
    LinearLayout placeLayout;

    //定位的滑动开关
    SlideSwitch placeSwitch;

    //选择服务时间
    TextView serviceTimeText;

    //选择服务标准图标
    ImageView choosePic;

    //绑定电话的整个布局
    LinearLayout contactPhoneLayout;

    /**
     * Read from the "searchPlace" extra; when empty, the location shows the current-position
     * placeholder.
     */
    String searchPlace;

    //定位的经度
    String posLongitude;

    //定位的纬度
    String posLatitude;

    //服务类型
    String serviceType;

    //草稿文本
    private String draftText = "";

    private String draftText2 = "";

    private String draftText3 = "";

    static String TAG = PlaceOrderActivity.class.getSimpleName();

    /**
     * Kept in step with phoneEdit by afterTextChanged, like serviceAddress with detailAddressEdit;
     * the send check tests these copies for emptiness.
     */
    private String telephone = "";

    private String serviceAddress = "";

    String selectedTime = "";

    /**
     * serviceTime and serviceTimeScope are sent as they stand; the send check looks at
     * serviceTimeText instead.
     */
    String serviceTime = "";

    String serviceTimeScope = "";

    public String[] timeSlots = {"AM1", "AM2", "AM3", "AM4", "AM5", "AM6", "AM7", "AM8", "PM1", "PM2", "PM3", "PM4", "PM5",
            "PM6", "PM7", "PM8", "PM9", "PM10", "PM11", "PM12", "PM13"};

    //提交订单
    private void submitOrder() {
        // serviceType is read from preferences, not from the field; initView saves the extra
        // through PrefsHelper when one was passed. The fee text goes under "isPayFee" unparsed.
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "orderInfoService.submitOrder");
        params.put("userId", preferences.getString("id", ""));
        params.put("serviceType", preferences.getString("serviceType", ""));
        params.put("posLongitude", posLongitude);
        params.put("posLatitude", posLatitude);
        params.put("serviceTime", serviceTime);
        params.put("serviceTimeScope", serviceTimeScope);
        params.put("telephone", telephone);
        params.put("serviceAddress", serviceAddress);
        params.put("qualificationsLevel", qualificationText.getText().toString());
        params.put("isPayFee", moneyEdit.getText().toString());
        params.put("remark", noteEdit.getText().toString());
        Log.d(TAG, JSON.toJSONString(params));
        new ApiClient.RequestBuilder().url("https://service.example/didi-api/centerHandler").params(params).execute(new PlaceOrderCallback(this), this);
    }

    void initView() {
        setLeftButton(0, R.drawable.ic_back, new BackPlaceOrderClickListener(this));
        setTitleText("立即下单");

        // Without the extra, whatever service type was saved earlier stays in place.
        if (serviceType != null) {
            PrefsHelper.saveServiceType(this, serviceType);
        }
        //为定位开关设置点击监听
        placeSwitch.setOnCheckedChangeListener(this);

        if (!OrderTypeUtils.isEmpty(searchPlace)) {
            locationText.setText(searchPlace);
        }

        //为手机号码编辑框设置监听，监听输入的内容
        phoneEdit.addTextChangedListener(this);
        //为详细地址编辑框设置监听，监听输入的内容
        detailAddressEdit.addTextChangedListener(this);

    }

    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_place:
                openActivity(ChoosePlaceActivity_.class);
                break;
            case R.id.choose_service_time:
                //在弹出dialog之前，使其他控件失去焦点 防止弹出软键盘
                contactPhoneLayout.setFocusable(true);
                // A layout is not focusable by default, and in touch mode requestFocus also needs
                // focusable-in-touch-mode, so both setters come before the request.
                contactPhoneLayout.setFocusableInTouchMode(true);
                contactPhoneLayout.requestFocus();
                // The chosen time comes back through ServiceTimeSelectListener, which holds this
                // activity.
                new ServiceTimeDialog(this).setOnTimeSelectListener(new ServiceTimeSelectListener(this));
                break;
            case R.id.choose_qualification:
                //在弹出dialog之前，使其他控件失去焦点 防止弹出软键盘
                contactPhoneLayout.setFocusable(true);
                contactPhoneLayout.setFocusableInTouchMode(true);
                contactPhoneLayout.requestFocus();
                new QualificationDialog(this, choosePic, qualificationText);
                break;
            case R.id.btn_send_order:
                Log.d(TAG, telephone + "**" + serviceAddress + "**" + locationText.getText()
                        + "**" + serviceTimeScope + "**" + serviceTime + "**" + qualificationText.getText());
                // Any placeholder still showing, or an empty phone or address copy, blocks
                // sending. For example, a form with every field filled but phone "123" passes this
                // check and then fails the format check below.
                if ((locationText.getText().equals("使用当前位置") || telephone.equals(""))
                        || serviceTimeText.getText().equals("选择服务时间")
                        || serviceAddress.equals("")
                        || qualificationText.getText().equals("选择服务公司资质标准")) {
                    showMessage("请将订单信息填写完整");
                } else if (!OrderTypeUtils.isPhoneNumber(phoneEdit.getText().toString())) {
                    showMessage("请输入正确的手机号");
                } else {
                    submitOrder();
                }
                break;

        }
    }

    //点击后弹出返回发单dialog
    @Override
    public void onBackPressed() {
        // super is never called, so back only opens the dialog and never closes the page by
        // itself.
        new BackPlaceOrderDialog(this);
    }

    //为SlideSwitch设置一个回调接口，实现打开开关需要做的操作
    @Override
    public void onCheckedChanged(boolean isChecked) {
        // Switch on: the saved current position from the "DDKX" preferences is used, with fixed
        // fallback coordinates when none are stored, and the location row stops taking clicks.
        if (isChecked) {
            //打开开关时，让布局不可被点击
            placeLayout.setClickable(false);
            SharedPreferences sp = getSharedPreferences("DDKX", Context.MODE_PRIVATE);
            String currCity = sp.getString("currLocation", "我的位置");
            posLatitude = sp.getString("latitude", "31.97933");
            posLongitude = sp.getString("longitude", "118.758963");
            locationText.setText(OrderTypeUtils.normalize(currCity));
        } else {
//            从选择位置页面传来的数据不为空，显示传来的数据
            locationText.setText(OrderTypeUtils.isEmpty(searchPlace) ? "使用当前位置" : searchPlace);
//            显示当前位置时清空经纬度，否则取传入的经纬度
            posLongitude = locationText.getText().equals("使用当前位置")
                    ? "" : getIntent().getStringExtra("posLongitude");
            // Coordinates are reread from the intent extras each time. For example, with no
            // searchPlace the label becomes the placeholder and both coordinates become empty, so
            // sending fails the completeness check.
            posLatitude = locationText.getText().equals("使用当前位置")
                    ? "" : getIntent().getStringExtra("posLatitude");
            //关闭开关时，让布局可被点击
            placeLayout.setClickable(true);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    //记录手机号码和详细地址编辑框的输入
    @Override
    public void afterTextChanged(Editable s) {
        // Both edits share this watcher, so each keystroke in either box recopies both values.
        Log.d(TAG, phoneEdit.getText().toString() + "***" + detailAddressEdit.getText().toString());
        telephone = phoneEdit.getText().toString();
        serviceAddress = detailAddressEdit.getText().toString();
    }
}
