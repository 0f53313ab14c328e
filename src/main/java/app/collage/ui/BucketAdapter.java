/*
 * Lists album buckets, each a list of MediaItem, as rows showing a cover, the bucket name and its
 * item count. The caller must set buckets and dataSource before the list asks for rows, and every
 * bucket's id and name come from its first item. Covers are cached in bitmapCache by bucket id.
 * For an uncached cover, a ThumbnailLoadTask is submitted to the shared ExecutorHolder executor,
 * and its callback caches the bitmap and shows it only if the row still shows that bucket.
 */
package app.collage.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.TextBuilder;
import photo.editor.android.photoeditor.R;

public class BucketAdapter extends BaseAdapter
{		
	public AlbumIndex dataSource;
	public List<List<MediaItem>> buckets;

	public ListView listView;
	public LayoutInflater inflater;
	public Context context;
	public HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
	public List<BucketViewHolder> holders = new ArrayList<BucketViewHolder>();

	public BucketAdapter(Context context) 
	{
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Throws if buckets has not been assigned yet.
		return buckets.size();
	}
	
	@Override
	public Object getItem(int position) {
		return buckets.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Parses the first item's bucketId as a long, so a non-numeric id throws
		// NumberFormatException and an empty bucket throws an index error.
		final String idString = buckets.get(position).get(0).bucketId;
		return Long.parseLong(idString);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		BucketViewHolder holder;
		// A row is inflated only when the list has none to reuse; reused rows carry their holder
		// in the view tag.
		if(convertView == null){
			
			holder = new BucketViewHolder();//实例化ViewHolder对象 保存每条信息）
			
			convertView = inflater.inflate(R.layout.body_view_list_bucket, null);
			holder.cover = (ImageView) convertView.findViewById(R.id.img);
			holder.title = (TextView)convertView.findViewById(R.id.title);//listview子项布局中的TextView控件
			holder.info = (TextView)convertView.findViewById(R.id.info);//listview子项布局中的TextView控件
			
			convertView.setTag(holder);
			holders.add(holder);
		}
		else{ 					
			holder = (BucketViewHolder)convertView.getTag();
		}

        final String bucketId = (String) buckets.get(position).get(0).bucketId;
        final String name = (String) buckets.get(position).get(0).bucketName;

        // Marks which bucket this image view currently shows. A recycled row can be rebound before
        // its load finishes, and the callback compares against this tag.
        holder.cover.setTag("PhotoSelector" + bucketId);
        
        holder.title.setText(name);
        // A bucket with 12 items shows "(12)".
        holder.info.setText(
        	TextBuilder.create("(")
        	.append(String.valueOf(buckets.get(position).size()))
        	.append(")")
        	.toString()
        );
        
		if (bitmapCache.containsKey(bucketId)) {
			holder.cover.setImageBitmap(null);
			holder.cover.setImageBitmap(bitmapCache.get(bucketId));
		}
		else {
			// Clears the image so a reused row does not keep showing the previous bucket's cover
			// while its own cover loads.
			holder.cover.setImageBitmap(null);
			final BucketViewHolder callbackHolder = holder;
			AlbumIndex.AlbumCallback callback = new AlbumIndex.AlbumCallback() 
			{
	
				@Override
				public void onFailed(Throwable throwable) {
					// The error is only printed and nothing is cached, so the next bind of this
					// bucket starts a new load.
					throwable.printStackTrace();
				}
	
				@Override
				public void onSuccess(FetchResult<Bitmap> fetchResult) {
					// A null result is not cached, so this bucket is loaded again on its next
					// bind.
					if (fetchResult.data != null) {
						bitmapCache.put(bucketId, fetchResult.data);
						// If the row was rebound to bucket B while bucket A's load ran, the tag is
						// now "PhotoSelectorB", so A's bitmap is cached but not shown here.
						if (("PhotoSelector" + bucketId).equals(callbackHolder.cover.getTag())) {
							callbackHolder.cover.setImageBitmap(fetchResult.data);
						}
					}
				}

			};
			// load the thumbnail of the bucket's first item in the background
			List<MediaItem> items = dataSource.buckets.get(bucketId);
			// Looks the bucket up in dataSource.buckets by id rather than using the adapter's own
			// list. A missing or empty bucket starts no load and leaves the cover blank.
			if (items != null && items.size() > 0) {
				ExecutorHolder loader = ExecutorHolder.instance;
				// Creates the shared loader on first use. If there is still no instance after
				// that, no load is started.
				if (loader == null) {
					ExecutorHolder.initialize();
					loader = ExecutorHolder.instance;
				}
				if (loader != null) {
					Context indexContext = dataSource.context;
					MediaItem firstItem = items.get(0);
					ListenerWrapper wrapper = new ListenerWrapper(dataSource, callback);
					loader.executor.submit(new ThumbnailLoadTask(loader, false, firstItem, indexContext, wrapper));
				}
			}
		}
		return convertView;		
	}
	
	public final class BucketViewHolder{
		
		public ImageView cover;
		public TextView title;
		public TextView info;
		public Bitmap bitmap;
 
    }

}
