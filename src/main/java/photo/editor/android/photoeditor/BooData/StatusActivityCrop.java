/*
 * Crops or blurs one image given by file path, saves it at screen size, and returns its path to
 * the caller. onCreate reads the "mUrl" Uri, decodes it into originalBitmap and builds saveInfo
 * from the screen size and a timestamped name. Two mode buttons call setCropMode to switch between
 * a crop view and a blurred full-image preview, whose radius comes from the seek bar. The done
 * button renders whichever view is active into a bitmap, scales it to the screen size and passes
 * it to saveImage. saveImage writes the file under MediaUtils.cropDir and always ends through
 * finishWithResult, which sends "cropUrl" with result -1, or 0 when nothing was saved.
 */
package photo.editor.android.photoeditor.BooData;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.naver.android.helloyako.imagecrop.view.ImageCropView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import app.ads.AdManager;
import app.ads.BaseActivity;
import app.effects.MagicItemInfo;
import app.effects.MediaUtils;
import app.effects.BlurImage;

import photo.editor.android.photoeditor.MyApplication;
import photo.editor.android.photoeditor.R;

public class StatusActivityCrop extends BaseActivity {
    public ImageCropView cropView;
    public ImageView doneButton;
    public TextView titleText;
    public TextView blurLabel;
    public CardView imageViewsCard;
    public CardView cropCard;
    public LinearLayout blurLayout;
    public FrameLayout mainFrame;
    public ImageView cropPreview2;
    public ImageView cropPreview1;
    public SeekBar blurSeekBar;
    public ProgressBar loadingBar;
    public MagicItemInfo saveInfo;
    public Bitmap originalBitmap;
    public Bitmap croppedBitmap;
    public ImageView fullImgButton;
    public ImageView cropsButton;
    public Uri sourceUri;
    public String sourcePath;
    public MyApplication app;
    /**
     * Starts as true, so the screen opens in crop mode.
     */
    public boolean cropMode = true;
    public ImageView backButton;

    /**
     * A cancelled call gives RESULT_CANCELED (0) with no extra; any other call gives RESULT_OK
     * (-1) with the path under "cropUrl", the key MagicStatusSelectPhotosActivity reads for
     * request code 300.
     */
    public void finishWithResult(String resultPath, boolean cancelled) {
        int responseCode;
        Intent returnIntent = new Intent();
        if (cancelled) {
            responseCode = 0;
        } else {
            responseCode = -1;
            returnIntent.putExtra("cropUrl", resultPath);
        }
        setResult(responseCode, returnIntent);
        finish();
    }

    public void onBackPressed() {
        super.onBackPressed();
        // Reports a cancel with no path; the toolbar back button also comes here.
        finishWithResult(null, true);
    }

