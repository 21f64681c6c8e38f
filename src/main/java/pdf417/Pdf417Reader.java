/*
 * Finds PDF417 symbols in a binarized image and decodes each one with ZXing's scanning decoder.
 * Every public decode path runs through decodeAllBarcodes. It asks the Detector for one or many
 * symbols and estimates each symbol's expected codeword width range from its corner points. It
 * then wraps the decoded text, raw bytes, points and error-correction level into a Result.
 */
package pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.multi.MultipleBarcodeReader;
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;
import com.google.zxing.pdf417.detector.Detector;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode PDF417 codes in an image.
 *
 */
public final class Pdf417Reader implements Reader, MultipleBarcodeReader {

  @Override
  public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
    return decodeMultiple(image, null);
  }

  @Override
  public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException {
    try {
      return decodeAllBarcodes(image, hints, true);
    } catch (FormatException | ChecksumException ignored) {
      throw NotFoundException.getNotFoundInstance();
    }
  }

  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, FormatException, ChecksumException {
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image,
                       Map<DecodeHintType,?> hints) throws NotFoundException, FormatException, ChecksumException {
    Result[] result = decodeAllBarcodes(image, hints, false);
    // Single decode returns only the first detected symbol; if none is found, NotFoundException is
    // thrown.
    if (result == null || result.length == 0 || result[0] == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    return result[0];
  }

  @Override
  public void reset() {
    // nothing needs to be reset
  }

  public static Result[] decodeAllBarcodes(final BinaryBitmap image, final Map<DecodeHintType, ?> hints, final boolean multiple)
      throws NotFoundException, FormatException, ChecksumException {
    List<Result> results = new ArrayList<>();
    PDF417DetectorResult detectorResult = Detector.detect(image, hints, multiple);
    for (ResultPoint[] points : detectorResult.getPoints()) {
      // Points 4 to 7 are the codeword-area corners the decoder scans between; among decoding
      // inputs, points 0 to 3 feed only the width estimate.
      DecoderResult decoderResult = PDF417ScanningDecoder.decode(detectorResult.getBits(), points[4], points[5], points[6], points[7], getMinWidth(points), getMaxWidth(points));
      Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.PDF_417);
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
      PDF417ResultMetadata pdf417ResultMetadata = (PDF417ResultMetadata) decoderResult.getOther();
      // Extra PDF417 metadata is attached only when the decoder supplied it.
      if (pdf417ResultMetadata != null) {
        result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
      }
      results.add(result);
    }
    return results.toArray(new Result[results.size()]);
  }

  public static int getMaxWidth(ResultPoint[] p) {
    // Takes the widest of the left and right edge widths, each measured between an outer corner
    // and the matching codeword corner. Right-side widths are scaled by 17/18, e.g. 36 px becomes
    // 34 and 35 px becomes 33 after integer division.
    return Math.max(Math.max(getColumnDistance(p[0], p[4]), getColumnDistance(p[6], p[2]) * 17 / 18), Math.max(getColumnDistance(p[1], p[5]), getColumnDistance(p[7], p[3]) * 17 / 18));
  }

  public static int getMinWidth(ResultPoint[] p) {
    return Math.min(Math.min(getColumnDistanceOrMax(p[0], p[4]), getColumnDistanceOrMax(p[6], p[2]) * 17 / 18), Math.min(getColumnDistanceOrMax(p[1], p[5]), getColumnDistanceOrMax(p[7], p[3]) * 17 / 18));
  }

  /**
   * A missing corner gives 0, so it cannot raise the maximum.
   */
  public static int getColumnDistance(ResultPoint a, ResultPoint b) {
    if (a == null || b == null) {
      return 0;
    }
    return (int) Math.abs(a.getX() - b.getX());
  }

  /**
   * A missing corner gives Integer.MAX_VALUE, so on the unscaled left-side pairs it cannot become
   * the minimum.
   */
  public static int getColumnDistanceOrMax(ResultPoint a, ResultPoint b) {
    if (a == null || b == null) {
      return Integer.MAX_VALUE;
    }
    return (int) Math.abs(a.getX() - b.getX());
  }

}
