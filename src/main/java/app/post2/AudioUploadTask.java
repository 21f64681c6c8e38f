/*
 * Uploads one audio file through UploadFileViewModel and reports the returned audio uuid, or a
 * failure, to an UploadCallback. AudioUploadBuilder copies the activity, upload parameter, view
 * model and callback into a new task. submit then, on the activity's UI thread, attaches
 * uploadObserver to the parameter and passes the parameter to uploadAudioParam. The observer sorts
 * each Resource it receives by status into no action, onSuccess or onFailure.
 */
package app.post2;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.network.Resource;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.UploadAudioResultModel;
import com.veldato.maiduidui.http.params.UploadAudioFileParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.viewmodel.UploadFileViewModel;

public class AudioUploadTask extends PostSubmitTask {

    public BaseActivity activity2;
    public UploadAudioFileParam audioParam;
    public UploadCallback callback2;
    public UploadFileViewModel viewModel;
    /**
     * LOADING is ignored and every status other than LOADING and SUCCESS counts as failure, so the
     * callback hears only an outcome. SUCCESS reads data without a null check, so a successful
     * Resource must carry data.
     */
    public Observer<Resource<UploadAudioResultModel>> uploadObserver = new Observer<Resource<UploadAudioResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<UploadAudioResultModel> booleanResource) {
            String message = booleanResource.message;
            Status status = booleanResource.status;
            if (status == Status.LOADING) {
                // 上传中不处理
            } else if (status == Status.SUCCESS) {
                String uuid = booleanResource.data.getAudioUuid();
                // The callback is fetched through getCallback on every use; if none is set, the
                // result is dropped.
                if (getCallback(AudioUploadTask.this) != null) {
                    getCallback(AudioUploadTask.this).onSuccess(uuid);
                }
            } else {
                if (getCallback(AudioUploadTask.this) != null) {
                    getCallback(AudioUploadTask.this).onFailure();
                }
            }
        }
    };

    @Override
    public void release() {

    }

    @Override
    public void submit() {
        // The observer is set on the parameter before uploadAudioParam runs, so the parameter
        // already holds it when the upload starts. activity2 must be set, or this line throws.
        activity2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getAudioParam(AudioUploadTask.this).setCallbackObserver(uploadObserver);
                getViewModel(AudioUploadTask.this).uploadAudioParam(getAudioParam(AudioUploadTask.this));
            }
        });
    }


    /**
     * onSuccess receives the uuid from the result's getAudioUuid; onFailure carries no detail.
     */
    public interface UploadCallback {
        void onFailure();

        void onSuccess(String audioUuid);
    }

    public static final class AudioUploadBuilder {
        public BaseActivity activity;
        public UploadAudioFileParam audioParam;
        public UploadFileViewModel viewModel;
        public UploadCallback callback;

        public static AudioUploadBuilder newBuilder() {
            return new AudioUploadBuilder();
        }

        public AudioUploadBuilder setActivity(BaseActivity activity) {
            this.activity = activity;
            return this;
        }

        public AudioUploadBuilder setAudioParam(UploadAudioFileParam audioParam) {
            this.audioParam = audioParam;
            return this;
        }


        public AudioUploadBuilder setViewModel(UploadFileViewModel viewModel) {
            this.viewModel = viewModel;
            return this;
        }

        public AudioUploadBuilder setCallback(UploadCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Copies each builder field through the task's setters without checks, so anything left
         * unset reaches the task as null.
         */
        public AudioUploadTask build() {
            AudioUploadTask audioUploadTask = new AudioUploadTask();
            AudioUploadTask.setActivity(audioUploadTask, activity);
            audioUploadTask.setViewModel(viewModel);
            AudioUploadTask.setAudioParam(audioUploadTask, audioParam);
            AudioUploadTask.setCallback(audioUploadTask, callback);
            return audioUploadTask;
        }
    }

    /**
     * These static accessors read and write the same public fields that the observer, submit and
     * the builder use.
     */
    public static UploadAudioFileParam getAudioParam(AudioUploadTask task) {
        return task.audioParam;
    }

    public static UploadFileViewModel getViewModel(AudioUploadTask task) {
        return task.viewModel;
    }

    public static UploadCallback getCallback(AudioUploadTask task) {
        return task.callback2;
    }

    public static void setActivity(AudioUploadTask task, BaseActivity activity) {
        task.activity2 = activity;
    }

    public static void setAudioParam(AudioUploadTask task, UploadAudioFileParam audioParam) {
        task.audioParam = audioParam;
    }

    public static void setCallback(AudioUploadTask task, UploadCallback callback) {
        task.callback2 = callback;
    }

    public void setViewModel(UploadFileViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
