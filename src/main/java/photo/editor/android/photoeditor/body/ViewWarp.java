/*
 * Shows a bitmap stretched over a square mesh of vertices and lets touches bend that mesh, like a
 * liquify tool. The constructors size the grid, and setWarpBitmap copies the picture, then through
 * initPaints and resetMesh lays the vertices out in gridPos and start. verts is the same array as
 * gridPos, so each touch edit shows in the next onDraw. onTouchEvent maps each touch into bitmap
 * pixels and, by mode, pushes nearby vertices out (1), pulls them in (0), drags them with the
 * finger (2) or eases them back to start (3). Modes 1 and 0 also run a ValueAnimator whose inner
 * listeners grow or shrink a green circle at the touch.
 */
package photo.editor.android.photoeditor.body;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import photo.editor.android.photoeditor.MainActivity;

public class ViewWarp extends View{
	
	public Paint paint;
	public List<PointF> previousEvents;
	public float scale;
	/**
	 * Radius of the feedback circle, written by the radius listeners while their animator runs.
	 */
	public int circleSize;
	public boolean draw;
	public float touchX;
	public float touchY;
	public int vertexCount;
	public int w;
	/**
	 * Floats per mesh row when w equals h, namely 2h+2; with h = 180 that is 362.
	 */
	public int coef;
	public int h;
	public Bitmap bitmap;
	/**
	 * Set by resetMesh; while it is null, every touch branch leaves the mesh alone.
	 */
	public float[] verts;
	public Matrix inverseMatrix;
	/**
	 * Rest positions of the vertices, never edited by touches; mode 3 pulls vertices back toward
	 * them.
	 */
	public float[] start;
	public float[] gridPos;
	/**
	 * Offset of the fitted bitmap inside the view, recomputed by each onDraw and read by
	 * onTouchEvent to map touches back.
	 */
	public float mdx, mdy;
	public int mode;
	public Paint paint2;
	public Paint shadowPaint;
	/**
	 * Divisor in resetMesh, so the rest grid spans the whole bitmap when it equals h.
	 */
	public float gridH = 0;
	public boolean showCircle = false;
	
	public ViewWarp(Context context) {
		super(context);
		initGrid(MainActivity.screenWidth/6, MainActivity.screenWidth/6, false, 2);
	}

	public ViewWarp(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGrid(MainActivity.screenWidth/6, MainActivity.screenWidth/6, false, 2);
	}

	public ViewWarp(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initGrid(MainActivity.screenWidth/6, MainActivity.screenWidth/6, false, 2);
	}

	public Bitmap getWarpBitmap(){
		
		return null;
	}
	/**
	 * Sizes the mesh and allocates fresh gridPos and start arrays. The constructors pass
	 * screenWidth/6 for both sides, so a 1080-pixel-wide screen gives 180 by 180 cells and 181 *
	 * 181 = 32761 vertices. Passing aa as true lays the vertices out at once through resetMesh,
	 * which needs bitmap set already.
	 */
	public void initGrid(int gw,int gh,boolean aa, int flags) {
        gridH = gw;
        gridPos = null;
        start = null;
        verts = null;
        previousEvents = null;
        inverseMatrix = null;
        // onDraw, resetMesh and the touch loops all use h as the cells per row, so they only agree
        // with vertexCount and coef when gw equals gh.
        h = gw;
        w = gh;
        coef = gh + 1 + (gw + 1);
        vertexCount = (w+1) * (h+1);
        mode = flags;
        
        draw  = false;
		
		gridPos = new float[2 * vertexCount];
		start   = new float[2 * vertexCount];
		inverseMatrix = new Matrix();
		mdx     = 0.0f;
		mdy     = 0.0f;
		new RectF();
		
		previousEvents = new ArrayList<PointF>();
		if(aa)
			resetMesh();
	}
	
	/**
	 * paint draws the grid overlay, and paint2 is only checked for null by onDraw. shadowPaint
	 * outlines the feedback circle. Ends in resetMesh, so bitmap must be set first, as
	 * setWarpBitmap does.
	 */
	public final void initPaints() {

        this.setFocusable(true);
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);

        paint2 = new Paint();
        paint2.setColor(Color.TRANSPARENT);
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        
        
