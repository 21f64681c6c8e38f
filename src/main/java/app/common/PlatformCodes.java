/*
 * Maps the device brand to a two-digit string code: getPlatformCode tests brands in a fixed order
 * and returns the code of the first DeviceBrand check that succeeds.
 */
package app.common;

public class PlatformCodes {

    public static final String CODE_04 = "04";

    public static final String CODE_25 = "25";

    public static final String CODE_29 = "29";

    public static final String CODE_33 = "33";

    public static final String CODE_27 = "27";

    public static final String CODE_02 = "02";

    public static final String CODE_36 = "36";

    public static final String CODE_32 = "32";

    public static final String CODE_35 = "35";

    public static final String CODE_30 = "30";

    public static String getPlatformCode() {
        // Stays null for any brand not tested below, so callers must handle a null code.
        String code = null;

        if (DeviceBrand.isHuawei()) {

            code = PlatformCodes.CODE_04;
        } else if (DeviceBrand.isXiaomi()) {

            code = PlatformCodes.CODE_25;
        } else if (DeviceBrand.isOppo()) {

            code = PlatformCodes.CODE_29;
        } else if (DeviceBrand.isVivo()) {

            code = PlatformCodes.CODE_33;
        } else if (DeviceBrand.isMeizu()) {

            code = PlatformCodes.CODE_27;
        } else if (DeviceBrand.isSamsung()) {

            code = PlatformCodes.CODE_02;
        } else if (DeviceBrand.isOnePlus()) {

            code = PlatformCodes.CODE_36;
        }

        return code;
    }
}
