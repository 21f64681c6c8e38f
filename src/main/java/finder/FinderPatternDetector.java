package finder;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import barcode.BinaryImage;
import barcode.ScanPoint;
import grid.BitGrid;

/**
 * Finds barcode guard patterns in an image.
 */
public final class FinderPatternDetector {

  public static final float   MAX_AVG_VARIANCE          = 0.42f;
  public static final float   MAX_INDIVIDUAL_VARIANCE   = 0.8f;

  public static final int     MIN_PATTERN_SPAN          = 10;
  public static final int     SCAN_STEP                 = 5;
  public static final int     MAX_POSITION_DELTA        = 5;
  public static final int     MAX_MISSES                = 25;
  public static final int     START_SKIP_LIMIT          = 3;

  public static final int[]   TOP_SLOTS                 = {};
  public static final int[]   BOTTOM_SLOTS              = {};
  public static final int[]   TOP_SCAN_SLOTS            = {};
  public static final int[]   BOTTOM_SCAN_SLOTS         = {};

  public static void scatterPoints(ScanPoint[] points, ScanPoint[] points1, int[] slots) {
    for (int i = 0; i < slots.length; i++) {
      points[slots[i]] = points1[i];
    }
  }

  public static List<ScanPoint[]> findCandidates(boolean skipIfFound, BitGrid image) {
    List<ScanPoint[]> results = new ArrayList<ScanPoint[]>();

    int startRow = 0;
    int startCol = 0;
    boolean found = false;
    while (startRow < image.getHeight()) {
      ScanPoint[] points1 = findEdgePatterns(image, startRow, startCol);
      if (points1[0] == null && points1[3] == null) {
        if (!found) {
          break;
        }
        // Nothing more at this position: go on below the lowest candidate so far
        found = false;
        startCol = 0;
        for (ScanPoint[] points : results) {
          if (points[1] != null)
            startRow = (int) Math.max(startRow, points[1].getY());
          if (points[3] != null)
            startRow = Math.max(startRow, (int) points[3].getY());
        }
        startRow += SCAN_STEP;
        continue;
      }
      found = true;
      results.add(points1);
      if (!skipIfFound) {
        break;
      }
      if (points1[2] != null) {
        startCol = (int) points1[2].getX();
        startRow = (int) points1[2].getY();
      } else {
        startCol = (int) points1[4].getX();
        startRow = (int) points1[4].getY();
      }
    }
    return results;
  }

  /**
   * <p>
   * Public detection method for finding pattern candidates. When nothing is
   * found, the search is repeated on a rotated copy of the image.
   * </p>
   * 
   * @param image
   *          source image denoted for inspection
   * @return a {@link DetectorResult} holding the searched bits and the
   *         candidates found
   */

  public static DetectorResult detect(BinaryImage image, Map<DecodeHintType,?> hints, boolean skipIfFound)
      throws NotFoundException {
    BitGrid bits = image.getBitGrid();
    List<ScanPoint[]> foundPatternInfo = findCandidates(skipIfFound, bits);
    if (foundPatternInfo.isEmpty()) {
      bits = bits.clone();
      bits.rotate180();
      foundPatternInfo = findCandidates(skipIfFound, bits);
    }
    return new DetectorResult(bits, foundPatternInfo);
  }


  /**
   * This method attempts to find the bounds of a guard pattern
   * in a given row, and end points of the pattern should be inclusive
   */

  public static int[] findGuardPattern(BitGrid image, int col, int screenRow, int rightLimit, boolean cm,
      int[] subStage, int[] subStage1) {
    Arrays.fill(subStage1, 0, subStage1.length, 0);
    int right = col;
    int skip = 0;
    while (image.get(right, screenRow) && right > 0) {
      if (skip++ >= START_SKIP_LIMIT)
        break;
      right--;
    }

    int row = 0, len = subStage.length;
    int i = right;
    for (; i < rightLimit; i++) {
      if (image.get(i, screenRow) ^ cm) {
        subStage1[row]++;
      } else {
        if (row == len - 1) {
          if (patternVariance(subStage1, subStage, MAX_INDIVIDUAL_VARIANCE) < MAX_AVG_VARIANCE) {
            return new int[] { right, i };
          } else {
            right += subStage1[0] + subStage1[1];
            System.arraycopy(subStage1, 2, subStage1, 0, len - 2);
            subStage1[len - 2] = 0;
            subStage1[len - 1] = 0;
            row--;
          }
        } else {
          row++;
        }
        subStage1[row] = 1;
        cm = !cm;
      }
    }
    if (row == len - 1 && patternVariance(subStage1, subStage, MAX_INDIVIDUAL_VARIANCE) < MAX_AVG_VARIANCE) {
      return new int[] { right, i - 1 };
    }
    return null;
  }

