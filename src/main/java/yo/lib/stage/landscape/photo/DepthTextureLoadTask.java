/*
 * Builder variant that makes the photo texture loader read depth_map.jpg with no mask, into the
 * same texture and info.
 */
package yo.lib.stage.landscape.photo;

import rs.lib.u.d;

import yo.lib.stage.landscape.LandscapeInfo;

public class DepthTextureLoadTask {
    public static class Builder extends PhotoTextureLoadTask.Builder {
        public Builder(rs.lib.r.a texture, LandscapeInfo info) {
            super(texture, info);
        }

        @Override
        public d create() {
            return new PhotoTextureLoadTask(this, "depth_map.jpg", null);
        }
    }
}
