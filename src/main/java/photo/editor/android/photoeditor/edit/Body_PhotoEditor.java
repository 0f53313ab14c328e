/*
 * Runs the main photo editing screen, starting from a bitmap that comes either from an image
 * shared in by another app or from MainActivity.selectedBitmap. A shared stream is resolved to a
 * file path, written as a scaled copy to a fixed temp file, decoded, and then scaled again to fit
 * the display. The static editedBitmap is the working image: onResume and the compare gesture
 * redisplay it, while holding the compare view shows originalBitmap instead. Done copies
 * editedBitmap into savedBitmap, runs SaveImageTask on a background thread behind a modal progress
 * dialog, and dismissing that dialog registers savedPath with the media store and opens
 * ShareActivity. A stored "editpic" value below 9 auto-clicks one tool button just after creation.
 */
package photo.editor.android.photoeditor.edit;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import app.ads.AdManager;
import app.ads.BaseActivity;
import app.bodyshape.BitmapScaler;
import app.save.SaveImageTask;
import photo.editor.android.photoeditor.MainActivity;
import photo.editor.android.photoeditor.R;
import photo.editor.android.photoeditor.body.ShareActivity;

public class Body_PhotoEditor extends BaseActivity {
    /**
     * Set from editedBitmap when Done is pressed, just before the save thread starts. Being
     * static, it can be reached without a reference to this activity.
     */
    public static Bitmap savedBitmap;
    /**
     * Starts as the same object as originalBitmap, so the two stay identical until something
     * assigns a new bitmap here.
     */
    public static Bitmap editedBitmap;
    public ImageView backButton;
    public ImageView compareView;
    public RelativeLayout footerLayout;
    public RelativeLayout headerLayout;
    public LinearLayout logoLayout;
    public RelativeLayout mainLayout;
    /**
     * Unedited image, shown only while the compare view is held down.
     */
    public Bitmap originalBitmap;
    public SharedPreferences preferences;
    public ImageView imageView;
    /**
     * Read when the save dialog is dismissed, for the toast, the media store entry and the "uri"
     * extra for ShareActivity.
     */
    public String savedPath;
    public ImageView doneButton;
    public Animation slideUpAnimation;
    public TextView headerText;

