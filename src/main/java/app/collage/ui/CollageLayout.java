/*
 * Turns a ring of cell origins into a closed outline with a margin, and supports dragging shared
 * edges. computeOutline drops a perpendicular from the centroid onto each edge, shifts that foot
 * point by the margin, lays a parallel line through it, intersects neighbouring lines to get
 * corners, then rescales them by offset. getBounds, findGuides and buildPath each rerun it,
 * rewriting the shared fields center, points and segmentFlags. findGuides marks edges whose cells
 * share a positive touchCount or lastY, computeSnapRange bounds the drag, and moveEdge shifts the
 * group's origins. The geometry methods expect cells to be set and non-empty.
 */
package app.collage.ui;

import android.content.Context;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class CollageLayout
{

  /**
   * computeOutline scales corners by (3060 - 2*offset)/3060 and adds offset; any value below 0
   * leaves the outline empty. computeSnapRange also subtracts it from the drag limits.
   */
  public int offset = 0;
  public float margin = 0;
  public boolean smooth = true;
  public boolean drawOutline = true;
  public PointF center;
  public boolean swapped = false;

  /**
   * Polygon vertices in order: edge i runs from cell i to cell i+1, and the last edge closes back
   * to cell 0.
   */
  public List<MoveState> cells;

  public CollageLayout()
  {
  }

  public void setSmooth(boolean smooth)
  {
    this.smooth = smooth;
  }


  /**
   * Adds 0.5 and truncates, so 4.5 gives 5 and 4.4 gives 4.
   */
  public int getRoundedMargin()
  {
    return (int) (margin + 0.5f);
  }

  /**
   * Corner i of the outline joins edges i-1 and i, so the midpoint of corners i and i+1 lies on
   * edge i. A guide goes there when both ends share a positive touchCount (direction 0) or lastY
   * (direction 1); one edge may yield both.
   */
  public List<Guide> findGuides()
  {
    List<Guide> list = new ArrayList<Guide>();
    List<Point> outline = computeOutline(1.0f);
    for (int i = 0; i < cells.size(); ++i)
    {
      if (i == cells.size() - 1)
      {
        if (cells.get(i).touchCount > 0 && cells.get(i).touchCount == cells.get(0).touchCount)
        {
          Guide guide = new Guide();
          guide.position.x = (outline.get(0).x + outline.get(i).x) / 2;
          guide.position.y = (outline.get(0).y + outline.get(i).y) / 2;
          guide.group = cells.get(i).touchCount;
          guide.direction = 0;
          list.add(guide);
        }
        if (cells.get(i).lastY > 0 && cells.get(i).lastY == cells.get(0).lastY)
        {
          Guide guide = new Guide();
          guide.position.x = (outline.get(0).x + outline.get(i).x) / 2;
          guide.position.y = (outline.get(0).y + outline.get(i).y) / 2;
          guide.verticalGroup = cells.get(i).lastY;
          guide.direction = 1;
          list.add(guide);
        }
      }
      else
      {
        if (cells.get(i).touchCount > 0 && cells.get(i).touchCount == cells.get(i + 1).touchCount)
        {
          Guide guide = new Guide();
          guide.position.x = (outline.get(i + 1).x + outline.get(i).x) / 2;
          guide.position.y = (outline.get(i + 1).y + outline.get(i).y) / 2;
          guide.group = cells.get(i).touchCount;
          guide.direction = 0;
          list.add(guide);
        }
        if (cells.get(i).lastY > 0 && cells.get(i).lastY == cells.get(i + 1).lastY)
        {
          Guide guide = new Guide();
          guide.position.x = (outline.get(i + 1).x + outline.get(i).x) / 2;
          guide.position.y = (outline.get(i + 1).y + outline.get(i).y) / 2;
          guide.verticalGroup = cells.get(i).lastY;
          guide.direction = 1;
          list.add(guide);
        }
      }

    }

    return list;

  }


  public List<PointF> points = null;

  /**
   * Returns one corner per cell when offset is 0 or more; scale stretches y and the margin of
   * horizontal edges.
   */
  public List<Point> computeOutline(float scale)
  {
    List<Point> list = new ArrayList<Point>();
    center = computeCentroid();
    List<PointF> edges = new ArrayList<PointF>();

    // Rebuilt in step with edges, so segmentFlags.get(i) and edges.get(i) describe the same edge.
    segmentFlags.clear();

    for (int i = 0; i < cells.size() - 1; ++i)
    {
      PointF point = new PointF(cells.get(i).origin);

      // With the centroid as p3, this is the foot of the perpendicular from the centroid onto the
      // line through the two origins.
      PointF point1 = projectPoint(point, new PointF(cells.get(i + 1).origin), center);
      // True when both ends share a non-zero lastX; such an edge moves away from the centroid by
      // the margin, others move toward it.
      if (cells.get(i).lastX != 0 && cells.get(i + 1).lastX != 0 && cells.get(i).lastX == cells.get(i + 1).lastX)
      {
        segmentFlags.add(true);
      }
      else
      {
        segmentFlags.add(false);
      }
      edges.add(point1);
    }

    PointF p1 = new PointF(cells.get(0).origin);
    PointF p2 = new PointF(cells.get(cells.size() - 1).origin);
    PointF point = projectPoint(p1, p2, center);
    if (cells.get(0).lastX != 0 && cells.get(cells.size() - 1).lastX != 0 && cells.get(0).lastX == cells.get(cells.size() - 1).lastX)
    {
      segmentFlags.add(true);
    }
    else
    {
      segmentFlags.add(false);
    }

    edges.add(point);

    points = edges;

    List<PointF> list1 = new ArrayList<PointF>();
    List<PointF> list2 = new ArrayList<PointF>();

    List<TouchPoint> touchPoints = new ArrayList<TouchPoint>();
    for (int i = 0; i < edges.size(); ++i)
    {
      // c is the x share of the unit direction from centroid to foot, with the x difference
      // rounded first, so a foot within about 0.5 in x gives c == 0 and the edge is handled as
      // horizontal. Example: centroid (100,100), foot (40,100), margin 10, flag false: c = -1, c2
      // = 60, x = -50 + 100 = 50.
      double c = Math.round(edges.get(i).x - center.x);
      double ld = Math.sqrt((edges.get(i).x - center.x) * (edges.get(i).x - center.x) + (edges.get(i).y - center.y) * (edges.get(i).y - center.y));
      c = c / ld;

      float x;

      double c2 = Math.sqrt((center.x - edges.get(i).x) * (center.x - edges.get(i).x) + (center.y - edges.get(i).y) * (center.y - edges.get(i).y));
      if (c != 0.f)
      {
        if (segmentFlags.get(i))
        {
          x = (float) (c * (c2 + margin)) + center.x;
        }
        else
        {
          x = (float) (c * (c2 - margin)) + center.x;
        }
      }
      else
      {
        x = center.x;
      }

      float slope;
      float C = edges.get(i).x - center.x;
      float D = center.y - edges.get(i).y;
      float F = center.x * edges.get(i).y - edges.get(i).x * center.y;
      // slope holds a y: the point on the centroid-foot line D*x + C*y + F = 0 at the shifted x.
      // When |C| is at most 0.01 it is -D, the foot y minus the centroid y, whose sign the c == 0
      // branch reads.
      slope = Math.abs(C) > 0.01 ? -(F / C) - D / C * x : -D;
      // For a horizontal edge y becomes the foot y moved by margin/scale: with a positive value
      // unflagged edges subtract it and flagged ones add it, and the reverse otherwise.
      if (c == 0.f)
      {
        if (slope > 0)
        {

          if (segmentFlags.get(i))
          {
            slope = (edges.get(i).y + margin / scale);
          }
          else
          {
            slope = (edges.get(i).y - margin / scale);
          }
        }
        else
        {
          if (segmentFlags.get(i))
          {
            slope = edges.get(i).y - (margin / scale);
          }
          else
          {
            slope = (edges.get(i).y + (margin / scale));
          }
        }

      }


      list1.add(new PointF((x - 0) * 1.0f, (slope - 0) * 1.0f));


      // Rewrites the edge through the origin and its foot as y = slopeAnchor*x + yInt, where yInt
      // = (ax*ty - ay*tx)/(ax - tx); a vertical edge leaves yInt at 0.
      Point anchor = cells.get(i).origin;
      PointF targetPoint = edges.get(i);
      float A = anchor.x - targetPoint.x;
      double yInt = 0;
      if (A != 0)
      {
        float E = anchor.x * targetPoint.y - anchor.y * targetPoint.x;
        yInt = E / A;
      }

      double slopeAnchor = 0;

      if (anchor.x != 0)
      {
        slopeAnchor = (anchor.y - yInt) / (double) anchor.x;
      }
      else
      {
        slopeAnchor = (targetPoint.y - yInt) / (double) targetPoint.x;
      }

      // Keeping the edge's slope moves the line parallel so it passes through (x, slope).
      double interceptAnchor = slope - (double) x * slopeAnchor;
      TouchPoint touchPoint = new TouchPoint();
      touchPoint.startX = slopeAnchor;
      touchPoint.startY = interceptAnchor;
      touchPoint.position = new PointF(x, slope);
      // A vertical edge has no usable slope, so dragging marks the line as x = position.x.
      if (anchor.x - targetPoint.x == 0L)
      {
        touchPoint.dragging = true;
      }
      touchPoints.add(touchPoint);
    }

    if (touchPoints.size() > 0)
    {
      // Repeating the first line lets the last edge meet the first.
      touchPoints.add(touchPoints.get(0));
    }

    // intersect each line with the next one to get the corners
    for (int i = 0; i < touchPoints.size() - 1; ++i)
    {
      TouchPoint point1 = touchPoints.get(i);
      TouchPoint point2 = touchPoints.get(i + 1);
      float a = 0;
      float b = 0;
      if (point1.dragging)
      {
        a = point1.position.x;
        b = (float) (point2.startX * a + point2.startY);
      }
      else if (point2.dragging)
      {
        a = point2.position.x;
        b = (float) (a * point1.startX + point1.startY);
      }
      else
      {
        double k1 = point2.startX;
        // A horizontal neighbour fixes the corner y at its intercept and x is solved from the
        // other line; the next branch mirrors it.
        if (k1 == 0)
        {
          b = (float) point2.startY;
          a = (float) ((b - point1.startY) / point1.startX);
        }
        else
        {
          k1 = point1.startX;
          if (k1 == 0.f)
          {
            b = (float) point1.startY;
            a = (float) ((b - point2.startY) / point2.startX);
          }
          else
          {
            double k2 = point2.startX;
            double c1 = point1.startY;
            double c2 = point2.startY;
            // Solves k1*x + c1 = k2*x + c2; y = x and y = -x + 10 meet at x = 10/2 = 5, y = 5.
            a = (float) ((c2 - c1) / (k1 - k2));
            b = (float) (a * point1.startX + c1);
          }
        }


      }
      list2.add(new PointF((a - 0) * 1.0f, (b - 0) * 1.0f));
    }


    if (offset > -1)
    {
      // Offset 30 gives sizeE = 3000/3060 ≈ 0.980. Corners below the centroid coordinate subtract
      // 0.5, others add 1.91 before truncation: with centroid x 500, x 200 gives 195 + 30 = 225
      // and x 800 gives 786 + 30 = 816.
      float sizeE = (3060 - offset * 2) / 3060.f;
      for (int j = 0; j < list2.size(); ++j)
      {
        PointF tmp = list2.get(j);
        Point outPoint = new Point();
        if (tmp.x < center.x)
        {
          outPoint.x = (int) (tmp.x * sizeE - 0.5f) + offset;

        }
        else
        {
          outPoint.x = (int) (tmp.x * sizeE + 1.91f) + offset;
        }

        if (tmp.y < center.y)
        {
          outPoint.y = (int) (tmp.y * sizeE * scale - 0.5f + offset * scale);
        }
        else
        {
          outPoint.y = (int) (tmp.y * sizeE * scale + 1.91f + offset * scale);
        }

        // The corner joining the closing edge and edge 0 goes first, so corner k joins edges k-1
        // and k, the order findGuides and buildPath rely on.
        if (j == list2.size() - 1)
        {
          list.add(0, outPoint);
        }
        else
        {
          list.add(outPoint);
        }
      }
    }


    return list;
  }

  public void setDrawOutline(boolean drawOutline)
  {
    this.drawOutline = drawOutline;
  }


  /**
   * With a negative offset the outline is empty and outline.get(0) throws.
   */
  public Rect getBounds(float scale)
  {
    if (center == null)
    {
      center = computeCentroid();
    }

    List<Point> outline = computeOutline(scale);
    int minX = outline.get(0).x;
    int minY = outline.get(0).y;
    int maxX = minX, maxY = minY;
    for (int index = 0; index < outline.size(); ++index)
    {
      int x = outline.get(index).x;
      int y = outline.get(index).y;

      if (maxX < x)
      {
        maxX = x;
      }
      if (maxY < y)
      {
        maxY = y;
      }
      if (minX > x)
      {
        minX = x;
      }
      if (minY > y)
      {
        minY = y;
      }
    }

    return new Rect(minX, minY, maxX, maxY);
  }

  public String label;

  public CollageLayout(List<MoveState> cells, int modelIndex, int offset, int margin)
  {
    this.cells = cells;
    this.offset = offset;
    this.margin = margin;
  }

  public CollageLayout(List<MoveState> cells, int modelIndex, int offset, int margin, String label, Context context)
  {
    super();
    this.cells = cells;
    this.offset = offset;
    this.margin = margin;
    this.label = label;
  }

  public void setSwapped(boolean swapped)
  {
    this.swapped = swapped;
  }

  public List<Boolean> segmentFlags = new ArrayList<Boolean>();

  /**
   * Maps each corner by (corner - offsetX/offsetY) * scaleX/scaleY rounded half up; fewer than 3
   * corners, as with a negative offset, returns null.
   */
  public Path buildPath(float scaleX, float scaleY, int offsetX, int offsetY, float bitmapScale)
  {
    Path path = new Path();

    List<Point> outline = computeOutline(bitmapScale);
    if (outline.size() < 3)
    {
      return null;
    }
    for (int index = 0; index < outline.size(); ++index)
    {
      int x = (int) ((outline.get(index).x - offsetX) * scaleX + 0.5f);
      int y = (int) ((outline.get(index).y - offsetY) * scaleY + 0.5f);

      if (index == 0)
      {
        path.moveTo(x, y);
      }
      else if (cells.get(index).moved)
      {
        int nextIndex = (index + 1) % outline.size();
        int nextPX = (int) ((outline.get(nextIndex).x - offsetX) * scaleX + 0.5f);
        int nextPY = (int) ((outline.get(nextIndex).y - offsetY) * scaleY + 0.5f);
        path.quadTo(x, y, nextPX, nextPY);
        index++;
      }
      else
      {
        path.lineTo(x, y);
      }
    }
    path.close();

    return path;
  }

  public double crossProduct(int a, int b, PointF[] fPoints)
  {
    return fPoints[a].x * fPoints[b].y - fPoints[b].x * fPoints[a].y;
  }

  /**
   * Projects p3 onto the unbounded line through p1 and p2, t = ((p2-p1)·(p3-p1))/|p2-p1|², so the
   * result may lie beyond the segment. p1 (0,0), p2 (10,0), p3 (4,7) gives t = 0.4 and (4,0);
   * equal p1 and p2 give NaN.
   */
  public PointF projectPoint(PointF p1, PointF p2, PointF p3)
  {
    float x = p3.x, y = p3.y, x2 = p1.x, y2 = p1.y, x3 = p2.x, y3 = p2.y;
    float d = (((x3 - x2) * (x3 - x2)) + ((y3 - y2) * (y3 - y2)));
    float t = (((x3 - x2) * (x - x2)) + ((y3 - y2) * (y - y2))) / d;
    float x1, y1;
    x1 = (x3 - x2) * t + x2;
    y1 = (y3 - y2) * t + y2;
    return new PointF(x1, y1);
  }

  /**
   * axix 0 shifts origin x of cells whose touchCount equals group, axix 1 shifts origin y for
   * matching lastY; a group of 0 or below moves nothing.
   */
  public void moveEdge(int group, int axix, int offset)
  {
    for (MoveState ms : cells)
    {
      if (axix == 0 && ms.touchCount == group && 0 < group)
      {
        ms.origin.x += offset;
      }

      if (axix == 1 && ms.lastY == group && 0 < group)
      {
        ms.origin.y += offset;
      }

    }

  }


  /**
   * For each group cell the checked neighbour is the previous cell when the next shares the group,
   * else the next; type 1 repeats this on y with lastY. The shift must stay 200 units from it, the
   * tightest bound above kept in minRight and below in minLeft. Cell x 1000, neighbour 1500,
   * offset 20, margin 10: cur 300, minLimit 270. So minLimit holds the upper bound and maxLimit
   * the lower.
   */
  public Guide computeSnapRange(int group, int type, Guide guide)
  {
    int minRight = 3060;
    int minLeft = -3060;
    int n = this.cells.size();

    for (int i = 0; i < n; i++)
    {
      MoveState cell = this.cells.get(i);
      MoveState next = i == n - 1 ? this.cells.get(0) : this.cells.get(i + 1);
      MoveState front = i == 0 ? this.cells.get(this.cells.size() - 1) : this.cells.get(i - 1);

      if (type == 0 && cell.touchCount == group && 0 < group)  // V
      {
        if (next.touchCount == group)
        {
          if (front.origin.x >= cell.origin.x)
          {
            int t = front.origin.x - 200;
            int cur = t - cell.origin.x;
            if (cur < minRight)
            {
              minRight = cur;
            }

          }
          else
          {
            int t = front.origin.x + 200;
            int cur = t - cell.origin.x;
            if (cur > minLeft)
            {
              minLeft = cur;
            }
          }
        }
        else
        {
          if (next.origin.x >= cell.origin.x)
          {
            int t = next.origin.x - 200;
            int cur = t - cell.origin.x;
            if (cur < minRight)
            {
              minRight = cur;
            }
          }
          else
          {
            int t = next.origin.x + 200;
            int cur = t - cell.origin.x;
            if (cur > minLeft)
            {
              minLeft = cur;
            }
          }
        }

      }

      if (type == 1 && cell.lastY == group && 0 < group)   // H
      {
        if (group == next.lastY)
        {
          if (front.origin.y < cell.origin.y)
          {
            int t = front.origin.y + 200;
            int cur = t - cell.origin.y;
            if (cur > minLeft)
            {
              minLeft = cur;
            }
          }
          else
          {
            int t = front.origin.y - 200;
            int next2 = t - cell.origin.y;
            if (next2 < minRight)
            {
              minRight = next2;
            }
          }
        }
        else
        {
          if (next.origin.y < cell.origin.y)
          {
            int t = next.origin.y + 200;
            int cur = t - cell.origin.y;
            if (cur > minLeft)
            {
              minLeft = cur;
            }

          }
          else
          {
            int t = next.origin.y - 200;
            int next2 = t - cell.origin.y;
            if (next2 < minRight)
            {
              minRight = next2;
            }
          }

        }

      }
    }

    guide.minLimit = minRight - offset - (int) margin;
    guide.maxLimit = minLeft + offset + (int) margin;


    return guide;

  }

  /**
   * Area-weighted centroid, cx = Σ(xi + xi+1)·cross / (6A), rounded; the sign of A cancels, so
   * either winding works. Square (0,0),(10,0),(10,10),(0,10): A = 100, centroid (5,5). Zero area
   * divides by zero.
   */
  public PointF computeCentroid()
  {
    int n = cells.size();
    PointF[] fPoints = new PointF[n + 1];
    int a;  // counter
    float fArea;				// polygon area
    float cx, cy;				// centroid

    // copy all points to a local array with the first point repeated at the end

    for (a = 0; a < n; ++a)
    {
      fPoints[a] = new PointF(cells.get(a).origin.x, cells.get(a).origin.y);
    }
    fPoints[a] = new PointF();
    fPoints[a].x = fPoints[0].x;
    fPoints[a].y = fPoints[0].y;

    // compute the signed area of the polygon (shoelace formula)

    for (fArea = 0, a = 0; a < n; ++a)
    {
      fArea += crossProduct(a, a + 1, fPoints);
    }
    fArea /= 2f;

    // compute centroid

    for (cx = cy = 0, a = 0; a < n; ++a)
    {
      cx += (fPoints[a].x + fPoints[a + 1].x) * crossProduct(a, a + 1, fPoints);
      cy += (fPoints[a].y + fPoints[a + 1].y) * crossProduct(a, a + 1, fPoints);
    }

    cx /= (6 * fArea);
    cy /= (6 * fArea);
    cx = Math.round(cx);
    cy = Math.round(cy);

    return new PointF(cx, cy);
  }


  /**
   * Drag handle for one edge group: group holds the touchCount for direction 0, verticalGroup the
   * lastY for direction 1; computeSnapRange fills minLimit and maxLimit.
   */
  public class Guide
  {
    public int group = 0;// VerticalGroup is Horizontal Guide Line !
    public int anchor = -1;
    public Point position;
    public int direction = 0;
    public int minLimit = 3060;
    public int limitRight = 3060;
    public int maxLimit = -3060;
    public int limitLeft = -3060;
    public int verticalGroup = 0;

    public Guide()
    {
      super();
      position = new Point();
    }
  }

}
