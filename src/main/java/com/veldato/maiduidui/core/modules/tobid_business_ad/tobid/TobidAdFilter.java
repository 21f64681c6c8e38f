/*
 * Builds a ToBid SDK ad filter from a list of source ids. Each id is converted to a ToBid network
 * id and matched against the channelId field. The static Companion.build creates a filter and
 * configures it in one step.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid;

import com.velrilio.sdk.WMAdFilter;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class TobidAdFilter extends WMAdFilter {
    @NotNull
    public static final Companion Companion = new Companion();

    // Matches any of the given sources by their ToBid channel id, joined with "or".
    public final void configFilter(@NotNull List<String> disableRequestSourceList) {
        int position = 0;
        Iterator<String> iterator = disableRequestSourceList.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            int index = position++;
            // The counter can only go negative after it passes Integer.MAX_VALUE, and then an
            // index overflow is thrown instead of continuing.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            String id = (String)item;
            int toBidNetworkId = ToBidAdUtil.INSTANCE.changeMddAdFirmIdToToBidNetworkId(id);
            // The first id starts the condition without or(), and each later id is preceded by
            // or(). For ids [a, b] this gives channelId == net(a) or channelId == net(b); an empty
            // list adds no condition at all.
            if (index == 0) {
                this.equalTo("channelId", String.valueOf(toBidNetworkId));
            } else {
                this.or();
                this.equalTo("channelId", String.valueOf(toBidNetworkId));
            }
        }

    }


    public static final class Companion {
        @NotNull
        public final TobidAdFilter build(@NotNull List<String> disableRequestSourceList) {
            // Creates an empty filter and configures it before handing it out.
            TobidAdFilter tobidAdFilter = new TobidAdFilter();
            tobidAdFilter.configFilter(disableRequestSourceList);
            return tobidAdFilter;
        }

        private Companion() {
        }
    }
}
