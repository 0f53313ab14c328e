/*
 * Adjusts brightness, contrast, saturation and sharpness of the shared
 * Body_PhotoEditor.editedBitmap on a GPUImageView, with one filter active at a time. When a slider
 * is touched and its flag is set, the current render is captured and shown in a fresh GPUImageView
 * that replaces the children of contentLayout, which bakes the earlier adjustments into the
 * pixels. The touch handler then installs that slider's filter through applyFilter, and each
 * progress change feeds filterAdjuster. Releasing a slider clears only its own flag, so dragging
 * it again keeps the live filter. Done captures the render into the shared field; back closes
 * without it; holding compare shows the input in originalImage.
 */
package photo.editor.android.photoeditor.edit;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.BaseActivity;
import app.ads.filter.FilterAdjuster;
import app.ads.filter.FilterType;

import app.image.filter.tools.FilterFactory;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import photo.editor.android.photoeditor.R;

/**
 * Brightness, Contrast, Saturation, Sharpness adjustment activity
 */
public class Body_CBSSActivity extends BaseActivity {

    public ImageView backButton, doneImage, compareImage, originalImage;
    public SeekBar contrastSeekBar, brightnessSeekBar, saturationSeekBar, sharpnessSeekBar;
    public TextView headerText, contrastText, brightnessText, saturationText, sharpnessText;
    public RelativeLayout contentLayout;
    public SharedPreferences prefs;
    public GPUImageView gpuImageView;
    public Bitmap photoBitmap;

