/*
 * Reports a VodPatchModel being shown, updated or closed.
 */
package app.player3;

import com.veldato.maiduidui.videoplayer.bean.VodPatchModel;

public interface PatchListener {

    void onPatchShow(VodPatchModel patchModel);

    void onPatchUpdate(VodPatchModel patchModel);

    void onPatchClose(VodPatchModel patchModel);
}
