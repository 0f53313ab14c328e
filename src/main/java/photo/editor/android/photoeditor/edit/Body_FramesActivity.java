/*
 * Lets the user put one of thirty frame images over a photo and hand the result back. onCreate
 * reads the shared bitmap from Body_PhotoEditor.editedBitmap into originalBitmap and editedBitmap,
 * shows it, and wires every button. Each frame listener decodes its drawable and composites it
 * over originalBitmap through overlayBitmaps, storing the result in editedBitmap. The compare view
 * shows originalBitmap while pressed and editedBitmap on release. The done view writes
 * editedBitmap back into the static field and finishes, while the back view finishes without
 * writing anything.
 */
package photo.editor.android.photoeditor.edit;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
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
import photo.editor.android.photoeditor.R;

public class Body_FramesActivity extends BaseActivity {
	
	public RelativeLayout headerLayout, footerLayout, contentLayout;
	
	public ImageView imageView;
	public ImageView compareImage;
	public ImageView backButton;
	public ImageView doneImage;
	public SeekBar seekBar;
	
	public TextView headerText;
	
	/**
	 * originalBitmap is the untouched input that every frame is drawn onto. editedBitmap holds the
	 * latest composite, which is what the compare release and the done view use.
	 */
	public Bitmap originalBitmap, editedBitmap;
	
