/*
 * Adds bottom panels for templates, adjustment, background, stickers and scale to a template
 * collage screen. Each panel is built on demand, attached to the bottom of contentLayout at a
 * height of 212dp, and animated up from below. Opening a panel generally calls slideLayouts(0,
 * -panelOffset) to lift the top bar, banner and collage container, and closing it calls
 * slideLayouts(-panelOffset, 0) to lower them again. An image picked with request code 8 comes
 * back through onActivityResult and is applied at sizePercent. Saving runs SaveImageTask off the
 * UI thread, then passes the stored uri to ShareActivity and finishes this screen.
 */
package photo.editor.android.photoeditor.collage;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.collage.ui.AdjustView;
import app.collage.ui.AssetBackground;
import app.collage.ui.BackgroundSelectorView;
import app.collage.ui.KeyboardResizer;
import app.collage.ui.ScaleSelectorView;
import app.collage.ui.StickerPanelView;
import app.collage.ui.TemplateListView;

import lib.image.util.helper.FilterFactory;

import app.bodyshape.BodyImageUtils;

import photo.editor.android.photoeditor.R;
import photo.editor.android.photoeditor.body.ShareActivity;

/**
 * Collage editing screen. Hosts the template, adjust, background, sticker and
 * scale panels below the collage and saves the finished image.
 */

