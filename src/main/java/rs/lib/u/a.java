package rs.lib.u;

import java.util.*;

/** A composite task: it finishes when no child is left, or with a child's error. */
public class a extends d {
    private final List<d> myChildren = new ArrayList<>();
    private final Set<d> mySuccessive = new HashSet<>();
    private boolean myIsRunning;

    public void add(d task) {
        add(task, false, null);
    }

    public void add(d task, boolean flag, String mode) {
        task.myParent = this;
        myChildren.add(task);
        if ("successive".equals(mode)) mySuccessive.add(task);
        startNext();
    }

    @Override
    void afterStart() {
        myIsRunning = true;
        startNext();
    }

    @Override
    protected void doCancel() {
        for (d task : new ArrayList<>(myChildren)) {
            task.cancel();
        }
    }

    void childFinished(d task) {
        myChildren.remove(task);
        if (isFinished()) return;
        if (task.getError() != null) {
            errorFinish(task.getError());
            return;
        }
        startNext();
    }

    private void startNext() {
        if (!myIsRunning || isFinished() || isCancelled()) return;
        if (myChildren.isEmpty()) {
            finish();
            return;
        }
        for (d task : new ArrayList<>(myChildren)) {
            if (isFinished()) return;
            if (!task.myIsStarted && (myChildren.indexOf(task) == 0 || !mySuccessive.contains(task))) task.start();
        }
    }
}
