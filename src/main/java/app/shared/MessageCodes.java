/*
 * Integer message code constants; each value equals the number in its name except MSG_213, which
 * is 211, while MSG_213_NEW carries 213.
 */
package app.shared;

public class MessageCodes {


    /**
     * Compare against this constant rather than the literal 213, which belongs to MSG_213_NEW.
     */
    public static final int MSG_213 = 211;

    public static final int MSG_212 = 212;
    public static final int MSG_213_NEW = 213;
    public static final int MSG_257 = 257;
    public static final int MSG_255 = 255;
    public static final int MSG_256 = 256;
    public static final int MSG_258 = 258;
    public static final int MSG_259 = 259;
    public static final int MSG_260 = 260;
    public static final int MSG_261 = 261;
    public static final int MSG_262 = 262;
    public static final int MSG_263 = 263;
    public static final int MSG_264 = 264;
    public static final int MSG_265 = 265;
    public static final int MSG_266 = 266;
    public static final int MSG_267 = 267;
    public static final int MSG_268 = 268;
    /**
     * The codes are not contiguous; 357 stands apart from the 255 to 268 run.
     */
    public static final int MSG_357 = 357;

    public static final int MSG_200 = 200;
    public static final int MSG_201 = 201;
    public static final int MSG_202 = 202;
    public static final int MSG_203 = 203;
    public static final int MSG_204 = 204;
    public static final int MSG_205 = 205;
    public static final int MSG_206 = 206;
    public static final int MSG_207 = 207;
    public static final int MSG_208 = 208;
    public static final int MSG_209 = 209;
    public static final int MSG_210 = 210;
}
