/*
 * Declares an interface of abstract accessors returning a range, a string, a string list, a nested
 * wrapper and a next element. Its wrapper class reads fixed indexes of that string list, and a
 * static helper builds the wrapper.
 */
package kotlin.text;

import java.util.List;

import kotlin.internal.InlineOnly;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.ranges.IntRange;

public interface b_2 {
    @NotNull
    IntRange b();

    @NotNull
    String getValue();

    @NotNull
    List<String> c();

    @NotNull
    b_3 a();

    @NotNull
    MatchGroupCollection d();

    @Nullable
    b_2 next();

    /**
     * Wraps one b_2 and exposes elements of its c() list by position, never index 0.
     */
    public final class b_3 {
        @NotNull
        public final b_2 a;

        public b_3(@NotNull b_2 match) {
            this.a = match;
        }

        @NotNull
        public final b_2 k() {
            return this.a;
        }

        /**
         * Each of the ten accessors here returns one fixed index of k().c(), from 1 to 10. b()
         * reads index 10 and c() reads index 2. A list too short for the index throws
         * IndexOutOfBoundsException.
         */
        @InlineOnly
        public final String a() {
            return k().c().get(1);
        }

        @InlineOnly
        public final String c() {
            return k().c().get(2);
        }

        @InlineOnly
        public final String d() {
            return k().c().get(3);
        }

        @InlineOnly
        public final String e() {
            return k().c().get(4);
        }

        @InlineOnly
        public final String f() {
            return k().c().get(5);
        }

        @InlineOnly
        public final String g() {
            return k().c().get(6);
        }

        @InlineOnly
        public final String h() {
            return k().c().get(7);
        }

        @InlineOnly
        public final String i() {
            return k().c().get(8);
        }

        @InlineOnly
        public final String j() {
            return k().c().get(9);
        }

        @InlineOnly
        public final String b() {
            return k().c().get(10);
        }

        /**
         * Returns every element after index 0. For a list of size 3 it returns elements 1 and 2.
         * An empty list makes subList throw.
         */
        @NotNull
        public final List<String> l() {
            return a.c().subList(1, a.c().size());
        }
    }

    public final class a_2 {

        @NotNull
        public static b_3 a(@NotNull b_2 match) {
            return new b_3(match);
        }
    }
}
