/*
 * Adds a solid-colour frame around the bitmap shared through Body_PhotoEditor.editedBitmap and
 * lets the user tune the frame's width and colour before handing the result back. onCreate reads
 * the shared bitmap into originalBitmap, which nothing here redraws. Every width change from the
 * seek bar and every colour change from the picker dialog rebuilds resultBitmap from that original
 * with addBorder, so frames never stack. Holding the compare button previews the original. Done
 * writes resultBitmap back to the shared field and closes the screen, while back closes it without
 * writing.
 */
package photo.editor.android.photoeditor.edit;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.AdManager;
import app.ads.BaseActivity;

import yuku.ambilwarna.AmbilWarnaDialog;

import photo.editor.android.photoeditor.R;

/**
 * Border creation activity
 */
public class Body_BorderActivity extends BaseActivity {

    public ImageView previewImage, doneImage, backButton, compareImage;
    public RelativeLayout headerLayout, contentLayout, footerLayout;
    public LinearLayout adLayout;
    public SeekBar borderSeekBar;
    public Button colorButton;
    public TextView headerText;
    public Animation slideUpAnimation;
    /**
     * originalBitmap is the unframed input that every redraw and the compare preview use;
     * resultBitmap is the latest framed output, the one that save hands back.
     */
    public Bitmap originalBitmap, resultBitmap;
    public SharedPreferences prefs;

    /**
     * These defaults draw the first frame in onCreate, 5 pixels of white on each side; after that
     * the seek bar sets borderWidth in pixels from 0 to 100.
     */
    public int borderColor = Color.WHITE;
    public int borderWidth = 5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_borber);

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (!prefs.getBoolean("isAdsDisabled", false)) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnected()) {
                // The connectivity result is not used
            }
        }
        adLayout = (LinearLayout) findViewById(R.id.adview);
        AdManager.loadAdmobAdaptiveBanner(this, adLayout);

        headerLayout = (RelativeLayout) findViewById(R.id.header);
        contentLayout = (RelativeLayout) findViewById(R.id.rel);
        footerLayout = (RelativeLayout) findViewById(R.id.footer);
        footerLayout.setVisibility(View.INVISIBLE);
        previewImage = (ImageView) findViewById(R.id.image);
        doneImage = (ImageView) findViewById(R.id.done);
        colorButton = (Button) findViewById(R.id.color_button);
        borderSeekBar = (SeekBar) findViewById(R.id.seek);
        headerText = (TextView) findViewById(R.id.headertext);
        compareImage = (ImageView) findViewById(R.id.compare);

        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);
        footerLayout.setVisibility(View.VISIBLE);
        // The footer was hidden during setup and is made visible just before it slides up from the
        // bottom.
        footerLayout.startAnimation(slideUpAnimation);
        // Load the edited bitmap
        try {
            originalBitmap = Body_PhotoEditor.editedBitmap;
            resultBitmap = Body_PhotoEditor.editedBitmap;
            // Frames the input once with the default width and colour, so the preview opens with a
            // border; if the shared bitmap is null, this call throws and the catch clears
            // originalBitmap.
            resultBitmap = addBorder(originalBitmap, borderWidth, borderColor);
            previewImage.setImageBitmap(resultBitmap);
        } catch (Throwable e) {
            e.printStackTrace();
            // originalBitmap is cleared; the guard below will finish()
            originalBitmap = null;
        }

        // finish() only schedules the close, so the rest of onCreate still runs and the listeners
        // are still attached.
        if (originalBitmap == null) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.error).toString(), Toast.LENGTH_SHORT).show();
            finish();
        }

        borderSeekBar.setMax(100);
        // The progress mirrors the starting width of 5, and because the listener is attached only
        // below, this call triggers no redraw.
        borderSeekBar.setProgress(borderWidth);

        headerText.setTypeface(null);

        backButton = (ImageView) findViewById(R.id.btn_back);

        // Click Events
        backButton.setOnClickListener(new BackClickListener());
        colorButton.setOnClickListener(new ColorClickListener());
        borderSeekBar.setOnSeekBarChangeListener(new BorderSeekListener());
        doneImage.setOnClickListener(new SaveClickListener());
        compareImage.setOnTouchListener(new ShowOriginalTouchListener());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Show original photo
    public class ShowOriginalTouchListener implements View.OnTouchListener {

        /**
         * While the button is pressed, the unframed original shows; lifting the finger or a
         * cancelled gesture restores the framed result. Returning true consumes DOWN, so the
         * matching UP arrives here.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    previewImage.setImageBitmap(originalBitmap);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    previewImage.setImageBitmap(resultBitmap);
                    break;
            }
            return true;
        }
    }

    // Save button click event
    public class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Hand the result back to the editor and close
            Body_PhotoEditor.editedBitmap = resultBitmap;
            finish();
        }
    }

    // Back button click event
    public class BackClickListener implements View.OnClickListener {
        /**
         * Closes without touching Body_PhotoEditor.editedBitmap, so the editor keeps the bitmap it
         * had before this screen.
         */
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    // Color picker click event
    public class ColorClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The dialog opens preset to the current border colour and reports the choice through
            // ColorPickListener.
            new AmbilWarnaDialog(Body_BorderActivity.this, borderColor, new ColorPickListener()).show();
        }

        public class ColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                // Nothing to do on cancel
            }

            /**
             * Stores the picked colour and redraws from the original at the current width; any
             * failure shows the error toast and closes without saving.
             */
            @Override
            public void onOk(AmbilWarnaDialog dialog, int i) {
                try {
                    borderColor = i;
                    resultBitmap = addBorder(originalBitmap, borderWidth, borderColor);
                    previewImage.setImageBitmap(resultBitmap);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.error).toString(), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }
    }

    // Border seekbar change event
    public class BorderSeekListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * Each progress change, whether it comes from the user or not, redraws the whole frame
         * from the original. For example, progress 20 on a 1000x800 photo gives a 1040x840 bitmap.
         * Any failure closes the screen without saving.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            try {
                borderWidth = i;
                resultBitmap = addBorder(originalBitmap, borderWidth, borderColor);
                previewImage.setImageBitmap(resultBitmap);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.error).toString(), Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    // Add border method
    public final Bitmap addBorder(Bitmap original, int borderWidth, int borderColor) {
        Bitmap bordered = Bitmap.createBitmap(original.getWidth() + 2 * borderWidth, original.getHeight() + 2 * borderWidth, original.getConfig());
        Canvas canvas = new Canvas(bordered);
        canvas.drawColor(borderColor);
        canvas.drawBitmap(original, borderWidth, borderWidth, null);
        return bordered;
    }
}
