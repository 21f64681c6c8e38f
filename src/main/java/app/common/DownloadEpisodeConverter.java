/*
 * Builds a playback episode model from a downloaded task record. Most fields are copied one to
 * one, and the local file path becomes the episode's local url. A watermark list and an extend
 * model are then built from the task's own fields.
 */
package app.common;

import com.veldato.maiduidui.downloader.model.DownloadTaskModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.model.VodExtendModel;
import com.veldato.maiduidui.libs.repository.model.VodWaterMarkModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载实体转换
 */
public class DownloadEpisodeConverter {

    /**
     * 数据转换
     */
    public static VideoEpisode toVideoEpisode(DownloadTaskModel d) {
        // A null task gives a null episode, so callers must check the result.
        if (d == null) {
            return null;
        }
        VideoEpisode v = new VideoEpisode();
        v.setIsVipSaction(d.getIsVipSaction());
        v.setIsFreeLimit(d.getIsFreeLimit());
        v.setVideoType(d.getVideoType());
        v.setLocalUrl(d.getLocalPath());
        v.setVodUuid(d.getVodId());
        v.setName(d.getEpisodeName());
        v.setNum(d.getEpisodeNum());
        v.setUuid(d.getEpisodeId());
        v.setDuration(d.getDuration());
        v.setPlayProgress(d.getPlayProgress());
        v.setLocalBitrateType(d.getBitrateType());

        // A single watermark entry is built: its format is fixed to "MP4", its definition is the
        // download's bitrate type and its status is the download's watermark status.
        List<VodWaterMarkModel> list = new ArrayList<>();
        VodWaterMarkModel markModel = new VodWaterMarkModel();
        markModel.setFormat("MP4");
        markModel.setDefinition(d.getBitrateType());
        markModel.setWatermarkStatus(d.getWatermarkStatus());
        list.add(markModel);
        v.setWatermarkList(list);

        // The corner numbers and the location start and end values move into a new extend model
        // attached to the episode.
        VodExtendModel extendModel = new VodExtendModel();
        extendModel.setUpperRightNumber(d.getUpperRightNumber());
        extendModel.setLowerRightNumber(d.getLowerRightNumber());
        extendModel.setLocationStart(d.getLocationStart());
        extendModel.setLocationEnd(d.getLocationEnd());
        v.setVodSactionExtendVo(extendModel);

        return v;
    }
}
