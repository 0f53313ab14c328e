/*
 * Starts crash reporting, push notifications, analytics, the ad SDKs and networking when the
 * process starts, and publishes itself through the static instance. It also keeps an in-memory
 * index of device images grouped by media-store bucket. loadImages fills bucketIds and
 * imagesByBucket from a query sorted newest first and skips GIF paths. The index is built at
 * startup only when no storage permission is needed, and otherwise by reloadImages after
 * MainFraTemp gets its permission result.
 */
package photo.editor.android.photoeditor;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;

import com.androidnetworking.AndroidNetworking;
import com.crashlytics.android.Crashlytics;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.HashMap;

import app.effects.StoragePermissionHelper;
import app.effects.ImageData;

public class MyApplication extends Application {

    public static String magicStatusTitle="Magic video status : ";
    public static String emptyText="";
    /**
     * Assigned in onCreate, so it is null until Application.onCreate has run.
     */
    public static MyApplication instance;
    public static int previewWidth = 480;
    public static int previewHeight = 720;


    public boolean loaded = false;

    public ArrayList pendingItems = new ArrayList();

    public int maxCount = Integer.MAX_VALUE;
    public int columnCount = 1;
    public int screenWidth = 540;
    public int screenHeight = 960;
    public int selectedCount = 0;
    public int itemCount = 0;
    public String bucketName = "";
    public String folderName = "";
    public String albumName = "";
    public String coverPath = "";
    public String firstPath = "";
    public String firstBucketId = "";


    /**
     * Returns true only when there is an active network that is connected or connecting. A device
     * with no active network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Both stay null until loadImages first runs; reloadImages sets imagesByBucket to null before
     * rebuilding it.
     */
    public ArrayList bucketIds;
    public HashMap imagesByBucket;

    public ArrayList galleryItems = new ArrayList();


    /**
     * Rows arrive newest first, so every bucket list is newest first and bucketIds follow the
     * order of each bucket's newest image. For example, rows a.jpg(B1), b.gif(B2), c.jpg(B2),
     * d.jpg(B1) give bucketIds [B1, B2], B1 -> [a, d] and B2 -> [c]. Any exception is printed, and
     * the finally block closes the cursor.
     */
    public void loadImages() {
        Cursor cs = null;
        try {
            bucketIds = new ArrayList();
            imagesByBucket = new HashMap();

            String[] projection = new String[]{
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.DATE_TAKEN
            };

            cs = getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    null,
                    null,
                    MediaStore.Images.Media.DATE_TAKEN + " DESC"
            );

            if (cs.moveToFirst()) {
                int idxNam = cs.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int idxBID = cs.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);

                // Taken from the newest row before the GIF filter, so it can name a bucket whose
                // newest image was skipped.
                firstBucketId = cs.getString(idxBID);

                do {
                    ImageData g = new ImageData();
                    g.imagePath = cs.getString(cs.getColumnIndex(MediaStore.Images.Media.DATA));
                    // The suffix test is case-sensitive, so a path ending in ".GIF" is kept.
                    if (!g.imagePath.endsWith(".gif")) {
                        String bName = cs.getString(idxNam);
                        String bID = cs.getString(idxBID);

                        // Keeps each bucket id once, in first-seen order.
                        if (!bucketIds.contains(bID)) {
                            bucketIds.add(bID);
                        }

                        ArrayList l = (ArrayList) imagesByBucket.get(bID);
                        if (l == null) {
                            l = new ArrayList();
                        }
                        g.folderName = bName;
                        l.add(g);
                        // Needed for a newly created list; for an existing list it simply stores
                        // the same list again.
                        imagesByBucket.put(bID, l);
                    }
                } while (cs.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cs != null) {
                cs.close();
            }
        }
    }

    /**
     * Empties pendingItems and galleryItems and drops the map, then runs loadImages, which
     * allocates fresh bucket collections.
     */
    public void reloadImages() {
        pendingItems.clear();
        imagesByBucket = null;
        galleryItems.clear();

        System.gc();

        loadImages();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fabric.with(this, new Crashlytics());
        OneSignal.Builder notificationManager = OneSignal.startInit(MyApplication.this);
        notificationManager.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        notificationManager.unsubscribeWhenNotificationsAreDisabled(true);
        notificationManager.init();

        FirebaseAnalytics.getInstance(this);

        d.f.a.c.h.a.so2.c().a(MyApplication.this, null, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        new AppOpenManager(MyApplication.this);


        FirebaseApp.initializeApp(this);
        AudienceNetworkAds.initialize(this);
        AndroidNetworking.initialize(getApplicationContext());

        // The image index is built here only when the helper reports that no storage permission is
        // needed.
        loadImagesIfNeeded();
    }

    public final void loadImagesIfNeeded() {
        StoragePermissionHelper permissionHelper = new StoragePermissionHelper(this);
        if (!permissionHelper.needsStoragePermission()) {
            loadImages();
        }
    }


    /**
     * Positions at or past the end are ignored. Otherwise the item is taken out of the list and
     * its imageCount is lowered by one.
     */
    public void removeGalleryItem(int position) {
        if (position < galleryItems.size()) {
            ((ImageData) galleryItems.remove(position)).imageCount--;
        }
    }

    /**
     * imagesByBucket must already have been built. An unknown bucket id gives a new empty list
     * that is not stored in the map.
     */
    public ArrayList getImagesForBucket(String bucketId) {
        ArrayList imgs = (ArrayList) imagesByBucket.get(bucketId);
        if (imgs == null) {
            imgs = new ArrayList();
        }
        return imgs;
    }

}
