/*
 * Hit-tests one stage point against each image in a container and reports every image whose bitmap
 * contains the matching texture pixel.
 */
package rs.lib.r;

import android.graphics.Bitmap;

/** Renderer stand-in: the stage. */
public class w {
    public abstract static class a {
        public abstract void process(v image, int x, int y);
    }

    public void a(e container, float x, float y, a callback) {
        for (v image : container.children) {
            Bitmap bitmap = image.texture.bitmap;
            if (bitmap == null) continue;
            // Reverses the image placement. For example, x=10, image.x=4 and scale=0.5 give px =
            // floor(6/0.5) = 12. Using floor makes points just left of or above the image
            // negative, so they are rejected rather than rounded to 0.
            int px = (int) Math.floor((x - image.x) / image.scale), py = (int) Math.floor((y - image.y) / image.scale);
            if (px >= 0 && py >= 0 && px < bitmap.getWidth() && py < bitmap.getHeight()) callback.process(image, px, py);
        }
    }
}
