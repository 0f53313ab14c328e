/*
 * Shared static helpers and state for the video-making screens: category names, folder paths under
 * external storage, media store registration, recursive deletion, fonts, animations and one
 * loading dialog. The static initializer fills every category string and builds the folder paths,
 * but it creates only the .temp and .temp/.temp_vid folders on disk. deleteRecursive adds to the
 * static deletedBytes counter, which is set to zero once, when the class loads.
 */
package app.effects;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import photo.editor.android.photoeditor.R;

@SuppressLint("DefaultLocale")
public class MediaUtils {

    /**
     * Shared by showLoadingDialog and dismissLoadingDialog; each show overwrites this reference,
     * so only the most recently shown dialog can be dismissed through it.
     */
    public static Dialog loadingDialog;

    public static int count;

    /**
     * Day-month-year with a 12-hour clock and AM/PM marker, fixed to Locale.US so the marker does
     * not follow the device language; SimpleDateFormat keeps internal state, so one shared
     * instance must not be used from several threads at once.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.US);

    public static ArrayList<Integer> positionList;

    public static String newCategory;

    public static String magicEffect1Category;

    public static String magicEffect2Category;

    public static String lyricsCategory;

    public static String loveCategory;

    public static String birthdayCategory;

    public static String greetingsCategory;

    public static String funnyCategory;

    public static String friendshipCategory;

    public static String festivalCategory;

    public static String creativeMindCategory;

    public static String bollywoodCategory;

    public static String beforeAfterCategory;

    public static String defaultCategory;

    public static String emptyText;

    /**
     * Running total of File.length() values counted by deleteRecursive; it only grows after the
     * initializer sets it to zero.
     */
    public static long deletedBytes;

    public static String magicFolderName;

    public static String booFolderName;

    /**
     * Root of primary external storage; the MagicVideo, BoooVideo and PhotoEditorPro folders are
     * built directly under it.
     */
    public static File storageRoot;

    public static File magicVideoDir;

    public static File booVideoDir;

    public static File photoEditorDir;

    /**
     * MagicVideo/.tempZIP, which holds one subfolder per category name; newDir points at its New
     * subfolder.
     */
    public static final File tempZipDir;

    public static final File tempAudioDir;

    public static final File tempDir;

    public static final File tempVideoDir;

    public static File cropDir;

    public static File newDir;

    // Name of the category whose templates are being made (the folder under MagicVideo); "New" matches newDir.
    public static String newLabel = "New";

    // 1 when the chosen template goes to MagicStatusMakerMVActivity, 0 for magical.MagicMakerActivity.
    public static int lastCount;

    static {
        new ArrayList<>();
        positionList = new ArrayList<>();

        newCategory = "New";
        magicEffect1Category = "Magic_Effect1";
        magicEffect2Category = "Magic_Effect2";
        lyricsCategory = "Lyrics";
        loveCategory = "Love";
        birthdayCategory = "Happy_Birthday";
        greetingsCategory = "Greetings";
        funnyCategory = "Funny";
        friendshipCategory = "Friendship";
        festivalCategory = "Festival";
        creativeMindCategory = "Creative_Mind";
        bollywoodCategory = "Bollywood";
        beforeAfterCategory = "Before_After";
        defaultCategory = "New";
        emptyText = "";


        deletedBytes = 0;

        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        System.getenv("EXTERNAL_STORAGE");
        System.getenv("SECONDARY_STORAGE");

        magicFolderName = "MagicVideo";
        booFolderName = "BoooVideo";

        storageRoot = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        magicVideoDir = new File(storageRoot, magicFolderName);
        booVideoDir = new File(storageRoot, booFolderName);
        photoEditorDir = new File(storageRoot, "PhotoEditorPro");
        tempZipDir = new File(magicVideoDir, ".tempZIP");
        new File(tempZipDir, birthdayCategory);
        new File(tempZipDir, greetingsCategory);
        new File(tempZipDir, funnyCategory);
        new File(tempZipDir, friendshipCategory);
        new File(tempZipDir, festivalCategory);
        new File(tempZipDir, creativeMindCategory);
        new File(tempZipDir, bollywoodCategory);
        new File(tempZipDir, beforeAfterCategory);
        new File(magicVideoDir, "StatusMaker13");

        tempAudioDir = new File(magicVideoDir, ".temp_audio");
        tempDir = new File(magicVideoDir, ".temp");
        tempVideoDir = new File(tempDir, ".temp_vid");
        new File(magicVideoDir, ".frame.png");
        cropDir = new File(magicVideoDir, ".Crop");

        new File(magicVideoDir, "test");


        newDir = new File(tempZipDir, newCategory);
        new File(tempZipDir, newCategory);
        new File(tempZipDir, magicEffect1Category);
        new File(tempZipDir, magicEffect2Category);
        new File(tempZipDir, lyricsCategory);
        new File(tempZipDir, loveCategory);

        // Only these two folders are created at class load; every other File built above is just a
        // path and may not exist yet.
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        if (!tempVideoDir.exists()) {
            tempVideoDir.mkdirs();
        }
    }

