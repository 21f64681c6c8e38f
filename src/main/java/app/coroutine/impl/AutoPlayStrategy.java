package app.coroutine.impl;

/**
 * The charset that ThirdAdParamManager writes its cache file in.
 */
public final class AutoPlayStrategy {
    public static final String CHARSET = "UTF-8";

    private AutoPlayStrategy() {
    }
}
