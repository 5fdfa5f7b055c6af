package yo.lib.stage.sky;

import yo.lib.stage.landscape.LandscapePart;

/** The sky; the renderer stand-in draws nothing. */
public class SkyPart extends LandscapePart {
    public SkyPart(String name) {
        super(name);
    }
}
