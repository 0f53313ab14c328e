/*
 * Horizontal strip of basic frames. The constructor inflates the layout, copies each frame from a
 * FrameList into an adapter with fixed item sizes, and registers itself for clicks. A click
 * highlights the frame and hands it to the FrameSelectListener set through
 * setOnTemplateFrameSeletorListener.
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

public class TemplateFrameListView extends FrameLayout implements AdapterView.OnItemClickListener {
    public ItemImageAdapter adapter;
    public FrameList frames;
    public WBHorizontalListView frameList;
    public FrameSelectListener listener;

    public TemplateFrameListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.body_collage_view_template_frame, this, true);
        frameList = (WBHorizontalListView) findViewById(R.id.frameList);

        // frames is still null during construction, so the basic frame list is built here.
        if(frames == null){
            frames = new FrameList(getContext(), FrameList.FrameListType.BASIC);
        }

        int count = frames.getCount();
        // Frames are copied out by index into the array the adapter takes.
        Background items[] = new Background[count];
        for(int i = 0; i < count; i++){
            items[i] = frames.getFrame(i);
        }

        if(adapter != null){
            adapter.recycleBitmaps();
        }

        adapter = null;
        adapter = new ItemImageAdapter(getContext(), items);
        adapter.setItemSize(65, 55, 55);
        frameList.setAdapter(adapter);
        frameList.setOnItemClickListener(this);
    }

    public void setOnTemplateFrameSeletorListener(FrameSelectListener listener){
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.selectPosition(position);
        Background item = null;
        if(frames != null){
            // Positions map directly onto frames.items, matching the order in which the adapter
            // was filled.
            item = frames.items.get(position);
        }

        if(listener != null){
            // The chosen frame must be an ImageTemplateItem, or null when frames is missing; any
            // other Background type fails this cast.
            ImageTemplateItem t = (ImageTemplateItem)item;
            listener.onTemplateSelected(t);
        }
    }

    public interface FrameSelectListener {
        void onTemplateSelected(Background item);
    }
}
