/*
 * Reports the SDK init outcome: success, or failure with a message that may be null.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface;

import org.jetbrains.annotations.Nullable;

public interface OnInitSdkCallBack {
  public void onInitSuccess();

  public void onInitFail(@Nullable String errMsg);
}
