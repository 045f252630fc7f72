// Stand-in for ShareSDK's QZone platform (a sharing service): only the platform name the app passes on.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
