/*
 * Lets the user lay one of thirty bundled overlay images over the photo held in
 * Body_PhotoEditor.editedBitmap, set how strong it is, and hand the result back. onCreate reads
 * that static bitmap, builds a bordered 200×200 preview for each overlay button, and attaches one
 * listener per button. Each listener decodes its overlay, blends it over the untouched original
 * through blendWithAlpha and shows the result. The seek bar re-blends the last chosen overlay at a
 * new alpha, the compare view swaps between the original and the result while pressed, and Done
 * writes resultBitmap back to the static field before finishing. All of these share the fields
 * originalBitmap, overlayBitmap, resultBitmap and opacity, so every listener relies on onCreate
 * having filled originalBitmap first.
 */
package photo.editor.android.photoeditor.edit;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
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
import app.util.TextBuilder;
import photo.editor.android.photoeditor.R;

public class Body_OverlaysActivity extends BaseActivity
{
    /**
     * Alpha for the overlay layer, in the 0 to 255 range that Drawable.setAlpha expects. It starts
     * at 80, which matches the seek bar's initial progress, so a first overlay tap blends at about
     * 31% (80/255). Each overlay listener reuses whatever value the seek bar last set.
     */
    public int opacity = 80;
    /**
     * Scratch bitmap used only while onCreate builds the button previews. It holds the overlay
     * being scaled to 200×200, and is then replaced by the bitmap that
     * TextBuilder.createButtonIcon returns.
     */
    public Bitmap thumbnailBitmap;
    /**
     * Bound in onCreate to ids o1 to o30. Button n gets ApplyOverlaynListener, which applies
     * drawable on when tapped.
     */
    public Button overlayButton1;
    public Button overlayButton10;
    public Button overlayButton11;
    public Button overlayButton12;
    public Button overlayButton13;
    public Button overlayButton14;
    public Button overlayButton15;
    public Button overlayButton16;
    public Button overlayButton17;
    public Button overlayButton18;
    public Button overlayButton19;
    public Button overlayButton2;
    public Button overlayButton20;
    public Button overlayButton21;
    public Button overlayButton22;
    public Button overlayButton23;
    public Button overlayButton24;
    public Button overlayButton25;
    public Button overlayButton26;
    public Button overlayButton27;
    public Button overlayButton28;
    public Button overlayButton29;
    public Button overlayButton3;
    public Button overlayButton30;
    public Button overlayButton4;
    public Button overlayButton5;
    public Button overlayButton6;
    public Button overlayButton7;
    public Button overlayButton8;
    public Button overlayButton9;

    public ImageView backButton;
    /**
     * Press-and-hold target handled by CompareTouchListener.
     */
    public ImageView compareImage;
    public ImageView doneButton;
    /**
     * Scratch result of blending thumbnailSource with one overlay and adding the border. It
     * becomes that button's preview drawable.
     */
    public Bitmap overlaidBitmap;
    /**
     * The photo as received from Body_PhotoEditor.editedBitmap. It is never reassigned after
     * onCreate, so every blend starts from it and overlays never stack.
     */
    public Bitmap originalBitmap;
    /**
     * Full-size overlay chosen most recently. The seek bar can re-blend it at a new alpha without
     * decoding it again. It is null until the first overlay tap.
     */
    public Bitmap overlayBitmap;
    public Animation slideUpAnimation;
    public RelativeLayout footerLayout;
    public RelativeLayout headerLayout;
    public RelativeLayout relativeLayout;
    /**
     * The single preview on screen; overlay taps, slider moves and compare presses all swap its
     * bitmap.
     */
    public ImageView previewImage;
    /**
     * Latest blended image shown in previewImage. It is the same object as originalBitmap until an
     * overlay is applied, so pressing Done without a choice hands back the bitmap this screen
     * received.
     */
    public Bitmap resultBitmap;
    /**
     * The original photo scaled to 200×200 without filtering; it is the base of all thirty button
     * previews. Aspect ratio is not kept, so a 400×300 photo is squeezed into a square.
     */
    public Bitmap thumbnailSource;
    public LinearLayout adLayout;
    /**
     * Range 0 to 255 after onCreate; its progress is the alpha passed to blendWithAlpha.
     */
    public SeekBar opacitySeekBar;
    public TextView headerText;
    /**
     * Default shared preferences; only the isAdsDisabled flag is read from them.
     */
    public SharedPreferences preferences;

