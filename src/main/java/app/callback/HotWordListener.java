/*
 * Hot-word load callback: a nullable list on success, or a nullable code and message on error.
 */
package app.callback;

import com.veldato.maiduidui.http.model.VodHotWordItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface HotWordListener {
    void onHotWordsError(@Nullable Integer code, @Nullable String msg);

    void onHotWordsLoaded(@Nullable List<? extends VodHotWordItem> hotWords);
}
