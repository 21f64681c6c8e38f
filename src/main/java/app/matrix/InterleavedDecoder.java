package app.matrix;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

import app.barcode.BitGrid;
import app.barcode.DecodeResult;
import app.reedsolomon.GaloisField;
import app.reedsolomon.RsDecoder;

/**
 * Decodes a matrix code from a 20-codeword primary block, then a secondary block starting at
 * offset 20 whose codewords are split into odd and even interleaves, each corrected on its own.
 */
public final class InterleavedDecoder {

    public static final int MODE_BOTH = 0;
    public static final int MODE_ODD = 1;
    public static final int MODE_EVEN = 2;

    public final RsDecoder rsDecoder = new RsDecoder(GaloisField.MATRIX_CODE_FIELD);

    /**
     * Corrects one block of codewords in place.
     *
     * @param codewords   codewords, including data and correction codes
     * @param armOffset   start offset of the block in codewords
     * @param lenBytes    the number of data bytes
     * @param parityBytes the number of error correction bytes
     * @param mode        filtering mode (both/odd/even)
     * @throws ChecksumException if error correction fails
     */
    public final void correctErrors(byte[] codewords, int armOffset, int lenBytes, int parityBytes, int mode) throws ChecksumException {
        int totalBytes = (lenBytes + parityBytes);
        // In odd or even mode only every other codeword belongs to this interleave, so the array
        // and the parity count are both halved. For example, 84 + 40 = 124 codewords gives 62
        // codewords with 20 parity.
        int step = mode == MODE_BOTH ? 1 : 2;
        int[] armCodes = new int[totalBytes / step];
        for (int i = 0; i < totalBytes; i++) {
            // MODE_ODD takes positions i % 2 == 0 and MODE_EVEN takes i % 2 == 1, counted from
            // armOffset.
            if (mode == MODE_BOTH || i % 2 == (mode - 1)) {
                armCodes[i / step] = codewords[i + armOffset] & 0xFF;
            }
        }
        try {
            rsDecoder.decode(armCodes, parityBytes / step);
        } catch (ReedSolomonException ex) {
            throw ChecksumException.getChecksumInstance();
        }
        // Write the corrected data bytes back
        for (int i = 0; i < lenBytes; i++) {
            if (mode == MODE_BOTH || i % 2 == (mode - 1)) {
                codewords[i + armOffset] = (byte) armCodes[i / step];
            }
        }
    }

    /**
     * <p>Reads the codewords from the matrix, corrects the errors in-place using
     * Reed-Solomon error correction and decodes them.</p>
     *
     * @param bitMatrix data from the image
     * @param hints     decoding hints
     * @return {@link DecodeResult} encapsulating the fully decoded information
     * @throws FormatException   if the data is not in a recognizable format
     * @throws ChecksumException if errors cannot be corrected, maybe because of too many errors
     */
    public DecodeResult decode(BitGrid bitMatrix, Map<DecodeHintType, ?> hints)
            throws FormatException, ChecksumException {

        byte[] rawCodewords = new CodewordReader(bitMatrix).readCodewords();

        // The primary block has 10 data and 10 parity codewords at offset 0. It must be corrected
        // before numLayers is read from its first byte.
        correctErrors(rawCodewords, 0, 10, 10, MODE_BOTH);
        // The low nibble of the first corrected codeword selects the secondary layout; only values
        // 2 to 5 are accepted.
        int numLayers = rawCodewords[0] & 0x0F;
        byte[] correctedBytes;
        switch (numLayers) {
            case 2:
            case 3:
            case 4:
                correctErrors(rawCodewords, 20, 84, 40, MODE_ODD);
                correctErrors(rawCodewords, 20, 84, 40, MODE_EVEN);

                // 94 = 10 primary data bytes + 84 secondary data bytes; likewise 78 = 10 + 68 for
                // layout 5.
                correctedBytes = new byte[94];
                break;
            case 5:
                correctErrors(rawCodewords, 20, 68, 56, MODE_ODD);
                correctErrors(rawCodewords, 20, 68, 56, MODE_EVEN);

                correctedBytes = new byte[78];
                break;
            default:
                throw FormatException.getFormatInstance();
        }
        // Parity is dropped: primary data (codewords 0–9) is followed by secondary data taken from
        // offset 20 onward.
        System.arraycopy(rawCodewords, 0, correctedBytes, 0, 10);
        System.arraycopy(rawCodewords, 20, correctedBytes, 10, correctedBytes.length - 10);

        return BitStreamDecoder.decode(correctedBytes, numLayers);
    }

    public DecodeResult decodeWithoutHints(BitGrid bitMatrix) throws ChecksumException, FormatException {
        return decode(bitMatrix, null);
    }
}