    /**
     * Pattern shared by all thirty ApplyOverlay listeners, which differ only in the drawable they
     * decode. Each one decodes the full-size overlay, blends it at the current opacity over
     * originalBitmap, shows the result, and makes the seek bar visible so opacity can be tuned for
     * that choice.
     */
    public class ApplyOverlay10Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            // Decoded again on every tap rather than cached. It is kept in the field so
            // OpacityChangeListener can reuse it.
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o10);
            // Blending against originalBitmap rather than resultBitmap means a new choice replaces
            // the previous overlay instead of piling onto it. blendWithAlpha stretches the overlay
            // to the photo's size, so a small overlay on a 3000×4000 photo is scaled up to cover
            // all of it.
            resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, opacity);
            previewImage.setImageBitmap(resultBitmap);
            // Made visible here, after overlayBitmap has been assigned, because the seek bar
            // listener blends with that field.
            opacitySeekBar.setVisibility(View.VISIBLE);
        }}

    public class ApplyOverlay11Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o11);
            resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, opacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    public class ApplyOverlay12Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o12);
            resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, opacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    public class ApplyOverlay13Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o13);
            resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, opacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    public class ApplyOverlay14Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o14);
            resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, opacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    public class ApplyOverlay15Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o15);
            resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, opacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    public class ApplyOverlay16Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o16);
            resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, opacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    public class ApplyOverlay17Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o17);
            resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, opacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    public class ApplyOverlay18Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o18);
            resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, opacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    public class ApplyOverlay19Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o19);
            resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, opacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wired to overlayButton1, whose preview onCreate built directly from the o1 resource.
     */
    public class ApplyOverlay1Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o1);
            resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, opacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    public class ApplyOverlay20Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o20);
            resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, opacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    public class ApplyOverlay21Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o21);
            resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, opacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    public class ApplyOverlay22Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o22);
            resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, opacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    public class ApplyOverlay23Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o23);
            resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, opacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    public class ApplyOverlay24Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o24);
            resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, opacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    public class ApplyOverlay25Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o25);
            resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, opacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    public class ApplyOverlay26Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o26);
            resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, opacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    public class ApplyOverlay27Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o27);
            resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, opacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    public class ApplyOverlay28Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o28);
            resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, opacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    public class ApplyOverlay29Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o29);
            resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, opacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wired to overlayButton2. Like every listener, it decodes its drawable afresh here,
     * independent of the preview bitmap built in onCreate.
     */
    public class ApplyOverlay2Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o2);
            resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, opacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wired to overlayButton30, the only button whose preview onCreate sets with setBackground
     * directly instead of through TextBuilder.createButtonIcon.
     */
    public class ApplyOverlay30Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o30);
            resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, opacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    public class ApplyOverlay3Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o3);
            resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, opacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    public class ApplyOverlay4Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o4);
            resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, opacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    public class ApplyOverlay5Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o5);
            resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, opacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    public class ApplyOverlay6Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o6);
            resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, opacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    public class ApplyOverlay7Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o7);
            resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, opacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    public class ApplyOverlay8Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o8);
            resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, opacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    public class ApplyOverlay9Listener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o9);
            resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, opacity);
            previewImage.setImageBitmap(resultBitmap);
            opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves without writing back, so Body_PhotoEditor.editedBitmap keeps the bitmap this screen
     * started from and any overlay is dropped.
     */
    public class BackClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            finish();
        }
    }

    // Shows the untouched photo while pressed, the edited one on release
    public class CompareTouchListener implements View.OnTouchListener
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            // ACTION_MOVE and other actions change nothing, so the original stays visible while
            // the finger slides over the view.
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    previewImage.setImageBitmap(originalBitmap);
                    break;
                case MotionEvent.ACTION_UP:
                // CANCEL is handled like UP so the edited image returns even when the system takes
                // the gesture away. Without it, the preview could stay stuck on the original.
                case MotionEvent.ACTION_CANCEL:
                    previewImage.setImageBitmap(resultBitmap);
                    break;
            }
            // Returning true consumes ACTION_DOWN, which is what lets the view receive the later
            // UP or CANCEL event.
            return true;
        }
    }

    /**
     * Publishes the edit through the same static field onCreate read, then closes. Whoever reads
     * Body_PhotoEditor.editedBitmap next gets resultBitmap.
     */
    public class DoneClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            Body_PhotoEditor.editedBitmap = resultBitmap;
            finish();
        }
    }

    /**
     * Re-blends on every progress change, including each step of a drag, and each re-blend
     * allocates a new bitmap the size of the photo.
     */
    public class OpacityChangeListener implements SeekBar.OnSeekBarChangeListener
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            // Saved so that a later overlay tap blends at the slider's current value instead of
            // the initial 80.
            opacity = progress;
            // Uses overlayBitmap from the last overlay tap. Progress 0 makes the overlay fully
            // transparent and 255 draws it at full strength. For example, progress 128 over a
            // photo channel of 200, with an opaque overlay channel of 0, gives about 200 × 127/255
            // ≈ 100.
            resultBitmap = blendWithAlpha(originalBitmap, overlayBitmap, progress);
            previewImage.setImageBitmap(resultBitmap);
        }

        /**
         * Drag start and end need no work, because onProgressChanged already updates the preview
         * for each step.
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {
        }
    }



    /**
     * Order matters here: views are bound, the shared bitmap is read and checked, the previews are
     * built, and only then are listeners attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Typeface typeface = null;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overlays);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (!this.preferences.getBoolean("isAdsDisabled", false)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                networkInfo.isConnected();
            }
        }
        adLayout = (LinearLayout) findViewById(R.id.adview);
        // Banner loading is delegated to AdManager, which gets the activity and the adview
        // container.
        AdManager.loadAdmobAdaptiveBanner(this,adLayout);
        headerLayout = (RelativeLayout) findViewById(R.id.header);
        relativeLayout = (RelativeLayout) findViewById(R.id.rel);
        footerLayout = (RelativeLayout) findViewById(R.id.footer);
        // The footer is shown again just before the slide-up animation starts.
        footerLayout.setVisibility(View.INVISIBLE);
        previewImage = (ImageView) findViewById(R.id.image);
        doneButton = (ImageView) findViewById(R.id.done);
        this.opacitySeekBar = (SeekBar) findViewById(R.id.seek);
        this.headerText = (TextView) findViewById(R.id.headertext);
        this.compareImage = (ImageView) findViewById(R.id.compare);
        overlayButton1 = (Button) findViewById(R.id.o1);
        overlayButton2 = (Button) findViewById(R.id.o2);
        overlayButton3 = (Button) findViewById(R.id.o3);
        overlayButton4 = (Button) findViewById(R.id.o4);
        overlayButton5 = (Button) findViewById(R.id.o5);
        overlayButton6 = (Button) findViewById(R.id.o6);
        overlayButton7 = (Button) findViewById(R.id.o7);
        overlayButton8 = (Button) findViewById(R.id.o8);
        overlayButton9 = (Button) findViewById(R.id.o9);
        overlayButton10 = (Button) findViewById(R.id.o10);
        overlayButton11 = (Button) findViewById(R.id.o11);
        overlayButton12 = (Button) findViewById(R.id.o12);
        overlayButton13 = (Button) findViewById(R.id.o13);
        overlayButton14 = (Button) findViewById(R.id.o14);
        overlayButton15 = (Button) findViewById(R.id.o15);
        overlayButton16 = (Button) findViewById(R.id.o16);
        overlayButton17 = (Button) findViewById(R.id.o17);
        overlayButton18 = (Button) findViewById(R.id.o18);
        overlayButton19 = (Button) findViewById(R.id.o19);
        overlayButton20 = (Button) findViewById(R.id.o20);
        overlayButton21 = (Button) findViewById(R.id.o21);
        overlayButton22 = (Button) findViewById(R.id.o22);
        overlayButton23 = (Button) findViewById(R.id.o23);
        overlayButton24 = (Button) findViewById(R.id.o24);
        overlayButton25 = (Button) findViewById(R.id.o25);
        overlayButton26 = (Button) findViewById(R.id.o26);
        overlayButton27 = (Button) findViewById(R.id.o27);
        overlayButton28 = (Button) findViewById(R.id.o28);
        overlayButton29 = (Button) findViewById(R.id.o29);
        overlayButton30 = (Button) findViewById(R.id.o30);

        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
        Animation slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);
        footerLayout.setVisibility(View.VISIBLE);
        footerLayout.startAnimation(slideUpAnimation);
        try {
            // originalBitmap and resultBitmap start as the same object. The original itself is
            // never drawn on, since blendWithAlpha always writes into a new bitmap.
            this.originalBitmap = Body_PhotoEditor.editedBitmap;
            this.resultBitmap = Body_PhotoEditor.editedBitmap;
            previewImage.setImageBitmap(this.originalBitmap);
        } catch (Throwable th) {
        }
        // Guards against a missing photo; without it, createScaledBitmap below would fail on null.
        // The return ends onCreate right after finish(), so no listeners are attached.
        if (this.originalBitmap == null) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.error).toString(), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Max 255 matches the Drawable alpha range used by blendWithAlpha, and progress 80 mirrors
        // the opacity field. This runs before the change listener is attached, so it triggers no
        // blend while overlayBitmap is still null.
        this.opacitySeekBar.setMax(255);
        this.opacitySeekBar.setProgress(80);
        TextView textView = this.headerText;

        textView.setTypeface(typeface);
        // Each button gets a bordered preview of the photo with the next overlay applied
        this.thumbnailSource = Bitmap.createScaledBitmap(this.originalBitmap, 200, 200, false);
        // The preview chain starts from the o1 resource. Every later step feeds the bitmap
        // returned by TextBuilder.createButtonIcon into the next scale and blend, passing in the
        // id of the following drawable: o2 for button 1, o3 for button 2, and so on up to o30 for
        // button 29.
        this.thumbnailBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o1);
        // Scales the overlay to the thumbnail's 200×200; filter false means nearest-pixel
        // sampling.
        this.thumbnailBitmap = Bitmap.createScaledBitmap(this.thumbnailBitmap, 200, 200, false);
        // Blends at the initial opacity of 80, so the previews show overlays at the same strength
        // a first tap produces.
        this.overlaidBitmap = blendWithAlpha(this.thumbnailSource, this.thumbnailBitmap, this.opacity);
        // Adds 3 pixels of opaque white on every side (-1 is 0xFFFFFFFF as an ARGB int), turning
        // 200×200 into 206×206.
        this.overlaidBitmap = addBorder(this.overlaidBitmap, 3, -1);
        // Button 1 receives its bordered preview as a drawable, along with the o2 id. The returned
        // bitmap replaces thumbnailBitmap and becomes the overlay for button 2's preview.
        this.thumbnailBitmap = TextBuilder.createButtonIcon(this.overlayButton1, new BitmapDrawable(getResources(), this.overlaidBitmap), this, R.drawable.o2);
        this.thumbnailBitmap = Bitmap.createScaledBitmap(this.thumbnailBitmap, 200, 200, false);
        this.overlaidBitmap = blendWithAlpha(this.thumbnailSource, this.thumbnailBitmap, this.opacity);
        this.overlaidBitmap = addBorder(this.overlaidBitmap, 3, -1);
        this.thumbnailBitmap = TextBuilder.createButtonIcon(this.overlayButton2, new BitmapDrawable(getResources(), this.overlaidBitmap), this, R.drawable.o3);
        this.thumbnailBitmap = Bitmap.createScaledBitmap(this.thumbnailBitmap, 200, 200, false);
        this.overlaidBitmap = blendWithAlpha(this.thumbnailSource, this.thumbnailBitmap, this.opacity);
        this.overlaidBitmap = addBorder(this.overlaidBitmap, 3, -1);
        this.thumbnailBitmap = TextBuilder.createButtonIcon(this.overlayButton3, new BitmapDrawable(getResources(), this.overlaidBitmap), this, R.drawable.o4);
        this.thumbnailBitmap = Bitmap.createScaledBitmap(this.thumbnailBitmap, 200, 200, false);
        this.overlaidBitmap = blendWithAlpha(this.thumbnailSource, this.thumbnailBitmap, this.opacity);
        this.overlaidBitmap = addBorder(this.overlaidBitmap, 3, -1);
        this.thumbnailBitmap = TextBuilder.createButtonIcon(this.overlayButton4, new BitmapDrawable(getResources(), this.overlaidBitmap), this, R.drawable.o5);
        this.thumbnailBitmap = Bitmap.createScaledBitmap(this.thumbnailBitmap, 200, 200, false);
        this.overlaidBitmap = blendWithAlpha(this.thumbnailSource, this.thumbnailBitmap, this.opacity);
        this.overlaidBitmap = addBorder(this.overlaidBitmap, 3, -1);
        this.thumbnailBitmap = TextBuilder.createButtonIcon(this.overlayButton5, new BitmapDrawable(getResources(), this.overlaidBitmap), this, R.drawable.o6);
        this.thumbnailBitmap = Bitmap.createScaledBitmap(this.thumbnailBitmap, 200, 200, false);
        this.overlaidBitmap = blendWithAlpha(this.thumbnailSource, this.thumbnailBitmap, this.opacity);
        this.overlaidBitmap = addBorder(this.overlaidBitmap, 3, -1);
        this.thumbnailBitmap = TextBuilder.createButtonIcon(this.overlayButton6, new BitmapDrawable(getResources(), this.overlaidBitmap), this, R.drawable.o7);
        this.thumbnailBitmap = Bitmap.createScaledBitmap(this.thumbnailBitmap, 200, 200, false);
        this.overlaidBitmap = blendWithAlpha(this.thumbnailSource, this.thumbnailBitmap, this.opacity);
        this.overlaidBitmap = addBorder(this.overlaidBitmap, 3, -1);
        this.thumbnailBitmap = TextBuilder.createButtonIcon(this.overlayButton7, new BitmapDrawable(getResources(), this.overlaidBitmap), this, R.drawable.o8);
        this.thumbnailBitmap = Bitmap.createScaledBitmap(this.thumbnailBitmap, 200, 200, false);
        this.overlaidBitmap = blendWithAlpha(this.thumbnailSource, this.thumbnailBitmap, this.opacity);
        this.overlaidBitmap = addBorder(this.overlaidBitmap, 3, -1);
        this.thumbnailBitmap = TextBuilder.createButtonIcon(this.overlayButton8, new BitmapDrawable(getResources(), this.overlaidBitmap), this, R.drawable.o9);
        this.thumbnailBitmap = Bitmap.createScaledBitmap(this.thumbnailBitmap, 200, 200, false);
        this.overlaidBitmap = blendWithAlpha(this.thumbnailSource, this.thumbnailBitmap, this.opacity);
        this.overlaidBitmap = addBorder(this.overlaidBitmap, 3, -1);
        this.thumbnailBitmap = TextBuilder.createButtonIcon(this.overlayButton9, new BitmapDrawable(getResources(), this.overlaidBitmap), this, R.drawable.o10);
        this.thumbnailBitmap = Bitmap.createScaledBitmap(this.thumbnailBitmap, 200, 200, false);
        this.overlaidBitmap = blendWithAlpha(this.thumbnailSource, this.thumbnailBitmap, this.opacity);
        this.overlaidBitmap = addBorder(this.overlaidBitmap, 3, -1);
        this.thumbnailBitmap = TextBuilder.createButtonIcon(this.overlayButton10, new BitmapDrawable(getResources(), this.overlaidBitmap), this, R.drawable.o11);
        this.thumbnailBitmap = Bitmap.createScaledBitmap(this.thumbnailBitmap, 200, 200, false);
        this.overlaidBitmap = blendWithAlpha(this.thumbnailSource, this.thumbnailBitmap, this.opacity);
        this.overlaidBitmap = addBorder(this.overlaidBitmap, 3, -1);
        this.thumbnailBitmap = TextBuilder.createButtonIcon(this.overlayButton11, new BitmapDrawable(getResources(), this.overlaidBitmap), this, R.drawable.o12);
        this.thumbnailBitmap = Bitmap.createScaledBitmap(this.thumbnailBitmap, 200, 200, false);
        this.overlaidBitmap = blendWithAlpha(this.thumbnailSource, this.thumbnailBitmap, this.opacity);
        this.overlaidBitmap = addBorder(this.overlaidBitmap, 3, -1);
        this.thumbnailBitmap = TextBuilder.createButtonIcon(this.overlayButton12, new BitmapDrawable(getResources(), this.overlaidBitmap), this, R.drawable.o13);
        this.thumbnailBitmap = Bitmap.createScaledBitmap(this.thumbnailBitmap, 200, 200, false);
        this.overlaidBitmap = blendWithAlpha(this.thumbnailSource, this.thumbnailBitmap, this.opacity);
        this.overlaidBitmap = addBorder(this.overlaidBitmap, 3, -1);
        this.thumbnailBitmap = TextBuilder.createButtonIcon(this.overlayButton13, new BitmapDrawable(getResources(), this.overlaidBitmap), this, R.drawable.o14);
        this.thumbnailBitmap = Bitmap.createScaledBitmap(this.thumbnailBitmap, 200, 200, false);
        this.overlaidBitmap = blendWithAlpha(this.thumbnailSource, this.thumbnailBitmap, this.opacity);
        this.overlaidBitmap = addBorder(this.overlaidBitmap, 3, -1);
        this.thumbnailBitmap = TextBuilder.createButtonIcon(this.overlayButton14, new BitmapDrawable(getResources(), this.overlaidBitmap), this, R.drawable.o15);
        this.thumbnailBitmap = Bitmap.createScaledBitmap(this.thumbnailBitmap, 200, 200, false);
        this.overlaidBitmap = blendWithAlpha(this.thumbnailSource, this.thumbnailBitmap, this.opacity);
        this.overlaidBitmap = addBorder(this.overlaidBitmap, 3, -1);
        this.thumbnailBitmap = TextBuilder.createButtonIcon(this.overlayButton15, new BitmapDrawable(getResources(), this.overlaidBitmap), this, R.drawable.o16);
        this.thumbnailBitmap = Bitmap.createScaledBitmap(this.thumbnailBitmap, 200, 200, false);
        this.overlaidBitmap = blendWithAlpha(this.thumbnailSource, this.thumbnailBitmap, this.opacity);
        this.overlaidBitmap = addBorder(this.overlaidBitmap, 3, -1);
        this.thumbnailBitmap = TextBuilder.createButtonIcon(this.overlayButton16, new BitmapDrawable(getResources(), this.overlaidBitmap), this, R.drawable.o17);
        this.thumbnailBitmap = Bitmap.createScaledBitmap(this.thumbnailBitmap, 200, 200, false);
        this.overlaidBitmap = blendWithAlpha(this.thumbnailSource, this.thumbnailBitmap, this.opacity);
        this.overlaidBitmap = addBorder(this.overlaidBitmap, 3, -1);
        this.thumbnailBitmap = TextBuilder.createButtonIcon(this.overlayButton17, new BitmapDrawable(getResources(), this.overlaidBitmap), this, R.drawable.o18);
        this.thumbnailBitmap = Bitmap.createScaledBitmap(this.thumbnailBitmap, 200, 200, false);
        this.overlaidBitmap = blendWithAlpha(this.thumbnailSource, this.thumbnailBitmap, this.opacity);
        this.overlaidBitmap = addBorder(this.overlaidBitmap, 3, -1);
        this.thumbnailBitmap = TextBuilder.createButtonIcon(this.overlayButton18, new BitmapDrawable(getResources(), this.overlaidBitmap), this, R.drawable.o19);
        this.thumbnailBitmap = Bitmap.createScaledBitmap(this.thumbnailBitmap, 200, 200, false);
        this.overlaidBitmap = blendWithAlpha(this.thumbnailSource, this.thumbnailBitmap, this.opacity);
        this.overlaidBitmap = addBorder(this.overlaidBitmap, 3, -1);
        this.thumbnailBitmap = TextBuilder.createButtonIcon(this.overlayButton19, new BitmapDrawable(getResources(), this.overlaidBitmap), this, R.drawable.o20);
        this.thumbnailBitmap = Bitmap.createScaledBitmap(this.thumbnailBitmap, 200, 200, false);
        this.overlaidBitmap = blendWithAlpha(this.thumbnailSource, this.thumbnailBitmap, this.opacity);
        this.overlaidBitmap = addBorder(this.overlaidBitmap, 3, -1);
        this.thumbnailBitmap = TextBuilder.createButtonIcon(this.overlayButton20, new BitmapDrawable(getResources(), this.overlaidBitmap), this, R.drawable.o21);
        this.thumbnailBitmap = Bitmap.createScaledBitmap(this.thumbnailBitmap, 200, 200, false);
        this.overlaidBitmap = blendWithAlpha(this.thumbnailSource, this.thumbnailBitmap, this.opacity);
        this.overlaidBitmap = addBorder(this.overlaidBitmap, 3, -1);
        this.thumbnailBitmap = TextBuilder.createButtonIcon(this.overlayButton21, new BitmapDrawable(getResources(), this.overlaidBitmap), this, R.drawable.o22);
        this.thumbnailBitmap = Bitmap.createScaledBitmap(this.thumbnailBitmap, 200, 200, false);
        this.overlaidBitmap = blendWithAlpha(this.thumbnailSource, this.thumbnailBitmap, this.opacity);
        this.overlaidBitmap = addBorder(this.overlaidBitmap, 3, -1);
        this.thumbnailBitmap = TextBuilder.createButtonIcon(this.overlayButton22, new BitmapDrawable(getResources(), this.overlaidBitmap), this, R.drawable.o23);
        this.thumbnailBitmap = Bitmap.createScaledBitmap(this.thumbnailBitmap, 200, 200, false);
        this.overlaidBitmap = blendWithAlpha(this.thumbnailSource, this.thumbnailBitmap, this.opacity);
        this.overlaidBitmap = addBorder(this.overlaidBitmap, 3, -1);
        this.thumbnailBitmap = TextBuilder.createButtonIcon(this.overlayButton23, new BitmapDrawable(getResources(), this.overlaidBitmap), this, R.drawable.o24);
        this.thumbnailBitmap = Bitmap.createScaledBitmap(this.thumbnailBitmap, 200, 200, false);
        this.overlaidBitmap = blendWithAlpha(this.thumbnailSource, this.thumbnailBitmap, this.opacity);
        this.overlaidBitmap = addBorder(this.overlaidBitmap, 3, -1);
        this.thumbnailBitmap = TextBuilder.createButtonIcon(this.overlayButton24, new BitmapDrawable(getResources(), this.overlaidBitmap), this, R.drawable.o25);
        this.thumbnailBitmap = Bitmap.createScaledBitmap(this.thumbnailBitmap, 200, 200, false);
        this.overlaidBitmap = blendWithAlpha(this.thumbnailSource, this.thumbnailBitmap, this.opacity);
        this.overlaidBitmap = addBorder(this.overlaidBitmap, 3, -1);
        this.thumbnailBitmap = TextBuilder.createButtonIcon(this.overlayButton25, new BitmapDrawable(getResources(), this.overlaidBitmap), this, R.drawable.o26);
        this.thumbnailBitmap = Bitmap.createScaledBitmap(this.thumbnailBitmap, 200, 200, false);
        this.overlaidBitmap = blendWithAlpha(this.thumbnailSource, this.thumbnailBitmap, this.opacity);
        this.overlaidBitmap = addBorder(this.overlaidBitmap, 3, -1);
        this.thumbnailBitmap = TextBuilder.createButtonIcon(this.overlayButton26, new BitmapDrawable(getResources(), this.overlaidBitmap), this, R.drawable.o27);
        this.thumbnailBitmap = Bitmap.createScaledBitmap(this.thumbnailBitmap, 200, 200, false);
        this.overlaidBitmap = blendWithAlpha(this.thumbnailSource, this.thumbnailBitmap, this.opacity);
        this.overlaidBitmap = addBorder(this.overlaidBitmap, 3, -1);
        this.thumbnailBitmap = TextBuilder.createButtonIcon(this.overlayButton27, new BitmapDrawable(getResources(), this.overlaidBitmap), this, R.drawable.o28);
        this.thumbnailBitmap = Bitmap.createScaledBitmap(this.thumbnailBitmap, 200, 200, false);
        this.overlaidBitmap = blendWithAlpha(this.thumbnailSource, this.thumbnailBitmap, this.opacity);
        this.overlaidBitmap = addBorder(this.overlaidBitmap, 3, -1);
        this.thumbnailBitmap = TextBuilder.createButtonIcon(this.overlayButton28, new BitmapDrawable(getResources(), this.overlaidBitmap), this, R.drawable.o29);
        this.thumbnailBitmap = Bitmap.createScaledBitmap(this.thumbnailBitmap, 200, 200, false);
        this.overlaidBitmap = blendWithAlpha(this.thumbnailSource, this.thumbnailBitmap, this.opacity);
        this.overlaidBitmap = addBorder(this.overlaidBitmap, 3, -1);
        // The last chained call passes o30 for button 29; the bitmap it returns is the overlay for
        // button 30's preview.
        this.thumbnailBitmap = TextBuilder.createButtonIcon(this.overlayButton29, new BitmapDrawable(getResources(), this.overlaidBitmap), this, R.drawable.o30);
        this.thumbnailBitmap = Bitmap.createScaledBitmap(this.thumbnailBitmap, 200, 200, false);
        this.overlaidBitmap = blendWithAlpha(this.thumbnailSource, this.thumbnailBitmap, this.opacity);
        this.overlaidBitmap = addBorder(this.overlaidBitmap, 3, -1);
        // Button 30 has no following drawable to pass on, so its bordered preview is set as the
        // background directly.
        this.overlayButton30.setBackground(new BitmapDrawable(getResources(), this.overlaidBitmap));
        backButton = (ImageView) findViewById(R.id.btn_back);
        this.backButton.setOnClickListener(new BackClickListener());
        // One dedicated listener per button; tapping button n applies drawable on.
        this.overlayButton1.setOnClickListener(new ApplyOverlay1Listener());
        this.overlayButton2.setOnClickListener(new ApplyOverlay2Listener());
        this.overlayButton3.setOnClickListener(new ApplyOverlay3Listener());
        this.overlayButton4.setOnClickListener(new ApplyOverlay4Listener());
        this.overlayButton5.setOnClickListener(new ApplyOverlay5Listener());
        this.overlayButton6.setOnClickListener(new ApplyOverlay6Listener());
        this.overlayButton7.setOnClickListener(new ApplyOverlay7Listener());
        this.overlayButton8.setOnClickListener(new ApplyOverlay8Listener());
        this.overlayButton9.setOnClickListener(new ApplyOverlay9Listener());
        this.overlayButton10.setOnClickListener(new ApplyOverlay10Listener());
        this.overlayButton11.setOnClickListener(new ApplyOverlay11Listener());
        this.overlayButton12.setOnClickListener(new ApplyOverlay12Listener());
        this.overlayButton13.setOnClickListener(new ApplyOverlay13Listener());
        this.overlayButton14.setOnClickListener(new ApplyOverlay14Listener());
        this.overlayButton15.setOnClickListener(new ApplyOverlay15Listener());
        this.overlayButton16.setOnClickListener(new ApplyOverlay16Listener());
        this.overlayButton17.setOnClickListener(new ApplyOverlay17Listener());
        this.overlayButton18.setOnClickListener(new ApplyOverlay18Listener());
        this.overlayButton19.setOnClickListener(new ApplyOverlay19Listener());
        this.overlayButton20.setOnClickListener(new ApplyOverlay20Listener());
        this.overlayButton21.setOnClickListener(new ApplyOverlay21Listener());
        this.overlayButton22.setOnClickListener(new ApplyOverlay22Listener());
        this.overlayButton23.setOnClickListener(new ApplyOverlay23Listener());
        this.overlayButton24.setOnClickListener(new ApplyOverlay24Listener());
        this.overlayButton25.setOnClickListener(new ApplyOverlay25Listener());
        this.overlayButton26.setOnClickListener(new ApplyOverlay26Listener());
        this.overlayButton27.setOnClickListener(new ApplyOverlay27Listener());
        this.overlayButton28.setOnClickListener(new ApplyOverlay28Listener());
        this.overlayButton29.setOnClickListener(new ApplyOverlay29Listener());
        this.overlayButton30.setOnClickListener(new ApplyOverlay30Listener());
        // From this point on, every progress change re-blends the preview; the earlier setProgress
        // call fired nothing.
        this.opacitySeekBar.setOnSeekBarChangeListener(new OpacityChangeListener());
        this.doneButton.setOnClickListener(new DoneClickListener());
        // A touch listener rather than a click listener, because the compare view must react to
        // both press and release.
        this.compareImage.setOnTouchListener(new CompareTouchListener());
    }

    /**
     * Only defers to BaseActivity; nothing in this class is refreshed on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns a new bitmap that is larger by 2 × borderSize in each dimension, using bmp's own
     * config. It is filled with color, and bmp is drawn at offset (borderSize, borderSize),
     * leaving a frame exactly borderSize pixels wide. The input bitmap is not changed.
     */
    public final Bitmap addBorder(Bitmap bmp, int borderSize, int color) {
        int i = borderSize * 2;
        Bitmap bmpWithBorder = Bitmap.createBitmap(bmp.getWidth() + i, bmp.getHeight() + i, bmp.getConfig());
        Canvas canvas = new Canvas(bmpWithBorder);
        // Fills the whole canvas first; bmp is then painted over the inner area, so where bmp is
        // opaque only the frame keeps this colour.
        canvas.drawColor(color);
        canvas.drawBitmap(bmp, (float) borderSize, (float) borderSize, null);
        return bmpWithBorder;
    }

    /**
     * Draws photo1 and then photo2, at the given alpha, into a fresh ARGB_8888 bitmap sized to
     * photo1, using a two-layer LayerDrawable. Both layers are stretched to the full bounds, so
     * photo2's own size does not matter. Alpha 0 leaves photo1 unchanged in the output, and 255
     * draws photo2 with only its own pixel alpha.
     */
    public final Bitmap blendWithAlpha(Bitmap photo1, Bitmap photo2, int alpha) {
        Bitmap outputImage = Bitmap.createBitmap(photo1.getWidth(), photo1.getHeight(), Bitmap.Config.ARGB_8888);
        Drawable[] imageArray = new Drawable[2];
        imageArray[0] = new BitmapDrawable(photo1);
        imageArray[1] = new BitmapDrawable(photo2);
        // Only the top layer gets the alpha; the base photo stays at full strength underneath.
        imageArray[1].setAlpha(alpha);
        LayerDrawable layerDrawable = new LayerDrawable(imageArray);
        Canvas canvas = new Canvas(outputImage);
        // Bounds must be set before drawing, because a Drawable's bounds default to empty and
        // nothing would be drawn.
        layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        // Layers are drawn in array order, so index 0 is the base and index 1 lies on top.
        layerDrawable.draw(canvas);
        return outputImage;
    }


}
