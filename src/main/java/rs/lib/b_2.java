/*
 * Holds the system display density factor, read once when the class initializes.
 */
package rs.lib;

import android.content.res.Resources;

public class b_2 {
    public static float i = Resources.getSystem().getDisplayMetrics().density;
}
