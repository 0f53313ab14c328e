/*
 * Adapts a list of backgrounds to grid cells, drawing each one as an asset icon, a solid colour
 * swatch or a gradient swatch. getView inflates a cell with its Holder on first use and records
 * every new Holder in holders. On reuse it first clears the image, background and colour left by
 * the previous item and recycles the bitmap the Holder owns. The branch for each item type then
 * sets the cell height from itemHeight and sizes the image. Only the asset branch creates a
 * bitmap, which the Holder keeps in cachedBitmap so the next reuse can recycle it.
 */
package app.collage.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import lib.image.util.helper.FilterFactory;
import photo.editor.android.photoeditor.R;
import photo.editor.android.photoeditor.collage.BorderImageView;

public class MaterialListAdapter extends BaseAdapter {
    public Context context;

    /**
     * An element is drawn only if it is an AssetBackgroundItem, ColorBackground or
     * GradientBackground. Any other type gets just the final invalidate on its cell.
     */
    public List<Background> materials = new ArrayList<Background>();
    public List<Holder>      holders = new ArrayList<Holder>();
    /**
     * Cell height in pixels. It caps the swatch size, so it must be set before views are bound.
     */
    public int              itemHeight;
    public int        itemLimit = 10;
    public ExecutorHolder.TaskCallback listener;

    public final class Holder {
        /**
         * Bitmap owned by this holder and recycled when the cell is rebound; the adapter recycles
         * only bitmaps it stored here.
         */
        public Bitmap cachedBitmap;
        public BorderImageView imageView;
        public View contentView;
    }

    public int getCount() {
        if (materials == null)
            return 0;
        else
            return materials.size();
    }

    public Object getItem(int position) {
        return materials.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.body_view_bg_icon_item, parent, false);
            holder = new Holder();
            holder.imageView = (BorderImageView) convertView.findViewById(R.id.img_icon);
            holder.imageView.setFilletState(true);

            holder.contentView = convertView.findViewById(R.id.FrameLayout1);
            convertView.setTag(holder);
            // Every inflated holder is kept, and the list only grows.
            holders.add(holder);
        } else {
            holder = (Holder) convertView.getTag();
            // Detach the bitmap from the view before recycling it, so the view never draws a
            // recycled bitmap, and clear the last item's colour and background.
            holder.imageView.setImageBitmap(null);
            holder.imageView.setBackground(null);
            holder.imageView.setImageColor(0);

            if (holder.cachedBitmap != null && !holder.cachedBitmap.isRecycled()) {
                holder.cachedBitmap.recycle();
            }
            holder.cachedBitmap = null;
        }

        final Background item = materials.get(position);
        if (item instanceof AssetBackgroundItem) {
            holder.contentView.getLayoutParams().height = itemHeight;
            final AssetBackgroundItem imageBackgroundItem = (AssetBackgroundItem) item;
            // A row reused from a swatch gets back the 50dp image size that the layout gives.
            holder.imageView.getLayoutParams().width = FilterFactory.dpToPx(this.context, 50);
            holder.imageView.getLayoutParams().height = FilterFactory.dpToPx(this.context, 50);

            if (holder.cachedBitmap != null && !holder.cachedBitmap.isRecycled()) {
                holder.cachedBitmap.recycle();
            }
            holder.cachedBitmap = null;

            // Decodes the icon on the calling thread each time the cell is bound.
            Bitmap iconBit = imageBackgroundItem.loadBitmap();
            holder.cachedBitmap = iconBit;
            holder.imageView.setImageBitmap(iconBit);

        } else if (item instanceof ColorBackground) {
            holder.contentView.getLayoutParams().height = itemHeight;
            ColorBackground colorItem = (ColorBackground) item;

            holder.imageView.setImageBitmap(null);
            holder.imageView.setImageColor(colorItem.color);

            // Example: if dpToPx maps 330dp to 990 px and 8dp to 24 px, a 360dp-wide screen gives
            // 990 / 6 = 165. With itemHeight 150 the cap of 150 - 24 = 126 wins.
            int width = (FilterFactory.dpToPx(this.context, FilterFactory.getScreenWidthDp(this.context) - 30)) / 6;
            if (width > itemHeight - FilterFactory.dpToPx(this.context, 8)) {
                width = itemHeight - FilterFactory.dpToPx(this.context, 8);
            }
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.imageView.getLayoutParams();
            // A view with no layout params gets new square ones; otherwise its existing params are
            // resized in place.
            if (params == null) {
                params = new FrameLayout.LayoutParams(width, width);
            } else {
                params.width = width;
                params.height = width;
            }
            holder.imageView.setLayoutParams(params);
            holder.imageView.setFilletState(true);
            holder.imageView.invalidate();

            if (holder.cachedBitmap != null && !holder.cachedBitmap.isRecycled()) {
                holder.cachedBitmap.recycle();
            }
            holder.cachedBitmap = null;

        } else if (item instanceof GradientBackground){
            holder.contentView.getLayoutParams().height = itemHeight;
            GradientBackground colorItem = (GradientBackground) item;

            // The recycled bitmap stays referenced, and the isRecycled check keeps a later rebind
            // from recycling it twice.
            if (holder.cachedBitmap != null && !holder.cachedBitmap.isRecycled()) {
                holder.cachedBitmap.recycle();
            }

            int width = (FilterFactory.dpToPx(this.context, FilterFactory.getScreenWidthDp(this.context) - 30)) / 6;
            if (width > itemHeight - FilterFactory.dpToPx(this.context, 8)) {
                width = itemHeight - FilterFactory.dpToPx(this.context, 8);
            }
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.imageView.getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams(width, width);
            } else {
                params.width = width;
                params.height = width;
            }
            holder.imageView.setLayoutParams(params);
            holder.imageView.setFilletState(true);
            holder.imageView.setImageBitmap(null);
            GradientDrawable drawable = colorItem.getGradientDrawable();

            // The bounds come from the view's current size, not from the width just written into
            // its params.
            drawable.setBounds(0, 0, holder.imageView.getWidth(), holder.imageView.getHeight());
            // Rounds the gradient's corners with a 10 px radius.
            drawable.setCornerRadius(10);
            holder.imageView.setBackground(drawable);
        }

        // Requests a redraw for every item type, including types no branch handled.
        holder.imageView.invalidate();

        return convertView;
    }
}
