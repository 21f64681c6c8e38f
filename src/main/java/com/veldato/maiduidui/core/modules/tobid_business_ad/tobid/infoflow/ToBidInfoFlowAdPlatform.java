/*
 * Supplies info-flow ad processors for ToBid and caches one processor per ad pid and placement id
 * pair. buildAdProcessor reuses a cached processor only for the activity it was created with;
 * otherwise it destroys that processor and creates a new one. findInfoFlowAdProcessor only looks
 * up the cache. finishInfoFlowAdProcessor removes and destroys a processor only when the finishing
 * activity matches. SDK initialization is inherited from TobidAdPlatform.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.infoflow;

import android.app.Activity;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdPlatform;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdProcessor;
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.TobidAdPlatform;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ToBidInfoFlowAdPlatform extends TobidAdPlatform implements InfoFlowAdPlatform {
    @NotNull
    public static final String TAG = "ToBidInfoFlowAdPlatform";
    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * Holds at most one processor per getKey value, and a replacement overwrites the entry under
     * the same key.
     */
    @NotNull
    private final Map<String, AdProcessor> adProcessorMap = new LinkedHashMap<>();

    private final AdProcessor createInfoFlowAdProcessor(Activity activity, String adPid, String placementID, boolean supportMultiProcess, ProcessorExtConfig config) {
        // The activity is held through a WeakReference, so the processor does not keep it
        // reachable; once the activity is collected, the processor may report no activity.
        AdProcessor adProcessor = new AdProcessor(new WeakReference<>(activity), adPid, placementID, supportMultiProcess, config);
        return adProcessor;
    }

    // A cached processor is reused only for the activity it was created with.
    @Override
    @NotNull
    public InfoFlowAdProcessor buildAdProcessor(@NotNull Activity activity, @NotNull String adPid, @NotNull String mddPlacementID, boolean supportMultiProcess, @NotNull ProcessorExtConfig config) {
        String key = this.getKey(adPid, mddPlacementID);
        AdProcessor processor = this.adProcessorMap.get(key);
        if (processor == null) {
            activity.hashCode();
            processor = this.createInfoFlowAdProcessor(activity, adPid, mddPlacementID, supportMultiProcess, config);
            this.adProcessorMap.put(key, processor);
        } else {
            Activity processorActivity = processor.getActivity();
            boolean isSameActivity;
            // Activities are compared by hashCode. A processor whose activity is gone counts as a
            // mismatch and is replaced.
            if (processorActivity == null) {
                isSameActivity = false;
            } else if (processorActivity.hashCode() == activity.hashCode()) {
                isSameActivity = true;
            } else {
                isSameActivity = false;
            }

            if (!isSameActivity) {
                activity.hashCode();
                // The old processor is destroyed before its replacement is stored under the same
                // key.
                processor.destroy();
                processor = this.createInfoFlowAdProcessor(activity, adPid, mddPlacementID, supportMultiProcess, config);
                this.adProcessorMap.put(key, processor);
            } else {
                activity.hashCode();
            }
        }

        return processor;
    }

    @Override
    @Nullable
    public InfoFlowAdProcessor findInfoFlowAdProcessor(@NotNull String adPid, @NotNull String mddPlacementID) {
        String key = this.getKey(adPid, mddPlacementID);
        // Returns null when nothing is cached for the pair; the activity is not checked.
        return this.adProcessorMap.get(key);
    }

    @Override
    public void finishInfoFlowAdProcessor(@NotNull Activity activity, @NotNull String adPid, @NotNull String mddPlacementID) {
        String key = this.getKey(adPid, mddPlacementID);
        // When the processor's activity differs or is gone, the entry stays cached and nothing is
        // destroyed.
        if (this.adProcessorMap.containsKey(key)) {
            AdProcessor processor = this.adProcessorMap.get(key);
            boolean isSameActivity;
            if (processor != null) {
                Activity processorActivity = processor.getActivity();
                if (processorActivity != null) {
                    if (processorActivity.hashCode() == activity.hashCode()) {
                        isSameActivity = true;
                    } else {
                        isSameActivity = false;
                    }

                    if (isSameActivity) {
                        activity.hashCode();
                        // The processor is removed before it is destroyed, so later lookups for
                        // this pair return null.
                        AdProcessor removed = this.adProcessorMap.remove(key);
                        if (removed != null) {
                            removed.destroy();
                        }

                        return;
                    }
                }
            }

            activity.hashCode();
        }

    }

    /**
     * Joins the two ids with an underscore, so adPid "p1" and placement "m2" give the key "p1_m2".
     */
    private final String getKey(String adPid, String mddPlacementID) {
        StringBuilder builder = new StringBuilder();
        builder.append(adPid);
        builder.append('_');
        builder.append(mddPlacementID);
        return builder.toString();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
