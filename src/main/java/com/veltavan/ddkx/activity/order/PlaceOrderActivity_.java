/*
 * Wires PlaceOrderActivity to its layout. onCreate installs a private notifier, registers this
 * object and reads up to four extras: two coordinates, service type and search place.
 * setContentView then fires onViewChanged, which looks up eleven view fields and attaches click
 * listeners for the qualification row, service-time row, location text and send button. It calls
 * initView last, so initView and the click handlers see extras and views already bound.
 */
package com.veltavan.ddkx.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.view.SlideSwitch;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlaceOrderActivity_ extends PlaceOrderActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Put back after super.onCreate so the registration in injectFields reaches only this
        // activity's notifier.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Setting the layout last triggers onViewChanged through the overridden setContentView.
        setContentView(R.layout.activity_place_order);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent rereads the extras; onCheckedChanged also reads coordinates from getIntent,
        // so it sees the new ones when the switch is turned off.
        readIntentExtras();
    }

    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    private void readIntentExtras() {
        Bundle args_ = getIntent().getExtras();
        // Keys absent from the bundle leave the matching field unchanged; with no bundle at all,
        // all four stay null.
        if (args_ == null) {
            return ;
        }
        if (args_.containsKey("posLongitude")) {
            posLongitude = args_.getString("posLongitude");
        }
        if (args_.containsKey("serviceType")) {
            serviceType = args_.getString("serviceType");
        }
        if (args_.containsKey("posLatitude")) {
            posLatitude = args_.getString("posLatitude");
        }
        if (args_.containsKey("searchPlace")) {
            searchPlace = args_.getString("searchPlace");
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        noteEdit = ((EditText) finder.findViewById(R.id.et_note));
        placeLayout = ((LinearLayout) finder.findViewById(R.id.ll_place));
        serviceTimeText = ((TextView) finder.findViewById(R.id.serviceTimeTv));
        phoneEdit = ((EditText) finder.findViewById(R.id.et_telephone));
        detailAddressEdit = ((EditText) finder.findViewById(R.id.et_detail_address));
        choosePic = ((ImageView) finder.findViewById(R.id.choose_pic));
        contactPhoneLayout = ((LinearLayout) finder.findViewById(R.id.contact_phone));
        qualificationText = ((TextView) finder.findViewById(R.id.choose_text));
        moneyEdit = ((EditText) finder.findViewById(R.id.et_money));
        placeSwitch = ((SlideSwitch) finder.findViewById(R.id.turn_place));
        locationText = ((TextView) finder.findViewById(R.id.tv_place));
        // The qualification and service-time rows are looked up only to attach listeners, so they
        // have no field of their own.
        View qualificationView = finder.findViewById(R.id.choose_qualification);
        if (qualificationView!= null) {
            qualificationView.setOnClickListener(new PlaceOrderQualificationClickListener(this));
        }
        View serviceTimeView = finder.findViewById(R.id.choose_service_time);
        if (serviceTimeView!= null) {
            serviceTimeView.setOnClickListener(new PlaceOrderServiceTimeClickListener(this));
        }
        // locationText is also the tv_place click target that opens ChoosePlaceActivity_ in
        // onViewClick.
        if (locationText!= null) {
            locationText.setOnClickListener(new PlaceOrderLocationClickListener(this));
        }
        View view = finder.findViewById(R.id.btn_send_order);
        if (view!= null) {
            view.setOnClickListener(new PlaceOrderSendClickListener(this));
        }
        // Runs after every lookup, since initView uses placeSwitch, locationText and both edit
        // boxes.
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 back is routed by hand to onBackPressed, which here opens the back dialog;
        // the event still reaches the superclass afterwards.
        boolean keyEventDealt = SdkVersionHelper.getSdkInt() < 5 &&keyCode == KeyEvent.KEYCODE_BACK&&event.getRepeatCount() ==0;
        if (keyEventDealt) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
