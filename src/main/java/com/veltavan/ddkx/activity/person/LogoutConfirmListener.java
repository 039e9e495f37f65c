/*
 * Confirm button of the logout dialog. It clears the stored login in the private DDKX preferences,
 * then opens HomeActivity_ and finishes the settings screen.
 */
package com.veltavan.ddkx.activity.person;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final PersonSettingActivity activity;

    LogoutConfirmListener(PersonSettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences loginSharedPreferences = activity.context
                .getSharedPreferences("DDKX", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = loginSharedPreferences
                .edit();
        editor.putString("id", "");
        // Putting null for a key in SharedPreferences removes that key, while id is kept as an
        // empty string.
        editor.putString("password", null);
        // commit writes synchronously, so the cleared values are stored before the home screen
        // starts.
        editor.commit();
        dialog.dismiss();
        Intent intent = new Intent(activity,
                com.veltavan.ddkx.activity.home.HomeActivity_.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
