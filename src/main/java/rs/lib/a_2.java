/*
 * Debug logging helpers over Android's Log, with "rs" as the default tag.
 */
package rs.lib;

import android.util.Log;

public class a_2 {
    public static void a(String message) {
        Log.d("rs", message);
    }

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }
}