    @SuppressLint({"NewApi"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.magic_activity_crop);

        LinearLayout l_banner = findViewById(R.id.llBanner);
        AdManager.loadAdmobAdaptiveBanner(StatusActivityCrop.this,l_banner);
        titleText = this.findViewById(R.id.txtCatName);
        blurLabel = this.findViewById(R.id.txtBlur);
        blurLayout = this.findViewById(R.id.llBlur);
        cropsButton = this.findViewById(R.id.txtCrops);
        fullImgButton = this.findViewById(R.id.txtFullImg);
        cropCard = findViewById(R.id.card);
        MediaUtils.applyMainFont(this, titleText);
        MediaUtils.applySubFont(this, blurLabel);
        backButton = this.findViewById(R.id.imgExitBack);
        cropView = (ImageCropView) findViewById(R.id.btncropview);
        doneButton = (ImageView) this.findViewById(R.id.btnDone);
        MediaUtils.startScaleAnimation(this, doneButton);
        loadingBar = (ProgressBar) this.findViewById(R.id.imageLoaders);
        cropPreview2 = (ImageView) this.findViewById(R.id.imgCrop2);
        cropPreview1 = (ImageView) this.findViewById(R.id.imgCrop1);
        mainFrame = (FrameLayout) this.findViewById(R.id.frameMain1);
        imageViewsCard = (CardView) findViewById(R.id.relativeImgViews);
        blurSeekBar = (SeekBar) this.findViewById(R.id.seekBlur1);
        app = MyApplication.instance;
        // The Uri's string is used as a plain file path for both decodeFile and the crop view.
        sourceUri = (Uri) this.getIntent().getParcelableExtra("mUrl");
        int result = app.screenHeight;

        Calendar cal = Calendar.getInstance();
        // The time in milliseconds makes the file name differ on each open.
        long url = cal.getTimeInMillis();
        String file = "image" + url + ".png";
        Log.e("file", "file name" + file);
        saveInfo = new MagicItemInfo(result, file, app.screenWidth);
        sourcePath = sourceUri.toString();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Default options decode at full size; decodeFile returns null if the file can't be read.
        originalBitmap = BitmapFactory.decodeFile(sourcePath, options);
        setCropMode(cropMode);
        cropsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(StatusActivityCrop.this, R.anim.anim_bounce));
                blurLayout.setVisibility(View.GONE);
                cropMode = true;
                setCropMode(true);
            }
        });
        fullImgButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(StatusActivityCrop.this, R.anim.anim_bounce));
                blurLayout.setVisibility(View.VISIBLE);
                cropMode = false;
                setCropMode(false);
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(StatusActivityCrop.this, R.anim.anim_bounce));
                // A view set to GONE can't be clicked, so the save can't start twice.
                doneButton.setVisibility(View.GONE);
                loadingBar.setVisibility(View.VISIBLE);
                Bitmap unscaledBitmap;
                if (cropMode) {
                    unscaledBitmap = cropView.getCroppedImage();
                } else {
                    // Render the blurred frame into a bitmap
                    View frameView = mainFrame;
                    // Measures the frame again at its current size with EXACTLY and lays it out,
                    // so getWidth and getHeight are set before drawing; the translate by the
                    // scroll offset puts the visible content at the bitmap origin.
                    frameView.measure(View.MeasureSpec.makeMeasureSpec(frameView.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(frameView.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
                    frameView.layout(frameView.getLeft(), frameView.getTop(), frameView.getLeft() + frameView.getMeasuredWidth(), frameView.getTop() + frameView.getMeasuredHeight());
                    unscaledBitmap = Bitmap.createBitmap(frameView.getWidth(), frameView.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas measuredCanvas = new Canvas(unscaledBitmap);
                    measuredCanvas.translate((float) (-frameView.getScrollX()), (float) (-frameView.getScrollY()));
                    frameView.draw(measuredCanvas);
                }
                // Scales to the screen size without keeping the aspect ratio; for example, a
                // 1000x1000 crop on a 1080x2340 screen becomes 1080x2340.
                croppedBitmap = Bitmap.createScaledBitmap(unscaledBitmap, app.screenWidth, app.screenHeight, true);
                saveImage(saveInfo.title, croppedBitmap);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // setMin exists only from API 26; on older devices the minimum stays 0, which is why
        // onStopTrackingTouch turns 0 into 1.
        if (Build.VERSION.SDK_INT >= 26) {
            blurSeekBar.setMin(1);
        }
        // The range is 1 to 25 (0 to 25 below API 26), starting at 10.
        blurSeekBar.setMax(25);
        blurSeekBar.setProgress(10);
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The blur runs only when the thumb is released, not on every progress change.
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                new StringBuilder().append("Progress: ").append(progress);
                if (progress == 0) {
                    progress = 1;
                }
                BlurImage target = new BlurImage(getApplicationContext());
                target.sourceBitmap = originalBitmap;
                // The radius is the progress capped at blurStrength; for example, progress 10
                // gives 10 when blurStrength is larger, and blurStrength itself when it is
                // smaller.
                target.radius = ((float) progress < target.blurStrength && progress > 0) ? (float) progress : target.blurStrength;
                target.async = true;
                target.applyTo(cropPreview1);
            }
        });
    }

    /**
     * An older file with the same name is deleted first, then the bitmap is written as JPEG at
     * quality 100, recorded through insertVideoData and scanned. If the stream fails, filenew
     * stays null and finishWithResult reports a cancel.
     */
    private void saveImage(final String name, final Bitmap bmp) {
        FileOutputStream outputStream = null;
        File file = MediaUtils.cropDir;
        File dir = new File(file.getAbsolutePath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File fileName = new File(dir, name);
        String filenew = null;
        try {
            if (fileName.exists()) {
                fileName.delete();
            }
            Log.e("spiderSaveFileNAme", name + " == " + fileName.getAbsolutePath());
            outputStream = new FileOutputStream(fileName);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
            filenew = fileName.getAbsolutePath();
            Log.e("spiderSaveFileNAme", "Image : " + filenew);
            MediaUtils.insertVideoData(StatusActivityCrop.this, filenew);
            MediaScannerConnection.scanFile(this, new String[]{filenew}, null, (path, uri) -> { });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
    }
        finishWithResult(filenew, filenew == null);
    }
    /**
     * Both buttons are reset to their selectors on each call. Crop mode reloads the image path and
     * the aspect ratio from saveInfo each time.
     */
    public void setCropMode(boolean cropMode) {
        fullImgButton.setBackgroundResource(R.drawable.selector_cat2);
        cropsButton.setBackgroundResource(R.drawable.selector_cat1);
        if (cropMode) {
            cropsButton.setBackgroundResource(R.drawable.selector_cat1);
            cropView.setVisibility(View.VISIBLE);
            cropCard.setVisibility(View.VISIBLE);
            imageViewsCard.setVisibility(View.GONE);
            cropView.setImageFilePath(sourcePath);
            cropView.setAspectRatio(saveInfo.position, saveInfo.id);
            return;
        }
        // Blur mode shows the blurred copy in cropPreview1 and the unblurred source in
        // cropPreview2.
        cropCard.setVisibility(View.GONE);
        fullImgButton.setBackgroundResource(R.drawable.selector_cat2);
        cropView.setVisibility(View.GONE);
        imageViewsCard.setVisibility(View.VISIBLE);
        // setProgress alone doesn't blur, because the listener acts only on touch release; the
        // first preview uses a fixed radius of 5, capped at blurStrength.
        blurSeekBar.setProgress(10);
        BlurImage target = new BlurImage(getApplicationContext());
        target.sourceBitmap = originalBitmap;
        target.radius = 5.0f < target.blurStrength ? 5.0f : target.blurStrength;
        target.async = true;
        target.applyTo(cropPreview1);
        cropPreview2.setImageURI(this.sourceUri);
    }
}
