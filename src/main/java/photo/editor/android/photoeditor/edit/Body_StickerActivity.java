/*
 * Lets the user lay stickers over the image held in the static field
 * Body_PhotoEditor.editedBitmap, then writes the result back to that same field. onCreate scales
 * the bitmap to fit the screen between a header and a footer whose heights arrive as intent
 * extras, and sizes editLayout to match. It then attaches one click handler per sticker button;
 * each handler adds a new ImageView to stickerLayout and advances stickerCount. The remove button
 * takes sticker views off the end of stickerLayout, using stickerCount as the child index. The
 * done image snapshots editLayout's drawing cache into the shared field and finishes; if scaling
 * fails, an error toast is shown and the activity finishes.
 */
package photo.editor.android.photoeditor.edit;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.AdManager;
import app.ads.BaseActivity;
import app.bodyshape.BitmapScaler;
import app.helper.TextBuilder;
import photo.editor.android.photoeditor.R;

public class Body_StickerActivity extends BaseActivity{

    /**
     * editLayout is resized to the scaled bitmap and is what the done handler captures.
     * stickerLayout receives one child ImageView per sticker press. footerLayout is hidden and
     * then animated back in, and headerLayout is only looked up.
     */
    public RelativeLayout headerLayout, editLayout, footerLayout, stickerLayout;
    /**
     * imageView shows the scaled bitmap. doneImage commits the edit, and backButton closes the
     * screen without writing anything back.
     */
    public ImageView imageView, doneImage, backButton;
    /**
     * Starts as the editor's shared bitmap and is replaced by the scaled result. It is set to null
     * when anything in the scaling block throws, and that null selects the error path.
     */
    public Bitmap bitmap;
    /**
     * removeButton plus one button per sticker. onCreate binds each stickerButtonN to R.id.stN,
     * and pressing it adds R.drawable.stN, for N from 1 to 145.
     */
    public Button removeButton,
            stickerButton1, stickerButton2, stickerButton3, stickerButton4, stickerButton5,
            stickerButton6, stickerButton7, stickerButton8, stickerButton9, stickerButton10,
            stickerButton11, stickerButton12, stickerButton13, stickerButton14, stickerButton15,
            stickerButton16, stickerButton17, stickerButton18, stickerButton19, stickerButton20,
            stickerButton21, stickerButton22, stickerButton23, stickerButton24, stickerButton25,
            stickerButton26, stickerButton27, stickerButton28, stickerButton29, stickerButton30,
            stickerButton31, stickerButton32, stickerButton33, stickerButton34, stickerButton35,
            stickerButton36, stickerButton37, stickerButton38, stickerButton39, stickerButton40,
            stickerButton41, stickerButton42, stickerButton43, stickerButton44, stickerButton45,
            stickerButton46, stickerButton47, stickerButton48, stickerButton49, stickerButton50,
            stickerButton51, stickerButton52, stickerButton53, stickerButton54, stickerButton55,
            stickerButton56, stickerButton57, stickerButton58, stickerButton59, stickerButton60,
            stickerButton61, stickerButton62, stickerButton63, stickerButton64, stickerButton65,
            stickerButton66, stickerButton67, stickerButton68, stickerButton69, stickerButton70,
            stickerButton71, stickerButton72, stickerButton73, stickerButton74, stickerButton75,
            stickerButton76, stickerButton77, stickerButton78, stickerButton79, stickerButton80,
            stickerButton81, stickerButton82, stickerButton83, stickerButton84, stickerButton85,
            stickerButton86, stickerButton87, stickerButton88, stickerButton89, stickerButton90,
            stickerButton91, stickerButton92, stickerButton93, stickerButton94, stickerButton95,
            stickerButton96, stickerButton97, stickerButton98, stickerButton99, stickerButton100,
            stickerButton101, stickerButton102, stickerButton103, stickerButton104, stickerButton105,
            stickerButton106, stickerButton107, stickerButton108, stickerButton109, stickerButton110,
            stickerButton111, stickerButton112, stickerButton113, stickerButton114, stickerButton115,
            stickerButton116, stickerButton117, stickerButton118, stickerButton119, stickerButton120,
            stickerButton121, stickerButton122, stickerButton123, stickerButton124, stickerButton125,
            stickerButton126, stickerButton127, stickerButton128, stickerButton129, stickerButton130,
            stickerButton131, stickerButton132, stickerButton133, stickerButton134, stickerButton135,
            stickerButton136, stickerButton137, stickerButton138, stickerButton139, stickerButton140,
            stickerButton141, stickerButton142, stickerButton143, stickerButton144, stickerButton145
                        ;
    /**
     * Header title view; onCreate only resets its typeface.
     */
    public TextView headerText;
    /**
     * Loaded from R.anim.bottom_up and played once on the footer when the screen opens.
     */
    public Animation slideUpAnimation;
    /**
     * Container handed to AdManager.loadAdmobAdaptiveBanner to host the banner.
     */
    public LinearLayout adLayout;
    /**
     * Default shared preferences, read once in onCreate for the isAdsDisabled flag.
     */
    public SharedPreferences preferences;
    // index of the most recently added sticker view, -1 when none
    public int stickerCount = -1;

