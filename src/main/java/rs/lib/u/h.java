/*
 * Wraps a Handler on a given Looper, exposing the looper's thread and queueing runnables onto it.
 */
package rs.lib.u;

import android.os.Handler;
import android.os.Looper;

public class h {
    private final Handler myHandler;

    public h(Looper looper) {
        myHandler = new Handler(looper);
    }

    public Thread c() {
        return myHandler.getLooper().getThread();
    }

    public void c(Runnable runnable) {
        myHandler.post(runnable);
    }
}
