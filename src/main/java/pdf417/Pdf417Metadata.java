/*
 * Plain mutable bean with four public fields and matching getters and setters; getSegmentList
 * returns the very array it holds, not a copy.
 */
package pdf417;

public final class Pdf417Metadata {
  public int segmentIndex;
  public String fileName;
  public boolean lastSegment;
  public int[] segmentList;

  public String getFileName() {
    return fileName;
  }

  public int[] getSegmentList() {
    return segmentList;
  }

  public int getSegmentIndex() {
    return segmentIndex;
  }

  public boolean isLastSegment() {
    return lastSegment;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public void setLastSegment(boolean lastSegment) {
    this.lastSegment = lastSegment;
  }

  public void setSegmentList(int[] segmentList) {
    this.segmentList = segmentList;
  }

  public void setSegmentIndex(int segmentIndex) {
    this.segmentIndex = segmentIndex;
  }

}
