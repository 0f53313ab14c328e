/*
 * Feeds a list of collage background swatches (images, flat colours and gradients) to an
 * AdapterView. The constructor fills items once from BackgroundListProvider for the given
 * spacePosition. getView then inflates or reuses a row, sizes its frame and image from the pixel
 * fields, and paints an icon bitmap, a colour or a gradient depending on the item's runtime type.
 * Every inflated holder is also kept in holders, so clearItems can later release all their
 * bitmaps. setSizes should run before rows are built, since itemWidth and itemSpacing stay 0 until
 * it does.
 */
package app.collage.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lib.image.util.helper.FilterFactory;
import photo.editor.android.photoeditor.R;
import photo.editor.android.photoeditor.collage.BorderImageView;

public class CollageItemAdapter extends BaseAdapter {
    /**
     * Row height in pixels. The constructor sets it from 50 dp, and setSizes replaces it.
     */
    public int itemHeight;
    /**
     * Pixel width of a swatch and, in the next field, the horizontal gap between swatches. Both
     * stay 0 until setSizes converts its dp arguments.
     */
    public int itemWidth;
    public int itemSpacing;

    /**
     * Every holder created by getView, in creation order. Reused rows keep their existing holder,
     * so the list grows only when a new row is inflated. clearItems walks the list and then
     * empties it.
     */
    public List<ViewHolder> holders = new ArrayList();
    public Context mContext;

    /**
     * Cached child views of one row, plus the bitmap currently shown in it, so that bitmap can be
     * recycled when the row is reused or cleared.
     */
    public final class ViewHolder {
        public BorderImageView image;
        public View frameLayout;
        public TextView text;
        public Bitmap bitmap;
    }

    public List<Background> items = new ArrayList<Background>();

    /**
     * Converts the default 50 dp height to pixels first, then copies each provider item into items
     * by index. clearItems runs while holders is still empty, so here it only empties items.
     */
    public CollageItemAdapter(Context ctx, int spacePosition) {
        mContext = ctx;
        itemHeight = FilterFactory.dpToPx(mContext, 50);

        clearItems();

        BackgroundListProvider provider = new BackgroundListProvider(mContext, spacePosition);
        int itemCount = provider.getCount();

        for (int idx = 0; idx < itemCount; idx++) {
            Background item = provider.getItem(idx);
            items.add(item);
        }
    }

    /**
     * All three arguments are dp values, each converted to pixels through FilterFactory.dpToPx.
     */
    public void setSizes(int _itemHeight, int _itemWidth, int _itemSpacing) {
        itemHeight = FilterFactory.dpToPx(mContext, _itemHeight);
        itemWidth = FilterFactory.dpToPx(mContext, _itemWidth);
        itemSpacing = FilterFactory.dpToPx(mContext, _itemSpacing);
    }

    @Override
    public int getCount() {
        // Reports 0 instead of failing when items is null.
        if (items == null) 
            return 0;

        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it stays stable only while items is not reordered.
        return position;
    }

    /**
     * The lint suppression covers setBackground, which needs API level 16.
     */
    @Override
    @SuppressLint("NewApi")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means a fresh row. It is inflated, forced to itemWidth by itemHeight,
        // and its children are cached in a new holder that is stored as the view tag and
        // remembered in holders.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.body_, parent, false);

            ViewGroup.LayoutParams params = convertView.getLayoutParams();
            params.height = itemHeight;
            params.width = itemWidth;

            holder = new ViewHolder();
            holder.image = (BorderImageView) convertView.findViewById(R.id.img_icon);
            holder.frameLayout = convertView.findViewById(R.id.FrameLayout1);
            holder.text = (TextView) convertView.findViewById(R.id.img_text);

            convertView.setTag(holder);

