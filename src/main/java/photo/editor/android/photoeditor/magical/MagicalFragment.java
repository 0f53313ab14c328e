/*
 * Builds a screen with a horizontal strip of fixed category names and a two-column grid of effect
 * items loaded from a remote JSON feed. onCreate starts LoadTrendingTask for the first category
 * URL. The task fills EffectStore.filterVideos and MediaUtils.positionList in the background, then
 * onPostExecute wraps a StatusAdapter in a native-ad adapter for the grid. Items whose ids are in
 * positionList get a "New" label, and tapping an item removes its id and saves the list. Category
 * and item taps act 500 ms later and pass the choice on through static fields of this class,
 * MediaUtils and the MyApplication instance.
 */
package photo.editor.android.photoeditor.magical;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.ads.AdManager;
import app.ads.BaseActivity;
import lib.app.shared.core.effects.EffectStore;
import app.effects.FilterVideoData;
import app.effects.JsonParser;
import app.effects.MediaUtils;
import app.effects.NativeAdAdapter;
import app.effects.SpacingItemDecoration;
import app.magic.album.MagicDataHolder;
import app.magic.album.MagicPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import photo.editor.android.photoeditor.BooData.MagicStatusPreviewActivity;
import photo.editor.android.photoeditor.MyApplication;
import photo.editor.android.photoeditor.R;

public class MagicalFragment extends BaseActivity {

