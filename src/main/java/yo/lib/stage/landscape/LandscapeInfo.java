/*
 * Describes one landscape by its URL string, which also serves as its key in the shared
 * collection. It also holds a mutable manifest and local folder path, both null until set.
 */
package yo.lib.stage.landscape;

import android.net.Uri;

public class LandscapeInfo {
    private final String myUrl;
    private LandscapeManifest myManifest;
    private String myLocalPath;

    public LandscapeInfo(String url) {
        myUrl = url;
    }

    public LandscapeInfo(Uri url) {
        this(url.toString());
    }

    public String getUrl() {
        return myUrl;
    }

    public LandscapeManifest getManifest() {
        return myManifest;
    }

    public void setManifest(LandscapeManifest manifest) {
        myManifest = manifest;
    }

    public String getLocalPath() {
        return myLocalPath;
    }

    public void setLocalPath(String localPath) {
        myLocalPath = localPath;
    }
}
