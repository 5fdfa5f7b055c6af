/*
 * Process-wide singleton that holds the app Context and a controller that posts work to the main
 * looper.
 */
package rs.lib;

import android.content.Context;
import android.os.Looper;

import rs.lib.u.h;

public class o_2 {
    private static final o_2 ourInstance = new o_2();

    public static o_2 b() {
        return ourInstance;
    }

    /** Set by the embedding app. */
    public Context a;
    public final h b = new h(Looper.getMainLooper());
}
