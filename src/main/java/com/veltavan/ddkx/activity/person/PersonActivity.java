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
        setHeaderTitle(R.string.app_me);
        setHeaderLeft(0, R.drawable.ic_back);
        accountView.setText(preferences.getString("account", ""));
        displayOptions = (new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()).a(R.drawable.ic_defaultavatar).c(R.drawable.ic_defaultavatar).b(R.drawable.ic_defaultavatar).a(true).b(true).a(imageassist.ScaleMode.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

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
        nicknameView.setText(preferences.getString("nickname", "\u666E\u901A\u7528\u6237"));
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(preferences.getString("picUrl", ""), avatarView, displayOptions);
    }

    LinearLayout updateLayout;
    TextView nicknameView;
    TextView accountView;
    CircleImageView avatarView;
    com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
}
