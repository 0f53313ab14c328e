/*
 * A selector panel that inflates its layout, finds seven ratio buttons and a back button, and
 * attaches a click handler to each. Every handler does nothing until setScaleOnClickListener
 * supplies a listener. After that, it casts the listener to CollageActivity.ScaleClickListener and
 * acts on that listener's activity. Ratio buttons call applyScale with one fixed width-to-height
 * value, and back removes this panel from the activity.
 */
package app.collage.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import photo.editor.android.photoeditor.R;
import photo.editor.android.photoeditor.collage.CollageActivity;

public class ScaleSelectorView extends RelativeLayout {

	/**
	 * Empty marker interface. The handlers require the object passed in to be a
	 * CollageActivity.ScaleClickListener, or the cast throws ClassCastException on the first
	 * click.
	 */
	public interface ScaleListener {}

	public View ratio1x1View;
	public View ratio3x2View;
	public View ratio2x3View;
	public View ratio4x3View;
	public View ratio3x4View;
	public View ratio7x5View;
	public View ratio16x9View;

	public View backView;
	public ScaleListener scaleListener;

	public ScaleSelectorView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Passing this with true attaches the inflated views as children of this layout, so the
		// findViewById calls below can locate them.
		inflater.inflate(R.layout.body_collage_view_template_scale, this, true);

		ratio1x1View = this.findViewById(R.id.img1_1);
		ratio1x1View.setOnClickListener(new Ratio1x1ClickListener());

		ratio3x2View = this.findViewById(R.id.img2_3);
		ratio3x2View.setOnClickListener(new Ratio3x2ClickListener());

		ratio2x3View = this.findViewById(R.id.img3_2);
		ratio2x3View.setOnClickListener(new Ratio2x3ClickListener());

		ratio4x3View = this.findViewById(R.id.img3_4);
		ratio4x3View.setOnClickListener(new Ratio4x3ClickListener());

		ratio3x4View = this.findViewById(R.id.img4_3);
		ratio3x4View.setOnClickListener(new Ratio3x4ClickListener());

		ratio7x5View = this.findViewById(R.id.img5_7);
		ratio7x5View.setOnClickListener(new Ratio7x5ClickListener());

		ratio16x9View = this.findViewById(R.id.img9_16);
		ratio16x9View.setOnClickListener(new Ratio16x9ClickListener());

		backView = this.findViewById(R.id.vBack);
		backView.setOnClickListener(new BackClickListener());
	}

	public class BackClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if (scaleListener != null) {
				CollageActivity.ScaleClickListener listener = (CollageActivity.ScaleClickListener) scaleListener;
				CollageActivity activity = listener.activity;
				// detach this selector and move the bar back into place
				activity.contentLayout.removeView(activity.scaleView);
				// scaleView is cleared only after the view has been removed from contentLayout.
				// slideLayouts then receives the negated panelOffset and 0.
				activity.scaleView = null;
				activity.slideLayouts(-activity.panelOffset, 0.0F);
			}
		}
	}

	/**
	 * Passing null turns every handler, back included, into a no-op.
	 */
	public void setScaleOnClickListener(ScaleListener scaleClickListener) {
		scaleListener = scaleClickListener;
	}

	public class Ratio1x1ClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if (scaleListener != null) {
				CollageActivity.ScaleClickListener listener = (CollageActivity.ScaleClickListener) scaleListener;
				listener.activity.applyScale(1);
			}
		}
	}

	public class Ratio3x2ClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if (scaleListener != null) {
				CollageActivity.ScaleClickListener listener = (CollageActivity.ScaleClickListener) scaleListener;
				// The view found as img2_3 applies 1.5, that is 3 divided by 2.
				listener.activity.applyScale(1.5F);
			}
		}
	}

	public class Ratio2x3ClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if (scaleListener != null) {
				CollageActivity.ScaleClickListener listener = (CollageActivity.ScaleClickListener) scaleListener;
				// Both operands are cast to float so the division gives about 0.667, whereas
				// integer 2 / 3 would be 0. The same applies below, giving about 1.333, exactly
				// 0.75, 1.4 and about 1.778.
				listener.activity.applyScale((float) 2 / (float) 3);
			}
		}
	}

	public class Ratio4x3ClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if (scaleListener != null) {
				CollageActivity.ScaleClickListener listener = (CollageActivity.ScaleClickListener) scaleListener;
				listener.activity.applyScale((float) 4 / (float) 3);
			}
		}
	}

	public class Ratio3x4ClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if (scaleListener != null) {
				CollageActivity.ScaleClickListener listener = (CollageActivity.ScaleClickListener) scaleListener;
				listener.activity.applyScale((float) 3 / (float) 4);
			}
		}
	}
	public class Ratio7x5ClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if (scaleListener != null) {
				CollageActivity.ScaleClickListener listener = (CollageActivity.ScaleClickListener) scaleListener;
				listener.activity.applyScale((float) 7 / (float) 5);
			}
		}
	}
	public class Ratio16x9ClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if (scaleListener != null) {
				CollageActivity.ScaleClickListener listener = (CollageActivity.ScaleClickListener) scaleListener;
				listener.activity.applyScale((float) 16 / (float) 9);
			}
		}
	}
}