    /**
     * Formats milliseconds as mm:ss, or hh:mm:ss once the value reaches an hour; anything under
     * one second, negative values included, gives 00:00. Example: 3725000 ms becomes 3725 s, hours
     * 1, minutes 125 / 60 = 2, seconds 5, so 01:02:05.
     */
    @SuppressLint("DefaultLocale")
    public static String formatDuration(long milli) {
        long seconds, minutes, hours;
        final String milliTime;
        final int MILLISECONDS_IN_SECOND = 1000;
        final int SECONDS_IN_HOUR = 3600;
        final int SECONDS_IN_MINUTE = 60;
        if (milli < MILLISECONDS_IN_SECOND) {
            return String.format("%02d:%02d", Integer.valueOf(0), Integer.valueOf(0));
        }
        milli = milli / MILLISECONDS_IN_SECOND;
        hours = milli / SECONDS_IN_HOUR;
        // Removes whole hours and whole minutes, leaving the seconds within the current minute;
        // for non-negative input this equals milli % 60.
        seconds = milli - (hours * SECONDS_IN_HOUR + ((milli - hours * SECONDS_IN_HOUR) / SECONDS_IN_MINUTE) * SECONDS_IN_MINUTE);
        minutes = milli % SECONDS_IN_HOUR / SECONDS_IN_MINUTE;
        if (hours == 0) {
            milliTime = String.format("%02d:%02d", minutes, seconds);
        } else {
            milliTime = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
        return milliTime;
    }

    /**
     * Builds a new full-width dialog with a transparent window background on each call and stores
     * it in loadingDialog; any exception is printed and the dialog may not appear.
     */
    public static void showLoadingDialog(Activity mContext) {
        try {
            loadingDialog = new Dialog(mContext);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.setContentView(R.layout.statusmagic_dialog_loading);
            loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers a path in the external video table through the _data column; failures are only
     * logged, so the caller is not told when no row was added.
     */
    public static void insertVideoData(Activity context, String str) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_data", str);
            context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        } catch (Exception e2) {
            Log.d("insert", "insertData: " + e2.getMessage());
        }
    }

    /**
     * Asks the media scanner by broadcast to index one file; the call returns at once and gives no
     * scan result.
     */
    public static void scanMediaFile(Activity context, File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    /**
     * Deletes children first because File.delete fails on a non-empty directory. Returns false for
     * null or missing input, otherwise only whether the top file was deleted; a child that cannot
     * be deleted leaves its parent non-empty, so the top delete then returns false too.
     * deletedBytes grows before each delete is tried, even one that fails.
     */
    public static boolean deleteRecursive(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (File file2 : listFiles) {
                    deleteRecursive(file2);
                }
            }
            deletedBytes += file.length();
            return file.delete();
        }
        deletedBytes += file.length();
        return file.delete();
    }

    /**
     * Loads the asset font on every call and applies it bold; a missing asset throws, which is
     * caught and printed, leaving the typeface unchanged.
     */
    public static void applySubFont(Activity mContext, TextView mTextView) {
        try {
            Typeface objTypeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/fontsub.ttf");
            mTextView.setTypeface(objTypeFace, Typeface.BOLD);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Returns the app's private files directory plus MagicVideo with a trailing separator,
     * creating the folder if absent, so callers can append a file name directly; this is separate
     * from magicVideoDir on external storage.
     */
    public static String getTempDirectory(Activity mContext) {
        StringBuilder sb = new StringBuilder();
        sb.append(mContext.getFilesDir().getAbsolutePath());
        String str = File.separator;
        sb.append(str);
        sb.append(magicFolderName);
        File f = new File(sb.toString());
        if (!f.exists()) {
            f.mkdirs();
        }
        return f.getAbsolutePath() + str;
    }

    /**
     * Plays the bouncetouch animation through a DampedCosineInterpolator with damping 0.05 and
     * frequency 0.2.
     */
    public static void startBounceAnimation(Context mContext, View view) {
        Animation myAnim = AnimationUtils.loadAnimation(mContext, R.anim.bouncetouch);
        double dampingRatio = 0.05;
        double frequencyOfOscillation = 0.2;

        DampedCosineInterpolator interpolator = new DampedCosineInterpolator(
                dampingRatio, frequencyOfOscillation);
        myAnim.setInterpolator(interpolator);
        view.startAnimation(myAnim);
    }

    /**
     * Does nothing when no dialog exists or it is not showing; any exception from dismiss is
     * printed.
     */
    public static void dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Removes video table rows whose _data equals the given path exactly; failures are only
     * logged.
     */
    public static void deleteVideoData(Activity context, String str) {
        try {
            context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{str});
        } catch (Exception e2) {
            Log.d("delete", "deleteData: " + e2.getMessage());
        }
    }

    /**
     * Returns the text after the last slash: "/a/b/c.mp4" gives "c.mp4", and text without a slash
     * comes back whole. split drops trailing empty strings, so "/a/b/" gives "b", while a string
     * of only slashes yields an empty array and throws ArrayIndexOutOfBoundsException.
     */
    public static String getFileName(String str) {
        String[] split = str.split("/");
        return split[split.length - 1];
    }

    /**
     * Same as applySubFont but with fonts/fontmain.TTF; asset lookups are case-sensitive, so the
     * extension's case must match the file.
     */
    public static void applyMainFont(Activity mContext, TextView mTextView) {
        try {
            Typeface objTypeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/fontmain.TTF");
            mTextView.setTypeface(objTypeFace, Typeface.BOLD);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Cancels any animation already on the view before starting scaleinfinite with damping 0.5 and
     * frequency 10.0, so the old animation is stopped rather than just replaced mid-run.
     */
    public static void startScaleAnimation(Activity mContext, ImageView weatherDoodleIV) {

        if (weatherDoodleIV.getAnimation() != null) {
            weatherDoodleIV.getAnimation().cancel();
        }
        Animation myAnim = AnimationUtils.loadAnimation(mContext, R.anim.scaleinfinite);

        double dampingRatio = 0.5;
        double frequencyOfOscillation = 10.0;

        DampedCosineInterpolator interpolator = new DampedCosineInterpolator(
                dampingRatio, frequencyOfOscillation);
        myAnim.setInterpolator(interpolator);

        weatherDoodleIV.startAnimation(myAnim);
    }


}
