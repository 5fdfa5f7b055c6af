/*
 * Starts a wrapped task and finishes with its result or after myMs milliseconds on the main
 * looper, whichever comes first. Any later outcome is ignored because finish runs only once.
 */
package rs.lib.u;

import android.os.Handler;
import android.os.Looper;

public class i extends d {
    private final int myMs;
    private final d myTask;

    public i(int ms, d task) {
        myMs = ms;
        myTask = task;
    }

    @Override
    protected void doStart() {
        myTask.onFinishSignal.a(e -> {
            if (myTask.getError() != null) errorFinish(myTask.getError());
            else finish();
        });
        myTask.start();
        new Handler(Looper.getMainLooper()).postDelayed(this::finish, myMs);
    }
}
