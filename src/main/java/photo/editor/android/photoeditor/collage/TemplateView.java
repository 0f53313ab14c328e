/*
 * Builds and edits a photo collage inside a RelativeLayout: a background image view, a fixed pool
 * of imageCount CollageImageView cells, a frame overlay, a sticker canvas and draggable edge
 * handles. applyCollage scales each StickerOptions item's bounds from a 3060-unit template space
 * to pixels and places, clips and masks the matching cell. Dragging a handle moves shared edges
 * through moveEdge and re-lays the cells through updateFrameOffsets. A long press plus
 * onInterceptTouchEvent swaps photos between cells. renderToBitmap composites background, cells,
 * frame and stickers for export. bitmapList, selectedView, collageStyle and the three background
 * fields are shared by most methods, and initViews must run before any of them.
 */
package photo.editor.android.photoeditor.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.image.util.helper.FilterFactory;
import app.collage.ui.AssetBackground;
import app.collage.ui.Background;
import app.collage.ui.CollageImageView;
import app.collage.ui.CollageLayout;
import app.collage.ui.ColorBackground;
import app.collage.ui.ImageTemplateItem;
import app.collage.ui.ImageTransform;
import app.collage.ui.ShadowRenderer;
import app.collage.ui.StickerCanvas;
import app.collage.ui.StickerOptions;
import app.collage.ui.TemplateActivityListener;
import app.collage.ui.ViewStateListener;

/**
 * Acts as the sticker canvas's callback (initViews passes this to setStickerCallBack) so sticker
 * add and remove events arrive in onItemAdded and onItemRemoved, and forwards adapter item clicks
 * to itemClickListener.
 */
