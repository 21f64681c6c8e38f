/*
 * Boxes each primitive type into its wrapper, with one static function per type. boolean and byte
 * go through valueOf, which returns shared cached instances. char, double, float, int, long and
 * short build a new wrapper on every call.
 */
package app.coroutine;

import kotlin.PublishedApi;
import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

public final class BoxingKt {
    @PublishedApi
    @SinceKotlin(version = "1.3")
    @NotNull
    public static final Boolean boxBoolean(boolean value) {
        return Boolean.valueOf(value);
    }

    @PublishedApi
    @SinceKotlin(version = "1.3")
    @NotNull
    public static final Byte boxByte(byte value) {
        return Byte.valueOf(value);
    }

    @PublishedApi
    @SinceKotlin(version = "1.3")
    @NotNull
    public static final Character boxChar(char value) {
        // Because `new` allocates a fresh object, two results for the same char are equal but
        // never the same reference under ==.
        return new Character(value);
    }

    @PublishedApi
    @SinceKotlin(version = "1.3")
    @NotNull
    public static final Double boxDouble(double value) {
        return new Double(value);
    }

    @PublishedApi
    @SinceKotlin(version = "1.3")
    @NotNull
    public static final Float boxFloat(float value) {
        return new Float(value);
    }

    @PublishedApi
    @SinceKotlin(version = "1.3")
    @NotNull
    public static final Integer boxInt(int value) {
        return new Integer(value);
    }

    @PublishedApi
    @SinceKotlin(version = "1.3")
    @NotNull
    public static final Long boxLong(long value) {
        return new Long(value);
    }

    @PublishedApi
    @SinceKotlin(version = "1.3")
    @NotNull
    public static final Short boxShort(short value) {
        return new Short(value);
    }
}
