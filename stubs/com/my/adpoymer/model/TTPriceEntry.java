// Stand-in for the ad SDK's collected CSJ price list (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them).
package com.my.adpoymer.model;

import java.util.List;

public class TTPriceEntry {
    private List<Integer> ttPriceLis;

    public List<Integer> getTtPriceLis() {
        return ttPriceLis;
    }

    public void setTtPriceLis(List<Integer> ttPriceLis) {
        this.ttPriceLis = ttPriceLis;
    }
}
