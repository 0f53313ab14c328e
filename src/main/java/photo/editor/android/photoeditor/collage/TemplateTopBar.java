package photo.editor.android.photoeditor.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import photo.editor.android.photoeditor.R;

/**
 * The collage editor's top bar: a back item (ly_back_container, handled by the activity) and a
 * share item (ly_share_container) that asks the listener to save and share the collage.
 */
public class TemplateTopBar extends FrameLayout {

    public interface OnTemplateTopBarListener {
        void onShare();
    }

    public OnTemplateTopBarListener listener;

    public TemplateTopBar(Context context) {
        super(context);
        initViews();
    }

    public TemplateTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.body_collage_view_template_top_bar, this, true);
        findViewById(R.id.ly_share_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShare();
                }
            }
        });
    }

    public void setOnTemplateTopBarListener(OnTemplateTopBarListener listener) {
        this.listener = listener;
    }
}
