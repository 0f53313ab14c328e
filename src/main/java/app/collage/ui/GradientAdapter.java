/*
 * Adapter that draws each GradientBackground as a square icon, filled with a copy of its gradient
 * drawable with rounded corners. Rows are reused through a ViewHolder stored as the view's tag,
 * and every holder ever created is also kept in holders. Cell height comes from itemSize, fixed at
 * 50 dp when the adapter is built. The icon side is derived from the screen width and clamped so
 * it fits inside that cell.
 */
package app.collage.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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

/**
 * Every item must be a GradientBackground, or getView throws ClassCastException.
 */
public class GradientAdapter extends BaseAdapter {
	public Context context;
	public List<Background> items = new ArrayList<Background>();
	/**
	 * Grows by one entry for each newly inflated row and is never trimmed here.
	 */
	public List<ViewHolder> holders = new ArrayList<ViewHolder>();
	public int itemSize;

	public GradientAdapter(Context context, List<Background> bgs) {
		this.context = context;
		this.items = bgs;
		itemSize = FilterFactory.dpToPx(context, 50);
	}

	public final class ViewHolder {
		public BorderImageView image;
		public android.graphics.Bitmap bitmap;
		public View frame;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows nothing instead of failing.
		if (items == null) {
			return 0;
		}
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * setBackground needs API 16; the annotation only silences lint's check for it.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(
					R.layout.body_collage_view_gradient_icon_item, parent, false);
			holder = new ViewHolder();
			holder.image = (BorderImageView) convertView
					.findViewById(R.id.img_icon);
			holder.image.setCircleState(true);
			holder.image.setRadius(20);
			holder.frame = convertView.findViewById(R.id.FrameLayout1);
			convertView.setTag(holder);
			holders.add(holder);
		} else {
			// A reused row may still hold a bitmap from its previous item, so that bitmap is
			// recycled before the holder is filled again.
			holder = (ViewHolder) convertView.getTag();

			holder.image.setImageBitmap(null);
			if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
				holder.bitmap.recycle();
			}
			holder.bitmap = null;
		}
		final Background item = this.items.get(position);
		holder.frame.getLayoutParams().height = this.itemSize;
		GradientBackground ds = (GradientBackground) item;

		if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
			holder.bitmap.recycle();
		}
		// The icon side is a sixth of the converted screen width, capped at itemSize minus 8 dp.
		// For example, with itemSize 150 px and 8 dp converting to 24 px, the cap is 126 px, so a
		// computed 180 px is cut to 126 px while 100 px stays as it is.
		int size = FilterFactory.dpToPx(context, FilterFactory.getScreenWidth(context) - 30);
		size /= 6;
		int imgSize = itemSize - FilterFactory.dpToPx(context, 8);
		if (size > imgSize) {
			size = imgSize;
		}

		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.image.getLayoutParams();
		if (params == null) {
			params = new FrameLayout.LayoutParams(size, size);
		} else {
			params.width = size;
			params.height = size;
		}
		holder.image.setLayoutParams(params);
		holder.image.setImageBitmap(null);
		Drawable drawable = ds.getGradientDrawable();
		drawable.setBounds(0, 0, holder.image.getWidth(),
				holder.image.getHeight());
		Drawable.ConstantState constantState = drawable.getConstantState();
		// The constant state yields a new drawable, and the corner radius and background are set
		// on that copy rather than on the instance returned by getGradientDrawable. The cast
		// requires that drawable to be a GradientDrawable.
		GradientDrawable gradientDrawable = (GradientDrawable) constantState
				.newDrawable();
		if (drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
		gradientDrawable.setCornerRadius(20f);
		holder.image.setBackground(gradientDrawable);
		holder.image.invalidate();
		return convertView;
	}

}
