/*
 * Adapter over a StickerManager. Count and items come from the manager, giving 0 and null when it
 * is absent, and ids are positions. Each row shows the item's icon bitmap, and a reused row
 * releases its previous bitmap before the new one is set.
 */
package app.collage.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import photo.editor.android.photoeditor.R;

/** 本地贴纸列表适配器*/
public class StickerListAdapter extends BaseAdapter
{
	/** The stickers of this grid. */
	public StickerManager stickerManager;

	public StickerListAdapter(StickerManager stickerManager)
	{
		this.stickerManager = stickerManager;
	}

	@Override
	public int getCount()
	{
		return stickerManager == null ? 0 : stickerManager.getCount();
	}

	@Override
	public Object getItem(int position)
	{
		return stickerManager == null ? null : stickerManager.getRes(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final ViewHolder viewHolder;
		if (convertView != null) {
			viewHolder = (ViewHolder)convertView.getTag();
			// recycle runs before the new icon is set, so the old bitmap is freed only after the
			// view stops showing it.
			viewHolder.recycle();
		} else {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.body_sticker_list_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.image = (ImageView) convertView.findViewById(R.id.list_item_image);
			viewHolder.selectIcon = (ImageView) convertView.findViewById(R.id.list_item_select_img);
			convertView.setTag(viewHolder);
		}
		// Items are cast to AssetBackground, so whatever getRes returns must be that type or null.
		AssetBackground sticker = (AssetBackground) getItem(position);
		viewHolder.image.setImageBitmap(sticker == null ? null : sticker.getIconBitmap());
		return convertView;
	}

	public static class ViewHolder
	{
		public ImageView image;
		public ImageView selectIcon;

		public ViewHolder() {}

		public void recycle()
		{
			if(this.image!=null) {
				final Drawable drawable = image.getDrawable();
				// The view is cleared before recycling so that it never draws a recycled bitmap.
				image.setImageBitmap(null);
				if (drawable != null) {
					// Assumes every drawable set on this view is a BitmapDrawable; any other type
					// would throw ClassCastException here.
					BitmapDrawable bd = (BitmapDrawable) drawable;
					bd.setCallback(null);
					Bitmap bmp = bd.getBitmap();
					if (bmp != null && !bmp.isRecycled())
						bmp.recycle();
				}
			}
		}
	}

}
