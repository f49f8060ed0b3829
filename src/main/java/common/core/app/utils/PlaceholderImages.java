/*
 * Returns the mipmap resource header_nor, for use as a placeholder image.
 */
package common.core.app.utils;

import com.szxgke.wxgqjj.R;

public class PlaceholderImages {

    public static int placeholderRes() {
        return R.mipmap.header_nor;
    }
}
