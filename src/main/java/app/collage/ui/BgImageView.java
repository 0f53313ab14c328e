/*
 * Shows a horizontal list of backgrounds from a BackgroundProvider and turns a tap into a new
 * asset-only AssetBackground, which it hands to the picker's background listener.
 * setBgImageManager must run before any tap, since it creates the adapter and registers this view
 * as the click handler. The listener field must hold a BackgroundPickerView.BgImageSelectListener,
 * because both the item click and the back button cast it to reach the picker view. The back
 * button removes this view from the picker's container and clears the picker's reference to it.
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

public class BgImageView extends FrameLayout implements AdapterView.OnItemClickListener {

	public BackgroundProvider bgManager;
	public ItemImageAdapter adapter;
	public BgChangeListener listener;

	public View backView;

	public WBHorizontalListView bgList;

	public BgImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(R.layout.body_view_template_imgbg, this, true);
		// Child views exist only after the layout is inflated
		backView = findViewById(R.id.ly_back);
		bgList = (WBHorizontalListView) findViewById(R.id.imgbgList);
		backView.setOnClickListener(new ClearClickListener());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// Highlights the tapped cell before the selection is passed on; background stays null when
		// no provider is set.
		adapter.selectPosition(position);
		Background background = null;
		if (bgManager != null) {
			background = bgManager.getBackground(position);
		}

		if (listener != null) {
			BackgroundPickerView.BgImageSelectListener impl =
					(BackgroundPickerView.BgImageSelectListener) listener;
			// Copy only the asset-backed sources into a fresh background
			AssetBackground selected = new AssetBackground();
			selected.title = background.getLabel();
			AssetBackground source = (AssetBackground) background;
			// Only ASSERT-typed sources and thumbnails are copied; for any other type the new item
			// keeps its default sourceType or thumbType and a null name or thumbPath.
			if (source.sourceType == Background.SourceType.ASSERT) {
				selected.sourceType = Background.SourceType.ASSERT;
				selected.name = source.name;
			}
			if (source.thumbType == Background.SourceType.ASSERT) {
				selected.thumbType = Background.SourceType.ASSERT;
				selected.thumbPath = source.thumbPath;
			}
			BackgroundPickerView.BackgroundSelectListener selectedListener =
					impl.pickerView.backgroundListener;
			if (selectedListener != null) {
				selectedListener.onTemplateSelected(selected);
			}
		}
	}

	public void setBgImageManager(BackgroundProvider manager) {
		bgManager = manager;
		int length = bgManager.getCount();
		// The array follows provider order, and a null from getBackground leaves that slot null.
		Background[] backgrounds = new Background[length];
		for (int i = 0; i < length; i++) {
			Background bg = bgManager.getBackground(i);
			if (bg != null) {
				backgrounds[i] = bg;
			}
		}

		// The old adapter's bitmaps are recycled before it is dropped, so the list has to be given
		// the new adapter right after, as done below.
		if (adapter != null) {
			adapter.recycleBitmaps();
		}
		adapter = null;

		bgList.setVisibility(View.VISIBLE);
		adapter = new ItemImageAdapter(getContext(), backgrounds);
		bgList.setAdapter(adapter);
		bgList.setOnItemClickListener(this);
	}

	public void setOnTemplateImageBgSeletorListener(BgChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Declares no methods; wherever the field typed with it is used, it is cast to
	 * BackgroundPickerView.BgImageSelectListener.
	 */
	public static interface BgChangeListener {

	}

	public class ClearClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			BackgroundPickerView.BgImageSelectListener impl =
					(BackgroundPickerView.BgImageSelectListener) listener;
			// After this the picker holds no reference to this view.
			impl.pickerView.container.removeView(
					impl.pickerView.bgImageView);
			impl.pickerView.bgImageView = null;
		}
	}

}
