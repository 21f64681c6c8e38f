// Stand-in for the mediation SDK's ad-source filter (com.velrilio.sdk, not served by any registry):
// holds the conditions the host adds (field == value, joined by OR).
package com.velrilio.sdk;

import java.util.ArrayList;
import java.util.List;

public class WMAdFilter {
    private final List<String> conditions = new ArrayList<>();

    public WMAdFilter equalTo(String field, String value) {
        conditions.add(field + "=" + value);
        return this;
    }

    public WMAdFilter or() {
        conditions.add("OR");
        return this;
    }

    @Override
    public String toString() {
        return "WMAdFilter" + conditions;
    }
}
