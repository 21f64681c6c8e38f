// Stand-in for the ubimax ad SDK's feed-ad binding options (com.ubimax, not served by any registry).
package com.ubimax.api.bean;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class UMTFeedExtraInfo {
    private List<View> clickViewList;
    private FrameLayout.LayoutParams choiceViewLayoutParams;

    public List<View> getClickViewList() {
        return clickViewList;
    }

    public void setClickViewList(List<View> clickViewList) {
        this.clickViewList = clickViewList;
    }

    public FrameLayout.LayoutParams getChoiceViewLayoutParams() {
        return choiceViewLayoutParams;
    }

    public void setChoiceViewLayoutParams(FrameLayout.LayoutParams params) {
        this.choiceViewLayoutParams = params;
    }
}
