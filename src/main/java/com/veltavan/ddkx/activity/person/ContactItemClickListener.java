/*
 * Relies on the list rows and the activity's phoneNumbers list having the same order, because the
 * row position picks the number.
 */
package com.veltavan.ddkx.activity.person;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点击联系人：把邀请短信交给系统短信应用，收件人为该联系人的号码
 */
class ContactItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * ShareItemClickListener also uses this as its share text, so changing it changes both.
     */
    static final String INVITE_TEXT = "我在用家政服务App，预约家政很方便，快来试试吧！";

    ContactItemClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + activity.phoneNumbers.get(position)));
        intent.putExtra("sms_body", INVITE_TEXT);
        activity.startActivity(intent);
    }

    final ContactActivity activity;
}
