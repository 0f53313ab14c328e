package photo.editor.android.photoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.ContentData;
import server.ContentServer;

/** The host's part, as the device would do it: permissions, the content server, the clock, screenshots. */
public class Host {
    static final String BUILD = System.getProperty("build.dir", "target");
    static ContentServer server;

    /**
     * Grants the runtime permissions and starts the stand-in content server (once), which points native-lib at it.
     * FileProvider keeps its roots for the process, while each test has a new external storage folder: forget them.
     */
    public static Application start() throws Exception {
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (server == null) server = ContentServer.start(ContentData.prepare(new File("stubs/server-data"), new File(BUILD, "server-data")));
        return app;
    }

    /** Runs the main looper while background work (network, ffmpeg) goes on, until the condition holds. */
    public static boolean waitUntil(BooleanSupplier done, int seconds) throws InterruptedException {
        for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    /** Advances the clock by a bounded amount (the ad loaders re-post themselves). */
    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Writes a PNG of what the activity shows to target/screens/. */
    public static void snap(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File dir = new File(BUILD, "screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
