/*
 * Lets the user pick one GPU filter for the bitmap that Body_PhotoEditor.editedBitmap holds,
 * preview it live, tune its strength and write the result back into that same static field.
 * onCreate binds the views and loads that bitmap into the GPUImageView and a plain ImageView. It
 * then renders a filtered 200x200 thumbnail as the background of each of 25 buttons and wires
 * their click listeners. Each click builds a filter through FilterFactory and passes it to
 * applyFilter, which stores it in mCurrentFilter and mFilterAdjuster; the seek bar listener reads
 * mFilterAdjuster. Done captures the rendered view into Body_PhotoEditor.editedBitmap before
 * finishing, while back finishes without writing it.
 */
package photo.editor.android.photoeditor.edit;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import app.ads.filter.FilterAdjuster;
import app.ads.filter.FilterType;

import app.image.filter.tools.FilterFactory;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import photo.editor.android.photoeditor.R;

/**
 * The activity state lives in public fields because the static applyFilter and the listener
 * classes reach into it through an activity reference.
 */
public class Body_EffectsActivity extends BaseActivity {

    /**
     * Live preview surface; the chosen filter renders here, and Done captures its output.
     */
    public GPUImageView mGPUImageView;
    /**
     * The bitmap taken from Body_PhotoEditor.editedBitmap. It feeds the preview, the unfiltered
     * compare view and every thumbnail.
     */
    public Bitmap mSourceBitmap;
    public LinearLayout adContainer;
    /**
     * Read only in onCreate, for the isAdsDisabled flag.
     */
    public android.content.SharedPreferences sharedPreferences;
    public RelativeLayout headerLayout, footerLayout, contentLayout;
    public ImageView doneButton,backButton;
    /**
     * originalImageView shows the unfiltered bitmap over the preview and stays invisible except
     * while compareButton is held.
     */
    public ImageView originalImageView,compareButton;
    /**
     * Shown only when the current filter's adjuster exists; its progress is passed to that
     * adjuster.
     */
    public SeekBar intensitySeekBar;
    /**
     * Offscreen renderer used only to build the thumbnails. It is separate from mGPUImageView, so
     * thumbnail rendering never changes the live preview's filter.
     */
    public GPUImage mRenderer;
    /**
     * Last filter applied to the preview, or null before the first click. applyFilter compares
     * against its class to decide whether to replace it.
     */
    public GPUImageFilter mCurrentFilter;
    /**
     * Wraps mCurrentFilter; its adjuster field may be null, and both applyFilter and the seek bar
     * listener test for that.
     */
    public FilterAdjuster mFilterAdjuster;
    public TextView headerText;
    /**
     * Scratch bitmap reused for every thumbnail, so after onCreate it holds only the last one,
     * with the LEVELS_FILTER_MIN filter and border.
     */
    public Bitmap scaledBitmap;
    public Button mButton1;
    public Button mButton2,mButton3,mButton4,mButton5,mButton6,mButton7,mButton8,mButton9,mButton10,mButton11,mButton12,mButton13,mButton14;
    public Button mButton15,mButton16,mButton17,mButton18,mButton19,mButton20,mButton21,mButton22,mButton23,mButton24,mButton25;
    /**
     * Slide-in animation played on the footer once the views are bound.
     */
    public Animation animShow;

    /**
     * Replaces the preview filter only when none is set yet or the new filter's class differs from
     * the current one. Tapping the same effect twice keeps the existing instance, with whatever
     * intensity the seek bar gave it, and drops the new one. For example, after Sepia is applied
     * and adjusted, a second Sepia tap changes nothing, while a Hue tap swaps the filter. A null
     * filter is ignored once a filter is set. Two types for which FilterFactory returns the same
     * class also count as the same.
     */
    public static void applyFilter(Body_EffectsActivity activity, GPUImageFilter filter) {
        try {
            if (activity.mCurrentFilter == null
                    || (filter != null && !(activity.mCurrentFilter.getClass().equals(filter.getClass())))){
                activity.mCurrentFilter = filter;
                activity.mGPUImageView.setFilter(activity.mCurrentFilter);
                // A new adjuster is built for each swap, so the seek bar always drives the filter
                // on screen rather than the previous one.
                activity.mFilterAdjuster = new FilterAdjuster(activity.mCurrentFilter);
                // GONE rather than INVISIBLE, so filters with nothing to tune also free the seek
                // bar's layout space.
                activity.intensitySeekBar.setVisibility(activity.mFilterAdjuster.adjuster != null ? View.VISIBLE : View.GONE);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effects);

        adContainer = findViewById(R.id.adview);
        // The banner goes into adContainer before any other view is bound.
        AdManager.loadAdmobAdaptiveBanner(Body_EffectsActivity.this, adContainer);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Defaults to false, so ads count as enabled when the flag was never stored.
        boolean isAdsDisabled = sharedPreferences.getBoolean("isAdsDisabled",false);
        if (!isAdsDisabled) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null){
                activeNetworkInfo.isConnected();
            }
        }

