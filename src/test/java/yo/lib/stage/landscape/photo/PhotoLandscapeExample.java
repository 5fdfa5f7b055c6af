/*
 * Runs as a command-line style check. It opens the landscape named by the "landscape" system
 * property, optionally serving that content URI from the "file" property, then prints the first
 * load error, or else the landscape and its alpha at each x,y pair in "points".
 */
package yo.lib.stage.landscape.photo;

import android.net.Uri;

import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import rs.lib.RsError;

@RunWith(RobolectricTestRunner.class)
public class PhotoLandscapeExample {
    @Test
    public void run() throws Exception {
        Uri uri = Uri.parse(System.getProperty("landscape"));
        if (System.getProperty("file") != null) {
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new FileInputStream(System.getProperty("file")));
        }
        PhotoLandscape landscape = PhotoLandscapeTest.open(uri);
        // A preload error takes precedence; only when there is none is the content load's error
        // checked.
        RsError error = PhotoLandscapeTest.preload.getError() != null ? PhotoLandscapeTest.preload.getError() : landscape.contentLoadTask.getError();
        if (error != null) {
            System.out.println("Load error: " + error.getMessage());
            return;
        }
        System.out.println(landscape);
        for (String point : System.getProperty("points", "").split(";")) {
            String[] xy = point.split(",");
            // Any entry without exactly one comma is skipped silently.
            if (xy.length == 2) System.out.println(point + ": " + landscape.getLandPointAlpha(Float.parseFloat(xy[0]), Float.parseFloat(xy[1])));
        }
    }
}
