/*
 * Hosts a mesh-warp editor (ViewWarp) over the image decoded from BodyImageUtils.savedImagePath,
 * with four mode buttons, a reset, a hold-to-compare area and two ways out. Done snapshots the
 * warp view through its drawing cache, writes it with saveProfileImage in ExportTask and returns
 * RESULT_OK to the caller. Save draws a snapshot of the logo layout into the bottom-right corner
 * of a warp snapshot. It then writes a PNG into a DCIM folder on a plain thread while a SaveDialog
 * is showing. The mode buttons call setSelectedTool to recolour the icons and pass a mode number
 * to warpView.setMode.
 */
package photo.editor.android.photoeditor.body;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.io.FileOutputStream;

import app.ads.AdManager;
import app.ads.BaseActivity;
import app.bodyshape.BodyImageUtils;
import lib.app.editor.common.body.SaveDialog;

import photo.editor.android.photoeditor.R;

public class FreeMoveActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {

    public ImageView mainImage, moveIcon, zoomInIcon, zoomOutIcon, eraseIcon;
    public RelativeLayout mainLayout;
    public LinearLayout logoLayout, compareLayout, adLayout;
    public ViewWarp warpView;
    public String savedPath;
    public LottieAnimationView loadingAnimation;
    /**
     * Parallel arrays filled in onCreate in the same order (zoom out, move, zoom in, erase), so
     * index i in both belongs to one tool.
     */
    public ImageView[] toolIcons = new ImageView[4];
    public TextView[] toolLabels = new TextView[4];

