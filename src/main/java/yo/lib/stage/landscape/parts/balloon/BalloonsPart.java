package yo.lib.stage.landscape.parts.balloon;

import rs.lib.m_2;

import yo.lib.stage.landscape.LandscapePart;

/** Balloons in zRange; the renderer stand-in draws nothing. */
public class BalloonsPart extends LandscapePart {
    public m_2 zRange;

    public BalloonsPart(String name) {
        super(name);
    }
}
