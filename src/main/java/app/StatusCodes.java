/*
 * Integer status codes, each named after its own value and all distinct. Together they cover 200
 * to 213, 255 to 268, and 357 on its own.
 */
package app;

public class StatusCodes {
    public static final int code211 = 211;
    public static final int code212 = 212;
    public static final int code213 = 213;


    /**
     * Listed as 257, 255, 256, out of numeric order; the values are still unique.
     */
    public static final int code257 = 257;
    public static final int code255 = 255;
    public static final int code256 = 256;

    public static final int code258 = 258;
    public static final int code259 = 259;
    public static final int code260 = 260;
    public static final int code261 = 261;
    public static final int code262 = 262;

    public static final int code263 = 263;
    public static final int code264 = 264;
    public static final int code265 = 265;
    public static final int code266 = 266;
    public static final int code267 = 267;

    public static final int code268 = 268;


    /**
     * 357 stands alone, well above the other ranges.
     */
    public static final int code357 = 357;

    /**
     * Eleven consecutive codes, 200 to 210, which join 211 to 213 above into one unbroken range.
     */
    public static final int code200 = 200;
    public static final int code201 = 201;
    public static final int code202 = 202;
    public static final int code203 = 203;
    public static final int code204 = 204;
    public static final int code205 = 205;
    public static final int code206 = 206;
    public static final int code207 = 207;
    public static final int code208 = 208;
    public static final int code209 = 209;
    public static final int code210 = 210;
}
