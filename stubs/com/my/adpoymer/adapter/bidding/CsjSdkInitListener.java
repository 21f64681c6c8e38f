// Stand-in for the ad SDK's CSJ load state (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): what the CSJ load callbacks share.
package com.my.adpoymer.adapter.bidding;

import android.content.Context;

import com.my.adpoymer.interfaces.NativeKeepListener;
import com.my.adpoymer.interfaces.SpreadConutListener;
import com.my.adpoymer.interfaces.SwicthAdDisplayListener;
import com.my.adpoymer.model.ConfigResponseModel;

class CsjSdkInitListener {
    NativeReuqest nativeRequest;
    Context context;
    ConfigResponseModel.Config tasksDTO;
    NativeKeepListener keepListener;
    SpreadConutListener spreadConutListener;
    SwicthAdDisplayListener swicthAdDisplayListener;
}
