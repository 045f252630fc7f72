// Stand-in for ShareSDK's WeChat moments platform (a sharing service): only the platform name the app passes on.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
