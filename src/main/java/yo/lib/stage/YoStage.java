/*
 * Stage that owns a single renderer and exposes it to landscape code.
 */
package yo.lib.stage;

import rs.lib.r.g;
import rs.lib.r.w;

public class YoStage extends w {
    private final g myRenderer = new g();

    public g getRenderer() {
        return myRenderer;
    }
}
