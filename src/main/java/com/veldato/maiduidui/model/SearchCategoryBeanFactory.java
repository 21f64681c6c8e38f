/*
 * Turns one SearchResultModel segment into TempSearchResultModel display rows, and appends later
 * pages onto an existing row list. createBeans resets the static flag isShowLoadMore, may drop a
 * leading live entry, numbers the models through dotSetModuleSeq, posts an IntStateEvent, then
 * wraps each model with an item type and span size chosen from the segment type.
 * updateNextPageDataByType filters the new models through ViewedContentFilter, finds the last seq
 * and indexInSegment already used for that type and continues both counters for the appended rows.
 * The two public static flags are shared by every caller, and each method resets its own flag
 * before working.
 */
package com.veldato.maiduidui.model;

import org.greenrobot.eventbus.EventBus;
import app.common.ViewedContentFilter;
import app.event.IntStateEvent;
import app.GridLayoutUtils;
import app.util.HkKeysKt;

import com.veldato.maiduidui.http.model.TempSearchResultModel;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.FansListModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.SearchLiveInfo;
import com.veldato.maiduidui.libs.repository.model.SearchResultModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.interfaces.ISearchModel;
import com.veldato.maiduidui.util.ItemTypeUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchCategoryBeanFactory {
    public static boolean isRefreshVodAdapter = false;
    public static boolean isShowLoadMore = false;

    public static List<TempSearchResultModel> createBeans(SearchResultModel searchResultModel) {
        List<TempSearchResultModel> beans = new ArrayList<>();
        // Reset first so that a null input or a short segment leaves the flag false for this call
        // rather than carrying over a previous result.
        isShowLoadMore = false;
        if (searchResultModel != null) {
            List<?> models = searchResultModel.getModels();
            // Size is taken before the possible removal below, so the load-more check at the end
            // compares the count as received, not the count after dropping an entry.
            int size = models == null ? 0 : models.size();
            // A leading live entry whose anchor is not live is dropped
            if (!(models == null || searchResultModel.getType() != 9 || models.isEmpty() || !(models.get(0) instanceof SearchLiveInfo))) {
                SearchLiveInfo searchLiveInfo = (SearchLiveInfo) models.get(0);
                // The entry is removed only when its type is 0 and liveStatus is not 1; a null
                // first entry or any other type stays. The removal acts on the list returned by
                // getModels().
                if (!(searchLiveInfo == null || searchLiveInfo.getType() != 0 || searchLiveInfo.getLiveStatus() == 1)) {
                    models.remove(0);
                }
            }
            // Runs after the removal, so seq 1 lands on the first kept entry; the loop below then
            // sets the same seq values again.
            dotSetModuleSeq(searchResultModel);
            // Posted for every non-null input, even when no models remain, before any rows are
            // built.
            EventBus.getDefault().post(new IntStateEvent(-6));
            if (models != null && !models.isEmpty()) {
                int count = models.size();
                searchResultModel.getIsExact();
                int index = 0;
                // seq advances for every item, including ones that are not ISearchModel, so it
                // always equals index + 1.
                int seq = 1;
                while (index < count) {
                    Object item = models.get(index);
                    TempSearchResultModel tempSearchResultModel = new TempSearchResultModel();
                    tempSearchResultModel.setHighlightFields(searchResultModel.getHighlightFields());
                    // Item type starts as the segment type and is overridden in the switch for
                    // types 1 and 7.
                    tempSearchResultModel.setItemType(searchResultModel.getType());
                    tempSearchResultModel.setType(searchResultModel.getType());
                    tempSearchResultModel.setIndexInSegment(index);
                    if (item instanceof ISearchModel) {
                        ((ISearchModel) item).setSeq(seq);
                    }
                    seq++;
                    // Each case casts the item to the model class for its segment type, so an item
                    // of another class throws ClassCastException; types with no case get no model
                    // attached.
                    switch (searchResultModel.getType()) {
                        case 1:
                            // Type 1 takes one of two item types depending on
                            // HkKeysKt.isRemapEnabled().
                            if (HkKeysKt.isRemapEnabled()) {
                                tempSearchResultModel.setItemType(213);
                            } else {
                                tempSearchResultModel.setItemType(205);
                            }
                            tempSearchResultModel.setVideoContentModel((VideoContentModel) item);
                            break;
                        case 2:
                            tempSearchResultModel.setArticleModel((ArticleModel) item);
                            break;
                        case 3:
                        case 4:
                        case 11:
                        case 12:
                        case 13:
                            tempSearchResultModel.setVideoContentModel((VideoContentModel) item);
                            break;
                        case 5:
                            tempSearchResultModel.setServiceInfoModel((ServiceInfoModel) item);
                            break;
                        case 6:
                            tempSearchResultModel.setTopicInfoModel((TopicInfoModel) item);
                            break;
                        case 7:
                            PostModel postModel = (PostModel) item;
                            // Posts take their item type from ItemTypeUtils.getType per model, so
                            // rows in one segment can differ in type.
                            tempSearchResultModel.setItemType(ItemTypeUtils.getType(postModel));
                            tempSearchResultModel.setPostModel(postModel);
                            break;
                        case 8:
                            tempSearchResultModel.setFansListModel((FansListModel) item);
                            break;
                        case 9:
                            tempSearchResultModel.setLiveAnchor((SearchLiveInfo) item);
                            break;
                        default:
                            break;
                    }
                    // The span is computed from the final item type, which is why this step comes
                    // after the switch.
                    tempSearchResultModel.setSpanSize(GridLayoutUtils.getItemMargin(GridLayoutUtils.getSpanCount(tempSearchResultModel.getItemType(), true)));
                    beans.add(tempSearchResultModel);
                    index++;
                }
            }
            // Load more is shown when the received count is at least GridLayoutUtils.getTextSize
            // for the type: if that returns 10, a segment of 10 sets the flag and one of 9 does
            // not.
            if (!(models == null || size < GridLayoutUtils.getTextSize(searchResultModel.getType()))) {
                isShowLoadMore = true;
            }
        }
        return beans;
    }

    /**
     * Numbers each ISearchModel by its list position starting at 1, with other items still taking
     * up a position, and tags it with the segment type as its module id.
     */
    private static void dotSetModuleSeq(SearchResultModel searchResultModel) {
        List<?> models = searchResultModel.getModels();
        if (models != null) {
            for (int i = 0; i < models.size(); i++) {
                if (models.get(i) instanceof ISearchModel) {
                    ISearchModel searchModel = (ISearchModel) models.get(i);
                    searchModel.setSeq(i + 1);
                    searchModel.setModuleId(searchResultModel.getType());
                }
            }
        }
    }

    /**
     * Appends one extra row of item type 261 carrying the segment type and name when show is true;
     * otherwise the list is left unchanged.
     */
    private static void showAllResultBtn(SearchResultModel searchResultModel, boolean show, List<TempSearchResultModel> list) {
        if (show) {
            TempSearchResultModel tempSearchResultModel = new TempSearchResultModel();
            tempSearchResultModel.setItemType(261);
            tempSearchResultModel.setType(searchResultModel.getType());
            tempSearchResultModel.setTypeName(searchResultModel.getTypeName());
            list.add(tempSearchResultModel);
        }
    }

    public static List<TempSearchResultModel> updateNextPageDataByType(List<TempSearchResultModel> list, SearchResultModel searchResultModel) {
        // Starts at 0 so that, when the list holds no row of this type, appended rows get seq 1,
        // 2, 3 and so on.
        int seq = 0;
        isRefreshVodAdapter = false;
        // Only unviewed models are appended; a null or empty result returns the list unchanged.
        List<?> filterUnviewed = ViewedContentFilter.filterUnviewed(searchResultModel.getType(), searchResultModel.getModels());
        if (filterUnviewed != null && !filterUnviewed.isEmpty()) {
            int indexInSegment = 0;
            // Scans the whole list and keeps the values from the last matching row whose model is
            // an ISearchModel, so it depends on rows of one type rising in seq toward the end.
            for (TempSearchResultModel tempSearchResultModel : list) {
                if (tempSearchResultModel.getType() == searchResultModel.getType()) {
                    Object modelByType = tempSearchResultModel.getModelByType(searchResultModel.getType());
                    if (modelByType instanceof ISearchModel) {
                        seq = ((ISearchModel) modelByType).getSeq();
                        indexInSegment = tempSearchResultModel.getIndexInSegment();
                    }
                }
            }
            // Both counters are incremented before use, so appended rows continue right after the
            // last existing one: with that row at indexInSegment 4 and seq 5, the next two rows
            // get 5 and 6, then 6 and 7.
            for (Object obj : filterUnviewed) {
                indexInSegment++;
                seq++;
                TempSearchResultModel nextModel = new TempSearchResultModel();
                nextModel.setType(searchResultModel.getType());
                // Item type follows the rules of createBeans, except that a type-7 entry that is
                // not a PostModel keeps the segment type instead of failing a cast.
                if (searchResultModel.getType() == 1) {
                    if (HkKeysKt.isRemapEnabled()) {
                        nextModel.setItemType(213);
                    } else {
                        nextModel.setItemType(205);
                    }
                } else if (searchResultModel.getType() != 7 || !(obj instanceof PostModel)) {
                    nextModel.setItemType(searchResultModel.getType());
                } else {
                    nextModel.setItemType(ItemTypeUtils.getType((PostModel) obj));
                }
                // Span size here comes from getItemMarginForType on the item type, not from the
                // span-count path used in createBeans.
                nextModel.setSpanSize(GridLayoutUtils.getItemMarginForType(nextModel.getItemType()));
                nextModel.setIndexInSegment(indexInSegment);
                nextModel.setHighlightFields(searchResultModel.getHighlightFields());
                if (obj instanceof ISearchModel) {
                    ((ISearchModel) obj).setSeq(seq);
                }
                nextModel.setModelByType(searchResultModel.getType(), obj);
                // Adds to the list passed in and returns that same list, so the caller's list is
                // changed in place.
                list.add(nextModel);
            }
        }
        return list;
    }
}