        headerLayout = findViewById(R.id.header);
        contentLayout = findViewById(R.id.rel);
        footerLayout = findViewById(R.id.footer);

        // The footer starts hidden and is shown again below, together with the slide-in animation.
        footerLayout.setVisibility(View.INVISIBLE);

        mGPUImageView = findViewById(R.id.gpuimage);
        doneButton = findViewById(R.id.done);
        intensitySeekBar = findViewById(R.id.seek);
        headerText = findViewById(R.id.headertext);
        compareButton = findViewById(R.id.compare);

        originalImageView = findViewById(R.id.image1);
        mButton1 = findViewById(R.id.e1);
        mButton2 = findViewById(R.id.e2);
        mButton3 = findViewById(R.id.e3);
        mButton4 = findViewById(R.id.e4);
        mButton5 = findViewById(R.id.e5);
        mButton6 = findViewById(R.id.e6);
        mButton7 = findViewById(R.id.e7);
        mButton8 = findViewById(R.id.e8);
        mButton9 = findViewById(R.id.e9);
        mButton10 = findViewById(R.id.e10);
        mButton11 = findViewById(R.id.e11);
        mButton12 = findViewById(R.id.e12);
        mButton13 = findViewById(R.id.e13);
        mButton14 = findViewById(R.id.e14);

        mButton15 = findViewById(R.id.e15);
        mButton16 = findViewById(R.id.e16);
        mButton17 = findViewById(R.id.e17);
        mButton18 = findViewById(R.id.e18);
        mButton19 = findViewById(R.id.e19);
        mButton20 = findViewById(R.id.e20);
        mButton21 = findViewById(R.id.e21);
        mButton22 = findViewById(R.id.e22);
        mButton23 = findViewById(R.id.e23);
        mButton24 = findViewById(R.id.e24);
        mButton25 = findViewById(R.id.e25);

