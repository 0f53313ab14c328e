/*
 * Shows Background items as icon tiles, each with an optional label, a download badge and a
 * selection mark. getView inflates and sizes a tile once, from the public dp settings, which
 * affect only tiles inflated after they change. Each bind then applies the selection state, the
 * badges and the icon bitmap. The adapter owns the bitmaps it stores in holders and recycles them
 * on rebind and in recycleBitmaps, but skips lastBitmap. selectedPos, selectedView and
 * selectedHolder track the selection, and selectPosition uses viewsByPosition to update an
 * on-screen tile right away.
 */
package app.collage.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.image.util.helper.FilterFactory;
import photo.editor.android.photoeditor.R;
import photo.editor.android.photoeditor.collage.BorderImageView;

public class ItemImageAdapter extends ArrayAdapter<Background>{

	public float borderWidth = 5.0f;
	public float borderRadius = 500;
	/**
	 * Tile height and icon size are in dp and are converted with FilterFactory.dpToPx only when a
	 * tile is inflated.
	 */
	public int itemHeight = 60;
	public Context context;
	public List<ItemViewHolder> holders = new ArrayList<ItemViewHolder>();
	public LayoutInflater inflater;
	public int iconHeight = 52;
	public int iconWidth = 52;
	/**
	 * When true, the selected tile shows its select icon; when false, its BorderImageView draws a
	 * border in borderColor and borderWidth.
	 */
	public boolean selectByImage = false;
	public boolean borderRounded = false;
	public boolean filletEnabled = false;

	/**
	 * The last icon shown for an item with keepBitmap. The recycling in getView skips it, and only
	 * recycleBitmaps recycles it.
	 */
	public Bitmap lastBitmap;
	public boolean useAltScaleType = false;
	public ScaleType altScaleType = ScaleType.FIT_CENTER;
	public boolean useScaleType = false;
	public boolean autoWidth = false;
	public ScaleType scaleType = ScaleType.FIT_CENTER;
	public int borderColor = Color.rgb(0, 235, 232);
	/**
	 * Only a positive value resizes the select icon; -1 keeps its layout width. textHeight works
	 * the same way.
	 */
	public int selectIconWidth = -1;
	/**
	 * Zero leaves the label's background as set in the layout.
	 */
	public int textBackground = 0;
	public int textColor = Color.rgb(0x00, 0x00, 0x00);
	public int textHeight = -1;
	public int textSize = 11;
	public int textWidth = 52;
	/**
	 * When positive, this replaces the tile width outright, even if it is smaller than the icon
	 * width.
	 */
	public int maxWidth = 0;

	public ItemImageAdapter(Context context, Background[] items) {
		super(context, R.layout.body_res_view_widget_selectitem, items);
		new DownloadHandler();
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		String packageName = context.getApplicationInfo().packageName;
	}

	/**
	 * Takes effect only for tiles inflated after the call.
	 */
	public void setItemSize(int itemHeight, int width, int height){
		this.itemHeight = itemHeight;
		this.iconWidth = width;
		this.iconHeight = height;
	}

	/**
	 * Maps each position to the tile last bound there. A tile is stored under at most one
	 * position, because binding it removes its old entry first.
	 */
	public HashMap<Integer, View> viewsByPosition = new HashMap<>();

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		View localView = null;
		Background item = null;
		ProgressBar progress = null;
		ImageView downloadIcon = null;
		ImageView bgView = null;
		ImageView selectView = null;
		boolean imageDownloaded = true;

		try {
			item = getItem(position);
			// Gives the item this adapter's context before its icon or cache path is read later in
			// this bind.
			item.context = context;
			// resource, asset, cached and already cached online styles count as downloaded
			if (item instanceof AssetBackground) {
				AssetBackground b = (AssetBackground)item;
				Background.SourceType type = b.sourceType;
				// A null source type also counts as downloaded, while ONLINE counts only when a
				// cached copy exists.
				imageDownloaded = (type == Background.SourceType.RES) || (type == Background.SourceType.ASSERT) || (type == null) || (type == Background.SourceType.CACHE)
						|| (type == Background.SourceType.ONLINE && (b.getCachePath(getContext()) != null));
			}
		}
		catch(Exception e) {
			e.printStackTrace();
			// On a failed lookup the reused view, which may be null, is returned unbound.
			return convertView;
		}

