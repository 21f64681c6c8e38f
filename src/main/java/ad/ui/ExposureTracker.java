/*
 * Reports each list item's exposure to an AbstractLogReporter at most once per key. A subclass's
 * resolveItem maps the data, list and position to the object to report. trackExposure tests that
 * object against each supported model type and, for a match whose key is not yet in shownIds,
 * calls the matching report method and records the key. Keys of every type share one list, and
 * this class never removes any.
 */
package ad.ui;

import com.veldato.maiduidui.downloader.model.DownloadTaskModel;
import com.veldato.maiduidui.downloader.model.TaskStatus;
import com.veldato.maiduidui.http.model.LiveInfoModel;
import com.veldato.maiduidui.http.model.RecommendItemModel;
import com.veldato.maiduidui.http.model.SpecialThemeModel;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.log.AbstractLogReporter;

import java.util.ArrayList;
import java.util.List;

public abstract class ExposureTracker<T> {

    /**
     * When null, trackExposure returns at once and reports nothing.
     */
    public AbstractLogReporter reportListener;
    /**
     * Keys already reported: uuids for most types, the live uuid as a string, or the vod id for
     * downloads. getShownIds returns this same list, so clearing it lets items report again.
     */
    public List<String> shownIds = new ArrayList<>();

    public ExposureTracker(AbstractLogReporter reportListener) {
        this.reportListener = reportListener;
    }

    /**
     * The type checks are separate ifs, so one object is tested against every branch, and a null
     * from resolveItem matches none. Position passes through to most report calls unchanged.
     */
    public void trackExposure(T data, List<T> list, int position) {
        if (reportListener == null) {
            return;
        }

        Object obj = resolveItem(data, list, position);
        if(obj instanceof PostModel){
            PostModel postModel =(PostModel) obj;
            if (!shownIds.contains(postModel.getUuid())) {
                reportListener.reportPostExposure(postModel, position);
                shownIds.add(postModel.getUuid());
            }
        }
        if(obj instanceof ArticleModel){
            ArticleModel articleModel =(ArticleModel) obj;
            if (!shownIds.contains(articleModel.getUuid())) {
                reportListener.reportArticleShow(articleModel, position);
                shownIds.add(articleModel.getUuid());
            }
        }
        if(obj instanceof VideoContentModel){
            VideoContentModel videoContentModel = (VideoContentModel) obj;
            if (!shownIds.contains(videoContentModel.getUuid())) {
                reportListener.reportVodShow(videoContentModel, position);
                shownIds.add(videoContentModel.getUuid());
            }
        }

        // Every non-null video reports with the same position; null entries are skipped.
        if(obj instanceof VideoContentModel[]){
            VideoContentModel[] videoContentModels = (VideoContentModel[]) obj;
            if (videoContentModels.length >0){
                for (VideoContentModel model : videoContentModels){
                    if (model != null){
                        if (!shownIds.contains(model.getUuid())) {
                            reportListener.reportVodShow(model, position);
                            shownIds.add(model.getUuid());
                        }
                    }
                }
            }
        }

        if(obj instanceof SpecialThemeModel){
            SpecialThemeModel model = (SpecialThemeModel) obj;
            if (model != null){
                if (!shownIds.contains(model.getUuid())) {
                    reportListener.reportSpecialThemeShow(model, position);
                    shownIds.add(model.getUuid());
                }
            }
        }

        // Only the first element's type is checked before the whole list is read as services.
        if(obj instanceof List && !((List)obj).isEmpty() && ((List)obj).get(0) instanceof ServiceInfoModel){
            List<ServiceInfoModel> articleList =(List) obj;
            int size = articleList.size();
            for (int i = 0; i < size; i++) {
                ServiceInfoModel serviceInfoModel = articleList.get(i);
                if (!shownIds.contains(serviceInfoModel.getUuid())) {
                    // The rank is 1-based within the list and comes alongside the item position:
                    // three services at position 4 report ranks 1, 2 and 3, all at position 4.
                    reportListener.reportServiceShow(serviceInfoModel, i + 1, position, serviceInfoModel.getModuleId());
                    shownIds.add(serviceInfoModel.getUuid());
                }
            }
        }

        if (obj instanceof LiveInfoModel) {
            LiveInfoModel model = (LiveInfoModel) obj;
            if (!shownIds.contains(String.valueOf(model.getLiveUuid()))) {
                MemberInfoModel memberInfoModel = model
                    .getOwnerMemberInfo();
                // With an owner, the member is flagged as logged and both a member show and a live
                // exposure are reported; otherwise only a live show is. The key is recorded either
                // way.
                if (memberInfoModel != null) {
                    memberInfoModel.setLogMemberShow(true);
                    reportListener.reportMemberShow(model.getOwnerMemberInfo(), model.getMetaData(),
                        position);
                    reportListener.reportLiveExposure(model, position);
                } else {
                    reportListener.reportLiveShow(model, position);
                }
                shownIds.add(String.valueOf(model.getLiveUuid()));
            }
        }
        if (obj instanceof TopicInfoModel) {
            TopicInfoModel model = (TopicInfoModel)obj;
            if(!shownIds.contains(model.getUuid())){
                reportListener.reportSubjectShow(model, position);
                shownIds.add(model.getUuid());
            }
        }
        if (obj instanceof DownloadTaskModel) {
            DownloadTaskModel model = (DownloadTaskModel) obj;
            // An unfinished task records nothing, so a later call reports it once its status is
            // finished.
            if (model.getTaskStatus() == TaskStatus.finished && !shownIds.contains(model.getVodId())) {
                //任务完成时展现
                reportListener.reportDownloadVodShow(model, position);
                shownIds.add(model.getVodId());
            }
        }
        if(obj instanceof CommentModel){
            CommentModel commentModel = (CommentModel)obj;
            if (!shownIds.contains(commentModel.getUuid())) {
                PostModel postModel = commentModel.getPost();
                // The comment's uuid is recorded only when its post is a comment post; other
                // comments are checked again on every call.
                if (postModel != null && postModel.isCommentPost()){
                    reportListener.reportPostExposure(postModel,position);
                    shownIds.add(commentModel.getUuid());
                }
            }
        }

        if(obj instanceof RecommendItemModel){
            RecommendItemModel recommendItemModel = (RecommendItemModel) obj;
            List<ArticleModel> articleModelArrayList = recommendItemModel.getArticleModelArrayList();
            if(articleModelArrayList!=null && articleModelArrayList.size()>0){
                // Articles report with their 0-based index in the recommend list, not the item
                // position.
                for(int i =0 ;i< articleModelArrayList.size();i++){
                    ArticleModel articleModel=articleModelArrayList.get(i);
                    if (!shownIds.contains(articleModel.getUuid())) {
                        reportListener.reportArticleShow(articleModel, i);
                        shownIds.add(articleModel.getUuid());
                    }
                }
            }
        }
    }

    /**
     * Maps the adapter arguments to a model, a video array or a service list; any other value
     * reaches trackExposure and reports nothing.
     */
    public abstract Object resolveItem(T data, List<T> list, int position);

    /**
     * Returns true for every item unless a subclass overrides it.
     */
    public boolean shouldTrack(T data, List<T> list, int position) {
        return true;
    }

    public List<String> getShownIds() {
        return shownIds;
    }
}