            holders.add(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // A reused row still shows the previous position's bitmap. Detaching it from the image
            // before recycling keeps the view from drawing a recycled bitmap.
            holder.image.setImageBitmap(null);
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }
            holder.bitmap = null;
        }

        Background item = items.get(position);

        if (item.hasLabel()) {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(item.title);
            holder.text.setTextColor(item.textColor);
            // The label container's width and colour are set only when showLabelBackground is
            // true; otherwise the container is left as it is.
            if (item.showLabelBackground) {
                convertView.findViewById(R.id.img_text_container)
                        .getLayoutParams().width = itemWidth;
                convertView.findViewById(R.id.img_text_container)
                        .setBackgroundColor(item.labelBackgroundColor);
            }
        } else {
            holder.text.setVisibility(View.GONE);
        }

        // All three branches share one layout. The frame is itemWidth plus itemSpacing wide, and
        // the image gets half the spacing as each side margin. For example, itemWidth 120 and
        // itemSpacing 16 give a 136 px frame with 8 px margins. An odd spacing of 15 gives margins
        // of 7 and 7, leaving one pixel over.
        if (item instanceof AssetBackgroundItem) {
            AssetBackgroundItem imageItem = (AssetBackgroundItem) item;
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }

            holder.frameLayout.getLayoutParams().height = itemHeight;
            holder.frameLayout.getLayoutParams().width = itemWidth + itemSpacing;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.image.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(itemWidth, itemHeight);
            } else {
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
            }
            layoutParams.rightMargin = layoutParams.leftMargin = itemSpacing / 2;
            holder.image.setLayoutParams(layoutParams);

            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.bitmap = null;

            Bitmap bitmap = imageItem.getIconBitmap();
            // The holder takes the item's icon bitmap, so the next reuse or clearItems recycles
            // it.
            holder.bitmap = bitmap;
            holder.image.setImageBitmap(bitmap);

        } else if (item instanceof ColorBackground) {
            // A flat colour is drawn as the image background with no bitmap, so any bitmap left in
            // the holder is recycled and dropped.
            ColorBackground colorItem = (ColorBackground) item;

            holder.image.setImageBitmap(null);

            holder.frameLayout.getLayoutParams().height = itemHeight;
            holder.frameLayout.getLayoutParams().width = itemWidth + itemSpacing;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.image.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(itemWidth, itemHeight);
            } else {
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
            }
            layoutParams.rightMargin = layoutParams.leftMargin = itemSpacing / 2;
            holder.image.setLayoutParams(layoutParams);
            holder.image.setImageBitmap(null);

            ColorDrawable colorDrawable = new ColorDrawable(colorItem.color);
            // Bounds come from the view's current size, which is 0 by 0 before the view has been
            // laid out.
            colorDrawable.setBounds(0, 0, holder.image.getWidth(), holder.image.getHeight());
            holder.image.setBackground(colorDrawable);

            holder.image.invalidate();
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }
            holder.bitmap = null;
        } else if (item instanceof GradientBackground) {
            // A gradient, like a colour, is drawn as a background rather than as a bitmap.
            GradientBackground gradientItem = (GradientBackground) item;

            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }

            holder.frameLayout.getLayoutParams().height = itemHeight;
            holder.frameLayout.getLayoutParams().width = itemWidth + itemSpacing;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.image.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(itemWidth, itemHeight);
            } else {
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
            }
            layoutParams.rightMargin = layoutParams.leftMargin = itemSpacing / 2;
            holder.image.setLayoutParams(layoutParams);

            holder.image.setImageBitmap(null);

            Drawable d = gradientItem.getGradientDrawable();
            // Bounds are set on the item's own drawable before the copy is made.
            d.setBounds(0, 0, holder.image.getWidth(), holder.image.getHeight());
            // the view gets its own copy of the item's drawable
            GradientDrawable gd = (GradientDrawable) d.getConstantState().newDrawable();
            holder.image.setBackground(gd);

        }

        // An item matching none of the three types gets only the label handling above.
        holder.image.invalidate();

        return convertView;
    }

    /**
     * Empties items, then visits each remembered holder. For each one it detaches and recycles
     * both the bitmap inside the image's drawable and the holder's own bitmap, and finally forgets
     * all holders. The image drawable is cast to BitmapDrawable, so each row must show a bitmap or
     * nothing.
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
        }

        for (int idx = 0; idx < holders.size(); idx++) {
            ViewHolder holder = holders.get(idx);

            BitmapDrawable bd = (BitmapDrawable) holder.image.getDrawable();
            if (bd != null) {
                // Resetting the background resource also drops a colour or gradient background set
                // by getView.
                holder.image.setBackgroundResource(0);
                // Detaching the callback stops the drawable from keeping a reference back to the
                // view.
                bd.setCallback(null);
                Bitmap bd_bitmap = bd.getBitmap();
                if (bd_bitmap != null && !bd_bitmap.isRecycled()) {
                    bd_bitmap.recycle();
                }
            }

            holder.image.setImageBitmap(null);
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }
            holder.bitmap = null;
        }
        holders.clear();
    }
}
