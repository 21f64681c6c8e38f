// Stand-in for FlutterBoost (no registry serves it): the Flutter engine is not rebuilt. Routes
// are handed to the app's delegate. Route options, with the callers' member names: page name c(),
// arguments a(), unique id e(), request code d(); built by b_3 (page i, arguments f, request
// code j, build g).
package com.idlefish.flutterboost;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    private final String pageName;
    private final Map<String, Object> arguments;
    private final int requestCode;
    private final String uniqueId;

    b_2(String pageName, Map<String, Object> arguments, int requestCode, String uniqueId) {
        this.pageName = pageName;
        this.arguments = arguments == null ? new HashMap<>() : arguments;
        this.requestCode = requestCode;
        this.uniqueId = uniqueId;
    }

    public String c() {
        return pageName;
    }

    public Map<String, Object> a() {
        return arguments;
    }

    public int d() {
        return requestCode;
    }

    public String e() {
        return uniqueId;
    }

    public static class b_3 {
        private String pageName;
        private Map<String, Object> arguments;
        private int requestCode;
        private String uniqueId;

        public b_3 i(String pageName) {
            this.pageName = pageName;
            return this;
        }

        public b_3 f(Map<String, Object> arguments) {
            this.arguments = arguments;
            return this;
        }

        public b_3 j(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public b_2 g() {
            return new b_2(pageName, arguments, requestCode, uniqueId);
        }
    }
}
