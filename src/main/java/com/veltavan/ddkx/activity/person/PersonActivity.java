/*
 * Profile hub screen. initViews sets the toolbar, shows the stored account and builds the avatar
 * display options. onResume refreshes the nickname and the avatar from preferences each time the
 * screen returns. handleClick maps each row id to the screen it opens.
 */
package com.veltavan.ddkx.activity.person;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.base.BaseActivity;
import com.veltavan.ddkx.view.CircleImageView;

public class PersonActivity extends BaseActivity
{

    void initViews()
    {
        setTitleText(R.string.app_me);
        setLeftButton(0, R.drawable.ic_back);
        accountView.setText(preferences.getString("account", ""));
        // Every onResume uses these options. The default avatar covers loading, failure and an
        // empty URI. Images are cached in memory and on disk, and RGB_565 takes two bytes per
        // pixel instead of four.
        displayOptions = (new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()).showImageOnLoading(R.drawable.ic_defaultavatar).showImageOnFail(R.drawable.ic_defaultavatar).showImageForEmptyUri(R.drawable.ic_defaultavatar).cacheInMemory(true).cacheOnDisk(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Ids not listed are ignored.
     */
    void handleClick(View view)
    {
        switch(view.getId())
        {
        default:
            return;

        case R.id.person_update_ll:
            openActivity(PesronDataActivity_.class);
            return;

        case R.id.person_order:
            openActivity(MyOrderActivity_.class);
            return;

        case R.id.person_inform:
            openActivity(MyNoticeActivity_.class);
            return;

        case R.id.person_aboutus:
            openActivity(AboutUsActivity_.class);
            return;

        case R.id.person_invite:
            openActivity(ShareActivity_.class);
            return;

        case R.id.person_shiled:
            openActivity(PersonShiledActivity_.class);
            return;

        case R.id.person_setting:
            openActivity(PersonSettingActivity_.class);
            break;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Read on each resume, not once, so a nickname or picture URL saved to preferences by
        // another screen shows when this one returns. displayOptions already exists here because
        // initViews runs during onCreate.
        nicknameView.setText(preferences.getString("nickname", "\u666E\u901A\u7528\u6237"));
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(preferences.getString("picUrl", ""), avatarView, displayOptions);
    }

    LinearLayout updateLayout;
    TextView nicknameView;
    TextView accountView;
    CircleImageView avatarView;
    com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
}
