package yo.lib.stage.landscape.parts.balloon;

import rs.lib.m_2;

import yo.lib.stage.landscape.LandscapePart;

/** Balloons flying in zRange. Drawing them is the renderer's, which is a stand-in here. */
public class BalloonsPart extends LandscapePart {
    public m_2 zRange;

    public BalloonsPart(String name) {
        super(name);
    }
}
