/*
 * Loads the photo and optional depth textures for a PhotoLandscape from its LandscapeInfo. For web
 * URLs it first queues downloads of the mask, the photo and, when the manifest has depth info, the
 * depth map. It then queues texture loads built from builders stored on the renderer's texture
 * objects. On finish it either computes scale or drops both textures.
 */
package yo.lib.stage.landscape.photo;

import android.annotation.TargetApi;

import rs.lib.u.f;

import yo.lib.stage.YoStage;
import yo.lib.stage.landscape.DepthInfo;
import yo.lib.stage.landscape.LandscapeInfo;

public class PhotoLoadTask extends rs.lib.u.a {
    private rs.lib.r.a myTexture;
    private rs.lib.r.a myDepthTexture;
    private final LandscapeInfo myLandscapeInfo;
    private PhotoLandscape myPhotoLandscape;
    public float scale = 1;

    public PhotoLoadTask(PhotoLandscape photoLandscape, LandscapeInfo info) {
        myPhotoLandscape = photoLandscape;
        myLandscapeInfo = info;
    }

    protected void doStart() {
        // Both the local path and the URL are set when the manifest loads, so this task must run
        // after that.
        if (myLandscapeInfo.getLocalPath() == null) throw new RuntimeException("myLandscapeInfo.localPath missing");

        String url = myLandscapeInfo.getUrl();
        if (url == null) {
            throw new RuntimeException("url is null");
        }

        DepthInfo depthInfo = myLandscapeInfo.getManifest().getDepthInfo();


        // Only URLs starting with "http" trigger downloads; other landscapes are read from the
        // files already at the local path.
        if (url.startsWith("http") || url.startsWith("https")) {
            add(myPhotoLandscape.createFileDownloadTask("mask.png"));
            add(myPhotoLandscape.createFileDownloadTask("photo.jpg"));
            if (depthInfo != null) {
                add(myPhotoLandscape.createFileDownloadTask("depth_map.jpg"));
            }
        }

        YoStage stage = myPhotoLandscape.getYoStage();
        myTexture = stage.getRenderer().c();
        myTexture.i = "photo, landscape.name=" + myLandscapeInfo.getManifest().getName();
        myTexture.b = new PhotoTextureLoadTask.Builder(myTexture, myLandscapeInfo);
        // The builder is kept on the texture itself, and its created task is queued after any
        // downloads.
        add(myTexture.b.create(), false, "successive");
        if (depthInfo != null) {
            myDepthTexture = stage.getRenderer().c();
            myDepthTexture.i = "depth, landscape.name=" + myLandscapeInfo.getManifest().getName();
            myDepthTexture.b = new DepthTextureLoadTask.Builder(myDepthTexture, myLandscapeInfo);
            add(myDepthTexture.b.create(), false, "successive");
        }
    }

    @Override
    @TargetApi(12)
    public void doFinish(f value) {
        super.doFinish(value);
        if (!isCancelled() && myError == null) {
            // Scale is the reciprocal of myTexture.h, so an h of 2 gives 0.5.
            scale = 1.0f / myTexture.h;
        }
        else {
            // After a cancel or error, a() is called on each texture and the fields are cleared,
            // so both getters return null.
            if (myTexture != null) {
                myTexture.a();
                myTexture = null;
            }
            if (myDepthTexture != null) {
                myDepthTexture.a();
                myDepthTexture = null;
            }

        }

    }

    public rs.lib.r.a getTexture() {
        return myTexture;
    }

    public rs.lib.r.a getDepthTexture() {
        return myDepthTexture;
    }
}
