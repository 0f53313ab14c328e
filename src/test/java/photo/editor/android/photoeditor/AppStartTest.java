package photo.editor.android.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the host grants the permissions and serves the content, SplashActivity is built as
 * Android builds the launcher, the clock runs past the splash, and each screen reached is saved to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {
    @Test
    public void splashLeadsToTheHomeScreenWithServerContent() throws Exception {
        Host.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.snap(splash, "1-splash");
        Host.idle(7000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainFraTemp.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainFraTemp home = Robolectric.buildActivity(MainFraTemp.class, next).setup().get();
        RecyclerView categories = home.findViewById(R.id.rvCategory), templates = home.findViewById(R.id.rvTrending);
        assertTrue(Host.waitUntil(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 0
                && templates.getAdapter() != null && templates.getAdapter().getItemCount() > 0, 20));
        // the thumbnails come from the server too, through Glide
        assertTrue(Host.waitUntil(() -> {
            View cell = templates.getLayoutManager().findViewByPosition(0);
            return cell != null && ((ImageView) cell.findViewById(R.id.imgThumb)).getDrawable() instanceof BitmapDrawable;
        }, 10));
        Host.idle(500);
        Host.snap(home, "2-home");
    }
}
