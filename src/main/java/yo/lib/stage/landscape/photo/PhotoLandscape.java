/*
 * Loads a landscape built from a photo, whose address is a web URL, a content URI or a local file
 * path. During preload, a web address downloads the landscape.ywlj file and then loads the
 * manifest from the downloaded folder. A content URI is imported first and then its manifest is
 * loaded, and any other address loads the manifest directly. When the manifest loads,
 * onLandscapeManifestLoad stores it in the shared LandscapeInfoCollection and schedules init
 * unless the landscape was disposed. cleanInit instead builds a default manifest and its parts
 * without loading anything. Static helpers build remote URLs from the short id, which is the
 * second path segment of the address.
 */
package yo.lib.stage.landscape.photo;

import android.net.Uri;
import android.support.annotation.MainThread;

import java.util.List;

import rs.lib.RsError;
import rs.lib.a_2;
import rs.lib.b_2;
import rs.lib.j.b;
import rs.lib.m_2;
import rs.lib.o_2;
import rs.lib.r.v;
import rs.lib.r.w;
import rs.lib.u.a;
import rs.lib.u.d;
import rs.lib.u.e;
import rs.lib.u.f;
import rs.lib.u.g;
import rs.lib.u.i;

import yo.lib.stage.YoStage;
import yo.lib.stage.landscape.Landscape;
import yo.lib.stage.landscape.LandscapeFileDownloadTask;
import yo.lib.stage.landscape.LandscapeImportTask;
import yo.lib.stage.landscape.LandscapeInfo;
import yo.lib.stage.landscape.LandscapeInfoCollection;
import yo.lib.stage.landscape.LandscapeManifest;
import yo.lib.stage.landscape.LandscapeManifestDiskLoadTask;
import yo.lib.stage.landscape.parts.balloon.BalloonsPart;
import yo.lib.stage.sky.SkyPart;

public class PhotoLandscape extends Landscape {
    /**
     * Its string form is the key into LandscapeInfoCollection, and for remote landscapes its
     * second path segment is the short id.
     */
    private Uri myUrl;

    /**
     * Set once in the constructor; doContributePreloadTask uses it to choose between the download
     * chain and the disk chain.
     */
    private boolean myIsFromInternet;
    private d myInternetLoadTask;
    private LandscapeImportTask myImportTask;
    private LandscapeManifestDiskLoadTask myManifestDiskLoadTask;
    private d.a onLandscapeManifestLoad = new d.a() {
        @Override
        @MainThread
        public void onFinish(f task) {
            a_2.a("PhotoLandscape.onLandscapeManifestLoad(), error=" + myManifestDiskLoadTask.getError());
            LandscapeManifest manifest = myManifestDiskLoadTask.getResult();
            // Acts only on an uncancelled, error-free load; a null manifest in that case is
            // treated as fatal.
            if (!myManifestDiskLoadTask.isCancelled() && myManifestDiskLoadTask.getError() == null) {
                if (manifest == null) {
                    throw new RuntimeException("myManifestDiskLoadTask.getResult() - manifest is null");
                }

                // Reusing the entry stored under the URL string means repeated opens of the same
                // address share one LandscapeInfo.
                LandscapeInfoCollection c = LandscapeInfoCollection.geti();
                String id = myUrl.toString();
                info = c.get(id);
                if (info == null) {
                    info = new LandscapeInfo(myUrl);
                    c.put(info);
                }
                info.setManifest(manifest);
                Uri uri = myManifestDiskLoadTask.getUrl();
                info.setLocalPath(uri.toString().replace("file://", ""));

                // The info has already been stored by this point, so only the init is skipped for
                // a disposed landscape.
                if (myIsDisposed) {
                    a_2.a("PhotoLandscape.onLandscapeManifestLoad()", "This might be an expected condition. myManifestDiskLoadTask was not cancelled, but PhotoLandscape is disposed, parent=" + myManifestDiskLoadTask.getParent());
                    return;
                }
                getThreadController().c(new Runnable() {
                    public void run() {
                        // Disposal is checked again because it can happen between scheduling this
                        // runnable and running it.
                        if (!myIsDisposed) {
                            init(myYoStage, info);
                        }
                    }
                });

            }
        }
    };

    public PhotoLandscape(Uri url) {
        myUrl = url;
        setLandParallaxRadiusVector(0, 0);
        setParallaxFocalLength(1);
        setParallaxDistanceToLand(1000);


        // The check ignores case, and only "http" and "https" count as internet; "content", "file"
        // and other schemes take the disk path.
        String scheme = myUrl.getScheme().toLowerCase();
        myIsFromInternet = "http".equals(scheme) || "https".equals(scheme);
    }

