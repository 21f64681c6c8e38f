// Stand-in for the ad SDK's loaded-ad entry (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): a platform, its price and the ad's view.
package com.my.adpoymer.model;

import android.view.View;

public class AdConfigModel {
    private final String platformId;
    private final int price;
    private final View view;

    public AdConfigModel(String platformId, int price, View view) {
        this.platformId = platformId;
        this.price = price;
        this.view = view;
    }
}
