package app.network;

import java.util.Arrays;
import java.util.List;

/**
 * Signing settings that BaseRepository2 and ApiRequester read when they build a request.
 */
public class ApiPaths {

    /**
     * The private key that goes into every request's signed text. The app's key is not in this
     * code and none is made up here, so it stays empty unless something sets it.
     */
    public static String hashValue = "";

    /**
     * The actions that are signed by the native library rather than with MD5: the V2 paths of
     * api.ApiPaths, the same list the Kotlin BaseRepository signs natively.
     */
    private static final List<String> NATIVE_SIGNED = Arrays.asList(
            api.ApiPaths.SACTION_URL, api.ApiPaths.SEND_GIFT_URL, api.ApiPaths.UPLOAD_ACTION_URL,
            api.ApiPaths.ACCEPT_AWARD_URL, api.ApiPaths.ACCEPT_ALL_AWARDS_URL, api.ApiPaths.EXCHANGE_POINTS_URL,
            api.ApiPaths.ONE_KEY_LOGIN_URL, api.ApiPaths.THIRD_ONE_KEY_LOGIN_URL, api.ApiPaths.CODE_LOGIN_URL,
            api.ApiPaths.THIRD_LOGIN_URL, api.ApiPaths.THIRD_CODE_REG_URL, api.ApiPaths.GET_CODE_URL,
            api.ApiPaths.RESET_PASSWORD_URL, api.ApiPaths.VISITOR_LOGIN_URL, api.ApiPaths.THIRD_TEMP_CODE_BIND_URL,
            api.ApiPaths.THIRD_TEMP_ONE_KEY_BIND_URL, api.ApiPaths.THIRD_TEMP_REG_URL, api.ApiPaths.LOGIN_URL,
            api.ApiPaths.UPDATE_INFO_URL, api.ApiPaths.GET_INFO_URL, api.ApiPaths.GET_COS_FILE_SIGN_URL,
            api.ApiPaths.UPDATE_COS_FILE_SIGN_URL, api.ApiPaths.GET_MATERIAL_COS_SIGN_URL,
            api.ApiPaths.UPDATE_MATERIAL_COS_SIGN_URL);

    public static boolean usesNativeSign(String action) {
        return NATIVE_SIGNED.contains(action);
    }

    /**
     * The same V2 paths are the endpoints that the host-replacing call factory and resolver send
     * with the pinned SSL settings of the host they switch to.
     */
    public static boolean isListedEndpoint(String path) {
        return NATIVE_SIGNED.contains(path);
    }
}
