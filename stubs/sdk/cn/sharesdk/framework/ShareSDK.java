// Stand-in for ShareSDK (cn.sharesdk, the social-share SDK; its platforms cannot be reached here):
// only the members the app calls. getPlatform hands out the platform of that NAME.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {
    /**
     * Empty here, unlike the SDK's initialisation.
     */
    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(Context context, String name) {
        if (Wechat.NAME.equals(name)) return new Wechat(context);
        if (QQ.NAME.equals(name)) return new QQ(context);
        if (SinaWeibo.NAME.equals(name)) return new SinaWeibo(context);
        return null;
    }
}
