/*
 * Builds a photo collage from image URIs passed in the launching intent. It sizes the canvas to
 * fit the screen, then decodes the photos on a worker thread at a size chosen from the photo count
 * and the device memory class. Bottom-bar taps reach one show method per tool, and each of those
 * first calls releaseTools, so at most one tool panel sits in subFunctionLayout at a time and the
 * editing flag tracks whether one is open. Choices that outlive a tool, such as selectedTemplate,
 * selectedFrame, scaleRatio, shadowEnabled and pickedBitmap, are applied again by applyScale,
 * onTemplateSelected and onResume. Sharing renders the canvas through exportCollage, and onDestroy
 * recycles the bitmaps held by the activity and its TemplateView before a last releaseTools.
 */
package photo.editor.android.photoeditor.collage;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import lib.image.util.helper.FilterFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.ads.AdManager;
import app.collage.ui.AdjustView;
import app.collage.ui.AssetBackground;
import app.collage.ui.AssetBackgroundItem;
import app.collage.ui.Background;
import app.collage.ui.BgImageView;
import app.collage.ui.BackgroundPickerView;
import app.collage.ui.BackgroundPickerView2;
import app.collage.ui.BaseItemSource;
import app.collage.ui.CollageImageView;
import app.collage.ui.TemplateActivityListener;
import app.collage.ui.CollageTemplateView;
import app.collage.ui.CollageTemplates;
import app.collage.ui.CollageToolbarView;
import app.collage.ui.ColorBackground;
import lib.collage.base.core.widget.DelayedRunnable;
import lib.collage.base.core.widget.EmojiItemSource;
import lib.collage.base.core.widget.FontList;
import app.collage.ui.GradientBackground;
import app.collage.ui.CollageGradientBridge;
import app.collage.ui.GradientSelectorView;
import app.collage.ui.ImageLoader;
import app.collage.ui.ImageSource;
import app.collage.ui.ImageTemplateItem;
import app.collage.ui.KeyboardResizer;
import lib.collage.base.core.widget.MemoryConfig;
import app.collage.ui.PlaceholderTemplateItem;
import app.collage.ui.ShadowSettingView;
import app.collage.ui.StickerChooserView2;
import app.collage.ui.StickerOptions;
import app.collage.ui.StickerCategory;
import app.collage.ui.TemplateFrameListView;
import app.collage.ui.TemplateListView;

import photo.editor.android.photoeditor.R;

public class TemplateCollageActivity extends FragmentActivityTemplate implements CollageTemplateView.OnCommonClickListener, TemplateListView.TemplateChangeListener {
    /**
     * Request code that onActivityResult treats as a sticker pick; code 3 is used separately for
     * the gallery pick that supplies the blurred background.
     */
    public int stickerRequestCode = 291;
    public View backContainer;
    /**
     * Duration in milliseconds of the slide-in animation that each tool panel and the photo
     * toolbar play when added.
     */
    public int animDuration = 300;
    public AdjustView adjustPanel;
    public TemplateTopBar topBar;
    public TemplateView templateView;
    public BackgroundPickerView backgroundPicker;
    public TemplateListView templateList;
    public FrameLayout photoEditorLayout;
    public BackgroundPickerView2 bgPickerView;
    public CollageToolbarView toolbarView;
    /**
     * Last frame chosen in the frame list; null until one is chosen. applyScale and onResume draw
     * it again after the canvas is rebuilt.
     */
    public ImageTemplateItem selectedFrame = null;
    public LinearLayout adContainer;
    public GradientSelectorView gradientSelector;
    public StickerChooserView2 stickerChooser;
    public ShadowSettingView shadowView;
    public CollageTemplateView collageTemplateView;
    public View collageImageContainer;
    public RelativeLayout subFunctionLayout;
    public TextView messageView;
    public ViewTemplateBottomBar1 bottomBar;
    public TemplateFrameListView frameListView;
    public SeekBar blurSeekBar;
    public FrameLayout seekbarLayout;

    /**
     * Start values only: initViews and applyScale overwrite both with the measured canvas size,
     * and exportCollage uses collageWidth as the lowest output resolution.
     */
    public int collageHeight = 720;
    public int collageWidth = 720;
    /**
     * Created with the activity on the main thread; applyScale posts its delayed frame redraw
     * through it.
     */
    public Handler handler = new Handler();
    /**
     * True while a tool panel or the photo toolbar is open and false after releaseTools; onKeyDown
     * reads it to decide between closing the tool and asking to leave.
     */
    public boolean editing = false;
    /**
     * Screen width in pixels, set in initViews and used by applyScale when the canvas spans the
     * full width.
     */
    public int screenWidthPx;
    /**
     * Pixel height left for the canvas once the top bar, bottom bar and ad space are taken out;
     * set in initViews and used by applyScale.
     */
    public int availableHeight;
    /**
     * Records whether the blur slider was on screen when a Common item was tapped, so a second tap
     * on item 2 opens the gallery instead of showing the slider again.
     */
    public boolean blurSeekBarShown = false;
    /**
     * Source for the blurred background. It falls back to the first loaded photo and may be that
     * very object, which is why the code that recycles it compares it with imageBitmaps.get(0).
     */
    public Bitmap pickedBitmap;

    /**
     * Toggled by Common item 4, turned off by item 0, and pushed to the view again whenever a
     * template is applied.
     */
    public boolean shadowEnabled = false;
    /**
     * Blur slider value from 0 to 100, kept across slider instances and divided by 100 before
     * blurBackground; the default 20 gives 0.2.
     */
    public int blurProgress = 20;
    /**
     * Bottom margin in dp given to subFunctionLayout when most panels open; 50 normally, 80 in the
     * large top-ad layout.
     */
    public int bottomMargin = 50;
    public SeekBar shadowSeekBar;
    /**
     * Shadow slider value from 0 to 25, kept so a rebuilt slider starts where the last one
     * stopped.
     */
    public int shadowProgress = 10;

    /**
     * Parsed from the "uris" extra in onCreate; its size picks the decode size and decides whether
     * a template set is built.
     */
    public List<Uri> imageUris;
    /**
     * Decoded photos; null until filled, so the tool handlers test it before reading the first
     * photo.
     */
    public List<Bitmap> imageBitmaps;
    public CollageTemplates collageTemplates;
    public StickerOptions selectedTemplate;
    public boolean showStickerOnResume;
    public boolean showBackgroundOnResume;
    /**
     * Template description parsed from the asset in onCreate, or null when reading or parsing
     * throws.
     */
    public StickerOptions templateConfig = null;
    /**
     * Canvas height divided by width. Common item 1 cycles it 1 → 4/3 → 3/4 → 1, and applyScale
     * resizes the canvas from it.
     */
    public float scaleRatio = 1.0f;
    /**
     * Rendered output. exportCollage recycles the previous one before a new render, and onDestroy
     * recycles the last one.
     */
    public Bitmap exportBitmap = null;
    public int maxExportSize = 960;

    /**
     * Set to "frame_" or "template_" plus the chosen item's key, and left empty until a choice is
     * made; exportCollage reads both.
     */
    public String frameUsed = "";
    public String templateUsed = "";

    /**
     * Recycled and cleared by both releaseTools and onDestroy.
     */
    public Bitmap tempBitmap;

