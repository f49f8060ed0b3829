/*
 * Shows a toast at once from a string resource or text; duration is Toast.LENGTH_SHORT or
 * LENGTH_LONG.
 */
package app.name;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showResource(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }

    public static void showText(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
