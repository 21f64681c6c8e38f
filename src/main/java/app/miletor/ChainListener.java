package app.miletor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * MileTorManager's listener logs these only while debugEnabled is true, and then also builds
 * ChainTimings from the events.
 */
public interface ChainListener {
    void onChainComplete(@NonNull String url,@Nullable Object tag, @NonNull List<ChainRecord> events,boolean isNetSuccess);
}
