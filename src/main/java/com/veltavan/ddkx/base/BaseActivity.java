/*
 * Common base for screens: each instance joins ActivityStack when created and leaves it when
 * destroyed, gets the preferences file named DDKX, and gains helpers for toasts, the shared title
 * bar and starting activities.
 */
package com.veltavan.ddkx.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.veltavan.ddkx.R;

import app.util.ActivityStack;

public class BaseActivity extends FragmentActivity {
    public Context context;
    public SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so context and preferences are already usable by anything
        // that call reaches.
        context = this;
        preferences = getSharedPreferences("DDKX", Context.MODE_PRIVATE);
        // Paired with removeActivity in onDestroy; a subclass that overrides either method must
        // call super to keep the stack accurate.
        ActivityStack.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(int resId) {
        showMessage(getString(resId));
    }

    /**
     * Layouts without the title bar are skipped quietly instead of failing.
     */
    public void setTitleText(String title) {
        TextView center = (TextView) findViewById(R.id.tx_title_center);
        if (center != null) {
            center.setText(title);
        }
    }

    public void setTitleText(int resId) {
        setTitleText(getString(resId));
    }

    public void setLeftButton(int textRes, int iconRes) {
        // The default action closes the current screen.
        setLeftButton(textRes, iconRes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setLeftButton(int textRes, int iconRes, View.OnClickListener listener) {
        setTitleButton(R.id.tx_title_left, R.id.imv_title_left, textRes, iconRes, listener);
    }

    public void setRightTitle(int textRes, int iconRes, View.OnClickListener listener) {
        setTitleButton(R.id.tx_title_right, R.id.imv_title_right, textRes, iconRes, listener);
    }

    /**
     * A zero resource id leaves that part untouched; the text and the icon share one listener, and
     * this method only ever makes parts visible, never hides them. Example: setLeftButton(0, icon)
     * shows only the icon.
     */
    private void setTitleButton(int textId, int iconId, int textRes, int iconRes, View.OnClickListener listener) {
        TextView text = (TextView) findViewById(textId);
        ImageView icon = (ImageView) findViewById(iconId);
        if (text != null && textRes != 0) {
            text.setText(textRes);
            text.setVisibility(View.VISIBLE);
            text.setOnClickListener(listener);
        }
        if (icon != null && iconRes != 0) {
            icon.setImageResource(iconRes);
            icon.setVisibility(View.VISIBLE);
            icon.setOnClickListener(listener);
        }
    }

    /**
     * Only the first Bundle is used; a null first Bundle is skipped, and any further Bundles are
     * ignored.
     */
    public void openActivity(Class<?> cls, Bundle... extras) {
        Intent intent = new Intent(this, cls);
        if (extras.length > 0 && extras[0] != null) {
            intent.putExtras(extras[0]);
        }
        startActivity(intent);
    }
}
