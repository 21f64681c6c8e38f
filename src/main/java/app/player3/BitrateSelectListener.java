/*
 * Single callback that reports a clicked bitrate entry by its list position, together with its
 * MddBitrateModel.
 */
package app.player3;

import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel;

public interface BitrateSelectListener {

    void onBitrateItemClick(int position, MddBitrateModel bitrateModel);
}
