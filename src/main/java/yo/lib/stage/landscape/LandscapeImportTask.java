/*
 * Unpacks a zip read from a content URI into a folder under the app's files directory. The work
 * runs synchronously inside start, and on success the task exposes that folder's URI. Any open,
 * read or write failure finishes with an error and leaves the result null.
 */
package yo.lib.stage.landscape;

import android.net.Uri;

import java.io.File;
import java.nio.file.*;
import java.util.zip.*;

import rs.lib.RsError;
import rs.lib.o_2;
import rs.lib.u.d;

public class LandscapeImportTask extends d {
    private final Uri myContentUri;
    private Uri myResultUri;

    public LandscapeImportTask(Uri content) {
        myContentUri = content;
    }

    @Override
    protected void doStart() {
        // The folder name comes from the URI's hash, so re-importing the same URI reuses and
        // overwrites the same folder.
        File dir = new File(o_2.b().a.getFilesDir(), "landscapes/import" + myContentUri.hashCode());
        try (ZipInputStream zip = new ZipInputStream(o_2.b().a.getContentResolver().openInputStream(myContentUri))) {
            dir.mkdirs();
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                // Entry paths are flattened to their last name, so a/b/photo.jpg lands as
                // dir/photo.jpg. Entries with the same name overwrite earlier ones.
                if (!entry.isDirectory()) Files.copy(zip, new File(dir, new File(entry.getName()).getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (Exception e) {
            errorFinish(new RsError("error", "Landscape import error: " + e));
            return;
        }
        myResultUri = Uri.fromFile(dir);
        finish();
    }

    public Uri getResultUri() {
        return myResultUri;
    }
}
