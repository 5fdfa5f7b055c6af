/*
 * Base task with a one-shot lifecycle. start runs doStart and then afterStart. cancel and
 * errorFinish both end in finish, which runs at most once. Finishing fires doFinish, then the
 * optional callback, then the finish signal, and last notifies the parent group. Subclasses
 * override the protected do hooks; afterStart is package-private so the group can use it.
 */
package rs.lib.u;

import rs.lib.RsError;
import rs.lib.j.b;
import rs.lib.j.c;

public class d {
    public interface a {
        void onFinish(f e);
    }

    public final c onStartSignal = new c();
    public final c onFinishSignal = new c();
    public a onFinishCallback;
    public boolean progressable = true;
    protected RsError myError;
    boolean myIsStarted, myIsSuccessive;
    private boolean myIsFinished, myIsCancelled;
    private String myName;
    rs.lib.u.a myParent;

    public void start() {
        if (myIsStarted) return;
        myIsStarted = true;
        onStartSignal.a(new b());
        doStart();
        afterStart();
    }

    public void cancel() {
        // Cancelling after finish does nothing. doCancel runs before finish, so a group's children
        // end while the group is not yet finished and is already marked cancelled.
        if (myIsFinished) return;
        myIsCancelled = true;
        doCancel();
        finish();
    }

    public void errorFinish(RsError error) {
        if (myIsFinished) return;
        myError = error;
        finish();
    }

    public void finish() {
        if (myIsFinished) return;
        myIsFinished = true;
        f e = new f();
        doFinish(e);
        if (onFinishCallback != null) onFinishCallback.onFinish(e);
        onFinishSignal.a(e);
        // The parent hears last, after this task's own listeners, and sees the error already
        // stored.
        if (myParent != null) myParent.childFinished(this);
    }

    public boolean isFinished() {
        return myIsFinished;
    }

    public boolean isCancelled() {
        return myIsCancelled;
    }

    public RsError getError() {
        return myError;
    }

    public rs.lib.u.a getParent() {
        return myParent;
    }

    public void setName(String name) {
        myName = name;
    }

    @Override
    public String toString() {
        return myName != null ? myName : super.toString();
    }

    void afterStart() {
    }

    protected void doStart() {
    }

    protected void doCancel() {
    }

    protected void doFinish(f e) {
    }
}
