/*
 * Resizes a RelativeLayout so one side follows the other by a fixed ratio, taken from a layout
 * attribute or by default from MyApplication's preview height over width.
 */
package photo.editor.android.photoeditor.magical;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import photo.editor.android.photoeditor.MyApplication;
import photo.editor.android.photoeditor.R;

public class StatusProportionalRelativeLayout extends RelativeLayout {
	public float ratio;

	@SuppressLint("Recycle")
	public StatusProportionalRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ResizedImageViewProportional);
		// Index 0 is the styleable's first attribute; for example, a 1920 by 1080 preview gives a
		// default of about 1.78.
		ratio = a.getFloat(0, ((float) MyApplication.previewHeight / MyApplication.previewWidth));
		a.recycle();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int originalWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		int originalHeight = View.MeasureSpec.getSize(heightMeasureSpec);
		// Height from width: 1080 wide at ratio 1.5 gives 1620, keeping the parent's height mode.
		int heightSize = MeasureSpec.makeMeasureSpec((int) Math.ceil((float) originalWidth * ratio), View.MeasureSpec.getMode(heightMeasureSpec));
		int widthSize;
		if (originalHeight != 0) {
			// With a nonzero height, a width is also derived as height / ratio, and the raw
			// measure specs, mode bits included, are compared to choose which pair goes to super.
			widthSize = MeasureSpec.makeMeasureSpec((int) Math.ceil((float) originalHeight / ratio), View.MeasureSpec.getMode(heightMeasureSpec));
			if (heightMeasureSpec > heightSize) {
				super.onMeasure(widthMeasureSpec, heightSize);
			} else {
				super.onMeasure(widthSize, heightMeasureSpec);
			}
		} else {
			super.onMeasure(widthMeasureSpec, heightSize);
		}
	}
}