    /**
     * The auto-click in onCreate maps editpic values 0 to 8 onto these buttons, with border at 5
     * and frames at 6, which is not their declaration order.
     */
    public Button enhancerButton,cropButton,orientationButton,effectsButton,overlaysButton,framesButton,borderButton,stickersButton,textButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoeditor);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        preferences.getBoolean("isAdsDisabled", false);
        LinearLayout adContainerLayout =  findViewById(R.id.adview);
        AdManager.loadAdmobAdaptiveBanner(this,adContainerLayout);
        headerLayout = findViewById(R.id.header);
        footerLayout = findViewById(R.id.footer);
        footerLayout.setVisibility(View.INVISIBLE);

        mainLayout = findViewById(R.id.rel);
        headerText =  findViewById(R.id.headertext);
        enhancerButton =  findViewById(R.id.enhancer);
        cropButton =  findViewById(R.id.crop);
        orientationButton =  findViewById(R.id.orientation);
        effectsButton =  findViewById(R.id.effects);
        overlaysButton =  findViewById(R.id.overlays);
        framesButton =  findViewById(R.id.frames);
        borderButton =  findViewById(R.id.border);
        stickersButton =  findViewById(R.id.stickers);
        textButton =  findViewById(R.id.text);
        doneButton = findViewById(R.id.done);
        compareView = findViewById(R.id.compare);
        backButton = findViewById(R.id.btn_back);
        imageView = findViewById(R.id.image);
        logoLayout = findViewById(R.id.logo_ll);
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);

        // The footer is revealed here with the bottom_up slide after being set invisible during
        // lookup.
        footerLayout.setVisibility(View.VISIBLE);
        footerLayout.startAnimation(slideUpAnimation);
        Intent intent = getIntent();
        String action = intent.getAction();
        // ACTION_SEND carries the image as EXTRA_STREAM; the back button is hidden on this path
        // and shown only on the ACTION_MAIN path.
        if (action.equals(Intent.ACTION_SEND)) {
            Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (uri != null) {
                try {
                    backButton.setVisibility(View.GONE);
                    String filePath;
                    // The DATA column of the query is read to get a filesystem path; when the
                    // resolver returns no cursor, the URI's own path is used instead.
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    if (cursor == null) {
                        filePath = uri.getPath();
                    } else {
                        try {
                            cursor.moveToFirst();
                            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                            filePath = cursor.getString(idx);
                        } finally {
                            // Closing in finally releases the cursor even if reading the column
                            // throws.
                            cursor.close();
                        }
                    }
                    // Every share writes to this one fixed file, so each share overwrites the
                    // previous copy.
                    String tempFilePath = Environment.getExternalStorageDirectory() + "/MUS.png";
                    try {
                        // An earlier share's copy must not stand in for a stream that fails to decode.
                        new File(tempFilePath).delete();
                        // A failure here is only logged. With no file written, decodeFile returns
                        // null, the getWidth call below throws, the outer catch swallows it, and
                        // the null check after this branch ends the activity.
                        BitmapScaler.saveScaledBitmap(filePath,tempFilePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    originalBitmap = BitmapFactory.decodeFile(tempFilePath);
                    DisplayMetrics dMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dMetrics);
                    float height = dMetrics.heightPixels;
                    float width = dMetrics.widthPixels;

                    int[] finalSize = BitmapScaler.scaleDimensions(originalBitmap.getWidth(), originalBitmap.getHeight(), (int) width, (int) height);
                    // The scaled dimensions are taken as width then height from the returned
                    // array, and filter false means no bilinear smoothing.
                    originalBitmap = Bitmap.createScaledBitmap(originalBitmap, finalSize[0], finalSize[1], false);
                    editedBitmap = originalBitmap;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (action.equals(Intent.ACTION_MAIN)) {
            // Launched from inside the app, the image is handed over through MainActivity's static
            // field rather than through the intent.
            originalBitmap = MainActivity.selectedBitmap;
            editedBitmap = originalBitmap;
            backButton.setVisibility(View.VISIBLE);
        }
        // Null here covers any other action, a missing stream extra, or a failed decode or scale,
        // so the user sees the error toast.
        if (originalBitmap == null) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.error).toString(), Toast.LENGTH_SHORT).show();
            finish();
        }

        imageView.setImageBitmap(originalBitmap);
        headerText.setTypeface(null);
        // A null family with BOLD applies the bold style of the default font.
        enhancerButton.setTypeface(null, Typeface.BOLD);
        cropButton.setTypeface(null, Typeface.BOLD);
        orientationButton.setTypeface(null, Typeface.BOLD);
        effectsButton.setTypeface(null, Typeface.BOLD);
        overlaysButton.setTypeface(null, Typeface.BOLD);
        borderButton.setTypeface(null, Typeface.BOLD);
        framesButton.setTypeface(null, Typeface.BOLD);
        stickersButton.setTypeface(null, Typeface.BOLD);
        textButton.setTypeface(null, Typeface.BOLD);

        backButton.setOnClickListener(new BackClickListener());
        enhancerButton.setOnClickListener(new CbssClickListener());
        cropButton.setOnClickListener(new CropClickListener());
        orientationButton.setOnClickListener(new OrientationClickListener());
        effectsButton.setOnClickListener(new EffectsClickListener());
        overlaysButton.setOnClickListener(new OverlaysClickListener());
        framesButton.setOnClickListener(new FramesClickListener());
        borderButton.setOnClickListener(new BorderClickListener());
        stickersButton.setOnClickListener(new StickerClickListener());
        textButton.setOnClickListener(new TextClickListener());
        doneButton.setOnClickListener(new DoneClickListener());
        compareView.setOnTouchListener(new CompareTouchListener());

        // The default of 9 means no tool is preselected. Any value from 0 to 8 picks a button, for
        // example 3 clicks effects and 8 clicks text.
        SharedPreferences settings = getSharedPreferences("editor", Body_PhotoEditor.MODE_PRIVATE);
        final int editPosition = settings.getInt("editpic",9);
        if (editPosition < 9) {
            // Posting with a 10 ms delay lets onCreate finish before the click opens another
            // activity.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(editPosition == 0){
                        enhancerButton.performClick();
                    }else if(editPosition == 1){
                        cropButton.performClick();
                    }
                    else if(editPosition == 2){
                        orientationButton.performClick();
                    }
                    else if(editPosition == 3){
                        effectsButton.performClick();
                    }
                    else if(editPosition == 4){
                        overlaysButton.performClick();
                    }
                    else if(editPosition == 5){
                        borderButton.performClick();
                    }
                    else if(editPosition == 6){
                        framesButton.performClick();
                    }
                    else if(editPosition == 7){
                        stickersButton.performClick();
                    }
                    else if(editPosition == 8){
                        textButton.performClick();
                    }
                }
            }, 10);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs right after onCreate and again on every return from a tool screen, so any
        // new bitmap assigned to editedBitmap in the meantime appears here.
        imageView.setImageBitmap(editedBitmap);
        // Brings back the compare control if it was hidden.
        if (compareView.getVisibility() == View.GONE) compareView.setVisibility(View.VISIBLE);
    }

    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }
    public class SaveDismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface d) {
            Toast.makeText(getApplicationContext(), getString(R.string.saved).toString() + " " + savedPath, Toast.LENGTH_SHORT).show();
            try {
                final File file = new File(savedPath);
                // Register the saved image with the media store
                ContentValues values = new ContentValues();
                // inJustDecodeBounds reads only the file header, so outMimeType is filled without
                // allocating pixels.
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
                values.put(MediaStore.Images.Media.MIME_TYPE, bounds.outMimeType);
                // Any failure to insert is only logged, and the flow still continues on to
                // sharing.
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(Body_PhotoEditor.this, ShareActivity.class);
            intent.putExtra("uri", savedPath);
            intent.putExtra("header", headerLayout.getHeight());
            // The extra is the footer height minus a sixth of it, using integer division. For
            // example, 100 px gives 100 - 16 = 84.
            intent.putExtra("footer", footerLayout.getHeight() - footerLayout.getHeight() / 6);
            startActivity(intent);
            // Finishing after starting ShareActivity takes the editor off the back stack.
            finish();

            preferences.getBoolean("isAdsDisabled",false);
        }
    }

    public class DoneClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            logoLayout.setVisibility(View.VISIBLE);
            logoLayout.setDrawingCacheEnabled(true);
            Bitmap.createBitmap(logoLayout.getDrawingCache());
            logoLayout.setDrawingCacheEnabled(false);
            logoLayout.setVisibility(View.GONE);
            // savedBitmap has to be assigned before the thread starts.
            savedBitmap = editedBitmap;
            ProgressDialog mDialog = ProgressDialog.show(Body_PhotoEditor.this, "", getString(R.string.save_image_), true);
            // Because the dialog is not cancelable, only a programmatic dismiss fires
            // SaveDismissListener, and that is what moves the flow on to sharing.
            mDialog.setCancelable(false);
            new Thread(new SaveImageTask(Body_PhotoEditor.this, mDialog)).start();
            mDialog.setOnDismissListener(new SaveDismissListener());
        }
    }

    public class CompareTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true also consumes ACTION_DOWN, which is needed for the later UP or CANCEL
            // to arrive and restore the edited image.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    imageView.setImageBitmap(originalBitmap);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    imageView.setImageBitmap(editedBitmap);
                    break;
            }
            return true;
        }
    }

    public class StickerClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Body_PhotoEditor.this, Body_StickerActivity.class);
            // Sticker and text screens receive the same header height and 5/6 footer extras as
            // ShareActivity. The other tools are started with no extras.
            intent.putExtra("header", headerLayout.getHeight());
            int height = footerLayout.getHeight();
            intent.putExtra("footer", height - height / 6);
            startActivity(intent);
        }
    }

    public class TextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Body_PhotoEditor.this, Body_TextActivity.class);
            intent.putExtra("header", headerLayout.getHeight());
            int height = footerLayout.getHeight();
            intent.putExtra("footer", height - height / 6);
            startActivity(intent);
        }
    }

    public class BorderClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(Body_PhotoEditor.this, Body_BorderActivity.class));
        }
    }

    public class FramesClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(Body_PhotoEditor.this, Body_FramesActivity.class));
        }
    }

    public class OverlaysClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(Body_PhotoEditor.this, Body_OverlaysActivity.class));
        }
    }

    public class EffectsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(Body_PhotoEditor.this, Body_EffectsActivity.class));
        }
    }

    public class OrientationClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(Body_PhotoEditor.this, Body_OrientationActivity.class));
        }
    }

    public class CropClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(Body_PhotoEditor.this, Body_CropActivity.class));
        }
    }

    public class CbssClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(Body_PhotoEditor.this, Body_CBSSActivity.class));
        }
    }
}