		// Reused tile: the selection, badges and bitmap are reapplied because the tile may have
		// shown another position before.
		if (convertView != null) {
			localView = convertView;

			try {
				holder = (ItemViewHolder)convertView.getTag();
				holder.image.setTag(item);
				if (selectedPos == position) {
					selectedView = holder.image;
					selectedHolder = holder;
					if (selectByImage) {
						holder.selectIcon.setVisibility(View.VISIBLE);
					}
					else {
						holder.image.setBorderColor(borderColor);
						holder.image.setShowBorder(true);
						holder.image.setBorderWidth(borderWidth);
						if (borderRounded) {
							holder.image.rounded = borderRounded;
							holder.image.roundRadius = borderRadius;
						}
					}
				}
				else {
					if (selectByImage) {
						holder.selectIcon.setVisibility(View.INVISIBLE);
					}
					else {
            holder.image.setShowBorder(false);
					}
				}

				// The image is cleared before recycling so the view never draws a recycled bitmap.
				holder.image.setImageBitmap(null);
				if (holder.bitmap != lastBitmap) {
					if ((holder.bitmap != null) && (!holder.bitmap.isRecycled())) {
						holder.bitmap.recycle();
					}
				}

				// Cleared so the bind step below does not try to recycle the same bitmap again.
				holder.bitmap = null;
				if (holder.downloadIcon != null) {
					downloadIcon = holder.downloadIcon;
					progress = holder.progress;
					if (imageDownloaded) {
						downloadIcon.setVisibility(View.INVISIBLE);
						holder.bgView.setVisibility(View.INVISIBLE);
						progress.setVisibility(View.INVISIBLE);
					}
					else {
						downloadIcon.setVisibility(View.VISIBLE);
						holder.bgView.setVisibility(View.VISIBLE);
					}
				}
			}
			catch(Exception e) {
				e.printStackTrace();
				return localView;
			}
		}
		else {
			try {
				localView = inflater.inflate(R.layout.body_res_view_widget_selectitem, parent, false);

				BorderImageView imageView = localView.findViewById(R.id.item_icon);
				if (this.filletEnabled) {
				    imageView.setFilletState(this.filletEnabled);
                }
				if (useScaleType)
					imageView.setScaleType(scaleType);

				ViewGroup.LayoutParams layoutParams = localView.getLayoutParams();
				if (layoutParams != null) {
					// The tile is at least iconWidth + 8 dp wide, so with the default 52 it
					// becomes at least 60 dp.
					layoutParams.height = FilterFactory.dpToPx(getContext(), itemHeight);
					if (FilterFactory.dpToPx(getContext(), iconWidth + 8) > layoutParams.width) {
						layoutParams.width = FilterFactory.dpToPx(getContext(), iconWidth + 8);
					}

					if (maxWidth > 0) {
						layoutParams.width = FilterFactory.dpToPx(getContext(), maxWidth);
					}

					if (this.autoWidth) {
						// widen the item until the screen shows about half an item at the edge
						float screenWidth = FilterFactory.getScreenWidth(context);
						float f = 0;
						int width = layoutParams.width;
						// Counts the width up from its current pixel value until screenWidth /
						// width has a fractional part strictly between 0.4 and 0.6. For a 1080 px
						// screen and a starting width of 150 (ratio 7.2), it stops at 164 (ratio
						// about 6.585).
						while (true) {
							f = screenWidth / (float) width;
							double rem = f - (((int) f));
							if ((rem > 0.4) && (rem < 0.6)) {
								break;
							}
							width = width + 1;
						}
						layoutParams.width = width;
					}
				}

				ViewGroup.LayoutParams imageLayoutParams = imageView.getLayoutParams();
				if (imageLayoutParams != null) {
					// The icon and its container get the same dp size, so the border and the image
					// line up.
					FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
					params.width = FilterFactory.dpToPx(getContext(), iconWidth);
					params.height = FilterFactory.dpToPx(getContext(), iconHeight);
				}

				if (useAltScaleType)
					imageView.setScaleType(altScaleType);

				FrameLayout layout = localView.findViewById(R.id.item_layout);
				layoutParams = layout.getLayoutParams();
				if (layoutParams != null) {
					FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) layoutParams;
					params1.width = FilterFactory.dpToPx(getContext(), iconWidth);
					params1.height = FilterFactory.dpToPx(getContext(), iconHeight);
				}

				if (item.hasLabel()) {
					// Labeled items raise the icon and its container by iconBottomMargin, 6 dp by
					// default, to leave room for the label below.
					FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
					params.bottomMargin = FilterFactory.dpToPx(getContext(), iconBottomMargin);
					FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) layout.getLayoutParams();
					params2.bottomMargin = FilterFactory.dpToPx(getContext(), iconBottomMargin);
				}

