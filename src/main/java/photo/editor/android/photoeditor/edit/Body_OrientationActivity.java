/*
 * Rotates and flips the image held in the static field Body_PhotoEditor.editedBitmap. onCreate
 * reads that bitmap into an ImageView, loads a banner ad, slides in the footer and attaches a
 * listener to each button. Each rotate or flip listener builds a new bitmap from the current one
 * through a Matrix and replaces the bitmap field, so the steps add up. Only the done listener
 * writes the result back to the static field before closing. Back closes and drops them.
 */
package photo.editor.android.photoeditor.edit;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.AdManager;
import app.ads.BaseActivity;

import photo.editor.android.photoeditor.R;

public class Body_OrientationActivity extends BaseActivity{

    public ImageView backButton;
    public TextView headerText;
    public ImageView imageView;
    public Button leftRotateButton;
    public Button rightRotateButton;
    public Button verticalFlipButton;
    public Button horizontalFlipButton;
    public ImageView doneButton;
    public RelativeLayout headerLayout;
    public RelativeLayout relLayout;
    public LinearLayout footerLayout;
    /**
     * The working image. Each transform replaces it with a newly built bitmap, and it becomes the
     * editor's image only when done is pressed.
     */
    public Bitmap bitmap;
    public Animation bottomUpAnimation;

    public LinearLayout adLayout;

    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orientation);

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        if(!preferences.getBoolean("isAdsDisabled", false)) {
            ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMan.getActiveNetworkInfo();
            if (netInfo != null) {
                // connectivity result is not used
                netInfo.isConnected();
            }
        }

        adLayout = (LinearLayout) findViewById(R.id.adview);
        AdManager.loadAdmobAdaptiveBanner(this,adLayout);


        headerLayout = (RelativeLayout) findViewById(R.id.header);
        footerLayout = (LinearLayout) findViewById(R.id.footer);
        footerLayout.setVisibility(View.INVISIBLE);
        relLayout = (RelativeLayout) findViewById(R.id.rel);
        imageView = (ImageView) findViewById(R.id.image);
        leftRotateButton = (Button) findViewById(R.id.leftrotate);
        rightRotateButton = (Button) findViewById(R.id.rightrotate);
        verticalFlipButton = (Button) findViewById(R.id.verticalflip);
        horizontalFlipButton = (Button) findViewById(R.id.horizontalflip);
        doneButton = (ImageView) findViewById(R.id.done);
        headerText = (TextView) findViewById(R.id.headertext);

        bottomUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);

        footerLayout.setVisibility(View.VISIBLE);
        footerLayout.startAnimation(bottomUpAnimation);

        // Unlike the crop screen, a throwable here is logged and reported, and it closes the
        // activity. A null bitmap is handled separately by the check below.
        try{
            bitmap = photo.editor.android.photoeditor.edit.Body_PhotoEditor.editedBitmap;
            imageView.setImageBitmap(bitmap);
        } catch (Throwable e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(),getResources().getString(R.string.error).toString(),Toast.LENGTH_SHORT).show();
            finish();
        }

        // finish() does not stop onCreate, so the fonts and listeners below are still set up.
        if(bitmap == null) {
            Toast.makeText(getApplicationContext(),getResources().getString(R.string.error).toString(),Toast.LENGTH_SHORT).show();
            finish();
        }

        headerText.setTypeface(null);
        leftRotateButton.setTypeface(null, Typeface.BOLD);
        rightRotateButton.setTypeface(null, Typeface.BOLD);
        verticalFlipButton.setTypeface(null, Typeface.BOLD);
        horizontalFlipButton.setTypeface(null, Typeface.BOLD);

        backButton = (ImageView) findViewById(R.id.btn_back);

        backButton.setOnClickListener(new OrientationBackListener());
        leftRotateButton.setOnClickListener(new RotateLeftListener());
        rightRotateButton.setOnClickListener(new RotateRightListener());
        verticalFlipButton.setOnClickListener(new VerticalFlipListener());
        horizontalFlipButton.setOnClickListener(new HorizontalFlipListener());
        doneButton.setOnClickListener(new OrientationSaveListener());
    }


    @Override
    public void onResume() {

        super.onResume();

    }

    /**
     * Closes without touching the static field, so every rotation and flip made here is dropped.
     */
    public class OrientationBackListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }

    public class RotateLeftListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Matrix matrix = new Matrix();
            // Matrix angles turn clockwise, so a left (anticlockwise) quarter turn is 270.
            matrix.postRotate(270);
            // A quarter turn swaps the sides, so a 400x300 bitmap comes out 300x400. The filter
            // flag true smooths the resampled pixels.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            imageView.setImageBitmap(bitmap);
        }
    }
    public class RotateRightListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Matrix matrix = new Matrix();
            // 90 degrees (clockwise) is the opposite quarter turn to the 270 used by
            // RotateLeftListener, so one click of each restores the original orientation.
            matrix.postRotate(90);
            // As with the left turn, width and height swap on each click, and four clicks bring
            // back the starting orientation.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            imageView.setImageBitmap(bitmap);
        }
    }
    public class VerticalFlipListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Matrix matrix = new Matrix();
            // Scaling y by -1 mirrors the image top to bottom and leaves its size unchanged, and a
            // second click restores the original.
            matrix.preScale(1f, -1f);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            imageView.setImageBitmap(bitmap);
        }
    }
    public class HorizontalFlipListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Matrix matrix = new Matrix();
            // Scaling x by -1 mirrors left to right. As with the vertical flip, two clicks cancel
            // out.
            matrix.preScale(-1f, 1f);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            imageView.setImageBitmap(bitmap);
        }
    }
    public class OrientationSaveListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Stores whatever transforms were applied, even none. Pressing done right away writes
            // back the same bitmap object that was read.
            photo.editor.android.photoeditor.edit.Body_PhotoEditor.editedBitmap = bitmap;
            finish();
        }
    }
}
