/*
 * Shows the working photo above a horizontal strip of six body-shaping tools and opens a separate
 * editor activity for the tool that is tapped. onCreate fills the shared static tool list and
 * copies it into the adapter. It registers this activity as the adapter's static listener and
 * writes the starting bitmap out through saveProfileImage. When an editor returns RESULT_OK,
 * onActivityResult decodes BodyImageUtils.savedImagePath into the main image. Saving snapshots the
 * main layout on the UI thread, writes it on a background thread, then opens ShareActivity with
 * the saved path and closes this screen.
 */
package photo.editor.android.photoeditor.body;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;

import app.ads.AdManager;
import app.ads.BaseActivity;
import app.bodyshape.ApplyBodyRunnable;
import app.bodyshape.BodyImageUtils;
import app.bodyshape.BodyToolAdapter;
import app.bodyshape.BodyToolModel;
import app.bodyshape.ToolSelectionListener;

import photo.editor.android.photoeditor.MainActivity;
import photo.editor.android.photoeditor.R;

public class BodyShapeActivity extends BaseActivity implements ToolSelectionListener, View.OnClickListener {

    public LottieAnimationView loadingAnimation;
    public LinearLayout adLayout;
    public ImageView mainImage;
    public RelativeLayout mainLayout;
    public RecyclerView toolRecycler;
    public BodyToolAdapter toolAdapter;
    public Bundle shapeBundle;
    public Intent shapeIntent;