				progress = localView.findViewById(R.id.progressBar);
				downloadIcon = localView.findViewById(R.id.imageDownload);
				bgView = localView.findViewById(R.id.imageBackGround);
				selectView = localView.findViewById(R.id.imgItemSelect);

				TextView label = ((TextView) localView.findViewById(R.id.textView1));
				label.setTextColor(textColor);
				if (textBackground != 0)
					label.setBackgroundColor(textBackground);

				label.setWidth(FilterFactory.dpToPx(getContext(), textWidth));
				label.setTextSize(textSize);
				if (textHeight > 0)
					label.setHeight(FilterFactory.dpToPx(getContext(), textHeight));

				if (item.hasLabel())
					label.setVisibility(View.VISIBLE);
				else
					label.setVisibility(View.INVISIBLE);

				// Zero keeps the label's bottom margin from the layout.
				if (textBottomMargin != 0) {
					FrameLayout.LayoutParams paramsTB = (FrameLayout.LayoutParams) label.getLayoutParams();
					paramsTB.bottomMargin = FilterFactory.dpToPx(getContext(), textBottomMargin);
					label.setLayoutParams(paramsTB);
				}

				if (selectIconWidth > 0) {
					FrameLayout.LayoutParams paramsTB = (FrameLayout.LayoutParams) selectView.getLayoutParams();
					paramsTB.width = FilterFactory.dpToPx(getContext(), selectIconWidth);
					selectView.setLayoutParams(paramsTB);
				}

				imageView.setTag(item);
				// The marker argument is ignored by the constructor.
				holder = new ItemViewHolder(null);
				holder.image = imageView;
				holder.progress = progress;

				holder.downloadIcon = downloadIcon;
				holder.bgView = bgView;
				holder.selectIcon = selectView;
				holder.label = label;

				// Same selection handling as for a reused tile, plus an invalidate so the border
				// draws on the new view.
				if (selectedPos == position) {
					selectedView = imageView;
					selectedHolder = holder;
					if (selectByImage) {
						selectView.setVisibility(View.VISIBLE);
					}
					else {
						holder.image.setBorderColor(borderColor);
						holder.image.setShowBorder(true);
						holder.image.setBorderWidth(borderWidth);
						if (borderRounded) {
							holder.image.rounded = borderRounded;
							holder.image.roundRadius = borderRadius;
						}
						holder.image.invalidate();
					}
				}

				// The badges fade out through setViewAlpha, not only through visibility: full
				// transparency when the image is downloaded, and 0.5 and 0.2 alpha otherwise.
				if (imageDownloaded) {
					downloadIcon.setVisibility(View.INVISIBLE);
					holder.bgView.setVisibility(View.INVISIBLE);
					this.setViewAlpha(downloadIcon, 0);
					this.setViewAlpha(bgView, 0);
				}
				else {
					downloadIcon.setVisibility(View.VISIBLE);
					holder.bgView.setVisibility(View.VISIBLE);
					this.setViewAlpha(downloadIcon, 0.5f);
					this.setViewAlpha(bgView, 0.2f);
				}

