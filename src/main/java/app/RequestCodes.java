/*
 * Integer request codes, each named after its own value. All are distinct, so every code can be
 * told apart by equality. They are not listed in numeric order.
 */
package app;

public class RequestCodes {
    public static final int REQUEST_CODE_0 = 0;
    public static final int REQUEST_CODE_1 = 1;
    public static final int REQUEST_CODE_2 = 2;
    public static final int REQUEST_CODE_3 = 3;
    public static final int REQUEST_CODE_4 = 4;
    public static final int REQUEST_CODE_5 = 5;
    public static final int REQUEST_CODE_6 = 6;
    /**
     * 81 to 86 form a run of six, separate from the single-digit codes above.
     */
    public static final int REQUEST_CODE_81 = 81;
    public static final int REQUEST_CODE_82 = 82;
    public static final int REQUEST_CODE_83 = 83;
    public static final int REQUEST_CODE_84 = 84;
    public static final int REQUEST_CODE_85 = 85;
    public static final int REQUEST_CODE_86 = 86;
    public static final int REQUEST_CODE_800 = 800;
    public static final int REQUEST_CODE_900 = 900;
    public static final int REQUEST_CODE_901 = 901;
    public static final int REQUEST_CODE_902 = 902;
    /**
     * Placed after 902 although its value is 10; 810, the last entry, is also out of numeric
     * order.
     */
    public static final int REQUEST_CODE_10 = 10;
    public static final int REQUEST_CODE_1000 = 1000;
    public static final int REQUEST_CODE_3000 = 3000;
    public static final int REQUEST_CODE_4000 = 4000;
    /**
     * 4000 to 4003 run in order with no gap.
     */
    public static final int REQUEST_CODE_4001 = 4001;
    public static final int REQUEST_CODE_4002 = 4002;
    public static final int REQUEST_CODE_4003 = 4003;
    public static final int REQUEST_CODE_810 = 810;
}
