/*
 * List adapter that shows material items from an ItemListSource as full-width rows, each with a
 * preview image, an action icon picked by the current mode and a name. getView reuses rows through
 * ViewHolder tags and frees the previous row bitmap before binding the new item. When an item's
 * bitmap cannot be loaded and it is an online material with a content URI, a FileDownloader is
 * started on a new thread with an ImageLoadCallbackImpl bound to that row and item. Taps on the
 * action icon hand the row's material to clickListener, and getCount stays 0 until itemSource is
 * set.
 */
package app.collage.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lib.image.util.helper.FilterFactory;
import photo.editor.android.photoeditor.R;

public class BackgroundAdapter extends BaseAdapter {
    public Context context;
    public ItemListSource itemSource;
    /**
     * Every holder made for a newly inflated row is appended here, and the shown code never
     * removes one.
     */
    public List<ViewHolder> holders;

    /**
     * Each mode carries the drawable id that getView puts on every row's action button.
     */
    public enum BackgroundMode {
        ONLINE(R.drawable.img_bg_downlaod),
        LOCAL(R.drawable.img_bg_del);

        public int iconRes;

        BackgroundMode(int icon) {
            iconRes = icon;
        }
    }


    public BackgroundMode mode = BackgroundMode.ONLINE;

    public OnBackgroundClickListener clickListener;

    public BackgroundAdapter(Context context) {
        this.context = context;
        holders = new ArrayList<ViewHolder>();
    }


    @Override
    public int getCount() {
        if (itemSource != null) {
            return itemSource.getCount();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // Always null; getView reads items straight from itemSource instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup root) {
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = (FrameLayout) inflater.inflate(R.layout.body_view_bg_list_item, null);

            // Row height is screen width divided by 2.87, truncated; a 1080 px wide screen gives
            // 1080 / 2.87 = 376.3, so 376 px.
            convertView.setLayoutParams(new AbsListView.LayoutParams(FilterFactory.getScreenWidth(context), (int) (FilterFactory.getScreenWidth(context) / 2.87f)));

            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.image = (ImageView) convertView.findViewById(R.id.bg_img);
            holder.actionImage = (ImageView) convertView.findViewById(R.id.btn_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holders.add(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // A reused row still holds the previous item's bitmap, so it is detached and recycled
            // before the new item is bound.
            holder.recycle();
        }

        // Guards against positions past the source's current count, which leaves the recycled row
        // blank.
        if (itemSource != null && itemSource.getCount() > i) {

            final MaterialRes material = (MaterialRes) itemSource.getItem(i);
            if (material != null) {
                Context context = this.context;
                Bitmap bmp = null;
                bmp = material.loadBitmap();

                // With no usable bitmap the image stays empty and a download is tried instead.
                if (bmp == null || bmp.isRecycled()) {

                    ImageLoadCallbackImpl callback = new ImageLoadCallbackImpl(holder, material);

                    // Only online materials with a download url are fetched
                    if (context != null && material.sourceType == Background.SourceType.ONLINE && material.contentUriPath != null) {
                        FileDownloader downloader = new FileDownloader();
                        downloader.callback = callback;
                        // The downloader gets the content URI first and the content file path
                        // second.
                        downloader.urls = new String[]{material.contentUriPath, material.contentFilePath};
                        new Thread(downloader).start();
                    }
                } else {
                    if (holder.image != null) {
                        holder.recycle();
                        holder.image.setImageBitmap(bmp);
                    }
                }
                // The icon follows mode at bind time, so a mode change only shows on rows bound
                // afterwards.
                holder.actionImage.setImageResource(mode.iconRes);
                // A fresh listener per bind captures this row's material, so a reused row never
                // reports its old item.
                holder.actionImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onItemSelected(material);
                        }
                    }
                });

                holder.nameText.setText(material.name);


            }
        }

        return convertView;
    }

    public static class ViewHolder {
        public ImageView image;
        public ImageView actionImage;
        public TextView nameText;

        /**
         * Clears the image and recycles its bitmap; any other holder of the same Bitmap object can
         * no longer draw it afterwards.
         */
        public void recycle() {
            if (image != null) {
                Drawable drawable = image.getDrawable();
                image.setImageBitmap(null);
                if (drawable != null) {
                    BitmapDrawable d = (BitmapDrawable) drawable;
                    d.setCallback(null);
                    Bitmap bmp = d.getBitmap();
                    if (bmp != null && !bmp.isRecycled()) {
                        bmp.recycle();
                    }
                }
            }
        }
    }


    public interface OnBackgroundClickListener {
        void onItemSelected(MaterialRes res);
    }

}
