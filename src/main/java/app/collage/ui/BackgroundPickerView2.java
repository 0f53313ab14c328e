/*
 * Inflates a two-level background picker: a top tab list, and a bottom list inside a color panel.
 * Tapping the top item at position 2 hides the tabs, shows the color panel and creates the bottom
 * adapter the first time. Tapping any other top item passes that item from topAdapter to
 * bgItemListener, and bottom taps pass items from bgAdapter the same way. The back button hides
 * the color panel and shows the tabs again. Nothing is reported until setOnNewBgItemClickListener
 * has been called.
 */
package app.collage.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import photo.editor.android.photoeditor.R;
import photo.editor.android.photoeditor.collage.WBHorizontalListView;

public class BackgroundPickerView2 extends FrameLayout {

	public Context context;
	public CollageItemAdapter topAdapter;
	public CollageItemAdapter bgAdapter;
	public WBHorizontalListView bottomList;
	public WBHorizontalListView topList;
	public View backButton;
	public View colorLayout;


	public BackgroundPickerView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.body_collage_view_image_bg_view, this, true);

		topList = (WBHorizontalListView)findViewById(R.id.horizontalListView1);
		topList.setOnItemClickListener(new TabItemClickListener());
		if (topAdapter != null)
			topAdapter.clearItems();

		topAdapter = new CollageItemAdapter(this.context, 1);
		topAdapter.setSizes(60, 48, 8);
		topList.setAdapter(topAdapter);

		bottomList = (WBHorizontalListView)findViewById(R.id.horizontalListView2);
		bottomList.setOnItemClickListener(new BgItemClickListener());
		colorLayout = (View)findViewById(R.id.color_layout);

		backButton = (View)findViewById(R.id.ly_back);
		backButton.setOnClickListener(new BackButtonListener());
	}

	public class BgItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			// Clicks are forwarded only after a listener is set and the background adapter exists.
			if (bgItemListener != null) {
				if (bgAdapter != null) {
					Background item = bgAdapter.items.get((int) arg2);
					bgItemListener.onItemClick(item, arg2);
				}
			}
		}
	}

	public class TabItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			// Position 2 opens the color panel instead of reporting an item. bgAdapter is built
			// only on the first opening and then reused, so the bottom list keeps its adapter.
			if (arg2 == 2) {
				colorLayout.setVisibility(View.VISIBLE);
				topList.setVisibility(View.INVISIBLE);

				if (bgAdapter == null){
						bgAdapter = new CollageItemAdapter(context, 0);
						bgAdapter.setSizes(60, 48, 8);
						bottomList.setAdapter(bgAdapter);
				}
			}
			else {
				// Every other tab position reports the item at the same index in topAdapter.items,
				// so positions in the list must match the adapter's item order.
				if (bgItemListener != null) {
					if (topAdapter != null) {
						Background item = topAdapter.items.get((int) arg2);
						bgItemListener.onItemClick(item, arg2);
					}
				}
			}
		}
		
	}

	public void setOnNewBgItemClickListener(OnBgItemClickListener listener) {
		this.bgItemListener = listener;
	}

	public class BackButtonListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Reverses what tapping position 2 does, so only one of the two lists shows at a time.
			colorLayout.setVisibility(View.INVISIBLE);
			topList.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Null until setOnNewBgItemClickListener is called; both item click listeners silently drop
	 * taps while it is null.
	 */
	public OnBgItemClickListener bgItemListener;

	/**
	 * Receives the picked item and its position in its list.
	 */
	public interface OnBgItemClickListener {
		void onItemClick(Background background, int index);
	}

}