				localView.setTag(holder);
				holders.add(holder);
			}
			catch(Exception e) {
				e.printStackTrace();
				return localView;
			}
		}

		// Binding shared by new and reused tiles.
		try {
			// Color items show a flat background and own no bitmap.
			if (item instanceof ColorBackground) {
				holder.image.setBackgroundColor(((ColorBackground)item).color);
				holder.bitmap = null;
			}
			else {
				Bitmap savedBitmap = holder.bitmap;
				Bitmap bitmap = item.getIconBitmap();
				// Recycles any bitmap the holder still owns, except lastBitmap.
				if (savedBitmap != lastBitmap) {
					if ((savedBitmap != null) && (!savedBitmap.isRecycled())) {
						holder.image.setImageBitmap(null);
						savedBitmap.recycle();
					}
				}

				if (item.hasLabel()) {
					if (item.textColor != 0)
						holder.label.setTextColor(item.textColor);
					holder.label.setText(item.name);
				}
				else {
					holder.label.setText("");
				}

				// A keepBitmap bitmap is shown and becomes lastBitmap. It is not stored in the holder, so
				// later rebinds never recycle it.
				if (item.keepBitmap) {
					holder.image.setImageBitmap(bitmap);
					lastBitmap = bitmap;
				}
				else {
					// roundBitmap may already have recycled the source after scaling it, which is
					// why the source is checked before recycling. If rounding returns null, the
					// original is shown unrounded.
					if (item.rounded) {
						Bitmap newBitmap = roundBitmap(bitmap);
						if((newBitmap != null) && (!newBitmap.isRecycled())) {
							if ((bitmap != null) && (!bitmap.isRecycled()))
						  		bitmap.recycle();
							bitmap = newBitmap;
						}
					}
					holder.image.setImageBitmap(bitmap);
					// From here the holder owns this bitmap, and it is recycled on the next rebind
					// or by recycleBitmaps.
					holder.bitmap = bitmap;
				}
			}

			if (imageDownloaded) {
				setViewAlpha(holder.downloadIcon, 0);
				setViewAlpha(holder.bgView, 0);
			}
			else {
				setViewAlpha(holder.downloadIcon, 0.5f);
				setViewAlpha(holder.bgView, 0.2f);
			}

			// Removes this tile's entry under its old position before storing it under the new
			// one, so a reused tile is found only at the position it now shows.
			viewsByPosition.values().remove(localView);
			viewsByPosition.put(position, localView);
		}
		catch(Exception e) {
			e.printStackTrace();
			return localView;
		}

		return localView;
	}

	/**
	 * Applies the alpha as a zero-length animation that stays after it ends (fillAfter), so the
	 * view's own alpha property is left unchanged.
	 */
	public final void setViewAlpha(View v, float alpha) {
		AlphaAnimation alp = new AlphaAnimation(alpha, alpha);

		alp.setDuration(0);
		alp.setFillAfter(true);
		v.startAnimation(alp);
	}

	// Crops the bitmap to a circle and draws a white outline around it.
	public final Bitmap roundBitmap(Bitmap bitmap) {
		if ((bitmap == null) || (bitmap.isRecycled()))
			return null;

		Bitmap scaledBitmap = null;
		// The shorter side, capped at 90 px, becomes the size of a square scaled copy: a 200x120
		// bitmap becomes 90x90, so non-square images are stretched.
		int maxSize = bitmap.getWidth() > bitmap.getHeight() ? bitmap.getHeight() : bitmap.getWidth();
		if (maxSize > 90)
			maxSize = 90;
		scaledBitmap = FilterFactory.scaleBitmap(bitmap, maxSize, maxSize);

		// Once a scaled copy exists, the input is recycled here, so callers must not use it after
		// this call.
		if (scaledBitmap != null) {
			if (!bitmap.isRecycled())
				bitmap.recycle();
			bitmap = scaledBitmap;
		}

		try {
			Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas;
			try {
				canvas = new Canvas(result);
			}
			catch(Exception e) {
				e.printStackTrace();
				if ((result != null) && (!result.isRecycled()))
					result.recycle();
				// Fallback: draws onto a mutable copy of the source instead.
				result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
				canvas = new Canvas(result);
			}

			final int r = 255;
			final int g = 255;
			final int b = 255;
			final Rect rect = new Rect(0, 0, maxSize, maxSize);
			// The crop is an oval inset 10 px on each side; for 90x90 it spans 10 to 80.
			final RectF rectF = new RectF(10, 10,  bitmap.getWidth() - 10, bitmap.getHeight() - 10);
			Paint paint = new Paint();
			paint.setAntiAlias(true);

			canvas.drawARGB(0, r, g, b);

			paint.setColor(0xff424242);

			bitmap.getWidth();
			bitmap.getWidth();
			canvas.drawArc(rectF, 0, 360, true, paint);


			// With SRC_IN, only the bitmap's pixels inside the opaque oval drawn just before are
			// kept.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, rect, rect, paint);

			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setStrokeWidth(3);

			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(0xffffffff);
			float rr = bitmap.getWidth() / 2.0f;
			// The 3 px white ring is centered at (width/2, width/2) and uses the width for both
			// axes; for 90 px its center is 45 and its radius 40, just outside the 35 px crop.
			canvas.drawCircle(rr, rr, rr - 5, paint);

			return result;
		} catch (Exception exp) {
			exp.printStackTrace();
		}

		// Returns null on failure, and getView then shows the original bitmap.
		return null;
	}

	public void selectPosition(int position) {
		// The position is always stored, so a later bind marks the tile. The mark moves right away
		// only if that position's tile is in viewsByPosition.
		selectedPos = position;

		View view = viewsByPosition.get(position);
		if (view != null) {
			ItemViewHolder holder = (ItemViewHolder)view.getTag();
			if (holder.image != selectedView) {
				if (selectedView != null) {
					if (selectByImage) {
						if (selectedHolder != null) {
							selectedHolder.selectIcon.setVisibility(View.INVISIBLE);
						}
					}
					else {
						selectedView.setShowBorder(false);
						selectedView.invalidate();
					}
				}
				selectedView = holder.image;
				selectedHolder = holder;
			}

			if (selectedView != null) {
				selectedView.setBorderColor(borderColor);
				selectedView.setBorderWidth(borderWidth);
        if (!selectByImage) {
          selectedView.setShowBorder(true);
          if (borderRounded) {
            selectedView.rounded = borderRounded;
            selectedView.roundRadius = borderRadius;
          }
        }

                if (!selectByImage) {
                  selectedView.invalidate();
                }
				else {
					if (selectedHolder != null) {
						selectedHolder.selectIcon.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	public class ItemViewHolder {
		public ImageView downloadIcon;
		public ImageView bgView;
		public BorderImageView image;
		public ProgressBar progress;
		public ImageView selectIcon;
		public TextView label;
		public Bitmap bitmap;

		public ItemViewHolder(ViewHolderMarker marker) {
		}

	}

	/**
	 * Recycles lastBitmap and every bitmap held by the tiles this adapter inflated, since holders
	 * gains one entry per inflated tile. Tiles then show nothing until they are bound again.
	 */
	public void recycleBitmaps() {
		if ((lastBitmap != null) && (!lastBitmap.isRecycled()))
			lastBitmap.recycle();

		for (int i = 0; i < holders.size(); ++i) {
			ItemViewHolder holder = holders.get(i);
			holder.image.setImageBitmap(null);
			if ((holder.bitmap != null) && (!holder.bitmap.isRecycled()))
				holder.bitmap.recycle();
			holder.bitmap = null;
		}
	}

	public class DownloadHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				break;
			case 1:
				// A failed download message (what 1) carries the position as msg.obj text; the
				// badge is restored only if that position's tile is in viewsByPosition.
				int pos = Integer.parseInt(msg.obj.toString());
				View view = viewsByPosition.get(pos);
				if (view != null) {
					ItemViewHolder holder = (ItemViewHolder)view.getTag();
					holder.progress.setVisibility(View.INVISIBLE);
					holder.bgView.setVisibility(View.VISIBLE);
					holder.downloadIcon.setVisibility(View.VISIBLE);
					Toast.makeText(context, "Download failed!", Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	}

	public ItemViewHolder selectedHolder;
	/**
	 * -1 means no position is selected.
	 */
	public int selectedPos = -1;
	public BorderImageView selectedView;
	public int textBottomMargin = 0;
	/**
	 * In dp, applied only to items that have a label.
	 */
	public int iconBottomMargin = 6;

}
