package codec;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 codec used by JniManager for signatures and request text: an encoder that turns bytes
 * into Base64 text and a decoder that turns Base64 text back into bytes.
 */
public final class CryptoHelper {

    private static final Encoder ENCODER = new Encoder();
    private static final Decoder DECODER = new Decoder();

    private CryptoHelper() {
    }

    public static Encoder getEncoder() {
        return ENCODER;
    }

    public static Decoder getDecoder() {
        return DECODER;
    }

    public static final class Encoder {
        public String encode(byte[] data) {
            return Base64.getEncoder().encodeToString(data);
        }
    }

    public static final class Decoder {
        public byte[] decode(String text) {
            return Base64.getMimeDecoder().decode(text.getBytes(StandardCharsets.US_ASCII));
        }
    }
}
