/*
 * Called by InfoFlowAdParentView when a touch ends less than 200 units from where it began.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow;

public interface OnUserTouchAdLayoutListener {
    void onUserTouchAdLayout();
}