        animShow = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bottom_up);
        AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bottom_down);
        footerLayout.setVisibility(View.VISIBLE);
        // animShow runs on the footer as soon as it becomes visible, so the effect strip slides up
        // from the bottom.
        footerLayout.startAnimation(animShow);

        try {
            // The bitmap is handed over through a static field instead of the intent. A null value
            // makes getWidth throw below, and the catch reports it.
            mSourceBitmap = Body_PhotoEditor.editedBitmap;
            // The view keeps the source's aspect ratio; a 1200x800 bitmap gives 1200f / 800 = 1.5.
            // The float cast stops integer division, which would give 1.
            mGPUImageView.setRatio((float) mSourceBitmap.getWidth() / mSourceBitmap.getHeight());
            mGPUImageView.setImage(mSourceBitmap);
            originalImageView.setImageBitmap(mSourceBitmap);
        } catch (Throwable t) {
            t.printStackTrace();
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.error).toString(), Toast.LENGTH_SHORT).show();
            finish();
        }

        // finish() does not stop onCreate, so this return is what keeps the thumbnail code below
        // from dereferencing a null mSourceBitmap.
        if(mSourceBitmap==null) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.error).toString(), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Hidden until the compare button is pressed, so the preview shows the filtered image by
        // default.
        originalImageView.setVisibility(View.INVISIBLE);
        // A null typeface resets the header text to the default typeface.
        headerText.setTypeface(null);

        // Border width in pixels for each side; addColoredBorder doubles it for the total growth,
        // so each 200x200 thumbnail becomes 206x206.
        int borderWidth = 3;
        int colr = Color.WHITE;

        // Each thumbnail follows the same four steps: scale to 200x200, render through mRenderer
        // with one filter type, add a white border, set it as the button background. The scale
        // ignores aspect ratio, so a 1200x800 source is squeezed to a square. The false flag turns
        // off bilinear filtering when scaling.
        scaledBitmap = Bitmap.createScaledBitmap(mSourceBitmap, 200,200,false);
        // One GPUImage serves all 25 thumbnails. setFilter must come before each
        // getBitmapWithFilterApplied call, or a thumbnail would show the previous button's filter.
        mRenderer = new GPUImage(getApplicationContext());
        mRenderer.setFilter(FilterFactory.createFilter(this, FilterType.SEPIA));
        scaledBitmap = mRenderer.getBitmapWithFilterApplied(scaledBitmap);
        scaledBitmap = addColoredBorder(scaledBitmap,borderWidth,colr);
        // Buttons 1 to 25 get thumbnails in the same filter order that their click listeners use
        // below, so each button previews the effect it applies.
        mButton1.setBackground(new BitmapDrawable(getResources(), scaledBitmap));

        scaledBitmap = Bitmap.createScaledBitmap(mSourceBitmap, 200,200,false);
        mRenderer.setFilter(FilterFactory.createFilter(this, FilterType.HUE));
        scaledBitmap = mRenderer.getBitmapWithFilterApplied(scaledBitmap);
        scaledBitmap = addColoredBorder(scaledBitmap,borderWidth,colr);
        mButton2.setBackground(new BitmapDrawable(getResources(), scaledBitmap));

        scaledBitmap = Bitmap.createScaledBitmap(mSourceBitmap, 200,200,false);
        mRenderer.setFilter(FilterFactory.createFilter(this, FilterType.PIXELATION));
        scaledBitmap = mRenderer.getBitmapWithFilterApplied(scaledBitmap);
        scaledBitmap = addColoredBorder(scaledBitmap,borderWidth,colr);
        mButton3.setBackground(new BitmapDrawable(getResources(), scaledBitmap));

        scaledBitmap = Bitmap.createScaledBitmap(mSourceBitmap, 200,200,false);
        mRenderer.setFilter(FilterFactory.createFilter(this, FilterType.GRAYSCALE));
        scaledBitmap = mRenderer.getBitmapWithFilterApplied(scaledBitmap);
        scaledBitmap = addColoredBorder(scaledBitmap,borderWidth,colr);
        mButton4.setBackground(new BitmapDrawable(getResources(), scaledBitmap));

        scaledBitmap = Bitmap.createScaledBitmap(mSourceBitmap, 200,200,false);
        mRenderer.setFilter(FilterFactory.createFilter(this, FilterType.GAMMA));
        scaledBitmap = mRenderer.getBitmapWithFilterApplied(scaledBitmap);
        scaledBitmap = addColoredBorder(scaledBitmap,borderWidth,colr);
        mButton5.setBackground(new BitmapDrawable(getResources(), scaledBitmap));

        scaledBitmap = Bitmap.createScaledBitmap(mSourceBitmap, 200,200,false);
        mRenderer.setFilter(FilterFactory.createFilter(this, FilterType.POSTERIZE));
        scaledBitmap = mRenderer.getBitmapWithFilterApplied(scaledBitmap);
        scaledBitmap = addColoredBorder(scaledBitmap,borderWidth,colr);
        mButton6.setBackground(new BitmapDrawable(getResources(), scaledBitmap));

        scaledBitmap = Bitmap.createScaledBitmap(mSourceBitmap, 200,200,false);
        mRenderer.setFilter(FilterFactory.createFilter(this, FilterType.EMBOSS));
        scaledBitmap = mRenderer.getBitmapWithFilterApplied(scaledBitmap);
        scaledBitmap = addColoredBorder(scaledBitmap,borderWidth,colr);
        mButton7.setBackground(new BitmapDrawable(getResources(), scaledBitmap));

        scaledBitmap = Bitmap.createScaledBitmap(mSourceBitmap, 200,200,false);
        mRenderer.setFilter(FilterFactory.createFilter(this, FilterType.HIGHLIGHT_SHADOW));
        scaledBitmap = mRenderer.getBitmapWithFilterApplied(scaledBitmap);
        scaledBitmap = addColoredBorder(scaledBitmap,borderWidth,colr);
        mButton8.setBackground(new BitmapDrawable(getResources(), scaledBitmap));

        scaledBitmap = Bitmap.createScaledBitmap(mSourceBitmap, 200,200,false);
        mRenderer.setFilter(FilterFactory.createFilter(this, FilterType.RGB));
        scaledBitmap = mRenderer.getBitmapWithFilterApplied(scaledBitmap);
        scaledBitmap = addColoredBorder(scaledBitmap,borderWidth,colr);
        mButton9.setBackground(new BitmapDrawable(getResources(), scaledBitmap));

        scaledBitmap = Bitmap.createScaledBitmap(mSourceBitmap, 200,200,false);
        mRenderer.setFilter(FilterFactory.createFilter(this, FilterType.MONOCHROME));
        scaledBitmap = mRenderer.getBitmapWithFilterApplied(scaledBitmap);
        scaledBitmap = addColoredBorder(scaledBitmap,borderWidth,colr);
        mButton10.setBackground(new BitmapDrawable(getResources(), scaledBitmap));

        scaledBitmap = Bitmap.createScaledBitmap(mSourceBitmap, 200,200,false);
        mRenderer.setFilter(FilterFactory.createFilter(this, FilterType.WHITE_BALANCE));
        scaledBitmap = mRenderer.getBitmapWithFilterApplied(scaledBitmap);
        scaledBitmap = addColoredBorder(scaledBitmap,borderWidth,colr);
        mButton11.setBackground(new BitmapDrawable(getResources(), scaledBitmap));

        scaledBitmap = Bitmap.createScaledBitmap(mSourceBitmap, 200,200,false);
        mRenderer.setFilter(FilterFactory.createFilter(this, FilterType.VIGNETTE));
        scaledBitmap = mRenderer.getBitmapWithFilterApplied(scaledBitmap);
        scaledBitmap = addColoredBorder(scaledBitmap,borderWidth,colr);
        mButton12.setBackground(new BitmapDrawable(getResources(), scaledBitmap));

        scaledBitmap = Bitmap.createScaledBitmap(mSourceBitmap, 200,200,false);
        mRenderer.setFilter(FilterFactory.createFilter(this, FilterType.TONE_CURVE));
        scaledBitmap = mRenderer.getBitmapWithFilterApplied(scaledBitmap);
        scaledBitmap = addColoredBorder(scaledBitmap,borderWidth,colr);
        mButton13.setBackground(new BitmapDrawable(getResources(), scaledBitmap));

        scaledBitmap = Bitmap.createScaledBitmap(mSourceBitmap, 200,200,false);
        mRenderer.setFilter(FilterFactory.createFilter(this, FilterType.LOOKUP_AMATORKA));
        scaledBitmap = mRenderer.getBitmapWithFilterApplied(scaledBitmap);
        scaledBitmap = addColoredBorder(scaledBitmap,borderWidth,colr);
        mButton14.setBackground(new BitmapDrawable(getResources(), scaledBitmap));

        scaledBitmap = Bitmap.createScaledBitmap(mSourceBitmap, 200,200,false);
        mRenderer.setFilter(FilterFactory.createFilter(this, FilterType.GAUSSIAN_BLUR));
        scaledBitmap = mRenderer.getBitmapWithFilterApplied(scaledBitmap);
        scaledBitmap = addColoredBorder(scaledBitmap,borderWidth,colr);
        mButton15.setBackground(new BitmapDrawable(getResources(), scaledBitmap));

        scaledBitmap = Bitmap.createScaledBitmap(mSourceBitmap, 200,200,false);
        mRenderer.setFilter(FilterFactory.createFilter(this, FilterType.DILATION));
        scaledBitmap = mRenderer.getBitmapWithFilterApplied(scaledBitmap);
        scaledBitmap = addColoredBorder(scaledBitmap,borderWidth,colr);
        mButton16.setBackground(new BitmapDrawable(getResources(), scaledBitmap));

        scaledBitmap = Bitmap.createScaledBitmap(mSourceBitmap, 200,200,false);
        mRenderer.setFilter(FilterFactory.createFilter(this, FilterType.KUWAHARA));
        scaledBitmap = mRenderer.getBitmapWithFilterApplied(scaledBitmap);
        scaledBitmap = addColoredBorder(scaledBitmap,borderWidth,colr);
        mButton17.setBackground(new BitmapDrawable(getResources(), scaledBitmap));

        scaledBitmap = Bitmap.createScaledBitmap(mSourceBitmap, 200,200,false);
        mRenderer.setFilter(FilterFactory.createFilter(this, FilterType.RGB_DILATION));
        scaledBitmap = mRenderer.getBitmapWithFilterApplied(scaledBitmap);
        scaledBitmap = addColoredBorder(scaledBitmap,borderWidth,colr);
        mButton18.setBackground(new BitmapDrawable(getResources(), scaledBitmap));

        scaledBitmap = Bitmap.createScaledBitmap(mSourceBitmap, 200,200,false);
        mRenderer.setFilter(FilterFactory.createFilter(this, FilterType.TOON));
        scaledBitmap = mRenderer.getBitmapWithFilterApplied(scaledBitmap);
        scaledBitmap = addColoredBorder(scaledBitmap,borderWidth,colr);
        mButton19.setBackground(new BitmapDrawable(getResources(), scaledBitmap));

        scaledBitmap = Bitmap.createScaledBitmap(mSourceBitmap, 200,200,false);
        mRenderer.setFilter(FilterFactory.createFilter(this, FilterType.BULGE_DISTORTION));
        scaledBitmap = mRenderer.getBitmapWithFilterApplied(scaledBitmap);
        scaledBitmap = addColoredBorder(scaledBitmap,borderWidth,colr);
        mButton20.setBackground(new BitmapDrawable(getResources(), scaledBitmap));

        scaledBitmap = Bitmap.createScaledBitmap(mSourceBitmap, 200,200,false);
        mRenderer.setFilter(FilterFactory.createFilter(this, FilterType.EXPOSURE));
        scaledBitmap = mRenderer.getBitmapWithFilterApplied(scaledBitmap);
        scaledBitmap = addColoredBorder(scaledBitmap,borderWidth,colr);
        mButton21.setBackground(new BitmapDrawable(getResources(), scaledBitmap));

        scaledBitmap = Bitmap.createScaledBitmap(mSourceBitmap, 200,200,false);
        mRenderer.setFilter(FilterFactory.createFilter(this, FilterType.SWIRL));
        scaledBitmap = mRenderer.getBitmapWithFilterApplied(scaledBitmap);
        scaledBitmap = addColoredBorder(scaledBitmap,borderWidth,colr);
        mButton22.setBackground(new BitmapDrawable(getResources(), scaledBitmap));

        scaledBitmap = Bitmap.createScaledBitmap(mSourceBitmap, 200,200,false);
        mRenderer.setFilter(FilterFactory.createFilter(this, FilterType.FALSE_COLOR));
        scaledBitmap = mRenderer.getBitmapWithFilterApplied(scaledBitmap);
        scaledBitmap = addColoredBorder(scaledBitmap,borderWidth,colr);
        mButton23.setBackground(new BitmapDrawable(getResources(), scaledBitmap));

        scaledBitmap = Bitmap.createScaledBitmap(mSourceBitmap, 200,200,false);
        mRenderer.setFilter(FilterFactory.createFilter(this, FilterType.COLOR_BALANCE));
        scaledBitmap = mRenderer.getBitmapWithFilterApplied(scaledBitmap);
        scaledBitmap = addColoredBorder(scaledBitmap,borderWidth,colr);
        mButton24.setBackground(new BitmapDrawable(getResources(), scaledBitmap));

        scaledBitmap = Bitmap.createScaledBitmap(mSourceBitmap, 200,200,false);
        mRenderer.setFilter(FilterFactory.createFilter(this, FilterType.LEVELS_FILTER_MIN));
        scaledBitmap = mRenderer.getBitmapWithFilterApplied(scaledBitmap);
        scaledBitmap = addColoredBorder(scaledBitmap,borderWidth,colr);
        mButton25.setBackground(new BitmapDrawable(getResources(), scaledBitmap));

        backButton = findViewById(R.id.btn_back);

        // Back finishes without touching Body_PhotoEditor.editedBitmap, so the edit screen keeps
        // the bitmap it had before this activity opened.
        backButton.setOnClickListener(new BackListener());
        // Buttons 1 to 8 use the named listener classes at the end of the class, and buttons 9 to
        // 25 use anonymous ones. Both kinds apply the same filter type as the button's thumbnail.
        mButton1.setOnClickListener(new SepiaListener());
        mButton2.setOnClickListener(new HueListener());
        mButton3.setOnClickListener(new PixelationListener());
        mButton4.setOnClickListener(new GrayscaleListener());
        mButton5.setOnClickListener(new GammaListener());
        mButton6.setOnClickListener(new PosterizeListener());
        mButton7.setOnClickListener(new EmbossListener());
        mButton8.setOnClickListener(new HighlightShadowListener());
        // Each anonymous listener builds a fresh filter on every click and lets applyFilter decide
        // whether to use it. requestRender then redraws the preview even when applyFilter kept the
        // old filter.
        mButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(Body_EffectsActivity.this, FilterFactory.createFilter(Body_EffectsActivity.this,FilterType.RGB));
                mGPUImageView.requestRender();
            }
        });
        mButton10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(Body_EffectsActivity.this, FilterFactory.createFilter(Body_EffectsActivity.this,FilterType.MONOCHROME));
                mGPUImageView.requestRender();
            }
        });
        mButton11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(Body_EffectsActivity.this, FilterFactory.createFilter(Body_EffectsActivity.this,FilterType.WHITE_BALANCE));
                mGPUImageView.requestRender();
            }
        });
        mButton12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(Body_EffectsActivity.this, FilterFactory.createFilter(Body_EffectsActivity.this,FilterType.VIGNETTE));
                mGPUImageView.requestRender();
            }
        });
        mButton13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(Body_EffectsActivity.this, FilterFactory.createFilter(Body_EffectsActivity.this,FilterType.TONE_CURVE));
                mGPUImageView.requestRender();
            }
        });
        mButton14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(Body_EffectsActivity.this, FilterFactory.createFilter(Body_EffectsActivity.this,FilterType.LOOKUP_AMATORKA));
                mGPUImageView.requestRender();
            }
        });

        mButton15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(Body_EffectsActivity.this, FilterFactory.createFilter(Body_EffectsActivity.this,FilterType.GAUSSIAN_BLUR));
                mGPUImageView.requestRender();
            }
        });
        mButton16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(Body_EffectsActivity.this, FilterFactory.createFilter(Body_EffectsActivity.this,FilterType.DILATION));
                mGPUImageView.requestRender();
            }
        });
        mButton17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(Body_EffectsActivity.this, FilterFactory.createFilter(Body_EffectsActivity.this,FilterType.KUWAHARA));
                mGPUImageView.requestRender();
            }
        });
        mButton18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(Body_EffectsActivity.this, FilterFactory.createFilter(Body_EffectsActivity.this,FilterType.RGB_DILATION));
                mGPUImageView.requestRender();
            }
        });
        mButton19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(Body_EffectsActivity.this, FilterFactory.createFilter(Body_EffectsActivity.this,FilterType.TOON));
                mGPUImageView.requestRender();
            }
        });
        mButton20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(Body_EffectsActivity.this, FilterFactory.createFilter(Body_EffectsActivity.this,FilterType.BULGE_DISTORTION));
                mGPUImageView.requestRender();
            }
        });
        mButton21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(Body_EffectsActivity.this, FilterFactory.createFilter(Body_EffectsActivity.this,FilterType.EXPOSURE));
                mGPUImageView.requestRender();
            }
        });
        mButton22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(Body_EffectsActivity.this, FilterFactory.createFilter(Body_EffectsActivity.this,FilterType.SWIRL));
                mGPUImageView.requestRender();
            }
        });
        mButton23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(Body_EffectsActivity.this, FilterFactory.createFilter(Body_EffectsActivity.this,FilterType.FALSE_COLOR));
                mGPUImageView.requestRender();
            }
        });
        mButton24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(Body_EffectsActivity.this, FilterFactory.createFilter(Body_EffectsActivity.this,FilterType.COLOR_BALANCE));
                mGPUImageView.requestRender();
            }
        });
        mButton25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(Body_EffectsActivity.this, FilterFactory.createFilter(Body_EffectsActivity.this,FilterType.LEVELS_FILTER_MIN));
                mGPUImageView.requestRender();
            }
        });

        // Before any effect is picked, or for a filter without an adjuster, mFilterAdjuster or its
        // adjuster is null and the progress change only redraws. Otherwise the raw progress goes
        // to the adjuster, which turns it into the filter's parameter.
        intensitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mFilterAdjuster != null && mFilterAdjuster.adjuster != null) {
                    mFilterAdjuster.adjuster.adjust(progress);
                }
                // The filter's new parameter takes effect only on the next frame, so each change
                // requests one.
                mGPUImageView.requestRender();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Done renders the filtered preview to a bitmap and stores it in the shared static field
        // for Body_PhotoEditor to read after this activity finishes.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // capture() waits for the GL thread to render, which is why it can throw
                    // InterruptedException. In that case the field is left unchanged and the
                    // activity stays open.
                    Body_PhotoEditor.editedBitmap = mGPUImageView.capture();
                    finish();
                }catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

        // Shows the unfiltered image while the compare button is held down.
        compareButton.setOnTouchListener(new View.OnTouchListener() {
            // Returning true consumes ACTION_DOWN, which the view needs in order to receive the
            // later ACTION_UP or ACTION_CANCEL for the same gesture. ACTION_CANCEL also hides the
            // original, so it does not stay on screen when a parent takes over the touch.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        originalImageView.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        originalImageView.setVisibility(View.INVISIBLE);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Closes the screen and discards the chosen filter.
     */
    public class BackListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Named click listeners for buttons 1 to 8. Each builds a new filter of its type on every
     * click, hands it to applyFilter and requests a redraw. The activity reference comes from the
     * outer instance, since applyFilter is static.
     */
    public class SepiaListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            applyFilter(Body_EffectsActivity.this, FilterFactory.createFilter(Body_EffectsActivity.this,FilterType.SEPIA));
            mGPUImageView.requestRender();
        }
    }

    public class HueListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            applyFilter(Body_EffectsActivity.this, FilterFactory.createFilter(Body_EffectsActivity.this,FilterType.HUE));
            mGPUImageView.requestRender();
        }
    }

    public class PixelationListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            applyFilter(Body_EffectsActivity.this, FilterFactory.createFilter(Body_EffectsActivity.this,FilterType.PIXELATION));
            mGPUImageView.requestRender();
        }
    }

    public class GrayscaleListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            applyFilter(Body_EffectsActivity.this, FilterFactory.createFilter(Body_EffectsActivity.this,FilterType.GRAYSCALE));
            mGPUImageView.requestRender();
        }
    }

    public class GammaListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            applyFilter(Body_EffectsActivity.this, FilterFactory.createFilter(Body_EffectsActivity.this,FilterType.GAMMA));
            mGPUImageView.requestRender();
        }
    }

    public class PosterizeListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            applyFilter(Body_EffectsActivity.this, FilterFactory.createFilter(Body_EffectsActivity.this,FilterType.POSTERIZE));
            mGPUImageView.requestRender();
        }
    }

    public class EmbossListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            applyFilter(Body_EffectsActivity.this, FilterFactory.createFilter(Body_EffectsActivity.this,FilterType.EMBOSS));
            mGPUImageView.requestRender();
        }
    }

    public class HighlightShadowListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            applyFilter(Body_EffectsActivity.this, FilterFactory.createFilter(Body_EffectsActivity.this,FilterType.HIGHLIGHT_SHADOW));
            mGPUImageView.requestRender();
        }
    }

    // Returns a copy of the bitmap padded on every side with a solid border of the given color.
    public final Bitmap addColoredBorder(Bitmap bmp, int borderSizeDp, int borderColor) {

        // The value is used directly as pixels per side, with no density conversion, and doubled
        // because the border is added on both sides; 3 gives 6 extra pixels in each dimension.
        int borderSizePx =  borderSizeDp * 2;

        // The new bitmap uses the source's config and is larger by the full border; for a 200x200
        // input and size 3 it is 206x206.
        Bitmap bmpWithBorder = Bitmap.createBitmap(bmp.getWidth() + borderSizePx, bmp.getHeight() + borderSizePx, bmp.getConfig());

        Canvas canvas = new Canvas(bmpWithBorder);
        // The whole canvas is filled with the border color first; the bitmap drawn at offset (3,3)
        // then covers the middle and leaves a 3-pixel frame. Reversing these two calls would paint
        // over the image.
        canvas.drawColor(borderColor);
        canvas.drawBitmap(bmp, borderSizeDp, borderSizeDp, null);

        return bmpWithBorder;
    }
}
