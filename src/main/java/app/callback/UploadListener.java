/*
 * Upload outcome: the result model on success, nothing on failure.
 */
package app.callback;

import com.veldato.maiduidui.http.model.UploadImageResultModel;

public interface UploadListener {
    void onUploadSuccess(UploadImageResultModel data);

    void onUploadFail();
}
