package yo.lib.stage.sky;

import yo.lib.stage.landscape.LandscapePart;

/** The sky. Drawing it is the renderer's, which is a stand-in here, so it draws nothing. */
public class SkyPart extends LandscapePart {
    public SkyPart(String name) {
        super(name);
    }
}
