/*
 * Edits one body region of the saved image with a warp computed off the main thread. onCreate
 * decodes the image, reads the From extra to choose the body part, and shows either two oval
 * markers or a single waist marker over the image. The adjust click hides the markers and stores
 * their scaled bounds, in bitmap pixels, on the marker views. After that, each seek bar change
 * rebuilds loader 1, whose BodyWarpLoader receives the original image, the last result, the
 * progress and those bounds. onLoadFinished shows each new result, and done or save writes the
 * latest result, or the original while there is none.
 */
package photo.editor.android.photoeditor.body;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.io.FileOutputStream;

import app.ads.AdManager;
import app.ads.BaseActivity;
import app.bodyshape.BodyImageUtils;
import app.bodyshape.BodyWarpEditor;
import app.bodyshape.BodyWarpLoader;
import lib.app.common.core.bodyshape.CompareTouchListener;
import lib.app.common.core.bodyshape.LayoutReadyListener;

import photo.editor.android.photoeditor.R;

/**
 * Reshapes breast, hip or waist in the picked image. Marker views are placed over the image, then
 * each seek bar change runs BodyWarpLoader as loader 1 and shows its result.
 */
public class ShapeEditActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, LoaderManager.LoaderCallbacks<Bitmap> {


    public ImageView imageView;
    public TextView adjustText;
    public LinearLayout compareLayout,adLayout;
    public SeekBar adjustSeekBar;
    public LottieAnimationView loadingAnimation;
    public View containerView;
    /**
     * Available width and height that adjustBitmapSize fits the image into; while it is null,
     * onCreate waits for layout instead of sizing the container.
     */
    public Point screenSize;
    public ViewWaist waistView;
    /**
     * Seek bar start value and maximum, applied in onCreate and again by the adjust click, giving
     * a range of 0 to 15.
     */
    public int progress = 0;
    public int maxProgress = 15;
    /**
     * Compared case-insensitively with BREAST, HIP and WEIST in onCreate. The default matches none
     * of them, so without an extra shapeType stays HIPS and the title shows this text.
     */
    public String fromScreen = "BREST";
    public String title = "BREST";
    /**
     * Decides which marker values onCreateLoader passes and which bounds the adjust click
     * converts.
     */
    public BodyWarpLoader.BodyPart shapeType;
    /**
     * resultBitmap holds the latest loader output and is also handed to the next loader. onCreate
     * is the only method in this class that assigns originalBitmap, so every warp starts from the
     * same input.
     */
    public Bitmap originalBitmap, resultBitmap;
    /**
     * Shared instance that the save click uses to create the output file.
     */
    public BodyWarpEditor fileManager;
    public ViewOval ovalView1, ovalView2;
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_new);



        adLayout = findViewById(R.id.adview);
        AdManager.loadAdmobAdaptiveBanner(this,adLayout);


        this.fileManager = BodyWarpEditor.getInstance();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromScreen = extras.getString("From");
        }
        imageView = findViewById(R.id.iv_img);
        this.containerView = findViewById(R.id.flMain);
        // Recycles a bitmap left from an earlier decode before replacing it; on a fresh instance
        // the field is null and nothing happens.
        if (!(this.originalBitmap == null || this.originalBitmap.isRecycled())) {
            this.originalBitmap.recycle();
        }
        this.originalBitmap = new BodyImageUtils(null).decodeFile(BodyImageUtils.savedImagePath);
        // adjustBitmapSize reads screenSize, so the container is sized at once only when
        // screenSize is already known; otherwise a LayoutReadyListener is attached to the
        // container.
        if (this.screenSize == null) {
            View container = this.containerView;
            if (container != null) {
                ViewTreeObserver viewTreeObserver = container.getViewTreeObserver();
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.addOnGlobalLayoutListener(new LayoutReadyListener(this, container));
                }
            }
        } else {
            adjustBitmapSize(this.containerView);
        }
        this.imageView.setImageBitmap(this.originalBitmap);

        FrameLayout frameLayout = findViewById(R.id.dragToolsCont);
        loadingAnimation = findViewById(R.id.lottieAnimationView);
        ovalView1 = findViewById(R.id.ovalView1);
        ovalView2 = findViewById(R.id.ovalView2);
        waistView=findViewById(R.id.waistView);
        adjustSeekBar = findViewById(R.id.seekBar);
        compareLayout=findViewById(R.id.lay_compare);
        // HIPS is the body part used when From matches none of the branches below.
        shapeType = BodyWarpLoader.BodyPart.HIPS;

        waistView.setImageResource(R.drawable.waist);
        // Each marker view is given the container it is drawn over.
        waistView.container =this.containerView;
        ovalView1.container =this.containerView;
        ovalView2.container =this.containerView;

        Log.e("TAG", "Init: " + maxProgress);
        // Progress and max are set before the listener is attached, so these calls cannot start
        // the loader.
        adjustSeekBar.setProgress(progress);
        adjustSeekBar.setMax(maxProgress);
        adjustSeekBar.setOnSeekBarChangeListener(this);
        adjustText = findViewById(R.id.txt_adjust);

        View view = this.containerView;
        if (view != null) {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new LayoutReadyListener(this,view));
            }
        }


        // BREAST shows the two oval markers. HIP and WEIST both show the single waist marker, each
        // with its own image.
        if (fromScreen.equalsIgnoreCase("BREAST")) {
            title = "Breast";
            shapeType = BodyWarpLoader.BodyPart.BREAST;
            ovalView1.setVisibility(View.VISIBLE);
            ovalView2.setVisibility(View.VISIBLE);
            waistView.setVisibility(View.GONE);
        } else if (fromScreen.equalsIgnoreCase("HIP")) {
            title = "Hip";
            shapeType = BodyWarpLoader.BodyPart.HIPS;
            ovalView1.setVisibility(View.GONE);
            ovalView2.setVisibility(View.GONE);
            waistView.setVisibility(View.VISIBLE);
            waistView.setImageResource(R.drawable.icn_hip);
        } else if (fromScreen.equalsIgnoreCase("WEIST")) {
            title = "Weist";
            shapeType = BodyWarpLoader.BodyPart.WAIST;
            ovalView1.setVisibility(View.GONE);
            ovalView2.setVisibility(View.GONE);
            waistView.setVisibility(View.VISIBLE);
            waistView.setImageResource(R.drawable.icn_waist);

            }

        adjustText.setOnClickListener(this);
        compareLayout.setOnTouchListener(new CompareTouchListener(this));
        findViewById(R.id.iv_save).setOnClickListener(this);
        ImageView imageView = findViewById(R.id.iv_done);
        TextView txt_title = findViewById(R.id.txt_title);
        findViewById(R.id.iv_close).setOnClickListener(this);
        imageView.setOnClickListener(this);
        txt_title.setText(""+title);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    // Resizes the view so the bitmap fits the available size while keeping its aspect ratio.
    public final void adjustBitmapSize(View view) {
        Bitmap bitmap = this.originalBitmap;
        // A null bitmap, or one with a width of one pixel or less, leaves the view unchanged.
        if (bitmap != null && bitmap.getWidth() > 1) {
            Point point = new Point(this.originalBitmap.getWidth(), this.originalBitmap.getHeight());
            float width = (float) point.x;
            float height = (float) point.y;
            Point point2 = this.screenSize;
            // The width is fitted first, and the height only if it then overflows: a 1000x2000
            // bitmap in a 1080x1500 area gives 1080x2160, which is too tall, so the result becomes
            // 750x1500.
            float f = width / height;
            width = (float) point2.x;
            height = width / f;
            float f2 = (float) point2.y;
            if (height > f2) {
                height = f2;
                width = height * f;
            }
            point2 = new Point((int) width, (int) height);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = point2.x;
            layoutParams.height = point2.y;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Registers a LayoutReadyListener on view only while its ViewTreeObserver is alive; a null
     * view does nothing.
     */
    public static void setupLayoutObserver(ShapeEditActivity shapeEditActivity, View view) {

        if (view != null) {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new LayoutReadyListener(shapeEditActivity,view));
            }
        }
    }


    @Override
    public Loader<Bitmap> onCreateLoader(int i, Bundle bundle) {

        // The seek bar stays disabled and the animation visible until onLoadFinished or
        // onLoaderReset re-enables the bar.
        adjustSeekBar.setEnabled(false);
        loadingAnimation.setVisibility(View.VISIBLE);


        // WAIST and HIPS both read the single waist marker, while BREAST passes the first oval's
        // values and then the second's. resultBitmap is passed as well, so the loader gets the
        // previous output alongside the original.
        if (shapeType == BodyWarpLoader.BodyPart.WAIST) {
            return new BodyWarpLoader(getApplicationContext(), this.shapeType, originalBitmap, resultBitmap, adjustSeekBar.getProgress(), this.waistView.lastWidthValue, this.waistView.lastHeightValue, this.waistView.touchCount, this.waistView.pivotIndex);

        } else if (shapeType == BodyWarpLoader.BodyPart.HIPS) {
            return new BodyWarpLoader(getApplicationContext(), this.shapeType, originalBitmap, resultBitmap, adjustSeekBar.getProgress(), this.waistView.lastWidthValue, this.waistView.lastHeightValue, this.waistView.touchCount, this.waistView.pivotIndex);

        } else if (shapeType == BodyWarpLoader.BodyPart.BREAST) {
            return new BodyWarpLoader(getApplicationContext(), this.shapeType, originalBitmap, resultBitmap, adjustSeekBar.getProgress(), this.ovalView1.lastWidthValue, this.ovalView1.lastHeightValue, this.ovalView1.touchCount, this.ovalView1.pivotIndex,this.ovalView2.lastWidthValue, this.ovalView2.lastHeightValue, this.ovalView2.touchCount, this.ovalView2.pivotIndex

            );
        }
        // Reached only when shapeType is none of the three body parts.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Bitmap> loader, Bitmap bitmap) {

        if (getApplicationContext() != null) {
            adjustSeekBar.setEnabled(true);
            this.loadingAnimation.setVisibility(View.GONE);

            // Only the newest result is kept, and the previous one is recycled before the new one
            // is shown. A null or recycled result leaves resultBitmap null, so done and save fall
            // back to originalBitmap. A result delivered again (on restart) is kept.
            if (this.resultBitmap != null && this.resultBitmap != bitmap && !this.resultBitmap.isRecycled()) {
                this.resultBitmap.recycle();
                this.resultBitmap = null;
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                this.resultBitmap = bitmap;
                this.imageView.setImageBitmap(bitmap);

            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Bitmap> loader) {
        // A reset also ends the busy state, so the seek bar is not left disabled when no result is
        // delivered.
        if (getApplicationContext() != null) {
            adjustSeekBar.setEnabled(true);
            this.loadingAnimation.setVisibility(View.GONE);

        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // The reassigned parameter does not touch the progress field; onCreateLoader reads the
        // seek bar itself.
        progress = seekBar.getProgress();
        Rect rect = new Rect(0, 0, this.waistView.touchCount, this.waistView.pivotIndex);
        this.loadingAnimation.setVisibility(View.VISIBLE);
        Log.e("TAG", "setPixels:w " + this.waistView.touchCount + ">> >h " + this.waistView.pivotIndex);

        // The first change creates loader 1, and later changes restart it, which builds a fresh
        // BodyWarpLoader from the current progress and marker values. forceLoad starts the work at
        // once, and onLoadFinished then shows the output.
        if (LoaderManager.getInstance(this).getLoader(1) == null) {
            LoaderManager.getInstance(this).initLoader(1, new Bundle(), this).forceLoad();
        } else {
            LoaderManager.getInstance(this).restartLoader(1, new Bundle(), this).forceLoad();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onClick(View view) {

        int i = view.getId();
        if (i == R.id.iv_close) {
            finish();

        } else if (i == R.id.iv_done) {



            // Done saves the latest warp when one exists and is not recycled, and otherwise the
            // untouched original, then returns RESULT_OK.
            Bitmap bitmap = this.originalBitmap;
            if (!(this.resultBitmap == null || this.resultBitmap.isRecycled())) {
                bitmap = this.resultBitmap;
            }
            new BodyImageUtils(getApplicationContext()).saveProfileImage(getApplicationContext(),bitmap);


            setResult(RESULT_OK);
            finish();

        } else if (i == R.id.txt_adjust) {
            // Adjust hides the markers and converts their current bounds once; later seek changes
            // reuse these stored values.
            this.ovalView1.setVisibility(View.GONE);
            this.ovalView2.setVisibility(View.GONE);
            this.waistView.setVisibility(View.GONE);

            this.adjustSeekBar.setVisibility(View.VISIBLE);
            this.adjustText.setVisibility(View.GONE);
            // progress here is the field, which the listener's parameter of the same name does not
            // change. If the bar holds another value, this call runs onProgressChanged.
            this.adjustSeekBar.setProgress(progress);
            this.adjustSeekBar.setMax(maxProgress);
            // Convert the marker views' on-screen bounds to bitmap coordinates.
            if (this.shapeType == BodyWarpLoader.BodyPart.WAIST || this.shapeType == BodyWarpLoader.BodyPart.HIPS) {
                // The visible size is the view size times its scale, and the offsets move x and y
                // to the corner of the box scaled about its centre. For example, a 200x100 view at
                // (100, 300) with scale 1.5 becomes 300x150 at (50, 275).
                float width = (float) this.waistView.getWidth();
                width *= this.waistView.getScaleX();
                float height = (float) this.waistView.getHeight();
                height *= this.waistView.getScaleY();
                float x = (float) this.waistView.getX();
                x = x + ((((float) this.waistView.getWidth()) - width) / 2.0f);
                float y = (float) this.waistView.getY();
                y = y + ((((float) this.waistView.getHeight()) - height) / 2.0f);
                float f = y;
                float f2 = x;
                // One factor, bitmap height over container height, scales both axes; this matches
                // because adjustBitmapSize keeps the container at the bitmap's aspect ratio. A
                // 2000-row bitmap in a 1000-pixel container turns the example into 600x300 at
                // (100, 550).
                float height2= (float) this.originalBitmap.getHeight();
                float height3= (float) this.containerView.getHeight();
                height2 = height2 / height3;

                // touchCount and pivotIndex receive the width and height, and lastWidthValue and
                // lastHeightValue receive the left and top. onCreateLoader passes them in the order
                // lastWidthValue, lastHeightValue, touchCount, pivotIndex.
                this.waistView.touchCount = (int) (width * height2);
                this.waistView.pivotIndex = (int) (height * height2);
                this.waistView.lastWidthValue = (int) (f2 * height2);
                this.waistView.lastHeightValue = (int) (f * height2);
            } else if (this.shapeType == BodyWarpLoader.BodyPart.BREAST) {

                // Each oval is converted the same way as the waist marker, using its own bounds
                // and the same height ratio; the offset for its top edge is folded into
                // lastHeightValue.
                float width = (float) this.ovalView1.getWidth();
                width *= this.ovalView1.getScaleX();
                float height1 = (float) this.ovalView1.getHeight();
                height1 *= this.ovalView1.getScaleY();
                float x = (float) this.ovalView1.getX();
                x += (((float) this.ovalView1.getWidth()) - width) / 2.0f;
                float y = (float) this.ovalView1.getY();
                float ratio= (float) this.originalBitmap.getHeight();
                float V = (float) this.containerView.getHeight();
                ratio = ratio / V;

                this.ovalView1.touchCount = (int) (width * ratio);
                this.ovalView1.pivotIndex = (int) (height1 * ratio);
                this.ovalView1.lastWidthValue = (int) (x * ratio);
                this.ovalView1.lastHeightValue = (int) ((y + ((((float) this.ovalView1.getHeight()) - height1) / 2.0f)) * ratio);

                float width2 = (float) this.ovalView2.getWidth();
                width2 *= this.ovalView2.getScaleX();
                float height2 = (float) this.ovalView2.getHeight();
                height2 *= this.ovalView2.getScaleY();
                float height3= (float) this.ovalView2.getX();
                height3 = height3 + ((((float) this.ovalView2.getWidth()) - width2) / 2.0f);
                float x1= (float) this.ovalView2.getY();
                float height4= (float) this.originalBitmap.getHeight();
                float height5= (float) this.containerView.getHeight();

                // height4 / height5 is the same bitmap-to-container ratio, recomputed in each
                // expression.
                this.ovalView2.touchCount = (int) (width2 * (height4 / height5));
                this.ovalView2.pivotIndex = (int) (height2 * (height4 / height5));
                this.ovalView2.lastWidthValue = (int) (height3 * (height4 / height5));
                this.ovalView2.lastHeightValue = (int) ((x1 + ((((float) this.ovalView2.getHeight()) - height2) / 2.0f)) * (height4 / height5));
            }
        } else if (i == R.id.iv_save) {
                    // Save picks the bitmap the same way as done and writes it as a full-quality
                    // JPEG to a file from BodyWarpEditor, without finishing the activity.
                    Bitmap bitmap = this.originalBitmap;
                    if (!(this.resultBitmap == null || this.resultBitmap.isRecycled())) {
                        bitmap = this.resultBitmap;
                    }
                    String saveBitmap = null;
                    try {
                        File file = this.fileManager.createImageFile(null, "", ".jpg");
                        // try-with-resources closes the stream even if compress throws. Any
                        // failure is only printed, which leaves saveBitmap null, so nothing is
                        // logged.
                        try (FileOutputStream stream = new FileOutputStream(file)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            stream.flush();
                        }
                        saveBitmap = file.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The file path is only logged; it is not returned or shown to the user.
                    if (saveBitmap != null) {
                        Log.e("TAG", "onClick:>> " + saveBitmap);
                    }
                }

            }
        }
