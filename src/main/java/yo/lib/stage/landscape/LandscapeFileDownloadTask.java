/*
 * Downloads one remote file over HTTP into the app's files directory under landscapes/<dirName>,
 * naming it by the URI's last path segment. The transfer runs on a new background thread. The
 * outcome is posted back to the main looper, so finish or errorFinish always runs there, with the
 * URI appended to any error message.
 */
package yo.lib.stage.landscape;

import android.net.Uri;

import java.io.*;
import java.net.*;
import java.nio.file.*;

import rs.lib.RsError;
import rs.lib.o_2;
import rs.lib.u.d;

public class LandscapeFileDownloadTask extends d {
    private final Uri myRemoteUri;
    private final File myFile;

    public LandscapeFileDownloadTask(Uri remote, String dirName) {
        myRemoteUri = remote;
        myFile = new File(new File(o_2.b().a.getFilesDir(), "landscapes/" + dirName), remote.getLastPathSegment());
    }

    @Override
    protected void doStart() {
        new Thread(() -> {
            String error = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(myRemoteUri.toString()).openConnection();
                // Any status other than 200 is an error, and the body is not read.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) error = "HTTP " + connection.getResponseCode();
                else try (InputStream in = connection.getInputStream()) {
                    myFile.getParentFile().mkdirs();
                    Files.copy(in, myFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            } catch (Exception e) {
                // Network and file failures become a message here instead of escaping the thread.
                error = e.toString();
            }
            final String result = error;
            o_2.b().b.c(() -> {
                if (result != null) errorFinish(new RsError("error", result + ", " + myRemoteUri));
                else finish();
            });
        }).start();
    }

    public Uri getLocalUri() {
        return Uri.fromFile(myFile);
    }
}
