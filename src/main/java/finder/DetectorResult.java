/*
 * Pairs the bit grid that was searched with the list of candidate point arrays found in it,
 * exposed as fields and getters.
 */
package finder;

import java.util.List;

import barcode.ScanPoint;
import grid.BitGrid;

public final class DetectorResult {

  public final BitGrid bits;
  public final List<ScanPoint[]> points;

  public DetectorResult(BitGrid bits, List<ScanPoint[]> points) {
    this.bits = bits;
    this.points = points;
  }

  public BitGrid getBits() {
    return bits;
  }

  public List<ScanPoint[]> getPoints() {
    return points;
  }

}
