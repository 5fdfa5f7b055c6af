/*
 * Robolectric tests that open landscapes from a folder, a content zip and a local HTTP server.
 * They check the parsed name, alpha lookups, texture downsizing, retry, disposal and URL helpers.
 * open drives a preload group and pumps the main looper until loading ends.
 */
package yo.lib.stage.landscape.photo;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.*;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.zip.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

import rs.lib.b_2;
import rs.lib.o_2;
import rs.lib.u.a;
import stubs.LandscapeServer;
import yo.lib.stage.YoStage;
import yo.lib.stage.landscape.*;

@RunWith(RobolectricTestRunner.class)
public class PhotoLandscapeTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    static a preload;

    /**
     * Writes a manifest named Lake with a depth object, plus mask, photo and depth images made
     * from the same pixels. The PNG mask keeps the alpha that JPEG drops.
     */
    File folder(File dir) throws IOException {
        dir.mkdirs();
        Files.write(new File(dir, "landscape.ywlj").toPath(), "{\"name\":\"Lake\",\"depth\":{}}".getBytes());
        int[] pixels = new int[64];
        // Pixels 32..63 are rows 4..7 of the 8x8 image, set to -1 (opaque white). Rows 0..3 stay
        // 0, which is fully transparent.
        java.util.Arrays.fill(pixels, 32, 64, -1);
        for (String name : new String[] {"mask.png", "photo.jpg", "depth_map.jpg"}) {
            try (OutputStream out = new FileOutputStream(new File(dir, name))) {
                Bitmap.createBitmap(pixels, 8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.valueOf(name.endsWith("png") ? "PNG" : "JPEG"), 90, out);
            }
        }
        return dir;
    }

    /**
     * Polls every 5 ms, running pending main-looper work each time, and fails the test after ten
     * seconds.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(5)) {
            ShadowLooper.idleMainLooper();
            assertTrue(System.currentTimeMillis() < end);
        }
    }

    static PhotoLandscape open(Uri uri) throws InterruptedException {
        // Tasks read the Context from the singleton, so it must be set before any loading starts.
        o_2.b().a = RuntimeEnvironment.getApplication();
        PhotoLandscape landscape = new PhotoLandscape(uri);
        a task = preload = new a();
        landscape.contributePreloadTask(task, new YoStage());
        task.start();
        // Waits until the group ends and either it failed or the content load has finished as
        // well.
        waitFor(() -> task.isFinished() && (task.getError() != null || loaded(landscape)));
        return landscape;
    }

    static boolean loaded(PhotoLandscape landscape) {
        return landscape.contentLoadTask instanceof PhotoLoadTask && landscape.contentLoadTask.isFinished();
    }

    static void assertLoaded(PhotoLandscape landscape) {
        assertEquals("Lake", landscape.toString());
        // Point (4,6) falls in an opaque row and (4,1) in a transparent row, so the expected
        // alphas are 1 and 0.
        assertEquals(1, landscape.getLandPointAlpha(4, 6), 0);
        assertEquals(0, landscape.getLandPointAlpha(4, 1), 0);
    }

    @Test
    public void opensFolderAndPhotoLoadTaskFitsMaxTextureSizeAndFreesOnError() throws Exception {
        File dir = folder(tmp.newFolder());
        Uri uri = Uri.fromFile(dir);
        PhotoLandscape landscape = open(uri);
        assertLoaded(landscape);
        assertEquals(uri.getPath(), LandscapeInfoCollection.geti().get(uri.toString()).getLocalPath());

        // A limit of 4 makes the 8-pixel images decode at sample size 2, so the expected scale is
        // 0.5 and the depth bitmap 4 pixels wide.
        landscape.getYoStage().getRenderer().maxTextureSize = 4;
        PhotoLoadTask task = new PhotoLoadTask(landscape, landscape.info);
        task.start();
        assertEquals(0.5f, task.scale, 0);
        assertEquals(4, task.getDepthTexture().bitmap.getWidth());
        // With the photo deleted, a fresh load is expected to leave both textures null and the
        // scale at 1.
        new File(dir, "photo.jpg").delete();
        task = new PhotoLoadTask(landscape, landscape.info);
        task.start();
        assertNull(task.getTexture());
        assertNull(task.getDepthTexture());
        assertEquals(1, task.scale, 0);
    }

    @Test
    public void importsContentZip() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // Zips the fixture files flat, by file name only.
            for (File file : folder(tmp.newFolder()).listFiles()) {
                zip.putNextEntry(new ZipEntry(file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
            }
        }
        Uri uri = Uri.parse("content://share/lake.zip");
        // Robolectric's shadow content resolver serves the zip bytes for this URI.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes.toByteArray()));
        assertLoaded(open(uri));
        // An unregistered content URI is expected to make the preload fail.
        open(Uri.parse("content://share/none.zip"));
        assertEquals("Landscape import error", preload.getError().getMessage());
    }

    @Test
    public void downloadsRetriesAndDisposes() throws Exception {
        // Routes HTTP through the local test server as a proxy, so remote requests are answered
        // from files under the temp root.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + LandscapeServer.start(tmp.getRoot().toPath(), 0).getAddress().getPort());
        PhotoLandscape landscape = open(Uri.parse(PhotoLandscape.composeRemoteLandscapeId("abc")));
        // Nothing exists under l/abc yet, so the preload is expected to fail.
        assertNotNull(preload.getError());
        // After the files are created, a retry is expected to load the landscape and copy
        // depth_map.jpg locally.
        folder(new File(tmp.getRoot(), "l/abc"));
        landscape.retryContent();
        waitFor(() -> loaded(landscape));
        assertLoaded(landscape);
        assertTrue(new File(landscape.info.getLocalPath(), "depth_map.jpg").isFile());

        PhotoLandscape gone = new PhotoLandscape(Uri.parse("http://landscape.example/l/gone"));
        a task = new a();
        gone.contributePreloadTask(task, new YoStage());
        task.start();
        // Disposing right after start: the group must still finish, and no content load is
        // expected to start.
        gone.dispose();
        waitFor(task::isFinished);
        ShadowLooper.idleMainLooper();
        assertNull(gone.contentLoadTask); // never started
    }

    @Test
    public void cleanInitMakesDefaultManifestWithSky() {
        PhotoLandscape landscape = new PhotoLandscape(Uri.parse("file:///none"));
        landscape.cleanInit(new YoStage());
        assertTrue(landscape.info.getManifest().getWantSky());
        // The expected height scales 768 by the device density held in b_2.
        assertEquals((int) (768 * b_2.i), landscape.info.getManifest().getHeight());
        assertEquals(0, landscape.getLandPointAlpha(4, 6), 0);
    }

    @Test
    public void composesUrls() {
        assertEquals("http://landscape.example/l/abc/thumb.jpg", PhotoLandscape.composeThumbnailUrl("abc"));
        // A URL outside the landscape host is expected to throw.
        assertThrows(RuntimeException.class, () -> PhotoLandscape.parseShortId("http://x.org/abc"));
    }
}
