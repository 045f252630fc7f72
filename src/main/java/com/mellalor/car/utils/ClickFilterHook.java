/*
 * Holds a static last-click time starting at 0 and a 1000 ms filter interval.
 */
package com.mellalor.car.utils;

public class ClickFilterHook {
    private static Long sLastclick = 0L;
    // 过滤时间,单位毫秒
    private static final Long FILTER_TIMEM = 1000L;
}
