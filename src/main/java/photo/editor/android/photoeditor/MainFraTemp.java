/*
 * Runs the home screen: a navigation drawer, a banner ad strip and a content frame that receives
 * the home fragment once storage and camera permissions are settled. onCreate wires the views,
 * shows one interstitial if the splash screen asked for it, starts an app-open ad fetch, and
 * requests any permission not yet granted. The home fragment is committed straight from onCreate
 * when nothing is missing, or else from onRequestPermissionsResult. Back closes an open drawer, or
 * else shows a full-screen exit dialog that scales in and out, with the banner hidden while it is
 * up. onClick routes drawer rows and the animated gif by view id to sharing, rating, the more-apps
 * screen, the policy page and the creations screen.
 */
package photo.editor.android.photoeditor;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdManager;
import app.ads.BaseActivity;
import app.effects.MediaHelper;

import photo.editor.android.photoeditor.BooData.MagicStatusHomeFragment;
import photo.editor.android.photoeditor.BooData.MagicStatusMoreAppActivity;
import photo.editor.android.photoeditor.magical.MagicMyCreationActivity;

import pl.droidsonroids.gif.GifImageView;

public class MainFraTemp extends BaseActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Built in onCreate and registered as a drawer listener by registerActionToggle; its arrow
     * icon is tinted black there.
     */
    public ActionBarDrawerToggle drawerToggle;
    public ImageView createImage, giftImage;
    public GifImageView winurl;
    public TextView flash;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public LinearLayout llBanner;
    /**
     * The process-wide MyApplication instance, used after the permission result to rebuild the
     * image index.
     */
    public MyApplication app;

    /**
     * Kept as a field so the end listener in hideExitDialog can dismiss it. Every back press that
     * does not close the drawer builds a new dialog and replaces this one.
     */
    public AlertDialog exitDialog;

    /**
     * Checked one by one in onCreate, and only the ones not yet granted are requested. The order
     * here therefore decides which permission ends up at grantResults[0].
     */
    public String[]permissions = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE"
    };

    @Override
    public void onBackPressed() {
        // An open drawer takes priority. Back only closes it, and the exit dialog appears only
        // when the drawer is already shut.
        if ((drawerLayout).isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }


        // when user press back button.
        llBanner.setVisibility(View.GONE);

        AlertDialog.Builder mAdDialog = new AlertDialog.Builder(this);
        // Inflated with a null parent because the dialog hosts it through setView. The same view
        // is the target of both scale animations.
        final View mAdView = getLayoutInflater().inflate(R.layout.body_dialog_exit, null);
        mAdDialog.setView(mAdView);
        ImageView yes = mAdView.findViewById(R.id.yesButton);
        ImageView no = mAdView.findViewById(R.id.cancelFeedbackButton);
        exitDialog = mAdDialog.create();
        // Cancelling the dialog skips both button handlers, so the banner has to be restored here
        // as well.
        exitDialog.setOnCancelListener(dialog -> llBanner.setVisibility(View.VISIBLE));
        // The dialog window fills the screen and the transparent background lets the custom layout
        // draw its own frame.
        exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.show();

        // "No" runs 50 ms after the tap and starts the scale-out. The animation's end listener
        // dismisses the dialog, and the banner comes back right away.
        no.setOnClickListener(view -> new Handler().postDelayed(() -> {
            hideExitDialog(mAdView);
            llBanner.setVisibility(View.VISIBLE);

        }, 50));

        // "Yes" starts the same scale-out but dismisses the dialog at once and finishes the
        // activity, without waiting for the 500 ms animation.
        yes.setOnClickListener(view -> new Handler().postDelayed(() -> {
            hideExitDialog(mAdView);
            llBanner.setVisibility(View.VISIBLE);
            exitDialog.dismiss();
            finish();
        }, 50));
        // show the exit dialog with a scale-in animation
        if (mAdView.getAnimation() != null) {
            mAdView.clearAnimation();
        }
        // Scales from 0 to full size on both axes around the view's centre (pivot half its width
        // and height) over 500 ms. fillAfter keeps the final size once the animation ends.
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
        anim.setDuration(500);
        anim.setFillAfter(true);
        mAdView.startAnimation(anim);
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id. In onCreate, winurl is registered with this listener, and the
        // drawer rows are matched here by their ids.
        switch (view.getId()) {
            // Home makes no fragment change and only closes the drawer.
            case R.id.llHomeDraw:
                drawerLayout.closeDrawer(GravityCompat.START);
                return;
            case R.id.llMyCreation:
                startActivity(new Intent(MainFraTemp.this, MagicMyCreationActivity.class));
                drawerLayout.closeDrawer(GravityCompat.START);
                return;
            // Sends plain text through a chooser, with the app name as subject and a store link
            // built from the package name. Any exception is printed and the click ends.
            case R.id.llShare:
                try {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.setFlags(1);
                    shareIntent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
                    shareIntent.putExtra("android.intent.extra.TEXT", "Hey check out my app at: \n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(shareIntent, "Share Using"));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Tries the store app through a market: URI first. When no activity handles it, the
            // same listing is opened as a web page instead.
            case R.id.llRate:
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName()));
                intent.addFlags(1208483840);
                try {
                    startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e2) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    return;
                }
            case R.id.llMoreApp:
                startActivity(new Intent(MainFraTemp.this, MagicStatusMoreAppActivity.class));
                drawerLayout.closeDrawer(GravityCompat.START);
                return;
            // The policy page is pinned to a single browser package with setPackage. When that
            // package is absent, the user gets a toast and there is no fallback to another
            // browser.
            case R.id.llPolicy:
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/"));
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                browserIntent.setPackage("com.android.chrome");
                try {
                    startActivity(browserIntent);
                } catch (ActivityNotFoundException ex) {
                    // Chrome is not installed
                    Toast.makeText(getApplicationContext(),"Browser not install.",Toast.LENGTH_SHORT).show();
                }
                return;
            // The animated gif opens the same more-apps screen as the drawer row, but leaves the
            // drawer as it is.
            case R.id.menuWinUrl:
                startActivity(new Intent(MainFraTemp.this, MagicStatusMoreAppActivity.class));
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainfratemp);
        app = MyApplication.instance;

        // SplashActivity sets this flag just before it launches this activity without having shown
        // an app-open ad. Clearing it here means the interstitial shows once per hand-off and not
        // again when the activity is recreated.
        if (SplashActivity.mainStarted) {
            AdManager.showInterstitial(MainFraTemp.this);
            SplashActivity.mainStarted = false;
        }

        // The app-open fetch runs only when remote config has supplied a non-empty id. Otherwise
        // the activity only logs.
        String id = AdManager.admobAppOpenId;
        if (id != null && !id.equals("")) {
            Log.d("FirebaseRemoteConfigLog", "onResume fetchAds");
            Log.d("FirebaseRemoteConfigLog", "onResume fetchAds");
            AppOpenManager.fetchAd();
        } else Log.d("FirebaseRemoteConfigLog", "onAdDismissedFullScreenContent AD_UNIT_ID null.");


        llBanner = (LinearLayout) findViewById(R.id.llBanner);

        createImage = (ImageView) findViewById(R.id.imgreation);

        giftImage = (ImageView) findViewById(R.id.imgGift);
        flash = (TextView) findViewById(R.id.fhg);
        winurl = (GifImageView) findViewById(R.id.menuWinUrl);

        drawerLayout =  findViewById(R.id.drawer_layoutD);
        navigationView =  findViewById(R.id.nav_viewD);

        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        registerActionToggle();

        // Retints and invalidates only when the arrow's current colour differs from black.
        DrawerArrowDrawable arrowDrawable = drawerToggle.getDrawerArrowDrawable();
        int colorBlack = this.getResources().getColor(R.color.black);
        if (colorBlack != arrowDrawable.getColor())
        {
            arrowDrawable.setColor(colorBlack);
            arrowDrawable.invalidateSelf();
        }

        // the toggle's navigation button opens or closes the drawer
        drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if ((drawerLayout).isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);

                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });
        navigationView.setNavigationItemSelectedListener(this);
        winurl.setOnClickListener(this);
        // Tapping this image opens the drawer.
        createImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Log.d("hgyt", "hgtrfds");
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        // Each tap replays the blink animation on the tapped view.
        flash.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(MainFraTemp.this.getApplicationContext(), R.anim.blink));
            }
        });


        // startNow becomes true only when every permission is already granted, and then the home
        // fragment is committed below. Otherwise the fragment waits for
        // onRequestPermissionsResult. If the check throws, startNow stays false and onCreate opens
        // nothing.
        boolean startNow = false;

        try
        {
            List<String> permissionsToRequest  = new ArrayList<>();

            for(String permission: permissions)
                if(ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED)
                    permissionsToRequest.add(permission);

            if(!permissionsToRequest.isEmpty())
            {
                // Request code 200 must match the case handled in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(
                        MainFraTemp.this,
                        permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
                        200);
            } else {
                startNow = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(startNow) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.flContent, new MagicStatusHomeFragment());
            // commitAllowingStateLoss lets the commit go through even after state has been saved,
            // at the cost of the change being lost on restore.
            transaction.commitAllowingStateLoss();
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 200:
                Log.d("lplplpeeee","onRequestPermissionsResult");
                // An empty grantResults array returns here, without reloading images or opening
                // the home fragment.
                if (grantResults.length > 0) {
                    // Rebuilds the image index now that storage access may have been granted.
                    app.reloadImages();
                    Log.d("lplplp","onRequestPermissionsResult");
                    // Only the first requested permission decides whether the folders are made.
                    // Here, that is the first one that was not already granted in onCreate. The
                    // home fragment opens either way.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        MediaHelper.createFolders();
                        Log.d("lplplp","eeee onRequestPermissionsResult");
                        openHomeFragment();
                        return;
                    }
                    openHomeFragment();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads a new adaptive banner into llBanner on every resume.
        AdManager.loadAdmobAdaptiveBanner(MainFraTemp.this,llBanner);

    }

    /**
     * Needs drawerLayout found and drawerToggle built first, which is why onCreate calls it right
     * after creating the toggle.
     */
    private void registerActionToggle() {
        // register the toggle as a drawer listener
        drawerLayout.addDrawerListener(drawerToggle);
        // sync the indicator with the current drawer state
        drawerToggle.syncState();
    }

    /**
     * Uses the same transaction as onCreate. Exceptions are printed and swallowed, so a failed
     * commit leaves the content frame as it was.
     */
    public final void openHomeFragment() {

        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.flContent, new MagicStatusHomeFragment());
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        try {
            openHomeFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * previewView is the exit dialog's content view. The listener is attached just after
     * startAnimation, which still works because the animation only begins on the next draw. The
     * dialog is dismissed when the animation ends, 500 ms later.
     */
    public final void hideExitDialog(View previewView) {
        // hide the exit dialog with a scale-out animation, then dismiss it
        if (previewView.getAnimation() != null) {
            previewView.clearAnimation();
        }
        // The reverse of the opening animation: from full size down to zero around the same centre
        // pivot.
        ScaleAnimation anim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 1, 0.5f, 1, 0.5f);
        anim.setDuration(500);
        anim.setFillAfter(true);
        previewView.startAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (exitDialog != null) {
                    exitDialog.dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
