/*
 * Callback contract for a vote plugin: one method delivers the vote's plugin data together with
 * the chosen option, and the other reports that the vote was closed.
 */
package app.video.plugin;

import com.veldato.maiduidui.libs.repository.model.VodPlayPluginModel;
import com.veldato.maiduidui.libs.repository.model.VodPlayVotePluginOptionModel;

import org.jetbrains.annotations.NotNull;

public interface VodVoteListener {

    /**
     * 房间内有投票打开,并且，选择了一个选项
     * @param votePluginModel 投票插件数据
     * @param selectedOption 选择的选项数据
     */
    void onVoteSelected(@NotNull VodPlayPluginModel votePluginModel, @NotNull VodPlayVotePluginOptionModel selectedOption);

    /**
     * 房间内有投票打开,并且,选择过程中将投票关闭
     */
    void onVoteClosed();
}
