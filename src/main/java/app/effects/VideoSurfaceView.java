package app.effects;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The surface VideoPlayer draws on. Once the video size is known it measures itself to the
 * largest size of the video's aspect ratio that fits the space it is given.
 */
public class VideoSurfaceView extends TextureView {
    public Point videoSize;

    public VideoSurfaceView(Context context) {
        super(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoSize(Point videoSize) {
        if (videoSize != null && !videoSize.equals(this.videoSize)) {
            this.videoSize = videoSize;
            requestLayout();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        if (videoSize != null && videoSize.x > 0 && videoSize.y > 0 && width > 0 && height > 0) {
            if ((long) videoSize.x * height > (long) width * videoSize.y) {
                height = (int) ((long) width * videoSize.y / videoSize.x);
            } else {
                width = (int) ((long) height * videoSize.x / videoSize.y);
            }
        }
        setMeasuredDimension(width, height);
    }
}
