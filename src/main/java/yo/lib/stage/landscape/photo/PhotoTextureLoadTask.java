/*
 * Loads an image from the info's local folder into the builder's texture, synchronously inside
 * start. When a mask file is named, the mask's alpha replaces the image's alpha. Decoding
 * downsamples by powers of two until the larger side fits the renderer's maximum texture size, and
 * records the factor in the texture's h; after a mask decode, h holds the mask's factor. A missing
 * or undecodable file finishes with an error and leaves the texture unset.
 */
package yo.lib.stage.landscape.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import rs.lib.RsError;
import rs.lib.u.d;

import yo.lib.stage.landscape.LandscapeInfo;

public class PhotoTextureLoadTask extends d {
    public static class Builder implements rs.lib.r.b {
        protected final rs.lib.r.a myTexture;
        protected final LandscapeInfo myInfo;

        public Builder(rs.lib.r.a texture, LandscapeInfo info) {
            myTexture = texture;
            myInfo = info;
        }

        public d create() {
            return new PhotoTextureLoadTask(this, "photo.jpg", "mask.png");
        }
    }

    private final Builder myBuilder;
    private final String myFileName, myMaskFileName;

    PhotoTextureLoadTask(Builder builder, String fileName, String maskFileName) {
        myBuilder = builder;
        myFileName = fileName;
        myMaskFileName = maskFileName;
    }

    @Override
    protected void doStart() {
        Bitmap bitmap = decode(myFileName);
        Bitmap mask = bitmap != null && myMaskFileName != null ? decode(myMaskFileName) : null;
        if (mask != null) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] pixels = new int[w * h], alphas = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            mask.getPixels(alphas, 0, w, 0, 0, w, h);
            // Takes only the alpha byte from the mask and the RGB bytes from the photo. The mask
            // must decode to at least the photo's size, or getPixels throws.
            for (int k = 0; k < pixels.length; k++) pixels[k] = (alphas[k] & 0xFF000000) | (pixels[k] & 0x00FFFFFF);
            bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        }
        // A failed mask decode has already finished the task with an error, so the texture stays
        // unset.
        if (isFinished()) return;
        myBuilder.myTexture.bitmap = bitmap;
        finish();
    }

    private Bitmap decode(String fileName) {
        String path = myBuilder.myInfo.getLocalPath() + "/" + fileName;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > myBuilder.myTexture.renderer.maxTextureSize) options.inSampleSize *= 2;
        myBuilder.myTexture.h = options.inSampleSize;
        // Checking isFile first skips decoding a missing path. Either way, a null bitmap reports
        // the error.
        Bitmap bitmap = new File(path).isFile() ? BitmapFactory.decodeFile(path, options) : null;
        if (bitmap == null) errorFinish(new RsError("error", "Can't decode " + path));
        return bitmap;
    }
}