    /**
     * filterAdjuster wraps currentFilter, and applyFilter replaces both together; it stays null
     * until the first slider touch, so progress changes before then only request a render.
     */
    public FilterAdjuster filterAdjuster;
    public GPUImageFilter currentFilter;
    // When set, the view is rebuilt from the current render before the filter is switched
    public Boolean brightnessEnabled = true, contrastEnabled = true, saturationEnabled = true, sharpnessEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cbss);

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (!prefs.getBoolean("isAdsDisabled", false)) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnected()) {
                // The connectivity result is not used
            }
        }

        gpuImageView = (GPUImageView) findViewById(R.id.gpuimage);
        contentLayout = (RelativeLayout) findViewById(R.id.rel);
        contrastSeekBar = (SeekBar) findViewById(R.id.coseek);
        brightnessSeekBar = (SeekBar) findViewById(R.id.brseek);
        saturationSeekBar = (SeekBar) findViewById(R.id.saseek);
        sharpnessSeekBar = (SeekBar) findViewById(R.id.shseek);
        doneImage = (ImageView) findViewById(R.id.done);
        compareImage = (ImageView) findViewById(R.id.compare);
        originalImage = (ImageView) findViewById(R.id.image1);

        // Every slider starts at 50, the same midpoint a rebake resets it to; the listeners attach
        // later, so these calls adjust nothing.
        contrastSeekBar.setProgress(50);
        brightnessSeekBar.setProgress(50);
        saturationSeekBar.setProgress(50);
        sharpnessSeekBar.setProgress(50);

        headerText = (TextView) findViewById(R.id.headertext);
        contrastText = (TextView) findViewById(R.id.cotext);
        brightnessText = (TextView) findViewById(R.id.brtext);
        saturationText = (TextView) findViewById(R.id.satext);
        sharpnessText = (TextView) findViewById(R.id.shtext);
        headerText.setTypeface(null);
        contrastText.setTypeface(null, Typeface.BOLD);
        brightnessText.setTypeface(null, Typeface.BOLD);
        saturationText.setTypeface(null, Typeface.BOLD);
        sharpnessText.setTypeface(null, Typeface.BOLD);

        // Load the edited bitmap
        try {
            photoBitmap = Body_PhotoEditor.editedBitmap;
            // The cast keeps the division in floating point, so 1200x800 gives a ratio of 1.5; a
            // null shared bitmap throws here, and photoBitmap stays null for the guard below.
            gpuImageView.setRatio((float) photoBitmap.getWidth() / photoBitmap.getHeight());
            gpuImageView.setImage(photoBitmap);
            originalImage.setImageBitmap(photoBitmap);
        } catch (Throwable e) {
            // photoBitmap stays null; the guard below will finish()
        }

        // finish() only schedules the close, so the remaining setup still runs.
        if (photoBitmap == null) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.error).toString(), Toast.LENGTH_SHORT).show();
            finish();
        }

        // The unfiltered copy stays hidden until the compare button is pressed.
        originalImage.setVisibility(View.INVISIBLE);

        backButton = (ImageView) findViewById(R.id.btn_back);

        // Click Events
        backButton.setOnClickListener(new BackClickListener());
        contrastSeekBar.setOnSeekBarChangeListener(new ContrastSeekListener());
        brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener());
        saturationSeekBar.setOnSeekBarChangeListener(new SaturationSeekListener());
        sharpnessSeekBar.setOnSeekBarChangeListener(new SharpnessSeekListener());
        doneImage.setOnClickListener(new SaveClickListener());
        compareImage.setOnTouchListener(new ShowOriginalTouchListener());
    }

    /**
     * Installs the filter only when none is installed yet, or when the new one is non-null and of
     * a different class. Touching the same slider again therefore keeps its filter and adjuster
     * and their current setting. Installing sets the filter on whichever GPUImageView the field
     * currently points to and builds a new FilterAdjuster for it.
     */
    public static void applyFilter(Body_CBSSActivity editor, GPUImageFilter filter) {
        if (editor.currentFilter == null
                || (filter != null && !editor.currentFilter.getClass().equals(filter.getClass()))) {
            editor.currentFilter = filter;
            editor.gpuImageView.setFilter(editor.currentFilter);
            editor.filterAdjuster = new FilterAdjuster(editor.currentFilter);
        }
    }

    // Show original photo
    public class ShowOriginalTouchListener implements View.OnTouchListener {

        /**
         * While the button is pressed, the unfiltered ImageView is visible, and release or cancel
         * hides it again; the GPU view is left untouched. Returning true keeps the gesture here.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    originalImage.setVisibility(View.VISIBLE);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    originalImage.setVisibility(View.INVISIBLE);
                    break;
            }
            return true;
        }
    }

    // Save button click event
    public class SaveClickListener implements View.OnClickListener {
        /**
         * capture() reads back the current render with the active filter applied; if it is
         * interrupted, nothing is saved and the screen stays open.
         */
        @Override
        public void onClick(View v) {
            try {
                Body_PhotoEditor.editedBitmap = gpuImageView.capture();
                finish();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    // Back button click event
    public class BackClickListener implements View.OnClickListener {
        /**
         * Closes without writing to Body_PhotoEditor.editedBitmap, so the editor keeps its earlier
         * bitmap.
         */
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    // Brightness seekbar event
    public class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * Passes the raw progress to the adjuster of whatever filter is installed, which during a
         * drag is the one this slider's touch handler installed, then asks the current view to
         * redraw.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            if (filterAdjuster != null) {
                if (filterAdjuster.adjuster != null) {
                    filterAdjuster.adjuster.adjust(i);
                }
            }
            gpuImageView.requestRender();
        }

        /**
         * The rebake step captures the rendered pixels with the previous filter applied, empties
         * contentLayout and adds a new GPUImageView holding that capture. From then on the
         * gpuImageView field points at the new view, so later renders, captures and applyFilter
         * calls target it.
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (brightnessEnabled) {
                Bitmap b = null;
                try {
                    b = gpuImageView.capture();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                contentLayout.removeAllViews();
                gpuImageView = new GPUImageView(getApplicationContext());
                // The ratio comes from the captured size, so the new view keeps the shape of the
                // old render.
                gpuImageView.setRatio((float) b.getWidth() / b.getHeight());
                gpuImageView.setImage(b);
                gpuImageView.requestRender();
                contentLayout.addView(gpuImageView);
                // The earlier brightness is now part of the pixels, so the slider restarts at the midpoint.
                seekBar.setProgress(50);
            }
            // The brightness filter is installed after the rebake so that it lands on the new
            // view; if brightness is already installed, applyFilter keeps it and its adjuster.
            applyFilter(Body_CBSSActivity.this, FilterFactory.createFilter(Body_CBSSActivity.this, FilterType.BRIGHTNESS));
            gpuImageView.requestRender();
        }

        /**
         * Clears only the brightness flag. A second drag on this slider then skips the rebake and
         * continues the live filter, while touching any other slider first bakes brightness into
         * the pixels.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            contrastEnabled = true;
            brightnessEnabled = false;
            saturationEnabled = true;
            sharpnessEnabled = true;
        }
    }

    // Saturation seekbar event
    public class SaturationSeekListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * Same hand-off to the installed adjuster as the brightness slider.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            if (filterAdjuster != null) {
                if (filterAdjuster.adjuster != null) {
                    filterAdjuster.adjuster.adjust(i);
                }
            }
            gpuImageView.requestRender();
        }

        /**
         * Rebakes unless saturation was the last slider released, then installs the saturation
         * filter on the current view.
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (saturationEnabled) {
                Bitmap b = null;
                try {
                    b = gpuImageView.capture();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                contentLayout.removeAllViews();
                gpuImageView = new GPUImageView(getApplicationContext());
                gpuImageView.setRatio((float) b.getWidth() / b.getHeight());
                gpuImageView.setImage(b);
                gpuImageView.requestRender();
                contentLayout.addView(gpuImageView);
                seekBar.setProgress(50);
            }
            applyFilter(Body_CBSSActivity.this, FilterFactory.createFilter(Body_CBSSActivity.this, FilterType.SATURATION));
            gpuImageView.requestRender();
        }

        /**
         * Only saturation is left unflagged, so only a repeat drag on it skips the rebake.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            contrastEnabled = true;
            brightnessEnabled = true;
            saturationEnabled = false;
            sharpnessEnabled = true;
        }
    }

    // Sharpness seekbar event
    public class SharpnessSeekListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * Forwards the progress to the installed adjuster, which is the sharpen filter's during a
         * drag.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            if (filterAdjuster != null) {
                if (filterAdjuster.adjuster != null) {
                    filterAdjuster.adjuster.adjust(i);
                }
            }
            gpuImageView.requestRender();
        }

        /**
         * Rebakes unless sharpness was the last slider released, then installs the sharpen filter.
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (sharpnessEnabled) {
                Bitmap b = null;
                try {
                    b = gpuImageView.capture();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                contentLayout.removeAllViews();
                gpuImageView = new GPUImageView(getApplicationContext());
                gpuImageView.setRatio((float) b.getWidth() / b.getHeight());
                gpuImageView.setImage(b);
                gpuImageView.requestRender();
                contentLayout.addView(gpuImageView);
                seekBar.setProgress(50);
            }
            applyFilter(Body_CBSSActivity.this, FilterFactory.createFilter(Body_CBSSActivity.this, FilterType.SHARPEN));
            gpuImageView.requestRender();
        }

        /**
         * Marks sharpness as the live filter, so the other three rebake first.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            contrastEnabled = true;
            brightnessEnabled = true;
            saturationEnabled = true;
            sharpnessEnabled = false;
        }
    }

    // Contrast seekbar event
    public class ContrastSeekListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * Forwards the progress to the installed adjuster and re-renders.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            if (filterAdjuster != null) {
                if (filterAdjuster.adjuster != null) {
                    filterAdjuster.adjuster.adjust(i);
                }
            }
            gpuImageView.requestRender();
        }

        /**
         * Rebakes unless contrast was the last slider released, then installs the contrast filter.
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (contrastEnabled) {
                Bitmap b = null;
                try {
                    b = gpuImageView.capture();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                contentLayout.removeAllViews();
                gpuImageView = new GPUImageView(getApplicationContext());
                gpuImageView.setRatio((float) b.getWidth() / b.getHeight());
                gpuImageView.setImage(b);
                gpuImageView.requestRender();
                contentLayout.addView(gpuImageView);
                seekBar.setProgress(50);
            }
            applyFilter(Body_CBSSActivity.this, FilterFactory.createFilter(Body_CBSSActivity.this, FilterType.CONTRAST));
            gpuImageView.requestRender();
        }

        /**
         * Leaves only contrast unflagged, so a repeat drag on it keeps the current filter.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            contrastEnabled = false;
            brightnessEnabled = true;
            saturationEnabled = true;
            sharpnessEnabled = true;
        }
    }
}
