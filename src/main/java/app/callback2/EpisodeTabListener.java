package app.callback2;

import com.veldato.maiduidui.libs.repository.model.MultiEpisodeTabResourceModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 剧集切换监听器
 * 用于处理剧集标签页的切换事件
 */
public interface EpisodeTabListener {

    /**
     * 剧集标签页切换回调
     *
     * @param episodeModel 当前选中的剧集模型
     */
    void onEpisodeTabSelected(@Nullable MultiEpisodeTabResourceModel episodeModel);

    /**
     * 关闭剧集列表回调
     */
    void onEpisodeListClosed();

    /**
     * 剧集数据加载回调
     *
     * @param list 剧集数据列表
     * @param currentIndex 当前选中的索引
     */
    void onEpisodeListLoaded(@NotNull List<MultiEpisodeTabResourceModel> list, int currentIndex, int commonParamCoinPrice);

    /**
     * 时间更新回调
     *
     * @param milliseconds 毫秒
     */
    void onEpisodeTimeUpdate(long milliseconds);
}
