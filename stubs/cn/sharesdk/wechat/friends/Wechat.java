// Stand-in for ShareSDK's WeChat friends platform (a sharing service): only the platform name the app passes on.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