    @Override
    public void onToolSelected(int toolPosition) {
        // The position is the index in toolModels built in onCreate: 0 Manual, 1 Breast, 2 Hip, 3
        // Waist, 4 Height, 5 Slim. Reordering that list changes which editor each entry opens.
        switch (toolPosition) {
            // Request code 11 (0xb) identifies the manual warp editor; onActivityResult treats it
            // the same as the other editors.
            case 0:
                startActivityForResult(new Intent(getApplicationContext(), FreeMoveActivity.class), 11);
                return;
            case 1:
                // The three ShapeEditActivity cases differ only in the "From" extra ("BREAST",
                // "HIP", "WEIST") and the request code (12, 13, 14). Any new case needs a code
                // that onActivityResult also lists.
                shapeBundle = new Bundle();
                shapeBundle.putString("From", "BREAST");
                shapeIntent = new Intent(getApplicationContext(), ShapeEditActivity.class);
                shapeIntent.putExtras(shapeBundle);
                startActivityForResult(shapeIntent, 0xc);
                return;
            case 2:
                shapeBundle = new Bundle();
                shapeBundle.putString("From", "HIP");
                shapeIntent = new Intent(getApplicationContext(), ShapeEditActivity.class);
                shapeIntent.putExtras(shapeBundle);
                startActivityForResult(shapeIntent, 0xd);
                return;
            case 3:
                shapeBundle = new Bundle();
                shapeBundle.putString("From", "WEIST");
                shapeIntent = new Intent(getApplicationContext(), ShapeEditActivity.class);
                shapeIntent.putExtras(shapeBundle);
                startActivityForResult(shapeIntent, 0xe);
                return;
            case 4:
                startActivityForResult(new Intent(getApplicationContext(), HeightActivity.class), 0xf);
                return;
            case 5:
                startActivityForResult(new Intent(getApplicationContext(), ThinActivity.class), 0x10);
                return;
            default:
                return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of an editor gives RESULT_CANCELED, so the displayed image is left as it
        // was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0xb:
                case 0xc:
                case 0xd:
                case 0xe:
                case 0xf:
                case 0x10:
                case 0x11:
                    // Every editor reports back through the same shared path. After any of them
                    // returns OK, the view shows whatever was last written there.
                    mainImage.setImageBitmap(new BodyImageUtils(getApplicationContext()).decodeFile(BodyImageUtils.savedImagePath));
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                return;
            case R.id.txt_save:
                // The loading animation stays visible until SaveShapeTask.onPostExecute hides it.
                loadingAnimation.setVisibility(View.VISIBLE);
                new SaveShapeTask().execute(new String[0]);
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_shape);
        adLayout = (LinearLayout) findViewById(R.id.adview);
        AdManager.loadAdmobAdaptiveBanner(this, adLayout);
        mainImage = (ImageView) findViewById(R.id.iv_mainimg);
        mainLayout = (RelativeLayout) findViewById(R.id.mainlay);
        loadingAnimation = (LottieAnimationView) findViewById(R.id.lottieAnimationView);
        // MainActivity.selectedBitmap is the image handed over from the previous screen.
        mainImage.setImageBitmap(MainActivity.selectedBitmap);
        this.toolRecycler = (RecyclerView) findViewById(R.id.rv_mainbodyedit_tool);
        this.toolRecycler.setHasFixedSize(true);
        toolRecycler.setNestedScrollingEnabled(false);
        this.toolRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), 0, false));
        this.toolAdapter = new BodyToolAdapter(getApplicationContext());
        this.toolAdapter.pendingSelect = true;
        // toolListener is static, so tool taps go to whichever BodyShapeActivity set it most
        // recently.
        BodyToolAdapter.toolListener = this;
        this.toolRecycler.setAdapter(this.toolAdapter);
        BodyToolAdapter bodyToolAdapter = this.toolAdapter;
        // toolModels is static and shared. Clearing it first keeps it at six entries when onCreate
        // runs again.
        BodyImageUtils.toolModels.clear();
        BodyImageUtils.toolModels.add(new BodyToolModel(R.drawable.menual, "Manual", false));
        BodyImageUtils.toolModels.add(new BodyToolModel(R.drawable.breast, "Breast", false));
        BodyImageUtils.toolModels.add(new BodyToolModel(R.drawable.hip, "Hip", false));
        BodyImageUtils.toolModels.add(new BodyToolModel(R.drawable.waist, "Waist", false));
        BodyImageUtils.toolModels.add(new BodyToolModel(R.drawable.height, "Height", false));
        BodyImageUtils.toolModels.add(new BodyToolModel(R.drawable.slim, "Slim", false));
        ArrayList<BodyToolModel> tools = BodyImageUtils.toolModels;
        // The adapter keeps its own list. Clearing it before addAll stops a repeated onCreate from
        // doubling the entries.
        bodyToolAdapter.tools.clear();
        bodyToolAdapter.tools.addAll(tools);
        bodyToolAdapter.notifyDataSetChanged();
        this.toolAdapter.notifyDataSetChanged();
        // Reads back the bitmap set from MainActivity.selectedBitmap at the top of onCreate.
        Bitmap bitmap = ((BitmapDrawable) mainImage.getDrawable()).getBitmap();
        Context applicationContext = getApplicationContext();
        BodyImageUtils bodyImageUtils = new BodyImageUtils(applicationContext);
        if (bitmap != null) {
            // The starting image goes through saveProfileImage, the same call
            // FreeMoveActivity.ExportTask makes before returning RESULT_OK. onActivityResult then
            // decodes savedImagePath.
            bodyImageUtils.saveProfileImage(getApplicationContext(), bitmap);
        }
        MainActivity.selectedBitmap = bitmap;

        ImageView iv_done = (ImageView) findViewById(R.id.iv_done);
        TextView txt_title = (TextView) findViewById(R.id.txt_title);
        TextView txt_save = (TextView) findViewById(R.id.txt_save);
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);


        iv_close.setImageResource(R.drawable.back);
        iv_close.setOnClickListener(this);
        iv_done.setVisibility(View.GONE);
        txt_save.setVisibility(View.VISIBLE);

        txt_save.setOnClickListener(this);


        txt_title.setText("Editors");

        // Reads the int "shapepic" from the private "editor" preferences, defaulting to 6. The new
        // Handler uses the main thread's looper, so the runnable runs at least 10 ms after
        // onCreate returns.
        int value = (this.getSharedPreferences("editor", Context.MODE_PRIVATE)).getInt("shapepic", 6);
        new Handler().postDelayed(new ApplyBodyRunnable(this, value), 10L);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The layout snapshot must be taken on the UI thread in onPreExecute. Only the file write runs
     * in doInBackground, and saveuri carries the resulting path to onPostExecute.
     */
    public class SaveShapeTask extends AsyncTask<String, Void, String> {
        public String saveuri;
        private Bitmap capturedBitmap;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            mainLayout.setDrawingCacheEnabled(true);
            Bitmap cache = mainLayout.getDrawingCache();
            // The drawing-cache bitmap belongs to the view and is released when the cache is
            // disabled on the next line, so it is copied first. If no cache could be built,
            // capturedBitmap stays null.
            capturedBitmap = cache != null ? cache.copy(cache.getConfig(), false) : null;
            mainLayout.setDrawingCacheEnabled(false);
        }

        @Override
        public String doInBackground(String... strings) {
            saveuri = new BodyImageUtils(getApplicationContext()).saveToExternalFolder(getApplicationContext(), capturedBitmap);

            // onPostExecute ignores this string and reads saveuri instead.
            return "Executed";
        }

        @Override
        public void onPostExecute(String result) {
            loadingAnimation.setVisibility(View.GONE);
            Intent intent = new Intent(getApplicationContext(), ShareActivity.class);
            intent.putExtra("uri", saveuri);
            startActivity(intent);
            // Finishing after starting ShareActivity means Back from the share screen does not
            // return to this editor.
            finish();
        }
    }
}
