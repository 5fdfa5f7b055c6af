/*
 * Reads the landscape.ywlj JSON file in the folder named by the URI's path and builds a manifest
 * from it, synchronously inside start. Any read or parse failure finishes with an error and leaves
 * the result null.
 */
package yo.lib.stage.landscape;

import android.net.Uri;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;

import rs.lib.RsError;
import rs.lib.u.d;

public class LandscapeManifestDiskLoadTask extends d {
    private final Uri myUrl;
    private LandscapeManifest myResult;

    public LandscapeManifestDiskLoadTask(Uri dir) {
        myUrl = dir;
    }

    @Override
    protected void doStart() {
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(myUrl.getPath(), "landscape.ywlj")), "UTF-8"));
            LandscapeManifest manifest = new LandscapeManifest();
            // Missing keys fall back to defaults: name to null, wantSky to false, width and height
            // to 0. Depth info is created only when "depth" is a JSON object.
            manifest.setName(json.optString("name", null));
            manifest.setWantSky(json.optBoolean("wantSky"));
            manifest.setWidth(json.optInt("width"));
            manifest.setHeight(json.optInt("height"));
            if (json.optJSONObject("depth") != null) manifest.setDepthInfo(new DepthInfo());
            myResult = manifest;
        } catch (Exception e) {
            errorFinish(new RsError("error", "Landscape manifest load error: " + e));
            return;
        }
        finish();
    }

    public LandscapeManifest getResult() {
        return myResult;
    }

    public Uri getUrl() {
        return myUrl;
    }
}