  /**
   * @param score the edge pattern should score against
   * @return {@link ScanPoint}[] of the corners found
   */
  public static ScanPoint[] findCornerPoints(BitGrid image, int totalHeight, int totalWidth, int startRow,
      int startCol, int[] score) {

    ScanPoint[] result = new ScanPoint[4];
    int[] subStage1 = new int[score.length];
    int[] leftEdge;
    int maxSkip = 0;
    boolean cornerFound = false;

    // Search downwards for a row holding the pattern, then move up to its first row
    while (startRow < totalHeight) {
      leftEdge = findGuardPattern(image, startCol, startRow, totalWidth, false, score, subStage1);
      if (leftEdge != null) {
        while (startRow > 0) {
          startRow--;
          int[] nextEdge = findGuardPattern(image, startCol, startRow, totalWidth, false, score, subStage1);
          if (nextEdge == null) {
            startRow++;
            break;
          }
          leftEdge = nextEdge;
        }
        cornerFound = true;
        result[0] = new ScanPoint(leftEdge[0], startRow);
        result[1] = new ScanPoint(leftEdge[1], startRow);
        break;
      }
      startRow += SCAN_STEP;
    }

    int lowY = startRow + 1;

    if (cornerFound) {
      int[] endX = { (int) result[0].getX(), (int) result[1].getX() };
      while (lowY < totalHeight) {
        int[] t = findGuardPattern(image, endX[0], lowY, totalWidth, false, score, subStage1);
        if (t != null && Math.abs(endX[0] - t[0]) < MAX_POSITION_DELTA
            && Math.abs(endX[1] - t[1]) < MAX_POSITION_DELTA) {
          endX = t;
          maxSkip = 0;
        } else {
          if (maxSkip > MAX_MISSES) {
            break;
          }
          maxSkip++;
        }
        lowY++;
      }
      lowY -= maxSkip + 1;
      result[2] = new ScanPoint(endX[0], lowY);
      result[3] = new ScanPoint(endX[1], lowY);
    }

    if (lowY - startRow < MIN_PATTERN_SPAN) {
      for (int i = 0; i < 4; i++) {
        result[i] = null;
      }
    }
    return result;
  }

  /**
   * Looks for the top pattern from the given position and then for the bottom
   * pattern, collecting up to eight corner points.
   *
   * @return {@link ScanPoint}[] of the corners found
   */

  public static ScanPoint[] findEdgePatterns(BitGrid image, int y, int x) {
    int totalHeight = image.getHeight();
    int totalWidth = image.getWidth();
    ScanPoint[] result = new ScanPoint[8];
    ScanPoint[] topPoints = findCornerPoints(image, totalHeight, totalWidth, y, x, TOP_SCAN_SLOTS);
    scatterPoints(result, topPoints, TOP_SLOTS);

    if (result[4] != null) {
      x = (int) result[4].getX();
      y = (int) result[4].getY();
    }
    topPoints = findCornerPoints(image, totalHeight, totalWidth, y, x, BOTTOM_SCAN_SLOTS);
    scatterPoints(result, topPoints, BOTTOM_SLOTS);

    return result;
  }

  /**
   * @return the variance of interest to given counters (sub-stage versus main-stage)
   */
  public static float patternVariance(int[] counters, int subStage[], float maxIndividualVariance) {
    int numPoints = counters.length;
    int featureWidth = 0;
    int totalInterruptionsWidth = 0;
    for (int i = 0; i < numPoints; i++) {
      featureWidth += counters[i];
      totalInterruptionsWidth += subStage[i];
    }
    if (featureWidth < totalInterruptionsWidth) {
      return Float.POSITIVE_INFINITY;
    }
    // Scale the pattern to the measured width
    float scaleFactor = featureWidth / (float) totalInterruptionsWidth;
    maxIndividualVariance *= scaleFactor;

    float totalVariance = 0.0f;
    for (int x = 0; x < numPoints; x++) {
      float counter = counters[x];
      float scaledInterruption = subStage[x] * scaleFactor;
      float variance = counter > scaledInterruption ? counter - scaledInterruption : scaledInterruption - counter;
      if (variance > maxIndividualVariance) {
        return Float.POSITIVE_INFINITY;
      }
      totalVariance += variance;
    }
    return totalVariance / featureWidth;
  }

}