	// Draws the overlay on top of the base bitmap, scaled to the base bitmap's size.
	public static Bitmap overlayBitmaps(Body_FramesActivity framesActivity, Bitmap baseBitmap, Bitmap overlayBitmap) {
		// The result takes the base bitmap's size and ARGB_8888, so a frame with transparent areas
		// keeps its alpha. For example, a 1080x1440 base gives a 1080x1440 result whatever the
		// frame's own size is.
		Bitmap resultBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		// LayerDrawable draws its layers in array order, so the base is painted first and the
		// overlay on top of it. The overlay's transparent pixels let the photo show through.
		LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{new BitmapDrawable(baseBitmap), new BitmapDrawable(overlayBitmap)});
		// The canvas wraps resultBitmap, so drawing writes into the new bitmap and the two input
		// bitmaps are not drawn on.
		Canvas canvas = new Canvas(resultBitmap);
		// Both layers are stretched to the full canvas. The base already matches, so it is drawn
		// at its own size, but an overlay of another shape is scaled non-uniformly. For example,
		// an 800x800 frame on a 1080x1440 photo is stretched to 1080x1440.
		layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		layerDrawable.draw(canvas);
		return resultBitmap;
	}
	
	public Animation slideAnimation;	
	
	/**
	 * There is one button per frame drawable f1 to f30. In onCreate, the button numbered n is
	 * paired with the listener of the same number, which loads R.drawable.fn.
	 */
	public Button frame1Button, frame2Button, frame3Button, frame4Button, frame5Button, frame6Button, frame7Button, frame8Button, frame9Button, frame10Button, frame11Button, frame12Button, frame13Button, frame14Button, frame15Button, frame16Button, frame17Button, frame18Button, frame19Button, frame20Button, frame21Button, frame22Button, frame23Button, frame24Button, frame25Button, frame26Button, frame27Button, frame28Button, frame29Button, frame30Button;
	
	public LinearLayout adLayout;
	
	/**
	 * These are the default shared preferences of the application context. Only the
	 * "isAdsDisabled" flag is read from them here.
	 */
	public SharedPreferences mPref;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in activity_frames. Otherwise findViewById returns
        // null and the later setter calls throw.
        setContentView(R.layout.activity_frames);
        
        mPref = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        
        // The flag defaults to false when it was never stored, so the connectivity lookup runs
        // unless it has been set to true.
        if(!mPref.getBoolean("isAdsDisabled",false))
        {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                // The connection state is queried but does not affect the banner below.
                activeNetwork.isConnected();
            }

        }

        adLayout = (LinearLayout) findViewById(R.id.adview);
        // The banner is loaded into adLayout whichever way the preference check above went.
        AdManager.loadAdmobAdaptiveBanner(this, adLayout);

        headerLayout = (RelativeLayout) findViewById(R.id.header);
        contentLayout = (RelativeLayout) findViewById(R.id.rel);
        footerLayout = (RelativeLayout) findViewById(R.id.footer);
        footerLayout.setVisibility(View.INVISIBLE);
        imageView = (ImageView) findViewById(R.id.image);
        doneImage = (ImageView) findViewById(R.id.done);
        seekBar = (SeekBar) findViewById(R.id.seek);
        headerText = (TextView) findViewById(R.id.headertext);
        compareImage = (ImageView) findViewById(R.id.compare);
        
        frame1Button = (Button) findViewById(R.id.f1);
        frame2Button = (Button) findViewById(R.id.f2);
        frame3Button = (Button) findViewById(R.id.f3);
        frame4Button = (Button) findViewById(R.id.f4);
        frame5Button = (Button) findViewById(R.id.f5);
        frame6Button = (Button) findViewById(R.id.f6);
        frame7Button = (Button) findViewById(R.id.f7);
        frame8Button = (Button) findViewById(R.id.f8);
        frame9Button = (Button) findViewById(R.id.f9);
        frame10Button = (Button) findViewById(R.id.f10);
        frame11Button = (Button) findViewById(R.id.f11);
        frame12Button = (Button) findViewById(R.id.f12);
        frame13Button = (Button) findViewById(R.id.f13);
        frame14Button = (Button) findViewById(R.id.f14);
        frame15Button = (Button) findViewById(R.id.f15);
        frame16Button = (Button) findViewById(R.id.f16);
        frame17Button = (Button) findViewById(R.id.f17);
        frame18Button = (Button) findViewById(R.id.f18);
        frame19Button = (Button) findViewById(R.id.f19);
        frame20Button = (Button) findViewById(R.id.f20);
        frame21Button = (Button) findViewById(R.id.f21);
        frame22Button = (Button) findViewById(R.id.f22);
        frame23Button = (Button) findViewById(R.id.f23);
        frame24Button = (Button) findViewById(R.id.f24);
        frame25Button = (Button) findViewById(R.id.f25);
        frame26Button = (Button) findViewById(R.id.f26);
        frame27Button = (Button) findViewById(R.id.f27);
        frame28Button = (Button) findViewById(R.id.f28);
        frame29Button = (Button) findViewById(R.id.f29);
        frame30Button = (Button) findViewById(R.id.f30);
        
        
        // This is the slide-up animation played on the footer once it is made visible below.
        slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);
        
        footerLayout.setVisibility(View.VISIBLE);
        footerLayout.startAnimation(slideAnimation);
        
        try {
			// The chained assignment makes both fields point at the same bitmap object. Until a
			// frame is chosen, done hands back exactly the object that was read. Any Throwable is
			// swallowed, so a failure here leaves the fields as they were and is caught by the
			// null check below.
			originalBitmap = editedBitmap = Body_PhotoEditor.editedBitmap;
			imageView.setImageBitmap(editedBitmap);
		} catch (Throwable e) {
		}

        // If the shared bitmap was null or reading it failed, the user sees the error string and
        // the activity is asked to close.
        if(originalBitmap == null)
        {
        	Toast.makeText(getApplicationContext(), getResources().getString(R.string.error).toString(), Toast.LENGTH_SHORT).show();
        	finish();
        }
        
        // Passing null sets the header text back to the default typeface.
        headerText.setTypeface(null);
        
        backButton = (ImageView) findViewById(R.id.btn_back);
        // Going back only closes the screen, so Body_PhotoEditor.editedBitmap keeps whatever value
        // it had before this activity opened.
        backButton.setOnClickListener(new CloseClickListener());
        
        // Each listener is a separate inner class that differs only in the drawable it decodes.
        frame1Button.setOnClickListener(new Frame1ClickListener());
        frame2Button.setOnClickListener(new Frame2ClickListener());
        frame3Button.setOnClickListener(new Frame3ClickListener());
        frame4Button.setOnClickListener(new Frame4ClickListener());
        frame5Button.setOnClickListener(new Frame5ClickListener());
        frame6Button.setOnClickListener(new Frame6ClickListener());
        frame7Button.setOnClickListener(new Frame7ClickListener());
        frame8Button.setOnClickListener(new Frame8ClickListener());
        frame9Button.setOnClickListener(new Frame9ClickListener());
        frame10Button.setOnClickListener(new Frame10ClickListener());
        frame11Button.setOnClickListener(new Frame11ClickListener());
        frame12Button.setOnClickListener(new Frame12ClickListener());
        frame13Button.setOnClickListener(new Frame13ClickListener());
        frame14Button.setOnClickListener(new Frame14ClickListener());
        frame15Button.setOnClickListener(new Frame15ClickListener());
        frame16Button.setOnClickListener(new Frame16ClickListener());
        frame17Button.setOnClickListener(new Frame17ClickListener());
        frame18Button.setOnClickListener(new Frame18ClickListener());
        frame19Button.setOnClickListener(new Frame19ClickListener());
        frame20Button.setOnClickListener(new Frame20ClickListener());
        frame21Button.setOnClickListener(new Frame21ClickListener());
        frame22Button.setOnClickListener(new Frame22ClickListener());
        frame23Button.setOnClickListener(new Frame23ClickListener());
        frame24Button.setOnClickListener(new Frame24ClickListener());
        frame25Button.setOnClickListener(new Frame25ClickListener());
        frame26Button.setOnClickListener(new Frame26ClickListener());
        frame27Button.setOnClickListener(new Frame27ClickListener());
        frame28Button.setOnClickListener(new Frame28ClickListener());
        frame29Button.setOnClickListener(new Frame29ClickListener());
        frame30Button.setOnClickListener(new Frame30ClickListener());
        
        // Tapping done is the only path in this class that writes a result back.
        doneImage.setOnClickListener(new SaveClickListener());
        
        // A touch listener is used rather than a click listener so that the press and the release
        // can each switch the displayed bitmap.
        compareImage.setOnTouchListener(new CompareTouchListener());
        
    }
        
    /**
     * This listener closes the screen without publishing editedBitmap.
     */
    public class CloseClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View v) {
			
			finish();
			
		}
	}
    
    
    
    /**
     * Each tap decodes the frame resource again and builds a new composite. Because the base is
     * always originalBitmap, frames replace one another instead of stacking. For example, tapping
     * frame 1 and then frame 2 shows only frame 2.
     */
    public class Frame1ClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View v) {
			
			// BitmapFactory.decodeResource returns the drawable as a new bitmap, and that bitmap
			// is then scaled to the photo's size by overlayBitmaps.
			Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f1);
        	// The base passed in is originalBitmap, not editedBitmap, which is what keeps the
        	// previously chosen frame out of the new result.
        	editedBitmap = overlayBitmaps(Body_FramesActivity.this, originalBitmap, frameBitmap);
        	// The view is updated right away, so the composite is on screen before the user
        	// presses compare or done.
        	imageView.setImageBitmap(editedBitmap);
        	
		}
	}
    
    /**
     * This listener works like frame 1 but with R.drawable.f2, and it also overwrites any frame
     * chosen before.
     */
    public class Frame2ClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View v) {
			
			Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f2);
        	editedBitmap = overlayBitmaps(Body_FramesActivity.this, originalBitmap, frameBitmap);
        	imageView.setImageBitmap(editedBitmap);
        	
		}
	}
    
    public class Frame3ClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View v) {
			
			Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f3);
        	editedBitmap = overlayBitmaps(Body_FramesActivity.this, originalBitmap, frameBitmap);
        	imageView.setImageBitmap(editedBitmap);
        	
		}
	}
    
    public class Frame4ClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View v) {
			
			Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f4);
        	editedBitmap = overlayBitmaps(Body_FramesActivity.this, originalBitmap, frameBitmap);
        	imageView.setImageBitmap(editedBitmap);
        	
		}
	}
    
    public class Frame5ClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View v) {
			
			Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f5);
        	editedBitmap = overlayBitmaps(Body_FramesActivity.this, originalBitmap, frameBitmap);
        	imageView.setImageBitmap(editedBitmap);
        	
		}
	}
    
    public class Frame6ClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View v) {
			
			Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f6);
        	editedBitmap = overlayBitmaps(Body_FramesActivity.this, originalBitmap, frameBitmap);
        	imageView.setImageBitmap(editedBitmap);
        	
		}
	}
    
    public class Frame7ClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View v) {
			
			Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f7);
        	editedBitmap = overlayBitmaps(Body_FramesActivity.this, originalBitmap, frameBitmap);
        	imageView.setImageBitmap(editedBitmap);
        	
		}
	}
    
    public class Frame8ClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View v) {
			
			Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f8);
        	editedBitmap = overlayBitmaps(Body_FramesActivity.this, originalBitmap, frameBitmap);
        	imageView.setImageBitmap(editedBitmap);
        	
		}
	}
    
    public class Frame9ClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View v) {
			
			Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f9);
        	editedBitmap = overlayBitmaps(Body_FramesActivity.this, originalBitmap, frameBitmap);
        	imageView.setImageBitmap(editedBitmap);
        	
		}
	}
    
    /**
     * This listener uses R.drawable.f10. Its result replaces editedBitmap the same way as the
     * other listeners.
     */
    public class Frame10ClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View v) {
			
			Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f10);
        	editedBitmap = overlayBitmaps(Body_FramesActivity.this, originalBitmap, frameBitmap);
        	imageView.setImageBitmap(editedBitmap);
        	
		}
	}
    
    public class Frame11ClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View v) {
			
			Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f11);
        	editedBitmap = overlayBitmaps(Body_FramesActivity.this, originalBitmap, frameBitmap);
        	imageView.setImageBitmap(editedBitmap);
        	
		}
	}
    
    public class Frame12ClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View v) {
			
			Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f12);
        	editedBitmap = overlayBitmaps(Body_FramesActivity.this, originalBitmap, frameBitmap);
        	imageView.setImageBitmap(editedBitmap);
        	
		}
	}
    
    public class Frame13ClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View v) {
			
			Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f13);
        	editedBitmap = overlayBitmaps(Body_FramesActivity.this, originalBitmap, frameBitmap);
        	imageView.setImageBitmap(editedBitmap);
        	
		}
	}
    
    public class Frame14ClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View v) {
			
			Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f14);
        	editedBitmap = overlayBitmaps(Body_FramesActivity.this, originalBitmap, frameBitmap);
        	imageView.setImageBitmap(editedBitmap);
        	
		}
	}
    
    public class Frame15ClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View v) {
			
			Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f15);
        	editedBitmap = overlayBitmaps(Body_FramesActivity.this, originalBitmap, frameBitmap);
        	imageView.setImageBitmap(editedBitmap);
        	
		}
	}
    
    public class Frame16ClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View v) {
			
			Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f16);
        	editedBitmap = overlayBitmaps(Body_FramesActivity.this, originalBitmap, frameBitmap);
        	imageView.setImageBitmap(editedBitmap);
        	
		}
	}
    
    public class Frame17ClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View v) {
			
			Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f17);
        	editedBitmap = overlayBitmaps(Body_FramesActivity.this, originalBitmap, frameBitmap);
        	imageView.setImageBitmap(editedBitmap);
        	
		}
	}
    
    public class Frame18ClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View v) {
			
			Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f18);
        	editedBitmap = overlayBitmaps(Body_FramesActivity.this, originalBitmap, frameBitmap);
        	imageView.setImageBitmap(editedBitmap);
        	
		}
	}
    
    public class Frame19ClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View v) {
			
			Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f19);
        	editedBitmap = overlayBitmaps(Body_FramesActivity.this, originalBitmap, frameBitmap);
        	imageView.setImageBitmap(editedBitmap);
        	
		}
	}
    
    /**
     * This listener uses R.drawable.f20, composited over originalBitmap like every other frame
     * listener.
     */
    public class Frame20ClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View v) {
			
			Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f20);
        	editedBitmap = overlayBitmaps(Body_FramesActivity.this, originalBitmap, frameBitmap);
        	imageView.setImageBitmap(editedBitmap);
        	
		}
	}
    
    public class Frame21ClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View v) {
			
			Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f21);
        	editedBitmap = overlayBitmaps(Body_FramesActivity.this, originalBitmap, frameBitmap);
        	imageView.setImageBitmap(editedBitmap);
        	
		}
	}
    
    public class Frame22ClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View v) {
			
			Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f22);
        	editedBitmap = overlayBitmaps(Body_FramesActivity.this, originalBitmap, frameBitmap);
        	imageView.setImageBitmap(editedBitmap);
        	
		}
	}
    
    public class Frame23ClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View v) {
			
			Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f23);
        	editedBitmap = overlayBitmaps(Body_FramesActivity.this, originalBitmap, frameBitmap);
        	imageView.setImageBitmap(editedBitmap);
        	
		}
	}
    
    public class Frame24ClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View v) {
			
			Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f24);
        	editedBitmap = overlayBitmaps(Body_FramesActivity.this, originalBitmap, frameBitmap);
        	imageView.setImageBitmap(editedBitmap);
        	
		}
	}
    
    public class Frame25ClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View v) {
			
			Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f25);
        	editedBitmap = overlayBitmaps(Body_FramesActivity.this, originalBitmap, frameBitmap);
        	imageView.setImageBitmap(editedBitmap);
        	
		}
	}
    
    public class Frame26ClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View v) {
			
			Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f26);
        	editedBitmap = overlayBitmaps(Body_FramesActivity.this, originalBitmap, frameBitmap);
        	imageView.setImageBitmap(editedBitmap);
        	
		}
	}
    
    public class Frame27ClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View v) {
			
			Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f27);
        	editedBitmap = overlayBitmaps(Body_FramesActivity.this, originalBitmap, frameBitmap);
        	imageView.setImageBitmap(editedBitmap);
        	
		}
	}
    
    public class Frame28ClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View v) {
			
			Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f28);
        	editedBitmap = overlayBitmaps(Body_FramesActivity.this, originalBitmap, frameBitmap);
        	imageView.setImageBitmap(editedBitmap);
        	
		}
	}
    
    public class Frame29ClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View v) {
			
			Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f29);
        	editedBitmap = overlayBitmaps(Body_FramesActivity.this, originalBitmap, frameBitmap);
        	imageView.setImageBitmap(editedBitmap);
        	
		}
	}
    
    /**
     * This last listener uses R.drawable.f30 and ends the series of thirty that onCreate attaches
     * to frame1Button through frame30Button.
     */
    public class Frame30ClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View v) {
			
			Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f30);
        	editedBitmap = overlayBitmaps(Body_FramesActivity.this, originalBitmap, frameBitmap);
        	imageView.setImageBitmap(editedBitmap);
        	
		}
	}
    
    /**
     * Done publishes the current composite and closes the screen.
     */
    public class SaveClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View v) {
        		// The result is written to the same static field that onCreate read. If no frame
        		// was picked, this assigns back the same object that was read.
        		Body_PhotoEditor.editedBitmap = editedBitmap;
        		finish();
		}
	}
    
    
    /**
     * This listener shows the original while a finger is held on the compare view and restores the
     * composite when it is lifted.
     */
    public class CompareTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			// The raw action is compared without masking. Only ACTION_DOWN and ACTION_UP change
			// the image, and any other action, such as a move or a cancel, leaves the current
			// bitmap on screen.
			switch (event.getAction()) {
			
            case MotionEvent.ACTION_DOWN:
            	// originalBitmap is the input with no frame, so pressing shows the photo as it
            	// came in.
            	imageView.setImageBitmap(originalBitmap);
                break;
            case MotionEvent.ACTION_UP:
            	// Lifting the finger shows editedBitmap. If no frame has been chosen, that is the
            	// same object as the original.
            	imageView.setImageBitmap(editedBitmap);
                break;
            }
			
			// Returning true consumes the touch, so this view keeps receiving the gesture and gets
			// the ACTION_UP that restores the composite. Returning false on ACTION_DOWN would stop
			// the later events from arriving here.
			return true;
		}
		
	}
}
