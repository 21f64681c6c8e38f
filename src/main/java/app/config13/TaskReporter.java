/*
 * Reports user actions to the task backend: sharing, browsing, watching, cache and definition use,
 * and continued app use. Each report builds a TaskActionParam with a fixed action code and, where
 * needed, a JSON params string, calls TaskRepository.uploadAction, and attaches the shared
 * observer with observeForever; a SUCCESS result posts a CloseEvent. Access is through the lazily
 * created getInstance singleton. The reporting calls must run on the main thread because
 * LiveData's observeForever requires it. reportContinuityUse(true) is the exception: it moves
 * between threads itself.
 */
package app.config13;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.common.DebugLog2;
import app.common.FaceCache;
import app.event.CloseEvent;
import app.network.Resource;
import app.repository.TaskRepository;
import app.util5.IoExecutor;

import com.veldato.maiduidui.http.params.TaskActionParam;
import com.veldato.maiduidui.http.params.TaskActionSubParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.Status;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskReporter
{
    /**
     * Log tag used when building a JSON params string fails.
     */
    public static final String TAG = "k";
    public static TaskReporter instance = null;
    /**
     * One observer instance is shared by every report, and each upload's LiveData holds it through
     * observeForever. Any status other than SUCCESS is ignored.
     */
    public Observer observer = new Observer<Resource<NoneModel>>() {
        @Override
        public void onChanged(@Nullable Resource<NoneModel> resource) {
            if (resource.status == Status.SUCCESS) {
                CloseEvent.post();
            }
        }
    };

    /**
     * Concatenates a random number from 0 to 998 with the current time in milliseconds, with no
     * padding; for example, 42 and 1000 give "421000".
     */
    public String generateId() {
        if (random == null) {
            random = new Random();
        }
        return random.nextInt(999) + "" + System.currentTimeMillis();
    }

    //api接口封装-----------------------------
    public TaskRepository repository = new TaskRepository();

    /**
     * Lazy singleton: the first call creates the instance and later calls return it.
     */
    public static TaskReporter getInstance() {
        if (instance == null) {
            instance = new TaskReporter();
        }
        return instance;
    }

    /**
     * 分享App
     */
    public void shareApp() {
        // share_app sends no params string.
        TaskActionParam param = new TaskActionParam();
        param.setActionCode("share_app");
        repository.uploadAction(param).observeForever(observer);
    }

    /**
     * 分享直播间
     */
    public void shareLive(TaskActionSubParam param){
        TaskActionParam taskParam = new TaskActionParam();
        taskParam.setActionCode("share_live");
        // The caller's sub-param is serialized as it is through toJsonString.
        taskParam.setParams(param.toJsonString());
        repository.uploadAction(taskParam).observeForever(observer);
    }


    /**
     * 动态分享
     * @param postUuid 文章id
     */
    public void sharePost(String postUuid){
        TaskActionParam param = new TaskActionParam();
        param.setActionCode("share_post");
        // Only postUuid is set on the sub-param before it is serialized.
        TaskActionSubParam subParam = new TaskActionSubParam();
        subParam.setPostUuid(postUuid);
        param.setParams(subParam.toJsonString());
        repository.uploadAction(param).observeForever(observer);
    }

    /**
     * 分享点播
     */
    public void shareVodToOut(TaskActionSubParam param){
        TaskActionParam taskParam = new TaskActionParam();
        taskParam.setActionCode("share_vod_to_out");
        taskParam.setParams(param.toJsonString());
        repository.uploadAction(taskParam).observeForever(observer);
    }


    /**
     * 浏览页面(开始任务)
     */
    public void browsePage(String vodUuid) {
        TaskActionParam param = new TaskActionParam();
        param.setActionCode("browse_page");
        //---params
        try {
            // The params string is a JSON object whose mission_uuid key holds vodUuid, e.g.
            // {"mission_uuid":"v1"}.
            JSONObject missionKv = new JSONObject();
            missionKv.put("mission_uuid", vodUuid);
            param.setParams(missionKv.toString());
        } catch (JSONException e) {
            // If building the JSON fails, the error is logged and the action is still uploaded,
            // without params.
            DebugLog2.logErrorTagWithThrowable(TAG, "updateBrowseMissionAction", e);
        }
        repository.uploadAction(param).observeForever(observer);
    }

    /**
     * 记录页面浏览时长(任务计时)
     */
    public void browsePageDuration(String vodUuid, String pageSessionId, int recordSeq) {
        TaskActionParam param = new TaskActionParam();
        param.setActionCode("browse_page_duration");
        //---params
        try {
            // Three keys identify one timed record. seq is written as a JSON number, e.g. "seq":3,
            // and the other two are strings.
            JSONObject missionKv = new JSONObject();
            missionKv.put("mission_uuid", vodUuid);
            missionKv.put("session_id", pageSessionId);
            missionKv.put("seq", recordSeq);
            param.setParams(missionKv.toString());
        } catch (JSONException e) {
            // The log label matches browsePage's, so both failures appear under the same name.
            DebugLog2.logErrorTagWithThrowable(TAG, "updateBrowseMissionAction", e);
        }
        repository.uploadAction(param).observeForever(observer);
    }

    //http 刷新给个接口
    public void refreshSession() {
        // Asks FaceCache to update with true and DanmuColorManager to subscribe to config again;
        // nothing is uploaded here.
        FaceCache.getInstance().update(true);
        DanmuColorManager.getInstance().subscribeConfig();
    }


    public void reportContinuityUse(boolean forcePush) {
        Runnable runnable = () -> sendContinuityUse();
        // With forcePush, repository.reload runs on the IO executor first and the upload is then
        // posted back to the main thread. Without it, the upload runs at once on the calling
        // thread.
        if (forcePush) {
            IoExecutor.getInstance().execute(() -> flushThenRun(runnable));
        } else {
            runnable.run();
        }

    }

    private void sendContinuityUse() {
        TaskActionParam param = new TaskActionParam();
        param.setActionCode("continuity_use_app");
        // Uploads continuity_use_app with no params string.
        repository.uploadAction(param).observeForever(observer);
    }

    private void flushThenRun(Runnable runnable) {
        // reload runs on the IO thread. The runnable then goes back to the main thread because it
        // calls observeForever.
        repository.reload();
        IoExecutor.getInstance().postToMain(runnable);
    }

    //任务
    public void useCache(String vodUuid, int vodType) {
        TaskActionParam param = new TaskActionParam();
        param.setActionCode("use_cache");
        // vodUuid and vodType go into the sub-param; useDefinition below also adds definition.
        TaskActionSubParam params = new TaskActionSubParam();
        params.setVodUuid(vodUuid);
        params.setVodType(vodType);
        param.setParams(params.toJsonString());
        repository.uploadAction(param).observeForever(observer);
    }

    public void useDefinition(String vodUuid, int vodType, String definition) {
        TaskActionParam param = new TaskActionParam();
        param.setActionCode("use_definition");
        TaskActionSubParam params = new TaskActionSubParam();
        params.setVodUuid(vodUuid);
        params.setVodType(vodType);
        params.setDefinition(definition);
        param.setParams(params.toJsonString());
        repository.uploadAction(param).observeForever(observer);
    }

    /**
     * Same shape as shareLive: the caller's sub-param is serialized under a fixed action code.
     */
    public void watchLive(TaskActionSubParam param) {
        TaskActionParam taskParam = new TaskActionParam();
        taskParam.setActionCode("watch_live");
        taskParam.setParams(param.toJsonString());
        repository.uploadAction(taskParam).observeForever(observer);
    }

    /**
     * Same shape as watchLive, with the watch_vod code.
     */
    public void watchVod(TaskActionSubParam param) {
        TaskActionParam taskParam = new TaskActionParam();
        taskParam.setActionCode("watch_vod");
        taskParam.setParams(param.toJsonString());
        repository.uploadAction(taskParam).observeForever(observer);
    }

    /**
     * Created on the first generateId call and reused afterwards.
     */
    public Random random = null;
}
