// Stand-in for ShareSDK's WeChat Moments platform (cn.sharesdk.wechat.moments.WechatMoments): the app
// only compares its NAME.
package cn.sharesdk.wechat.moments;

/**
 * Not a Platform here, unlike the SDK's class.
 */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
