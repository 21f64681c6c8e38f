/*
 * Renders text as a PDF417 symbol in a ZXing BitMatrix. encode checks the format and applies hints
 * to a PDF417 encoder. encodeLowLevel then builds the symbol and rotates it when its orientation
 * disagrees with the requested box. It scales the symbol by the largest whole factor that fits and
 * converts the byte matrix to bits inside a margin.
 */
package pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * Renders PDF417 codes.
 *
 */
public final class Pdf417Writer implements Writer {

  public static final int DEFAULT_ERROR_CORRECTION = 2;
  public static final int DEFAULT_MARGIN = 30;

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
    return encode(contents, format, width, height, null);
  }

  public static BitMatrix encodeLowLevel(PDF417 encoder, String contents, int errorCorrection, int width,
                                          int height, int margin) throws WriterException {
    encoder.generateBarcodeLogic(contents, errorCorrection);
    // Base rendering: one pixel per module across, four pixels per row down.
    byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
    boolean rotated = false;
    // Rotate when the box is portrait and the symbol landscape, or the reverse, e.g. a 100 by 40
    // symbol in a 200 by 400 box becomes 40 by 100.
    if ((height > width) ^ (originalScale[0].length < originalScale.length)) {
      originalScale = rotate90(originalScale);
      rotated = true;
    }
    int scaleX = width / originalScale[0].length;
    int scaleY = height / originalScale.length;
    // In the same example scaleX is 200/40=5 and scaleY is 400/100=4, so scale 4 keeps both sides
    // inside the box.
    int scale = scaleX < scaleY ? scaleX : scaleY;

    // At scale 0 or 1 the 1:4 matrix is returned as is, so a box smaller than the symbol yields a
    // matrix larger than asked for.
    if (scale > 1) {
      byte[][] scaledMatrix = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale * 4);
      // The rescaled matrix comes from the unrotated encoder output, so the rotation is applied
      // again.
      if (rotated) {
        scaledMatrix = rotate90(scaledMatrix);
      }
      return toBitMatrix(scaledMatrix, margin);
    }
    return toBitMatrix(originalScale, margin);
  }

  /**
   * Takes an array holding the values of the PDF 417
   *
   * @param input a byte array of information with 0 is white, and 1 is black
   * @param margin border around the barcode
   * @return BitMatrix of the input
   */
  public static BitMatrix toBitMatrix(byte[][] input, int margin) {
    int width = input[0].length + (margin << 1);
    int height = input.length + (margin << 1);
    BitMatrix output = new BitMatrix(width, height);
    output.clear();

    // Rows are written bottom up, so input row 0 lands on the lowest row above the bottom margin.
    for (int y = 0, yOutput = output.getHeight() - margin - 1; y < input.length; y++, yOutput--) {
      byte[] inputY = input[y];
      for (int x = 0; x < input[0].length; x++) {
        // Zero is white in the byte matrix
        if (inputY[x] == 1) {
          output.set(x + margin, yOutput);
        }
      }
    }
    return output;
  }

  /**
   * Rotates clockwise: element [i][j] moves to [j][height-1-i], so a 2 by 3 input becomes 3 by 2
   * and its top-left cell ends up top-right.
   */
  public static byte[][] rotate90(byte[][] input) {
    int height = input.length;
    int width = input[0].length;
    byte[][] output = new byte[width][height];
    for (int i = 0; i < height; i++) {
      byte[] inputI = input[i];
      int outputJ = height - i - 1;
      for (int j = 0; j < width; j++) {
        output[j][outputJ] = inputI[j];
      }
    }
    return output;
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints)
      throws WriterException {

    if (format != BarcodeFormat.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }

    PDF417 encoder = new PDF417();
    int margin = DEFAULT_MARGIN;
    int errorCorrection = DEFAULT_ERROR_CORRECTION;

    if (hints != null) {
      // Hint values are read through toString, so strings and typed values both work; Compaction
      // must name an enum constant, while PDF417_DIMENSIONS must be a Dimensions object.
      if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
        encoder.setCompact(Boolean.parseBoolean(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
        encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
        Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
        encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(), dimensions.getMinRows());
      }
      if (hints.containsKey(EncodeHintType.MARGIN)) {
        margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        errorCorrection = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        encoder.setEncoding(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
      }
    }

    return encodeLowLevel(encoder, contents, errorCorrection, width, height, margin);
  }
}
