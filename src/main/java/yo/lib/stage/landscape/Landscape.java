/*
 * Abstract base for a landscape. It keeps its stage, info and a tree of parts under the root part,
 * and routes each public call to a protected hook that subclasses override. init stores the stage
 * and info, runs doInit, then initializes the part tree. dispose marks the landscape disposed
 * before doDispose, whose default disposes the tree. contentLoadTask holds whatever group a part
 * reports through contentLoadTaskStart.
 */
package yo.lib.stage.landscape;

import rs.lib.o_2;
import rs.lib.u.a;
import rs.lib.u.h;

import yo.lib.stage.YoStage;

public abstract class Landscape {
    public LandscapeInfo info;
    public a contentLoadTask;
    protected boolean myIsDisposed;
    protected YoStage myYoStage;
    protected LandscapePart myRootPart = new LandscapePart("root");
    protected LandscapePart myLandPart;

    public Landscape() {
        // The root needs this back-reference because parts added under it copy the landscape from
        // their parent.
        myRootPart.myLandscape = this;
    }

    public void contributePreloadTask(a task, YoStage stage) {
        myYoStage = stage;
        doContributePreloadTask(task, stage);
    }

    public void init(YoStage stage, LandscapeInfo info) {
        myYoStage = stage;
        this.info = info;
        doInit();
        myRootPart.init();
    }

    public void dispose() {
        myIsDisposed = true;
        doDispose();
    }

    public void retryContent() {
        doRetryContent();
    }

    public float getLandPointAlpha(float x, float y) {
        return doGetLandPointAlpha(x, y);
    }

    public YoStage getYoStage() {
        return myYoStage;
    }

    /**
     * Returns the shared main-looper controller from the singleton, the same one for every
     * landscape.
     */
    public h getThreadController() {
        return o_2.b().b;
    }

    public void contentLoadTaskStart(a task) {
        contentLoadTask = task;
    }

    public void setLandParallaxRadiusVector(float x, float y) {
    }

    public void setParallaxFocalLength(float length) {
    }

    public void setParallaxDistanceToLand(float distance) {
    }

    protected void doContributePreloadTask(a task, YoStage stage) {
    }

    protected abstract void doInit();

    protected void doDispose() {
        myRootPart.dispose();
    }

    protected void doRetryContent() {
    }

    protected abstract float doGetLandPointAlpha(float x, float y);
}
