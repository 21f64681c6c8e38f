// Stand-in for the ad SDK's bidding result listener (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): each platform request reports once.
package com.my.adpoymer.interfaces;

import com.my.adpoymer.model.ConfigResponseModel;

public interface SpreadConutListener {
    void onHasResult(ConfigResponseModel.Config config, int price, int type, String code);
}
