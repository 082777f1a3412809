/*
 * Finds a rectangle of content in a BitMatrix and returns its four corners. Starting from the
 * constructor's square, detect moves each side outward while its current row or column holds
 * black, in the order right, bottom, left, top. It repeats these passes until one finds no black,
 * then uses findLineHit to sweep diagonals inward from each corner. scanForBlack tests one row or
 * column segment.
 */
package barcode.detect;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.MathUtils;




public final class Detector {
  
  public final BitMatrix   image;
  public final int width;
  public final int height;
  public final int left;
  public final int right;
  public final int top;
  public final int bottom;
  
  /**
   * Starts from a square of side initSize centred on (x, y); throws NotFoundException unless the whole square
   * lies inside the image.
   */
  public Detector(BitMatrix image, int initSize, int x, int y) throws NotFoundException {
    this.image = image;
    this.height = image.getHeight();
    this.width = image.getWidth();
    // Example: initSize 10 at (50, 40) gives inclusive bounds 45..55 by 35..45; initSize 11 gives
    // the same bounds, since halfsize rounds down.
    int halfsize = initSize / 2;
    left = x - halfsize;
    right = x + halfsize;
    top = y - halfsize;
    bottom = y + halfsize;
    
    // Bounds are inclusive indices, so bottom and right must stay below height and width.
    if (top < 0 || left < 0 || bottom >= height || right >= width) {
      throw NotFoundException.getNotFoundInstance();
    }
  }
  
