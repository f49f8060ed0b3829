// Stand-in for the Umeng analytics SDK (not served): keeps the page collection mode; no analytics is sent.
package com.umeng.analytics;

public class MobclickAgent {
    private static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public enum PageMode {
        AUTO
    }
}