    protected void doDispose() {
        // Cancels an internet load that is still running before base disposal; the field is
        // cleared either way.
        if (myInternetLoadTask != null) {
            if (!myInternetLoadTask.isFinished()) {
                myInternetLoadTask.cancel();
            }
            myInternetLoadTask = null;
        }

        super.doDispose();
    }

    /**
     * Builds the landscape without loading anything: the manifest asks for sky and has a 1024x768
     * size multiplied by b_2.i and truncated, so a factor of 1.5 gives 1536x1152. Sky, balloons at
     * depth 300 to 800 and land are then added in that order, and the root part is initialized.
     */
    public void cleanInit(YoStage stage) {
        this.myYoStage = stage;
        float s = b_2.i;
        LandscapeInfo info = new LandscapeInfo(myUrl.toString());
        LandscapeManifest manifest = new LandscapeManifest();
        manifest.setWantSky(true);
        manifest.setWidth((int) (1024 * s));
        manifest.setHeight((int) (768 * s));
        info.setManifest(manifest);

        this.info = info;

        SkyPart skyPart = new SkyPart("sky");
        myRootPart.add(skyPart);
        BalloonsPart balloons = new BalloonsPart("balloons");
        balloons.zRange = new m_2(300, 800);
        myRootPart.add(balloons);

        myLandPart = new PhotoLand("land");
        myRootPart.add(myLandPart);
        myRootPart.init();
    }

    @Override
    protected void doInit() {
        // Unlike cleanInit, this adds no balloons, and the sky appears only when the loaded
        // manifest asks for it.
        if (info.getManifest().getWantSky()) {
            myRootPart.add(new SkyPart("sky"));
        }
        myLandPart = new PhotoLand("land");
        myRootPart.add(myLandPart);
    }

    @Override
    protected void doContributePreloadTask(a task, YoStage stage) {
        // Only the internet task is kept in a field, so doRetryContent and doDispose can act on
        // web loads but never on disk loads.
        if (myIsFromInternet) {
            myInternetLoadTask = new g(o_2.b().b, new e() {
                @Override
                public d build() {
                    return createInternetLoadTask();
                }
            });
            task.add(new i(2000, myInternetLoadTask), false, "successive");
        }
        else {
            task.add(new g(o_2.b().b, new e() {
                @Override
                public d build() {
                    return createDiskLoadTask();
                }
            }), false, "successive");
        }
    }

    /**
     * Should not be called when landscape is opened from disk
     */
    @MainThread
    private a createInternetLoadTask() {
        // Throws unless the current thread is the one returned by o_2.b().b.c().
        if (o_2.b().b.c() != Thread.currentThread()) throw new RuntimeException("Not main thread");

        final a task = new a();
        task.setName("PhotoLandscape.InternetLoadTask");
        // The manifest file is fetched from the remote folder for this short id and saved in a
        // local folder with the same name.
        Uri landscapeFileUri = composeRemoteServerFileUrl(myUrl.toString(), "landscape.ywlj");

        String landscapeDirName = parseShortId(myUrl.toString());
        final LandscapeFileDownloadTask downloadTask = new LandscapeFileDownloadTask(landscapeFileUri, landscapeDirName);
        downloadTask.onFinishSignal.a(new rs.lib.j.d() {
            public void onEvent(b e) {
                // The listener removes itself first, so it runs once.
                downloadTask.onFinishSignal.b(this);
                if (downloadTask.isCancelled() || downloadTask.getError() != null) return;
                Uri uri = downloadTask.getLocalUri();
                // Cutting "/landscape.ywlj" from the local Uri gives its folder, e.g.
                // ".../abc/landscape.ywlj" becomes ".../abc". The manifest load is added to the
                // same task, so it runs after the download.
                Uri dirUri = Uri.parse(uri.toString().replace("/landscape.ywlj", ""));

                addLandscapeManifestDiskLoadTask(task, dirUri);
            }
        });

        task.add(downloadTask, false, "successive");
        task.onStartSignal.a(new rs.lib.j.d() {
            public void onEvent(b e) {
                task.onStartSignal.b(this);
                // One-shot listener that reports the start of the content load through
                // contentLoadTaskStart.
                contentLoadTaskStart(task);
            }
        });

        return task;
    }

