/*
 * Horizontal strip of collage template pages taken from a CollageTemplates manager. Tapping a page
 * sends its thumbnail and the page to a TemplateChangeListener, and the back view calls onBack on
 * that listener. setManager fills the strip and must come before any tap. release detaches the
 * adapter and recycles its bitmaps.
 */
package app.collage.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import photo.editor.android.photoeditor.R;
import photo.editor.android.photoeditor.collage.WBHorizontalListView;

public class TemplateListView extends FrameLayout implements
		AdapterView.OnItemClickListener {

	public CollageTemplates manager;
	public TemplateChangeListener listener;
	public ItemImageAdapter adapter;
	public final View backView;
	public WBHorizontalListView templateList;

	public TemplateListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(R.layout.body_collage_view_collage_template, this, true);
		templateList = (WBHorizontalListView) findViewById(R.id.templateList);
		backView = findViewById(R.id.vBack);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onBack();
				}
			}
		});
	}

	public void release() {
		if (this.manager != null) {
			this.manager = null;
		}

		// templateList becomes null here, so setManager must not be called after release.
		if (templateList != null) {
			templateList.setAdapter(null);
			templateList = null;
		}
		if (adapter != null) {
			adapter.recycleBitmaps();
		}
		adapter = null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		adapter.selectPosition(position);
		Background page = manager.getPage(position);
		if (listener != null) {
			// The thumbnail is fetched from the page at tap time, not taken from the adapter.
			listener.onTemplateSelected(page.getThumbnail(), page);
		}
	}

	public void setManager(CollageTemplates manager) {
		// A null manager is ignored, and the current list and adapter are kept.
		if (manager == null) {
			return;
		}
		this.manager = manager;
		int count = manager.getCount();
		Background[] pages = new Background[count];
		for (int i = 0; i < count; i++) {
			Background background = this.manager.getPage(i);
			pages[i] = background;
		}
		// The previous adapter's bitmaps are recycled before it is replaced, so the new adapter
		// must be set on the list right after, as done below.
		if (adapter != null) {
			adapter.recycleBitmaps();
		}
		adapter = null;
		adapter = new ItemImageAdapter(getContext(), pages);
		adapter.setItemSize(60, 55, 55);
		templateList.setAdapter(adapter);
		templateList.setOnItemClickListener(this);
	}

	public void setOnTemplateChangedListener(TemplateChangeListener listener) {
		this.listener = listener;
	}

	public static interface TemplateChangeListener {
		public void onTemplateSelected(Bitmap thumb, Background background);

		public void onBack();
	}

}
