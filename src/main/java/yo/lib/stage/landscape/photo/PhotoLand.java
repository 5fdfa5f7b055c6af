/*
 * On init, starts a photo load for the landscape, which must be a PhotoLandscape, and adds the
 * loaded texture as an image. It does nothing when the info has no local path or the load yields
 * no texture.
 */
package yo.lib.stage.landscape.photo;

import rs.lib.r.v;

import yo.lib.stage.landscape.LandscapePart;

public class PhotoLand extends LandscapePart {
    public PhotoLand(String name) {
        super(name);
    }

    @Override
    protected void doInit() {
        if (myLandscape.info.getLocalPath() == null) return;
        PhotoLoadTask task = new PhotoLoadTask((PhotoLandscape) myLandscape, myLandscape.info);
        task.onFinishSignal.a(e -> {
            if (task.getTexture() == null) return;
            v image = new v(task.getTexture());
            // A load scale of 0.5 gives an image scale of 2, so each texture pixel covers two
            // stage units in the hit test.
            image.scale = 1 / task.scale;
            getContentContainer().children.add(image);
        });
        myLandscape.contentLoadTaskStart(task);
        task.start();
    }
}
