/*
 * Decides whether an ad form id is blocked; true means blocked.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.strategy;

import org.jetbrains.annotations.NotNull;

public interface AdCheckStrategy {
    boolean checkBlack(@NotNull String adFormId);
}
