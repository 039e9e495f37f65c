/*
 * Lists the device contacts that have a phone number. initView starts a support CursorLoader over
 * phone rows, and each finished load rebuilds the names and phoneNumbers lists and a
 * ContactAdapter over the names. phoneNumbers is package-visible and index-aligned with names, and
 * item taps go to ContactItemClickListener, which gets this activity.
 */
package com.veltavan.ddkx.activity.person;

import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.LoaderManager;
import android.text.TextUtils;
import android.widget.ListView;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.base.BaseActivity;

import java.util.ArrayList;

import app.ui.adapter.ContactAdapter;

public class ContactActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {
    private static final String[] projection;

    static {
        // Column order matters: fillContacts reads the name at 0, the number at 1 and the contact
        // id at 2. From Honeycomb on, the primary display name column is used.
        projection = new String[]{(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) ?
                ContactsContract.Contacts.DISPLAY_NAME_PRIMARY :
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,

        };

    }

    private ArrayList<String> names = new ArrayList<>();
    ArrayList<String> phoneNumbers = new ArrayList<>();
    ListView contactList;
    private ContactAdapter adapter;

    void initView() {
        setTitleText("通讯录");
        setLeftButton(0, R.drawable.ic_back);
        // Loader id 0 with no arguments; if a loader with that id already exists, LoaderManager
        // reuses it and its data.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    public void fillContacts(android.support.v4.content.Loader<Cursor> loader, Cursor cursor) {
        if (cursor != null) {
            // Each load, also a redelivered or a fresh cursor, lists the contacts from the start.
            names.clear();
            phoneNumbers.clear();
            while (cursor.moveToNext()) {
                String phone = cursor.getString(1);
                // Rows with an empty or null number are skipped in both lists together, so names
                // and phoneNumbers keep the same length and order.
                if(!TextUtils.isEmpty(phone)) {
                    String name = cursor.getString(0);
                    Long id = cursor.getLong(2);
                    names.add(name);
                    phoneNumbers.add(phone);
                }
            }
            // The loader owns the cursor and closes it; it is only rewound for a redelivery.
            cursor.moveToPosition(-1);
            // A new adapter is built on each load.
            adapter = new ContactAdapter(this,names);
            contactList.setAdapter(adapter);
            contactList.setOnItemClickListener(new ContactItemClickListener(this));
        }

    }

    @Override
    public android.support.v4.content.Loader onCreateLoader(int i, Bundle bundle) {
        // With no selection or sort order, every phone row comes back, so a contact with two
        // numbers appears twice.
        android.support.v4.content.Loader loader = new android.support.v4.content.CursorLoader(this, ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
        return loader;
    }

    @Override
    public void onLoadFinished(android.support.v4.content.Loader loader, Object cursor) {
        fillContacts(loader, (Cursor) cursor);
    }

    /**
     * Nothing to release here, since the adapter reads the copied string lists rather than the
     * cursor.
     */
    @Override
    public void onLoaderReset(android.support.v4.content.Loader loader) {

    }
}
