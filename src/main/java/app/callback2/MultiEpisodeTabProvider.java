/*
 * Extends the player control listener with read access to multi-episode tabs: the current and own
 * tab ids, the selected resource, and lists of resources and tabs, each of which may be null.
 */
package app.callback2;

import com.veldato.maiduidui.libs.repository.model.MultiEpisodeTabModel;
import com.veldato.maiduidui.libs.repository.model.MultiEpisodeTabResourceModel;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface MultiEpisodeTabProvider extends PlayerControlListener {
    long getCurrentTabId();

    @Nullable
    MultiEpisodeTabResourceModel getSelectedResource();

    long getTabId();

    @Nullable
    List<MultiEpisodeTabResourceModel> getResources();

    @Nullable
    List<MultiEpisodeTabModel> getTabs();



}