    private a createDiskLoadTask() {
        final a loadTask = new a();
        loadTask.setName("PhotoLandscape.DiskLoadTask");
        // A content URI is imported before its manifest can be read. An import error or a null
        // result Uri ends loadTask with an error.
        if ("content".equals(myUrl.getScheme().toLowerCase())) {
            myImportTask = new LandscapeImportTask(myUrl);
            myImportTask.onFinishSignal.a(new rs.lib.j.d() {
                public void onEvent(b e) {
                    if (myImportTask.getError() != null) {
                        loadTask.errorFinish(new RsError("error", "Landscape import error"));
                        return;
                    }
                    if (myImportTask.getResultUri() == null) {
                        loadTask.errorFinish(new RsError("error", "Landscape import error"));
                        return;
                    }

                    addLandscapeManifestDiskLoadTask(loadTask, myImportTask.getResultUri());
                }
            });
            loadTask.add(myImportTask);
        }
        else {
            addLandscapeManifestDiskLoadTask(loadTask, myUrl);
        }

        return loadTask;
    }

    @Override
    protected void doRetryContent() {
        a_2.a("PhotoLandscape.doRetryContent()");
        // Retries only after a failed internet load, building a fresh task and starting it
        // directly instead of through preload.
        if (myInternetLoadTask != null && myInternetLoadTask.getError() != null) {
            myInternetLoadTask = new g(o_2.b().b, new e() {
                @Override
                public d build() {
                    return createInternetLoadTask();
                }
            });
            myInternetLoadTask.start();
        }
    }

    private void addLandscapeManifestDiskLoadTask(a task, Uri uri) {
        // Each call replaces the field, so onLandscapeManifestLoad always reads the most recently
        // added manifest task.
        myManifestDiskLoadTask = new LandscapeManifestDiskLoadTask(uri);
        myManifestDiskLoadTask.progressable = false;
        myManifestDiskLoadTask.onFinishCallback = onLandscapeManifestLoad;
        task.add(myManifestDiskLoadTask);
    }

    @Override
    protected float doGetLandPointAlpha(float x, float y) {
        // Resetting first makes the result reflect only this query; if no image is hit, the result
        // is 0.
        myImageHitCallback.reset();
        myYoStage.a(myLandPart.getContentContainer(), x, y, myImageHitCallback);
        return myImageHitCallback.maxAlpha;
    }

    private PixelTransparencyImageHitCallback myImageHitCallback = new PixelTransparencyImageHitCallback();

    private class PixelTransparencyImageHitCallback extends w.a {

        public float maxAlpha = 0;

        @Override
        public void process(v image, int x, int y) {
            int color = image.readPixel(x, y);
            // The unsigned shift takes the top byte as alpha, so 0x80FFFFFF gives 128/255, about
            // 0.50.
            float alpha = (color >>> 24) / 255f;
            if (alpha > maxAlpha) maxAlpha = alpha;
        }

        public void reset() {
            maxAlpha = 0;
        }
    }

    /**
     * The file comes from the same remote folder as the landscape, derived from the info URL, and
     * is stored under its short id.
     */
    public LandscapeFileDownloadTask createFileDownloadTask(String fileName) {
        String url = info.getUrl();
        Uri remoteFileUrl = composeRemoteServerFileUrl(url, fileName);
        String landscapeDirName = parseShortId(url);
        return new LandscapeFileDownloadTask(remoteFileUrl, landscapeDirName);
    }

    public static Uri composeRemoteServerFileUrl(String landscapeUrl, String fileName) {
        // Path is "/l/", the short id, "/" and the file name; short id "abc" with "photo.jpg" ends
        // in "/l/abc/photo.jpg".
        String url = "http://landscape.example" + String.format("/l/%s", parseShortId(landscapeUrl)) + "/" + fileName;
        return Uri.parse(url);
    }

    public static String composeRemoteLandscapeId(String landscapeId) {
        return "http://landscape.example" + String.format("/l/%s", landscapeId);
    }

    public static String composeThumbnailUrl(String landscapeId) {
        return "http://landscape.example" + String.format("/l/%s", landscapeId) + "/thumb.jpg";
    }

    public static String parseShortId(String url) {
        return parseShortId(Uri.parse(url));
    }

    public static String parseShortId(Uri uri) {
        List<String> list = uri.getPathSegments();
        // A path such as "/l/abc" yields "abc"; a path with fewer than two segments throws.
        if (list.size() < 2) {
            throw new RuntimeException("pathSegments.size() is less than 2, url: " + uri);
        }
        return list.get(1);
    }

    public void setUrl(Uri url) {
        myUrl = url;
    }

    public Uri getUrl() {
        return myUrl;
    }

    @Override
    public String toString() {
        // Prefers the manifest name, then the URL, then the default text.
        return info != null && info.getManifest().getName() != null ? info.getManifest().getName() : myUrl != null ? myUrl.toString() : super.toString();
    }
}
