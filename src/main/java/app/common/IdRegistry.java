/*
 * Holds two public static lists of fixed strings and a lazily created shared instance whose
 * isEnabled always returns true; nothing here reads or changes the lists.
 */
package app.common;

import java.util.ArrayList;
import java.util.List;

public class IdRegistry {
    public static List<String> codes = new ArrayList<>();
    public static List<String> ids = new ArrayList<>();
    public static volatile IdRegistry instance;

    static {
        codes.add("1001");
        codes.add("1120");
        codes.add("1012");
        codes.add("1004");
        codes.add("1002");
        codes.add("1000");
        codes.add("1003");

        ids.add("ff8080816775403b016777b4f01c0496");
        ids.add("cc37395dc00111e9a8986c92bf5de038");
        ids.add("ed6263b621b511e88c9a246e967656d2");
    }

    public static IdRegistry getInstance() {
        if (instance == null) {
            instance = new IdRegistry();
        }
        return instance;
    }

    public boolean isEnabled() {
        return true;
    }

}