    /**
     * Closes whatever tool is open and returns the screen to the bare collage. It empties the
     * three panel containers, detaches list adapters before recycling their bitmaps, and nulls
     * each panel reference so the matching show method builds a fresh one. It also unselects the
     * bottom bar and clears editing. With releaseBeauty true, an open photo toolbar also takes the
     * selected photo's outline and drag handles with it. showToolbarView passes false so a photo
     * selected just before stays outlined.
     */
    public void releaseTools(boolean releaseBeauty) {

        // Closes any popup first so none stays floating over a panel that is about to be removed.
        templateView.dismissPopup();

        // Each show method adds a single panel here, so clearing the container detaches whichever
        // one is present; the references are nulled below.
        subFunctionLayout.removeAllViews();
        if (toolbarView != null) {
            // The toolbar's preview bitmap is recycled here, before the toolbar reference is
            // dropped and it can no longer be reached.
            if (toolbarView.previewBitmap != null && !toolbarView.previewBitmap.isRecycled()) {
                toolbarView.previewBitmap.recycle();
                toolbarView.previewBitmap = null;
            }
            toolbarView = null;

            // The outline and handles are drawn in onCollageItemClick together with opening the
            // toolbar, so they are cleared only when a toolbar was open.
            if (releaseBeauty) {
                if (templateView.selectedView != null) {
                    templateView.selectedView.setDrowRectangle(false);
                    templateView.selectedView.setDrawLineMode(-1);
                    templateView.touchLayout.removeAllViews();
                    templateView.dropViews.clear();
                }
            }
        }

        // photoEditorLayout holds the photo toolbar and seekbarLayout holds the blur and shadow
        // sliders. blurSeekBar is nulled so showBlurSeekBar builds a new one, while shadowSeekBar
        // keeps its instance and onItemClicked adds it back because indexOfChild then reports it
        // missing.
        photoEditorLayout.removeAllViews();
        seekbarLayout.removeAllViews();
        blurSeekBar = null;
        shadowView = null;

        if (adjustPanel != null) {
            adjustPanel = null;
        }
        // Anything thrown by release is swallowed so the remaining teardown still runs.
        if (templateList != null) {
            try {
                templateList.release();
                templateList = null;
            } catch (Throwable throwable) {
            }
        }
        // Listeners and adapters are detached from the lists before the adapters recycle their
        // bitmaps, so no list is left pointing at recycled images.
        if (backgroundPicker != null) {
            BgImageView itemsView = backgroundPicker.bgImageView;
            if (itemsView != null) {
                if (itemsView.listener != null) {
                    itemsView.listener = null;
                }
                if (itemsView.bgList != null) {
                    itemsView.bgList.setAdapter(null);
                    itemsView.bgList = null;
                }
                if (itemsView.adapter != null) {
                    itemsView.adapter.recycleBitmaps();
                }
                itemsView.adapter = null;
            }
            if (backgroundPicker.bgListView != null) {
                backgroundPicker.bgListView.setAdapter(null);
                backgroundPicker.bgListView = null;
            }
            if (backgroundPicker.itemAdapter != null) {
                backgroundPicker.itemAdapter.recycleBitmaps();
            }
            backgroundPicker.itemAdapter = null;
            backgroundPicker = null;
        }

        if (frameListView != null) {
            if (frameListView.listener != null) {
                frameListView.listener = null;
            }
            if (frameListView.frameList != null) {
                frameListView.frameList.setAdapter(null);
                frameListView.frameList = null;
            }
            if (frameListView.adapter != null) {
                frameListView.adapter.recycleBitmaps();
            }
            frameListView.adapter = null;
            frameListView = null;
        }

        // refreshGroupAdapter is called before the reference is dropped, just as the sticker
        // callbacks do when they close the chooser.
        if (stickerChooser != null) {
            stickerChooser.refreshGroupAdapter();
            stickerChooser = null;
        }
        // Both lists of the second background picker lose their adapters before the items are
        // cleared.
        if (bgPickerView != null) {
            if (bgPickerView.bgAdapter != null) {
                bgPickerView.bottomList.setAdapter(null);
                bgPickerView.bgAdapter.clearItems();
            }
            bgPickerView.bgAdapter = null;
            if (bgPickerView.topAdapter != null) {
                bgPickerView.topList.setAdapter(null);
                bgPickerView.topAdapter.clearItems();
            }
            bgPickerView.topAdapter = null;
            bgPickerView = null;
        }
        if (collageTemplateView != null) {
            collageTemplateView = null;
        }
        // The gradient panel left the layout with the others, so it is built again next time.
        gradientSelector = null;
        // The isRecycled check lets a bitmap that was already recycled elsewhere pass through
        // without a second recycle.
        if (tempBitmap != null && !tempBitmap.isRecycled()) {
            tempBitmap.recycle();
        }
        tempBitmap = null;

        // reset the bottom bar items to their unselected state
        bottomBar.templateImage.setSelected(false);
        // The templateImage call before this unselects the first item; the rest follow so that no
        // bar item still looks active once its panel is gone.
        bottomBar.adjustImage.setSelected(false);
        bottomBar.backgroundImage.setSelected(false);
        bottomBar.commonImage.setSelected(false);
        bottomBar.stickerImage.setSelected(false);
        bottomBar.templateLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);
        bottomBar.adjustLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);
        bottomBar.backgroundLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);
        bottomBar.commonLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);
        bottomBar.stickerLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);

        editing = false;
    }

    /**
     * Order matters. imageUris must be filled before initViews, which reads its size. Decoding
     * starts only after the views exist, and the ad-type margins are set last on views that
     * initViews has already looked up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar. On Android P and later the layout also extends into the short-edge
        // display cutout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//hide notification bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        setContentView(R.layout.body_collage_activity_template);

        // The adaptive banner is loaded into the "adview" container, which is separate from the
        // ad_banner view emptied below.
        adContainer = (LinearLayout) findViewById(R.id.adview);
        AdManager.loadAdmobAdaptiveBanner(this, adContainer);

        // The memory class is in megabytes. Up to 32 is low memory and 64 or more is high memory;
        // values from 33 to 63 set neither flag, which gives exportCollage its middle output size.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        MemoryConfig.lowMemory = am.getMemoryClass() <= 32;
        MemoryConfig.highMemory = am.getMemoryClass() >= 64;

        if (am.getMemoryClass() > 32) {
            am.getMemoryClass();
        }

        Intent intent = getIntent();
        // The intent must carry the "uris" extra. If it is missing the list is null and the loop
        // below throws.
        ArrayList<String> uris = intent.getStringArrayListExtra("uris");
        imageUris = new ArrayList<>();

        for (int i = 0; i < uris.size(); ++i) {
            imageUris.add(Uri.parse(uris.get(i)));
        }

        // One entry per font item: null for items that are not assets or that fail to load, and
        // Typeface.DEFAULT for the one named "Default", so positions stay aligned with the font
        // list.
        LinkedList<Typeface> artFonts = new LinkedList<>();

        FontList fontList = new FontList();
        for (int i = 0, n = fontList.getCount(); i < n; ++i) {
            PlaceholderTemplateItem item = fontList.items.get(i);
            Typeface pt = null;
            if (item.sourceType == Background.SourceType.ASSERT) {
                try {
                    pt = "Default".equals(item.name) ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), item.label);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            artFonts.add(pt);
        }
        // initViews sizes the canvas and wires every listener, so it must run before anything
        // below touches those views.
        initViews();
        LinearLayout ad_banner = (LinearLayout) findViewById(R.id.ad_banner);
        ad_banner.removeAllViews();
        StickerOptions stickerOptions = null;
        // Any exception while opening or parsing the template asset leaves stickerOptions null,
        // and that null is what templateConfig receives.
        try {
            InputStream ins = FilterFactory.openAsset(this, "collagetemplate/TemplateInfo.xml");
            StickerOptions template = new StickerOptions();
            FilterFactory.parseTemplate(ins, template);

            ImageSource source = ImageSource.SDCARD;
            stickerOptions = template;

        } catch (Exception e) {
        }

        templateConfig = stickerOptions;

        // pick the decode size from the number of images and the memory class
        boolean highQuality = !MemoryConfig.lowMemory;
        // Fewer pixels per photo as the count grows, and fewer again without high quality. For
        // example, 4 photos on a 48 MB device gives 600 px and on a 32 MB device gives 400 px.
        // Zero photos or more than nine fall to 612 px whatever the memory.
        int imageSize;
        switch (imageUris.size()) {
            case 1:
                imageSize = highQuality ? 960 : 800;
                break;
            case 2:
                imageSize = highQuality ? 800 : 600;
                break;
            case 3:
                imageSize = highQuality ? 700 : 500;
                break;
            case 4:
                imageSize = highQuality ? 600 : 400;
                break;
            case 5:
                imageSize = highQuality ? 520 : 340;
                break;
            case 6:
                imageSize = highQuality ? 460 : 300;
                break;
            case 7:
                imageSize = highQuality ? 450 : 300;
                break;
            case 8:
                imageSize = highQuality ? 430 : 280;
                break;
            case 9:
                imageSize = highQuality ? 400 : 260;
                break;
            default:
                imageSize = 612;
                break;
        }

        // Decoding runs on its own thread so onCreate returns without waiting; handlers that need
        // the photos test imageBitmaps and currentBitmaps for null because they may run first.
        ImageLoadCallback callback = new ImageLoadCallback();
        ImageLoader loader = new ImageLoader(this, imageUris, imageSize);
        loader.listener = callback;
        Thread thread = new Thread(loader.new LoadTask());
        thread.start();

        // getAdType returns NoAD here, so this branch runs unless a subclass overrides it. This
        // branch casts to FrameLayout params and the TopAD branch to RelativeLayout params, so
        // each branch depends on the parent layout type it was written for.
        if (getAdType() == AdType.NoAD) {
            View outer = this.collageImageContainer;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) outer.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.bottomMargin = FilterFactory.dpToPx(this, 120);
            }

            View inner = findViewById(R.id.ly_sub_function);
            layoutParams = (FrameLayout.LayoutParams) inner.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.bottomMargin = FilterFactory.dpToPx(this, 50);
            }

            View seekView = findViewById(R.id.seekbarlayout);
            layoutParams = (FrameLayout.LayoutParams) seekView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.bottomMargin = FilterFactory.dpToPx(this, 120);
            }
            // This slider area gets setLayoutParams so it is laid out again; the other views only
            // have their existing params changed in place.
            seekView.setLayoutParams(layoutParams);

            View ly_bottom = findViewById(R.id.viewTemplateBottomBar1);
            layoutParams = (FrameLayout.LayoutParams) ly_bottom.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.bottomMargin = FilterFactory.dpToPx(this, 0);
            }
            // INVISIBLE hides the banner but keeps the space it takes in the layout.
            findViewById(R.id.ad_banner).setVisibility(View.INVISIBLE);
        } else if (getAdType() == AdType.TopAD) {
            View outer = this.collageImageContainer;
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) outer.getLayoutParams();
            if (layoutParams1 != null) {
                layoutParams1.bottomMargin = FilterFactory.dpToPx(this, 120);
                layoutParams1.topMargin = FilterFactory.dpToPx(this, 110);
            }

            View inner = findViewById(R.id.ly_sub_function);
            layoutParams1 = (RelativeLayout.LayoutParams) inner.getLayoutParams();
            if (layoutParams1 != null) {
                layoutParams1.bottomMargin = FilterFactory.dpToPx(this, 50);
            }

            View seekView = findViewById(R.id.seekbarlayout);
            layoutParams1 = (RelativeLayout.LayoutParams) seekView.getLayoutParams();
            if (layoutParams1 != null) {
                layoutParams1.bottomMargin = FilterFactory.dpToPx(this, 105);
            }
            seekView.setLayoutParams(layoutParams1);

            View ly_bottom = findViewById(R.id.viewTemplateBottomBar1);
            layoutParams1 = (RelativeLayout.LayoutParams) ly_bottom.getLayoutParams();
            if (layoutParams1 != null) {
                layoutParams1.bottomMargin = FilterFactory.dpToPx(this, 0);
            }

            View bannerView = findViewById(R.id.ad_banner);
            layoutParams1 = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
            if (layoutParams1 != null) {
                layoutParams1.topMargin = FilterFactory.dpToPx(this, 50);
            }
            bannerView.setVisibility(View.VISIBLE);

            // loadBanner returns false in this class, and the result is ignored.
            loadBanner(ad_banner);
        }

        //LARGE LAYOUT
        if (isLargeLayout() && getAdType() == AdType.TopAD) {
            // Runs only if a subclass makes isLargeLayout true and picks TopAD. It enlarges both
            // bars to 80 dp and the icons to 30 dp, and sets bottomMargin to 80 so later panels
            // sit above the taller bar.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) topBar.getLayoutParams();
            layoutParams.height = FilterFactory.dpToPx(this, 80);
            ((LinearLayout.LayoutParams) topBar.findViewById(R.id.ly_back_container).getLayoutParams()).height = FilterFactory.dpToPx(topBar.getContext(), 80);
            ((LinearLayout.LayoutParams) topBar.findViewById(R.id.ly_share_container).getLayoutParams()).height = FilterFactory.dpToPx(topBar.getContext(), 80);
            LinearLayout.LayoutParams backParams = (LinearLayout.LayoutParams) topBar.findViewById(R.id.btBack).getLayoutParams();
            backParams.height = FilterFactory.dpToPx(topBar.getContext(), 30);
            backParams.width = FilterFactory.dpToPx(topBar.getContext(), 30);
            ((TextView) topBar.findViewById(R.id.txBack)).setTextSize(18.0F);
            LinearLayout.LayoutParams shareParams = (LinearLayout.LayoutParams) topBar.findViewById(R.id.img_share_next).getLayoutParams();
            shareParams.height = FilterFactory.dpToPx(topBar.getContext(), 30);
            shareParams.width = FilterFactory.dpToPx(topBar.getContext(), 30);
            ((TextView) topBar.findViewById(R.id.share_text)).setTextSize(18.0F);

            layoutParams = (FrameLayout.LayoutParams) bottomBar.getLayoutParams();
            layoutParams.height = FilterFactory.dpToPx(this, 80);
            bottomBar.findViewById(R.id.bottom_container).getLayoutParams().height = FilterFactory.dpToPx(bottomBar.getContext(), 79);

            layoutParams = (FrameLayout.LayoutParams) seekbarLayout.getLayoutParams();
            layoutParams.bottomMargin = FilterFactory.dpToPx(this, 180);

            layoutParams = (FrameLayout.LayoutParams) findViewById(R.id.ad_banner).getLayoutParams();
            layoutParams.topMargin = FilterFactory.dpToPx(this, 80);
            layoutParams.height = FilterFactory.dpToPx(this, 100);
            bottomMargin = 80;
        }
    }

    /**
     * Does nothing and reports false here; onCreate calls it only in the TopAD layout.
     */
    public boolean loadBanner(LinearLayout wbLinearAdBanner) {
        return false;
    }

    /**
     * Returns false here, so the large-layout sizes in onCreate and showToolbarView apply only
     * when a subclass returns true.
     */
    public boolean isLargeLayout() {
        return false;
    }

    /**
     * Given to ImageLoader as its listener, with a reference to the enclosing activity.
     */
    public class ImageLoadCallback implements ImageLoader.LoadCallback {
        public TemplateCollageActivity activity = TemplateCollageActivity.this;
    }

    public void onBitmapLoaded(Bitmap bitmap) {
    }

    /**
     * Looks up the containers and bars, wires their listeners and fixes the canvas size.
     * collageTemplates is built only for two or more photos; with one photo it stays null, and
     * onResume tests for that.
     */
    public void initViews() {
        subFunctionLayout = (RelativeLayout) findViewById(R.id.ly_sub_function);
        seekbarLayout = (FrameLayout) findViewById(R.id.seekbarlayout);
        photoEditorLayout = (FrameLayout) findViewById(R.id.ly_photoeditor);

        if (imageUris.size() > 1) {
            collageTemplates = new CollageTemplates(this, imageUris.size());
        }

        bottomBar = (ViewTemplateBottomBar1) findViewById(R.id.viewTemplateBottomBar1);
        bottomBar.setOnTemplateBottomBarItemClickListener(new BottomBarListener());

        topBar = (TemplateTopBar) findViewById(R.id.templateTopBar);
        topBar.setOnTemplateTopBarListener(new TopBarListener());

        backContainer = findViewById(R.id.ly_back_container);
        backContainer.setOnClickListener(new BackClickListener());

        templateView = (TemplateView) findViewById(R.id.templateView);
        messageView = (TextView) findViewById(R.id.txtmessage);
        // With a single photo the hint text is hidden.
        if (imageUris != null && imageUris.size() == 1) {
            messageView.setVisibility(View.INVISIBLE);
        }
        // One TemplateEditListener serves as both the edit listener and the item click listener;
        // the cast works because that class implements both interfaces.
        templateView.editListener = new TemplateEditListener();
        templateView.setItemOnClickListener((TemplateEditListener) templateView.editListener);
        templateView.stickerListener = new TemplateViewChangeListener();
        templateView.stateListener = new StateListener();

        collageImageContainer = findViewById(R.id.collage_image_container);

        // calculate collage size
        int extraHeight = 175;
        // The reserved height is in dp: 175 without ads, 225 with an ad, and 110 more on screens
        // at least 800 dp wide.
        if (getAdType() != AdType.NoAD)
            extraHeight = 225;
        if (FilterFactory.screenWidthDp(this) >= 800) {
            extraHeight += 110;
        }

        // Screen height is turned to dp, the reserved dp is subtracted, and the rest goes back to
        // pixels.
        availableHeight = FilterFactory.dpToPx(this, (int) (getResources().getDisplayMetrics().heightPixels / getResources().getDisplayMetrics().density) - extraHeight);
        screenWidthPx = getResources().getDisplayMetrics().widthPixels;
        // The canvas starts square, limited by the smaller of width and available height. On a
        // 1080 px wide screen an availableHeight of 1395 gives 1080x1080, and one of 900 gives
        // 900x900.
        if (availableHeight > (int) (screenWidthPx + 0.5f)) {
            FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) templateView.getLayoutParams();
            lp1.width = screenWidthPx;
            lp1.height = (int) (screenWidthPx + 0.5f);
            scaleRatio = 1.0f;
            collageWidth = screenWidthPx;
            collageHeight = lp1.height;
        } else {
            FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) templateView.getLayoutParams();
            lp1.width = (int) (availableHeight + 0.5f);
            lp1.height = availableHeight;
            scaleRatio = 1.0f;
            collageWidth = lp1.width;
            collageHeight = lp1.height;
        }

        // Constructed only for its effect on the activity; no reference is kept.
        new KeyboardResizer(this);
    }

    /**
     * Toggles the Common panel: a tap while it is open only closes it. Since releaseTools nulls
     * collageTemplateView, a new panel is built each time it opens and slides up 70 dp. The first
     * photo becomes the blur preview when nothing was picked, and the add-image button stays
     * hidden until the blur slider appears.
     */
    public void showCommonView() {

        if (collageTemplateView != null) {
            releaseTools(true);
            collageTemplateView = null;

        } else {
            releaseTools(true);

            if (collageTemplateView == null) {
                collageTemplateView = new CollageTemplateView(this);
                collageTemplateView.setOnCommonClickedListener(this);
            }
            editing = true;
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) collageTemplateView.getLayoutParams();
            if (lp == null) {
                lp = new FrameLayout.LayoutParams(-1, -2);
            }

            // The panel is added and animated only when it is not already a child, so it is never
            // attached twice.
            if (subFunctionLayout.indexOfChild(collageTemplateView) < 0) {
                TranslateAnimation ani = new TranslateAnimation(Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, (float) FilterFactory.dpToPx(this, 70), Animation.ABSOLUTE, 0.0F);
                ani.setDuration(animDuration);
                subFunctionLayout.addView(collageTemplateView, lp);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) subFunctionLayout.getLayoutParams();
                params.bottomMargin = FilterFactory.dpToPx(this, bottomMargin);
                collageTemplateView.startAnimation(ani);
            }
            // Defaults the blur source to the first photo once photos exist; before loading both
            // stay null and the preview gets null.
            if (pickedBitmap == null && imageBitmaps != null && imageBitmaps.size() > 0) {
                pickedBitmap = imageBitmaps.get(0);
            }
            collageTemplateView.setBlurImage(pickedBitmap);
            collageTemplateView.setImgAddVisible(false);
        }
    }

    /**
     * Unlike the other tools this is no toggle: every call closes the open tool and builds a new
     * chooser. It is as tall as the screen in pixels, slides up from that distance, and zero
     * bottom margin lets it cover the bottom bar.
     */
    public void showStickerChooser() {
        releaseTools(true);
        editing = true;
        stickerChooser = new StickerChooserView2(this, null);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) stickerChooser.getLayoutParams();
        int maxHeightPx = getResources().getDisplayMetrics().heightPixels;
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(-1, maxHeightPx);
        }
        stickerChooser.setLayoutParams(lp);
        TranslateAnimation ani = new TranslateAnimation(Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, (float) maxHeightPx, Animation.ABSOLUTE, 0.0F);
        ani.setDuration(animDuration);
        subFunctionLayout.addView(stickerChooser);
        stickerChooser.startAnimation(ani);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) subFunctionLayout.getLayoutParams();
        params.bottomMargin = FilterFactory.dpToPx(this, 0);
        stickerChooser.setOnStickerChooseListener(new StickerChooseHandler());
    }

    /**
     * Receives the sticker picked in the chooser; its StickerLoadCallback adds the loaded sticker
     * to the collage and closes the chooser.
     */
    public class StickerChooseHandler implements StickerChooserView2.StickerChooseListener {
            public TemplateCollageActivity activity = TemplateCollageActivity.this;

            public class StickerLoadCallback implements AssetBackground.BackgroundLoadCallback {
                /**
                 * At most 8 stickers. With 8 already placed, the toast is shown and the chooser
                 * stays open; otherwise the sticker is added and the chooser is removed and
                 * dropped.
                 */
                @Override
                public void onLoaded(Bitmap bitmap) {
                    if ((TemplateCollageActivity.this.templateView.getStickerCount() < 8)) {
                        TemplateCollageActivity.this.templateView.addSticker(bitmap);
                        if (TemplateCollageActivity.this.stickerChooser != null) {
                            TemplateCollageActivity.this.subFunctionLayout.removeView(TemplateCollageActivity.this.stickerChooser);
                            TemplateCollageActivity.this.stickerChooser.refreshGroupAdapter();
                        }
                        TemplateCollageActivity.this.stickerChooser = null;
                    } else {
                        Toast.makeText(TemplateCollageActivity.this, TemplateCollageActivity.this.getResources().getString(R.string.max_sticker_toast), Toast.LENGTH_LONG).show();

                    }
                }


                /**
                 * A failed load closes the chooser the same way a successful one does before the
                 * toast is shown.
                 */
                @Override
                public void onError() {
                    if (TemplateCollageActivity.this.stickerChooser != null) {
                        TemplateCollageActivity.this.subFunctionLayout.removeView(TemplateCollageActivity.this.stickerChooser);
                        TemplateCollageActivity.this.stickerChooser.refreshGroupAdapter();
                    }
                    TemplateCollageActivity.this.stickerChooser = null;
                    Toast.makeText(TemplateCollageActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();

                }
            }
    }


    /**
     * Toggles the background picker. Colour and gradient items are applied directly. An asset item
     * is copied into a new AssetBackgroundItem bound to this activity and applied through
     * applyTemplate, and any other kind of item is ignored.
     */
    public void showBackgroundPicker() {
        if (bgPickerView != null) {
            releaseTools(true);
        } else {
            releaseTools(true);
            editing = true;
            bgPickerView = new BackgroundPickerView2(this, null);
            TranslateAnimation ani = new TranslateAnimation(Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, (float) FilterFactory.dpToPx(this, 120), Animation.ABSOLUTE, 0.0F);
            ani.setDuration(animDuration);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) subFunctionLayout.getLayoutParams();
            params.bottomMargin = FilterFactory.dpToPx(this, bottomMargin);
            subFunctionLayout.addView(bgPickerView);
            bgPickerView.setOnNewBgItemClickListener(new BackgroundPickerView2.OnBgItemClickListener() {
                @Override
                public void onItemClick(Background background, int index) {
                    if (background instanceof ColorBackground) {
                        ColorBackground bg = (ColorBackground) background;
                        TemplateCollageActivity.this.templateView.dismissPopup();
                        TemplateCollageActivity.this.templateView.setBackgroundColor(bg.color);
                    } else if (background instanceof GradientBackground) {
                        GradientBackground bg = (GradientBackground) background;
                        TemplateCollageActivity.this.templateView.dismissPopup();
                        TemplateCollageActivity.this.templateView.setViewGradientBackground(bg.getGradientDrawable());
                    } else if (background instanceof AssetBackgroundItem) {
                        AssetBackground bs = (AssetBackground) background;
                        AssetBackgroundItem bsNew = new AssetBackgroundItem();
                        bsNew.context = TemplateCollageActivity.this;
                        bsNew.name = bs.name;
                        // Only the ASSERT and CACHE source types and the TITLE and SCALE styles
                        // are copied; any other value leaves the new item's own default in place.
                        if (bs.sourceType == Background.SourceType.ASSERT) {
                            bsNew.sourceType = Background.SourceType.ASSERT;
                        } else if (bs.sourceType == Background.SourceType.CACHE) {
                            bsNew.sourceType = Background.SourceType.CACHE;
                        }

                        if (bs.style == AssetBackground.BackgroundStyle.TITLE) {
                            bsNew.style = AssetBackground.BackgroundStyle.TITLE;
                        } else if (bs.style == AssetBackground.BackgroundStyle.SCALE) {
                            bsNew.style = AssetBackground.BackgroundStyle.SCALE;
                        }

                        TemplateCollageActivity.this.templateView.applyTemplate(1, bsNew);
                    }
                }
            });
            bgPickerView.startAnimation(ani);
        }
    }

    /**
     * Toggles a 70 dp frame list that slides up from its own height. Choosing a frame applies it
     * at once, and a null item clears frameUsed back to empty.
     */
    public void showFrameList() {
        if (frameListView != null) {
            releaseTools(true);
        } else {
            releaseTools(true);
            editing = true;
            frameListView = new TemplateFrameListView(this, null);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) frameListView.getLayoutParams();
            int h = FilterFactory.dpToPx(this, 70);
            if (lp == null) {
                lp = new FrameLayout.LayoutParams(-1, h);
            }

            frameListView.setLayoutParams(lp);
            TranslateAnimation ani = new TranslateAnimation(Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, (float) h, Animation.ABSOLUTE, 0.0F);
            ani.setDuration(animDuration);
            subFunctionLayout.addView(frameListView);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) subFunctionLayout.getLayoutParams();
            params.bottomMargin = FilterFactory.dpToPx(this, bottomMargin);
            frameListView.setOnTemplateFrameSeletorListener(new TemplateFrameListView.FrameSelectListener() {
                @Override
                public void onTemplateSelected(Background item) {
                    // The frame stays selected: applyScale and onResume draw it again.
                    templateView.dismissPopup();
                    selectedFrame = (ImageTemplateItem) item;
                    frameUsed = item == null ? "" : "frame_" + item.getKey();
                    templateView.applyFrame(selectedFrame);
                }
            });
            frameListView.startAnimation(ani);
        }
    }

    /**
     * Toggles a 70 dp template list fed from collageTemplates, which is null with a single photo.
     * The activity itself listens, so a choice reaches onTemplateSelected and back reaches onBack.
     */
    public void showTemplateList() {
        if (templateList != null) {
            releaseTools(true);
        } else {
            releaseTools(true);
            editing = true;
            templateList = new TemplateListView(this, null);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) templateList.getLayoutParams();
            int maxHeightPx = FilterFactory.dpToPx(this, 70);
            if (lp == null) {
                lp = new FrameLayout.LayoutParams(-1, maxHeightPx);
            }
            templateList.setLayoutParams(lp);
            TranslateAnimation ani = new TranslateAnimation(Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, maxHeightPx, Animation.ABSOLUTE, 0.0F);
            ani.setDuration(animDuration);
            subFunctionLayout.addView(templateList);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) subFunctionLayout.getLayoutParams();
            params.bottomMargin = FilterFactory.dpToPx(this, bottomMargin);
            templateList.setManager(collageTemplates);
            templateList.setOnTemplateChangedListener(this);
            templateList.startAnimation(ani);
        }
    }

    /**
     * Toggles an 80 dp adjust panel whose controls start from the view's current outer width,
     * inner width, corner radius and rotation. Rotation is shifted by 15, so a straight layout
     * shows as 15; onAdjustChanged subtracts it again.
     */
    public void showAdjust() {
        if (adjustPanel != null) {
            releaseTools(true);
        } else {
            releaseTools(true);
            editing = true;
            adjustPanel = new AdjustView(this);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) adjustPanel.getLayoutParams();
            int maxHeightPx = FilterFactory.dpToPx(this, 80);
            if (lp == null) {
                lp = new FrameLayout.LayoutParams(-1, maxHeightPx);
            }
            adjustPanel.setLayoutParams(lp);
            TranslateAnimation ani = new TranslateAnimation(Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, (float) maxHeightPx, Animation.ABSOLUTE, 0.0F);
            ani.setDuration(animDuration);
            subFunctionLayout.addView(adjustPanel);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) subFunctionLayout.getLayoutParams();
            params.bottomMargin = FilterFactory.dpToPx(this, bottomMargin);

            adjustPanel.setOuterValue((int) templateView.getOuterWidth());
            adjustPanel.setInnerValue((int) templateView.getInnerWidth());
            adjustPanel.setCornerValue((int) templateView.getRadius());
            adjustPanel.setRotationValue(templateView.getRotaitonDegree() + 15);

            adjustPanel.adjustPanelCallback = new AdjustChangeListener();
            adjustPanel.startAnimation(ani);
        }
    }

    /**
     * Applies the chosen template at the current canvas size, passing height before width.
     * Rotation goes back to zero, and the shadow setting is applied again to the new layout.
     */
    @Override
    public void onTemplateSelected(Bitmap bitmap, Background b) {
        templateView.dismissPopup();
        selectedTemplate = (StickerOptions) b;
        templateUsed = "template_" + b.getKey();
        templateView.applyCollage(selectedTemplate, collageHeight, collageWidth);
        templateView.setRotationDegree(0);
        templateView.setShadow(shadowEnabled);
    }

    /**
     * Back on the template list closes it like any other tool.
     */
    @Override
    public void onBack() {
        releaseTools(true);
    }

    /**
     * Receives the rendered collage (exportBitmap) once exportCollage has finished. Here it only
     * hides the progress dialog; CollageActivity saves the image and opens the share screen.
     */
    public void saveImage(Bitmap bitmap) {
        dismissLoading();
    }

    /**
     * The positive button only closes the dialog and the negative button finishes the activity, so
     * the buttons read stay, then leave.
     */
    public void showBackDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.com_back_title));
        builder.setMessage(getResources().getString(R.string.com_back_message));
        builder.setPositiveButton(getResources().getString(R.string.com_back_canel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.setNegativeButton(getResources().getString(R.string.com_back_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                TemplateCollageActivity.this.finish();

            }
        });
        builder.create().show();
    }

    /**
     * Handles the Common panel items: 0 resets shadow and background, 1 cycles the aspect, 2
     * drives the blur, 3 opens gradients and 4 toggles the shadow. Any blur slider, shadow slider
     * or shadow view is removed first, and blurSeekBarShown records whether the blur slider was
     * present before this tap.
     */
    @Override
    public void onItemClicked(int index) {
        if (blurSeekBar != null) {
            blurSeekBarShown = true;
            blurSeekBar.destroyDrawingCache();
            seekbarLayout.removeView(blurSeekBar);
            if (collageTemplateView != null) {
                collageTemplateView.setImgAddVisible(false);
            }
            blurSeekBar = null;
        } else {
            blurSeekBarShown = false;
        }

        if (shadowSeekBar != null) {
            shadowSeekBar.destroyDrawingCache();
            seekbarLayout.removeView(shadowSeekBar);
            shadowSeekBar = null;
        }
        if (shadowView != null) {
            shadowView.destroyDrawingCache();
            seekbarLayout.removeView(shadowView);
            shadowView = null;
        }


        if (index == 0) {
            shadowEnabled = false;
            templateView.setShadow(shadowEnabled);
            templateView.setBackgroundColor(Color.WHITE);
        }
        if (index == 1) {
            // Exact float comparison works because scaleRatio only ever holds these literals or
            // 1.0f. 1 goes to 4/3, 4/3 goes to 3/4, and anything else, 3/4 included, goes back to
            // 1.
            if (scaleRatio == 1.0f) {
                applyScale(1.3333334f);
            } else if (scaleRatio == 1.3333334f) {
                applyScale(0.75f);
            } else {
                applyScale(1.0f);
            }
        } else if (index == 2) {
            // The first tap, or any tap with no picture yet, shows the slider; a tap while the
            // slider is showing opens the gallery under request code 3.
            if (pickedBitmap == null || !blurSeekBarShown) {
                showBlurSeekBar();

            } else {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, 3);

            }
        } else if (index == 3) {
            // Added only once; it stays until releaseTools removes it and nulls the reference.
            // Zero bottom margin lets it reach the bottom edge.
            if (gradientSelector == null) {
                gradientSelector = new GradientSelectorView(this, null);
                gradientSelector.setOnGradientBgChangedListener(new CollageGradientBridge(this));
                FilterFactory.dpToPx(this, 120);
                subFunctionLayout.addView(gradientSelector);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) subFunctionLayout.getLayoutParams();
                params.bottomMargin = 0;
            }
        } else if (index == 4) {
            // Turning the shadow off needs no slider cleanup, because the removal at the top of
            // this method already took the slider away.
            if (shadowEnabled) {
                shadowEnabled = false;
                templateView.setShadow(shadowEnabled);
            } else {
                shadowEnabled = true;

                // The slider runs from 0 to 25, starts at the saved shadowProgress and updates the
                // view live while dragged.
                if (shadowSeekBar == null) {
                    shadowSeekBar = new SeekBar(this);
                    shadowSeekBar.setMax(25);
                    shadowSeekBar.setProgress(shadowProgress);
                    shadowSeekBar.setThumb(getResources().getDrawable(R.drawable.collage_xml_seekthumb));
                    shadowSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.collage_xml_seekbar));
                    shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            shadowProgress = progress;
                            templateView.setShadowValue(progress);
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });
                }

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) shadowSeekBar.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new FrameLayout.LayoutParams(-1, -2);
                }


                // Added only when it is not already a child; this is also how the instance kept by
                // releaseTools comes back.
                if (seekbarLayout.indexOfChild(shadowSeekBar) < 0) {

                    seekbarLayout.addView(shadowSeekBar, layoutParams);
                }

                templateView.setShadow(shadowEnabled);
            }
        }
    }

    /**
     * Shows the blur slider and applies the saved blur at once. The slider is built once, from 0
     * to 100, starting at blurProgress. It is attached only if missing, and attaching it also
     * shows the panel's add-image button. While dragging, the blur is applied only when the value
     * reaches 0; other values wait for release.
     */
    public final void showBlurSeekBar() {
        if (pickedBitmap != null && collageTemplateView != null) {
            collageTemplateView.setBlurImage(pickedBitmap);
        }
        if (this.blurSeekBar == null) {
            this.blurSeekBar = new SeekBar(this);
            this.blurSeekBar.setMax(100);
            this.blurSeekBar.setProgress(blurProgress);
            this.blurSeekBar.setThumb(getResources().getDrawable(R.drawable.collage_xml_seekthumb));
            this.blurSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.collage_xml_seekbar));
            this.blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    float ft = ((float) TemplateCollageActivity.this.blurSeekBar.getProgress()) / 100.0f;
                    if (ft == 0.0f) {
                        TemplateCollageActivity.this.blurBackground(ft);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Release stores the value and blurs at value / 100, so releasing at 40
                    // applies 0.4.
                    TemplateCollageActivity.this.blurProgress = TemplateCollageActivity.this.blurSeekBar.getProgress();
                    TemplateCollageActivity.this.blurBackground(((float) TemplateCollageActivity.this.blurSeekBar.getProgress()) / 100.0f);
                }
            });
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) TemplateCollageActivity.this.blurSeekBar.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(-1, -2);
        }
        if (TemplateCollageActivity.this.seekbarLayout.indexOfChild(TemplateCollageActivity.this.blurSeekBar) < 0) {
            TemplateCollageActivity.this.seekbarLayout.addView(TemplateCollageActivity.this.blurSeekBar, layoutParams);
            if (TemplateCollageActivity.this.collageTemplateView != null) {
                TemplateCollageActivity.this.collageTemplateView.setImgAddVisible(true);

            }
        }
        // Applies the stored value straight away, so reopening the slider shows the last blur; the
        // default 20 gives 0.2.
        blurBackground(((float) blurProgress) / 100.0f);
    }

    /**
     * Nothing happens until photos are loaded. The source falls back to the first photo when
     * pickedBitmap is missing or recycled, and a 300x300 copy is blurred.
     */
    public void blurBackground(float progress) {
        if (imageBitmaps != null && imageBitmaps.size() > 0) {
            if (pickedBitmap == null || pickedBitmap.isRecycled()) {
                pickedBitmap = imageBitmaps.get(0);
            }
            Bitmap transformed = FilterFactory.scaleBitmap(pickedBitmap, 300, 300);
            Log.i("blur", "BlurStart");
            // Blurs by shrinking and enlarging again with filtering: progress 0 keeps the copy
            // sharp, 0.2 shrinks it to 27 px first and 1 to 6 px.
            if (transformed != null && progress > 0.0f) {
                // The shrunken side never goes below 6 px.
                int side = Math.max(6, (int) (300 / (1.0f + 49.0f * progress)));
                Bitmap small = Bitmap.createScaledBitmap(transformed, side, side, true);
                Bitmap blurred = Bitmap.createScaledBitmap(small, 300, 300, true);
                // Each intermediate bitmap is recycled unless it is the same object as one still
                // needed. Bitmap.createScaledBitmap can hand back its source when the size does
                // not change, and the scaled copy is kept when it is pickedBitmap itself.
                if (small != blurred && small != transformed) {
                    small.recycle();
                }
                if (blurred != transformed && transformed != pickedBitmap) {
                    transformed.recycle();
                }
                transformed = blurred;
            }
            Log.i("blur", "BlurEnd");

            // The old background is released before the new one is set. The image bitmap is
            // detached from backgroundView before it is recycled, so the view never draws a
            // recycled bitmap.
            if (transformed != null && !transformed.isRecycled()) {
                BitmapDrawable drawable = new BitmapDrawable(getResources(), transformed);
                drawable.setDither(true);
                TemplateView view = TemplateCollageActivity.this.templateView;
                Drawable current = view.backgroundDrawable;
                if (current instanceof BitmapDrawable && current != drawable) {
                    view.recycleDrawable(current);
                }
                view.backgroundView.setImageBitmap(null);
                if (view.backgroundBitmap != null) {
                    view.backgroundView.setImageBitmap(null);
                    FilterFactory.recycleBitmap(view.backgroundBitmap);
                    view.backgroundBitmap = null;
                }
                view.backgroundDrawable = drawable;
                view.backgroundView.setBackground(drawable);
            }
        }
    }

    /**
     * Handles two request codes. The sticker code finds the picked sticker by key and loads it
     * through StickerLoadCallback, which enforces the limit of 8. Code 3 takes the picked blur
     * source.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Uri selectedImage;

            if (requestCode == stickerRequestCode) {
                releaseTools(true);
                String stringExtra = data.getStringExtra("stickerResName");
                String stringExtra2 = data.getStringExtra("stickerType");

                if (stringExtra != null && stringExtra.length() > 0 && stringExtra2 != null && stringExtra2.length() > 0) {
                    try {
                        // Types 1 to 3 map to categories, but only EMOJI gets an item source, so
                        // types 2 and 3 load nothing. Any other non-zero type shows the failure
                        // toast.
                        int stickerType = Integer.valueOf(stringExtra2);
                        if (stickerType != 0) {
                            StickerCategory type = null;
                            if (stickerType == 1) {
                                type = StickerCategory.EMOJI;
                            } else if (stickerType == 2) {
                                type = StickerCategory.HEART;
                            } else if (stickerType == 3) {
                                type = StickerCategory.CUTE;
                            } else {
                                Toast.makeText(this, "Sticker Add faile !", Toast.LENGTH_LONG).show();
                            }
                            BaseItemSource emojiItemSource1;
                            if (type == StickerCategory.EMOJI) {
                                emojiItemSource1 = new EmojiItemSource();
                            } else {
                                emojiItemSource1 = null;
                            }
                            if (emojiItemSource1 != null) {
                                AssetBackground sticker = null;
                                emojiItemSource1.context = this;
                                emojiItemSource1.reload();
                                // Finds the sticker whose key matches the returned name; the first
                                // match wins.
                                for (int i = 0; i < emojiItemSource1.items.size(); i++) {
                                    AssetBackground item = emojiItemSource1.items.get(i);
                                    if (item.getKey().compareTo(stringExtra) == 0) {
                                        sticker = item;
                                        break;
                                    }
                                }
                                sticker.load(this, new StickerChooseHandler().new StickerLoadCallback());
                            }
                        }

                    } catch (Exception e) {
                        // Any exception, a type that is not a number or a name with no matching
                        // sticker among them, ends in this toast.
                        Toast.makeText(this, "Sticker Add faile !", Toast.LENGTH_LONG).show();
                    }
                }
            } else if (requestCode == 3) {
                //background blur picture
                selectedImage = data.getData();
                // Reading the first photo requires the photos to be loaded before this result
                // arrives.
                Bitmap src = imageBitmaps.get(0);
                if (selectedImage == null && data.getExtras() != null) {
                    selectedImage = FilterFactory.getImageUri(data);
                    if (selectedImage == null) {
                        Bundle extras = data.getExtras();

                        // With no URI at all, the thumbnail bitmap in the extras under "data" is
                        // used. The previous pickedBitmap is recycled first unless it is the first
                        // photo, which still fills a collage slot.
                        if (!(pickedBitmap == src || pickedBitmap == null || pickedBitmap.isRecycled())) {
                            pickedBitmap.recycle();
                            pickedBitmap = null;
                        }
                        pickedBitmap = (Bitmap) extras.get("data");
                        showBlurSeekBar();
                        return;
                    }
                }
                if (selectedImage != null) {
                    // The previous picture is recycled only when it is not the first photo, or
                    // when there is no first photo to share it with.
                    if (!(pickedBitmap == null || pickedBitmap.isRecycled())) {
                        if (src != null && pickedBitmap != src) {
                            pickedBitmap.recycle();
                            pickedBitmap = null;
                        }
                        if (src == null) {
                            pickedBitmap.recycle();
                            pickedBitmap = null;
                        }
                    }

                    // The gallery image is decoded at 400 px and the slider is shown with the blur
                    // applied.
                    pickedBitmap = FilterFactory.decodeBitmap(this, selectedImage, 400);
                    showBlurSeekBar();
                } else {
                    Toast.makeText(this, "The image does not exist!", Toast.LENGTH_LONG).show();
                }
            }
        }

        // onActivityResult runs before onResume, so these flags are reset on every result and set
        // from codes 256 and 257 for onResume to open the sticker chooser or the background picker
        // once.
        showBackgroundOnResume = false;
        showStickerOnResume = false;

        if (resultCode == 256) {
            showStickerOnResume = true;
        }

        if (resultCode == 257) {
            showBackgroundOnResume = true;
        }
    }

    /**
     * Recycles the view's bitmaps first: slot sources, the bitmap list, background, placeholder,
     * cache, exchange, frame, rotated copies and current photos. Then it frees the activity's
     * export, picked, photo and temp bitmaps and ends with releaseTools. Views are detached from
     * their bitmaps before recycling, and the isRecycled checks skip a bitmap already freed
     * through a shared reference, such as pickedBitmap when it is the first photo.
     */
    @Override
    public void onDestroy() {
        TemplateView view = this.templateView;
        if (view != null) {
            List<CollageImageView> layers = view.collageViews;
            if (layers != null) {
                layers.clear();
            }
            for (int i = 0; i < view.imageCount; i++) {
                CollageImageView imageView = view.imageViews[i];
                if (imageView != null) {
                    // The image view lets go of its bitmap before its source is recycled.
                    imageView.setBitmap(null, true);
                    Bitmap source = imageView.sourceBitmap;
                    if (source != null && !source.isRecycled()) {
                        imageView.sourceBitmap.recycle();
                    }
                    imageView.sourceBitmap = null;
                }
            }
            if (view.bitmapList != null) {
                for (Bitmap bitmap : view.bitmapList) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
                view.bitmapList.clear();
            }
            if (view.backgroundView != null) {
                view.backgroundView.setImageBitmap(null);
            }
            if (view.backgroundBitmap != null && !view.backgroundBitmap.isRecycled()) {
                view.backgroundBitmap.recycle();
            }
            view.backgroundBitmap = null;
            if (view.placeholderBitmap != null) {
                if (!view.placeholderBitmap.isRecycled()) {
                    view.placeholderBitmap.recycle();
                }
                view.placeholderBitmap = null;
            }
            if (view.backgroundDrawable instanceof BitmapDrawable) {
                view.backgroundView.setBackground(null);
                view.recycleDrawable(view.backgroundDrawable);
            }
            if (view.cachedBitmap != null) {
                if (!view.cachedBitmap.isRecycled()) {
                    view.cachedBitmap.recycle();
                }
                view.cachedBitmap = null;
            }
            if (view.exchangeBitmap != null) {
                if (!view.exchangeBitmap.isRecycled()) {
                    view.exchangeBitmap.recycle();
                }
                view.exchangeBitmap = null;
            }
            if (view.framesView.frameRes != null) {
                view.framesView.frameRes = null;
            }
            StickerCanvasView stickerCanvas = view.stickerView;
            if (stickerCanvas != null) {
                StickerCanvasView.RenderHolder renderer = stickerCanvas.renderHolder;
                if (renderer != null) {
                    renderer.renderer.redraw();
                }
            }
            // The cached rotated copies are recycled before the map is cleared, since clearing
            // alone would only drop the references.
            for (Map.Entry<Bitmap, Bitmap> entry : view.rotatedBitmaps.entrySet()) {
                Bitmap value = entry.getValue();
                if (value != null && !value.isRecycled()) {
                    value.recycle();
                }
            }
            view.rotatedBitmaps.clear();
            FramesViewProcess framesView = view.framesView;
            if (framesView.frameBitmap != null && !framesView.frameBitmap.isRecycled()) {
                framesView.frameBitmap.recycle();
            }
            framesView.frameBitmap = null;
            framesView.frameRes = null;
            view.setBackgroundColor(Color.WHITE);
            if (this.templateView.currentBitmaps != null) {
                for (int i = 0; i < this.templateView.currentBitmaps.size(); i++) {
                    Bitmap bitmap = this.templateView.currentBitmaps.get(i);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }
        if (exportBitmap != null) {
            if (!exportBitmap.isRecycled()) {
                exportBitmap.recycle();
            }
            exportBitmap = null;
        }
        if (pickedBitmap != null) {
            if (!pickedBitmap.isRecycled()) {
                pickedBitmap.recycle();
            }
            pickedBitmap = null;
        }

        if (imageBitmaps != null) {
            for (int i = 0; i < imageBitmaps.size(); ++i) {
                if (imageBitmaps.get(i) != null && !imageBitmaps.get(i).isRecycled())
                    imageBitmaps.get(i).recycle();
            }
            imageBitmaps.clear();
            imageBitmaps = null;
        }
        if (tempBitmap != null && !tempBitmap.isRecycled()) {
            tempBitmap.recycle();
        }
        tempBitmap = null;
        releaseTools(true);
        super.onDestroy();
    }

    /**
     * Every key comes here, not only back. With a tool open the key closes it; otherwise the leave
     * dialog appears.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (editing) {
            releaseTools(true);
        } else {
            showBackDialog();
        }
        return false;
    }

    /**
     * Restores immersive mode, draws the chosen frame again and resets the rotation once photos
     * and a template set exist. It then opens whichever tool onActivityResult asked for and clears
     * that flag, so the tool opens only once.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (selectedFrame != null) {
            templateView.applyFrame(selectedFrame);
        }
        templateView.clearBackground();
        if (imageBitmaps != null && collageTemplates != null && templateView != null) {
            templateView.setRotationDegree(templateView.getRotaitonDegree());
        }

        if (showStickerOnResume) {
            releaseTools(true);
            showStickerChooser();
            showStickerOnResume = false;
        }
        if (showBackgroundOnResume) {
            releaseTools(true);
            showBackgroundPicker();
            showBackgroundOnResume = false;

        }
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Returns NoAD here; onCreate and initViews size the layout from this value.
     */
    public AdType getAdType() {
        return AdType.NoAD;
    }

    @Override
    public void onDismiss() {

    }

    public class StateListener implements TemplateView.CollageStateListener {
    }

    /**
     * A tap on a photo selects it: it is outlined, the handles for dragging its shared edges
     * appear, and the flip/rotate toolbar opens. Nothing happens before the photos have loaded.
     */
    public class TemplateEditListener implements TemplateView.OnEditListener, TemplateView.OnCollageItemClickListener {
        /**
         * Taps on a slot with no loaded bitmap are ignored, so nothing can be selected before
         * loading has finished or past the number of loaded photos.
         */
        @Override
        public void onCollageItemClick(View view, int index, int x, int y, int width, int height) {
            if (templateView.currentBitmaps == null || index >= templateView.currentBitmaps.size()) {
                return;
            }
            templateView.dismissPopup();
            templateView.selectedView = templateView.imageViews[index];
            templateView.setLineMode(index, Color.GREEN);
            templateView.layoutDropViews();
            showToolbarView(TemplateCollageActivity.this);
        }
    }

    public class TemplateViewChangeListener implements TemplateView.ViewChangeListener {
    }

    public class BottomBarListener implements ViewTemplateBottomBar1.OnTemplateBottomBarItemClickListener {
        /**
         * Maps each bar item to its tool. Template, Adjust, Background, Frame and Common close
         * again on a second tap, and Sticker always reopens. The label item closes any tool and
         * runs DelayedRunnable 500 ms later.
         */
        @Override
        public void onItemSelected(ViewTemplateBottomBar1.BottomBarItem item) {
            if (item == ViewTemplateBottomBar1.BottomBarItem.Template) {
                showTemplateList();
            } else if (item == ViewTemplateBottomBar1.BottomBarItem.Adjust) {
                showAdjust();
            } else if (item == ViewTemplateBottomBar1.BottomBarItem.Background) {
                showBackgroundPicker();
            } else if (item == ViewTemplateBottomBar1.BottomBarItem.label) {
                releaseTools(true);
                Handler h = new Handler();
                h.postDelayed(new DelayedRunnable(TemplateCollageActivity.this), 500);

            } else if (item == ViewTemplateBottomBar1.BottomBarItem.Frame) {
                showFrameList();
            } else if (item == ViewTemplateBottomBar1.BottomBarItem.Sticker) {
                showStickerChooser();
            } else if (item == ViewTemplateBottomBar1.BottomBarItem.Common) {
                showCommonView();
            }

        }
    }

    /**
     * Share renders the collage through exportCollage.
     */
    public class TopBarListener implements TemplateTopBar.OnTemplateTopBarListener {
        @Override
        public void onShare() {
            exportCollage(TemplateCollageActivity.this);
        }
    }

    public class BackClickListener implements View.OnClickListener {

        /**
         * Unlike a key press, the on-screen back always asks for confirmation, even with a tool
         * open.
         */
        @Override
        public void onClick(View v) {
            showBackDialog();
        }
    }


    /**
     * Shows the progress dialog, drops any earlier render and picks the output size: 600 px with
     * low memory, 800 px with medium memory and 960 px with high memory. The canvas width wins
     * when it is at least as large, so a medium device with a 1080 px canvas renders at 1080 and
     * one with a 720 px canvas at 800. The render is delivered to a TemplateActivityListener.
     */
    public static void exportCollage(TemplateCollageActivity activity) {
        activity.showProcessDialog();

        if (activity.frameUsed != null && activity.frameUsed != "") {
            HashMap<String, String> kv = new HashMap<String, String>();
            kv.put("FrameUse", activity.frameUsed);
        }
        if (activity.templateUsed != null && activity.templateUsed != "") {
            HashMap<String, String> kv = new HashMap<String, String>();
            kv.put("TemplateUse", activity.templateUsed);
        }
        if (activity.exportBitmap != null) {
            if (!activity.exportBitmap.isRecycled()) {
                activity.exportBitmap.recycle();
            }
            activity.exportBitmap = null;
        }
        int outputRes = 960;
        if (MemoryConfig.lowMemory) {
            outputRes = 600;
        } else if (!MemoryConfig.highMemory) {
            outputRes = 800;
        }
        if (outputRes <= activity.collageWidth) {
            outputRes = activity.collageWidth;
        }
        activity.templateView.renderToBitmap(outputRes, new TemplateActivityListener(activity));
    }


    public class AdjustChangeListener implements AdjustView.AdjustPanelCallback {

        @Override
        public void onAdjustReset() {

        }

        @Override
        public void onClose() {
            releaseTools(true);
        }

        /**
         * Codes 1 and 2 change frame offsets and then set the current rotation again so the layout
         * is redrawn at its angle; code 3 sets the corner radius from a dp value. Any other code
         * is rotation, where 13 to 17 snap to 15 and 15 is subtracted: 16 gives 0°, 20 gives 5°
         * and 0 gives -15°.
         */
        @Override
        public void onAdjustChanged(int what, int value) {
            templateView.dismissPopup();

            if (what == 1) {
                templateView.updateFrameOffsets(value, -1, value * 2);
                templateView.setRotationDegree(templateView.getRotaitonDegree());
            } else if (what == 2) {
                templateView.updateFrameOffsets(value, value, -1);
                templateView.setRotationDegree(templateView.getRotaitonDegree());
            } else if (what == 3) {
                templateView.setCornerRadius(FilterFactory.dpToPx(TemplateCollageActivity.this, value));
            } else {
                if (value >= 13 && value <= 17) {
                    value = 15;
                }
                templateView.setRotationDegree(value - 15);
            }
        }
    }

    public class ToolbarListener implements CollageToolbarView.EditorBarListener {
        /**
         * Gives the toolbar access to the activity that opened it.
         */
        public TemplateCollageActivity getActivity() {
            return TemplateCollageActivity.this;
        }
    }

    /**
     * Opens the photo toolbar for the photo just selected. releaseTools(false) keeps that photo's
     * outline and handles. The bar is 111 dp tall, or 141 dp in the large layout, and slides up
     * into photoEditorLayout rather than subFunctionLayout.
     */
    public static void showToolbarView(TemplateCollageActivity activity) {
        activity.releaseTools(false);
        activity.editing = true;
        activity.toolbarView = new CollageToolbarView(activity, null);
        activity.toolbarView.setOnViewFreePhotoEditorBarListener(activity.new ToolbarListener());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) activity.toolbarView.getLayoutParams();
        int maxToolbarHeightPx = FilterFactory.dpToPx(activity, 111);
        if (activity.isLargeLayout())
            maxToolbarHeightPx = FilterFactory.dpToPx(activity, 141);

        if (lp == null) {
            lp = new FrameLayout.LayoutParams(-1, maxToolbarHeightPx);
        }

        activity.toolbarView.setLayoutParams(lp);
        TranslateAnimation ani = new TranslateAnimation(Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, (float) maxToolbarHeightPx, Animation.ABSOLUTE, 0.0F);
        ani.setDuration(activity.animDuration);
        activity.photoEditorLayout.addView(activity.toolbarView);
        activity.toolbarView.startAnimation(ani);
    }

    /**
     * Resizes the canvas so that height is width times scale. The full width is used when that
     * height fits in availableHeight; otherwise the full height is used and the width is height /
     * scale. With a 1080 px screen and 1395 px available, 4/3 needs 1440 px, so the canvas becomes
     * 1046x1395, while 3/4 gives 1080x810.
     */
    public void applyScale(float scale) {
        this.scaleRatio = scale;
        if (this.availableHeight > ((int) ((((float) this.screenWidthPx) * scale) + 0.5f))) {
            FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) this.templateView.getLayoutParams();
            lp1.width = this.screenWidthPx;
            lp1.height = (int) ((((float) this.screenWidthPx) * this.scaleRatio) + 0.5f);
            this.collageWidth = this.screenWidthPx;
            this.collageHeight = lp1.height;
        } else {
            FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) this.templateView.getLayoutParams();
            lp1.width = (int) ((((float) this.availableHeight) / this.scaleRatio) + 0.5f);
            lp1.height = this.availableHeight;
            this.collageWidth = lp1.width;
            this.collageHeight = lp1.height;
        }
        // The template is laid out again at the new size, and the frame is drawn 10 ms later
        // through handler, by which time getWidth and getHeight can reflect the new layout params.
        this.templateView.applyCollage(this.selectedTemplate, this.collageHeight, this.collageWidth);
        this.templateView.setRotationDegree(this.templateView.getRotaitonDegree());
        this.handler.postDelayed(new Runnable() {


            @Override
            public void run() {
                ImageTemplateItem frame = selectedFrame;
                if (frame != null) {
                    TemplateView view = templateView;
                    // "ori" marks the original image without a frame
                    if (frame != null && frame.name.compareTo("ori") != 0) {
                        view.imageLayout.invalidate();
                        view.framesView.frameWidth = view.getWidth();
                        view.framesView.frameHeight = view.getHeight();
                        view.framesView.setFrame(frame);
                    } else {
                        FramesViewProcess framesView = view.framesView;
                        framesView.frameWidth = 0;
                        framesView.setFrame(null);
                    }
                    view.framesView.getCurrentRes();
                    view.framesView.invalidate();
                }
                templateView.setRotationDegree(templateView.getRotaitonDegree());


            }
        }, 10);
    }

    public enum AdType {
        TopAD,
        BottomAD,
        NoAD
    }
}
