package rs.lib.u;

import rs.lib.j.b;

public class f extends b {
    public final d task;

    public f(d task) {
        this.task = task;
    }
}
