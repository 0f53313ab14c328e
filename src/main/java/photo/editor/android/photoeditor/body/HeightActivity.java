/*
 * Lets the user stretch a horizontal band of the decoded image so a body looks taller. onCreate
 * decodes the saved image and places two draggable lines. onTouch moves the lines and records
 * their margins in the static fields lineTopY, lineBottomY and minLineY, which also limit how far
 * each line can travel relative to the other. The adjust click cuts the image at those rows into
 * three ImageViews and reveals the seek bar, whose changes redraw only the middle part at a
 * greater height. Holding the compare layout shows the untouched image, and the done click saves a
 * capture of captureLayout through SaveImageTask before finishing with RESULT_OK.
 */
package photo.editor.android.photoeditor.body;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;

import app.ads.AdManager;
import app.ads.BaseActivity;
import app.bodyshape.BodyImageUtils;
import lib.app.common.core.bodyshape.ImageBackgroundItem;

import photo.editor.android.photoeditor.MainActivity;
import photo.editor.android.photoeditor.R;

public class HeightActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener {


    /**
     * These fields are static, so their values outlive the instance; onCreate overwrites all three
     * from the image height before any touch or click reads them. They are compared directly with
     * the lines' top margins and also used as bitmap rows, so the two coordinate spaces are
     * treated as one.
     */
    public static int lineTopY = 0;
    public static int lineBottomY = 180;
    public static int minLineY = 150;
    public LinearLayout editorLayout,adLayout;
    public ImageView firstImage, topImage, bottomImage, centerImage, topLine, bottomLine;
    public LottieAnimationView loadingAnimation;
    public RelativeLayout captureLayout;
    public FrameLayout dividerLayout;
    public SeekBar adjustSeek;
    public TextView adjustText;
    /**
     * sourceBitmap is the full decoded image. workBitmap starts as the same bitmap and becomes the
     * middle band once adjust is clicked; that band is what onProgressChanged scales.
     */
    public Bitmap sourceBitmap, workBitmap;
    // Distance between the touch point and the dragged line's top margin.
    public int touchOffset;
    /**
     * Source rectangle covering the whole of workBitmap, set by the adjust click. Until then it is
     * null, which Canvas.drawBitmap reads as the full bitmap.
     */
    public Rect reSize;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_done) {
            loadingAnimation.setVisibility(View.VISIBLE);
            captureLayout.setDrawingCacheEnabled(true);
            // The drawing cache is switched on before the task starts, so getDrawingCache in the
            // task's onPreExecute returns a capture. onPostExecute switches it off again.
            new SaveImageTask().execute(new String[0]);
        }if (id == R.id.iv_close) {
            finish();
        }else if (id == R.id.txt_adjust) {
            // Switches the screen from placing lines to stretching: the divider lines and the
            // whole-image view are hidden, so only the three split parts show.
            dividerLayout.setVisibility(View.GONE);
            adjustSeek.setVisibility(View.VISIBLE);
            adjustText.setVisibility(View.GONE);
            firstImage.setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.iv_2)).setVisibility(View.GONE);
            try {

                // Both cut positions are clamped into the image because createBitmap rejects a zero
                // height: each of the three parts keeps at least one row.
                int y = Math.max(1, Math.min(lineTopY, sourceBitmap.getHeight() - 2));
                // Worked example: with an 800-row image and the default lines at 600 and 650, y is
                // 600 and y2 is 650, giving parts of 600, 50 and 150 rows. A lineTopY of 0 becomes
                // row 1, and a lineBottomY of 900 becomes row 799.
                int y2 = Math.max(y + 1, Math.min(lineBottomY, sourceBitmap.getHeight() - 1));
                // Split the image into the parts above, between and below the two lines.
                Bitmap sourcePart1 = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), y);
                try {
                    workBitmap = Bitmap.createBitmap(sourceBitmap, 0, y, sourceBitmap.getWidth(), y2 - y);
                    reSize = new Rect(0, 0, workBitmap.getWidth(), workBitmap.getHeight());
                    Bitmap sourcePart3 = Bitmap.createBitmap(sourceBitmap, 0, y2, sourceBitmap.getWidth(), sourceBitmap.getHeight() - y2);
                    topImage.setImageBitmap(sourcePart1);
                    centerImage.setImageBitmap(workBitmap);
                    bottomImage.setImageBitmap(sourcePart3);
                    // Setting the progress to 125 calls onProgressChanged when the value differs
                    // from the current one, so the middle part is shown stretched by 125 / 2 = 62
                    // rows straight away.
                    adjustSeek.setProgress(125);
                } catch (IllegalArgumentException e) {
                    // An IllegalArgumentException from the middle or bottom cut is only printed,
                    // and the views stay as they were. A failure on the top cut reaches the outer
                    // catch and shows the toast.
                    e.printStackTrace();
                }
            } catch (Exception e1) {
                Toast.makeText(getApplicationContext(), "Please Set Point Properly!", Toast.LENGTH_SHORT).show();
            }

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_height);

        adLayout = findViewById(R.id.adview);
        AdManager.loadAdmobAdaptiveBanner(this,adLayout);


        // The decoded image is also kept in MainActivity.selectedBitmap, which SaveImageTask saves
        // when no drawing cache is available.
        MainActivity.selectedBitmap = new BodyImageUtils(getApplicationContext()).decodeFile(BodyImageUtils.savedImagePath);
        sourceBitmap = MainActivity.selectedBitmap;
        workBitmap = sourceBitmap;
        // ImageBackgroundItem.background is shown in firstImage for comparing, and onTouch reads
        // its height as the lowest margin the bottom line may reach.
        ImageBackgroundItem.background = sourceBitmap;

        loadingAnimation = findViewById(R.id.lottieAnimationView);
        topImage = findViewById(R.id.iv_Top);
        bottomImage = findViewById(R.id.iv_Bottom);
        topLine = findViewById(R.id.line_Top);
        bottomLine = findViewById(R.id.line_Bottom);
        firstImage = findViewById(R.id.iv_1);
        centerImage = findViewById(R.id.iv_Center);
        adjustText = findViewById(R.id.txt_adjust);
        captureLayout = findViewById(R.id.lay_capture);
        dividerLayout = findViewById(R.id.lay_divider);
        editorLayout = findViewById(R.id.lay_Editor);
        firstImage.setImageBitmap(ImageBackgroundItem.background);
        adjustSeek = findViewById(R.id.adjust_seek);
        adjustSeek.setOnSeekBarChangeListener(this);
        adjustSeek.setVisibility(View.GONE);
        adjustText.setVisibility(View.VISIBLE);
        topLine.setOnTouchListener(this);
        bottomLine.setOnTouchListener(this);
        // The top line starts a quarter of the image height above the bottom edge: for an 800-row
        // image, 800 - 200 = 600, and the bottom line sits 50 rows lower at 650.
        int topLineMargin = sourceBitmap.getHeight() - sourceBitmap.getHeight() / 4;
        int halfHeight = sourceBitmap.getHeight() / 2;
        int bottomLineLimit = halfHeight + sourceBitmap.getHeight();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) topLine.getLayoutParams();
        layoutParams.topMargin = topLineMargin;
        topLine.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) bottomLine.getLayoutParams();
        // The cut rows start where the two lines are drawn, so Adjust without dragging cuts there.
        // The top line can go down to lineBottomY.
        lineTopY = topLineMargin;
        lineBottomY = topLineMargin + 50;
        layoutParams2.topMargin = topLineMargin + 50;
        bottomLine.setLayoutParams(layoutParams2);
        // The bottom line only moves while its margin stays greater than minLineY, which starts at
        // the top line's margin.
        minLineY = topLineMargin;
        adjustText.setOnClickListener(this);
        // The compare layout shares onTouch, which shows the original image for as long as the
        // layout is pressed.
        findViewById(R.id.lay_compare).setOnTouchListener(this);
        ImageView imageView = findViewById(R.id.iv_done);

        TextView txt_title = findViewById(R.id.txt_title);

        findViewById(R.id.iv_close).setOnClickListener(this);
        loadingAnimation.setVisibility(View.GONE);
        imageView.setOnClickListener(this);
        txt_title.setText("Height");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Stretch the middle part vertically by half of the progress.
        float x = workBitmap.getWidth();
        // progress / 2 is integer division: a 50-row band at progress 125 becomes 50 + 62 = 112
        // rows high, and the width stays the same.
        float y = workBitmap.getHeight() + progress / 2;
        RectF reRect = new RectF(0, 0, x, y);
        // A new bitmap is allocated on every change, and the band is scaled from reSize into
        // reRect, so only its height grows.
        Bitmap output = Bitmap.createBitmap((int) reRect.right, (int) reRect.bottom, Bitmap.Config.ARGB_8888);
        new Canvas(output).drawBitmap(workBitmap, reSize, reRect, null);
        centerImage.setImageBitmap(output);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event is consumed by returning true, so a line keeps receiving MOVE and UP after
        // its DOWN. Events from views other than the two lines and the compare layout change
        // nothing.
        int id = v.getId();
        if (id != R.id.lay_compare) {
            // Raw screen Y is used so that moving the line does not shift the coordinates;
            // touchOffset absorbs the difference between screen Y and the margin.
            int pointY = (int) event.getRawY();
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            if (id != R.id.line_Top) {
                if (id != R.id.line_Bottom) {
                    return true;
                }
                if (action == MotionEvent.ACTION_DOWN) {
                    v.setBackgroundResource(R.drawable.divider1);
                    // The offset is recorded on DOWN so that MOVE keeps the finger's distance to
                    // the line: touching 300 rows below a margin of 600 gives an offset of 300,
                    // and a later raw Y of 950 then puts the margin at 650.
                    this.touchOffset = pointY - ((FrameLayout.LayoutParams) v.getLayoutParams()).topMargin;

                } else if (action == MotionEvent.ACTION_UP) {
                    v.setBackgroundResource(R.drawable.divider1);
                } else if (action == MotionEvent.ACTION_MOVE) {

                    int newTop = pointY - this.touchOffset;
                    // The bottom line's margin must stay above minLineY, which is the top margin
                    // minus 20 after a top drag, and below the background's height.
                    if (newTop > minLineY && newTop < ImageBackgroundItem.background.getHeight()) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                        lineBottomY = newTop;
                        layoutParams.topMargin = newTop;
                        // lineBottomY ends up 20 rows below the new margin; it serves both as the
                        // lower cut row and as the top line's limit.
                        lineBottomY = newTop + 20;
                        v.setLayoutParams(layoutParams);
                    }

                }

            } else if (action == MotionEvent.ACTION_DOWN) {
                v.setBackgroundResource(R.drawable.divider1);
                this.touchOffset = pointY - ((FrameLayout.LayoutParams) v.getLayoutParams()).topMargin;

            } else if (action == MotionEvent.ACTION_UP) {
                v.setBackgroundResource(R.drawable.divider1);
            } else if (action == MotionEvent.ACTION_MOVE) {

                int newTop = pointY - this.touchOffset;

                // The top line's margin must stay greater than 0 and less than lineBottomY.
                if (newTop < lineBottomY - 0 && newTop > 0) {
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) v.getLayoutParams();
                    lineTopY = newTop;
                    layoutParams2.topMargin = newTop;
                    // minLineY trails the top margin by 20, so the bottom line can rise to within
                    // 20 rows above the top line.
                    minLineY = newTop - 20;
                    v.setLayoutParams(layoutParams2);
                }

            }


        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Holding the compare layout hides the editor and shows firstImage with the untouched
            // background; releasing or cancelling brings the editor back.
            firstImage.setVisibility(View.VISIBLE);
            editorLayout.setVisibility(View.GONE);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            editorLayout.setVisibility(View.VISIBLE);
            firstImage.setVisibility(View.INVISIBLE);
        }
        return true;

    }

    /**
     * Saves the capture of captureLayout off the main thread, or MainActivity.selectedBitmap when
     * the cache is null.
     */
    public class SaveImageTask extends AsyncTask {
        /**
         * Written on the main thread in onPreExecute and read in doInBackground. It holds an
         * immutable copy, so disabling the cache in onPostExecute leaves it intact.
         */
        private Bitmap capture;
        @Override
        public Object doInBackground(Object[] params) {


            Bitmap bitmap = capture;
            BodyImageUtils bodyImageUtils = new BodyImageUtils(getApplicationContext());
            if (bitmap != null) {
                bodyImageUtils.saveProfileImage(getApplicationContext(), bitmap);
            } else {

                bodyImageUtils.saveProfileImage(getApplicationContext(), MainActivity.selectedBitmap);
            }
            return "Executed";
        }

        @Override
        public void onPostExecute(Object o) {


            captureLayout.setDrawingCacheEnabled(false);
            // The cache is released once the file is written, and finishing is delayed by 1500 ms,
            // so the loading animation stays visible during that time.
            new Handler().postDelayed(new DelayedFinishTask(this), 1500);


        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Bitmap cache = captureLayout.getDrawingCache();
            // The copy is made before the background work starts, so the saved image does not
            // depend on the cache after it is disabled.
            capture = cache != null ? cache.copy(cache.getConfig(), false) : null;
        }

        public class DelayedFinishTask implements Runnable {

            public DelayedFinishTask(SaveImageTask task) {
            }

            @Override
            public void run() {


                // Runs on the thread that created the Handler in onPostExecute, so views can be
                // updated here before the result is set and the activity closes.
                loadingAnimation.setVisibility(View.GONE);
                setResult(RESULT_OK);
                finish();
            }
        }
    }

}
