/*
 * When started, this task posts a step to the given thread that builds an inner task and starts
 * it. It then mirrors the inner task's outcome: a cancel becomes a cancel, an error becomes an
 * errorFinish, and anything else becomes a finish.
 */
package rs.lib.u;

public class g extends d {
    private final h myThread;
    private final e myBuilder;
    private d myTask;

    public g(h thread, e builder) {
        myThread = thread;
        myBuilder = builder;
    }

    @Override
    protected void doStart() {
        myThread.c(() -> {
            // Skips building when this task finished or was cancelled before the posted step ran.
            if (isFinished()) return;
            myTask = myBuilder.build();
            myTask.onFinishSignal.a(e -> {
                if (myTask.isCancelled()) cancel();
                else if (myTask.getError() != null) errorFinish(myTask.getError());
                else finish();
            });
            myTask.start();
        });
    }

    @Override
    protected void doCancel() {
        if (myTask != null) myTask.cancel();
    }
}
