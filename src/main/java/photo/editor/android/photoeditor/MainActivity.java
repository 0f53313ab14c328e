/*
 * Builds a screen of seven highlightable image buttons, two horizontal icon strips and a native ad
 * area, and sends each tap to an image picker, the camera or another activity. A row tap restyles
 * the buttons so the tapped one stands out and records a token under "select_item" in the default
 * preferences. Picker flows also store a number under "editpic" or "shapepic" in the "editor"
 * preferences before starting an activity for result. onActivityResult turns the returned image
 * into a scaled bitmap held in the static selectedBitmap, then opens the body-shape or
 * photo-editor screen according to request code 1, 2 or 3. onResume can re-highlight the button
 * named by "select_item", and onDestroy empties the default preferences file.
 */
package photo.editor.android.photoeditor;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dev.base.app.util.view.TextBuilder;

import app.ads.AdManager;
import app.ads.BaseActivity;
import app.bodyshape.BodyImageUtils;
import app.bodyshape.BodyShapeAdapter;
import app.bodyshape.BodyWarpEditor;
import lib.common.app.base.bodyshape.PhotoEditAdapter;

import photo.editor.android.photoeditor.AppsList.AppsListActivity;
import photo.editor.android.photoeditor.body.BodyShapeActivity;
import photo.editor.android.photoeditor.collage.CollagePhotoSelector;
import photo.editor.android.photoeditor.edit.Body_PhotoEditor;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity extends BaseActivity implements View.OnClickListener,
    BodyShapeAdapter.OnBodyShapeSelectedListener,
    PhotoEditAdapter.OnPhotoEditItemClickListener{

    /**
     * Seven of these form the highlighted row that onClick and onResume restyle; backButton only
     * closes the activity and is never restyled.
     */
    public ImageView beautyButton, effectButton, editButton, collageButton, bodyButton, galleryButton, cameraButton,backButton;
    public PhotoEditAdapter photoEditAdapter;
    public BodyShapeAdapter bodyShapeAdapter;
    public RecyclerView photoEditRecycler, bodyEditRecycler;
    /**
     * Padding in pixels, reapplied to every row button after each background change; onCreate sets
     * it from 15 dp, for example 30 px at a density of 2.0.
     */
    public int itemPadding = 0;
    /**
     * selectItemPrefs, selectedBodyPrefs and selectedPrefs all resolve to the same default
     * preferences file, so a key removed through one is gone for the others; editorPrefs is the
     * separate "editor" file.
     */
    public SharedPreferences selectItemPrefs,selectedBodyPrefs,selectedPrefs,editorPrefs;
    public SharedPreferences.Editor selectItemEditor,selectedBodyEditor,selectedEditor,editorPrefsEditor;
    public String selectItem;
    /**
     * Static, so it outlives this instance; the two strip handlers set it to the value they take
     * out of preferences, and onResume tests it.
     */
    public static String pendingSelection;
    public static int noSelectedIndex = -1;
    /**
     * Six body-strip icons; onBodyShapeSelected handles positions 0 to 5, one per entry.
     */
    public int[] bodyIcons = {
            R.drawable.manual1,
            R.drawable.breast1,
            R.drawable.hip1,
            R.drawable.waist1,
            R.drawable.height1,
            R.drawable.slim1
    };
    /**
     * Nine edit-strip icons; onPhotoEditItemClick handles positions 0 to 8, one per entry.
     */
    public int[] editIcons = {
            R.drawable.edit1,
            R.drawable.crop1,
            R.drawable.orientation1,
            R.drawable.effects1,
            R.drawable.overlays1,
            R.drawable.border1,
            R.drawable.frames1,
            R.drawable.stickers1,
            R.drawable.texts1
    };
    /**
     * Decoded and scaled picture for the next screen; the Intents started here carry no image, so
     * this static field is the only handoff.
     */
    public static Bitmap selectedBitmap;
    /**
     * Target box for decoding and scaling in pixels: the display size less 4 dp of width and 109
     * dp of height, as converted by BodyImageUtils.dpToPx.
     */
    public float cropWidth, cropHeight;
    /**
     * Set in the camera branch of onClick, read for request code 3 in onActivityResult, and nulled
     * when that request does not come back with RESULT_OK.
     */
    public Uri cameraImageUri;
    public BodyWarpEditor bitmapHelper;
    public static int unusedIndex;
    /**
     * Static copy of the usable width, computed the same way as cropWidth but held as an int.
     */
    public static int screenWidth;
    public GifImageView adGifView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The camera Uri is restored before anything else so that a capture result arriving after
        // recreation can still locate the photo.
        if (savedInstanceState != null) {
            cameraImageUri = savedInstanceState.getParcelable("camera_image_uri");
        }

        LinearLayout mAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        // AdManager loads a native ad into the container looked up just above.
        AdManager.loadAdmobNativeAd(this, mAdContainer);
        // Mode 0 is Context.MODE_PRIVATE; this file holds the "editpic" and "shapepic" numbers,
        // and onDestroy does not clear it.
        editorPrefs= getSharedPreferences("editor", 0);
        editorPrefsEditor = editorPrefs.edit();
        // Only selectItemEditor is created here; the editors for the other two fields are made
        // where they are used.
        selectItemPrefs= PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
        selectItemEditor = selectItemPrefs.edit();
        selectedBodyPrefs= PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
        selectedPrefs= PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
        // applyDimension turns 15 dip into pixels using the display density.
        itemPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // If widthPixels is 1080 and dpToPx returns 12 for 4 dp, cropWidth is 1068.0; cropHeight
        // is worked out the same way with 109 dp taken off the height.
        cropWidth = (displayMetrics.widthPixels - BodyImageUtils.dpToPx(MainActivity.this, 4));
        cropHeight = (displayMetrics.heightPixels - BodyImageUtils.dpToPx(MainActivity.this, 109));

        // A second metrics read gives the same width as cropWidth, truncated into the static
        // screenWidth.
        DisplayMetrics displayMetrics1 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics1);
        screenWidth = (displayMetrics1.widthPixels - BodyImageUtils.dpToPx(MainActivity.this, 4));
        // bitmapHelper is used here only for scaleBitmap in onActivityResult.
        bitmapHelper =  BodyWarpEditor.getInstance();
        effectButton = findViewById(R.id.effectbtn);
        beautyButton = findViewById(R.id.beautybtn);
        editButton = findViewById(R.id.editbtn);
        collageButton = findViewById(R.id.collagebtn);
        bodyButton = findViewById(R.id.bodybtn);
        backButton = findViewById(R.id.btBack);
        galleryButton = findViewById(R.id.gallerybtn);
        cameraButton = findViewById(R.id.camerabtn);
        adGifView = findViewById(R.id.adgiftiv);
        bodyEditRecycler = findViewById(R.id.bodyeditrv);
        // Both strips lay out horizontally and have nested scrolling disabled.
        bodyEditRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        bodyEditRecycler.setNestedScrollingEnabled(false);
        bodyShapeAdapter = new BodyShapeAdapter(getApplicationContext(), bodyIcons);
        bodyShapeAdapter.pendingSelect = true;
        // Making this activity the adapter's listener is how onBodyShapeSelected receives taps on
        // body icons.
        bodyShapeAdapter.listener = this;
        bodyEditRecycler.setAdapter(bodyShapeAdapter);
        photoEditRecycler = findViewById(R.id.photoeditrv);
        photoEditRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        photoEditRecycler.setNestedScrollingEnabled(false);
        photoEditAdapter = new PhotoEditAdapter(getApplicationContext(), editIcons);
        photoEditAdapter.selectionEnabled = true;
        // Likewise, edit-strip taps reach onPhotoEditItemClick through this listener.
        photoEditAdapter.listener = this;
        photoEditRecycler.setAdapter(photoEditAdapter);
        // The seven row buttons and the ad gif share the switch in onClick, keyed on view id; the
        // back button gets its own listener below.
        effectButton.setOnClickListener(this);
        beautyButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        collageButton.setOnClickListener(this);
        bodyButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        adGifView.setOnClickListener(this);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same effect as onBackPressed: the activity just finishes.
                finish();
            }
        });
    }





    /**
     * Each row case follows one pattern. It gives the tapped button the button_effect background
     * and the other six btnbg, reapplying itemPadding after every background change. It then
     * commits a token under "select_item" and launches that button's flow. commit writes
     * synchronously, so the token is stored before the next screen starts and onResume can read it
     * on return.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.effectbtn:
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,bodyButton);
                bodyButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,editButton);
                editButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,galleryButton);
                galleryButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.button_effect,effectButton);
                effectButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,beautyButton);
                beautyButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,collageButton);
                collageButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,cameraButton);
                cameraButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                // onResume maps this token back to effectButton when it re-highlights the row.
                selectItemEditor.putString("select_item", "effectlay");
                selectItemEditor.commit();
                // 3 is this button's editpic value, while edit-strip taps store positions 0 to 8
                // instead.
                editorPrefsEditor.putInt("editpic",3);
                editorPrefsEditor.commit();
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 2 is shared with pickImageForEdit, so both routes end in
                // Body_PhotoEditor and differ only in the stored editpic value.
                startActivityForResult(intent, 2);
                break;

            case R.id.beautybtn:
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,bodyButton);
                bodyButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,editButton);
                editButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,galleryButton);
                galleryButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,effectButton);
                effectButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.button_effect,beautyButton);
                beautyButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,collageButton);
                collageButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,cameraButton);
                cameraButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);

                // This case opens a store listing built from the developer_name string resource
                // and awaits no result; onResume maps its token "moreapplay" to beautyButton.
                selectItemEditor.putString("select_item", "moreapplay");
                selectItemEditor.commit();
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.developer_name))));
                break;

            case R.id.editbtn:
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,bodyButton);
                bodyButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.button_effect,editButton);
                editButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,galleryButton);
                galleryButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,effectButton);
                effectButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,beautyButton);
                beautyButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,collageButton);
                collageButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,cameraButton);
                cameraButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                selectItemEditor.putString("select_item", "editlay");
                selectItemEditor.commit();
                // 9 lies one past the last edit-strip position, 8, so it never equals a value
                // written by pickImageForEdit.
                editorPrefsEditor.putInt("editpic",9);
                editorPrefsEditor.commit();
                Intent intent1 = new Intent();
                intent1.setType("image/*");
                intent1.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent1, 2);
                break;

            case R.id.collagebtn:
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,bodyButton);
                bodyButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,editButton);
                editButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,galleryButton);
                galleryButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,effectButton);
                effectButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,beautyButton);
                beautyButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.button_effect,collageButton);
                collageButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,cameraButton);
                cameraButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                selectItemEditor.putString("select_item", "collagelay");
                selectItemEditor.commit();
                // Collage starts CollagePhotoSelector directly; no editor number is written and no
                // result is awaited.
                Intent intent3 = new Intent(MainActivity.this, CollagePhotoSelector.class);
                startActivity(intent3);
                break;

            case R.id.adgiftiv:
                // The ad gif opens AppsListActivity without touching the row styling or any
                // preference.
                Intent intent4 = new Intent(MainActivity.this, AppsListActivity.class);
                startActivity(intent4);
                break;

            case R.id.bodybtn:
                TextBuilder.applyBackground(MainActivity.this,R.drawable.button_effect,bodyButton);
                bodyButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,editButton);
                editButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,galleryButton);
                galleryButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,effectButton);
                effectButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,beautyButton);
                beautyButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,collageButton);
                collageButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,cameraButton);
                cameraButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                selectItemEditor.putString("select_item", "bodylay");
                selectItemEditor.commit();
                // 6 lies one past the last body-strip position, 5, so it never equals a value from
                // pickImageForShape; request code 1 routes the picked image to BodyShapeActivity.
                editorPrefsEditor.putInt("shapepic",6);
                editorPrefsEditor.commit();
                Intent intent5 = new Intent();
                intent5.setType("image/*");
                intent5.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent5, 1);

                break;

            case R.id.gallerybtn:
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,bodyButton);
                bodyButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,editButton);
                editButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.button_effect,galleryButton);
                galleryButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,effectButton);
                effectButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,beautyButton);
                beautyButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,collageButton);
                collageButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,cameraButton);
                cameraButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                selectItemEditor.putString("select_item", "gallerylay");
                selectItemEditor.commit();
                // The gallery opens MyGalleryActivity with no result; only the highlight token is
                // stored.
                Intent intent7 = new Intent(MainActivity.this, MyGalleryActivity.class);
                startActivity(intent7);
                break;

            case R.id.camerabtn:
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,bodyButton);
                bodyButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,editButton);
                editButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,galleryButton);
                galleryButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,effectButton);
                effectButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,beautyButton);
                beautyButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,collageButton);
                collageButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                TextBuilder.applyBackground(MainActivity.this,R.drawable.button_effect,cameraButton);
                cameraButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                selectItemEditor.putString("select_item", "camerabtn");
                selectItemEditor.commit();
                // Camera shares shapepic 6 with the body button, and its request code 3 also ends
                // in BodyShapeActivity.
                editorPrefsEditor.putInt("shapepic",6);
                editorPrefsEditor.commit();
                // An empty MediaStore row titled temp.jpg is inserted first, so the camera app
                // gets a content Uri to write the full-size photo into through EXTRA_OUTPUT.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "temp.jpg");
                cameraImageUri = getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent intent8 = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                intent8.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                startActivityForResult(intent8, 3);
                break;
        }
    }


    /**
     * The Uri is saved under the same key onCreate reads, because the camera app can stay in front
     * long enough for the system to destroy this activity.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("camera_image_uri", cameraImageUri);
    }

    /**
     * Dispatches on requestCode: 1 and 3 end in BodyShapeActivity and 2 in Body_PhotoEditor, and
     * every successful branch replaces selectedBitmap before starting the next screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled picker or camera, do nothing apart
        // from removing the empty camera row, and selectedBitmap keeps its earlier picture.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                Uri selectedImage = data.getData();
                // The image is decoded within the crop box, then scaled to cropWidth by cropHeight
                // minus 300; with 1068.0 and 2013.0 the target is 1068 by 1713, since the int cast
                // applies before the subtraction.
                Bitmap bitmap = BodyImageUtils.decodeScaledBitmap(MainActivity.this, selectedImage, cropWidth, cropHeight);
                selectedBitmap = bitmapHelper.scaleBitmap(bitmap, (int) cropWidth, (int) cropHeight - 300);

                // BodyShapeActivity starts only after selectedBitmap is assigned, so the picture
                // is in place when it opens.
                Intent intent9 = new Intent(MainActivity.this, BodyShapeActivity.class);
                startActivity(intent9);

            } else if (requestCode == 2) {
                Uri selectedImage = data.getData();
                Bitmap bitmap = BodyImageUtils.decodeScaledBitmap(MainActivity.this, selectedImage, cropWidth, cropHeight);
                selectedBitmap = bitmapHelper.scaleBitmap(bitmap, (int) cropWidth, (int) cropHeight-300);

                Intent intent10 = new Intent(MainActivity.this, Body_PhotoEditor.class);
                // Only this Intent sets ACTION_MAIN; the body-shape Intents leave the action
                // unset.
                intent10.setAction(Intent.ACTION_MAIN);
                startActivity(intent10);

            } else if (requestCode == 3) {
                Context applicationContext = getApplicationContext();
                // This only works if cameraImageUri is still the Uri set in the camera case of
                // onClick. It is carried across recreation through the saved instance state.
                Uri contentUri = cameraImageUri;
                String filePath = null;
                // Only the DATA column, the file path behind the content Uri, is requested.
                String[] projection = {
                        MediaStore.Images.Media.DATA
                };

                // The query can return null or an empty cursor; in either case filePath stays
                // null.
                Cursor cursor = applicationContext.getContentResolver().query(contentUri, projection, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // getColumnIndexOrThrow throws IllegalArgumentException rather than
                        // returning -1 when the column is absent.
                        int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
                        filePath = cursor.getString(columnIndex);
                    }
                    cursor.close();
                }
                // The placeholder names no file, so decodeFile then returns null instead of
                // throwing.
                if (filePath == null) {
                    filePath = "Not found";
                }

                Bitmap bitmap1 = BitmapFactory.decodeFile(filePath);
                // Unlike requests 1 and 2, the camera photo is decoded at full size, with no
                // crop-box bound, before scaleBitmap.
                selectedBitmap = bitmapHelper.scaleBitmap(bitmap1, (int) cropWidth, (int) cropHeight - 300);

                Intent intent11 = new Intent(MainActivity.this, BodyShapeActivity.class);
                // Only the camera path adds the isTattoo extra, with the value 0.
                intent11.putExtra("isTattoo", 0);
                startActivity(intent11);

            }
        } else if (requestCode == 3 && cameraImageUri != null) {
            // This deletes the empty row inserted before the camera launched, and nulling the Uri
            // stops a later save from keeping it.
            getContentResolver().delete(cameraImageUri, null, null);
            cameraImageUri = null;
        }
    }

    /**
     * Handles a body-strip tap. It moves the stored "selected" string into pendingSelection,
     * removes that key and clears the tapped icon's background, then opens the picker for
     * positions 0 to 5. Any other position gets only the preference and background steps.
     */
    @Override
    public void onBodyShapeSelected(int position) {
        if (bodyShapeAdapter != null) {
            View viewByPosition = bodyEditRecycler.getLayoutManager().findViewByPosition(position);
            ImageView imageView = (ImageView)viewByPosition.findViewById(R.id.editfeatureimg);
            // The key is read through selectedPrefs but removed through selectedBodyPrefs; both
            // are the default file, so the same entry goes.
            pendingSelection = selectedPrefs.getString("selected", null);
            selectedEditor = selectedBodyPrefs.edit();
            selectedEditor.remove("selected");
            selectedEditor.apply();
            selectedEditor.commit();
            // Setting a null background drops whatever background the tapped icon had.
            imageView.setBackground(null);

        }
        // Each case passes its own position, so the switch amounts to pickImageForShape(position)
        // limited to 0 to 5.
        switch (position) {

            case 0:
                pickImageForShape(0);
                break;

            case 1:
                pickImageForShape(1);
                break;

            case 2:
                pickImageForShape(2);
                break;

            case 3:
                pickImageForShape(3);
                break;

            case 4:
                pickImageForShape(4);
                break;

            case 5:
                pickImageForShape(5);
                break;

        }
    }

    /**
     * Edit-strip counterpart of onBodyShapeSelected, working on the "selected_body" int instead of
     * the "selected" string. A stored 3 becomes the string "3" in pendingSelection before the key
     * is removed. Positions 0 to 8 then open the picker via pickImageForEdit.
     */
    @Override
    public void onPhotoEditItemClick(int position) {
        if (photoEditAdapter != null) {
            View viewByPosition = photoEditRecycler.getLayoutManager().findViewByPosition(position);
            ImageView imageView = (ImageView)viewByPosition.findViewById(R.id.editfeatureimg);
            // contains is checked first so that an absent key yields null rather than "-1".
            pendingSelection = selectedBodyPrefs.contains("selected_body") ? String.valueOf(selectedBodyPrefs.getInt("selected_body", -1)) : null;
            selectedBodyEditor = selectedBodyPrefs.edit();
            selectedBodyEditor.remove("selected_body");
            selectedBodyEditor.apply();
            selectedBodyEditor.commit();
            imageView.setBackground(null);
        }
        switch (position) {

            case 0:
                pickImageForEdit(0);
                break;

            case 1:
                pickImageForEdit(1);
                break;

            case 2:
                pickImageForEdit(2);
                break;

            case 3:
                pickImageForEdit(3);
                break;

            case 4:
                pickImageForEdit(4);
                break;

            case 5:
                pickImageForEdit(5);
                break;

            case 6:
                pickImageForEdit(6);
                break;

            case 7:
                pickImageForEdit(7);
                break;

            case 8:
                pickImageForEdit(8);
                break;
        }
    }
    /**
     * All three editors point at the default preferences file, so each clear empties the whole
     * file, including "select_item", "selected" and "selected_body". The "editor" file keeps
     * editpic and shapepic. apply writes asynchronously, so destruction does not wait on disk.
     */
    @Override
    public void onDestroy() {
        selectItemEditor = selectItemPrefs.edit();
        selectItemEditor.clear();
        selectItemEditor.apply();
        selectedBodyEditor = selectedBodyPrefs.edit();
        selectedBodyEditor.clear();
        selectedBodyEditor.apply();
        selectedEditor = selectedPrefs.edit();
        selectedEditor.clear();
        selectedEditor.apply();
        super.onDestroy();
    }

    /**
     * Preloads interstitials, then reads the stored choices. Highlighting runs only when
     * pendingSelection is exactly "selected_body". The strip handlers here can produce that only
     * from a stored "selected" string, since the int path gives a number string or null.
     */
    @Override
    public void onResume() {
        AdManager.preloadInterstitials(this);
        selectItem = selectItemPrefs.getString("select_item", null);
        String selectedBody = selectedBodyPrefs.contains("selected_body") ? String.valueOf(selectedBodyPrefs.getInt("selected_body", -1)) : null;
        String selected = selectedPrefs.getString("selected", null);
        // Re-highlight the bottom button that was last chosen
        if (pendingSelection != null) {
            if (pendingSelection.equals("selected_body")) {
                // pendingSelection is replaced by the current "selected" value, possibly null, and
                // that key is then removed.
                pendingSelection = selectedPrefs.getString("selected", null);
                selectedEditor = selectedPrefs.edit();
                selectedEditor.remove("selected");
                selectedEditor.apply();
                // Each branch gives one button button_effect and the rest btnbg, mirroring the
                // onClick case that stored the token; an unknown token changes nothing.
                if (selectItem != null) {
                    if (selectItem.equals("bodylay")) {
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.button_effect,bodyButton);
                        bodyButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,editButton);
                        editButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,galleryButton);
                        galleryButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,effectButton);
                        effectButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,beautyButton);
                        beautyButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,collageButton);
                        collageButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,cameraButton);
                        cameraButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                    } else if (selectItem.equals("editlay")) {
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,bodyButton);
                        bodyButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.button_effect,editButton);
                        editButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,galleryButton);
                        galleryButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,effectButton);
                        effectButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,beautyButton);
                        beautyButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,collageButton);
                        collageButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,cameraButton);
                        cameraButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                    } else if (selectItem.equals("gallerylay")) {
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,bodyButton);
                        bodyButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,editButton);
                        editButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.button_effect,galleryButton);
                        galleryButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,effectButton);
                        effectButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,beautyButton);
                        beautyButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,collageButton);
                        collageButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,cameraButton);
                        cameraButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                    } else if (selectItem.equals("camerabtn")) {
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,bodyButton);
                        bodyButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,editButton);
                        editButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,galleryButton);
                        galleryButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,effectButton);
                        effectButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,beautyButton);
                        beautyButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,collageButton);
                        collageButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.button_effect,cameraButton);
                        cameraButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                    } else if (selectItem.equals("effectlay")) {
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,bodyButton);
                        bodyButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,editButton);
                        editButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,galleryButton);
                        galleryButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.button_effect,effectButton);
                        effectButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,beautyButton);
                        beautyButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,collageButton);
                        collageButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,cameraButton);
                        cameraButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                    } else if (selectItem.equals("collagelay")) {
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,bodyButton);
                        bodyButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,editButton);
                        editButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,galleryButton);
                        galleryButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,effectButton);
                        effectButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,beautyButton);
                        beautyButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.button_effect,collageButton);
                        collageButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,cameraButton);
                        cameraButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                    } else if (selectItem.equals("moreapplay")) {
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,bodyButton);
                        bodyButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,editButton);
                        editButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,galleryButton);
                        galleryButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,effectButton);
                        effectButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.button_effect,beautyButton);
                        beautyButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,collageButton);
                        collageButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                        TextBuilder.applyBackground(MainActivity.this,R.drawable.btnbg,cameraButton);
                        cameraButton.setPadding(itemPadding,itemPadding,itemPadding,itemPadding);
                    }
                }
            }
        } else if (pendingSelection != null) {
            selectedBody = selectedBodyPrefs.contains("selected_body") ? String.valueOf(selectedBodyPrefs.getInt("selected_body", -1)) : null;
            selectedBodyEditor = selectedBodyPrefs.edit();
            selectedBodyEditor.remove("selected_body");
            selectedBodyEditor.apply();
        }
        super.onResume();
    }

    /**
     * Commits the body-strip position p under "shapepic" in the "editor" file, then asks for an
     * image with request code 1, whose result goes to BodyShapeActivity. Tapping the third body
     * icon, for example, stores 2.
     */
    public void pickImageForShape(int p) {

        editorPrefsEditor.putInt("shapepic", p);
        editorPrefsEditor.commit();
        Intent intent2 = new Intent();
        intent2.setType("image/*");
        intent2.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent2, 1);
    }

    /**
     * Stores p, which is 0 to 8 when called from onPhotoEditItemClick, under "editpic" and uses
     * request code 2, so the result opens Body_PhotoEditor.
     */
    public void pickImageForEdit(int p) {

        editorPrefsEditor.putInt("editpic", p);
        editorPrefsEditor.commit();
        Intent in = new Intent();
        in.setType("image/*");
        in.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(in, 2);
    }


    /**
     * Finishes directly without calling super, matching the back button's listener.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

}
