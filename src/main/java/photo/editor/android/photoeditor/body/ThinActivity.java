package photo.editor.android.photoeditor.body;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import app.ads.AdManager;
import app.ads.BaseActivity;
import app.bodyshape.BodyImageUtils;

import photo.editor.android.photoeditor.R;

/**
 * "Slim": the side-to-side mirror of HeightActivity. The user places two vertical lines over the
 * picture, then the seek bar narrows the band between them; the parts left and right of the band
 * are kept as they are. Done saves the result as the working image and returns RESULT_OK.
 */
public class ThinActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    // The band can lose at most this share (in percent) of its width.
    public static final int MAX_NARROW_PERCENT = 50;

    public LinearLayout adLayout;
    public ImageView mainImage, leftLine, rightLine;
    public FrameLayout dividerLayout;
    public LottieAnimationView loadingAnimation;
    public SeekBar adjustSeek;
    public TextView adjustText;
    public Bitmap sourceBitmap, resultBitmap;
    // Band edges in bitmap columns, set when Adjust is pressed.
    public int bandLeft, bandRight;
    // Distance between the touch point and the dragged line's left margin.
    public int touchOffset;
    public boolean linesPlaced;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thin);

        adLayout = findViewById(R.id.adview);
        AdManager.loadAdmobAdaptiveBanner(this, adLayout);

        sourceBitmap = new BodyImageUtils(getApplicationContext()).decodeFile(BodyImageUtils.savedImagePath);

        loadingAnimation = findViewById(R.id.lottieAnimationView);
        mainImage = findViewById(R.id.iv_mainimg);
        dividerLayout = findViewById(R.id.lay_divider);
        leftLine = findViewById(R.id.line_Left);
        rightLine = findViewById(R.id.line_Right);
        adjustSeek = findViewById(R.id.adjust_seek);
        adjustText = findViewById(R.id.txt_adjust);

        mainImage.setImageBitmap(sourceBitmap);
        adjustSeek.setMax(MAX_NARROW_PERCENT);
        adjustSeek.setOnSeekBarChangeListener(this);
        adjustSeek.setVisibility(View.GONE);
        adjustText.setVisibility(View.VISIBLE);
        adjustText.setOnClickListener(this);
        leftLine.setOnTouchListener(this);
        rightLine.setOnTouchListener(this);
        findViewById(R.id.lay_compare).setOnTouchListener(this);
        loadingAnimation.setVisibility(View.GONE);

        // The lines start at a third and two thirds of the shown picture, once it is laid out.
        dividerLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (!linesPlaced && right - left > 0) {
                    linesPlaced = true;
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            placeLines();
                        }
                    });
                }
            }
        });

        findViewById(R.id.iv_done).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        TextView txt_title = findViewById(R.id.txt_title);
        txt_title.setText("Slim");
    }

    // Puts the two lines at a third and two thirds of the picture's shown width.
    public void placeLines() {
        float[] edges = {0, 0, 0, 0};
        if (sourceBitmap != null) {
            edges[2] = sourceBitmap.getWidth();
        }
        mainImage.getImageMatrix().mapPoints(edges);
        float shownLeft = edges[0] + mainImage.getLeft();
        float shownWidth = edges[2] - edges[0];
        if (shownWidth <= 0) {
            shownLeft = 0;
            shownWidth = dividerLayout.getWidth();
        }
        setLineX(leftLine, (int) (shownLeft + shownWidth / 3.0f));
        setLineX(rightLine, (int) (shownLeft + shownWidth * 2.0f / 3.0f));
    }

    public void setLineX(View line, int x) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) line.getLayoutParams();
        layoutParams.leftMargin = x;
        line.setLayoutParams(layoutParams);
    }

    public int getLineX(View line) {
        return ((FrameLayout.LayoutParams) line.getLayoutParams()).leftMargin;
    }

    // Maps a view x (in the divider layout) to a bitmap column through the image's matrix.
    public int toBitmapColumn(int x) {
        Matrix inverse = new Matrix();
        float[] point = {x - mainImage.getLeft() + leftLine.getWidth() / 2.0f, 0};
        if (mainImage.getImageMatrix().invert(inverse)) {
            inverse.mapPoints(point);
        }
        return (int) point[0];
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.iv_done) {
            if (sourceBitmap == null) {
                finish();
                return;
            }
            loadingAnimation.setVisibility(View.VISIBLE);
            Bitmap bitmap = resultBitmap != null ? resultBitmap : sourceBitmap;
            new BodyImageUtils(getApplicationContext()).saveProfileImage(getApplicationContext(), bitmap);
            loadingAnimation.setVisibility(View.GONE);
            setResult(RESULT_OK);
            finish();
        } else if (id == R.id.txt_adjust) {
            if (sourceBitmap == null) {
                return;
            }
            dividerLayout.setVisibility(View.GONE);
            adjustText.setVisibility(View.GONE);
            adjustSeek.setVisibility(View.VISIBLE);
            // The band edges are clamped into the picture, each side keeping at least one column.
            int width = sourceBitmap.getWidth();
            int x1 = toBitmapColumn(Math.min(getLineX(leftLine), getLineX(rightLine)));
            int x2 = toBitmapColumn(Math.max(getLineX(leftLine), getLineX(rightLine)));
            bandLeft = Math.max(1, Math.min(x1, width - 3));
            bandRight = Math.max(bandLeft + 2, Math.min(x2, width - 1));
            adjustSeek.setProgress(MAX_NARROW_PERCENT / 2);
            applyNarrow(adjustSeek.getProgress());
        }
    }

    /**
     * Draws the left part, the band squeezed by percent of its width, and the right part moved in
     * to close the gap. The result is narrower than the source by the width taken from the band.
     */
    public void applyNarrow(int percent) {
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        int bandWidth = bandRight - bandLeft;
        int cut = Math.min(bandWidth - 1, bandWidth * percent / 100);
        Bitmap output = Bitmap.createBitmap(width - cut, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(sourceBitmap, new Rect(0, 0, bandLeft, height), new Rect(0, 0, bandLeft, height), null);
        canvas.drawBitmap(sourceBitmap, new Rect(bandLeft, 0, bandRight, height), new Rect(bandLeft, 0, bandRight - cut, height), null);
        canvas.drawBitmap(sourceBitmap, new Rect(bandRight, 0, width, height), new Rect(bandRight - cut, 0, width - cut, height), null);
        // The previous result is recycled only after the new one is shown.
        Bitmap previous = resultBitmap;
        resultBitmap = output;
        mainImage.setImageBitmap(output);
        if (previous != null && previous != sourceBitmap) {
            previous.recycle();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (sourceBitmap != null && bandRight > bandLeft) {
            applyNarrow(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        int action = event.getActionMasked();
        if (id == R.id.lay_compare) {
            // Holding compare shows the original picture.
            if (action == MotionEvent.ACTION_DOWN) {
                mainImage.setImageBitmap(sourceBitmap);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mainImage.setImageBitmap(resultBitmap != null ? resultBitmap : sourceBitmap);
            }
            return true;
        }
        int pointX = (int) event.getRawX();
        if (action == MotionEvent.ACTION_DOWN) {
            touchOffset = pointX - getLineX(v);
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Each line stays inside the divider layout and on its own side of the other line.
            int newLeft = pointX - touchOffset;
            int max = dividerLayout.getWidth() - v.getWidth();
            if (id == R.id.line_Left) {
                max = Math.min(max, getLineX(rightLine) - v.getWidth());
            }
            int min = id == R.id.line_Right ? getLineX(leftLine) + v.getWidth() : 0;
            if (newLeft >= min && newLeft <= max) {
                setLineX(v, newLeft);
            }
        }
        return true;
    }
}
