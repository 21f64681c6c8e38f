/*
 * Blocks ad form ids that appear in a list of disabled request sources supplied at construction. A
 * null or empty list blocks nothing.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.strategy;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdSourceBlackCheckStrategy implements AdCheckStrategy {
    @Nullable
    private final List<String> disableRequestSourceList;

    public AdSourceBlackCheckStrategy(@Nullable List<String> disableRequestSourceList) {
        this.disableRequestSourceList = disableRequestSourceList;
    }

    @Override // com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.strategy.AdCheckStrategy
    public boolean checkBlack(@NotNull String adFormId) {
        Collection<String> collection = this.disableRequestSourceList;
        Intrinsics.checkNotNullParameter(adFormId, "adFormId");
        boolean hasSources = false;
        // Example: with the list ["a", "b"], "b" returns true and "c" returns false. A null or
        // empty list returns false without any lookup, which also keeps contains from running on
        // null.
        if (collection != null && (!collection.isEmpty())) {
            hasSources = true;
        }
        if (!(!hasSources)) {
            return this.disableRequestSourceList.contains(adFormId);
        }
        return false;
    }
}