  /**
   * Returns four corner points, or throws NotFoundException if a side reaches the image edge, no black is ever
   * found, or a corner search fails.
   */
  public ResultPoint[] detect() throws NotFoundException {
    int left = this.left;
    int right = this.right;
    int top = this.top;
    int bottom = this.bottom;
    
    // A side's init flag turns true when that side first meets black. Until then the side also
    // moves over white lines, so a side that starts in white travels on to content or to the image
    // edge.
    boolean leftInit = false;
    boolean rightInit = false;
    boolean bottomInit = false;
    boolean topInit = false;
    boolean result = false;
    boolean sizeExceeded = false;
    boolean pointFound = true;
    
    // Grow the rectangle on every side until all borders are white
    while (pointFound) {
      pointFound = false;
      boolean next = true;
      // Keeps stepping while the last column scanned held black, or while this side has not met
      // black yet.
      while ((next || !rightInit) && right < width) {
        next = scanForBlack(top, bottom, right, false);
        if (next) {
          right++;
          pointFound = true;
          rightInit = true;
        } else if (!rightInit) {
          right++;
        }
      }
      
      // Reaching the edge means black runs up to the border or never appeared on this side, and
      // detection then fails.
      if (right >= width) {
        sizeExceeded = true;
        break;
      }
      
      next = true;
      while ((next || !bottomInit) && bottom < height) {
        next = scanForBlack(left, right, bottom, true);
        if (next) {
          bottom++;
          pointFound = true;
          bottomInit = true;
        } else if (!bottomInit) {
          bottom++;
        }
      }
      
      if (bottom >= height) {
        sizeExceeded = true;
        break;
      }
      
      next = true;
      while ((next || !leftInit) && left >= 0) {
        next = scanForBlack(top, bottom, left, false);
        if (next) {
          left--;
          pointFound = true;
          leftInit = true;
        } else if (!leftInit) {
          left--;
        }
      }
      
      if (left < 0) {
        sizeExceeded = true;
        break;
      }
      
      next = true;
      while ((next || !topInit) && top >= 0) {
        next = scanForBlack(left, right, top, true);
        if (next) {
          top--;
          pointFound = true;
          topInit = true;
        } else if (!topInit) {
          top--;
        }
      }
      
      if (top < 0) {
        sizeExceeded = true;
        break;
      }
      if (pointFound) {
        result = true;
      }
    }
    
    if (!sizeExceeded && result) {
      // mdiff caps every diagonal sweep: with left 10 and right 30, w runs from 1 to 19.
      int mdiff = right - left;
      
      ResultPoint p1 = null;
      for (int w = 1; w < mdiff; w++) {
        // Each segment cuts across the bottom-left corner, from (left, bottom - w) to (left + w,
        // bottom); growing w moves the cut inward until it meets a black pixel.
        p1 = findLineHit(left, bottom - w, left + w, bottom);
        if (p1 != null) {
          break;
        }
      }
      if (p1 == null) {
        throw NotFoundException.getNotFoundInstance();
      }
      ResultPoint p2 = null;
      for (int w = 1; w < mdiff; w++) {
        p2 = findLineHit(left, top + w, left + w, top);
        if (p2 != null) {
          break;
        }
      }
      if (p2 == null) {
        throw NotFoundException.getNotFoundInstance();
      }
      ResultPoint p3 = null;
      for (int w = 1; w < mdiff; w++) {
        p3 = findLineHit(right, top + w, right - w, top);
        if (p3 != null) {
          break;
        }
      }
      if (p3 == null) {
        throw NotFoundException.getNotFoundInstance();
      }
      ResultPoint p4 = null;
      for (int w = 1; w < mdiff; w++) {
        p4 = findLineHit(right, bottom - w, right - w, bottom);
        if (p4 != null) {
          break;
        }
      }
      if (p4 == null) {
        throw NotFoundException.getNotFoundInstance();
      }
      // The corner order and the nudge signs depend on whether p4 lies left of the image's
      // horizontal midpoint; both branches list the points as p2, p1, p3, p4.
      float p4x = p4.getX();
      float p4y = p4.getY();
      float p1x = p1.getX();
      float p1y = p1.getY();
      float p3x = p3.getX();
      float p3y = p3.getY();
      float p2x = p2.getX();
      float p2y = p2.getY();
      // Move each corner one pixel towards the center of the rectangle
      return p4x < width / 2.0F
          ? new ResultPoint[]{new ResultPoint(p2x - 1.0F, p2y + 1.0F), new ResultPoint(p1x + 1.0F, p1y + 1.0F),
          new ResultPoint(p3x - 1.0F, p3y - 1.0F), new ResultPoint(p4x + 1.0F, p4y - 1.0F)}
          : new ResultPoint[]{new ResultPoint(p2x + 1.0F, p2y + 1.0F), new ResultPoint(p1x + 1.0F, p1y - 1.0F),
          new ResultPoint(p3x - 1.0F, p3y + 1.0F), new ResultPoint(p4x - 1.0F, p4y - 1.0F)};
    } else {
      throw NotFoundException.getNotFoundInstance();
    }
  }
  
  /**
   * With value true, scans row what for x in from..to; with value false, scans column what for y
   * in from..to. Set bits count as black.
   */
  public final boolean scanForBlack(int from, int to, int what, boolean value) {
    if (value) {
      for (int x = from; x <= to; x++) {
        if (image.get(x, what)) {
          return true;
        }
      }
    } else {
      for (int y = from; y <= to; y++) {
        if (image.get(what, y)) {
          return true;
        }
      }
    }
    return false;
  }
  
  /**
   * Samples steps points starting at (x1, y1), where steps is the rounded length, and never
   * samples the end point. For example, (10, 17) to (13, 20) is about 4.24 long, so four steps of
   * 0.75 visit (10,17), (11,18), (12,19) and (12,19).
   */
  public final ResultPoint findLineHit(float x1, float y1, float x2, float y2) {
    float dist = MathUtils.distance(x1, y1, x2, y2);
    int steps = MathUtils.round(dist);
    float xstep = (x2 - x1) / steps;
    float ystep = (y2 - y1) / steps;
    
    for (int i = 0; i < steps; i++) {
      int x = MathUtils.round(i * xstep + x1);
      int y = MathUtils.round(i * ystep + y1);
      
      if (image.get(x, y)) {
        return new ResultPoint(x, y);
      }
    }
    return null;
  }
}
