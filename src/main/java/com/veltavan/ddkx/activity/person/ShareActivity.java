/*
 * Builds the invite list and relays share outcomes. setupList initializes ShareSDK, fills
 * shareItems from three parallel arrays, and attaches the list adapter and item listener. As a
 * PlatformActionListener, the activity turns cancel, completion and error callbacks into empty
 * messages on handler, so the results are handled by ShareHandler rather than inside the
 * callbacks.
 */
package com.veltavan.ddkx.activity.person;

import android.os.Handler;
import android.widget.ListView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.adapter.ShareAdapter;
import app.model.ShareItem;
import app.util.Logger;

/**
 * @description 邀请好友（第三方应用分享）
 */
public class ShareActivity extends BaseActivity implements PlatformActionListener {

    void setupList() {
        // 初始化控件
        ShareSDK.initSDK(this);
        setTitleText("邀请好友");
        setLeftButton(0, R.drawable.ic_back);

        // The fixed bound 4 matches the length of iconIds, titles and remarks, and index i takes
        // the same position from each. For example, i = 1 pairs ic_wechat with "微信" and "邀请微信好友".
        for (int i = 0; i < 4; i++) {
            ShareItem item = new ShareItem();
            item.setImageId(iconIds[i]);
            item.setTitle(titles[i]);
            item.setRemark(remarks[i]);
            shareItems.add(item);
        }
        ShareAdapter adapter = new ShareAdapter(shareItems, this);
        shareList.setAdapter(adapter);
        // 添加 ItemClickListener
        shareList.setOnItemClickListener(new ShareItemClickListener(this));
    }

    // 分享回调
    @Override
    public void onCancel(Platform platform, int action) {
        // Sent for any platform; code 5 carries no platform information.
        handler.sendEmptyMessage(5);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // The completion code, 1 to 4, depends on the platform name; a platform not matched here
        // sends no message.
        if (platform.getName().equals(SinaWeibo.NAME)) {
            handler.sendEmptyMessage(1);
        } else if (platform.getName().equals(Wechat.NAME)) {
            handler.sendEmptyMessage(2);
        } else if (platform.getName().equals(WechatMoments.NAME)) {
            handler.sendEmptyMessage(3);
        } else if (platform.getName().equals(QQ.NAME)) {
            handler.sendEmptyMessage(4);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // The error is logged before message 6 is queued; as with cancel, the platform is not
        // passed on.
        Logger.log("tag", t.toString());
        handler.sendEmptyMessage(6);
    }


    // 初始化内容
    ListView shareList;
    List<ShareItem> shareItems = new ArrayList<>();
    int[] iconIds = {R.drawable.ic_phoneinvite, R.drawable.ic_wechat, R.drawable.ic_qq, R.drawable.ic_xinlang};
    String[] titles = {"手机通讯录", "微信", "QQ好友", "新浪微博"};
    String[] remarks = {"可添加通讯录好友", "邀请微信好友", "邀请QQ好友", "邀请新浪微博好友"};

    // 处理分享结果消息
    Handler handler = new ShareHandler(this);

}
