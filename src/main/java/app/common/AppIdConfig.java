/*
 * Holds two fixed, statically filled lists of id strings and a lazily created shared instance,
 * whose isEnabled method returns true unconditionally.
 */
package app.common;

import java.util.ArrayList;
import java.util.List;

public class AppIdConfig {

    public static volatile AppIdConfig instance;

    /**
     * Seven ids kept in insertion order, not sorted; the list is a public, modifiable ArrayList.
     */
    public static List<String> appIds = new ArrayList<>();
    static {
        appIds.add("1001");
        appIds.add("1120");
        appIds.add("1012");
        appIds.add("1004");
        appIds.add("1002");
        appIds.add("1000");
        appIds.add("1003");
    }

    public static List<String> tokenIds = new ArrayList<>() ;
    static {
        tokenIds.add("YOUR_TOKEN_ID_1");
        tokenIds.add("YOUR_TOKEN_ID_2");
        tokenIds.add("YOUR_TOKEN_ID_3");
    }

    public boolean isEnabled(){
        return true;
    }

    public static AppIdConfig getInstance(){
        if(instance == null){
            instance = new AppIdConfig();
        }
        return instance;
    }


}
