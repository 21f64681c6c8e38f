/*
 * Uploads one audio file through UploadFileViewModel and reports either the resulting audio UUID
 * or a plain failure. The builder copies the activity, view model, parameter and callback into the
 * task. dispatch can be called directly or through the inherited run. It moves to the activity's
 * UI thread, attaches uploadObserver to the parameter and starts the upload. The observer then
 * turns each Resource the view model emits into at most one callback call. The task keeps its own
 * activity and view model fields, so the private ones in PostTask stay unset.
 */
package app.post;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.network.Resource;

import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.UploadAudioResultModel;
import com.veldato.maiduidui.http.params.UploadAudioFileParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.viewmodel.UploadFileViewModel;

/**
 * 声音上传
 */
public class AudioUploadTask extends PostTask {

    private UploadFileViewModel viewModel2;
    private BaseActivity activity2;
    private UploadAudioFileParam audioParam;
    private AudioUploadCallback callback2;
    /**
     * LOADING is ignored. SUCCESS passes the audio UUID from data to onSuccess. Every other
     * status, ERROR and TOKEN_EXPIRED alike, ends in onFailure. Both calls are skipped when no
     * callback was set.
     */
    public Observer<Resource<UploadAudioResultModel>> uploadObserver = new Observer<Resource<UploadAudioResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<UploadAudioResultModel> resource) {
            String message = resource.message;
            Status status = resource.status;
            if (status == Status.LOADING) {

            } else if (status == Status.SUCCESS) {
                String audioUuid = resource.data.getAudioUuid();
                if (callback2 != null) {
                    callback2.onSuccess(audioUuid);
                }
            } else {
                if (callback2 != null) {
                    callback2.onFailure();
                }
            }
        }
    };

    @Override
    public void prepare() {

    }

    @Override
    public void dispatch() {
        // The observer is attached and the upload started on the UI thread, so dispatch may be
        // called from any thread as long as an activity was supplied.
        activity2.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        audioParam.setCallbackObserver(uploadObserver);
                        viewModel2.uploadAudioParam(audioParam);
                    }
                }
        );
    }

    public void setUploadViewModel(UploadFileViewModel viewModel) {
        this.viewModel2 = viewModel;
    }

    public interface AudioUploadCallback {
        void onSuccess(String audioId);

        void onFailure();
    }

    public static final class AudioUploadTaskBuilder {
        private BaseActivity activity;
        private UploadFileViewModel viewModel;
        private UploadAudioFileParam audioParam;
        private AudioUploadCallback callback;

        public static AudioUploadTaskBuilder create() {
            return new AudioUploadTaskBuilder();
        }

        public AudioUploadTaskBuilder setActivity(BaseActivity activity) {
            this.activity = activity;
            return this;
        }

        public AudioUploadTaskBuilder setViewModel(UploadFileViewModel viewModel) {
            this.viewModel = viewModel;
            return this;
        }

        public AudioUploadTaskBuilder setAudioParam(UploadAudioFileParam audioParam) {
            this.audioParam = audioParam;
            return this;
        }

        public AudioUploadTaskBuilder setCallback(AudioUploadCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Builder fields that were never set stay null in the task. A null callback only silences
         * results, but dispatch needs the activity, the view model and the parameter.
         */
        public AudioUploadTask build() {
            AudioUploadTask audioUploadTask = new AudioUploadTask();
            audioUploadTask.activity2 = this.activity;
            audioUploadTask.setUploadViewModel(viewModel);
            audioUploadTask.audioParam = this.audioParam;
            audioUploadTask.callback2 = this.callback;
            return audioUploadTask;
        }
    }
}
