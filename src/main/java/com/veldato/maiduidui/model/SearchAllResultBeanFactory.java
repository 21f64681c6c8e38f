/*
 * Turns a list of search result modules into a flat list of TempSearchResultModel rows, each
 * tagged with a numeric item type. createBeans first reorders the modules in place: the video
 * modules of types 3, 4 and 12 move directly behind a leading actor module. It then adds
 * placeholder modules for the top line, the ad and the keyword tips, numbers every module through
 * dotSetModuleSeq, and expands each module with packageModel into title, card, recommendation and
 * "more" rows. The caller's list is changed. RouteIdRegistry is shared static state: createBeans
 * clears it and packageModel records the type of each exact module. removeInfoFlowAdItemWithLine
 * and showInfoFlowAdItemLine later locate or remove the 264/265 rows that createBeans produced.
 */
package com.veldato.maiduidui.model;

import android.text.TextUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.TempSearchResultModel;
import com.veldato.maiduidui.libs.repository.model.Actor;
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

import app.runtime.AppRuntime;

import ad.shortvideo.pendant.SearchTopInternalAdBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.GridLayoutUtils;

import app.common.RouteIdRegistry;

public class SearchAllResultBeanFactory {

    /**
     * Builds the whole row list for one search. The order of steps matters: modules are reordered
     * and the 264 placeholder is inserted before numbering, so they get real module sequences. The
     * ad and tips placeholders are added after numbering and keep the -1 that packageModel gives
     * them. Every row comes from packageModel, appended in module order.
     */
    public static List<TempSearchResultModel> createBeans(List<SearchResultModel> allResultModels, SearchTopInternalAdBean adModel, boolean isTopInfoFlowAndLine, String keyWord) {
        // Clearing here means the registry only holds the exact-match module types recorded by the
        // packageModel calls of this build.
        RouteIdRegistry.clearRecordedIds();
        List<TempSearchResultModel> beans = new ArrayList<>();

        // Null or empty input gives an empty list, with no trailing 357 row and no placeholders.
        if (allResultModels == null || allResultModels.isEmpty()) {
            return beans;
        }

        // 艺人排在前面
        int index = 1;
        // Reordering only happens when the first module is an actor. Its related type 3, 4 and 12
        // modules are then pulled out of the list and put back right after it.
        if (allResultModels.get(0).getActor() != null) {
            SearchResultModel vod = null;//剧集
            SearchResultModel variety = null;//综艺
            SearchResultModel movie = null;//电影
            // The iterator's own remove is used so that removing inside the loop does not throw a
            // concurrent modification error.
            for (Iterator<SearchResultModel> iterator = allResultModels.iterator(); iterator.hasNext(); ) {
                SearchResultModel model = iterator.next();
                if (model.getType() == 3) {
                    iterator.remove();
                    vod = model;
                } else if (model.getType() == 4) {
                    iterator.remove();
                    variety = model;
                } else if (model.getType() == 12) {
                    iterator.remove();
                    movie = model;
                }
            }
            // Each found module is flagged as actor-relevant and inserted at index, which then
            // moves one step on. Example: with a type 3 and a type 12 module, type 3 goes to
            // position 1, type 12 to position 2, and index ends at 3.
            if (vod != null) {
                vod.setActorRelevantRes(true);
                allResultModels.add(1, vod);
                index++;
            }
            if (variety != null) {
                variety.setActorRelevantRes(true);
                allResultModels.add(index, variety);
                index++;
            }
            if (movie != null) {
                movie.setActorRelevantRes(true);
                allResultModels.add(index, movie);
                index++;
            }
        }
        // The 264 placeholder goes at index: just after the actor block, or at position 1 when
        // there is no actor. It is appended when index is past the end. Example: [actor, type 3]
        // gives index 2 and size 2, so the placeholder is appended after type 3.
        if (isTopInfoFlowAndLine) {
            if (index >= allResultModels.size()) {
                index = -1;
            }
            SearchResultModel model = new SearchResultModel();
            model.setType(264);
            model.setItemType(264);
            if (index != -1) {
                allResultModels.add(index, model);
            } else {
                allResultModels.add(model);
            }
        }
        // Runs before the ad and tips placeholders exist, so the real modules keep 1-based
        // sequences counted without those two rows.
        dotSetModuleSeq(allResultModels);
        boolean showTips = enableShowTips(allResultModels, keyWord);
        // The ad module carries no data of its own; packageModel attaches adModel to the row it
        // produces.
        if (adModel != null) {
            SearchResultModel item = new SearchResultModel();
            item.setType(267);
            item.setItemType(267);
            allResultModels.add(0, item);
        }

        // enableShowTips ran before the ad placeholder was inserted, so it reads the first real
        // module at position 0. The tips row is inserted after the ad, so it ends
        // up above it.
        if (showTips) {
            SearchResultModel item = new SearchResultModel();
            item.setType(210);
            item.setItemType(210);
            item.setTypeName(keyWord);
            allResultModels.add(0, item);
        }

        // The size is read once, after all placeholders are inserted; packageModel only appends to
        // beans, never to allResultModels.
        for (int i = 0, size = allResultModels.size(); i < size; i++) {
            SearchResultModel model = allResultModels.get(i);
            packageModel(beans, model, adModel);
        }

        // The first row never shows a divider. When that row is the tips row (210), the row under
        // it also loses its divider.
        if (!beans.isEmpty()) {
            TempSearchResultModel resultModel = beans.get(0);
            resultModel.setShowDividerItem(false);
            if (resultModel.getItemType() == 210 && beans.size() > 1 && beans.get(1) != null) {
                beans.get(1).setShowDividerItem(false);
            }

            // A single 357 row is appended as the last element whenever at least one row was
            // produced.
            TempSearchResultModel temp = new TempSearchResultModel();
            temp.setItemType(357);
            beans.add(temp);
        }

        return beans;
    }

