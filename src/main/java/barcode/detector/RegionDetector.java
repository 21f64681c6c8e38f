/*
 * Finds the corners of a black region around a starting point. The constructor places a small
 * square, by default 10 pixels centered in the image, and rejects it if it does not fit. detect
 * pushes the square's four edges outward in turn until the outermost rows and columns hold no
 * black. It repeats whole passes because widening one edge lengthens the lines the other edges
 * test. It then sweeps short diagonals inward from each corner of the box to find one black pixel
 * per corner, which adjustCorners shifts and orders.
 */
package barcode.detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.MathUtils;

/**
 * This class attempts to detect a rectangular region of black pixels around a starting square
 * in the image and returns its corner points.
 *
 */
public final class RegionDetector {

  public static final int DEFAULT_SIZE = 10;
  public static final int STEP = 1;

  public final BitMatrix matrix;

  public final int left;
  public final int right;
  public final int top;
  public final int bottom;

  public final int width;
  public final int height;

  /**
   * @param matrix image to detect the region in
   * @throws NotFoundException if the initial search square does not fit in the image
   */
  public RegionDetector(BitMatrix matrix) throws NotFoundException {
    this(matrix, DEFAULT_SIZE, matrix.getWidth() / 2, matrix.getHeight() / 2);
  }

  public RegionDetector(BitMatrix matrix, int initSize, int x, int y) throws NotFoundException {
    this.matrix = matrix;

    this.height = matrix.getHeight();
    this.width = matrix.getWidth();

    // Example: initSize 10 and x 50 give columns 45 to 55, so an even size yields a square of
    // initSize + 1 pixels.
    int halfsize = initSize / 2;

    this.left = x - halfsize;
    this.right = x + halfsize;
    this.top = y - halfsize;
    this.bottom = y + halfsize;

    // bottom and right must stay below height and width because both are later used as inclusive
    // pixel indices.
    if (this.top < 0 || this.left < 0 || this.bottom >= this.height || this.right >= this.width) {
      throw NotFoundException.getNotFoundInstance();
    }
  }

  /**
   * Tests pixels start through end inclusive, along row slant when horizontal, otherwise along
   * column slant.
   */
  public final boolean hasBlackInRange(int start, int end, int slant, boolean horizontal) {
    if (horizontal) {
      for (int x = start; x <= end; ++x) {
        if (matrix.get(x, slant)) {
          return true;
        }
      }
    } else {
      for (int y = start; y <= end; ++y) {
        if (matrix.get(slant, y)) {
          return true;
        }
      }
    }

    return false;
  }