        shadowPaint = new Paint();
		shadowPaint.setStrokeWidth(2);
		shadowPaint.setStyle(Paint.Style.STROKE);
		shadowPaint.setColor(Color.GREEN);
		shadowPaint.setAntiAlias(true);
        resetMesh();
    }
	@Override
    public void onDraw(Canvas canvas) {
		
        

        // Nothing is drawn until setWarpBitmap has run, since paint2 only exists after initPaints.
        if(bitmap != null && !bitmap.isRecycled() && paint2 != null){
      int cw = getWidth();
      int ch = getHeight();
        	int m = (int)Math.max(cw, ch);
            int sw = bitmap.getWidth();
            int sh = bitmap.getHeight();
            int miw = Math.max(sw, sh);
            // The whole bitmap is fitted inside the view. A 1080x1920 view and a 2000x1000 bitmap
            // give scale 0.54, mdx 0 and mdy 690.
            scale = Math.min(cw/(float)sw, ch/(float)sh);
            mdx = (cw - bitmap.getWidth() *scale)*0.5f;
            mdy = (ch - bitmap.getHeight() *scale)*0.5f;
           
            Log.d("skia", "mdx = "+mdx + "mdy = "+mdy);
            Matrix matrix = new Matrix();
            
            matrix.postScale(scale, scale);
            matrix.postTranslate(mdx, mdy);
            
          canvas.concat(matrix);
          
          // The mesh is h by h cells, so gridPos must hold (h+1)*(h+1) vertex pairs in row order.
          // The canvas already carries the fit matrix, so the vertices stay in bitmap pixels.
          canvas.drawBitmapMesh(bitmap, h, h, gridPos, 0, null, 0, null);
          Matrix iditit = new Matrix(matrix);
          iditit.invert(iditit);
          // Optional overlay of the mesh lines and vertices over the warped picture.
          if(draw)
          {
              // grid lines assume rows of h + 1 vertices
              for (int i = 0; i < gridPos.length-2; i+=2) {
            	  // A vertex that ends its row gets no line. With h = 2, rows hold 3 vertices and
            	  // vertex 2 gives (2+1)%3 == 0, so no line joins it to vertex 3 on the next row.
            	  if((i/2+1)%(h+1) != 0)
            		  canvas.drawLine(gridPos[i],gridPos[i+1],gridPos[i+2],gridPos[i+3],paint);
              }
        	  
              // An offset of 2 * (h + 1) floats is the same column one row down.
              for (int i = 0; i < gridPos.length-(2*h+3); i+=2) {
            	  // The loop bound keeps i+2h+3 inside the array, so vertices of the last row
            	  // start no vertical line.
            	  if((i/2+1)%(h+1) != 0)
            		  canvas.drawLine(gridPos[i],gridPos[i+1],gridPos[i+2*h+2],gridPos[i+2*h+3],paint);
              }
            	  canvas.drawPoints(gridPos, paint);
            	  
          }
          
        } 
        // When a bitmap is shown, the canvas still carries the fit matrix, so touchX and touchY in
        // bitmap pixels land under the finger. invalidate redraws every frame until a listener
        // clears showCircle.
        if(showCircle){
			canvas.drawCircle(touchX, touchY, circleSize, shadowPaint);
			invalidate();
		}
    }
	
	  /**
	   * Every event of a gesture edits the mesh, and returning true keeps the move and up events
	   * coming.
	   */
	  @Override
	  public boolean onTouchEvent(MotionEvent event) {
    	  
		  // A new gesture drops the old trail, so mode 2 never averages across two strokes.
		  if(event.getAction() == MotionEvent.ACTION_DOWN){
			  previousEvents.clear();
		  }
		  
		  // Undoes the centring and scale of onDraw. With scale 0.54 and mdy 690, a touch at (540,
		  // 960) maps to bitmap pixel (1000, 500).
		  float my = -mdy/scale;
		  float mx = -mdx/scale;
		  float[] pt = {mx + event.getX()/scale, my + event.getY()/scale,};
		  // initGrid creates this as a plain Matrix, so unless it is replaced, mapping leaves the
		  // point unchanged.
		  inverseMatrix.mapPoints(pt);
		  float y = pt[1];
		  float x = pt[0];
		  
		  touchX = pt[0];
		  touchY = pt[1];
		  
		  
		  if(mode == 1)
		  {
			  // Every event, moves included, starts its own 500 ms animator from 0 up to
			  // screenWidth/12.
			  ValueAnimator vann = ValueAnimator.ofInt(0,MainActivity.screenWidth/6/2);
			  vann.setDuration(500);
			  vann.addUpdateListener(new GrowRadiusListener(this));
			  vann.addListener(new GrowAnimatorListener(this));
			  vann.start();
				float touchX = pt[0];
				float touchY = pt[1];
				
				if(verts != null){
					// skip the first and last vertex of each row
					for(int i = coef; i < coef*h; i += 2){
						int ix = (i % coef);
						if (ix == 0 || ix == (h + w)) {
							continue;
						}
					float preX = verts[i + 0];
			        float preY = verts[i + 1];
			        
			        float dx = touchX - preX;
			        float dy = touchY - preY;
			        
			        double distance = Math.sqrt(dy*dy+dx*dx);
			        // Integer division of the cell count, used as a distance in bitmap pixels.
			        // With h = 180 only vertices within 90 pixels move.
			        double radius = h/2;
			        float grades = (float)(1.0 - (distance/radius));
			        if(grades < 0)grades = 0;
			        // A vertex 45 pixels from the touch gets grades 0.5 and dis 0.025, so it
			        // shifts about 1.1 pixels per event.
			        float dis = grades * 0.05f;
			        // Moves the vertex away from the touch point, spreading the picture around it.
			        verts[i + 0] = preX - (dx * dis);
			        verts[i + 1] = preY - (dy * dis);
					}
				}	
					
			}
		  
		  if(mode == 0)
		  {
			  // Same as mode 1, but the circle animates from screenWidth/12 down to 0.
			  ValueAnimator vann = ValueAnimator.ofInt(MainActivity.screenWidth/6/2,0);
			  vann.setDuration(500);
			  vann.addUpdateListener(new ShrinkRadiusListener(this));
			  vann.addListener(new ShrinkAnimatorListener(this));
			  vann.start();
				float touchX = pt[0];
				float touchY = pt[1];
				if(verts != null){
					for(int i = coef; i < coef*h; i += 2){
						int ix = (i % coef);
						if (ix == 0 || ix == (h + w)) {
							continue;
						}
					{
						float preX = verts[i + 0];
				            float preY = verts[i + 1];
				            
				            float dx = touchX - preX;
				            float dy = touchY - preY;
				            
				            double distance = Math.sqrt(dy*dy+dx*dx);
				            double radius = h/2;
				            float grades = (float)(1.0 - (distance/radius));
				            if(grades < 0)grades = 0;
				            float dis = grades * 0.05f;
				            
				            
				            // Moves the vertex toward the touch point, drawing the picture in.
				            verts[i + 0] = dx * dis + preX;
				            verts[i + 1] = dy * dis + preY;
					}
					}
				}	
					
			}
		  
		  // Drags vertices near the finger along its recent motion instead of toward or away from
		  // it.
		  if(mode == 2){
			  float touchX = pt[0];
			  float touchY = pt[1];
		        if (verts != null) 
		        {
		        	previousEvents.add(new PointF(touchX, touchY));
		        	// Keeps at most the 10 latest points, so the motion reflects only the recent
		        	// trail.
		        	if(previousEvents.size() > 10)
		        		previousEvents.remove(0);
		        	if(previousEvents.size() >= 2)
		        	{
		        		// average movement between the recent touch points
		        		float lastX = previousEvents.get(0).x;
		        		float lastY = previousEvents.get(0).y;
		        		float sumX = 0;
		        		float sumY = 0;
		        		for(int k = 1; k < previousEvents.size(); k++){
		        			float curX = previousEvents.get(k).x;
		        			float curY = previousEvents.get(k).y;
		        			sumX += curX - lastX;
		        			sumY += curY - lastY;
		        			lastX = curX;
		        			lastY = curY;
		        		}
		        		// The summed steps telescope to last minus first and are divided by the
		        		// count, not the count minus one. Ten points from x=0 to x=90 give moveX
		        		// 9.
		        		float moveX = sumX / previousEvents.size();
		        		float moveY = sumY / previousEvents.size();
		        		for(int i = coef; i < coef*h; i += 2){
		        			int ix = (i % coef);
		        			if (ix == 0 || ix == (h + w)) {
		        				continue;
		        			}
		        			float preX = verts[i + 0];
		        			float preY = verts[i + 1];
		        			
		        			float dx = touchX - preX;
		        			float dy = touchY - preY;
		        			
		        			double distance = Math.sqrt(dy*dy+dx*dx);
		        			double radius = h/2;
		        			float grades = (float)(1.0 - (distance/radius));
		        			if(grades < 0)grades = 0;
		        			// A factor ten times that of modes 0 and 1, so dragging moves vertices
		        			// further per event.
		        			float dis = grades * 0.5f;
		        			
		        			verts[i + 0] = moveX * dis + preX;
		        			verts[i + 1] = dis * moveY + preY;
		        		}
		        	}
		        }
		        // Dragging and restoring never show the circle.
		        showCircle = false;
		}
		  
		  // Restores the picture locally by easing vertices back toward their start positions.
		  if(mode == 3){
			  float touchX = pt[0];
			  float touchY = pt[1];
				if(verts != null){
					for(int i = coef; i < coef*h; i += 2){
						int ix = (i % coef);
						if (ix == 0 || ix == h+w) {
							continue;
						}
					{
							float preX = verts[i + 0];
				            float preY = verts[i + 1];
				            
				            float dx = touchX - preX;
				            float dy = touchY - preY;
				            
				            float dorgx = start[i + 0] - preX;
				            float dorgy = start[i + 1] - preY;
				            
				            double distance = Math.sqrt(dy*dy+dx*dx);
				            double radius = h/2;
				            // dis is 1 at the touch point, so a vertex there jumps fully back to
				            // start. At half the radius it moves halfway.
				            float dis = (float)(1.0 - (distance/radius));
				            if(dis < 0)dis = 0;
				            
				            verts[i + 0] = dorgx * dis + preX;
				            verts[i + 1] = dorgy * dis + preY;
				            
				        } 
					}
				}
				showCircle = false;
			} 
		// Redraws after every event, whether or not any vertex moved.
		invalidate();
	  return true;
    }
	  public void setMode(int mode){
		  this.mode  = mode;
	  }
	/**
	 * The view keeps a mutable ARGB_8888 copy. initPaints then puts the mesh back at rest, so
	 * earlier edits are lost.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public void setWarpBitmap(Bitmap bm) 
	{
	    if (bm != null) {
	    	bitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
	        bm.setHasAlpha(true);
	        initPaints();
	    }
	}
	/**
	 * Fills gridPos and start row by row with an even grid over the bitmap. For a 2000x1000 bitmap
	 * and h = 180, vertex (90, 45) sits at (1000, 250).
	 */
	public final void resetMesh() {
        int index = 0;
        float perw = bitmap.getWidth();
        float perh = bitmap.getHeight();
        
        for (int y = 0; y <= this.h; y++) {
        	float fy = y * perh / this.gridH;
            for (int x = 0; x <= this.h; x++) {
                float fx = x * perw / this.gridH;
                this.gridPos[0 + index * 2]   = fx;
                this.gridPos[0 + index * 2 + 1] = fy;
                this.start[0 + index * 2]   = fx;
                this.start[0 + index * 2 +1] = fy;
                index += 1;
            }
        }
        // An alias, not a copy, so touch edits to verts are what onDraw draws.
        verts  = gridPos;
	}
	/**
	 * Shows the circle when the animator starts and hides it when it ends, is cancelled or
	 * repeats.
	 */
	public class GrowAnimatorListener implements Animator.AnimatorListener{
		public final ViewWarp warp;
		
		public GrowAnimatorListener(ViewWarp sv){
			warp = sv;
		}
		@Override
		public void onAnimationStart(Animator animation) {
			warp.showCircle = true;
			warp.invalidate();
		}
		@Override
		public void onAnimationEnd(Animator animation) {
			warp.showCircle = false;
			warp.invalidate();
		}
		@Override
		public void onAnimationCancel(Animator animation) {
			warp.showCircle = false;
			warp.invalidate();
		}
		@Override
		public void onAnimationRepeat(Animator animation) {
			warp.showCircle = false;
			warp.invalidate();
		}
	}  
	/**
	 * Copies each animated radius into circleSize and keeps the circle visible.
	 */
	public class GrowRadiusListener implements ValueAnimator.AnimatorUpdateListener{
		public final ViewWarp warp;
		
		public GrowRadiusListener(ViewWarp sv){
			warp = sv;
		}
		@Override
	    public void onAnimationUpdate(ValueAnimator valueAnimator) {
			warp.circleSize = (Integer)valueAnimator.getAnimatedValue();
			warp.showCircle = true;
			warp.invalidate();
	    }
	} 
	
	/**
	 * Same show and hide pattern as GrowAnimatorListener, for the shrinking animator of mode 0.
	 */
	public class ShrinkAnimatorListener implements Animator.AnimatorListener{
		public final ViewWarp warp;
		
		public ShrinkAnimatorListener(ViewWarp sv){
			warp = sv;
		}
		@Override
		public void onAnimationStart(Animator animation) {
			warp.showCircle = true;
			warp.invalidate();
		}
		@Override
		public void onAnimationEnd(Animator animation) {
			
			warp.showCircle = false;
			warp.invalidate();
		}
		@Override
		public void onAnimationCancel(Animator animation) {
			
			warp.showCircle = false;
			warp.invalidate();
		}
		@Override
		public void onAnimationRepeat(Animator animation) {
			
			warp.showCircle = false;
			warp.invalidate();
		}
	}
	/**
	 * Feeds the falling radius of mode 0 into circleSize each frame.
	 */
	public class ShrinkRadiusListener implements ValueAnimator.AnimatorUpdateListener{
		public final ViewWarp warp;
		
		public ShrinkRadiusListener(ViewWarp sv){
			warp = sv;
		}
		@Override
	    public void onAnimationUpdate(ValueAnimator valueAnimator) {
			warp.circleSize = (Integer)valueAnimator.getAnimatedValue();
			warp.showCircle = true;
			warp.invalidate();
	    }
	}
}