    /**
     * Adds nothing beyond the base class's onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the whole screen in one pass: it binds views, loads the banner, scales the incoming
     * bitmap to the space left between header and footer, and then attaches every click handler.
     * Views must be bound before the scaling block and the listener setup, because both
     * dereference these fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Android requires this call; an activity whose onCreate skips it fails with an exception
        // when it is created.
        super.onCreate(savedInstanceState);

        // Inflates activity_sticker. Every findViewById below depends on this, and each would
        // return null if it ran before this line.
        setContentView(R.layout.activity_sticker);

        // With no stored setting, the isAdsDisabled lookup below falls back to false, so a fresh
        // install takes the branch that queries connectivity.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (!preferences.getBoolean("isAdsDisabled", false)) {
            // Connectivity is queried only when the isAdsDisabled preference is false or absent.
            ConnectivityManager cm =
                    (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

            // getActiveNetworkInfo returns null when no network is active, which is why the null
            // check comes before isConnected.
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                activeNetwork.isConnected();
            }
        }
        // The banner call sits outside the isAdsDisabled block, so it runs on every opening of the
        // screen. AdManager receives the activity and the adview container.
        adLayout = (LinearLayout) findViewById(R.id.adview);
        AdManager.loadAdmobAdaptiveBanner(this, adLayout);

        headerLayout = (RelativeLayout) findViewById(R.id.header);
        editLayout = (RelativeLayout) findViewById(R.id.rel);
        footerLayout = (RelativeLayout) findViewById(R.id.footer);
        // The footer starts hidden and is made visible again near the end of setup, together with
        // the slide-up animation.
        footerLayout.setVisibility(View.INVISIBLE);

        // Parent of every sticker ImageView. The remove handler indexes its children with
        // stickerCount, so its child list has to match the add order.
        stickerLayout = (RelativeLayout) findViewById(R.id.sticker_rel);

        imageView = (ImageView) findViewById(R.id.image);
        doneImage = (ImageView) findViewById(R.id.done);
        // Its visibility shows whether a sticker can be removed. Every add handler shows it, and
        // the remove handler hides it after taking child 0.
        removeButton = (Button) findViewById(R.id.remove);

        headerText = (TextView) findViewById(R.id.headertext);
        // Each stickerButtonN is bound to R.id.stN. If an id is absent from the inflated layout,
        // the field stays null and its setOnClickListener further down throws
        // NullPointerException.
        stickerButton1 = (Button) findViewById(R.id.st1);
        stickerButton2 = (Button) findViewById(R.id.st2);
        stickerButton3 = (Button) findViewById(R.id.st3);
        stickerButton4 = (Button) findViewById(R.id.st4);
        stickerButton5 = (Button) findViewById(R.id.st5);
        stickerButton6 = (Button) findViewById(R.id.st6);
        stickerButton7 = (Button) findViewById(R.id.st7);
        stickerButton8 = (Button) findViewById(R.id.st8);
        stickerButton9 = (Button) findViewById(R.id.st9);
        stickerButton10 = (Button) findViewById(R.id.st10);
        stickerButton11 = (Button) findViewById(R.id.st11);
        stickerButton12 = (Button) findViewById(R.id.st12);
        stickerButton13 = (Button) findViewById(R.id.st13);
        stickerButton14 = (Button) findViewById(R.id.st14);
        stickerButton15 = (Button) findViewById(R.id.st15);
        stickerButton16 = (Button) findViewById(R.id.st16);
        stickerButton17 = (Button) findViewById(R.id.st17);
        stickerButton18 = (Button) findViewById(R.id.st18);
        stickerButton19 = (Button) findViewById(R.id.st19);
        stickerButton20 = (Button) findViewById(R.id.st20);
        stickerButton21 = (Button) findViewById(R.id.st21);
        stickerButton22 = (Button) findViewById(R.id.st22);
        stickerButton23 = (Button) findViewById(R.id.st23);
        stickerButton24 = (Button) findViewById(R.id.st24);
        stickerButton25 = (Button) findViewById(R.id.st25);
        stickerButton26 = (Button) findViewById(R.id.st26);
        stickerButton27 = (Button) findViewById(R.id.st27);
        stickerButton28 = (Button) findViewById(R.id.st28);
        stickerButton29 = (Button) findViewById(R.id.st29);
        stickerButton30 = (Button) findViewById(R.id.st30);
        stickerButton31 = (Button) findViewById(R.id.st31);
        stickerButton32 = (Button) findViewById(R.id.st32);
        stickerButton33 = (Button) findViewById(R.id.st33);
        stickerButton34 = (Button) findViewById(R.id.st34);
        stickerButton35 = (Button) findViewById(R.id.st35);
        stickerButton36 = (Button) findViewById(R.id.st36);
        stickerButton37 = (Button) findViewById(R.id.st37);
        stickerButton38 = (Button) findViewById(R.id.st38);
        stickerButton39 = (Button) findViewById(R.id.st39);
        stickerButton40 = (Button) findViewById(R.id.st40);
        stickerButton41 = (Button) findViewById(R.id.st41);
        stickerButton42 = (Button) findViewById(R.id.st42);
        stickerButton43 = (Button) findViewById(R.id.st43);
        stickerButton44 = (Button) findViewById(R.id.st44);
        stickerButton45 = (Button) findViewById(R.id.st45);
        stickerButton46 = (Button) findViewById(R.id.st46);
        stickerButton47 = (Button) findViewById(R.id.st47);
        stickerButton48 = (Button) findViewById(R.id.st48);
        stickerButton49 = (Button) findViewById(R.id.st49);
        stickerButton50 = (Button) findViewById(R.id.st50);
        stickerButton51 = (Button) findViewById(R.id.st51);
        stickerButton52 = (Button) findViewById(R.id.st52);
        stickerButton53 = (Button) findViewById(R.id.st53);
        stickerButton54 = (Button) findViewById(R.id.st54);
        stickerButton55 = (Button) findViewById(R.id.st55);
        stickerButton56 = (Button) findViewById(R.id.st56);
        stickerButton57 = (Button) findViewById(R.id.st57);
        stickerButton58 = (Button) findViewById(R.id.st58);
        stickerButton59 = (Button) findViewById(R.id.st59);
        stickerButton60 = (Button) findViewById(R.id.st60);
        stickerButton61 = (Button) findViewById(R.id.st61);
        stickerButton62 = (Button) findViewById(R.id.st62);
        stickerButton63 = (Button) findViewById(R.id.st63);
        stickerButton64 = (Button) findViewById(R.id.st64);
        stickerButton65 = (Button) findViewById(R.id.st65);
        stickerButton66 = (Button) findViewById(R.id.st66);
        stickerButton67 = (Button) findViewById(R.id.st67);
        stickerButton68 = (Button) findViewById(R.id.st68);
        stickerButton69 = (Button) findViewById(R.id.st69);
        stickerButton70 = (Button) findViewById(R.id.st70);
        stickerButton71 = (Button) findViewById(R.id.st71);
        stickerButton72 = (Button) findViewById(R.id.st72);
        stickerButton73 = (Button) findViewById(R.id.st73);
        stickerButton74 = (Button) findViewById(R.id.st74);
        stickerButton75 = (Button) findViewById(R.id.st75);
        stickerButton76 = (Button) findViewById(R.id.st76);
        stickerButton77 = (Button) findViewById(R.id.st77);
        stickerButton78 = (Button) findViewById(R.id.st78);
        stickerButton79 = (Button) findViewById(R.id.st79);
        stickerButton80 = (Button) findViewById(R.id.st80);
        stickerButton81 = (Button) findViewById(R.id.st81);
        stickerButton82 = (Button) findViewById(R.id.st82);
        stickerButton83 = (Button) findViewById(R.id.st83);
        stickerButton84 = (Button) findViewById(R.id.st84);
        stickerButton85 = (Button) findViewById(R.id.st85);
        stickerButton86 = (Button) findViewById(R.id.st86);
        stickerButton87 = (Button) findViewById(R.id.st87);
        stickerButton88 = (Button) findViewById(R.id.st88);
        stickerButton89 = (Button) findViewById(R.id.st89);
        stickerButton90 = (Button) findViewById(R.id.st90);
        stickerButton91 = (Button) findViewById(R.id.st91);
        stickerButton92 = (Button) findViewById(R.id.st92);
        stickerButton93 = (Button) findViewById(R.id.st93);
        stickerButton94 = (Button) findViewById(R.id.st94);
        stickerButton95 = (Button) findViewById(R.id.st95);
        stickerButton96 = (Button) findViewById(R.id.st96);
        stickerButton97 = (Button) findViewById(R.id.st97);
        stickerButton98 = (Button) findViewById(R.id.st98);
        stickerButton99 = (Button) findViewById(R.id.st99);
        stickerButton100 = (Button) findViewById(R.id.st100);
        stickerButton101 = (Button) findViewById(R.id.st101);
        stickerButton102 = (Button) findViewById(R.id.st102);
        stickerButton103 = (Button) findViewById(R.id.st103);
        stickerButton104 = (Button) findViewById(R.id.st104);
        stickerButton105 = (Button) findViewById(R.id.st105);
        stickerButton106 = (Button) findViewById(R.id.st106);
        stickerButton107 = (Button) findViewById(R.id.st107);
        stickerButton108 = (Button) findViewById(R.id.st108);
        stickerButton109 = (Button) findViewById(R.id.st109);
        stickerButton110 = (Button) findViewById(R.id.st110);
        stickerButton111 = (Button) findViewById(R.id.st111);
        stickerButton112 = (Button) findViewById(R.id.st112);
        stickerButton113 = (Button) findViewById(R.id.st113);
        stickerButton114 = (Button) findViewById(R.id.st114);
        stickerButton115 = (Button) findViewById(R.id.st115);
        stickerButton116 = (Button) findViewById(R.id.st116);
        stickerButton117 = (Button) findViewById(R.id.st117);
        stickerButton118 = (Button) findViewById(R.id.st118);
        stickerButton119 = (Button) findViewById(R.id.st119);
        stickerButton120 = (Button) findViewById(R.id.st120);
        stickerButton121 = (Button) findViewById(R.id.st121);
        stickerButton122 = (Button) findViewById(R.id.st122);
        stickerButton123 = (Button) findViewById(R.id.st123);
        stickerButton124 = (Button) findViewById(R.id.st124);
        stickerButton125 = (Button) findViewById(R.id.st125);
        stickerButton126 = (Button) findViewById(R.id.st126);
        stickerButton127 = (Button) findViewById(R.id.st127);
        stickerButton128 = (Button) findViewById(R.id.st128);
        stickerButton129 = (Button) findViewById(R.id.st129);
        stickerButton130 = (Button) findViewById(R.id.st130);
        stickerButton131 = (Button) findViewById(R.id.st131);
        stickerButton132 = (Button) findViewById(R.id.st132);
        stickerButton133 = (Button) findViewById(R.id.st133);
        stickerButton134 = (Button) findViewById(R.id.st134);
        stickerButton135 = (Button) findViewById(R.id.st135);
        stickerButton136 = (Button) findViewById(R.id.st136);
        stickerButton137 = (Button) findViewById(R.id.st137);
        stickerButton138 = (Button) findViewById(R.id.st138);
        stickerButton139 = (Button) findViewById(R.id.st139);
        stickerButton140 = (Button) findViewById(R.id.st140);
        stickerButton140 = (Button) findViewById(R.id.st140);
        stickerButton141 = (Button) findViewById(R.id.st141);
        stickerButton142 = (Button) findViewById(R.id.st142);
        stickerButton143 = (Button) findViewById(R.id.st143);
        stickerButton144 = (Button) findViewById(R.id.st144);
        stickerButton145 = (Button) findViewById(R.id.st145);

        // Loaded with the application context and played on footerLayout a few lines below.
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);

        // The footer becomes visible and starts sliding up only after every view lookup is done.
        footerLayout.setVisibility(View.VISIBLE);
        footerLayout.startAnimation(slideUpAnimation);

        // A static field on Body_PhotoEditor is both input and output. It is read here and
        // overwritten by the done handler. If it is null, bitmap.getWidth() throws inside the try
        // below, and that leads to the error toast.
        bitmap = Body_PhotoEditor.editedBitmap;
        // Passing null to setTypeface leaves the header text in the default typeface.
        headerText.setTypeface(null);

        Intent intent = getIntent();
        // Header and footer heights come from the caller and default to 60 and 75 when absent,
        // giving 135 in total. They are subtracted from a pixel height, so they are treated as
        // pixels.
        int headerHeight = intent.getIntExtra("header", 60);
        int footerHeight = intent.getIntExtra("footer", 75);
        int totalHeight = headerHeight + footerHeight;

        // Screen size in pixels, used as the outer bounds the bitmap has to fit.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        
        // Everything that can fail on a missing or unusable bitmap sits in this block. Because
        // Throwable is caught, an Error such as OutOfMemoryError from createScaledBitmap also
        // leads to the error path.
        try {
            // The bounds are the full screen width by the screen height minus header and footer.
            // Example: a 1080 x 1920 screen with the default extras gives 1080 x 1785. The
            // returned array holds the width at index 0 and the height at index 1.
            int[] finalBounds = BitmapScaler.scaleDimensions(
                    bitmap.getWidth(), bitmap.getHeight(),
                    metrics.widthPixels, (metrics.heightPixels - totalHeight)

            );
            // filter false turns off bilinear filtering while resampling. The result replaces
            // bitmap, so the lines below and the layout sizing use the scaled dimensions.
            bitmap = Bitmap.createScaledBitmap(bitmap, finalBounds[0], finalBounds[1], false);
            // The image view shows the scaled bitmap, so the on-screen image and editLayout share
            // the same width and height.
            imageView.setImageBitmap(bitmap);

            // editLayout takes the scaled bitmap's exact size, so the done handler's capture
            // matches the image's dimensions. The cast requires editLayout's parent to be a
            // RelativeLayout; any other parent type throws ClassCastException, which the catch
            // turns into the error path.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) editLayout.getLayoutParams();
            layoutParams.width = bitmap.getWidth();
            layoutParams.height = bitmap.getHeight();
            editLayout.setLayoutParams(layoutParams);
        } catch (Throwable e) {
            // Marks failure for the check below; the exception itself is not kept.
            bitmap = null;
        }

        // Covers both a null input bitmap and any failure inside the scaling block.
        if (bitmap == null) {
            // Shows the R.string.error text briefly before the screen closes.
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.error).toString(), Toast.LENGTH_SHORT).show();

            // finish() does not return from onCreate. The rest of this method still runs and
            // attaches the listeners before the activity closes.
            finish();
        }

        // Back closes the screen without touching Body_PhotoEditor.editedBitmap, so the editor
        // keeps the image it had before this screen opened.
        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new BackClickListener());

        // Stickers 1 to 98 use the named inner classes declared below the method, and 99 to 145
        // use anonymous listeners defined inline. Both kinds run the same four steps with their
        // own drawable.
        stickerButton1.setOnClickListener(new StickerAdder1());
        stickerButton2.setOnClickListener(new StickerAdder2());
        stickerButton3.setOnClickListener(new StickerAdder3());
        stickerButton4.setOnClickListener(new StickerAdder4());
        stickerButton5.setOnClickListener(new StickerAdder5());
        stickerButton6.setOnClickListener(new StickerAdder6());
        stickerButton7.setOnClickListener(new StickerAdder7());
        stickerButton8.setOnClickListener(new StickerAdder8());
        stickerButton9.setOnClickListener(new StickerAdder9());
        stickerButton10.setOnClickListener(new StickerAdder10());
        stickerButton11.setOnClickListener(new StickerAdder11());
        stickerButton12.setOnClickListener(new StickerAdder12());
        stickerButton13.setOnClickListener(new StickerAdder13());
        stickerButton14.setOnClickListener(new StickerAdder14());
        stickerButton15.setOnClickListener(new StickerAdder15());
        stickerButton16.setOnClickListener(new StickerAdder16());
        stickerButton17.setOnClickListener(new StickerAdder17());
        stickerButton18.setOnClickListener(new StickerAdder18());
        stickerButton19.setOnClickListener(new StickerAdder19());
        stickerButton20.setOnClickListener(new StickerAdder20());
        stickerButton21.setOnClickListener(new StickerAdder21());
        stickerButton22.setOnClickListener(new StickerAdder22());
        stickerButton23.setOnClickListener(new StickerAdder23());
        stickerButton24.setOnClickListener(new StickerAdder24());
        stickerButton25.setOnClickListener(new StickerAdder25());
        stickerButton26.setOnClickListener(new StickerAdder26());
        stickerButton27.setOnClickListener(new StickerAdder27());
        stickerButton28.setOnClickListener(new StickerAdder28());
        stickerButton29.setOnClickListener(new StickerAdder29());
        stickerButton30.setOnClickListener(new StickerAdder30());
        stickerButton31.setOnClickListener(new StickerAdder31());
        stickerButton32.setOnClickListener(new StickerAdder32());
        stickerButton33.setOnClickListener(new StickerAdder33());
        stickerButton34.setOnClickListener(new StickerAdder34());
        stickerButton35.setOnClickListener(new StickerAdder35());
        stickerButton36.setOnClickListener(new StickerAdder36());
        stickerButton37.setOnClickListener(new StickerAdder37());
        stickerButton38.setOnClickListener(new StickerAdder38());
        stickerButton39.setOnClickListener(new StickerAdder39());
        stickerButton40.setOnClickListener(new StickerAdder40());
        stickerButton41.setOnClickListener(new StickerAdder41());
        stickerButton42.setOnClickListener(new StickerAdder42());
        stickerButton43.setOnClickListener(new StickerAdder43());
        stickerButton44.setOnClickListener(new StickerAdder44());
        stickerButton45.setOnClickListener(new StickerAdder45());
        stickerButton46.setOnClickListener(new StickerAdder46());
        stickerButton47.setOnClickListener(new StickerAdder47());
        stickerButton48.setOnClickListener(new StickerAdder48());
        stickerButton49.setOnClickListener(new StickerAdder49());
        stickerButton50.setOnClickListener(new StickerAdder50());
        stickerButton51.setOnClickListener(new StickerAdder51());
        stickerButton52.setOnClickListener(new StickerAdder52());
        stickerButton53.setOnClickListener(new StickerAdder53());
        stickerButton54.setOnClickListener(new StickerAdder54());
        stickerButton55.setOnClickListener(new StickerAdder55());
        stickerButton56.setOnClickListener(new StickerAdder56());
        stickerButton57.setOnClickListener(new StickerAdder57());
        stickerButton58.setOnClickListener(new StickerAdder58());
        stickerButton59.setOnClickListener(new StickerAdder59());
        stickerButton60.setOnClickListener(new StickerAdder60());
        stickerButton61.setOnClickListener(new StickerAdder61());
        stickerButton62.setOnClickListener(new StickerAdder62());
        stickerButton63.setOnClickListener(new StickerAdder63());
        stickerButton64.setOnClickListener(new StickerAdder64());
        stickerButton65.setOnClickListener(new StickerAdder65());
        stickerButton66.setOnClickListener(new StickerAdder66());
        stickerButton67.setOnClickListener(new StickerAdder67());
        stickerButton68.setOnClickListener(new StickerAdder68());
        stickerButton69.setOnClickListener(new StickerAdder69());
        stickerButton70.setOnClickListener(new StickerAdder70());
        stickerButton71.setOnClickListener(new StickerAdder71());
        stickerButton72.setOnClickListener(new StickerAdder72());
        stickerButton73.setOnClickListener(new StickerAdder73());
        stickerButton74.setOnClickListener(new StickerAdder74());
        stickerButton75.setOnClickListener(new StickerAdder75());
        stickerButton76.setOnClickListener(new StickerAdder76());
        stickerButton77.setOnClickListener(new StickerAdder77());
        stickerButton78.setOnClickListener(new StickerAdder78());
        stickerButton79.setOnClickListener(new StickerAdder79());
        stickerButton80.setOnClickListener(new StickerAdder80());
        stickerButton81.setOnClickListener(new StickerAdder81());
        stickerButton82.setOnClickListener(new StickerAdder82());
        stickerButton83.setOnClickListener(new StickerAdder83());
        stickerButton84.setOnClickListener(new StickerAdder84());
        stickerButton85.setOnClickListener(new StickerAdder85());
        stickerButton86.setOnClickListener(new StickerAdder86());
        stickerButton87.setOnClickListener(new StickerAdder87());
        stickerButton88.setOnClickListener(new StickerAdder88());
        stickerButton89.setOnClickListener(new StickerAdder89());
        stickerButton90.setOnClickListener(new StickerAdder90());
        stickerButton91.setOnClickListener(new StickerAdder91());
        stickerButton92.setOnClickListener(new StickerAdder92());
        stickerButton93.setOnClickListener(new StickerAdder93());
        stickerButton94.setOnClickListener(new StickerAdder94());
        stickerButton95.setOnClickListener(new StickerAdder95());
        stickerButton96.setOnClickListener(new StickerAdder96());
        stickerButton97.setOnClickListener(new StickerAdder97());
        stickerButton98.setOnClickListener(new StickerAdder98());
        // From here to button 145 the handlers are anonymous classes. Each one still reaches the
        // activity's fields through Body_StickerActivity.this and acts like the named adders,
        // differing only in the drawable, here st99.
        stickerButton99.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st99, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // Adds st100. With stickerCount at 99, the new view becomes child 100 and the count
        // becomes 100.
        stickerButton100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st100, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // A new ImageView is built on each press, so three presses on st101 leave three separate
        // views and raise stickerCount by three.
        stickerButton101.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st101, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // st102 goes to the end of stickerLayout's child list, so it is drawn over every sticker
        // placed before it.
        stickerButton102.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st102, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // With one sticker already placed (stickerCount 0), st103 becomes child 1 and the count
        // becomes 1.
        stickerButton103.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st103, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // Showing removeButton here brings it back if the remove handler hid it after the last
        // undo.
        stickerButton104.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st104, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // Passes st104 and the fixed 0.5f, 0.5f pair to TextBuilder.setStickerImage before the
        // view gets a parent.
        stickerButton105.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st105, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // With stickerCount at 105, st106 is appended as child 106.
        stickerButton106.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st106, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // The anonymous class uses the enclosing activity as the Context of the new ImageView, so
        // the view belongs to this activity.
        stickerButton107.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st107, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // On an empty layout (stickerCount -1), st108 becomes child 0 and the count becomes 0, the
        // first index the remove handler will take.
        stickerButton108.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st108, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // Undo is last-in first-out, so a st109 sticker added now is removed before any sticker
        // placed earlier.
        stickerButton109.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st109, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // With stickerCount at 109, st110 lands at index 110.
        stickerButton110.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st110, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // Only the drawable resource, st111, sets this listener apart from its neighbours.
        stickerButton111.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st111, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // With stickerCount at 4, st112 becomes the sixth child, index 5, and the count becomes 5.
        stickerButton112.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st112, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // The clicked View argument is not read; the sticker added is always st113.
        stickerButton113.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st113, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // With stickerCount at 113, st114 is appended at index 114.
        stickerButton114.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st114, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // Keeps stickerCount one below stickerLayout's child count: going from two children to
        // three takes the count from 1 to 2.
        stickerButton115.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st115, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // With stickerCount at 115, st116 becomes child 116.
        stickerButton116.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st116, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // Any number of presses is accepted, and each adds one more st117 view.
        stickerButton117.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st117, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // With stickerCount at 117, st118 becomes child 118.
        stickerButton118.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st118, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // Registered on stickerButton119 only, and adds drawable st119.
        stickerButton119.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st119, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // With stickerCount at 119, st120 becomes child 120.
        stickerButton120.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st120, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // st121 is appended last, so the next press of the remove button takes it off first.
        stickerButton121.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st121, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // With stickerCount at 121, st122 becomes child 122.
        stickerButton122.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st122, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // Where st123 appears and how large it is are set by TextBuilder.setStickerImage, not by
        // this listener.
        stickerButton123.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st123, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // With stickerCount at 123, st124 becomes child 124.
        stickerButton124.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st124, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // st125 becomes the newest child and is drawn over the earlier stickers.
        stickerButton125.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st125, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // With stickerCount at 125, st126 becomes child 126.
        stickerButton126.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st126, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // After a full undo has hidden the remove button, pressing st127 shows it again along with
        // the new sticker.
        stickerButton127.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st127, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // With stickerCount at 127, st128 becomes child 128.
        stickerButton128.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st128, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // Each press on st129 builds a separate view, so removing one copy leaves earlier copies
        // in place.
        stickerButton129.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st129, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // With stickerCount at 129, st130 becomes child 130.
        stickerButton130.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st130, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // The increment follows addView, so once the handler returns, stickerCount is the index of
        // this st131 view.
        stickerButton131.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st131, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // With stickerCount at 131, st132 becomes child 132.
        stickerButton132.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st132, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // st133 is set on the view by TextBuilder before stickerLayout receives it.
        stickerButton133.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st133, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // With stickerCount at 133, st134 becomes child 134.
        stickerButton134.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st134, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // Each st135 press allocates one ImageView that stays in stickerLayout until the remove
        // handler takes it off.
        stickerButton135.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st135, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // With stickerCount at 135, st136 becomes child 136.
        stickerButton136.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st136, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // Adds st137 with the same 0.5f, 0.5f pair used by every sticker handler.
        stickerButton137.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st137, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // With stickerCount at 137, st138 becomes child 138.
        stickerButton138.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st138, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // Adds st139 and shows the remove button, whatever its state was.
        stickerButton139.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st139, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // Adds st140. With stickerCount at 139, it becomes child 140.
        stickerButton140.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st140, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // st141 is appended; addView without an index always places it at the end of the child
        // list.
        stickerButton141.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st141, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // With stickerCount at 141, st142 becomes child 142.
        stickerButton142.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st142, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // Adds st143; stickerCount is the only record this screen keeps of how many stickers were
        // added.
        stickerButton143.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st143, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // With stickerCount at 143, st144 becomes child 144.
        stickerButton144.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st144, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // Last sticker handler, st145. With stickerCount at 144, it becomes child 145.
        stickerButton145.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView stickerView = new ImageView(Body_StickerActivity.this);
                TextBuilder.setStickerImage(stickerView, R.drawable.st145, 0.5f, 0.5f);
                stickerLayout.addView(stickerView);
                stickerCount++;
                removeButton.setVisibility(View.VISIBLE);
            }
        });
        // removes the most recently added sticker; hides the button once none are left
        removeButton.setOnClickListener(new View.OnClickListener() {
            // Undo runs in reverse order of adding, with stickerCount as the child index. The
            // arithmetic holds only while stickerLayout's children are exactly the added stickers,
            // in add order.
            @Override
            public void onClick(View v) {
                // Example: three adds leave stickerCount at 2. Two presses go through this branch
                // and remove index 2 and then index 1, leaving the count at 0. The third press
                // takes the else branch.
                if (stickerCount > 0) {
                    stickerLayout.removeViewAt(stickerCount);
                    stickerCount--;
                } else {
                    // Removing index 0 empties the layout, so the button is hidden and
                    // stickerCount returns to -1. At -1 neither branch runs, and a press does
                    // nothing.
                    if (stickerCount == 0) {
                        stickerLayout.removeViewAt(stickerCount);
                        removeButton.setVisibility(View.INVISIBLE);
                        stickerCount--;
                    }
                }
            }
        });
        // renders the image with its stickers back into the editor's bitmap
        doneImage.setOnClickListener(new View.OnClickListener() {
            // Commits the result: editLayout is rendered to a bitmap, stored in
            // Body_PhotoEditor.editedBitmap, and the screen closes.
            @Override
            public void onClick(View v) {
                // The drawing cache has to be enabled for getDrawingCache on the next line to
                // return a rendering of the layout and its children.
                editLayout.setDrawingCacheEnabled(true);
                // The bitmap is built from the cache before the next line disables it; swapping
                // the two lines would read a cache that is no longer enabled.
                Body_PhotoEditor.editedBitmap = Bitmap.createBitmap(editLayout.getDrawingCache());
                // Turns the cache off again once the bitmap has been taken from it.
                editLayout.setDrawingCacheEnabled(false);

                // Closes the screen after the shared field has been written.
                finish();
            }
        });

    }

    /**
     * Listener for backButton. It only finishes the activity and leaves stickerLayout and the
     * shared bitmap untouched.
     */
    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    /**
     * Adds drawable st1 on each press. A new ImageView is built every time, so repeated presses
     * stack separate copies and each raises stickerCount by one.
     */
    public class StickerAdder1 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st1, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * A non-static inner class, so it reaches stickerLayout, stickerCount and removeButton through
     * the enclosing activity; Body_StickerActivity.this is also the Context for the new view.
     */
    public class StickerAdder2 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st2, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * On a fresh screen stickerCount is -1. Pressing st3 adds child 0 and sets stickerCount to 0,
     * the index the remove handler takes first.
     */
    public class StickerAdder3 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st3, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * addView appends at the end, so after the increment stickerCount equals the new view's index.
     * With four stickers placed (count 3), st4 becomes child 4.
     */
    public class StickerAdder4 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st4, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Showing removeButton undoes the hiding the remove handler did when the last sticker went, so
     * the button reappears with the next add.
     */
    public class StickerAdder5 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st5, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Passes st6 and the fixed 0.5f, 0.5f pair to TextBuilder.setStickerImage before attaching the
     * view to stickerLayout.
     */
    public class StickerAdder6 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st6, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * With stickerCount at 9, st7 is appended as child 10 and the count becomes 10; the next
     * remove takes exactly this view off.
     */
    public class StickerAdder7 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st7, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Later children of a RelativeLayout draw on top, so this st8 view covers any earlier sticker
     * it overlaps.
     */
    public class StickerAdder8 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st8, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Removal is last-in first-out, so a st9 sticker added now is the first one the remove button
     * takes away.
     */
    public class StickerAdder9 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st9, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Pressing st10 twice from count 1 gives children 2 and 3, both showing st10, and leaves
     * stickerCount at 3.
     */
    public class StickerAdder10 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st10, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Button st11 and drawable st11 share a number only because onCreate registers this class on
     * stickerButton11.
     */
    public class StickerAdder11 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st11, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Keeps no state of its own. The view it creates is handed to stickerLayout, and only
     * stickerCount records that it was added.
     */
    public class StickerAdder12 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st12, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * With one sticker present (count 0), st13 becomes child 1 and the count becomes 1.
     */
    public class StickerAdder13 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st13, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * TextBuilder configures the view before addView, so stickerLayout receives it already
     * carrying drawable st14.
     */
    public class StickerAdder14 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st14, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * After the remove handler has emptied the layout (count -1), a press here starts again at
     * child 0 and shows the remove button.
     */
    public class StickerAdder15 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st15, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Runs as a click callback on the main thread, which is why it can change stickerLayout and
     * removeButton directly.
     */
    public class StickerAdder16 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st16, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * With stickerCount at 20, st17 lands at index 21. Only removals lower the count between
     * presses.
     */
    public class StickerAdder17 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st17, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Uses R.drawable.st18; that resource id is the only thing that differs from the other adders.
     */
    public class StickerAdder18 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st18, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * stickerCount++ has to follow addView for the remove handler's index to be right afterwards:
     * at count 5, the new view is child 6 and the count becomes 6.
     */
    public class StickerAdder19 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st19, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * onCreate creates a single instance for stickerButton20, and it is reused for every press.
     */
    public class StickerAdder20 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st20, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Three st21 presses on an empty layout produce children 0, 1 and 2 and leave stickerCount at
     * 2.
     */
    public class StickerAdder21 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st21, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The new view's placement comes wholly from TextBuilder.setStickerImage with 0.5f, 0.5f; this
     * class sets no layout params of its own.
     */
    public class StickerAdder22 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st22, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * If the remove button is already visible, setting it VISIBLE again changes nothing.
     */
    public class StickerAdder23 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st23, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * With count 7, st24 becomes child 8 and the count becomes 8. One remove press then takes it
     * back off and restores the count to 7.
     */
    public class StickerAdder24 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st24, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Adds drawable st25 as the newest and last child, on top of all earlier stickers.
     */
    public class StickerAdder25 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st25, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * As an inner class, it can only be instantiated with an enclosing activity, as new
     * StickerAdder26() does inside onCreate.
     */
    public class StickerAdder26 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st26, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * From count 14, st27 becomes child 15, and the remove handler takes it off before any older
     * sticker.
     */
    public class StickerAdder27 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st27, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The click's View argument is not read; the sticker is fixed by the class as st28.
     */
    public class StickerAdder28 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st28, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Keeps stickerCount one less than stickerLayout's child count: one child before and two after
     * means a count of 0 and then 1.
     */
    public class StickerAdder29 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st29, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Adds st30. Pressed after a full undo (count -1), it becomes child 0 again.
     */
    public class StickerAdder30 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st30, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Each st31 press creates a distinct ImageView, so removing one copy leaves earlier st31
     * copies where they are.
     */
    public class StickerAdder31 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st31, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * With stickerCount at 31, st32 is appended at index 32 and the count becomes 32.
     */
    public class StickerAdder32 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st32, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Always makes the remove button visible, so this handler never needs to check the count
     * first.
     */
    public class StickerAdder33 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st33, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Drawable st34 is set through TextBuilder; this class never touches bitmap or imageView.
     */
    public class StickerAdder34 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st34, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Does not change Body_PhotoEditor.editedBitmap; stickers reach that field only when the done
     * handler captures editLayout.
     */
    public class StickerAdder35 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st35, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Pressing st36 and then st37 from count k gives children k+1 and k+2, in that order.
     */
    public class StickerAdder36 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st36, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * With count 2, st37 becomes child 3 and the count becomes 3.
     */
    public class StickerAdder37 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st37, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Runs the same four steps as its siblings with drawable st38: build the view, set the image,
     * attach it, count it.
     */
    public class StickerAdder38 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st38, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The count changes only after addView returns, so an exception in setStickerImage or addView
     * leaves stickerCount as it was.
     */
    public class StickerAdder39 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st39, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * On an empty layout, st40 makes the remove button appear for the first time.
     */
    public class StickerAdder40 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st40, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * With stickerCount at 40, st41 becomes child 41.
     */
    public class StickerAdder41 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st41, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Keeps no reference to the created view once onClick returns; stickerLayout holds it from
     * then on.
     */
    public class StickerAdder42 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st42, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * A st43 press at count 0 makes child 1 and count 1, and one remove restores count 0.
     */
    public class StickerAdder43 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st43, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Attached with addView and no index, so the view always goes to the end of the child list.
     */
    public class StickerAdder44 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st44, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The view is created with the enclosing activity as its Context.
     */
    public class StickerAdder45 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st45, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * From stickerCount 11, st46 becomes child 12.
     */
    public class StickerAdder46 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st46, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Does the same as anonymous handlers 99 to 145, apart from the drawable, st47.
     */
    public class StickerAdder47 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st47, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Adds st48 and shows the remove button, so the sticker just placed can always be taken back.
     */
    public class StickerAdder48 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st48, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Two presses of st49 followed by one remove leave one st49 sticker, and stickerCount ends one
     * higher than before.
     */
    public class StickerAdder49 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st49, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * With stickerCount at 49, st50 becomes child 50 and the count becomes 50.
     */
    public class StickerAdder50 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st50, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Registered on stickerButton51 in onCreate; st51 is the drawable it shows.
     */
    public class StickerAdder51 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st51, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * TextBuilder.setStickerImage is called with st52 and 0.5f, 0.5f while the view has no parent
     * yet.
     */
    public class StickerAdder52 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st52, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Within this class, a sticker leaves stickerLayout only through the remove handler.
     */
    public class StickerAdder53 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st53, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * From count -1, st54 becomes child 0, the count becomes 0, and the remove button shows.
     */
    public class StickerAdder54 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st54, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The new view is appended last and drawn on top; with count 54 it becomes child 55.
     */
    public class StickerAdder55 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st55, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Press order decides undo order: a st56 added after a st57 is removed first.
     */
    public class StickerAdder56 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st56, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Accepts any number of presses, and each one adds another st57 child.
     */
    public class StickerAdder57 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st57, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * With stickerCount at 57, st58 becomes child 58 and the count becomes 58.
     */
    public class StickerAdder58 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st58, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Reaches the outer fields through the implicit reference every inner-class instance holds to
     * Body_StickerActivity.
     */
    public class StickerAdder59 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st59, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * From count 3, st60 becomes child 4 and the count becomes 4; a remove then takes index 4.
     */
    public class StickerAdder60 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st60, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The ImageView needs no id, because removal works by child index.
     */
    public class StickerAdder61 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st61, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * From stickerCount 61, st62 becomes child 62.
     */
    public class StickerAdder62 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st62, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The clicked view is ignored, so any button this listener is registered on adds st63.
     */
    public class StickerAdder63 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st63, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Adding st64 from count 10 makes it child 11; two removes then drop child 11, this one, and
     * then child 10.
     */
    public class StickerAdder64 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st64, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * With count 64, st65 becomes child 65 and the count becomes 65.
     */
    public class StickerAdder65 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st65, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Each press raises stickerCount by exactly one, whatever it was before.
     */
    public class StickerAdder66 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st66, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * With count 0, st67 becomes child 1.
     */
    public class StickerAdder67 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st67, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Apart from adding st68, the only visible change is that the remove button shows.
     */
    public class StickerAdder68 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st68, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * From count 68, st69 becomes child 69.
     */
    public class StickerAdder69 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st69, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Constructed once, with new StickerAdder70(), during onCreate.
     */
    public class StickerAdder70 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st70, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * If stickerLayout holds twelve stickers (count 11), st71 becomes the thirteenth, child 12.
     */
    public class StickerAdder71 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st71, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * setStickerImage receives the fresh view and resource st72, and the view gets its parent only
     * afterwards.
     */
    public class StickerAdder72 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st72, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * From count 72, st73 becomes child 73.
     */
    public class StickerAdder73 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st73, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Pressing back after adding st74 drops it with the rest, because the back path writes nothing
     * to the shared bitmap.
     */
    public class StickerAdder74 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st74, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * With count 74, st75 becomes child 75.
     */
    public class StickerAdder75 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st75, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Places st76 at the top of the drawing order among the stickers.
     */
    public class StickerAdder76 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st76, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * With count 76, st77 becomes child 77.
     */
    public class StickerAdder77 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st77, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Runs the same steps with st78; all it reads comes from the enclosing activity's fields.
     */
    public class StickerAdder78 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st78, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * From count 78, st79 becomes child 79.
     */
    public class StickerAdder79 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st79, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Leaves the remove button visible; only the remove handler hides it, and only after removing
     * index 0.
     */
    public class StickerAdder80 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st80, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * With count 80, st81 becomes child 81.
     */
    public class StickerAdder81 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st81, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Registered on stickerButton82; adds st82.
     */
    public class StickerAdder82 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st82, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * With count 82, st83 becomes child 83.
     */
    public class StickerAdder83 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st83, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Adds st84 with the placement pair that every adder uses.
     */
    public class StickerAdder84 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st84, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * With count 84, st85 becomes child 85.
     */
    public class StickerAdder85 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st85, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Adds one child per press, so a double tap leaves two st86 stickers.
     */
    public class StickerAdder86 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st86, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * With count 86, st87 becomes child 87.
     */
    public class StickerAdder87 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st87, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The scale and position of st88 come from TextBuilder, not from this class.
     */
    public class StickerAdder88 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st88, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * With count 88, st89 becomes child 89.
     */
    public class StickerAdder89 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st89, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Adds st90 and updates the counter that the remove handler reads.
     */
    public class StickerAdder90 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st90, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * With count 90, st91 becomes child 91.
     */
    public class StickerAdder91 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st91, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Shows st92. Nothing here caps the count, so repeated presses can take it past 145.
     */
    public class StickerAdder92 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st92, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * With count 92, st93 becomes child 93.
     */
    public class StickerAdder93 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st93, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Adds st94 above whatever is already placed.
     */
    public class StickerAdder94 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st94, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * With count 94, st95 becomes child 95.
     */
    public class StickerAdder95 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st95, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Bound to stickerButton96 in onCreate.
     */
    public class StickerAdder96 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st96, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * With count 96, st97 becomes child 97.
     */
    public class StickerAdder97 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st97, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Last of the named adders; buttons 99 to 145 use the anonymous listeners registered inline in
     * onCreate.
     */
    public class StickerAdder98 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageView stickerView = new ImageView(Body_StickerActivity.this);
            TextBuilder.setStickerImage(stickerView, R.drawable.st98, 0.5f, 0.5f);
            stickerLayout.addView(stickerView);
            stickerCount++;
            removeButton.setVisibility(View.VISIBLE);
        }
    }


}