    /**
     * Marks each ISearchModel element with its module's 1-based position, its module type as
     * moduleId, and seq = i + 1. Elements of other classes are skipped, but they still count
     * toward the seq of the elements after them.
     */
    private static void dotList(List list, int moduleItemPosition, int moduleId) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof ISearchModel) {
                    ISearchModel videoContentModel = (ISearchModel) list.get(i);
                    videoContentModel.setModuleItemPosition(moduleItemPosition);
                    videoContentModel.setSeq(i + 1);
                    videoContentModel.setModuleId(moduleId);
                }
            }
        }
    }

    /**
     * Gives each module a 1-based moduleSeq equal to its list position. An actor module marks only
     * its actor, with seq 1. Any other module marks the elements of getModels() through dotList.
     */
    private static void dotSetModuleSeq(List<SearchResultModel> resultModels) {
        for (int index = 0; index < resultModels.size(); index++) {
            SearchResultModel model = resultModels.get(index);
            Actor actor = model.getActor();
            int rankPositionInList = index + 1;
            model.setModuleSeq(rankPositionInList);
            List list = model.getModels();
            if (actor != null) {
                actor.setModuleItemPosition(rankPositionInList);
                actor.setSeq(1);
                actor.setModuleId(model.getType());
            } else {
                dotList(list, rankPositionInList, model.getType());
            }
        }
    }

    /**
     * Tips are shown only when the first module has getIsExact() == 0 and no video name in modules
     * of types 3, 4, 12, 11, 1 or 13 contains the keyword. Example: with keyword "sea" and a video
     * named "Deep sea", the result is false. When the first module is exact, the result is false
     * without any scan.
     */
    private static boolean enableShowTips(List<SearchResultModel> allResultModels, String keyWord) {
        if (allResultModels.get(0).getIsExact() == 0) {
            for (SearchResultModel resultModel : allResultModels) {
                if ((resultModel.getType() == 3 || resultModel.getType() == 4 || resultModel.getType() == 12 || resultModel.getType() == 11 || resultModel.getType() == 1 || resultModel.getType() == 13) && resultModel.getVodList() != null && resultModel.getVodList().size() > 0) {
                    for (VideoContentModel model : resultModel.getVodList()) {
                        if (!TextUtils.isEmpty(model.getName()) && model.getName().contains(keyWord)) {
                            return false;
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }


    /**
     * Appends the rows for one module to result. Actor, 264, 267 and 210 modules each produce
     * fixed rows and return early. Any other module produces rows only when getAllResultModels()
     * is non-empty, and the per-type switch decides titles, large cards, recommendation rows and
     * where the "more" row goes.
     */
    public static void packageModel(List<TempSearchResultModel> result, SearchResultModel model, SearchTopInternalAdBean searchResultTopInternalAdBean) {
        List listTemp = model.getAllResultModels();
        Actor actor = model.getActor();
        List<VideoContentModel> recommendList = new ArrayList<>();
        // Counts the rows added for this module so far and is stored as indexInSegment. It
        // restarts at 0 after the "more" row.
        int index = 0;

        // An actor module becomes exactly one row whose item type is the module type, and nothing
        // from its list is expanded.
        if (actor != null) {
            TempSearchResultModel searchResultModelTemp = new TempSearchResultModel();
            searchResultModelTemp.setModuleSeq(model.getModuleSeq());
            searchResultModelTemp.setItemType(model.getType());
            searchResultModelTemp.setType(model.getType());
            searchResultModelTemp.setIndexInSegment(index);
            actor.setSeq(1);
            searchResultModelTemp.setActor(actor);
            result.add(searchResultModelTemp);
            actor.setArtistSearchResult(true);
            actor.setExactSearchResult(model.getIsExact() == 1 ? true : false);
            return;
        }

        // Expands into two rows: a 262/265 title row with an empty TitleInfo and no divider,
        // followed by a 264 row. removeInfoFlowAdItemWithLine and showInfoFlowAdItemLine search
        // for these types.
        if (model.getType() == 264) {
            TempSearchResultModel temp = new TempSearchResultModel();
            temp.setModuleSeq(model.getModuleSeq());
            TitleInfo info = new TitleInfo();
            temp.setItemType(262);
            temp.setType(265);
            temp.setTitleInfo(info);
            temp.setShowDividerItem(false);
            result.add(temp);
            TempSearchResultModel temp2 = new TempSearchResultModel();
            temp2.setType(264);
            temp2.setItemType(264);
            temp2.setModuleSeq(model.getModuleSeq());
            result.add(temp2);
            return;
        }

        // The ad row gets moduleSeq -1, because it was added after dotSetModuleSeq ran.
        if (model.getType() == 267) {
            TempSearchResultModel temp = new TempSearchResultModel();
            temp.setType(267);
            temp.setItemType(267);
            temp.setSearchResultTopInternalAdBean(searchResultTopInternalAdBean);
            temp.setModuleSeq(-1);
            result.add(temp);
            return;
        }

        // The tips row's title is the keyword that createBeans stored as the module's typeName.
        if (model.getType() == 210) {
            TempSearchResultModel temp = new TempSearchResultModel();
            temp.setType(210);
            temp.setItemType(210);
            TitleInfo info = new TitleInfo();
            info.setTitle(model.getTypeName());
            temp.setTitleInfo(info);
            temp.setModuleSeq(-1);
            result.add(temp);
            return;
        }

        if (listTemp != null && !listTemp.isEmpty()) {
            // isExact and isShowHot are local copies that the loop changes later. Checks that must
            // see the server value call model.getIsExact() again.
            boolean isExact = model.getIsExact() == 1 ? true : false;
            boolean isShowHot = model.getIsShowHot() == 1 ? true : false;
            int totalNum = model.getTotalNum();
            boolean isActorRelevantRes = model.isActorRelevantRes();
            // Actor-relevant modules are always treated as neither exact nor hot, whatever the
            // server sent.
            if (isActorRelevantRes) {
                isExact = false;
                isShowHot = false;
            }
            // startShowMoreIndex is the count of items kept before the method returns early. Hot
            // modules start at 3, others at 2, and some cases below override this.
            int startShowMoreIndex;
            if (isShowHot) {
                startShowMoreIndex = 3;
            } else {
                startShowMoreIndex = 2;
            }
            int size = listTemp.size();
            // The registry stores the module type of each exact module, using the server flag and
            // not the local copy.
            if (model.getIsExact() == 1) {
                RouteIdRegistry.recordId(model.getType());
            }

            // titleTemp is built for every module but is only added to result when the condition
            // after the switch holds.
            TempSearchResultModel titleTemp = new TempSearchResultModel();
            titleTemp.setModuleSeq(model.getModuleSeq());
            TitleInfo titleInfo = new TitleInfo();

            titleInfo.setCount(model.getTotalNum());
            titleInfo.setShowMore(true);

            // number of leading items shown as large cards
            int showCount = 0;
            // True when more items exist beyond the leading large cards, within the kept range.
            // Types 3, 4, 12 and 11 set it; other types leave it false.
            boolean hasMore = false;
            switch (model.getType()) {
                case 1:
                    titleInfo.setShowBottomLine(false);
                    titleInfo.setTitle(TextUtils.isEmpty(model.getTypeName()) ? AppRuntime
                            .getInstance().getContext().getString(R.string.video) : model.getTypeName());
                    titleInfo.setIconResId(R.drawable.ic_search_video);
                    startShowMoreIndex = 3;
                    break;
                case 13:
                    titleInfo.setTitle(TextUtils.isEmpty(model.getTypeName()) ? AppRuntime
                            .getInstance().getContext().getString(R.string.short_drama) : model.getTypeName());
                    titleInfo.setIconResId(R.drawable.ic_search_short_drama);
                    titleInfo.setShowBottomLine(false);
                    startShowMoreIndex = 3;
                    break;
                // Example for type 3: exact, not hot and 5 items give startShowMoreIndex 5 and
                // showCount 1, so hasMore = min(5, 5) - 1 = 4 > 0. If not exact, not hot and 2
                // items, startShowMoreIndex is 3 and showCount is 2, so hasMore = min(2, 3) - 2 =
                // 0, which is false.
                case 3:
                    if (isExact) {
                        startShowMoreIndex = size;
                    } else {
                        startShowMoreIndex = 3;
                    }
                    if (size <= 2 && !isShowHot) {
                        showCount = size;
                    } else {
                        showCount = 1;
                    }
                    hasMore = Math.min(size, startShowMoreIndex) - showCount > 0;
                    titleInfo.setTitle(TextUtils.isEmpty(model.getTypeName()) ? AppRuntime
                            .getInstance().getContext().getString(R.string.episode) : model.getTypeName());
                    titleInfo.setIconResId(R.drawable.ic_search_vod);
                    titleInfo.setShowBottomLine(false);
                    break;
                case 12:
                    if (isExact) {
                        startShowMoreIndex = size;
                    } else {
                        startShowMoreIndex = 3;
                    }
                    if (size <= 2 && !isShowHot) {
                        showCount = size;
                    } else {
                        showCount = 1;
                    }
                    hasMore = Math.min(size, startShowMoreIndex) - showCount > 0;
                    titleInfo.setTitle(TextUtils.isEmpty(model.getTypeName()) ? AppRuntime
                            .getInstance().getContext().getString(R.string.movie) : model.getTypeName());
                    titleInfo.setIconResId(R.drawable.ic_search_movie);
                    titleInfo.setShowBottomLine(false);
                    break;
                // Same rule as type 3, except that a non-exact variety module keeps only 2 items
                // before returning.
                case 4:
                    if (isExact) {
                        startShowMoreIndex = size;
                    } else {
                        startShowMoreIndex = 2;
                    }
                    if (size <= 2 && !isShowHot) {
                        showCount = size;
                    } else {
                        showCount = 1;
                    }
                    hasMore = Math.min(size, startShowMoreIndex) - showCount > 0;
                    titleInfo.setTitle(TextUtils.isEmpty(model.getTypeName()) ? AppRuntime
                            .getInstance().getContext().getString(R.string.variety) : model.getTypeName());
                    titleInfo.setIconResId(R.drawable.ic_search_arts);
                    titleInfo.setShowBottomLine(false);
                    break;
                case 9:
                    titleInfo.setTitle(TextUtils.isEmpty(model.getTypeName()) ? AppRuntime
                            .getInstance().getContext().getString(R.string.live) : model.getTypeName());
                    titleInfo.setIconResId(R.drawable.ic_search_live);
                    titleInfo.setShowBottomLine(false);
                    break;
                case 11:
                    // For a non-empty list this is true whenever size is at least 1, since
                    // min(size, 3) is then positive.
                    hasMore = Math.min(size, 3) > 0;
                    titleInfo.setTitle(TextUtils.isEmpty(model.getTypeName()) ? AppRuntime
                            .getInstance().getContext().getString(R.string.search_tab_video_collection) : model.getTypeName());
                    titleInfo.setIconResId(R.drawable.ic_search_vod_collection);
                    titleInfo.setShowBottomLine(false);
                    startShowMoreIndex = 3;
                    break;
                case 2:
                    titleInfo.setShowBottomLine(false);
                    titleInfo.setTitle(TextUtils.isEmpty(model.getTypeName()) ? AppRuntime
                            .getInstance().getContext().getString(R.string.search_tab_article) : model.getTypeName());
                    titleInfo.setIconResId(R.drawable.ic_search_article);
                    break;
                case 7:
                    titleInfo.setShowBottomLine(false);
                    titleInfo.setTitle(TextUtils.isEmpty(model.getTypeName()) ? AppRuntime
                            .getInstance().getContext().getString(R.string.search_tab_post) : model.getTypeName());
                    titleInfo.setIconResId(R.drawable.ic_search_post);
                    break;
                case 6:
                    titleInfo.setShowBottomLine(false);
                    titleInfo.setTitle(TextUtils.isEmpty(model.getTypeName()) ? AppRuntime
                            .getInstance().getContext().getString(R.string.topic) : model.getTypeName());
                    titleInfo.setIconResId(R.drawable.ic_search_topic);
                    break;
                // User modules keep more items than the others: 6 when hot, 5 otherwise.
                case 8:
                    titleInfo.setShowBottomLine(false);
                    if (isShowHot) {
                        startShowMoreIndex = 6;
                    } else {
                        startShowMoreIndex = 5;
                    }
                    titleInfo.setTitle(TextUtils.isEmpty(model.getTypeName()) ? AppRuntime
                            .getInstance().getContext().getString(R.string.user) : model.getTypeName());
                    titleInfo.setIconResId(R.drawable.ic_search_common_title_member);
                    break;
                case 5:
                    titleInfo.setShowBottomLine(false);
                    titleInfo.setTitle(TextUtils.isEmpty(model.getTypeName()) ? AppRuntime
                            .getInstance().getContext().getString(R.string.search_tab_mda) : model.getTypeName());
                    titleInfo.setIconResId(R.drawable.ic_search_service);
                    break;
                default:
                    break;
            }

            // The 262 title row is added for an exact, non-hot module whose type is not a
            // two-column grid type, or for a module that is neither exact, hot nor actor-relevant.
            // Hot modules never get it from this check.
            if ((!isShowHot && isExact && !GridLayoutUtils.isTwoColumnGridType(model.getType())) || (!isExact && !isShowHot && !isActorRelevantRes)) {
                titleTemp.setItemType(262);
                titleTemp.setType(model.getType());
                titleTemp.setTypeName(model.getTypeName());
                titleTemp.setTitleInfo(titleInfo);
                titleTemp.setShowDividerItem(false);
                result.add(titleTemp);
            }

            String typeName = "";
            // countNum starts at the server total and is reduced only by the live branch below. It
            // feeds the count shown on the "more" row.
            int countNum = totalNum;
            // -1: "show more" item not added yet, 0: add it now, 1: already added
            int showMoreState = -1;
            int testRank = 1;//排位
            // items added after the "show more" item instead of before it
            boolean addAfterMore = false;
            // Each item gets a fresh row that copies the module's sequence, type and highlight
            // fields. The switch may change its item type, or cancel adding it through isAdd.
            for (int j = 0; j < size; j++) {
                Object object = listTemp.get(j);
                TempSearchResultModel searchResultModelTemp = new TempSearchResultModel();
                searchResultModelTemp.setModuleSeq(model.getModuleSeq());
                searchResultModelTemp.setItemType(model.getType());
                searchResultModelTemp.setIndexInSegment(index);
                searchResultModelTemp.setHot(isShowHot);
                searchResultModelTemp.setType(model.getType());
                searchResultModelTemp.setHighlightFields(model.getHighlightFields());
                // testRank gives each ISearchModel item a 1-based rank in list order, and marks
                // the item with the module's actor-relevant and exact flags.
                if (object instanceof ISearchModel) {
                    ((ISearchModel) object).setSeq(testRank);
                    ((ISearchModel) object).setArtistSearchResult(model.isActorRelevantRes());
                    ((ISearchModel) object).setExactSearchResult(model.getIsExact() == 1 ? true : false);
                }

                testRank++;
                boolean isAdd = true;
                switch (model.getType()) {
                    case 4:
                        typeName = AppRuntime.getInstance().getContext()
                                .getString(R.string.search_result_title_variety);
                        // For video modules a hot module is handled as exact, so its leading items
                        // become large cards.
                        if (isShowHot) {
                            isExact = true;
                        }

                        VideoContentModel videoContentModel = (VideoContentModel) object;
                        searchResultModelTemp.setVideoContentModel(videoContentModel);
                        searchResultModelTemp.setShowDividerItem(false);
                        // The leading showCount items become 208 large cards. Items after them in
                        // an exact module are held back for the recommendation row instead of
                        // being added.
                        if (isExact && j < showCount) {
                            // The first card gets an extra 212 row placed before it, only when its
                            // getFentaRaDataVo() has a non-empty getVodSactionUuid().
                            if (j == 0) {
                                if (videoContentModel.getFentaRaDataVo() != null && !TextUtils.isEmpty(videoContentModel.getFentaRaDataVo().getVodSactionUuid())) {
                                    TempSearchResultModel temp2 = new TempSearchResultModel();
                                    temp2.setModuleSeq(model.getModuleSeq());
                                    temp2.setItemType(model.getType());
                                    temp2.setIndexInSegment(index);
                                    temp2.setHot(isShowHot);
                                    temp2.setType(model.getType());
                                    temp2.setItemType(212);
                                    temp2.setVideoContentModel(videoContentModel);
                                    result.add(temp2);
                                }
                            }
                            // The last large card shows a divider only when more items follow it
                            // in the list.
                            if (j == showCount - 1 && j + 1 < listTemp.size()) {
                                searchResultModelTemp.setShowDividerItem(true);
                            }
                            searchResultModelTemp.setItemType(208);
                        } else if (model.getIsExact() == 1) {

                            //需要精确匹配增加“你是否想找”
                            if (recommendList.size() < 10) {
                                // At most 10 held-back items are collected. The same list object
                                // goes to the 211 row, so it also holds the last item when that
                                // item is past showCount.
                                recommendList.add(videoContentModel);
                            }
                            isAdd = false;
                        }

                        // The "more" row is queued right after the last large card, and only once
                        // per module.
                        if (isExact && hasMore && j == showCount - 1 && showMoreState == -1) {
                            showMoreState = 0;
                        }

                        // In an exact module with hasMore, the final item is added as a 211 row
                        // carrying the collected recommendations, even though it was held back
                        // above.
                        if (model.getIsExact() == 1 && j == size - 1 && hasMore) {
                            searchResultModelTemp.setItemType(211);
                            searchResultModelTemp.setRecommendVodList(recommendList);
                            isAdd = true;
                        }

                        break;
                    case 12:
                        typeName = AppRuntime.getInstance().getContext()
                                .getString(R.string.search_result_title_movie);
                        if (isShowHot) {
                            isExact = true;
                        }

                        VideoContentModel videoContentModel2 = (VideoContentModel) object;
                        searchResultModelTemp.setVideoContentModel(videoContentModel2);
                        searchResultModelTemp.setShowDividerItem(false);
                        // Same flow as type 4, with 209 as the large-card type.
                        if (isExact && j < showCount) {
                            if (j == 0) {
                                if (videoContentModel2.getFentaRaDataVo() != null && !TextUtils.isEmpty(videoContentModel2.getFentaRaDataVo().getVodSactionUuid())) {
                                    TempSearchResultModel temp2 = new TempSearchResultModel();
                                    temp2.setModuleSeq(model.getModuleSeq());
                                    temp2.setItemType(model.getType());
                                    temp2.setIndexInSegment(index);
                                    temp2.setHot(isShowHot);
                                    temp2.setType(model.getType());
                                    temp2.setItemType(212);
                                    temp2.setVideoContentModel(videoContentModel2);
                                    result.add(temp2);
                                }
                            }
                            if (j == showCount - 1 && j + 1 < listTemp.size()) {
                                searchResultModelTemp.setShowDividerItem(true);
                            }
                            searchResultModelTemp.setItemType(209);
                        } else if (model.getIsExact() == 1) {

                            if (recommendList.size() < 10) {
                                recommendList.add(videoContentModel2);
                            }
                            isAdd = false;
                        }

                        if (isExact && hasMore && j == showCount - 1 && showMoreState == -1) {
                            showMoreState = 0;
                        }

                        if (model.getIsExact() == 1 && j == size - 1 && hasMore) {
                            searchResultModelTemp.setItemType(211);
                            searchResultModelTemp.setRecommendVodList(recommendList);
                            isAdd = true;
                        }
                        break;
                    case 3:
                        typeName = AppRuntime.getInstance().getContext()
                                .getString(R.string.search_result_title_episode);
                        if (isShowHot) {
                            isExact = true;
                        }
                        VideoContentModel videoContentModel1 = (VideoContentModel) object;
                        searchResultModelTemp.setVideoContentModel(videoContentModel1);
                        searchResultModelTemp.setShowDividerItem(false);
                        // Same flow as type 4, with 207 as the large-card type.
                        if (isExact && j < showCount) {
                            if (j == 0) {
                                if (videoContentModel1.getFentaRaDataVo() != null && !TextUtils.isEmpty(videoContentModel1.getFentaRaDataVo().getVodSactionUuid())) {
                                    TempSearchResultModel temp2 = new TempSearchResultModel();
                                    temp2.setModuleSeq(model.getModuleSeq());
                                    temp2.setItemType(model.getType());
                                    temp2.setIndexInSegment(index);
                                    temp2.setHot(isShowHot);
                                    temp2.setType(model.getType());
                                    temp2.setItemType(212);
                                    temp2.setVideoContentModel(videoContentModel1);
                                    result.add(temp2);
                                }
                            }
                            if (j == showCount - 1 && j + 1 < listTemp.size()) {
                                searchResultModelTemp.setShowDividerItem(true);
                            }
                            searchResultModelTemp.setItemType(207);
                        } else if (model.getIsExact() == 1) {
                            if (recommendList.size() < 10) {
                                recommendList.add(videoContentModel1);
                            }
                            isAdd = false;
                        }

                        if (isExact && hasMore && j == showCount - 1 && showMoreState == -1) {
                            showMoreState = 0;
                        }
                        if (model.getIsExact() == 1 && j == size - 1 && hasMore) {
                            searchResultModelTemp.setItemType(211);
                            searchResultModelTemp.setRecommendVodList(recommendList);
                            isAdd = true;
                        }
                        break;
                    case 13:
                        typeName = AppRuntime.getInstance().getContext()
                                .getString(R.string.search_result_title_short_drama);
                        // Short-drama, collection and video items only attach their
                        // VideoContentModel and keep the module type as item type.
                        VideoContentModel videoContentModel3 = (VideoContentModel) object;
                        searchResultModelTemp.setVideoContentModel(videoContentModel3);
                        break;
                    case 11:
                        typeName = AppRuntime.getInstance().getContext()
                                .getString(R.string.search_result_title_video_collection);
                        VideoContentModel videoContentModel4 = (VideoContentModel) object;
                        searchResultModelTemp.setVideoContentModel(videoContentModel4);
                        break;
                    case 1:
                        typeName = AppRuntime.getInstance().getContext()
                                .getString(R.string.search_result_title_video);
                        VideoContentModel videoContentModel5 = (VideoContentModel) object;
                        searchResultModelTemp.setVideoContentModel(videoContentModel5);
                        break;
                    case 2:
                        typeName = AppRuntime.getInstance().getContext()
                                .getString(R.string.search_result_title_article);
                        ArticleModel articleModel = (ArticleModel) object;
                        searchResultModelTemp.setArticleModel(articleModel);
                        break;
                    case 9:
                        typeName = AppRuntime.getInstance().getContext()
                                .getString(R.string.search_result_title_live);
                        SearchLiveInfo liveModel = (SearchLiveInfo) object;
                        // For an exact live module, the first item also produces a 206 row placed
                        // before it, and the "more" row is queued at once. Later items are added
                        // after that "more" row.
                        if (j == 0 && isExact) {
                            TempSearchResultModel temp2 = new TempSearchResultModel();
                            temp2.setModuleSeq(model.getModuleSeq());
                            temp2.setItemType(206);
                            temp2.setType(model.getType());
                            temp2.setLiveAnchor(liveModel);
                            result.add(temp2);
                            // When the anchor is of type 0 with a live status other than 1, the
                            // first item is counted out of the total and not added. The kept range
                            // becomes 3.
                            if (liveModel.getType() == 0 && liveModel.getLiveStatus() != 1) {
                                countNum--;
                                showMoreState = 0;
                                isAdd = false;
                                addAfterMore = true;
                                startShowMoreIndex = 3;
                            } else {
                                showMoreState = 0;
                                addAfterMore = true;
                            }
                        }
                        searchResultModelTemp.setLiveAnchor(liveModel);
                        break;
                    case 7:
                        typeName = AppRuntime.getInstance().getContext()
                                .getString(R.string.search_result_title_post);
                        // titleTemp may already be in result; changing its type here still changes
                        // the row that was added.
                        titleTemp.setType(7);
                        PostModel postModel = (PostModel) object;
                        // Post rows take their item type from ItemTypeUtils for each post, not
                        // from the module type.
                        searchResultModelTemp.setItemType(ItemTypeUtils.getType(postModel));
                        searchResultModelTemp.setPostModel(postModel);
                        break;
                    case 6:
                        typeName = AppRuntime.getInstance().getContext()
                                .getString(R.string.search_result_title_topic);
                        TopicInfoModel topicInfoModel = (TopicInfoModel) object;
                        searchResultModelTemp.setTopicInfoModel(topicInfoModel);
                        break;
                    case 8:
                        typeName = AppRuntime.getInstance().getContext()
                                .getString(R.string.search_result_title_user);
                        FansListModel followUserModel = (FansListModel) object;
                        searchResultModelTemp.setFansListModel(followUserModel);
                        // User rows are 200 when the module is hot and 204 otherwise.
                        if (isShowHot) {
                            searchResultModelTemp.setItemType(200);
                        } else {
                            searchResultModelTemp.setItemType(204);
                        }
                        break;
                    case 5:
                        typeName = AppRuntime.getInstance().getContext()
                                .getString(R.string.search_result_title_group);
                        ServiceInfoModel groupModel = (ServiceInfoModel) object;
                        searchResultModelTemp.setServiceInfoModel(groupModel);
                        break;
                    default:
                        break;
                }

                // For hot service, topic, video, user and article modules with more than one item,
                // the "more" row is queued after the first item.
                if ((model.getType() == 5
                        || model.getType() == 6
                        || model.getType() == 1
                        || model.getType() == 8
                        || model.getType() == 2)
                        && isShowHot && size > 1 && showMoreState == -1) {
                    showMoreState = 0;
                }

                // Exact modules pass 1 to getItemMargin. Other modules derive the value from the
                // span count for the row's item type and the current local isExact.
                if (model.getIsExact() == 1) {
                    searchResultModelTemp.setSpanSize(GridLayoutUtils.getItemMargin(1));
                } else {
                    searchResultModelTemp.setSpanSize(GridLayoutUtils
                            .getItemMargin(GridLayoutUtils
                                    .getSpanCountForType(searchResultModelTemp.getItemType(), isExact, false)));
                }

                searchResultModelTemp.setLast(false);

                // Example: with startShowMoreIndex 3 and a total of 10, the item at j = 2 is
                // marked last. With a total of 2, the item at j = 1 is marked last.
                if (j == startShowMoreIndex - 1 || j == totalNum - 1) {
                    searchResultModelTemp.setLast(true);
                }
                // Reaching the kept limit ends the whole method, so this item and all later items
                // of the module are never added.
                if (j >= startShowMoreIndex) {
                    return;
                }

                // An actor-relevant module queues the "more" row at its first item, so every kept
                // item goes after that row.
                if (isActorRelevantRes && j == 0) {//艺人相关资源最多一条
                    showMoreState = 0;
                    addAfterMore = true;
                }

                // Items go before the "more" row until addAfterMore is set.
                if (!addAfterMore && isAdd) {
                    result.add(searchResultModelTemp);
                    index++;
                }

                // Adds the 203 "more" row once. Its title is the typeName of the current item's
                // type, and its count comes from the module total.
                if (showMoreState == 0) {
                    TempSearchResultModel titleTemp2 = new TempSearchResultModel();
                    titleTemp2.setModuleSeq(model.getModuleSeq());
                    titleTemp2.setItemType(203);
                    titleTemp2.setType(model.getType());

                    // No divider is shown when the row just before it is a 207, 208 or 209 large
                    // card.
                    if (result.get(result.size() - 1).getItemType() == 207
                            || result.get(result.size() - 1).getItemType() == 208
                            || result.get(result.size() - 1).getItemType() == 209) {
                        titleTemp2.setShowDividerItem(false);
                    }

                    TitleInfo titleInfo2 = new TitleInfo();

                    titleInfo2.setTitle(typeName);

                    boolean isLive = model.getType() == 9;
                    int count;
                    // Non-live hot or exact modules exclude one item from the count, floored at 0.
                    // Example: countNum 1 gives 0. Live modules use countNum unchanged.
                    if (isShowHot && !isLive || isExact && !isLive) {
                        count = countNum - 1;
                    } else {
                        count = countNum;
                    }
                    if (count < 0) {
                        count = 0;
                    }
                    titleInfo2.setCount(count);
                    titleInfo2.setShowMore(true);
                    titleTemp2.setTitleInfo(titleInfo2);
                    result.add(titleTemp2);

                    // After the "more" row, the remaining items are handled as plain, non-exact,
                    // non-hot rows, and indexInSegment restarts.
                    isExact = false;
                    index = 0;
                    isShowHot = false;
                    showMoreState = 1;
                }
                // Items go after the "more" row once addAfterMore is set.
                if (addAfterMore && isAdd) {
                    result.add(searchResultModelTemp);
                    index++;
                }

            }
        }
    }

    /**
     * Removes every 264 and 265 row and returns the position the last 265 row had before removal.
     * Returns -1 when there is none or the list is null.
     */
    public static int removeInfoFlowAdItemWithLine(List<TempSearchResultModel> beansTemp) {
        int removeLinePosition = -1;
        if (beansTemp != null) {
            if (!beansTemp.isEmpty()) {
                List<TempSearchResultModel> removeItem = new ArrayList<>();
                for (int i = 0; i < beansTemp.size(); i++) {
                    TempSearchResultModel resultModelTemp = beansTemp.get(i);
                    int type = resultModelTemp.getType();
                    if (type == 264 || type == 265) {
                        if (type == 265) {
                            removeLinePosition = i;
                        }
                        removeItem.add(resultModelTemp);
                    }
                }
                if (removeItem.isEmpty()) {
                    return removeLinePosition;
                }
                // Removal runs only when matches were found, and it uses the list's own removeAll
                // on the collected rows.
                beansTemp.removeAll(removeItem);
            }
        }
        return removeLinePosition;
    }

    /**
     * Appends a 261 row carrying the module's type and name, but only when showAllButton is true.
     */
    private static void showAllResultBtn(
            SearchResultModel model, boolean showAllButton, List<TempSearchResultModel> result) {
        if (showAllButton) {
            TempSearchResultModel allButtonModel = new TempSearchResultModel();
            allButtonModel.setModuleSeq(model.getModuleSeq());
            allButtonModel.setItemType(261);
            allButtonModel.setType(model.getType());
            allButtonModel.setTypeName(model.getTypeName());
            result.add(allButtonModel);
        }
    }

    /**
     * Returns the position of the first 265 row, or -1 for a null list, an empty list or no match.
     */
    public static int showInfoFlowAdItemLine(List<TempSearchResultModel> beansTemp) {
        if (beansTemp != null) {
            if (!beansTemp.isEmpty()) {
                for (int i = 0; i < beansTemp.size(); i++) {
                    TempSearchResultModel resultModelTemp = beansTemp.get(i);
                    int type = resultModelTemp.getType();
                    if (type == 265) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

}