    /**
     * Matches on the icon's view id, not the clickable layout's id. For example,
     * setSelectedTool(R.id.iv_zoomin) tints index 2 black and indexes 0, 1 and 3 accent. An id
     * that matches nothing leaves every tool accent-coloured.
     */
    public void setSelectedTool(int resource_id) {

        Log.e("TAG", "setSelected:>> "+resource_id );
        for (int i = 0; i < this.toolIcons.length; i++) {
            if ((this.toolIcons[i].getId()) == (resource_id)) {
                this.toolIcons[i].setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black), PorterDuff.Mode.SRC_IN);
                this.toolLabels[i].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
            } else {
                this.toolIcons[i].setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                this.toolLabels[i].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
            }
        }
    }

    @Override
    public void onClick(View v) {
        Bitmap savedWarpBmp;

        switch (v.getId()) {
            case R.id.iv_back:
                // Leaving without setResult gives the caller RESULT_CANCELED, so BodyShapeActivity
                // keeps its current image. iv_close does the same through finish.
                onBackPressed();
                return;

            case R.id.iv_close:
                finish();
                return;
            case R.id.iv_done:
                loadingAnimation.setVisibility(View.VISIBLE);
                // The cache is enabled here on the UI thread and then read and disabled inside
                // ExportTask.onPreExecute.
                this.warpView.setDrawingCacheEnabled(true);
                new ExportTask().execute(new String[0]);
                return;


            case R.id.iv_save:
                this.warpView.setDrawingCacheEnabled(true);
                // Bitmap.createBitmap(Bitmap) keeps the pixels after the cache is disabled on the
                // next line.
                savedWarpBmp = Bitmap.createBitmap(this.warpView.getDrawingCache());
                this.warpView.setDrawingCacheEnabled(false);

                logoLayout.setVisibility(View.INVISIBLE);

                this.logoLayout.setDrawingCacheEnabled(true);
                final Bitmap logobitmap = Bitmap.createBitmap(this.logoLayout.getDrawingCache());
                this.logoLayout.setDrawingCacheEnabled(false);
                logoLayout.setVisibility(View.INVISIBLE);

                final Bitmap finalBitmap;
                // The output canvas has the warp snapshot's size and config; the logo is drawn on
                // top of it.
                finalBitmap = Bitmap.createBitmap(savedWarpBmp.getWidth(), savedWarpBmp.getHeight(), savedWarpBmp.getConfig());
                int width = 0, height = 0;

                float widthCS = savedWarpBmp.getWidth();
                float heightCS = savedWarpBmp.getHeight();

                width = logobitmap.getWidth();
                height = logobitmap.getHeight();
                float logoRatio = (float) width / (float) height;
                float logoRatio1 = (float) height / (float) width;

                // Shrink the logo so it fits inside the warped image
                final Bitmap logobitmap2;
                // Only one side is fitted. With a 500x800 warp image, a 600x100 logo becomes
                // 500x83. A 100x900 logo instead becomes 88x800 through the height branch. A logo
                // that fits in both directions is used unscaled.
                if (width > widthCS) {
                    logobitmap2 = Bitmap.createScaledBitmap(logobitmap, (int) widthCS,
                            (int) (widthCS * logoRatio1), false);
                } else if (height > heightCS) {
                    logobitmap2 = Bitmap.createScaledBitmap(logobitmap, (int) (heightCS * logoRatio),
                            (int) heightCS, false);
                } else {
                    logobitmap2 = logobitmap;
                }

                // Draw the logo into the bottom-right corner
                Canvas canvaslast = new Canvas(finalBitmap);
                canvaslast.drawBitmap(savedWarpBmp, 0f, 0f, null);
                // Leaves a 10 px margin. For example, a 500x800 image with a 200x50 logo puts the
                // logo at (290, 740).
                float dx = savedWarpBmp.getWidth() - logobitmap2.getWidth() - 10;
                float dy = savedWarpBmp.getHeight() - logobitmap2.getHeight() - 10;
                canvaslast.drawBitmap(logobitmap2, dx, dy, null);

                final SaveDialog saveDialog = new SaveDialog(FreeMoveActivity.this);
                saveDialog.show();
                saveDialog.setCancelable(false);

                // Directory creation, PNG encoding and the media-scan broadcast run off the UI
                // thread. The toasts are posted back with runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Best Body Shape");
                        if (!mediaStorageDir.exists()) {
                            if (!mediaStorageDir.mkdirs()) {
                                runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Can't create directory to save image.", Toast.LENGTH_SHORT).show());
                                savedPath = null;
                                return;
                            }
                        }
                        // The name comes from the current time in milliseconds, so two saves in
                        // the same millisecond would target the same file.
                        String mImageName = new StringBuilder("Photo_").append(System.currentTimeMillis()).append(".png").toString();
                        savedPath = new StringBuilder().append(mediaStorageDir.getPath()).append(File.separator).append(mImageName).toString();
                        File imgFile = new File(savedPath);
                        try {
                            if (!imgFile.exists()) {
                                imgFile.createNewFile();
                            }
                            try (FileOutputStream fos = new FileOutputStream(imgFile)) {
                                finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                fos.flush();
                            }

                            // The MEDIA_SCANNER_SCAN_FILE broadcast asks the media scanner to
                            // index the new file so it appears in galleries.
                            FreeMoveActivity.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(imgFile)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            savedPath = null;
                            runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Can't save image.", Toast.LENGTH_SHORT).show());
                            try {
                                Thread.sleep(1000L);
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                            }
                            saveDialog.dialog.dismiss();

                        }

                    }
                }).start();
                // The toast reports savedPath, which the worker thread assigns before writing the
                // file and clears when the save fails.
                saveDialog.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (savedPath != null) {
                            Toast.makeText(getApplicationContext(), FreeMoveActivity.this.getString(R.string.str_save).toString() + " " + savedPath, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                return;

            case R.id.lay_move:
                setSelectedTool(R.id.iv_move);
                // Mode numbers passed to the warp view: zoom out 0, zoom in 1, move 2, erase 3.
                this.warpView.setMode(2);
                return;

            case R.id.lay_zoomin:
                setSelectedTool(R.id.iv_zoomin);
                this.warpView.setMode(1);
                return;
            case R.id.lay_zoomout:
                setSelectedTool(R.id.iv_outimg);
                this.warpView.setMode(0);
                return;
            case R.id.lay_erase:
                setSelectedTool(R.id.iv_erase);
                this.warpView.setMode(3);
                return;


            case R.id.lay_reset:
                // The mesh reset is only drawn after invalidate triggers a redraw.
                this.warpView.resetMesh();
                this.warpView.invalidate();

                return;

            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freemove);

        adLayout = (LinearLayout) findViewById(R.id.adview);
        AdManager.loadAdmobAdaptiveBanner(this, adLayout);

        mainImage = (ImageView) findViewById(R.id.iv_mainimg);
        mainLayout = (RelativeLayout) findViewById(R.id.lay_main);
        warpView = (ViewWarp) findViewById(R.id.canvas_view);


        // If decoding fails, the layout keeps its XML size and null is passed to both the image
        // and the warp view.
        Bitmap bitmap = new BodyImageUtils(getApplicationContext()).decodeFile(BodyImageUtils.savedImagePath);
        if (bitmap != null) {
            int width = bitmap.getWidth();
            // The main layout is sized to the bitmap's pixel dimensions.
            mainLayout.getLayoutParams().height = bitmap.getHeight();
            mainLayout.getLayoutParams().width = width;
        }
        mainImage.setImageBitmap(bitmap);
        this.warpView.setWarpBitmap(bitmap);

        logoLayout = (LinearLayout) findViewById(R.id.logo_ll);
        compareLayout = (LinearLayout) findViewById(R.id.lay_compare);

        zoomInIcon = (ImageView) findViewById(R.id.iv_zoomin);
        moveIcon = (ImageView) findViewById(R.id.iv_move);
        zoomOutIcon = (ImageView) findViewById(R.id.iv_outimg);
        eraseIcon = (ImageView) findViewById(R.id.iv_erase);
        loadingAnimation = (LottieAnimationView) findViewById(R.id.lottieAnimationView);


        ((LinearLayout) findViewById(R.id.lay_zoomout)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.lay_zoomin)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.lay_erase)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.lay_move)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.lay_reset)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        ((Button) findViewById(R.id.iv_save)).setOnClickListener(this);

        // Starts in move mode, matching the setSelectedTool(R.id.iv_move) call further down.
        warpView.setMode(2);

        compareLayout.setOnTouchListener(this);

        toolIcons[0] = (ImageView) findViewById(R.id.iv_outimg);
        toolIcons[1] = (ImageView) findViewById(R.id.iv_move);
        toolIcons[2] = (ImageView) findViewById(R.id.iv_zoomin);
        toolIcons[3] = (ImageView) findViewById(R.id.iv_erase);

        toolLabels[0] = (TextView) findViewById(R.id.txt_out);
        toolLabels[1] = (TextView) findViewById(R.id.txt_move);
        toolLabels[2] = (TextView) findViewById(R.id.txt_zoomin);
        toolLabels[3] = (TextView) findViewById(R.id.txt_erase);
        setSelectedTool(R.id.iv_move);


        ImageView iv_done = (ImageView) findViewById(R.id.iv_done);
        TextView txt_title = (TextView) findViewById(R.id.txt_appname);
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);

        txt_title.setText("Manual");
        iv_done.setOnClickListener(this);


    }

    @Override
    public void onResume() {
        super.onResume();

    }

    // Holding the compare button shows the original image instead of the warped one
    @Override
    public boolean onTouch(View v, MotionEvent event) {


        // mainImage holds the unwarped decoded bitmap, so swapping visibility shows the
        // before/after comparison.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mainImage.setVisibility(View.VISIBLE);
                warpView.setVisibility(View.GONE);

                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                warpView.setVisibility(View.VISIBLE);
                mainImage.setVisibility(View.INVISIBLE);

                return true;
        }

        // Returning true, including for ACTION_DOWN, claims the gesture so that the later
        // ACTION_UP or ACTION_CANCEL is delivered and the warp view is restored.
        return true;
    }


    /**
     * Relies on the iv_done handler enabling the warp view's drawing cache before execute.
     * onPreExecute runs synchronously on the UI thread inside execute, so the cache is ready when
     * it is read.
     */
    public class ExportTask extends AsyncTask<String, Void, String> {

        private Bitmap saveBitmap;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The cache is copied before being disabled on the next line, because disabling it
            // releases the cached bitmap.
            saveBitmap = Bitmap.createBitmap(warpView.getDrawingCache());
            FreeMoveActivity.this.warpView.setDrawingCacheEnabled(false);

        }

        @Override
        public String doInBackground(String... strings) {
            new BodyImageUtils(getApplicationContext()).saveProfileImage(getApplicationContext(), saveBitmap);
            return "Executed";
        }

        @Override
        public void onPostExecute(String result) {
            loadingAnimation.setVisibility(View.GONE);
            // RESULT_OK makes BodyShapeActivity.onActivityResult (request code 11) reload the
            // image from savedImagePath.
            setResult(RESULT_OK);
            finish();

        }
    }
}
