/*
 * Logs one impression per content item as list rows are shown. A subclass's resolveModel turns a
 * row into a model, and reportExposure dispatches on the model's runtime type to the matching
 * BaseLogReporter call. reportedIds remembers each key already logged, so repeat calls for the
 * same item log nothing. All model types share that one key list for the reporter's lifetime, so
 * the same instance must be reused for the dedup to hold.
 */
package ad.reward;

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
import com.veldato.maiduidui.log.BaseLogReporter;

import java.util.ArrayList;
import java.util.List;

public abstract class ExposureReporter<T> {

    public BaseLogReporter logger;
    /**
     * Holds uuids, live uuids turned into strings, and vod ids; contains is a linear scan, so each
     * lookup grows with the number of items seen.
     */
    public List<String> reportedIds = new ArrayList<>();

    public ExposureReporter(BaseLogReporter logger) {
        this.logger = logger;
    }

    /**
     * Each check below is tested on its own, and a null model matches none of them. A key is added
     * only after its log call, so a skipped item can still be logged on a later call.
     */
    public void reportExposure(T t, List<T> currentList, int index) {
        if (logger == null) {
            return;
        }

        Object model = resolveModel(t, currentList, index);

        if (model instanceof PostModel) {
            PostModel entity = (PostModel) model;
            if (!reportedIds.contains(entity.getUuid())) {
                logger.logPostExposure(entity, index);
                reportedIds.add(entity.getUuid());
            }

        }

        if (model instanceof ArticleModel) {
            ArticleModel articleModel = (ArticleModel) model;
            if (!reportedIds.contains(articleModel.getUuid())) {
                logger.logArticleShow(articleModel, index);
                reportedIds.add(articleModel.getUuid());
            }
        }

        if (model instanceof VideoContentModel) {
            VideoContentModel videoContentModel = (VideoContentModel) model;
            if (!reportedIds.contains(videoContentModel.getUuid())) {
                logger.logVodShow(videoContentModel, index);
                reportedIds.add(videoContentModel.getUuid());
            }
        }

        if (model instanceof VideoContentModel[]) {
            VideoContentModel[] videoContentModels = (VideoContentModel[]) model;
            if (null != videoContentModels && videoContentModels.length > 0) {
                for (VideoContentModel contentModel : videoContentModels) {
                    if (contentModel != null && !reportedIds.contains(contentModel.getUuid())) {
                        logger.logVodShow(contentModel, index);
                        reportedIds.add(contentModel.getUuid());
                    }
                }
            }
        }

        if (model instanceof SpecialThemeModel) {
            SpecialThemeModel specialThemeModel = (SpecialThemeModel) model;
            if (specialThemeModel != null) {
                if (!reportedIds.contains(specialThemeModel.getUuid())) {
                    logger.logSpecialThemeShow(specialThemeModel, index);
                    reportedIds.add(specialThemeModel.getUuid());
                }
            }
        }

        // An empty list logs nothing. Services get one-based slots: three services at row 5 log
        // slots 1, 2 and 3, each with row 5.
        if (model instanceof List) {
            List list = (List) model;
            if (!list.isEmpty() && list.get(0) instanceof ServiceInfoModel) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    ServiceInfoModel serviceInfoModel = (ServiceInfoModel) list.get(i);
                    if (!reportedIds.contains(serviceInfoModel.getUuid())) {
                        logger.logServiceShow(serviceInfoModel, i + 1, index, serviceInfoModel.getModuleId());
                        reportedIds.add(serviceInfoModel.getUuid());
                    }
                }
            }
        }

        if (model instanceof LiveInfoModel) {
            LiveInfoModel liveInfoModel = (LiveInfoModel) model;
            // The live uuid is turned into a string so it can be compared in the shared key list.
            if (!reportedIds.contains(String.valueOf(liveInfoModel.getLiveUuid()))) {
                MemberInfoModel ownerMemberInfo = liveInfoModel.getOwnerMemberInfo();
                // With an owner, the owner is flagged and both a member show and a live card show
                // are logged; without one, only a live show is logged.
                if (ownerMemberInfo != null) {
                    ownerMemberInfo.setLogMemberShow(true);
                    logger.logMemberShow(liveInfoModel.getOwnerMemberInfo(), liveInfoModel.getMetaData(), index);
                    logger.logLiveCardShow(liveInfoModel, index);
                } else {
                    logger.logLiveShow(liveInfoModel, index);
                }
                reportedIds.add(String.valueOf(liveInfoModel.getLiveUuid()));
            }
        }

        if (model instanceof TopicInfoModel) {
            TopicInfoModel topicInfoModel = (TopicInfoModel) model;
            if (!reportedIds.contains(topicInfoModel.getUuid())) {
                logger.logTopicShow(topicInfoModel, index);
                reportedIds.add(topicInfoModel.getUuid());
            }
        }

        if (model instanceof DownloadTaskModel) {
            DownloadTaskModel downloadTaskModel = (DownloadTaskModel) model;
            // Unfinished tasks are neither logged nor recorded, so the same task is logged once it
            // reaches finished.
            if (downloadTaskModel.getTaskStatus() == TaskStatus.finished) {
                if (!reportedIds.contains(downloadTaskModel.getVodId())) {
                    logger.logDownloadVodShow(downloadTaskModel, index);
                    reportedIds.add(downloadTaskModel.getVodId());
                }
            }
        }

        if (model instanceof CommentModel) {
            CommentModel commentModel = (CommentModel) model;
            // Logs the comment's post but records the comment's uuid; comments without a
            // comment-type post stay unrecorded and are checked again later.
            if (!reportedIds.contains(commentModel.getUuid())) {
                PostModel post = commentModel.getPost();
                if (post != null && post.isCommentPost()) {
                    logger.logPostExposure(post, index);
                    reportedIds.add(commentModel.getUuid());
                }
            }
        }

        if (model instanceof RecommendItemModel) {
            RecommendItemModel recommendItemModel = (RecommendItemModel) model;
            List<ArticleModel> articleModelArrayList = recommendItemModel.getArticleModelArrayList();
            // Articles are logged with their zero-based place in the inner list instead of the row
            // index, and they share keys with standalone articles.
            if (articleModelArrayList != null && articleModelArrayList.size() > 0) {
                for (int i = 0; i < articleModelArrayList.size(); i++) {
                    ArticleModel articleModel = articleModelArrayList.get(i);
                    if (!reportedIds.contains(articleModel.getUuid())) {
                        logger.logArticleShow(articleModel, i);
                        reportedIds.add(articleModel.getUuid());
                    }
                }
            }
        }

    }

    /**
     * Any object of a type not handled above is ignored by reportExposure.
     */
    abstract public Object resolveModel(T t, List<T> currentList, int index);


    public boolean shouldReport(T t, List<T> currentList, int index) {
        return true;
    }


    /**
     * Returns the live list rather than a copy, so clearing it lets items be reported again.
     */
    public List<String> getReportedIds() {
        return reportedIds;
    }
}
