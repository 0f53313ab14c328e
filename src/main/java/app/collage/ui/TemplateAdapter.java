/*
 * Adapter that shows a thumbnail for each CacheBitmapItem in items, reusing rows through a
 * ViewHolder kept as the view's tag. The empty constructor leaves context, the item list and
 * itemHeight for the caller to assign. context must be set before the first getView, since
 * inflation uses it. Each holder owns the thumbnail bitmap it shows and recycles it when the row
 * is reused.
 */
package app.collage.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import photo.editor.android.photoeditor.R;
import photo.editor.android.photoeditor.collage.BorderImageView;

public class TemplateAdapter extends BaseAdapter {
	public Context context;
	public List<Background> items = new ArrayList<Background>();
	public List<ViewHolder> holders = new ArrayList<ViewHolder>();
	public ContextHolder iconLoader;
	public int itemHeight;
	public int spacing = 10;
	/** The sticker list a sticker page reads, and how many items a page holds. */
	public StickerManager stickerManager;
	public int pageSize = 10;

	public TemplateAdapter() {

	}

	public final class ViewHolder {
		public BorderImageView image;
		public android.graphics.Bitmap bitmap;
		public View frame;
	}

	@Override
	public int getCount() {
		if (items == null) {
			return 0;
		}
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(
					R.layout.body_view_template_icon_item, parent, false);
			holder = new ViewHolder();
			holder.image = (BorderImageView) convertView
					.findViewById(R.id.img_icon);
			holder.frame = convertView.findViewById(R.id.FrameLayout1);
			convertView.setTag(holder);
			// Every inflated row's holder is kept here, and the list is never trimmed.
			holders.add(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

			holder.image.setImageBitmap(null);
			if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
				holder.bitmap.recycle();
			}
			holder.bitmap = null;
		}
		final Background item = this.items.get(position);

		// Rows for other Background types keep the image cleared above and their earlier frame
		// height.
		if (item instanceof CacheBitmapItem) {
			holder.frame.getLayoutParams().height = this.itemHeight;
			CacheBitmapItem ds = (CacheBitmapItem) item;
			if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
				holder.bitmap.recycle();
			}
			holder.bitmap = null;
			// getThumbnail decodes a new bitmap on every bind, which is why the previous one is
			// recycled first to free its memory.
			holder.bitmap = ds.getThumbnail();
			holder.image.setImageBitmap(holder.bitmap);
		}
		holder.image.invalidate();
		return convertView;
	}

}