public class TemplateView
            extends RelativeLayout
            implements AdapterView.OnItemClickListener, ViewStateListener{

    /**
     * Cell k is tagged and indexed k and shows bitmapList entry k; applyCollage lays out and shows
     * only as many cells as the current style has items.
     */
    public CollageImageView[] imageViews;

    public CollageImageView originView;
    public CollageImageView selectedView;
    /**
     * Photos by cell index, read by getBitmapOf and replaced by setSelectedBitmap and the swap
     * code; set() there needs the list to already hold index k.
     */
    public List<Bitmap> bitmapList;
    public Context context;
    public int backgroundColor = Color.WHITE;
    public Drawable backgroundDrawable;
    public Bitmap backgroundBitmap;
    /**
     * Set by setBitmaps; its size bounds the cell scans in findViewIndex and setLineMode, and
     * while it is null a long press does nothing.
     */
    public List<Bitmap> currentBitmaps = null;
    public StickerOptions collageStyle;
    /**
     * Cell index findViewIndex never returns; -1 excludes none.
     */
    public int excludedIndex = -1;
    public Bitmap placeholderBitmap;
    public Bitmap cachedBitmap;
    public ImageView topImage;
    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * context here; the result is the side, in pixels, of each square drop handle.
     */
    public int iconSize = FilterFactory.dpToPx(getContext(), 36.0F);
    public int visibleCount = 1;
    public int clickedIndex;
    /**
     * Armed by beginExchange and cleared by the first exchangeView call, so one long press yields
     * at most one swap.
     */
    public Boolean exchanging = false;
    public String[] imagePaths;
    public Bitmap exchangeBitmap;
    public FramesViewProcess framesView;
    /**
     * True from a long press until the next ACTION_UP; while set, onInterceptTouchEvent drives the
     * drag preview and the drop.
     */
    public boolean isMoving = false;
    public List<ImageView> dropViews = new ArrayList<ImageView>();
    public List<CollageImageView> collageViews = new ArrayList<CollageImageView>();
    public boolean touching = false;
    public View touchedView;

    public StickerCanvasView stickerView;
    public int collageHeight = 720;
    public FrameLayout imageLayout;
    public ImageView foregroundView;
    public float hue = 0;

    public List<ViewStateListener> listeners;
    public ShadowRenderer currentSticker;
    public ImageView moveImageView;
    public ViewChangeListener stickerListener;
    /**
     * Scale passed to setImage when swapped photos are put back into cells.
     */
    public float scaleFactor = 2.5f;
    public int rotationDegree = 0;
    public int shadowValue = 10;
    /**
     * Maps a cell bitmap to a companion bitmap; rotateSelected and flipAndRotate transform the
     * companion with the same matrix and store it under the new cell bitmap.
     */
    public HashMap<Bitmap, Bitmap> rotatedBitmaps = new HashMap<Bitmap, Bitmap>();
    public int collageWidth = 720;
    public int imageCount = 9;
    /**
     * Start values are the far ends of template space, inverted, so the first computed limit
     * always replaces them; ItemTouchListener resets both on each ACTION_DOWN.
     */
    public int minOffset = 3060;
    public int maxOffset = -3060;
    public int innerWidth = 0;
    public int outerWidth = 0;
    public float radius = 0;
    public OnCollageItemClickListener itemClickListener;
    public OnEditListener editListener;
    public PopupWindow popupWindow;
    /**
     * Bitmaps handed to addSticker; onDestroy recycles the current sticker's bitmap only when it
     * is found in this list.
     */
    public List<Bitmap> recycleBitmaps = new ArrayList<Bitmap>();
    /**
     * Size given to each new ShadowRenderer; setSelectedBitmap sets it to half the width of the
     * last photo set.
     */
    public int stickerSize = 720;
    public IgnoreRecycleImageView backgroundView;
    /**
     * Asset background chosen by applyTemplate; a SCALE style makes renderBitmap stretch the
     * bitmap instead of tiling it. applyTemplate resets it to null first, so a color background
     * leaves it null.
     */
    public AssetBackground template;
    public CollageStateListener stateListener;
    public FrameLayout touchLayout;

    /**
     * Every constructor keeps the context and ends in initViews, so the child views and the cell
     * pool exist before any other method runs.
     */
    public TemplateView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public TemplateView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /**
     * A null item or one named "ori" clears the frame with zero width; any other item is sized to
     * this view's current size, so calling it before layout gives a 0x0 frame.
     */
    public void applyFrame(ImageTemplateItem framesItem) {
        if (framesItem != null && framesItem.name.compareTo("ori") != 0) {
            imageLayout.invalidate();
            framesView.frameWidth = getWidth();
            framesView.frameHeight = getHeight();
            framesView.setFrame(framesItem);
        } else {
            framesView.frameWidth = 0;
            framesView.setFrame(null);
        }
        framesView.getCurrentRes();
        framesView.invalidate();
    }

    /**
     * Draws backgroundBitmap into a new bitmap of the given width at the collage aspect. Example:
     * collage 720x1280 and width 1024 give height (int)(1280/720*1024+0.5)=1820; a 512x512 tile
     * then gives xcount 2 and ycount 4.
     */
    public final Bitmap renderBitmap(int width) {
        int height = (int) (((float) collageHeight / collageWidth * width) + 0.5f);

        int maxWidth = backgroundBitmap.getWidth();
        int maxHeight = backgroundBitmap.getHeight();

        // Ceiling division, so a partial tile still covers the right and bottom edges:
        // (1024+511)/512 = 2.
        int xcount = (width + maxWidth - 1) / maxWidth;
        int ycount = (height + maxHeight - 1) / maxHeight;

        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        if (template != null && template.style == AssetBackground.BackgroundStyle.SCALE) {
            canvas.drawBitmap(backgroundBitmap, null, new Rect(0, 0, width, height), null);
        } else {
            // Row 0 is drawn by the outer statement and the inner loop draws rows 1 through
            // ycount-1, so each column gets ycount tiles.
            for (int x = 0; x < xcount; x++) {
                canvas.drawBitmap(backgroundBitmap, x * maxWidth, 0, null);
                for (int y = 1; y < ycount; y++) {
                    canvas.drawBitmap(backgroundBitmap, x * maxWidth, y * maxHeight, null);
                }
            }
        }
        return image;
    }

    @Override
    public void onDestroy() {
        if (currentSticker != null) {
            StickerCanvasView.RenderHolder holder = stickerView.renderHolder;
            if (holder != null) {
                holder.renderer.save();
            }
            Bitmap b = currentSticker.bitmap;
            for (int i = 0; i < recycleBitmaps.size(); i++) {
                if (b == recycleBitmaps.get(i)) {
                    recycleBitmaps.remove(b);
                    b.recycle();
                    b = null;
                }
            }
            currentSticker = null;
        }
        if (listeners != null) {
            for (ViewStateListener listener : listeners) {
                listener.onDestroy();
            }
        }
    }

    public final void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true makes the inflated views children of this layout, which the
        // findViewById calls below need.
        inflater.inflate(photo.editor.android.photoeditor.R.layout.body_collage_view_template, this, true);

        backgroundView = (IgnoreRecycleImageView) findViewById(photo.editor.android.photoeditor.R.id.img_bg);// 背景
        // default
        backgroundView.setBackgroundColor(backgroundColor);

        imagePaths = new String[imageCount];

        imageLayout = (FrameLayout) findViewById(photo.editor.android.photoeditor.R.id.imgvwlayout);
        foregroundView = (ImageView) findViewById(photo.editor.android.photoeditor.R.id.img_fg);
        collageViews.clear();
        touchLayout = (FrameLayout) findViewById(photo.editor.android.photoeditor.R.id.touchimglayout);
        touchLayout.setOnTouchListener(new FrameTouchListener());
        moveImageView = (ImageView) findViewById(photo.editor.android.photoeditor.R.id.move_img_view);
        imageViews = new CollageImageView[imageCount];
        // Cells start invisible with fit-to-screen on; each gets a click listener bound to its
        // index and the long-press listener that starts a swap.
        for (int i = 0; i < imageCount; i++) {
            CollageImageView view = new CollageImageView(context);
            view.setFitToScreen(true);
            view.setVisibility(View.INVISIBLE);
            view.setTag(i);
            view.setOnClickListener(new ItemClickListener(i));
            imageViews[i] = view;
            imageViews[i].setIndex(i);
            view.imageListener = new ImageViewListener();
            view.setCustomeLongClickListener(new LongClickListener());
            // Inserting at position i keeps the cells in index order ahead of any children the
            // layout already holds, so those draw on top.
            imageLayout.addView(view, i);
        }
        framesView = (FramesViewProcess) findViewById(photo.editor.android.photoeditor.R.id.frame_fv);
        stickerView = (StickerCanvasView) findViewById(photo.editor.android.photoeditor.R.id.img_facial);
        // A fresh StickerCanvas renderer is set and reset through the render holder, when there is
        // one.
        stickerView.setRenderer(new StickerCanvas());
        StickerCanvasView.RenderHolder holder = stickerView.renderHolder;
        if (holder != null) {
            holder.renderer.reset();
        }
        stickerView.setStickerCallBack(this);
        listeners = new ArrayList<ViewStateListener>();
    }

    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Records the long-pressed cell as the swap origin and copies its photo into exchangeBitmap;
     * selectedView must already be set.
     */
    public void beginExchange() {
        originView = selectedView;
        setOriginalBitmap(originView);
        exchanging = true;
    }

    /**
     * Rebuilds one drop handle per edge guide of the selected cell's layout. Both scales reduce to
     * width/3060, and top becomes p.y*height/3060. Example: a 720x1080 collage, guide (1530,1530)
     * and a 108 px icon give left 360-54=306 and top 540-54=486.
     */
    public final void layoutDropViews() {
        List<CollageLayout.Guide> guides = selectedView.getCollageInfo().findGuides();
        // Old handles and their guide tags are dropped on each call, so a handle never outlives
        // its guide list.
        touchLayout.removeAllViews();
        dropViews.clear();
        if (guides.size() > 0) {
            int height = collageHeight;
            int width = collageWidth;
            float ratio = (float) height / width;
            float horizontalScale = width / 3060f;
            float verticalScale = height / (3060 * ratio);

            int anchor = 0;
            for (CollageLayout.Guide guide : guides) {
                Point p = guide.position;
                // Anchors number the guides in findGuides order; updateFrameOffsets uses them to
                // match each handle to the same guide after a re-layout.
                guide.anchor = anchor++;
                ImageView view = new ImageView(getContext());
                FrameLayout.LayoutParams lpItem = new FrameLayout.LayoutParams(iconSize, iconSize);
                int left = (int) ((p.x * horizontalScale) - iconSize / 2.0f);
                int top = (int) ((p.y * verticalScale * ratio) - iconSize / 2.0f);
                lpItem.setMargins(left, top, 0, 0);
                lpItem.gravity = Gravity.LEFT;
                // Direction 0 is a left-right drag and gets the left-right icon; any other value
                // is treated as up-down.
                if (guide.direction == 0) {
                    view.setImageResource(photo.editor.android.photoeditor.R.drawable.collage_img_drop_leftright);
                } else {
                    view.setImageResource(photo.editor.android.photoeditor.R.drawable.collage_img_drop_updown);
                }
                view.setTag(guide);
                view.setOnTouchListener(new ItemTouchListener());
                dropViews.add(view);
                touchLayout.addView(view, lpItem);
            }
        }
    }

    public int getCollageHeight() {
        return collageHeight;
    }

    public int getCollageWidth() {
        return collageWidth;
    }

    public int getFrameWidth() {
        return collageStyle.textSize;
    }

    public float getInnerWidth() {
        return this.innerWidth;
    }

    public float getOuterWidth() {
        return this.outerWidth;
    }

    public float getRadius() {
        return this.radius;
    }

    public int getRotaitonDegree() {
        return rotationDegree;
    }

    /**
     * Falls back to cell 0 when nothing is selected and leaves that cell selected.
     */
    public Bitmap getSelBitmap() {
        if (selectedView == null)
            selectedView = imageViews[0];
        return getBitmapOf(selectedView);
    }

    public StickerCanvasView getSfcView_faces() {
        return stickerView;
    }

    public int getShadowValue() {
        return shadowValue;
    }

    public int getStickerCount() {
        if (stickerView != null) {
            return stickerView.getStickersCount();
        }
        return 0;
    }

    /**
     * Acts only when a drawable background is set: any background bitmap is recycled and the
     * drawable is reapplied at this view's current size.
     */
    public void clearBackground() {
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
            backgroundColor = 0;
            if (backgroundBitmap != null) {
                backgroundView.setImageBitmap(null);
                FilterFactory.recycleBitmap(backgroundBitmap);
                backgroundBitmap = null;
            }
            setMyViewBackgroud(backgroundDrawable);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int posX = (int) event.getX();
        int posY = (int) event.getY();
        if (isMoving) {
            switch (action) {
                case MotionEvent.ACTION_UP:
                    // On release, the preview is hidden. If the finger is over another eligible
                    // cell, the photos are swapped, that cell gets a green outline, becomes
                    // selected and gets its drop handles.
                    int inboundsIndex = findViewIndex(posX, posY);
                    moveImageView.setVisibility(View.INVISIBLE);
                    moveImageView.setImageBitmap(null);
                    if (inboundsIndex != -1) {
                        exchangeView(imageViews[inboundsIndex]);
                        setLineMode(inboundsIndex, Color.GREEN);
                        selectedView = imageViews[inboundsIndex];
                        layoutDropViews();
                    }
                    isMoving = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The preview is 160 dp wide and keeps the photo's aspect. Example: a 1000x750
                    // photo at 480 px wide gives 360 px tall, centred on the finger by subtracting
                    // half of each side from its position.
                    Bitmap image = selectedView.getSrcBitmap();
                    float resampleWidth = FilterFactory.dpToPx(context, 160.0F);
                    float resampleHeight = ((float) image.getHeight() / image.getWidth()) * resampleWidth;
                    moveImageView.getLayoutParams().width = (int) resampleWidth;
                    moveImageView.getLayoutParams().height = (int) resampleHeight;

                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) moveImageView.getLayoutParams();
                    params.leftMargin = posX - (moveImageView.getLayoutParams().width / 2);
                    params.topMargin = posY - (moveImageView.getLayoutParams().height / 2);
                    // ImageView.setAlpha(int) takes 0 to 255, so 160 makes the preview about 63%
                    // opaque.
                    moveImageView.setAlpha(160);
                    moveImageView.setVisibility(View.VISIBLE);
                    moveImageView.setImageBitmap(image);
                    moveImageView.requestLayout();
                    moveImageView.invalidate();
                    // A red outline tracks the cell under the finger; -1 (no cell) gives every
                    // cell the plain white line.
                    inboundsIndex = findViewIndex(posX, posY);
                    setLineMode(inboundsIndex, Color.RED);
                    break;
                case MotionEvent.ACTION_DOWN:
                    break;
            }
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (itemClickListener != null) {
            // LayoutParams here is RelativeLayout.LayoutParams, so a view with other params fails
            // this cast.
            LayoutParams p = (LayoutParams) view.getLayoutParams();
            if (p != null && itemClickListener != null) {
                itemClickListener.onCollageItemClick(view, position, p.leftMargin, p.topMargin, p.width, p.height);
            }
        }
    }

    @Override
    public void setBackgroundColor(int pickedColor) {
        backgroundColor = -1;
        if (backgroundDrawable != null) {
            recycleDrawable(backgroundDrawable);
            backgroundDrawable = null;
        }
        if (backgroundBitmap != null) {
            backgroundView.setImageBitmap(null);
            FilterFactory.recycleBitmap(backgroundBitmap);
            backgroundBitmap = null;
        }
        backgroundColor = pickedColor;
        backgroundView.setBackgroundColor(pickedColor);
    }

    /**
     * Composites the new bitmap over a tiled copy of itself into a result the size of the bitmap.
     * A null bitmap falls back to a white color background.
     */
    public void setBackgroundImageBitmap(Bitmap bitmap) {
        if (backgroundBitmap != null) {
            backgroundView.setImageBitmap(null);
            FilterFactory.recycleBitmap(backgroundBitmap);
            backgroundBitmap = null;
        }
        if (backgroundDrawable != null) {
            recycleDrawable(backgroundDrawable);
            backgroundDrawable = null;
        }
        if (bitmap != null) {
            backgroundBitmap = bitmap;
            if (backgroundBitmap != null) {
                IgnoreRecycleImageView view = backgroundView;

                // renderBitmap reads backgroundBitmap, set just above, so this tiles the new
                // bitmap 1024 px wide at the collage aspect.
                Bitmap background = renderBitmap(1024);
                Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Paint paint = new Paint();
                // drawBitmap takes the paint's alpha, so the tiled layer is drawn at 240/255
                // opacity.
                paint.setColor(Color.argb(240, 255, 255, 255));
                paint.setDither(false);
                Canvas canvas = new Canvas(resultBitmap);
                paint.setAntiAlias(true);
                canvas.drawBitmap(background, 0, 0, paint);

                // With XOR, pixels that are opaque in both layers are cleared and each layer shows
                // only where the other is transparent.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
                canvas.drawBitmap(bitmap, 0, 0, paint);
                view.setImageBitmap(resultBitmap);
            }
        } else {
            setBackgroundColor(Color.WHITE);
        }
    }

    public void setBitmapList(List<Bitmap> bitmaps) {
        bitmapList = bitmaps;
    }

    public void setCollageStyle(StickerOptions collageStyle) {
        this.collageStyle = collageStyle;
        invalidate();
    }

    public void setHueValue(float value) {
        this.hue = value;
    }

    public void setItemOnClickListener(OnCollageItemClickListener l) {
        this.itemClickListener = l;
    }

    /**
     * selectedView must be set; its image is cleared before the new source bitmap is set with
     * false as the second argument.
     */
    public void setPictureImageBitmapNoReset(Bitmap bitmap) {
        selectedView.setImageBitmapWithStatKeep(null);
        selectedView.setSourceBitmap(bitmap, false);
        selectedView.invalidate();
    }

    /**
     * Applies the angle to cells 0 through item count minus 1; collageStyle must be set, and the
     * item count may not exceed imageCount.
     */
    public void setRotationDegree(int rotating) {
        for (int k = 0; k < collageStyle.getItems().size(); k++) {
            if (collageStyle.getItems().size() >= 1) {
                this.rotationDegree = rotating;
                imageViews[k].setRotationDegree(rotating);
                imageViews[k].invalidate();
                imageViews[k].setVisibility(View.VISIBLE);
            } else {
                imageViews[k].setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setSfcView_faces(StickerCanvasView stickerViews_faces) {
        this.stickerView = stickerViews_faces;
    }

    /**
     * Only items with drawOutline take the requested shadow flag; the others always have shadow
     * off.
     */
    public void setShadow(boolean shadow) {
        if (collageStyle != null) {
            for (int k = 0; k < collageStyle.getItems().size(); k++) {
                if (collageStyle.getItems().size() >= 1) {
                    CollageLayout item = (CollageLayout) collageStyle.getItems().get(k);
                    if (item.drawOutline) {
                        imageViews[k].setIsUsingShadow(shadow);
                    } else {
                        imageViews[k].setIsUsingShadow(false);
                    }
                    imageViews[k].invalidate();
                    imageViews[k].setVisibility(View.VISIBLE);
                } else {
                    imageViews[k].setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * The value goes to each laid-out cell through setChangePadding and is kept in shadowValue.
     */
    public void setShadowValue(int value) {
        if (collageStyle != null && collageStyle.getItems() != null) {
            for (int k = 0; k < collageStyle.getItems().size(); k++) {
                if (collageStyle.getItems().size() >= 1) {
                    this.shadowValue = value;
                    imageViews[k].setChangePadding(value);
                    imageViews[k].invalidate();
                    imageViews[k].setVisibility(View.VISIBLE);
                } else {
                    imageViews[k].setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * value must be non-null. Its bounds take this view's current size, so before layout they are
     * 0x0; any earlier drawable or bitmap background is recycled.
     */
    public void setViewGradientBackground(Drawable value) {
        this.backgroundColor = -1;
        if (backgroundDrawable != null) {
            recycleDrawable(backgroundDrawable);
            backgroundDrawable = null;
        }
        if (backgroundBitmap != null) {
            backgroundView.setImageBitmap(null);
            FilterFactory.recycleBitmap(backgroundBitmap);
            backgroundBitmap = null;
        }
        backgroundColor = 0;
        backgroundDrawable = value;
        backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
        setMyViewBackgroud(value);
    }

    /**
     * A recycled or null bitmap leaves the background empty. The earlier drawable is detached from
     * the view, and an earlier bitmap is recycled.
     */
    public void setPictureBitmap(Bitmap bitmap, boolean doBackgroundMode) {
        this.backgroundColor = -1;
        if (backgroundDrawable != null) {
            backgroundView.setImageDrawable(null);
            backgroundDrawable = null;
        }
        if (backgroundBitmap != null) {
            backgroundView.setImageBitmap(null);
            FilterFactory.recycleBitmap(backgroundBitmap);
            backgroundBitmap = null;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            backgroundBitmap = bitmap;
            if (doBackgroundMode) {
                // Tiled in both axes over fixed 1280x1280 bounds; otherwise the bitmap is shown as
                // a plain image.
                BitmapDrawable drawable = new BitmapDrawable(backgroundBitmap);
                drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                drawable.setDither(true);
                drawable.setBounds(0, 0, 1280, 1280);
                backgroundView.setImageDrawable(drawable);

            } else {
                backgroundView.setImageBitmap(bitmap);
            }
        } else {
            backgroundView.setImageBitmap(null);
        }
    }

    /**
     * Looks up a cell's photo by object identity over the indexes of bitmapList; a view that is
     * not a cell gives null, as does a null imageViews or bitmapList.
     */
    public final Bitmap getBitmapOf(View v) {
        if (imageViews != null && bitmapList != null) {
            for (int i = 0; i < bitmapList.size(); i++) {
                if (v == imageViews[i]) {
                    return bitmapList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Replaces the selected photo with a rotated copy and recycles the original.
     * Bitmap.createBitmap sizes the copy to the rotated bounds, so turning a 400x300 photo by 90
     * degrees gives 300x400.
     */
    public void rotateSelected(float angle) {

        if (selectedView == null)
            selectedView = imageViews[0];

        Bitmap bitmap = getBitmapOf(selectedView);
        Bitmap ROT_bitmap_watch = null;
        if (bitmap != null) {
            if (rotatedBitmaps.get(bitmap) != null) {
                ROT_bitmap_watch = rotatedBitmaps.get(bitmap);
            }
        }

        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle, getWidth() / 2, getHeight() / 2);
            Bitmap ROT_bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // The cell is switched to the new bitmap before the old one is recycled below.
            setSelectedBitmap(ROT_bitmap, "");
            if (ROT_bitmap_watch != null) {
                rotatedBitmaps.remove(bitmap);
            }
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            // A companion bitmap gets the same rotation, is shown through
            // setPictureImageBitmapNoReset, is stored under the new photo, and the old companion
            // is recycled.
            if (ROT_bitmap_watch != null) {
                Matrix matrix2 = new Matrix();
                matrix2.postRotate(angle, getWidth() / 2, getHeight() / 2);
                Bitmap ROT_watch = Bitmap.createBitmap(ROT_bitmap_watch, 0, 0, ROT_bitmap_watch.getWidth(),
                        ROT_bitmap_watch.getHeight(), matrix2, true);
                setPictureImageBitmapNoReset(ROT_watch);
                rotatedBitmaps.put(ROT_bitmap, ROT_watch);
                if (!ROT_bitmap_watch.isRecycled()) {
                    ROT_bitmap_watch.recycle();
                }
            }
            getSelBitmap();
        }
    }

    /**
     * Recycles the bitmap behind a BitmapDrawable unless it is already recycled; other drawable
     * types are left alone.
     */
    public final void recycleDrawable(Drawable d) {

        if (d instanceof BitmapDrawable) {
            Bitmap bm = ((BitmapDrawable) d).getBitmap();
            if (bm != null && !bm.isRecycled()) {
                bm.recycle();
            }
        }
    }

    /**
     * Only the selected cell is updated, in the view and in bitmapList; stickerSize follows the
     * new photo width, e.g. 1200 gives 600.
     */
    public void setSelectedBitmap(Bitmap bitmap, String path) {

        if (selectedView != null) {
            CollageImageView selectionView = selectedView;

            for (int i = 0; i < imageCount; i++) {
                if (imageViews[i] == selectionView) {
                    imageViews[i].setImageBitmap(bitmap);
                    bitmapList.set(i, bitmap);
                    stickerSize = bitmap.getWidth() / 2;
                    break;
                }
            }
            // Reapplying the stored radius rebuilds the corner effect on every cell.
            setCornerRadius((int) radius);
        }
    }

    public void setFilterOnClickListener(OnFilterClickListener l) {
    }

    /**
     * Example: visibleCount 3 shows cells 0 to 2 with bitmaps 0 to 2 and hides cells 3 to 8,
     * clearing their paths; bitmaps must hold at least visibleCount entries.
     */
    public void setBitmaps(List<Bitmap> bitmaps, boolean doBackgroundMode) {
        currentBitmaps = bitmaps;
        // With one visible cell there is nothing to swap with, so long-press is turned off on cell
        // 0.
        if (visibleCount == 1) {
            imageViews[0].setIsLongclick(false);
        } else {
            imageViews[0].setIsLongclick(true);
        }
        for (int k = 0; k < imageCount; k++) {
            CollageImageView imageView = imageViews[k];
            imageViews[k].setVisibility(visibleCount > k ? View.VISIBLE : View.INVISIBLE);
            imageView.setTag(k);
            imageView.setIndex(k);
            if (imageViews[k].getVisibility() == View.VISIBLE) {
                imageViews[k].setImage(bitmaps.get(k), doBackgroundMode, null, 4);
            } else {
                imagePaths[k] = null;
            }
        }
    }

    /**
     * Returns the first cell whose edges, inclusive, contain the point, skipping excludedIndex and
     * the swap origin. Example: a cell spanning left 0 to right 360 matches x 360 but not 361. It
     * returns -1 when no cell matches.
     */
    public int findViewIndex(int x, int y) {
        boolean isFound = false;
        for (int k = 0; k < currentBitmaps.size(); k++) {
            ImageView v = imageViews[k];
            isFound = x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom() ? false : true;
            if (isFound && k != excludedIndex && imageViews[k] != originView) {
                return k;
            } else {
                continue;
            }
        }
        return -1;
    }

    /**
     * The anchor cell gets the given line color and a rectangle; every other cell scanned gets
     * white and no rectangle.
     */
    public void setLineMode(int anchor, int color) {
        for (int k = 0; k < currentBitmaps.size(); k++) {
            if (k == anchor) {
                imageViews[k].setDrawLineMode(color);
                imageViews[k].setDrowRectangle(true);
            } else {
                imageViews[k].setDrawLineMode(Color.WHITE);
                imageViews[k].setDrowRectangle(false);
            }
            imageViews[k].invalidate();
        }
    }

    /**
     * Cells that cannot round corners get no corner effect; the others get a CornerPathEffect of
     * this radius. The value is also stored for later re-layouts.
     */
    public void setCornerRadius(int value) {
        for (int ava_i = 0; ava_i < imageCount; ava_i++) {
            imageViews[ava_i].cornerRadius = value;
            imageViews[ava_i].borderPaint.setPathEffect(null);
            if (!imageViews[ava_i].canCorner) {
                imageViews[ava_i].cornerEffect = null;
            } else {
                imageViews[ava_i].cornerEffect = new CornerPathEffect(value);
            }
            imageViews[ava_i].invalidate();
        }
        radius = value;
    }

    /**
     * Sets this view to the given pixel size and, for each style item, sizes, positions, clips and
     * masks the matching cell. The parent must use FrameLayout.LayoutParams.
     */
    public void applyCollage(StickerOptions style, int height, int width) {
        this.collageHeight = height;
        this.collageWidth = width;
        if (style != null) {
            this.collageStyle = style;
            this.radius = style.rotation;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.getLayoutParams();
        lp.height = height;
        lp.width = width;
        this.setLayoutParams(lp);

        if (collageStyle != null) {
            // Both scales equal width/3060 because verticalScale divides height by
            // 3060*height/width.
            float horizontalScale = width / 3060f;
            float ratio = (float) height / width;
            float verticalScale = height / (3060 * ratio);
            if(collageStyle.getItems()!= null){
            // inner and outer widths come from item 0; an empty item list throws and is caught
            // here, and the loop below then does nothing.
            try{	
            this.innerWidth = collageStyle.getItems().get(0).getRoundedMargin();
            this.outerWidth = collageStyle.getItems().get(0).offset;}
            catch(IndexOutOfBoundsException e) {
                e.printStackTrace();
                }
            }
            List<CollageLayout> items = collageStyle.getItems();
            for (int i = 0; i < items.size(); i++) {
                if (items.size() >= 1) {
                CollageLayout collageItem = collageStyle.getItems().get(i);
                Rect rect = collageItem.getBounds(ratio);
                // Example: width 720 gives a scale of about 0.2353, so a rect left of 1530 becomes
                // (int)(360+0.5)=360 px.
                int left = (int) (rect.left * 1.0f * horizontalScale + 0.5f);
                int top = (int) (rect.top * 1.0f * verticalScale + 0.5f);
                int rectWidth = (int) ((rect.right - rect.left) * 1.0f * horizontalScale + 0.5f);
                int rectHeight = (int) ((rect.bottom - rect.top) * 1.0f * verticalScale + 0.5f);
                FrameLayout.LayoutParams rectLayoutParams = new FrameLayout.LayoutParams(rectWidth, rectHeight);
                rectLayoutParams.setMargins(left, top, 0, 0);
                rectLayoutParams.gravity = Gravity.LEFT;
                // The clip path is built in the same scaled space, offset by the rect's template
                // origin.
                Path clipPath = collageItem.buildPath(horizontalScale, verticalScale, rect.left, rect.top, ratio);
                String mask = collageItem.label;
                Bitmap maskBitmap = null;
                if (mask != null) {
                    CollageImageView maskView = imageViews[i];
                    Context maskContext = getContext();
                    // The mask is looked up by name first, then under the collagetemplate assets folder.
                    if (collageItem.label != null) {
                        Bitmap loaded = FilterFactory.loadBitmapByName(maskContext.getResources(), collageItem.label);
                        if (loaded == null) {
                            String assetPath = "collagetemplate/" + collageItem.label;
                            try {
                                InputStream stream = FilterFactory.openAsset(maskContext, assetPath);
                                if (stream != null) {
                                    loaded = BitmapFactory.decodeStream(stream);
                                    stream.close();
                                    maskBitmap = loaded;
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            maskBitmap = loaded;
                        }
                    }
                    // maskBitmap stays null when neither the named resource nor the asset is
                    // found, or reading fails, which clears the mask.
                    maskView.setMask(maskBitmap);
                } else {
                    imageViews[i].setMask(null);
                }
                imageViews[i].setIsCanCorner(collageItem.smooth);
                imageViews[i].setIsShowFrame(collageItem.swapped);
                imageViews[i].setLayoutParams(rectLayoutParams);
                imageViews[i].setPath(clipPath);
                // Resetting the base matrix and setting fit-to-screen makes the photo refit its
                // new cell size.
                imageViews[i].baseMatrix.reset();
                imageViews[i].setRadius((int) this.radius);
                imageViews[i].setFitToScreen(true);
                imageViews[i].setVisibility(View.VISIBLE);
                imageViews[i].setCollageInfo(collageItem);
                imageViews[i].invalidate();
            }else{
            	imageViews[i].setVisibility(View.INVISIBLE);
            }
            }
        }
        // The frame overlay is kept at the collage's pixel size so frames cover the whole collage.
        FrameLayout.LayoutParams ftLayour = (FrameLayout.LayoutParams) framesView.getLayoutParams();
        ftLayour.height = height;
        ftLayour.width = width;
        framesView.setLayoutParams(ftLayour);
        framesView.invalidate();
        this.requestLayout();
        // Drop handles are re-placed only when some are showing, since layoutDropViews needs a
        // selected cell.
        if (dropViews.size() > 0) {
            layoutDropViews();
        }
    }

    /**
     * Builds the background at the requested width, draws each cell, the frame and the stickers
     * over it, then hands the result to the save listener. Nothing is drawn when collageStyle is
     * null.
     */
    public void renderToBitmap(int width, final OnSaveListener l) {
        Bitmap image = null;
        Paint paint = new Paint();
        // A collage size below 1 falls back to this view's current size so the ratio never divides
        // by zero.
        if (collageHeight < 1)
            collageHeight = getHeight();
        if (collageWidth < 1)
            collageWidth = getWidth();

        float ratio = (float) collageHeight / (float) collageWidth;
        int renderHeight = (int) (width * ratio + 0.5f);

        if (collageStyle != null) {
            // Same rounding as renderHeight, e.g. 720x1280 at width 1080 gives 1920; a result of 0
            // falls back to a square.
            int newHeight = (int) (((float) collageHeight / collageWidth * width) + 0.5f);
            if (newHeight == 0) {
                newHeight = width;
            }
            // The background comes from the drawable stretched to the output, then the tiled or
            // scaled bitmap, then a plain fill of backgroundColor.
            if (backgroundDrawable != null) {
                image = Bitmap.createBitmap(width, newHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(image);
                Rect backgroundRect = new Rect();
                backgroundRect.left = 0;
                backgroundRect.right = width;
                backgroundRect.top = 0;
                backgroundRect.bottom = newHeight;
                backgroundDrawable.setBounds(backgroundRect);
                backgroundDrawable.draw(canvas);
            } else {
                if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
                    image = renderBitmap(width);
                } else {
                    image = Bitmap.createBitmap(width, newHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(image);
                    Paint background = new Paint();
                    background.setColor(backgroundColor);
                    background.setDither(false);
                    Rect backgroundRect = new Rect(0, 0, width, newHeight);
                    canvas.drawRect(backgroundRect, background);

                }
            }

            int w = width;
            int h = renderHeight;
            // If the requested size rounds below 1, the stored collage size is used instead.
            if (renderHeight < 1 || width < 1) {
                w = collageWidth;
                h = collageHeight;
            }
            if (w >= 1 && h >= 1) {
                Bitmap resultBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas resultCanvas = new Canvas(resultBitmap);
                if (image != null) {
                    resultCanvas.drawBitmap(image, 0, 0, paint);
                    if (!image.isRecycled()) {
                        image.recycle();
                    }
                }
                paint.setFilterBitmap(true);
                paint.setAntiAlias(true);
                // One scale, w/3060, serves both axes. Example: w 1080 gives about 0.353, so a
                // bound of 1530 becomes (int)(540+0.5)=540 px.
                for (int i = 0; i < collageStyle.getItems().size(); i++) {
                    Rect rectInteger = collageStyle.getItems().get(i).getBounds(ratio);
                    float sizeScale = w / 3060f;
                    int left = (int) (rectInteger.left * sizeScale + 0.5f);
                    int top = (int) (rectInteger.top * sizeScale + 0.5f);
                    int rectWidth = (int) ((rectInteger.right - rectInteger.left) * sizeScale + 0.5f);
                    int rectHeight = (int) ((rectInteger.bottom - rectInteger.top) * sizeScale + 0.5f);
                    Rect rectCache = new Rect();
                    rectCache.left = left;
                    rectCache.top = top;
                    rectCache.right = left + rectWidth;
                    rectCache.bottom = top + rectHeight;
                    // Each cell renders its own bitmap at exactly the target rect size; that
                    // bitmap is recycled once drawn.
                    Bitmap imageBitmap = imageViews[i].renderBitmap(rectCache.right - rectCache.left, rectCache.bottom - rectCache.top);
                    if (imageBitmap != null) {
                        resultCanvas.drawBitmap(imageBitmap, null, rectCache, paint);
                        imageBitmap.recycle();
                    }
                }
                if (framesView != null) {
                    Bitmap frame = framesView.getBitmap();
                    if (frame != null && !frame.isRecycled()) {
                        // The frame is stretched over the full output and then recycled.
                        resultCanvas.drawBitmap(frame, null, new Rect(0, 0, width, h), new Paint());
                        if (!frame.isRecycled()) {
                            frame.recycle();
                        }
                    }
                }
                // The sticker layer is scaled from its own size to the output and recycled after
                // drawing.
                Bitmap fmContent = stickerView.getResultBitmap();
                resultCanvas.drawBitmap(fmContent, new Rect(0, 0, fmContent.getWidth(), fmContent.getHeight()), new Rect(
                        0, 0, width, h), null);
                if (!fmContent.isRecycled()) {
                    fmContent.recycle();
                }
                // Drawing with export bounds resized the background drawable, so it is put back at
                // this view's size.
                if (backgroundDrawable != null) {
                    backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
                    setMyViewBackgroud(backgroundDrawable);
                }
                // l must be a TemplateActivityListener or the cast fails. new Handler() binds to
                // the calling thread's Looper, and the SaveTask runs 100 ms later with the bitmap
                // already stored on the activity.
                if (l != null) {
                    TemplateActivityListener saveListener = (TemplateActivityListener) l;
                    saveListener.activity.exportBitmap = resultBitmap;
                    new Handler().postDelayed(saveListener.new SaveTask(), 100L);
                }
            }
        }
    }

    /**
     * Writes the margin and offset into every style item, then recomputes each cell's rect,
     * position and clip path from the current template. It also moves the existing drop handles
     * onto the freshly found guides.
     */
    public void updateFrameOffsets(int state, int inner, int outer) {
        int height = collageHeight;
        int width = collageWidth;
        float horizontalScale = width / 3060f;
        float ratio = (float) height / width;
        float verticalScale = height / (3060 * ratio);
        if (collageStyle != null && collageStyle.getItems() != null) {
            // A style that is not visible ignores the margin argument.
            if (!collageStyle.visible) {
                inner = -1;
            }

            for (int k = 0; k < collageStyle.getItems().size(); k++) {
                if (collageStyle.getItems().size() >= 1) {
                    CollageLayout collageItem = collageStyle.getItems().get(k);
                    // -1 means keep the item's current value; any other value is stored on the
                    // item and in this view.
                    if (inner != -1) {
                        collageItem.margin = inner;
                        this.innerWidth = inner;
                    }
                    if (outer != -1) {
                        collageItem.offset = outer;
                        this.outerWidth = outer;
                    }
                    Rect rect = collageStyle.getItems().get(k).getBounds(ratio);
                    Path path = collageStyle.getItems().get(k)
                            .buildPath(horizontalScale, verticalScale, rect.left, rect.top, ratio);
                    int rectLeft = (int) (rect.left * horizontalScale * 1 + 0.5f);
                    int rectTop = (int) (rect.top * verticalScale * 1 + 0.5f);
                    int rectRight = (int) (rect.right * horizontalScale * 1 + 0.5f);
                    int rectBottom = (int) (rect.bottom * verticalScale * 1 + 0.5f);
                    imageViews[k].setLayoutParams(new FrameLayout.LayoutParams(rectRight - rectLeft, rectBottom
                            - rectTop));
                    FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) imageViews[k].getLayoutParams();
                    lp2.setMargins(rectLeft, rectTop, 0, 0);
                    lp2.gravity = Gravity.LEFT;
                    imageViews[k].setLayoutParams(lp2);
                    imageViews[k].setPath(path);
                    imageViews[k].setRadius((int) this.getRadius());
                    imageViews[k].invalidate();
                    imageViews[k].setVisibility(View.VISIBLE);
                } else {
                    imageViews[k].setVisibility(View.INVISIBLE);
                }
            }
        }
        if (dropViews.size() > 0) {
            // findGuides returns new guide objects, so selectedView must be set, and each handle
            // is repointed below.
            List<CollageLayout.Guide> guides = selectedView.getCollageInfo().findGuides();
            if (guides.size() > 0) {
                int height2 = collageHeight;
                int width2 = collageWidth;
                float ratio2 = (float) height2 / width2;
                float horizontalScale2 = width2 / 3060f;
                float verticalScale2 = height2 / (3060 * ratio2);
                int anchor = 0;
                for (CollageLayout.Guide guide : guides) {
                    Point p = guide.position;
                    ImageView view;
                    // A handle is matched to a guide by anchor. Its drag limits are copied onto
                    // the new guide so a drag in progress keeps the range set at ACTION_DOWN.
                    for (int i = 0; i < dropViews.size(); i++) {
                        view = dropViews.get(i);
                        CollageLayout.Guide tag = (CollageLayout.Guide) view.getTag();
                        if (tag.anchor == anchor) {
                            FrameLayout.LayoutParams lpItem = new FrameLayout.LayoutParams(iconSize, iconSize);
                            int left = (int) ((p.x * horizontalScale2) - iconSize / 2.0f);
                            int top = (int) ((p.y * verticalScale2 * ratio2) - iconSize / 2.0f);
                            lpItem.setMargins(left, top, 0, 0);
                            lpItem.gravity = Gravity.LEFT;
                            guide.anchor = anchor;
                            guide.limitRight = tag.limitRight;
                            guide.limitLeft = tag.limitLeft;
                            view.setTag(guide);
                            view.setLayoutParams(lpItem);
                        }
                    }
                    anchor++;
                }
            }
        }
    }

    /**
     * Stores exchangeBitmap in the slot of the given cell; a view that is not a cell changes
     * nothing.
     */
    private void setExchangeViewBitmap(View view) {
        for (int k = 0; k < imageCount; k++) {
            if (view == imageViews[k]) {
                bitmapList.set(k, exchangeBitmap);
                return;
            }
        }
    }

    private void setMyViewBackgroud(Drawable dable) {
        backgroundView.setBackground(dable);
    }

    /**
     * Copies the cell's photo into exchangeBitmap, or null when its index is beyond bitmapList.
     */
    private void setOriginalBitmap(View view) {
        if (imageViews != null && bitmapList != null) {
            for (int i = 0; i < imageCount; i++) {
                if (view == imageViews[i]) {
                    if (i < bitmapList.size()) {
                        exchangeBitmap = bitmapList.get(i);
                    } else {
                        exchangeBitmap = null;
                    }
                    return;
                }
            }
        }
    }

    /**
     * Swaps the photos of the origin and target cells, in the views and in bitmapList.
     * exchangeBitmap carries the origin's photo into the target's slot, then the target's old
     * photo into the origin's slot.
     */
    public final void exchangeView(View view) {
        if (!exchanging) {
            return;
        }
        exchanging = false;
        // Dropping back on the origin still uses up the armed swap.
        if (view == originView) {
            return;
        }
        CollageImageView targetView = (CollageImageView) view;
        getResources();
        exchangeBitmap = getBitmapOf(originView);
        Bitmap bitmap = getBitmapOf(view);
        if (exchangeBitmap != null) {
            targetView.setImage(exchangeBitmap, true, null, scaleFactor);
        }
        setExchangeViewBitmap(view);
        targetView.setlongclickEnable(false);
        if (bitmap != null) {
            originView.setImage(bitmap, true, null, scaleFactor);
        }
        exchangeBitmap = bitmap;
        setExchangeViewBitmap(originView);
        exchanging = false;
        targetView.setDrowRectangle(true);
    }

    /**
     * bgType 2 means a color background; any other type is cast to AssetBackground and kept as the
     * template. A TITLE style is tiled and other styles are shown as a plain image.
     */
    public void applyTemplate(int bgType, Background bg) {
        template = null;
        if (bg == null) {
            return;
        }
        if (bgType == 2) {
            int color = ((ColorBackground) bg).color;
            setBackgroundColor(color);
        } else {
            AssetBackground assetBg = (AssetBackground) bg;
            template = assetBg;
            if (assetBg.style == AssetBackground.BackgroundStyle.TITLE) {
                setPictureBitmap(assetBg.getBitmap(), true);
            } else {
                setPictureBitmap(assetBg.getBitmap(), false);
            }
        }
    }

    /**
     * postScale(1,-1) mirrors the photo top to bottom before the rotation, so flipping with angle
     * 0 turns it upside down as a mirror image. A companion bitmap is transformed the same way.
     */
    public void flipAndRotate(float angle) {
        if (selectedView == null) {
            selectedView = imageViews[0];
        }
        Bitmap bitmap = getBitmapOf(selectedView);
        Bitmap ROT_bitmap_watch = null;
        if (bitmap != null && rotatedBitmaps.get(bitmap) != null) {
            ROT_bitmap_watch = rotatedBitmaps.get(bitmap);
        }
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postScale(1.0f, -1.0f, getWidth() / 2, getHeight() / 2);
            matrix.postRotate(angle, getWidth() / 2, getHeight() / 2);
            Bitmap REV_ROT_bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                    true);
            if (ROT_bitmap_watch != null) {
                rotatedBitmaps.remove(bitmap);
            }
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            setSelectedBitmap(REV_ROT_bitmap, "");
            if (ROT_bitmap_watch != null) {
                Matrix matrix2 = new Matrix();
                matrix2.postScale(1.0f, -1.0f, getWidth() / 2, getHeight() / 2);
                matrix2.postRotate(angle, getWidth() / 2, getHeight() / 2);
                Bitmap REV_ROT_watch = Bitmap.createBitmap(ROT_bitmap_watch, 0, 0, ROT_bitmap_watch.getWidth(),
                        ROT_bitmap_watch.getHeight(), matrix2, true);
                setPictureImageBitmapNoReset(REV_ROT_watch);
                rotatedBitmaps.put(REV_ROT_bitmap, REV_ROT_watch);
                if (!ROT_bitmap_watch.isRecycled()) {
                    ROT_bitmap_watch.recycle();
                }
            }
            getSelBitmap();
        }
    }

    /**
     * Fits the bitmap into a new ShadowRenderer, sizes it to a third of this view's width, places
     * it at one third across and down, and makes it the selected sticker.
     */
    public void addSticker(Bitmap extension) {
        ShadowRenderer sticker = new ShadowRenderer(stickerSize);
        if (extension != null && !extension.isRecycled()) {
            // With outLine set, any separate blur shadow is recycled and the bitmap is used at
            // full size.
            if (sticker.outLine) {
                Bitmap outline = sticker.m_BlurShadow;
                if (outline != null && outline != sticker.bitmap && !outline.isRecycled()) {
                    sticker.m_BlurShadow.recycle();
                    sticker.m_BlurShadow = null;
                }
                sticker.bitmap = extension;
            } else if (extension.getWidth() < sticker.m_startSize && extension.getHeight() < sticker.m_size) {
                sticker.bitmap = extension;

            } else {
                float instR = 0;
                float scaleW = (float) extension.getWidth() / sticker.m_startSize;
                float scaleH = (float) extension.getHeight() / sticker.m_size;
                if (scaleW > scaleH) {
                    instR = scaleW;
                } else {
                    instR = scaleH;
                }
                Bitmap out = Bitmap.createScaledBitmap(extension, (int) (extension.getWidth() / instR),
                        (int) (extension.getHeight() / instR), false);
                if (extension != out) {
                    extension.recycle();
                }
                sticker.bitmap = out;
                extension = out;
            }
        }

        // Example: a 1080 px wide view and a 360 px sticker give a scale of 1.
        float mScaleFactor = ((getWidth() / 3.0f)) / sticker.getBitmapWidth();

        Matrix rotateMatrix = new Matrix();
        Matrix moveMatrix = new Matrix();
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.postScale(mScaleFactor, mScaleFactor);
        moveMatrix.postTranslate(getWidth() / 3.0f, getHeight() / 3.0f);

        recycleBitmaps.add(extension);
        StickerCanvasView.RenderHolder view_faces = stickerView.renderHolder;
        if (view_faces != null) {
            ImageTransform layer_items = new ImageTransform(sticker);
            layer_items.matrices.drawMatrix.postConcat(rotateMatrix);
            layer_items.matrices.touchMatrix.postConcat(moveMatrix);
            layer_items.matrices.baseMatrix.postConcat(scaleMatrix);
            view_faces.renderer.addSticker(layer_items);
            view_faces.selector.setSelected(layer_items);
            view_faces.selector.visible = true;
            // The new sticker is the current one, so its delete handle works at once.
            onItemAdded(sticker);

        }

        if (view_faces != null) {
            // flip is called after the add, and the canvas is redrawn either way.
            view_faces.renderer.flip();
        }
        stickerView.invalidate();
    }

    @Override
    public void onStart() {
        if (listeners != null) {
            for (ViewStateListener listener : listeners) {
                listener.onStart();
            }
        }
    }

    @Override
    public void onItemAdded(ShadowRenderer item) {
        currentSticker = item;
    }

    @Override
    public void onItemRemoved(ShadowRenderer ite) {
        currentSticker = ite;
        if (listeners != null) {
            for (ViewStateListener listener : listeners) {
                listener.onItemRemoved(ite);
            }
        }
    }

    @Override
    public void onStop() {
        currentSticker = null;
        if (listeners != null) {
            for (ViewStateListener listener : listeners) {
                listener.onStop();
            }
        }
    }

    /**
     * renderToBitmap casts any instance passed to it to TemplateActivityListener.
     */
    public interface OnSaveListener {
    }

    public interface ViewChangeListener {
    }

    public interface OnFilterClickListener {
    }

    public interface OnCollageItemClickListener {

        void onCollageItemClick(View view, int index, int x, int y, int width, int height);
    }

    public interface OnEditListener {

    }

    public interface CollageStateListener {

    }

    /**
     * Reports a cell tap with the cell's index and its FrameLayout margins and size.
     */
    public class ItemClickListener implements OnClickListener {

        public int index;

        /**
         * Each instance overwrites clickedIndex, so after initViews it holds the last cell index,
         * 8.
         */
        public ItemClickListener(int index) {
            this.index = index;
            clickedIndex = index;
        }

        @Override
        public void onClick(View view) {
            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) view.getLayoutParams();
            if (p != null) {
                if (itemClickListener != null) {
                    itemClickListener.onCollageItemClick(view, index, p.leftMargin, p.topMargin, p.width, p.height);
                }
            }
        }

    }

    /**
     * Drags the touched drop handle's edge: finger movement is converted to template units,
     * limited to the range found at ACTION_DOWN, applied to every item and re-laid out.
     */
    public class FrameTouchListener implements View.OnTouchListener {

        public int lastX = 0;
        public int lastY = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                // A handle's listener returns false on ACTION_DOWN, so the down event reaches this
                // listener after touching is set; returning true then claims the rest of the
                // gesture.
                if (touching && touchedView != null) {
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            lastX = (int) event.getX();
                            lastY = (int) event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (v == null) {
                                break;
                            }
                            int height = v.getHeight();
                            int width = v.getWidth();
                            if (touchedView.getTag() != null) {
                                CollageLayout.Guide guide = (CollageLayout.Guide) touchedView.getTag();
                                List<CollageLayout> items = collageStyle.getItems();
                                // Example: width 720 with offset 0 and margin 0 gives about
                                // 0.2353, so a 10 px finger move becomes (int)(10/0.2353)=42
                                // units.
                                float horizontialScale = width
                                        / (3060f + items.get(0).offset * 2 - (items.get(0).getRoundedMargin() * 2));
                                float verticalScale = height
                                        / (3060f + items.get(0).offset * 2 - (items.get(0).getRoundedMargin() * 2));

                                if (guide.direction == 0) {
                                    int moveX = (int) (((int) event.getX() - lastX) / horizontialScale);
                                    Log.v("getTouchPoint", "getTouchPoint:" + guide.position.x);
                                    // A move is applied only while the guide's new position stays
                                    // strictly between limitLeft and limitRight; a move that would
                                    // reach either limit is dropped whole.
                                    if (moveX > 0) {
                                        if ((guide.position.x + moveX) < guide.limitRight) {
                                            for (int i = 0; i < items.size(); i++) {
                                                items.get(i).moveEdge(guide.group, 0, moveX);
                                            }
                                        }
                                    } else {
                                        if ((guide.position.x + moveX) > guide.limitLeft) {
                                            for (int i = 0; i < items.size(); i++) {
                                                items.get(i).moveEdge(guide.group, 0, moveX);
                                            }
                                        }
                                    }
                                } else {
                                    int moveY = (int) (((int) event.getY() - lastY) / verticalScale);

                                    if (moveY > 0) {
                                        if ((guide.position.y + moveY) < guide.limitRight) {
                                            for (int i = 0; i < items.size(); i++) {
                                                items.get(i).moveEdge(guide.verticalGroup, 1, moveY);
                                            }
                                        }
                                    } else {
                                        if ((guide.position.y + moveY) > guide.limitLeft) {
                                            for (int i = 0; i < items.size(); i++) {
                                                items.get(i).moveEdge(guide.verticalGroup, 1, moveY);
                                            }
                                        }
                                    }
                                }
                                // Passing the stored widths back in keeps them and rebuilds every
                                // cell and handle from the moved edges.
                                updateFrameOffsets(1, innerWidth, outerWidth);
                            }
                            // The reference point advances on every move, so each delta is
                            // measured from the last event and not from the start.
                            lastY = (int) event.getY();
                            lastX = (int) event.getX();
                            break;
                        case MotionEvent.ACTION_UP:
                            touching = false;
                            break;
                    }
                    return true;
                }
            } catch (Exception e) {
                // Any failure during a drag is printed, and the event is reported as not handled.
                System.out.println("error:" + e.getMessage());
            }
            return false;
        }

    }

    /**
     * On ACTION_DOWN, marks the handle as being dragged and computes its drag range; each item's
     * computeSnapRange writes limits onto the guide, and the widest values are kept.
     */
    public class ItemTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        touching = true;
                        touchedView = v;
                        CollageLayout.Guide guide = (CollageLayout.Guide) touchedView.getTag();
                        // Reset before the scan so the limits from an earlier drag do not leak
                        // into this one.
                        maxOffset = -3060;
                        minOffset = 3060;
                        for (int k = 0; k < collageStyle.getItems().size(); k++) {
                            if (collageStyle.getItems().size() >= 1) {
                                CollageLayout collageItem = collageStyle.getItems().get(k);
                                if (guide.direction == 0) {
                                    collageItem.computeSnapRange(guide.group, 0, guide);
                                    if (guide.maxLimit > maxOffset) {
                                        maxOffset = guide.maxLimit;
                                    }
                                    if (guide.minLimit < minOffset) {
                                        minOffset = guide.minLimit;
                                    }
                                } else {
                                    collageItem.computeSnapRange(guide.verticalGroup, 1, guide);
                                    if (guide.maxLimit > maxOffset) {
                                        maxOffset = guide.maxLimit;
                                    }
                                    if (guide.minLimit < minOffset) {
                                        minOffset = guide.minLimit;
                                    }
                                }
                            }
                        }
                        // Example: x 1530 with minOffset 600 and maxOffset -400 sets limitRight
                        // 2130 and limitLeft 1130. Vertical guides use y.
                        if (guide.direction != 0) {
                            guide.limitRight = guide.position.y + minOffset;
                            guide.limitLeft = guide.position.y + maxOffset;
                        } else {
                            guide.limitRight = guide.position.x + minOffset;
                            guide.limitLeft = guide.position.x + maxOffset;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        touching = false;
                        touchedView = null;
                        break;
                }
            } catch (Exception e) {
                System.out.println("error:" + e.getMessage());
            }
            // Returning false lets touchLayout's FrameTouchListener receive the same gesture.
            return false;
        }

    }

    /**
     * A long press starts a swap: the pressed photo follows the finger (onInterceptTouchEvent)
     * and is exchanged with the photo it is dropped on.
     */
    public class LongClickListener implements CollageImageView.OnCustomLongClickListener {
        @Override
        public void onCustomLongClick(CollageImageView view) {
            if (currentBitmaps == null || view.getSrcBitmap() == null) {
                return;
            }
            selectedView = view;
            beginExchange();
            isMoving = true;
        }
    }

    public class ImageViewListener implements CollageImageView.OnImageListener {
    }
}
