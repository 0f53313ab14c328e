/*
 * Drives the MainFraTemp home screen under Robolectric: the side drawer and each of its items, the
 * exit dialog behind back, and the home fragment when offline or when storage permission is
 * denied. home() builds a resumed screen after Host.start has run. frames() advances the clock one
 * frame at a time and draws the decor view, so that the drawer animation makes progress. next()
 * pops the next started activity, so the checks must follow the order of the taps.
 */
package photo.editor.android.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import photo.editor.android.photoeditor.BooData.MagicStatusHomeFragment;
import photo.editor.android.photoeditor.BooData.MagicStatusMoreAppActivity;
import photo.editor.android.photoeditor.magical.MagicMyCreationActivity;

/** MainFraTemp, the home screen: its drawer and the drawer's items, the exit dialog, and the offline home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainFraTempTest {
    static MainFraTemp home(Application app) {
        // setup() leaves the screen resumed and laid out, which frames() needs for a non-zero
        // bitmap size.
        return Robolectric.buildActivity(MainFraTemp.class, new Intent(app, MainFraTemp.class)).setup().get();
    }

    /** Runs the clock and draws the screen frame by frame, as the device's display would (the drawer slides in draw). */
    static void frames(MainFraTemp home, int count) {
        View root = home.getWindow().getDecorView();
        // Bitmap.createBitmap throws for a zero width or height, so the screen must already be
        // laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms each are about one second, which is long enough for the drawer to
        // finish sliding.
        for (int i = 0; i < count; i++) {
            Host.idle(16);
            root.draw(canvas);
        }
    }

    static Intent next(MainFraTemp home) {
        // Returns null when the last tap started nothing, so the assertions that follow would then
        // fail on a null.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void drawerOpensClosesAndItsItemsDoTheirWork() throws Exception {
        Application app = Host.start();
        MainFraTemp home = home(app);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layoutD);

        // This button opens the drawer from the start edge.
        home.findViewById(R.id.imgreation).performClick();
        frames(home, 60);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        Host.snap(home, "mainfratemp-drawer");
        // The Home item in the drawer closes the drawer.
        home.findViewById(R.id.llHomeDraw).performClick();
        frames(home, 60);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        home.findViewById(R.id.llMyCreation).performClick();
        assertEquals(MagicMyCreationActivity.class.getName(), next(home).getComponent().getClassName());

        home.findViewById(R.id.llShare).performClick();
        Intent chooser = next(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text ends with this app's store details path, whatever text comes before it.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));

        home.findViewById(R.id.llRate).performClick();
        // The first attempt uses the market: scheme, and it is started because activity checks are
        // still off.
        assertEquals("market://details?id=" + app.getPackageName(), next(home).getDataString());
        // a device with no store app: the same page as a web link
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName()));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        home.findViewById(R.id.llRate).performClick();
        assertEquals(web.getDataString(), next(home).getDataString());
        // no Chrome: the policy link only tells so
        home.findViewById(R.id.llPolicy).performClick();
        // Checks are still on and no Chrome activity is registered, so the policy item shows a
        // toast instead of starting anything.
        assertEquals("Browser not install.", ShadowToast.getTextOfLatestToast());
        // With checks off, the Chrome intent is started as if the browser were installed.
        shadowOf(app).checkActivities(false);
        home.findViewById(R.id.llPolicy).performClick();
        Intent policy = next(home);
        assertEquals("com.android.chrome", policy.getPackage());
        // The policy page is opened in Chrome over https.
        assertEquals("https", policy.getData().getScheme());

        home.findViewById(R.id.llMoreApp).performClick();
        Intent more = next(home);
        assertEquals(MagicStatusMoreAppActivity.class.getName(), more.getComponent().getClassName());
        MagicStatusMoreAppActivity apps = Robolectric.buildActivity(MagicStatusMoreAppActivity.class, more).setup().get();
        RecyclerView grid = apps.findViewById(R.id.recyclerView);
        // The server's list holds three apps, and the adapter may be set only after the answer
        // arrives, hence the null check.
        assertTrue(Host.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3, 20));
        assertTrue(Host.waitUntil(() -> {
            // The grid is measured and laid out at 720 x 1200 px on each poll, so that row 2 gets
            // a view holder.
            grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 720, 1200);
            MagicStatusMoreAppActivity.MoreAppAdapter.MoreAppViewHolder row =
                    (MagicStatusMoreAppActivity.MoreAppAdapter.MoreAppViewHolder) grid.findViewHolderForAdapterPosition(2);
            // A drawable in the logo, together with a hidden progress bar, means the icon download
            // for that row has finished.
            return row != null && row.logo.getDrawable() != null && row.progressBar.getVisibility() == View.GONE;
        }, 20));
        assertEquals("Body Shape", ((MagicStatusMoreAppActivity.MoreAppAdapter.MoreAppViewHolder)
                grid.findViewHolderForAdapterPosition(2)).nameText.getText().toString());
        Host.snap(apps, "moreapps");
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Tapping a row opens the market page of that row's package.
        assertEquals("market://details?id=com.example.bodyshape", shadowOf(apps).getNextStartedActivity().getDataString());
    }

    @Test
    public void backClosesTheDrawerOrAsksBeforeLeavingNoKeepsTheAppYesFinishesIt() throws Exception {
        Application app = Host.start();
        MainFraTemp home = home(app);

        DrawerLayout drawer = home.findViewById(R.id.drawer_layoutD);
        home.findViewById(R.id.imgreation).performClick();
        frames(home, 60);
        // With the drawer open, back only closes the drawer: no dialog appears and the screen
        // stays.
        home.onBackPressed();
        frames(home, 60);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // Robolectric clears the dialogs between tests, so null here means back has shown none.
        assertNull(ShadowDialog.getLatestDialog());

        // With the drawer closed, back shows the exit dialog and hides the banner while the dialog
        // is up.
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, home.llBanner.getVisibility());
        dialog.findViewById(R.id.cancelFeedbackButton).performClick();
        // One second lets the dismissal and the banner's return run on the main looper.
        Host.idle(1000);
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        assertEquals(View.VISIBLE, home.llBanner.getVisibility());

        home.onBackPressed();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // Yes on the second dialog finishes the screen.
        again.findViewById(R.id.yesButton).performClick();
        Host.idle(1000);
        assertTrue(home.isFinishing());
    }

    @Test
    public void offlineTheHomeShowsTheNetworkDialog() throws Exception {
        Application app = Host.start();
        // A null active network makes the device look offline before the home screen is built.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainFraTemp home = home(app);
        MagicStatusHomeFragment fragment = (MagicStatusHomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.flContent);
        assertNotNull(fragment);
        // The home fragment shows its network dialog, which has a retry control.
        assertTrue(fragment.networkDialog.isShowing());
        assertNotNull(fragment.networkDialog.findViewById(R.id.txtRetry));
        Host.snap(home, "mainfratemp-offline");
    }

    @Test
    public void aDeniedPermissionStillOpensTheHome() throws Exception {
        Application app = Host.start();
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainFraTemp home = home(app);
        // While the permission is still being asked for, no home fragment has been added yet.
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.flContent));
        // Code 200 is the request the screen checks for, and the answer here is a refusal.
        home.onRequestPermissionsResult(200, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Fragment commits run later on the main looper, so the clock is advanced before checking
        // that the home fragment was added anyway.
        Host.idle(100);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof MagicStatusHomeFragment);
    }
}
