/*
 * Group task that owns child tasks and finishes once all of them have finished, or as soon as one
 * child finishes with an error. Children start only after the group itself has started. A child
 * added with mode "successive" waits until it is first in the list, so such children run one after
 * another while the others run at once.
 */
package rs.lib.u;

import java.util.ArrayList;
import java.util.List;

public class a extends d {
    private final List<d> myChildren = new ArrayList<>();
    private boolean myIsRunning;

    public void add(d task) {
        add(task, false, null);
    }

    public void add(d task, boolean flag, String mode) {
        task.myParent = this;
        myChildren.add(task);
        task.myIsSuccessive = "successive".equals(mode);
        startNext();
    }

    @Override
    void afterStart() {
        myIsRunning = true;
        startNext();
    }

    @Override
    protected void doCancel() {
        for (d task : new ArrayList<>(myChildren)) task.cancel();
    }

    void childFinished(d task) {
        myChildren.remove(task);
        // A group already finished, for example by an earlier error or by cancel, ignores later
        // child results.
        if (isFinished()) return;
        if (task.getError() != null) errorFinish(task.getError());
        else startNext();
    }

    private void startNext() {
        if (!myIsRunning || isFinished() || isCancelled()) return;
        // A running group with no children, including one that starts empty, finishes at once.
        if (myChildren.isEmpty()) finish();
        for (d task : new ArrayList<>(myChildren)) {
            if (isFinished()) return;
            if (!task.myIsStarted && (myChildren.indexOf(task) == 0 || !task.myIsSuccessive)) task.start();
        }
    }
}
