/*
 * Chooses an action from the tapped row: row 0 opens the contacts screen, and any other row gets
 * its ShareSDK platform, makes the activity its result listener and shares the app name with the
 * invite text.
 */
package com.veltavan.ddkx.activity.person;

import android.view.View;
import android.widget.AdapterView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 第 0 行打开手机通讯录，其余行按平台分享邀请，结果回到 ShareActivity（PlatformActionListener）
 */
class ShareItemClickListener implements AdapterView.OnItemClickListener {
    // 与 ShareActivity 中 titles 的顺序一致：通讯录、微信、QQ好友、新浪微博
    static final String[] platforms = {null, Wechat.NAME, QQ.NAME, SinaWeibo.NAME};

    ShareItemClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            activity.openActivity(ContactActivity_.class);
            return;
        }
        Platform platform = ShareSDK.getPlatform(activity, platforms[position]);
        // Results come back to ShareActivity, which therefore has to implement
        // PlatformActionListener.
        platform.setPlatformActionListener(activity);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(activity.getString(com.veltavan.ddkx.R.string.app_name));
        params.setText(ContactItemClickListener.INVITE_TEXT);
        platform.share(params);
    }

    final ShareActivity activity;
}
