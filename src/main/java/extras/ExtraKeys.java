/*
 * Holds the string keys EXTRA_DATA, EXTRA_ORDER and BASE_DATA as compile-time constants, plus a
 * single shared INSTANCE.
 */
package extras;

import org.jetbrains.annotations.NotNull;

/**
 * 额外数据key
 */
public final class ExtraKeys {
    @NotNull
    public static final ExtraKeys INSTANCE = new ExtraKeys();
    @NotNull
    public static final String EXTRA_DATA_KEY  = "EXTRA_DATA";

    @NotNull
    public static final  String EXTRA_ORDER_KEY = "EXTRA_ORDER" ;

    @NotNull
    public static final String  BASE_DATA_KEY= "BASE_DATA";
}
