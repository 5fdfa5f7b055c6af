/*
 * A node in a tree of landscape parts, each with its own image container. init runs a part's own
 * doInit before its children's. dispose handles children first, then recycles each image's texture
 * bitmap and empties the container.
 */
package yo.lib.stage.landscape;

import java.util.*;

import rs.lib.r.e;
import rs.lib.r.v;

public class LandscapePart {
    protected Landscape myLandscape;
    private final List<LandscapePart> myChildren = new ArrayList<>();
    private final e myContentContainer = new e();

    public LandscapePart(String name) {
    }

    public void add(LandscapePart part) {
        // The landscape is copied when the part is added, not looked up later.
        part.myLandscape = myLandscape;
        myChildren.add(part);
    }

    public void init() {
        doInit();
        for (LandscapePart part : myChildren) part.init();
    }

    public void dispose() {
        for (LandscapePart part : myChildren) part.dispose();
        for (v image : myContentContainer.children) image.texture.a();
        myContentContainer.children.clear();
    }

    public e getContentContainer() {
        return myContentContainer;
    }

    protected void doInit() {
    }
}