public class CollageActivity extends TemplateCollageActivity implements
		TemplateListView.TemplateChangeListener {
	/**
	 * collageImageContainer, topBarContainer and adBanner are the views that slideLayouts moves.
	 * Like contentLayout, they are looked up in initViews and stay null until it runs.
	 */
	public FrameLayout collageImageContainer;
	public FrameLayout topBarContainer;
	public RelativeLayout contentLayout;
	public LinearLayout adBanner;
	/**
	 * Vertical travel in pixels used by slideLayouts, set in initViews from 50dp. At density 2 it
	 * is 100, so opening a panel moves the top views to translationY -100.
	 */
	public int panelOffset;
	/**
	 * Each panel field is set when its panel is added to contentLayout and cleared when the panel
	 * is torn down. The toggle methods test it to choose between opening and closing.
	 */
	public BackgroundSelectorView backgroundView;
	public AdjustView adjustView;
	public StickerPanelView stickerView;
	public ScaleSelectorView scaleView;
	/**
	 * Milliseconds used both by panel slide-in animations and by slideLayouts, so a panel and the
	 * lifted views move in step.
	 */
	public int animDuration = 300;

	/**
	 * Percentage scale for a newly picked image and for showDefaultLayout. The value 20 becomes
	 * applyScale(0.2f).
	 */
	public int sizePercent = 20;

	/**
	 * Set once showDefaultLayout has applied the default scale.
	 */
	public boolean defaultShown = false;

	public CollageActivity() {
		// Created on construction, the instance is not kept
		new Handler();
	}

	/**
	 * Makes the given layout visible without loading anything into it, and reports success.
	 */
	@Override
	public boolean loadBanner(LinearLayout layout) {
		layout.setVisibility(View.VISIBLE);
		return true;
	}

	public AdType getTemplateType() {
		return AdType.TopAD;
	}

	// Receives the picked image either from the result Uri or
	// from the "data" extra
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Only request code 8 is handled here; all other results go only to the superclass.
			if (requestCode == 8) {
				// A result Uri is tried first, then FilterFactory.getUriFromIntent on the extras.
				// The raw "data" bitmap extra is used only when neither yields a Uri.
				Uri uri = data != null ? data.getData() : null;
				Bitmap currentBG = imageBitmaps.get(0);
				if (uri != null
						|| (data != null && data.getExtras() != null && (uri = FilterFactory.getUriFromIntent(data)) != null)) {
					// The old pickedBitmap is recycled only when it is not the bitmap in slot 0
					// of bitmaps, or when that slot is null. A bitmap still held in the list is
					// never recycled here.
					if (pickedBitmap != null && !pickedBitmap.isRecycled()) {
						if (currentBG != null && pickedBitmap != currentBG) {
							pickedBitmap.recycle();
							pickedBitmap = null;
						}
						if (currentBG == null) {
							pickedBitmap.recycle();
							pickedBitmap = null;
						}
					}
					// Decodes the image through FilterFactory with a bound of 400, then applies it
					// at sizePercent.
					pickedBitmap = FilterFactory.decodeScaledBitmap(this, uri, 400);
					applyScale(sizePercent / 100f);
				} else {
					if (data != null && data.getExtras() != null) {
						Bundle extras = data.getExtras();
						// Same rule as above: a pickedBitmap that is also slot 0 of bitmaps is
						// kept.
						if (pickedBitmap != null && currentBG != pickedBitmap) {
							if (!pickedBitmap.isRecycled()) {
								pickedBitmap.recycle();
								pickedBitmap = null;
							}
						}
						// Used when no Uri could be found: the bitmap is carried directly in the
						// "data" extra.
						pickedBitmap = (Bitmap) extras.get("data");
						applyScale(sizePercent / 100f);
					} else {
						Toast.makeText(this, "The image does not exist!",
								Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	@Override
	public boolean isLargeLayout() {
		// A screen width of 800 or more, as reported by FilterFactory.getScreenWidth, selects the
		// large layout. For example, 720 gives false.
		if (FilterFactory.getScreenWidth(this) >= 800)
			return true;
		return false;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public View onCreateView(View parent, String name, Context context,
			AttributeSet attrs) {
		return super.onCreateView(parent, name, context, attrs);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Runs after super.onDestroy. The chooser is detached from subFunctionLayout before
		// release, so no released view stays in the hierarchy.
		if (stickerChooser != null) {
			subFunctionLayout.removeView(stickerChooser);
			stickerChooser.refreshGroupAdapter();
			stickerChooser = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void initViews() {
		super.initViews();
		// dpToPx needs the activity, so panelOffset is 0 until initViews has run. Any slideLayouts
		// call before that moves nothing.
		this.panelOffset = FilterFactory.dpToPx(this, 50.0f);
		// KeyboardResizer is constructed with this activity, and the reference is not kept.
		new KeyboardResizer(this);
		contentLayout = (RelativeLayout) findViewById(R.id.FrameLayout1);

		adBanner = (LinearLayout) findViewById(R.id.ad_banner);
		collageImageContainer = (FrameLayout) findViewById(R.id.collage_image_container);
		topBarContainer = (FrameLayout) findViewById(R.id.templateTopBar_container);
	}

	/**
	 * Photo Adjustment panel click listener 
	 * Listen to callbacks such as: <li>Close this panel</li> <li>
	 * Change border</li> <li>Change corner</li> <li>Change rotation</li>
	 */

	public class AdjustPanelListener implements AdjustView.AdjustPanelCallback {
		// adjustType 1 and 2 change the frame offsets, 3 the corner radius,
		// anything else the rotation
		@Override
		public void onAdjustChanged(int adjustType, int value) {
			// Dismisses any open popup on the template view before each adjustment is applied.
			templateView.dismissPopup();
			if (adjustType == 1) {
				// Type 1 passes value, -1 and twice value to updateFrameOffsets; for example, 6
				// gives (6, -1, 12). Type 2 passes (value, value, -1).
				templateView.updateFrameOffsets(value, -1, 2 * value);
				templateView.setRotationDegree(templateView.getRotaitonDegree());
			} else if (adjustType == 2) {
				templateView.updateFrameOffsets(value, value, -1);
				templateView.setRotationDegree(templateView.getRotaitonDegree());
			} else if (adjustType == 3) {
				// Treats the slider value as dp: 10 at density 2 gives a 20 px radius.
				templateView.setCornerRadius(FilterFactory.dpToPx(CollageActivity.this, value));
			} else {
				// The rotation slider is centred at 15. Values from 13 to 17 snap to 0 degrees,
				// and all others map to value - 15, so 30 gives 15 and 0 gives -15.
				// toggleAdjustPanel seeds the slider with degree + 15, the inverse of this
				// mapping.
				if (value >= 13 && value <= 17)// 15 degree center
				{
					value = 15;
				}
				value = value - 15;
				templateView.setRotationDegree(value);
			}
		}

		@Override
		public void onClose() {
			templateView.dismissPopup();
			contentLayout.removeView(adjustView);
			adjustView = null;
			bottomBar.disableBottomButtons(ViewTemplateBottomBar1.BottomBarItem.Adjust);
			// Moves the top views from -panelOffset back to 0, undoing the lift applied when the
			// panel opened.
			slideLayouts(-panelOffset, 0);
		}
	}

	//Add remove the background
	public void toggleBackgroundPanel() {
		// If the panel is already open, it is removed, released and cleared, and the top views
		// slide back down.
		if (backgroundView != null) {
			contentLayout.removeView(backgroundView);
			backgroundView.release();
			backgroundView = null;
			slideLayouts(-panelOffset, 0);
			return;
		}
		// Opening lifts the top views first, then builds a 212dp panel aligned to the bottom of
		// contentLayout.
		slideLayouts(0, -panelOffset);
		backgroundView = new BackgroundSelectorView(this, null);
		backgroundView = new BackgroundSelectorView(this, null);
		RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) backgroundView
				.getLayoutParams();
		int h = FilterFactory.dpToPx(this, 212.0f);
		// If the new view has no layout params, a width of -1 (MATCH_PARENT) and a height of h are
		// used.
		if (l == null) {
			l = new RelativeLayout.LayoutParams(-1, h);
		}
		l.addRule(12);// align_parent_bottom
		backgroundView.setLayoutParams(l);
		contentLayout.addView(backgroundView);
		backgroundView.setBgOnClickListener(new BackgroundPanelListener());
		// Starts the panel 212dp below its place, which is its own height, so it rises into view
		// from the bottom edge.
		slideInView(backgroundView, FilterFactory.dpToPx(this, 212.0f));
	}

	/**
	 * Shows or hides the bottom bar while a panel is open.
	 */
	public void setBarVisible(boolean visible) {
		bottomBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Animates v from y pixels below its layout position back to that position over animDuration.
	 * This is a view animation, so only the drawing moves, not the layout.
	 */
	public void slideInView(View v, int y) {
		TranslateAnimation anim = new TranslateAnimation(0, 0f, y, 0);
		anim.setDuration(this.animDuration);
		v.startAnimation(anim);

	}

	/**
	 * Background adjustment click listener
	 * <li>Used to listen the close action.</li>
	 * <li>Release the resources.</li>
	 * <li>Recover the layout position.</li>
	 */
	public class BackgroundPanelListener implements BackgroundSelectorView.BackgroundClickListener {

		/**
		 * Performs the same teardown as the closing branch of toggleBackgroundPanel, including
		 * lowering the top views.
		 */
		public void onClose() {
			contentLayout.removeView(backgroundView);
			backgroundView.release();
			backgroundView = null;
			slideLayouts(-panelOffset, 0);
		}
	}

	

	//Shows or hides the adjust panel
		public void toggleAdjustPanel() {
			// Closing mirrors AdjustPanelListener.onClose: it dismisses the popup, detaches the
			// panel, clears the field and lowers the top views.
			if (adjustView != null) {
				templateView.dismissPopup();
				contentLayout.removeView(adjustView);
				adjustView = null;
				bottomBar.disableBottomButtons(ViewTemplateBottomBar1.BottomBarItem.Adjust);
				slideLayouts(-panelOffset, 0);
				return;
			}
			slideLayouts(0, -panelOffset);
			// Keeps the bottom bar shown while the adjust panel is open.
			setBarVisible(true);
			bottomBar.disableBottomButtons(ViewTemplateBottomBar1.BottomBarItem.Adjust);
			adjustView = new AdjustView(this);
			RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) adjustView.getLayoutParams();
			int h = FilterFactory.dpToPx(this, 212.0f);
			if (l == null) {
				l = new RelativeLayout.LayoutParams(-1, h);
			}
			l.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			adjustView.setLayoutParams(l);
			// Built inline rather than through slideInView, but with the same start offset h and
			// duration.
			TranslateAnimation anim = new TranslateAnimation(0.0f, 0.0f,
					(float) h, 0.0f);
			anim.setDuration((long) this.animDuration);
			contentLayout.addView(adjustView);
			// Seeds the sliders from the template's current outer width, inner width, radius and
			// rotation. Rotation is shifted by +15 to fit the centred slider range decoded in
			// onAdjustChanged.
			adjustView.setOuterValue((int) templateView.getOuterWidth());
			adjustView.setInnerValue((int) this.templateView.getInnerWidth());
			adjustView.setCornerValue((int) this.templateView.getRadius());
			adjustView.setRotationValue(this.templateView.getRotaitonDegree() + 15);
			adjustView.adjustPanelCallback = new AdjustPanelListener();
			adjustView.startAnimation(anim);
		
		}

	@Override
	public void saveImage(Bitmap bitmap) {
		// The superclass handles the bitmap first; the write to storage and the hand-off to the
		// share screen then happen in SaveImageTask.
		super.saveImage(bitmap);
		new SaveImageTask(bitmap).execute(new String[0]);
	}

	/**
	 * onPreExecute shows a non-cancelable progress dialog on the UI thread, doInBackground writes
	 * the bitmap, and onPostExecute closes the dialog, opens ShareActivity and finishes this
	 * activity.
	 */
	public class SaveImageTask extends AsyncTask<String, String, String> {
		public ProgressDialog progressDialog;
		public Bitmap bitmap;
		public String uri;

		public SaveImageTask(Bitmap bm) {
			bitmap = bm;
		}

		
		//Saves the bitmap and keeps the returned uri
		@Override
		public String doInBackground(String... aurl) {
			// The uri field is written on the background thread and read in onPostExecute, which
			// AsyncTask runs after doInBackground returns.
			BodyImageUtils imageUtils = new BodyImageUtils(getApplicationContext());
			uri = imageUtils.saveToExternalFolder(
					getApplicationContext(), bitmap);
			// onPostExecute does not read this return value; the result travels in the uri field
			// instead.
			return "Executed";
		}

		//Saving complete 
		//Opens the share screen with the saved uri
		@Override
		public void onPostExecute(String result) {
			progressDialog.dismiss();
			Intent intent = new Intent(getApplicationContext(), ShareActivity.class);
			// ShareActivity receives the saved location as the string extra "uri", and finish
			// removes the collage screen from the back stack.
			intent.putExtra("uri", uri);
			startActivity(intent);
			finish();
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(CollageActivity.this);
			progressDialog.setMessage("Please Wait..!");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	}

	@Override
	public void showBackDialog() {
		// Confirms before leaving: the negative button only dismisses the dialog, while the
		// positive button dismisses it and finishes the activity.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(CollageActivity.this);
		alertDialog.setTitle(getResources().getString(R.string.com_back_title));
		alertDialog.setMessage(getResources().getString(
				R.string.com_back_message));
		alertDialog.setNegativeButton(
				getResources().getString(R.string.com_back_canel),
				new CancelExitListener());
		alertDialog.setPositiveButton(
				getResources().getString(R.string.com_back_yes),
				new ExitConfirmListener());
		AlertDialog alert = alertDialog.create();
		alert.show();

	}

	public class CancelExitListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}

	}

	public class ExitConfirmListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			finish();
		}
	}

	/**
	 * Shows or hides the scale panel.
	 */
	public void toggleScalePanel() {
		// Unlike the background and sticker panels, the scale panel is not released; detaching it
		// and clearing the reference is the whole teardown.
		if (scaleView != null) {
			contentLayout.removeView(scaleView);
			scaleView = null;
			slideLayouts(-panelOffset, 0);
			return;
		}
		slideLayouts(0, -panelOffset);
		scaleView = new ScaleSelectorView(this);
		RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) scaleView
				.getLayoutParams();
		int h = FilterFactory.dpToPx(this, 212.0f);
		if (l == null) {
			l = new RelativeLayout.LayoutParams(-1, h);
		}
		l.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		scaleView.setLayoutParams(l);
		scaleView.setScaleOnClickListener(new ScaleClickListener());
		contentLayout.addView(scaleView);
		slideInView(scaleView, FilterFactory.dpToPx(this, 212.0f));
	}

	/**
	 * Scale panel click listener
	 */

	public class ScaleClickListener implements ScaleSelectorView.ScaleListener {
		/**
		 * Holds the enclosing activity and declares no methods of its own.
		 */
		public CollageActivity activity = CollageActivity.this;
	}

	/**
	 * Starts one ObjectAnimator per view on translationY, from startY to endY, with animDuration
	 * and an ease-in/ease-out curve. With a panelOffset of 100, (0, -100) lifts the top bar,
	 * banner and collage together, and (-100, 0) lowers them. Translation does not change layout,
	 * so contentLayout keeps its size.
	 */
	public final void slideLayouts(float startY, float endY) {
		// Logs the SDK level at error level on every call.
		Log.e("CollageActivity",
				new StringBuilder(String.valueOf(Build.VERSION.SDK_INT))
						.toString());
		View[] views = new View[] { topBarContainer, adBanner,
				collageImageContainer };
		for (int i = 0; i < views.length; i++) {
			View v = views[i];
			ObjectAnimator moveY = ObjectAnimator.ofFloat(v, "translationY",
					new float[] { startY, endY });
			moveY.setDuration(animDuration).setInterpolator(
					new AccelerateDecelerateInterpolator());
			moveY.start();
		}
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentLayout
				.getLayoutParams();
		layoutParams.topMargin = 0;
	}

	/**
	 * Shows or hides the template panel.
	 */
	public void toggleTemplatePanel() {
		// Closing here does not call slideLayouts, so the top views stay lifted; onBack is what
		// lowers them after the template panel.
		if (templateList != null) {
			templateView.dismissPopup();
			contentLayout.removeView(templateList);
			// Any Throwable from release is swallowed, and templateList is cleared only when
			// release returns normally.
			try {
				templateList.release();
				templateList = null;
			} catch (Throwable T) {
			}

			bottomBar.disableBottomButtons(ViewTemplateBottomBar1.BottomBarItem.Template);
			return;
		}

		slideLayouts(0, -panelOffset);
		setBarVisible(true);
		bottomBar.disableBottomButtons(ViewTemplateBottomBar1.BottomBarItem.Template);
		templateList = new TemplateListView(this, null);
		RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) templateList.getLayoutParams();
		int h = FilterFactory.dpToPx(this, 212.0f);
		if (l == null) {
			l = new RelativeLayout.LayoutParams(-1, h);
		}
		l.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		templateList.setLayoutParams(l);
		TranslateAnimation anim = new TranslateAnimation(0.0f, 0.0f, (float) h,
				0.0f);
		anim.setDuration((long) this.animDuration);
		contentLayout.addView(templateList);
		// The list receives the activity's template manager and reports selections back to this
		// activity through TemplateChangeListener.
		templateList.setManager(collageTemplates);
		templateList.setOnTemplateChangedListener(this);
		templateList.startAnimation(anim);
	}

	/**
	 * Shows the sticker panel, replacing one that is already open.
	 */
	public void toggleStickerPanel() {
		// Each call runs the lift and sets editing again, even when a sticker panel was already
		// open. The panel is only closed through StickerPanelListener.onClose.
		setBarVisible(true);
		slideLayouts(0, -panelOffset);
		editing = true;
		
		if(stickerView != null)
		{
			contentLayout.removeView(stickerView);
			stickerView.release();
			stickerView = null;
		}
		stickerView = new StickerPanelView(this, null);
		
		RelativeLayout.LayoutParams l=(RelativeLayout.LayoutParams)stickerView.getLayoutParams();
		int h=FilterFactory.dpToPx(CollageActivity.this, 212.0f);
		if (l == null)
			l=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h);
		l.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		stickerView.setLayoutParams(l);
		contentLayout.addView(stickerView);	
		stickerView.setStickerOnClickListener(new StickerPanelListener());
		
		slideInView(stickerView,FilterFactory.dpToPx(this, 212.0f));
		
			
	}

	/**
	 * Sticker Panel Listener
	 * Allows to add or remove the sticker 
	 */
	public class StickerPanelListener implements StickerPanelView.StickerPanelCallback {
		public void onClose() {
			contentLayout.removeView(stickerView);
			stickerView.release();
			stickerView = null;
			slideLayouts(-panelOffset, 0f);
		}
	
	  
		/**
		 * Adds a loaded sticker bitmap to the template. At most 8 stickers are kept: when 8 are
		 * already present, the new bitmap is dropped and max_sticker_toast is shown.
		 */
		public class StickerLoadListener implements AssetBackground.BackgroundLoadCallback {
			@Override
			public void onLoaded(Bitmap bm) {
				if(templateView.getStickerCount() >= 8)
				{
					String toastMsg = getResources().getString(R.string.max_sticker_toast);
					Toast.makeText(CollageActivity.this,toastMsg, Toast.LENGTH_LONG).show();
					return;
				}
				templateView.addSticker(bm);
			}

			@Override
			public void onError() {
				Toast.makeText(CollageActivity.this, "Resource Load faile !",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}

	@Override
	public void applyScale(float mScale) {
		super.applyScale(mScale);
	}

	
	/**
	 * Slides the layouts up and applies the default scale.
	 */
	public void showDefaultLayout() {
		// Applies the same lift as opening a panel, but adds no panel, then applies sizePercent
		// (20 gives 0.2f).
		setBarVisible(true);
		slideLayouts(0, -panelOffset);
		editing = true;
		int height = FilterFactory.dpToPx(this, 212.0f);
		applyScale((float) ((float) sizePercent / 100));
		defaultShown = true;
	}

	@Override
	public void onBack() {
		super.onBack();
		// Performs the same teardown as closing the template panel.
		templateView.dismissPopup();
		// Same teardown as closing the template panel, plus sliding the content back down. Any
		// Throwable from release, including with a null templateList, is swallowed.
		contentLayout.removeView(templateList);
		try {
			templateList.release();
			templateList = null;
		} catch (Throwable T) {
		}
		bottomBar.disableBottomButtons(ViewTemplateBottomBar1.BottomBarItem.Template);
		// Lowers the top views, including after toggleTemplatePanel has closed the template list
		// and left them lifted.
		slideLayouts(-panelOffset, 0);
	}

}
