/*
 * Lets the user crop the image held in the static field Body_PhotoEditor.editedBitmap. onCreate
 * reads that bitmap into a CropImageView, loads a banner ad, slides in the footer of ratio buttons
 * and attaches one listener per button. The ratio listeners only change the shape rule of the crop
 * box on the view. Nothing goes back to the editor until the done listener stores the cropped
 * result in the same static field and closes the activity. Back closes without writing, so the
 * editor keeps the bitmap it had.
 */
package photo.editor.android.photoeditor.edit;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import com.edmodo.cropper.CropImageView;

public class Body_CropActivity extends BaseActivity{

    public ImageView backButton;
    public ImageView doneButton;
    public Button customRatioButton;
    public Button squareButton;
    public Button ratio1Button;
    public Button ratio2Button;
    public Button ratio3Button;
    public Button ratio4Button;
    public Button ratio5Button;
    public Button ratio6Button;
    public Button ratio7Button;
    public Button ratio8Button;
    public Button ratio9Button;
    public Button ratio10Button;
    public Button ratio11Button;
    public Button ratio12Button;
    public Button ratio13Button;
    public Button ratio14Button;
    public Button ratio15Button;
    public TextView headerText;
    public CropImageView cropImageView;
    /**
     * The image read from the editor in onCreate, replaced by the cropped result only when done
     * succeeds; the ratio buttons never change it.
     */
    public Bitmap bitmap;

    public RelativeLayout headerLayout;
    public RelativeLayout rootLayout;
    public RelativeLayout footerLayout;

    public Animation bottomUpAnimation;


    /**
     * Default shared preferences, read here only for the isAdsDisabled flag.
     */
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        // The banner goes into the LinearLayout with id adview, whatever the ad preference says.
        LinearLayout adContainer = (LinearLayout)findViewById(R.id.adview);
        AdManager.loadAdmobAdaptiveBanner(this,adContainer);

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        if(!preferences.getBoolean("isAdsDisabled", false)) {
            ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMan.getActiveNetworkInfo();
            if (netInfo != null) {
                // connectivity result is not used
                netInfo.isConnected();
            }
        }


        headerLayout = (RelativeLayout) findViewById(R.id.header);
        rootLayout = (RelativeLayout) findViewById(R.id.rel);
        footerLayout = (RelativeLayout) findViewById(R.id.footer);
        // The footer is hidden here and shown again just before the bottom-up animation starts
        // below, so it appears by sliding in rather than popping up first.
        footerLayout.setVisibility(View.INVISIBLE);

        cropImageView = (CropImageView) findViewById(R.id.cropimage);
        doneButton = (ImageView) findViewById(R.id.done);
        customRatioButton = (Button) findViewById(R.id.cutom);
        squareButton = (Button) findViewById(R.id.square);
        ratio1Button = (Button) findViewById(R.id.ratio1);
        ratio2Button = (Button) findViewById(R.id.ratio2);
        ratio3Button = (Button) findViewById(R.id.ratio3);
        ratio4Button = (Button) findViewById(R.id.ratio4);
        ratio5Button = (Button) findViewById(R.id.ratio5);
        ratio6Button = (Button) findViewById(R.id.ratio6);
        ratio7Button = (Button) findViewById(R.id.ratio7);
        ratio8Button = (Button) findViewById(R.id.ratio8);
        ratio9Button = (Button) findViewById(R.id.ratio9);
        ratio10Button = (Button) findViewById(R.id.ratio10);
        ratio11Button = (Button) findViewById(R.id.ratio11);
        ratio12Button = (Button) findViewById(R.id.ratio12);
        ratio13Button = (Button) findViewById(R.id.ratio13);
        ratio14Button = (Button) findViewById(R.id.ratio14);
        ratio15Button = (Button) findViewById(R.id.ratio15);
        headerText = (TextView) findViewById(R.id.headertext);

        bottomUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);

        footerLayout.setVisibility(View.VISIBLE);
        footerLayout.startAnimation(bottomUpAnimation);

        // A null typeface falls back to the default one, and the two fixed buttons get that
        // default in bold.
        headerText.setTypeface(null);
        customRatioButton.setTypeface(null, Typeface.BOLD);
        squareButton.setTypeface(null, Typeface.BOLD);

        // Any throwable while reading or showing the bitmap is swallowed, and the null check below
        // then handles the case where the editor had no bitmap to give.
        try{
            // The bitmap is taken by reference from the editor's static field, so this screen
            // needs the editor to have set it before starting this activity.
            bitmap = photo.editor.android.photoeditor.edit.Body_PhotoEditor.editedBitmap;
            cropImageView.setImageBitmap(bitmap);
        } catch (Throwable e) {}

        // finish() only asks the activity to close, so the rest of onCreate still runs and every
        // listener below is still attached.
        if(bitmap == null) {
            Toast.makeText(getApplicationContext(),getResources().getString(R.string.error).toString(),Toast.LENGTH_SHORT).show();
            finish();
        }

        backButton = (ImageView) findViewById(R.id.btn_back);

        backButton.setOnClickListener(new CropBackListener());
        doneButton.setOnClickListener(new CropDoneListener());
        customRatioButton.setOnClickListener(new CropFreeAspectListener());
        squareButton.setOnClickListener(new CropSquareListener());
        // Buttons ratio1 to ratio13 give width:height 1:2, 2:1, 2:3, 3:2, 3:4, 3:5, 4:3, 4:5, 4:7,
        // 5:3, 5:4, 5:6 and 5:7, then ratio14 gives 9:16 and ratio15 gives 16:9.
        ratio1Button.setOnClickListener(new CropRatio1x2Listener());
        ratio2Button.setOnClickListener(new CropRatio2x1Listener());
        ratio3Button.setOnClickListener(new CropRatio2x3Listener());
        ratio4Button.setOnClickListener(new CropRatio3x2Listener());
        ratio5Button.setOnClickListener(new CropRatio3x4Listener());
        ratio6Button.setOnClickListener(new CropRatio3x5Listener());
        ratio7Button.setOnClickListener(new CropRatio4x3Listener());
        ratio8Button.setOnClickListener(new CropRatio4x5Listener());
        ratio9Button.setOnClickListener(new CropRatio4x7Listener());
        ratio10Button.setOnClickListener(new CropRatio5x3Listener());
        ratio11Button.setOnClickListener(new CropRatio5x4Listener());
        ratio12Button.setOnClickListener(new CropRatio5x6Listener());
        ratio13Button.setOnClickListener(new CropRatio5x7Listener());
        ratio14Button.setOnClickListener(new CropRatio9x16Listener());
        ratio15Button.setOnClickListener(new CropRatio16x9Listener());
    }


    @Override
    public void onResume() {

        super.onResume();

    }

    /**
     * Closes without writing to the static field, so the editor keeps its uncropped bitmap.
     */
    public class CropBackListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }

    /**
     * The result goes back only if getCroppedImage returns. If it throws, the static field keeps
     * its previous bitmap, an error toast shows and the activity still closes.
     */
    public class CropDoneListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                bitmap = cropImageView.getCroppedImage();
                photo.editor.android.photoeditor.edit.Body_PhotoEditor.editedBitmap = bitmap;
                finish();
            }catch(Exception e){
                e.printStackTrace();
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.error).toString(),Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Turns fixing off without resetting the ratio values, so the box can be dragged to any shape
     * while the last chosen ratio stays stored on the view.
     */
    public class CropFreeAspectListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            cropImageView.setFixedAspectRatio(false);
        }
    }
    /**
     * Every fixed-ratio listener takes the same two steps: turn fixing on, then pass the width
     * part and the height part. With 1,1 a 500-pixel-wide box is 500 high.
     */
    public class CropSquareListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(1,1);
        }
    }
    /**
     * One part wide to two parts high, so a box 300 pixels wide is 600 high.
     */
    public class CropRatio1x2Listener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(1,2);
        }
    }
    /**
     * The mirror of 1:2: a box 300 pixels high is 600 wide.
     */
    public class CropRatio2x1Listener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(2,1);
        }
    }
    /**
     * Taller than wide: a box 400 wide is 600 high.
     */
    public class CropRatio2x3Listener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(2,3);
        }
    }
    /**
     * Wider than tall: a box 600 wide is 400 high.
     */
    public class CropRatio3x2Listener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(3,2);
        }
    }
    /**
     * A box 300 wide is 400 high.
     */
    public class CropRatio3x4Listener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(3,4);
        }
    }
    /**
     * A box 300 wide is 500 high.
     */
    public class CropRatio3x5Listener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(3,5);
        }
    }
    /**
     * The mirror of 3:4: a box 400 wide is 300 high.
     */
    public class CropRatio4x3Listener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(4,3);
        }
    }
    /**
     * A box 400 wide is 500 high.
     */
    public class CropRatio4x5Listener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(4,5);
        }
    }
    /**
     * A box 400 wide is 700 high, the tallest fixed shape after 1:2 and 9:16.
     */
    public class CropRatio4x7Listener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(4,7);
        }
    }
    /**
     * The mirror of 3:5: a box 500 wide is 300 high.
     */
    public class CropRatio5x3Listener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(5,3);
        }
    }
    /**
     * The mirror of 4:5: a box 500 wide is 400 high.
     */
    public class CropRatio5x4Listener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(5,4);
        }
    }
    /**
     * Nearly square: a box 500 wide is 600 high.
     */
    public class CropRatio5x6Listener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(5,6);
        }
    }
    /**
     * A box 500 wide is 700 high.
     */
    public class CropRatio5x7Listener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(5,7);
        }
    }
    /**
     * Sixteen parts wide to nine high, about 1.78 to 1, so a box 900 pixels high is 1600 wide. It
     * is bound to ratio15, after its 9:16 mirror on ratio14.
     */
    public class CropRatio16x9Listener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(16,9);
        }
    }
    /**
     * Bound to ratio14: a box 900 pixels wide is 1600 high.
     */
    public class CropRatio9x16Listener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(9,16);
        }
    }


}