  public ResultPoint[] detect() throws NotFoundException {
    int left = this.left;
    int right = this.right;
    int top = this.top;
    int bottom = this.bottom;

    boolean hasPixel = true;
    boolean foundPixel = false;
    boolean foundRight = false;
    boolean foundLeft = false;
    boolean foundBottom = false;
    boolean foundTop = false;

    // hasPixel is set only when some edge moved because it met black, so the loop stops after a
    // pass in which no edge grew.
    while (hasPixel) {
      hasPixel = false;

      boolean rightHasBlack = true;
      // Until the first black column is met, the edge moves on through white; after that it stops
      // at the first all-white column, leaving right one past the black content. rightHasBlack
      // restarts as true each pass so a found edge is tested again.
      while ((rightHasBlack || !foundRight) && right < width) {
        rightHasBlack = hasBlackInRange(top, bottom, right, false);
        if (rightHasBlack) {
          ++right;
          foundRight = true;
          hasPixel = true;
        } else if (!foundRight) {
          ++right;
        }
      }

      // Reaching the image border before an all-white column fails the whole detection; the other
      // three edges follow the same rule.
      if (right >= width) {
        throw NotFoundException.getNotFoundInstance();
      }

      boolean bottomHasBlack = true;
      while ((bottomHasBlack || !foundBottom) && bottom < height) {
        bottomHasBlack = hasBlackInRange(left, right, bottom, true);
        if (bottomHasBlack) {
          ++bottom;
          foundBottom = true;
          hasPixel = true;
        } else if (!foundBottom) {
          ++bottom;
        }
      }

      if (bottom >= height) {
        throw NotFoundException.getNotFoundInstance();
      }

      boolean leftHasBlack = true;
      while ((leftHasBlack || !foundLeft) && left >= 0) {
        leftHasBlack = hasBlackInRange(top, bottom, left, false);
        if (leftHasBlack) {
          --left;
          foundLeft = true;
          hasPixel = true;
        } else if (!foundLeft) {
          --left;
        }
      }

      if (left < 0) {
        throw NotFoundException.getNotFoundInstance();
      }

      boolean topHasBlack = true;
      while ((topHasBlack || !foundTop) && top >= 0) {
        topHasBlack = hasBlackInRange(left, right, top, true);
        if (topHasBlack) {
          --top;
          hasPixel = true;
          foundTop = true;
        } else if (!foundTop) {
          --top;
        }
      }

      if (top < 0) {
        throw NotFoundException.getNotFoundInstance();
      }

      if (hasPixel) {
        foundPixel = true;
      }
    }

    if (!foundPixel) {
      throw NotFoundException.getNotFoundInstance();
    }

    int diagonalsize = right - left;
    ResultPoint a = null;
    ResultPoint b = null;
    ResultPoint c = null;
    ResultPoint d = null;

    // Bottom left
    for (int i = 1; i < diagonalsize && b == null; i++) {
      b = findBlackAlongLine(left, bottom - i, left + i, bottom);
    }

    if (b == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Top left
    for (int i = 1; i < diagonalsize && c == null; i++) {
      c = findBlackAlongLine(left, top + i, left + i, top);
    }

    if (c == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Top right
    for (int i = 1; i < diagonalsize && d == null; i++) {
      d = findBlackAlongLine(right, top + i, right - i, top);
    }

    if (d == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Bottom right
    for (int i = 1; i < diagonalsize && a == null; i++) {
      a = findBlackAlongLine(right, bottom - i, right - i, bottom);
    }

    if (a == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Passed as bottom-right, bottom-left, top-right, top-left, which adjustCorners receives as a,
    // b, c, d.
    return this.adjustCorners(a, b, d, c);
  }

  /**
   * With detect's argument order the result is top-left, bottom-left, top-right, bottom-right,
   * each moved one pixel on both axes. When the bottom-right x is at or past the image's middle,
   * every point moves toward the inside of the box; otherwise the signs of the first branch apply.
   */
  public final ResultPoint[] adjustCorners(ResultPoint a, ResultPoint b, ResultPoint c, ResultPoint d) {
    float aX = a.getX();
    float aY = a.getY();
    float bX = b.getX();
    float bY = b.getY();
    float cX = c.getX();
    float cY = c.getY();
    float dX = d.getX();
    float dY = d.getY();

    if (aX < width / 2.0f) {
      return new ResultPoint[] {
        new ResultPoint(dX - 1.0f, dY + 1.0f),
        new ResultPoint(bX + 1.0f, bY + 1.0f),
        new ResultPoint(cX - 1.0f, cY - 1.0f),
        new ResultPoint(aX + 1.0f, aY - 1.0f)
      };
    }

    return new ResultPoint[] {
      new ResultPoint(dX + 1.0f, dY + 1.0f),
      new ResultPoint(bX + 1.0f, bY - 1.0f),
      new ResultPoint(cX - 1.0f, cY + 1.0f),
      new ResultPoint(aX - 1.0f, aY - 1.0f)
    };
  }

  public final ResultPoint findBlackAlongLine(float startX, float startY, float endX, float endY) {
    // Samples distance points from the start, rounded to pixels, stopping before the end point.
    // Example: from (0, 3) to (3, 0) the distance 4.24 rounds to 4, so steps of 0.75 visit (0,3),
    // (1,2), (2,2), (2,1). A distance that rounds to 0 samples nothing and gives null.
    int distance = MathUtils.round(MathUtils.distance(startX, startY, endX, endY));
    float vectorX = (endX - startX) / distance;
    float vectorY = (endY - startY) / distance;

    // x = startX + i*((endX-startX) / distance)
    // y = startY + i*((endY-startY) / distance)
    for (int i = 0; i < distance; i++) {
      int x = MathUtils.round(startX + i * vectorX);
      int y = MathUtils.round(startY + i * vectorY);
      if (matrix.get(x, y)) {
        return new ResultPoint(x, y);
      }
    }

    return null;
  }
}
