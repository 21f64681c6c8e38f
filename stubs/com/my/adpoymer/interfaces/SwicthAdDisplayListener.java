// Stand-in for the ad SDK's exposure report listener (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them).
package com.my.adpoymer.interfaces;

import android.view.View;

import com.my.adpoymer.model.ConfigResponseModel;

public interface SwicthAdDisplayListener {
    void onAdReport(ConfigResponseModel.Config config, View view, int price);
}
