/*
 * Lists sticker group icons from the shared StickerGroupSource singleton, creating it on first
 * use. getView inflates or reuses a row, loads the group's bitmap into it, and gives the row at
 * selectedPosition a pressed background. Holders created by inflation are kept in holders so that
 * recycleHolders can free their bitmaps together.
 */
package app.collage.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import photo.editor.android.photoeditor.R;

public class StickerGroupAdapter extends BaseAdapter {
    public StickerGroupSource dataSource;
    public List<StickerGroupViewHolder> holders;
    public int selectedPosition = 0;
    public Context context;

    public static class StickerGroupViewHolder {
        public ImageView image;
        public View layout;
        public Drawable normalBackground;

        public StickerGroupViewHolder() {
        }

        /**
         * Clears the image first so the view stops drawing the bitmap, then detaches the
         * drawable's callback and recycles the bitmap. The drawable must be a BitmapDrawable, or
         * the cast throws ClassCastException.
         */
        public void recycle() {
            ImageView img = this.image;
            if (img != null) {
                Drawable d = img.getDrawable();
                img.setImageBitmap(null);
                if (d != null) {
                    BitmapDrawable bd = (BitmapDrawable) d;
                    bd.setCallback(null);
                    Bitmap bmp = bd.getBitmap();
                    if (bmp != null && !bmp.isRecycled()) {
                        bmp.recycle();
                    }
                }
            }
        }
    }

    public StickerGroupAdapter(Context ctx) {
        if (StickerGroupSource.instance == null) {
            // The singleton is built from the application context rather than ctx, so it does not
            // keep ctx alive.
            StickerGroupSource.instance = new StickerGroupSource(ctx.getApplicationContext());
        }
        this.dataSource = StickerGroupSource.instance;
        this.holders = new ArrayList();
        this.context = ctx;
    }

    public void recycleHolders() {
        for (StickerGroupViewHolder holder : this.holders) {
            holder.recycle();
        }
        this.holders.clear();
    }

    @Override
    public int getCount() {
        return this.dataSource != null ? this.dataSource.getCount() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.dataSource != null ? this.dataSource.getRes(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StickerGroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.body_view_sticker_group_item, parent, false);
            holder = new StickerGroupViewHolder();
            holder.image = (ImageView)convertView.findViewById(R.id.sticker_item_image);
            holder.layout = convertView.findViewById(R.id.sticker_item_layout);
            // The layout's original background is saved so a row can be restored after being shown
            // as selected.
            holder.normalBackground = holder.layout.getBackground();
            convertView.setTag(holder);
            this.holders.add(holder);
        } else {
            holder = (StickerGroupViewHolder) convertView.getTag();
            // This recycles the Bitmap object taken from the data source for the row's previous
            // position.
            holder.recycle();
        }
        if (this.dataSource != null) {
            holder.image.setImageBitmap(this.dataSource.getRes(position).getBitmap());
        }
        // Only the row at selectedPosition gets the pressed shape. After selectedPosition changes,
        // rows redraw only when getView runs again.
        if (position == this.selectedPosition) {
            holder.layout.setBackgroundResource(R.drawable.sticker_group_icon_shape_press);
        } else {
            holder.layout.setBackgroundDrawable(holder.normalBackground);
        }
        return convertView;
    }
}