	/**
	 * Absolute path of MediaUtils.tempZipDir, set in onCreate, which also creates the directory if
	 * it is absent.
	 */
	public static String saveDir;
	/**
	 * Replaced each time onPostExecute runs its try block; static, so every instance of this
	 * screen shares it.
	 */
	public static StatusAdapter trendingAdapter;
	public ImageView imgBack;
	public RelativeLayout loader;
	public ImageView btBack;
	public RecyclerView categoryList;
	public RecyclerView trendingList;
	/**
	 * Index into categories of the last tapped category, set when the delayed tap action runs.
	 */
	public int selectedCategory = 0;
	/**
	 * Feed URL for the first category, built in the static initializer when the class loads.
	 */
	public static String initialUrl ;
	/**
	 * Set just before MagicTheme2Activity is started, so they describe the category that was
	 * tapped.
	 */
	public static String categoryUrl ;
	public static String categoryName ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.magic_activity_main);

		AdManager.loadAdmobAdaptiveBanner(MagicalFragment.this, findViewById(R.id.llBanner));

		imgBack = findViewById(R.id.imgBack);
		loader = findViewById(R.id.mainloader);
		btBack = findViewById(R.id.btBack);
		categoryList = findViewById(R.id.rvCategory);
		categoryList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
		categoryList.setHasFixedSize(true);
		categoryList.addItemDecoration(new SpacingItemDecoration((int)getResources().getDimension(R.dimen.item_margin)));
		// The category strip is fixed data, so its adapter is set at once; the grid gets its
		// adapter only after the feed loads.
		CategoryAdapter categoryAdapter = new CategoryAdapter(categories);
		categoryList.setAdapter(categoryAdapter);

		trendingList = findViewById(R.id.rvTrending);
		trendingList.setLayoutManager(new GridLayoutManager(getApplicationContext(),2));
		trendingList.setHasFixedSize(true);
		trendingList.addItemDecoration(new SpacingItemDecoration((int)getResources().getDimension(R.dimen.item_margin_list)));
		btBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// mkdirs also creates any missing parent folders.
		saveDir = MediaUtils.tempZipDir.getAbsolutePath().toString();
		File m1 = new File(saveDir);
		if (!m1.exists()) {
			m1.mkdirs();
		}
		String url=initialUrl;
		try {
			// Without a network only a toast is shown; no task starts and the loader is never made
			// visible.
			if (MyApplication.isNetworkAvailable(getApplicationContext())) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
				// The task's constructor shows the loader on this thread before the background
				// work begins.
				new LoadTrendingTask(this, url).execute();
			} else {
				Toast.makeText(getApplicationContext(), "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		AdManager.preloadInterstitials(this);
	}
	// Base URL of the category feeds; the category number is appended to it.
	public native static String GetTrendingUrl();
	static {
		// The native library must be loaded before GetTrendingUrl is called; suffix 1 is the same
		// URL a tap on category position 0 builds.
		System.loadLibrary("native-lib");
		initialUrl = GetTrendingUrl() + "1";
	}
	/**
	 * doInBackground fills shared static lists from the feed, and onPostExecute shows them on the
	 * UI thread; the loader stays visible from construction until one of these paths hides it.
	 */
	public  class LoadTrendingTask extends AsyncTask {
		public final MagicalFragment fragment;
		public String url;
		public LoadTrendingTask(MagicalFragment f, String url) {
			fragment = f;
			this.url = url;
			loader.setVisibility(View.VISIBLE);
		}
		@Override
		public void onPreExecute() {
		}

		@Override
		public Object doInBackground(Object[] objects) {
			try {
				JSONObject oj = (new JsonParser()).fetchJson(url);
				// Fresh lists replace any left from an earlier load, so entries from a previous
				// feed do not carry over.
				EffectStore.trendingItems = new ArrayList<>();
				EffectStore.popularItems = new ArrayList<>();
				EffectStore.recentItems = new ArrayList<>();
				EffectStore.savedItems = new ArrayList<>();
				EffectStore.favoriteItems = new ArrayList<>();

				EffectStore.trendingItems.clear();
				EffectStore.popularItems.clear();
				EffectStore.recentItems.clear();
				EffectStore.savedItems.clear();
				EffectStore.favoriteItems.clear();

				if (oj != null) {
					// Throws JSONException if the feed has no "data" array, which skips the
					// parsing below and hides the loader.
					oj.getJSONArray("data");

					Gson gson = new Gson();
					// Gson maps the whole JSON object onto MagicDataHolder, whose items become the
					// grid's list.
					MagicDataHolder backgroundDataHolder = gson.fromJson(oj.toString(), MagicDataHolder.class);

					EffectStore.filterVideos = backgroundDataHolder.items;

					// The saved recent date goes through format and parse so it keeps only what
					// the date format holds; the result is the start of the "new" window.
					String st = MediaUtils.dateFormat.format(MagicPreferences.loadRecentDate(getApplicationContext()));
					ParsePosition pos = new ParsePosition(0);
					Date startDate = MediaUtils.dateFormat.parse(st, pos);
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(startDate);
					// The window ends three days after the start, both ends inclusive: a start on
					// day 10 marks items dated days 10 through 13.
					calendar.add(Calendar.DATE, 3);
					Date enddate = new Date(calendar.getTimeInMillis());
					Date recentenddate = MediaUtils.dateFormat.parse(MediaUtils.dateFormat.format(enddate));
					MediaUtils.positionList.clear();
					// Starts from the saved ids, so ids kept from earlier runs stay marked; an id
					// that is saved and also falls in the window is added a second time.
					MediaUtils.positionList = MagicPreferences.loadMagicData(getApplicationContext());
					Log.e("CheckMoment:Save", MediaUtils.positionList.size() + "");
					for (int i = 0; i < EffectStore.filterVideos.size(); i++) {
						FilterVideoData videodta = EffectStore.filterVideos.get(i);

						// Items with an empty date are skipped and never marked new.
						if (!videodta.date.equals("")) {
							String dta = videodta.date;
							Date headerdate = MediaUtils.dateFormat.parse(dta);
							if (headerdate.compareTo(startDate) >= 0 && headerdate.compareTo(recentenddate) <= 0) {
								MediaUtils.positionList.add(videodta.id);
							}
						}
					}

				}
			} catch (JSONException | ParseException e) {
				// Only JSON and date-parse errors are caught; the loader is hidden on the UI
				// thread, and onPostExecute still runs with whatever filterVideos holds.
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						loader.setVisibility(View.GONE);
					}
				});
			}
			return null;
		}
		@Override
		public void onPostExecute(Object result) {
			try {
				// The grid's adapter is the native-ad wrapper around this adapter, not
				// trendingAdapter itself.
				trendingAdapter = new StatusAdapter(EffectStore.filterVideos);

				NativeAdAdapter nativeAdAdapter = NativeAdAdapter.NativeAdAdapterBuilder.create(AdManager.facebookNativeId, trendingAdapter).build();
				trendingList.setAdapter((nativeAdAdapter));
				loader.setVisibility(View.GONE);
			} catch (Exception e) {
				// Any failure while building the adapters still hides the loader.
				loader.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Order matters: a name's index plus one is the category number appended to the feed URL, and
	 * its lower-case form is the name of its icon drawable.
	 */
	public static String[] categories= { "Trending", "Mahadev", "Partically","TikTik","Birthday","Love","English","Sad","Attitude","Festival",
			"Funny","God","Greetings","Kannada","Cool","Lyrical","Magical","Punjabi","Remix","Rock","Dialogue","Tamil","Unplugged","Bengali","Bhojpuri","Marathi",
			"Rajasthani"};
	public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		public String[] names;

		public CategoryAdapter(String[] names) {
			this.names = names;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = layoutInflater.inflate(R.layout.statusmagic_item_cateogry_main_, parent ,false);
			return new CategoryViewHolder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder ,final int position) {
			if(viewHolder instanceof CategoryViewHolder) {

				CategoryViewHolder holder= (CategoryViewHolder)viewHolder;

				holder.txtCategory.setText(names[position]);
				// For example, "Birthday" looks up drawable "birthday"; getIdentifier returns 0
				// when no such drawable exists.
				int resId = getResources().getIdentifier(names[position].toLowerCase(),"drawable", getPackageName());
				holder.imgCategory.setImageResource(resId);
				// SRC_IN tints every opaque pixel of the icon white.
				holder.imgCategory.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.white), PorterDuff.Mode.SRC_IN);

				// A new listener is made on each bind so the click keeps the position it was bound
				// with.
				holder.itemView.setOnClickListener(new CategoryClickListener(this, position));
			}
		}
		class CategoryClickListener implements View.OnClickListener{
			private final CategoryAdapter adapter;
			private final int position;

			CategoryClickListener(CategoryAdapter adapter, int position){
				this.position = position;
				this.adapter = adapter;
			}
			@Override
			public void onClick(View view) {
				MediaUtils.startBounceAnimation(getApplicationContext(),view);
				// The category action runs 500 ms after the bounce animation starts.
				new Handler().postDelayed(new CategoryClickRunnable(this), 500);
			}
			class CategoryClickRunnable implements Runnable {
				private final CategoryClickListener listener;
				CategoryClickRunnable(CategoryClickListener listener){
					this.listener = listener;
				}
				@Override
				public void run() {
					CategoryAdapter adapter = listener.adapter;
					selectedCategory = listener.position;
					// Redraws every row after the selection changes.
					adapter.notifyDataSetChanged();
					MediaUtils.newLabel = listener.adapter.names[listener.position];
					// Builds MagiclyParticleVideo/.tempZIP/<category name> under external storage;
					// StatusAdapter reads MediaUtils.newDir on every bind.
					File rootSD = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
					File rootDirectory = new File(rootSD, "MagiclyParticleVideo");
					if (!rootDirectory.exists()) {
						rootDirectory.mkdir();
						rootDirectory.mkdirs();
					}
					File tempDir = new File(rootDirectory, ".tempZIP");
					if (!tempDir.exists()) {
						tempDir.mkdir();
						tempDir.mkdirs();
					}
					String prefix = listener.adapter.names[listener.position];
					MediaUtils.newDir = new File(tempDir, prefix);

					categoryName = listener.adapter.names[listener.position];
					// The category number is position + 1: position 0 gives suffix 1, matching
					// initialUrl, and the last position, 26, gives 27.
					categoryUrl = GetTrendingUrl()+(listener.position+1);
					Intent i=new Intent(MagicalFragment.this,MagicTheme2Activity.class);
					startActivity(i);
				}
			}
		}
		@Override
		public int getItemCount() {
			return names.length;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		public class CategoryViewHolder extends RecyclerView.ViewHolder {
			public ImageView imgCategory;
			public TextView txtCategory, txtNew;
			public ImageView imgSelect;

			public CategoryViewHolder(View itemView) {
				super(itemView);
				imgCategory = itemView.findViewById(R.id.imgCategory);
				txtCategory = itemView.findViewById(R.id.txtCategory);
				imgSelect = itemView.findViewById(R.id.imgSelect);
				txtNew=itemView.findViewById(R.id.txtNew);
			}
		}
	}
	public class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		public List<FilterVideoData> items;
		public MyApplication app;
		public int selectedIndex;
		/**
		 * Starts at -1 so the first bind makes it 0; each bind then steps it through 0 to 8 and
		 * wraps back to 0.
		 */
		public int colorIndex = -1;
		public String thumbDir;

		public StatusAdapter(List<FilterVideoData> items) {
			this.items = items;
			app = MyApplication.instance;
		}
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = layoutInflater.inflate(R.layout.statusmagicmv_item_list, parent, false);
			return new StatusViewHolder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder , final int position) {
			if (viewHolder instanceof StatusViewHolder) {
				FilterVideoData data = items.get(position);
				int idcehck = data.id;
				boolean found = false;
				// An item shows the "New" label only when its id is in MediaUtils.positionList.
				for (int i = 0; i < MediaUtils.positionList.size(); i++) {
					if (MediaUtils.positionList.get(i) == idcehck) {
						found = true;
						break;
					}
				}
				if (found == true) {
					((StatusViewHolder) viewHolder).txtNew.setVisibility(View.VISIBLE);
				} else {
					((StatusViewHolder) viewHolder).txtNew.setVisibility(View.GONE);
				}

				((StatusViewHolder) viewHolder).txtName.setText(data.filterName);

				// The placeholder shows until Glide finishes loading the item's image.
				RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = Glide.with(getApplicationContext()).load(data.showImage);
				requestBuilder = requestBuilder.placeholder(R.drawable.bg_rect_blackwhite);
				requestBuilder.into(((StatusViewHolder) viewHolder).imgThumb);

				if (colorIndex >= 8) {
					colorIndex = 0;
				} else {
					colorIndex = colorIndex + 1;
				}
				// Reads MediaUtils.newDir, which the category tap sets; the folder is created here
				// if it does not exist.
				thumbDir = MediaUtils.newDir.getAbsolutePath().toString();
				File m1 = new File(thumbDir);
				if (!m1.exists()) {
					m1.mkdirs();
				}

				((StatusViewHolder) viewHolder).imgThumb.setOnClickListener(new StatusClickListener(this, data,position));
			}
		}
		class StatusClickListener implements View.OnClickListener {
			private final StatusAdapter adapter;
			private final FilterVideoData video;
			private final int position;

			StatusClickListener(StatusAdapter adapter, FilterVideoData video ,final int position) {
				this.adapter = adapter;
				this.video = video;
				this.position = position;
			}

			@Override
			public void onClick(View view) {
				MediaUtils.startBounceAnimation(getApplicationContext(), view);
				// The item action runs 500 ms after the bounce animation starts.
				new Handler().postDelayed(new StatusClickRunnable(this), 500);
			}

			class StatusClickRunnable implements Runnable {
				private final StatusClickListener listener;

				StatusClickRunnable(StatusClickListener listener) {
					this.listener = listener;
				}

				@Override
				public void run() {

					MediaUtils.lastCount = 0;
					// The id leaves the new list before the preview starts, so its "New" label is
					// gone when the grid redraws.
					adapter.recentRemove(listener.video.id);
					listener.adapter.selectedIndex = listener.position;
					// Copies the tapped item's fields into static and MyApplication fields before
					// the preview activity is started.
					MyApplication.emptyText = listener.adapter.thumbDir;
					listener.adapter.app.firstPath = MediaUtils.newLabel;
					listener.adapter.app.folderName = listener.video.videoLink;
					listener.adapter.app.albumName = listener.video.filterZip;
					listener.adapter.app.columnCount = Integer.valueOf(listener.video.photoNumber);
					listener.adapter.app.selectedCount = listener.video.videoSize;
					listener.adapter.app.itemCount = listener.video.zipSize;
					listener.adapter.app.bucketName = listener.video.filterName;
					startActivity(new Intent(getApplicationContext(), MagicStatusPreviewActivity.class));
				}
			}
		}

		// Drops the item from the "new" list and stores the list with today's date.
		private void recentRemove(int id) {
			try {
				// Only the first matching id is removed, and then the date and list are saved; if
				// the id is absent, nothing is saved.
				for (int i = 0; i < MediaUtils.positionList.size(); i++) {
					if (MediaUtils.positionList.get(i) == id) {
						MediaUtils.positionList.remove(i);
						// Today's date, cut to what the format keeps, becomes the start of the
						// next "new" window in doInBackground.
						String dta = MediaUtils.dateFormat.format(Calendar.getInstance().getTime());
						Date currentdate = MediaUtils.dateFormat.parse(dta);
						MagicPreferences.saveRecentDate(getApplicationContext(), currentdate);

						MagicPreferences.saveMagicData(getApplicationContext(), MediaUtils.positionList);

						MediaUtils.positionList = MediaUtils.positionList;
						int size = items.size();
						// Redraws every row so the labels follow the shortened list.
						notifyItemRangeChanged(0, size);
						break;
					}
				}
			} catch (ParseException e) {
				// The id has already been removed from the in-memory list when a parse error skips
				// the save.
				e.printStackTrace();
			}

		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public class StatusViewHolder extends RecyclerView.ViewHolder {
			public ImageView imgThumb;
			public TextView txtName;
			public TextView txtNew;
			public StatusViewHolder(View itemView) {
				super(itemView);
				imgThumb = itemView.findViewById(R.id.imgThumb);
				txtName = itemView.findViewById(R.id.txtName);
				txtNew = itemView.findViewById(R.id.txtNew);
			}
		}
	}
}
