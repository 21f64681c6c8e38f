/*
 * Turns server module data and advert data into the flat list of ModuleDataWrapper rows a feed
 * shows, then orders and spaces those rows. The advert builders match an AdvertModel's module
 * links to a module uuid and produce item models marked with data source type 1.
 * insertAdsIntoVodList splices such items into a module's video list. sortModuleCategories trims
 * and orders the raw modules, buildModuleDataWrappers expands each module into title and content
 * rows with tracking positions, and reorderModuleDataWrappers takes the tail row out and calls
 * applyItemPadding. The builders write tracking fields straight into the model objects they are
 * given.
 */
package app.common;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdUtil;
import com.veldato.maiduidui.http.model.AdvertModel;
import com.veldato.maiduidui.http.model.BigGoodsModuleModel;
import com.veldato.maiduidui.http.model.CardData;
import com.veldato.maiduidui.http.model.ExclusiveBenefitsModuleModel;
import com.veldato.maiduidui.http.model.GuessYouLikeDramaModel;
import com.veldato.maiduidui.http.model.HeadLineModel;
import com.veldato.maiduidui.http.model.IconEntranceModel;
import com.veldato.maiduidui.http.model.LiveInfoModel;
import com.veldato.maiduidui.http.model.MdGroupModel;
import com.veldato.maiduidui.http.model.ModuleCategoryModel;
import com.veldato.maiduidui.http.model.MultiBannerModel;
import com.veldato.maiduidui.http.model.NewVipCardModuleModel;
import com.veldato.maiduidui.http.model.RecommendDramaModel;
import com.veldato.maiduidui.http.model.ServiceNoCategoryModel;
import com.veldato.maiduidui.http.model.ServiceNoModel;
import com.veldato.maiduidui.http.model.SingleRecommendModel;
import com.veldato.maiduidui.http.model.SmallGoodsModuleModel;
import com.veldato.maiduidui.http.model.SmallIconModuleModel;
import com.veldato.maiduidui.http.model.StaggeredTabModel;
import com.veldato.maiduidui.http.model.SubjectCategoryModel;
import com.veldato.maiduidui.http.model.TheaterModuleModel;
import com.veldato.maiduidui.http.model.ThreeCardImgModel;
import com.veldato.maiduidui.http.model.ThreeCardModuleModel;
import com.veldato.maiduidui.http.model.UserGuideModel;
import com.veldato.maiduidui.http.model.VipInterestReceiveModuleModel;
import com.veldato.maiduidui.http.model.VipModuleSignTaskModel;
import com.veldato.maiduidui.http.model.VodBannerThemeItem;
import com.veldato.maiduidui.http.model.VodBannerThemeModel;
import com.veldato.maiduidui.http.model.WaterfallStreamItemModel;
import com.veldato.maiduidui.http.model.YearVipAnimCardModuleModel;
import com.veldato.maiduidui.http.model.collectionVod.CollectionVodModuleModel;
import com.veldato.maiduidui.http.model.fentaRa.FentaRaModel;
import com.veldato.maiduidui.libs.repository.model.FollowUpModuleModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.RightsModuleItemModel;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.model.bean.BigGoodsModuleBean;
import com.veldato.maiduidui.model.bean.CollectionVodModuleBean;
import com.veldato.maiduidui.model.bean.GoodsItemBean;
import com.veldato.maiduidui.model.bean.IconEntranceBean;
import com.veldato.maiduidui.model.bean.SmallGoodsModuleBean;
import com.veldato.maiduidui.model.bean.FentaRaModuleBean;
import com.veldato.maiduidui.util.ItemTypeUtils;

import ad.shortvideo.pendant.InfoFlowAdConfig;

import app.util5.LegacySpUtil;
import app.util5.NumberUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块数据构建工具类
 * 负责将ModuleCategoryModel转换为ModuleDataWrapper
 */
public class ModuleDataBuilder {

    /**
     * 构建多图广告数据
     */
    public static List<MultiBannerModel> buildTopBannerModels(AdvertModel.TopBannerMaterial topBannerMaterial, String uuid, String requestLogId, String resourceId) {
        // Returns a new list that may be empty. A null material, or a null or empty banner list,
        // gives an empty list rather than null, so buildMultiBannerModels can addAll the result
        // directly.
        List<MultiBannerModel> list = new ArrayList<>();
        if (null == topBannerMaterial) {
            return list;
        }
        List<AdvertModel.TopBannerList> topBannerList = topBannerMaterial.getBannerList();
        if (topBannerList == null || topBannerList.isEmpty()) {
            return list;
        }

        // Builds one MultiBannerModel per banner entry, in list order. Style type, experiment
        // group fields and uuid come from the shared material, so every entry built from one
        // material carries the same values for them.
        for (AdvertModel.TopBannerList topBanner : topBannerList) {
            // uuid must be a decimal long string. Long.parseLong throws NumberFormatException for
            // null, empty or non-numeric input, and that exception leaves both this method and
            // buildMultiBannerModels. The same string is parsed again for each banner.
            MultiBannerModel multiBannerModel = new MultiBannerModel();
            // 将string转换成long
            multiBannerModel.setUuid(Long.parseLong(uuid));

            multiBannerModel.setStyleType(topBannerMaterial.getStyleType());
            multiBannerModel.setMediaType(topBanner.getMultimediaType());
            // Image and tag fields are wrapper objects, so only a present wrapper's value is
            // copied. A missing image leaves bannerUrl as the constructor set it.
            if (null != topBanner.getBannerImg()) {
                multiBannerModel.setBannerUrl(topBanner.getBannerImg().getValue());
            }
            multiBannerModel.setSourceUrl(topBanner.getVodUrl());
            multiBannerModel.setRedirectType(topBanner.getRedirectType());
            multiBannerModel.setRedirectValue(topBanner.getRedirectValue());
            multiBannerModel.setMddUrl(topBanner.getRouteUrl());

            multiBannerModel.setBigTitle(topBanner.getTitle());
            multiBannerModel.setSmallTitle(topBanner.getSubtitle());

            // 广告图的tip
            if (null != topBanner.getTagIcon()) {
                multiBannerModel.setTagIcon(topBanner.getTagIcon().getValue());
            }
            multiBannerModel.setExperimentalGroupUuid(topBannerMaterial.getExperimentalGroupUuid());
            multiBannerModel.setExperimentalGroupName(topBannerMaterial.getExperimentalGroupName());
            // Source type 1 marks the banner as built from advert data. The type 21 branch of
            // buildModuleDataWrappers only overwrites requestLogId on banners whose source type is
            // 0, so the request log id set here is kept.
            multiBannerModel.setDataSourceType(1);
            multiBannerModel.setRequestLogId(requestLogId);
            multiBannerModel.setResourceId(resourceId);
            list.add(multiBannerModel);
        }
        return list;
    }

    /**
     * 排序模块分类
     * 类型21的模块放在第一个位置，遇到类型39或30的模块时放在最后并忽略其后的模块
     */
    public static void sortModuleCategories(List<ModuleCategoryModel> mModuleDataList) {
        // A null list is left alone. Otherwise the list is rewritten in place, so every holder of
        // the same reference sees the new order.
        if (mModuleDataList == null) {
            return;
        }
        // 排序模块
        List<ModuleCategoryModel> temp = new ArrayList<>();
        ModuleCategoryModel  topModuleCategoryModel = null;
        ModuleCategoryModel bottomModuleCategoryModel = null;
        // Single pass: nulls are dropped, the first type 21 module goes to the front, later type
        // 21 modules are dropped, and the first type 39 or 30 module ends the scan, which discards
        // everything after it. Example: [5, 21, 7, 21, 39, 8] becomes [21, 5, 7, 39].
        for (int i = 0; i < mModuleDataList.size(); i++) {
            ModuleCategoryModel moduleCategoryModel = mModuleDataList.get(i);
            if (moduleCategoryModel == null) {
                continue;
            }
            if (moduleCategoryModel.getModuleType() == 21) {
                if (topModuleCategoryModel == null) {
                    topModuleCategoryModel = moduleCategoryModel;
                    // Inserting at index 0 instead of appending keeps the type 21 module first
                    // even when other modules came before it in the input.
                    temp.add(0, topModuleCategoryModel);
                }
                continue;
            } else {
                if (moduleCategoryModel.getModuleType() == 39 || moduleCategoryModel.getModuleType() == 30) {
                    bottomModuleCategoryModel = moduleCategoryModel;
                    break;
                }else{
                    temp.add(moduleCategoryModel);
                }
            }
        }
        // The tail module is appended after the kept modules, so at most one type 39 or 30 module
        // survives and it is always last.
        mModuleDataList.clear();
        mModuleDataList.addAll(temp);
        if (bottomModuleCategoryModel != null) {
            mModuleDataList.add(bottomModuleCategoryModel);
        }

    }

    /**
     * Does what sortModuleCategories does, but on built wrappers. The first type 39 or 30 wrapper
     * is removed from the list and returned instead of appended. The method returns null when
     * there is no such wrapper or when the list is null. The list is rewritten in place and then
     * padded, with the last kept row treated as having the returned wrapper below it.
     */
    public static ModuleDataWrapper reorderModuleDataWrappers(List<ModuleDataWrapper> mModuleDataList) {
        if (mModuleDataList == null) {
            return null;
        }

        List<ModuleDataWrapper> temp = new ArrayList<>();
        ModuleDataWrapper tileModuleCategoryModel = null;
        ModuleDataWrapper bottomModuleWrapper = null;
        // 遍历整个列表
        for (int i = 0; i < mModuleDataList.size(); i++) {
            ModuleDataWrapper wrapper = mModuleDataList.get(i);
            if (wrapper == null) {
                continue;
            }

            // Only the first type 21 wrapper is kept, and it is moved to the front; later ones
            // fall through without being added. Example: [1, 21, 39, 10000, 30] leaves [21, 1,
            // 10000] in the list and returns the type 39 wrapper.
            if (wrapper.getItemType() == 21) {
                if (tileModuleCategoryModel == null) {
                    tileModuleCategoryModel =  wrapper;
                    temp.add(0, tileModuleCategoryModel);
                }
            } else {
                // 只保留第一个类型39或30的模块，并从列表中取出
                if (wrapper.getItemType() == 39) {
                    // A second type 39 or 30 wrapper is skipped, so only the first one seen
                    // becomes the returned tail. Unlike sortModuleCategories, the scan goes on
                    // past the tail, and later ordinary wrappers are still kept.
                    if(bottomModuleWrapper != null){
                        continue;
                    }
                }else if(wrapper.getItemType() == 30){
                    if(bottomModuleWrapper != null){
                        continue;
                    }
                }else{
                    temp.add(wrapper);
                    continue;
                }
                // Reached only for the first type 39 or 30 wrapper, because every other path
                // either adds the wrapper and continues or skips it.
                bottomModuleWrapper = wrapper;
            }
        }
        // Padding is computed on the kept rows before they are copied back. hasBottomTypeModule
        // tells applyItemPadding to leave out the extra space under the last row.
        boolean hasBottomTypeModule = bottomModuleWrapper != null;
        // 调用统一方法计算 padding
        applyItemPadding(temp, hasBottomTypeModule);

        mModuleDataList.clear();
        mModuleDataList.addAll(temp);

        return bottomModuleWrapper;
    }

    // ---------------------------------
    // 封装后的 padding 逻辑
    // ---------------------------------
    public static void applyItemPadding(List<ModuleDataWrapper> dataList, boolean hasBottomTypeModule) {
        // Sets bottom and top padding on each non-null wrapper. Top padding depends on the
        // wrapper's item type and the previous wrapper's type; the rules are tried in order and
        // the first match wins. Null entries get nothing but still take an index, so the wrapper
        // after a null sees a previous type of -1.
        for (int i = 0; i < dataList.size(); i++) {
            ModuleDataWrapper wrapper = dataList.get(i);
            if (wrapper == null) continue;


            // bottom padding
            if (i == dataList.size() - 1) {
                // Only the last index gets bottom padding: 16, or 0 when a tail wrapper follows it
                // separately. If the last entry is null, no wrapper gets the 16.
                if(hasBottomTypeModule){
                    wrapper.setItemPaddingBottom(0);
                }else{
                    wrapper.setItemPaddingBottom(16);
                }
            }else{
                wrapper.setItemPaddingBottom(0);
            }

            int currentType = wrapper.getItemType();

            // 前一个 item
            ModuleDataWrapper prev = NumberUtils2.isValidIndex(i - 1, dataList) ? dataList.get(i - 1) : null;
            // prevType is -1 when there is no previous wrapper, and -1 matches none of the type
            // tests below.
            int prevType = prev != null ? prev.getItemType() : -1;

            // 规则 1：第一个 item
            if (i == 0) {
                // The first row always gets 10, whatever its type, a title row included.
                wrapper.setItemPaddingTop(10);
                continue;
            }

            // 规则 2：当前或前一个是 48 -> padding 14
            if (currentType == 48 || prevType == 48) {
                // A type 48 row sets the padding both for itself and for the row right after it,
                // ahead of every later rule. For example, a title row (10000) that follows a type
                // 48 row gets 14, not 16.
                wrapper.setItemPaddingTop(14);
                continue;
            }
            // Title rows, item type 10000 as createModuleTitleWrapper sets it, get 16 unless they
            // are first or next to a type 48 row.
            if(currentType == 10000){
                //标题
                wrapper.setItemPaddingTop(16);
                continue;
            }
            // 规则 3：前一个是标题(10000) -> padding 8，否则 padding 16
            if(currentType == 24 || currentType == 4 || currentType == 2706
                    || currentType == 2707
                    || currentType == 31
                    || currentType == 2703
            ){
                // These types get 8 when directly under a title row and 16 otherwise. Item types
                // 2706 and 2707 come from the theater branch (type 41) of buildModuleDataWrappers,
                // and 2703 from the vod banner theme branch (type 27).
                if (prevType == 10000) {
                    wrapper.setItemPaddingTop(8);
                } else {
                    wrapper.setItemPaddingTop(16);
                }
                continue;
            }

            // 规则 4：前一个是标题 -> padding 8，前一个为相同类型 -> padding 0
            if (currentType == 6 || currentType == 7 ) {
                // Types 6 and 7 are emitted as several rows of the same type in a row. Rows after
                // the first get 0, and the first row under its title gets 8. Example: [10000, 7,
                // 7, 7] gives top padding 10, 8, 0, 0.
                if (prevType == 10000) {
                    wrapper.setItemPaddingTop(8);
                } else if (prevType == currentType  ) {
                    wrapper.setItemPaddingTop(0);
                } else {
                    wrapper.setItemPaddingTop(16);
                }
                continue;
            }

            // 规则 5：前一个是标题或相同类型 -> padding 8
            if (currentType == 1 || currentType == 2) {
                // Types 1 and 2 are also split into rows, but here consecutive rows of the same
                // type keep 8 between them. Example: [10000, 1, 1, 2] gives 10, 8, 8, 16.
                if (prevType == 10000) {
                    wrapper.setItemPaddingTop(8);
                } else if (prevType == currentType) {
                    wrapper.setItemPaddingTop(8);
                }else{
                    wrapper.setItemPaddingTop(16);
                }
                continue;
            }
            // 规则 6：以下类型 -> padding 16，其他 -> padding 0
            if(currentType == 36 || currentType == 37
                    || currentType == 23
                    || currentType == 2701
                    || currentType == 29
                    || currentType == 0
                    || currentType == 16
                    || currentType == 9
                    || currentType == 33
                    || currentType == 32
                    || currentType == 34
                    || currentType == 38
                    || currentType == 35
                    || currentType == 40
                    || currentType == 22
                    || currentType == 17
                    || currentType == 43
                    || currentType == 46
                    || currentType == 47
                    || currentType == 48
            ){
                // The listed types get 16 whatever comes before them, apart from a preceding type
                // 48 row, which is handled earlier.
                wrapper.setItemPaddingTop(16);
                continue;
            }

            // Any type not matched above, such as 19, 21, 26, 42, 44, 45 or 50000, gets 0. Because
            // every non-null wrapper gets a top padding here, any itemPaddingTop the build step
            // preset (types 41, 42, 46, 47) is replaced.
            wrapper.setItemPaddingTop(0);

        }
    }
    /**
     * 构建小icon广告数据
     */
    public static List<SmallIconModuleModel> buildSmallIconModels(String unit, AdvertModel advert) {
        // advert must not be null, since it is dereferenced at once. Internal adverts are placed
        // before external ones. When both lists hold an item with the same uuid, that uuid yields
        // one model per copy, internal first.
        List<SmallIconModuleModel> smallIconModels = new ArrayList<>();
        List<AdvertModel.AdvertsModuleLinks> advertsModuleLinks = advert.getModuleLinks();
        if(null == advertsModuleLinks || advertsModuleLinks.isEmpty()) return smallIconModels;

        List<AdvertModel.AdvertsItemModel> internal = advert.getInternalAdverts();
        List<AdvertModel.AdvertsItemModel> external = advert.getExternalAdverts();
        List<AdvertModel.AdvertsItemModel> itemModels = new ArrayList<>();
        if(null != internal && !internal.isEmpty()){
            itemModels.addAll(internal);
        }
        if(null != external && !external.isEmpty()){
            itemModels.addAll(external);
        }
        if(itemModels.isEmpty()) return smallIconModels;
        // Only the first module link whose module uuid equals unit is used; TextUtils.equals also
        // treats two nulls as equal. If that link has no provided ids, the method stops with an
        // empty result even when a later link has the same module uuid.
        for(AdvertModel.AdvertsModuleLinks moduleLinks : advertsModuleLinks) {
            if(TextUtils.equals(moduleLinks.getModuleUuid(), unit)){
                List<String> optionIds = moduleLinks.getProvideUuids();
                if(optionIds == null || optionIds.isEmpty()) break;
                // Output follows the order of the link's provided ids, not the order of the advert
                // lists. An id with no matching advert item is skipped silently, and an id listed
                // twice produces two models.
                for (String ids : optionIds) {
                    for (AdvertModel.AdvertsItemModel itemModel : itemModels) {
                        if (!TextUtils.equals(ids, itemModel.getUuid())) continue;
                        AdvertModel.SmallIconAdMaterial smallIconAdMaterial = AdvertModel.SmallIconAdMaterial.parse(itemModel.getMaterial());
                        // The constructor gets placeholder values (-1L, empty strings and zeros).
                        // Title, image, experiment fields, resource id and request log id are
                        // filled only when the material parses. Redirect, route, status and option
                        // id always come from the advert item.
                        SmallIconModuleModel smallIconModuleModel = new SmallIconModuleModel(-1L, "", "", 0, "", 0, "", "", 0);
                        if (null != smallIconAdMaterial) {
                            smallIconModuleModel.setTitle(smallIconAdMaterial.getTitle());
                            if(null != smallIconAdMaterial.getIconData()){
                                smallIconModuleModel.setImgUrl(smallIconAdMaterial.getIconData().getValue());
                            }

                            smallIconModuleModel.setExperimentalGroupName(smallIconAdMaterial.getExperimentalGroupName());
                            smallIconModuleModel.setExperimentalGroupUuid(smallIconAdMaterial.getExperimentalGroupUuid());
                            smallIconModuleModel.setResourceId(advert.getUuid());
                            smallIconModuleModel.setRequestLogId(advert.getRequestLogId());
                        }
                        smallIconModuleModel.setRedirectType(itemModel.getRedirectType());
                        smallIconModuleModel.setRedirectValue(itemModel.getRedirectValue());
                        smallIconModuleModel.setRouteUrl(itemModel.getRouteUrl());
                        smallIconModuleModel.setStatus(itemModel.getExamineStatus());
                        smallIconModuleModel.setOptionId(itemModel.getUuid());
                        // Source type 1 marks the icon as built from advert data. The type 40
                        // branch of buildModuleDataWrappers stamps its own request log id only on
                        // icons whose source type is 0.
                        smallIconModuleModel.setDataSourceType(1);
                        smallIconModels.add(smallIconModuleModel);
                    }
                }
                // 只处理第一个匹配的模块
                break;
            }
        }
        return smallIconModels;
    }
    /**
     * 构建短剧数据
     */
    public static List<VideoContentModel> buildVideoContentModels(String unit, AdvertModel advert) {
        // Matches the same way as buildSmallIconModels: internal before external adverts, only the
        // first link whose module uuid equals unit, output in provided-id order, duplicates
        // repeated. Each match gives a VideoContentModel with the route url and resource id. Its
        // title, subtitle, participation and cover are filled only when the loop-banner material
        // parses.
        List<VideoContentModel> videoContentModels = new ArrayList<>();
        List<AdvertModel.AdvertsModuleLinks> advertsModuleLinks = advert.getModuleLinks();
        if (advertsModuleLinks == null || advertsModuleLinks.isEmpty()) return videoContentModels;
        List<AdvertModel.AdvertsItemModel> internal = advert.getInternalAdverts();
        List<AdvertModel.AdvertsItemModel> external = advert.getExternalAdverts();
        List<AdvertModel.AdvertsItemModel> itemModels = new ArrayList<>();
        if (null != internal && !internal.isEmpty()) {
            itemModels.addAll(internal);
        }
        if (null != external && !external.isEmpty()) {
            itemModels.addAll(external);
        }
        if (itemModels.isEmpty()) return videoContentModels;
        for (AdvertModel.AdvertsModuleLinks moduleLinks : advertsModuleLinks) {
            if (!TextUtils.equals(moduleLinks.getModuleUuid(), unit)) continue;
            List<String> optionIds = moduleLinks.getProvideUuids();
            // A matching link with no ids ends the search, so a later link with the same module
            // uuid is never read.
            if (optionIds == null || optionIds.isEmpty()) break;
            for (String ids : optionIds) {
                for (AdvertModel.AdvertsItemModel itemModel : itemModels) {
                    if (!TextUtils.equals(ids, itemModel.getUuid())) continue;
                    AdvertModel.SmallLoopBannerAdMaterial smallLoopBannerAdMaterial = AdvertModel.SmallLoopBannerAdMaterial.parse(itemModel.getMaterial());
                    VideoContentModel model = new VideoContentModel();
                    model.setMddUrl(itemModel.getRouteUrl());
                    model.setResourceId(advert.getUuid());
                    // The provided id becomes the content uuid. It equals the advert item's uuid
                    // because of the match above.
                    model.setUuid(ids);
                    if (null != smallLoopBannerAdMaterial) {
                        model.setTitle(smallLoopBannerAdMaterial.getName());
                        model.setSubTitle(smallLoopBannerAdMaterial.getSubTitle());
                        model.setParticipation(smallLoopBannerAdMaterial.getParticipation());
                        model.setCoverImage(smallLoopBannerAdMaterial.getCoverImage());
                    }
                    videoContentModels.add(model);
                }
            }
            // 只处理第一个匹配的模块
            break;
        }
        return videoContentModels;
    }

    /**
     * Splices advert videos for this module into the module's video list at the 1-based positions
     * in mModuleSortList. The adverts are found by originalList's uuid through
     * buildVideoContentModels. Inserts go into the list that getPsVodModuleEntryList returned, and
     * that same list object is returned. An empty or null video list, or no matching adverts,
     * returns the list as it was.
     */
    public static List<VideoContentModel> insertAdsIntoVodList(
            ModuleCategoryModel originalList,
            AdvertModel advertModel, List<Integer> mModuleSortList) {
        if (originalList.getPsVodModuleEntryList() == null || originalList.getPsVodModuleEntryList().isEmpty()) {
            return originalList.getPsVodModuleEntryList();
        }
        List<VideoContentModel> finalList = originalList.getPsVodModuleEntryList();
        List<VideoContentModel> adModels = buildVideoContentModels(originalList.getUuid(), advertModel);
        if (adModels == null || adModels.isEmpty()) {
            return originalList.getPsVodModuleEntryList();
        }
        // Each position takes the next advert in order. Positions refer to the list as it grows,
        // so earlier inserts shift later ones. Example: 5 videos, positions [1, 3] and two adverts
        // give A0, V1, A1, V2, V3, V4, V5.
        int adIndex = 0;
        for (Integer index : mModuleSortList) {
            // A position larger than the current size plus one stops all further inserts, even if
            // later positions would fit. A position equal to size plus one appends. Example: with
            // 3 items, position 4 appends and position 5 stops.
            if (index > finalList.size() + 1) {
                return finalList;
            }
            // Running out of adverts ends the loop, and the remaining positions are ignored.
            // Running out of positions drops the remaining adverts.
            if (adIndex >= adModels.size()) {
                return finalList;
            }
            // Converts to a 0-based index; a position of 0 or below goes to the front.
            index = index - 1;
            if (index < 0) {
                index = 0;
            }
            finalList.add(index, adModels.get(adIndex));
            adIndex++;
        }
        return finalList;
    }


    /**
     * 构建多图广告数据
     */
    public static List<MultiBannerModel> buildMultiBannerModels(String unit, AdvertModel advert) {
        // Matches like buildSmallIconModels (first link whose module uuid equals unit, internal
        // then external items, provided-id order). Each matched item is parsed as a top banner
        // material and expanded according to its style type.
        List<MultiBannerModel> multiBannerModels = new ArrayList<>();
        List<AdvertModel.AdvertsModuleLinks> advertsModuleLinks = advert.getModuleLinks();
        if(null == advertsModuleLinks || advertsModuleLinks.isEmpty()) return multiBannerModels;
        List<AdvertModel.AdvertsItemModel> internal = advert.getInternalAdverts();
        List<AdvertModel.AdvertsItemModel> external = advert.getExternalAdverts();
        List<AdvertModel.AdvertsItemModel> itemModels = new ArrayList<>();
        if(null != internal && !internal.isEmpty()){
            itemModels.addAll(internal);
        }
        if(null != external && !external.isEmpty()){
            itemModels.addAll(external);
        }
        if(itemModels.isEmpty()) return multiBannerModels;
        for(AdvertModel.AdvertsModuleLinks moduleLinks : advertsModuleLinks){
            if(TextUtils.equals(moduleLinks.getModuleUuid(), unit)){
                List<String> optionIds = moduleLinks.getProvideUuids();
                if(optionIds == null || optionIds.isEmpty()) break;
                for(String ids : optionIds){
                    for(AdvertModel.AdvertsItemModel itemModel : itemModels){
                        if(TextUtils.equals(ids, itemModel.getUuid())){
                            AdvertModel.TopBannerMaterial topBannerMaterial = AdvertModel.TopBannerMaterial.parse(itemModel.getMaterial());
                            // An item whose material does not parse adds nothing, and the loop
                            // moves to the next item.
                            if(null == topBannerMaterial) continue;
                            // Style 0: each banner becomes its own MultiBannerModel through
                            // buildTopBannerModels. Each one is tagged with the provided id, the
                            // advert's request log id and the advert uuid as resource id.
                            if(topBannerMaterial.getStyleType() == 0){
                                multiBannerModels.addAll(buildTopBannerModels(topBannerMaterial, ids, advert.getRequestLogId(), advert.getUuid()));
                            }else if(topBannerMaterial.getStyleType() == 1){
                                // Style 1 needs exactly two banners. They are built as two models
                                // and attached as the relevance list of one parent model, so a
                                // style 1 item adds a single entry to the result. Any other banner
                                // count, or any other style value, adds nothing.
                                if(null != topBannerMaterial.getBannerList() && topBannerMaterial.getBannerList().size() == 2){
                                    List<MultiBannerModel> exposeList = buildTopBannerModels(topBannerMaterial, ids, advert.getRequestLogId(), advert.getUuid());
                                    MultiBannerModel bannerModel = new MultiBannerModel();
                                    bannerModel.setRequestLogId(advert.getRequestLogId());
                                    bannerModel.setResourceId(advert.getUuid());
                                    // The provided id must parse as a decimal long here too, the
                                    // same precondition as in buildTopBannerModels.
                                    bannerModel.setUuid(Long.parseLong(ids));
                                    bannerModel.setStyleType(topBannerMaterial.getStyleType());
                                    bannerModel.setRelevance(exposeList);
                                    bannerModel.setExperimentalGroupUuid(topBannerMaterial.getExperimentalGroupUuid());
                                    bannerModel.setExperimentalGroupName(topBannerMaterial.getExperimentalGroupName());
                                    bannerModel.setDataSourceType(1);
                                    multiBannerModels.add(bannerModel);
                                }
                            }
                        }
                    }
                }
                // 只处理第一个匹配的模块
                break;
            }
        }
        return multiBannerModels;
    }

    /**
     * 创建ModuleDataWrapper基础数据
     * 
     * @param moduleDataModel 模块数据模型
     * @return 基础的ModuleDataWrapper
     */
    public static ModuleDataWrapper createModuleDataWrapper(ModuleCategoryModel moduleDataModel) {
        // Copies the module-level fields that every body row shares. Item type and cover image are
        // not set here, so each caller sets its own item type. showMore goes through
        // getShowMoreFlag, so some module types start at 0.
        ModuleDataWrapper moduleDataWrapper = new ModuleDataWrapper();
        moduleDataWrapper.setUuid(moduleDataModel.getUuid());
        moduleDataWrapper.setTitle(moduleDataModel.getTitle());
        moduleDataWrapper.setShowTitle(moduleDataModel.getShowTitle());
        moduleDataWrapper.setModuleType(moduleDataModel.getModuleType());
        moduleDataWrapper.setShowMore(getShowMoreFlag(moduleDataModel));
        moduleDataWrapper.setLimitNum(moduleDataModel.getLimitNum());
        moduleDataWrapper.setUpdateFrequency(moduleDataModel.getUpdateFrequency());
        moduleDataWrapper.setColumnIcon(moduleDataModel.getColumnIcon());
        moduleDataWrapper.setScrollList(moduleDataModel.getScrollList());
        moduleDataWrapper.setSkinUuid(moduleDataModel.getSkinUuid());
        moduleDataWrapper.setPattern(moduleDataModel.getPattern());
        moduleDataWrapper.setRecommendFieldId(moduleDataModel.getRecommendFieldId());
        moduleDataWrapper.setScm(moduleDataModel.getScm());
        return moduleDataWrapper;
    }
    
    /**
     * 创建模块标题Wrapper
     * 
     * @param moduleDataModel 模块数据模型
     * @param parentPosition 父级位置
     * @return ModuleDataWrapper（如果需要显示标题）或null
     */
    @Nullable
    public static ModuleDataWrapper createModuleTitleWrapper(int parentPosition, ModuleCategoryModel moduleDataModel) {
        // 如果不需要显示标题，直接返回null
        if (moduleDataModel.getShowTitle() == 1) {
            // By this check, a showTitle of 1 means no title row; any other value, 0 included,
            // produces one. The type 6 and 7 branches set showTitle to 0 before calling, so those
            // types always get a title row.
            return null;
        }
        
        // Item type 10000 is the title row type that applyItemPadding recognises. Unlike
        // createModuleDataWrapper, this copies the cover image, sets parentItemType to the module
        // type and stores parentPosition as moduleItemPosition. It does not copy pattern,
        // recommendFieldId or scm; the type 1 and 2 branches set the last two afterwards.
        ModuleDataWrapper wrapper = new ModuleDataWrapper();
        wrapper.setItemType(10000);
        wrapper.setUuid(moduleDataModel.getUuid());
        wrapper.setTitle(moduleDataModel.getTitle());
        wrapper.setCoverImage(moduleDataModel.getCoverImage());
        wrapper.setShowTitle(moduleDataModel.getShowTitle());
        wrapper.setModuleType(moduleDataModel.getModuleType());
        wrapper.setShowMore(getShowMoreFlag(moduleDataModel));
        wrapper.setLimitNum(moduleDataModel.getLimitNum());
        wrapper.setUpdateFrequency(moduleDataModel.getUpdateFrequency());
        wrapper.setSkinUuid(moduleDataModel.getSkinUuid());
        wrapper.setColumnIcon(moduleDataModel.getColumnIcon());
        wrapper.setParentItemType(moduleDataModel.getModuleType());
        wrapper.setScrollList(moduleDataModel.getScrollList());
        wrapper.setModuleItemPosition(parentPosition);
        
        return wrapper;
    }
    
    /**
     * 获取是否显示更多的标记
     *
     * 部分模块类型始终不显示"更多"（showMore=0），其他模块使用服务端下发的值
     */
    public static int getShowMoreFlag(ModuleCategoryModel moduleDataModel) {
        // 模块类型判断：这些模块始终不显示"更多"按钮
        final int moduleType = moduleDataModel.getModuleType();
        // Types 6, 1201, 8, 17, 24 and 27 always get 0. Branches that later combine this value
        // with a size check, such as types 6 and 8, therefore still end with 0. Every other type
        // passes the server's showMore value through unchanged.
        if (
            moduleType == 6 ||
            moduleType == 1201 ||
            moduleType == 8 ||
            moduleType == 17 ||
            moduleType == 24 ||
            moduleType == 27
        ) {
            return 0;
        }

        return moduleDataModel.getShowMore();
    }

    /**
     * Returns true when a module should not be shown: it is null, has an empty uuid, is type 48 on
     * a pad, or fails a per-type data check. Types with no branch here, such as 17, 30, 39, 46 and
     * 50000, never count as empty. For types 16 and 48, an empty non-null list counts as empty
     * here, while the build step still emits a wrapper for it.
     */
    public static boolean isModuleEmpty(ModuleCategoryModel moduleDataModel) {
        // buildModuleDataWrappers skips null modules and modules with an empty uuid in the same
        // way.
        if (moduleDataModel == null || TextUtils.isEmpty(moduleDataModel.getUuid())) return true;
        int moduleType = moduleDataModel.getModuleType();
        if (isPadOnlyModuleType(moduleType)) {
            //pad上不展示该模块
            return true;
        }
        if (moduleType == 0) {
            List<VideoContentModel> list = moduleDataModel.getPsVodModuleEntryList();
            if (list == null || list.size() <= 0) {
                return true;
            }
        } else if (moduleType == 1) {
            List<VideoContentModel> list = moduleDataModel.getPsVodModuleEntryList();
            if (list == null || list.size() <= 0) {
                return true;
            }
        } else if (moduleType == 2) {
            List<VideoContentModel> list = moduleDataModel.getPsVodModuleEntryList();
            if (list == null || list.size() <= 0) {
                return true;
            }
        } else if (moduleType == 4) {
            List<ServiceNoCategoryModel> serviceList = moduleDataModel.getPsServiceClassList();
            if (serviceList == null || serviceList.size() <= 0) {
                return true;
            }
        } else if (moduleType == 6) {
            List<TopicInfoModel> list = moduleDataModel.getPsTopicList();
            // Type 6 needs at least four topics, like its build branch; three or fewer count as
            // empty.
            if (list == null || list.size() < 4) {
                return true;
            }
        } else if (moduleType == 7) {
            List<TopicInfoModel> list = moduleDataModel.getPsTopicList();
            if (list == null || list.size() <= 0) {
                return true;
            }
        } else if (moduleType == 8 || moduleType == 11) {
            List<PostModel> list = moduleDataModel.getPsPostList();
            if (list == null || list.size() <= 0) {
                return true;
            }
        } else if (moduleType == 9) {
            List<SubjectCategoryModel> list = moduleDataModel.getPsSubjectList();
            if (list == null || list.size() <= 0) {
                return true;
            }
        } else if (moduleType == 16 || moduleType == 48) {
            List<VideoContentModel> list = moduleDataModel.getPsVodModuleEntryList();
            // Type 48 falls back to the generic module data list when the video entry list is
            // missing or empty; type 16 has no fallback.
            if((list == null || list.isEmpty()) && moduleType == 48) {
                list = moduleDataModel.getModuleDataList(VideoContentModel.class);
            }
            if (list == null || list.size() <= 0) {
                return true;
            }
        } else if (moduleType == 19) {
            List<LiveInfoModel> list = moduleDataModel.getSimpleUserLiveInfoList();
            if (list == null || list.size() <= 0) {
                return true;
            }
        } else if (moduleType == 21) {
            List<MultiBannerModel> list = moduleDataModel.getModuleDataList(MultiBannerModel.class);
            if (list == null || list.size() <= 0) {
                return true;
            }
        } else if (moduleType == 22) {
            //用户引导模块
            List<UserGuideModel> list = moduleDataModel.getModuleDataList(UserGuideModel.class);
            // Only the first guide entry is used when building, so a null first entry counts as
            // empty even when later entries exist.
            if (list == null || list.size() <= 0 || list.get(0) == null) {
                return true;
            }
        } else if (moduleType == 23) {
            List<HeadLineModel> list = moduleDataModel.getModuleDataList(HeadLineModel.class);
            if (list == null || list.size() <= 0) {
                return true;
            }
        } else if (moduleType == 24) {
            List<GuessYouLikeDramaModel> list = moduleDataModel.getModuleDataList(GuessYouLikeDramaModel.class);
            if (list == null || list.size() <= 0) {
                return true;
            }
        } else if (moduleType == 26) {
            List<RecommendDramaModel> list = moduleDataModel.getModuleDataList(RecommendDramaModel.class);
            if (list == null || list.size() <= 0) {
                return true;
            }
        } else if (moduleType == 27) {
            List<VodBannerThemeModel> list = moduleDataModel.getModuleDataList(VodBannerThemeModel.class);
            if (list == null || list.size() <= 0) {
                return true;
            }
            // Only the first theme model is inspected.
            VodBannerThemeModel model = list.get(0);
            createModuleDataWrapper(moduleDataModel);
            // 只支持1个或不少于3个的数量
            if (model.getVodListSize() != 1 && !(model.getVodListSize() > 3) && model.getVodListSize() != 3) {
                // The condition accepts a vod list size of 1 or any size of 3 or more. Sizes 0 and
                // 2, and negative values, count as empty, which matches the sizes the type 27
                // build branch skips.
                return true;
            }
        } else if (moduleType == 29) {
            List<SingleRecommendModel> list = moduleDataModel.getModuleDataList(SingleRecommendModel.class);
            if (list == null || list.size() <= 0) {
                return true;
            }
        } else if (moduleType == 31) {
            List<MdGroupModel> list = moduleDataModel.getModuleDataList(MdGroupModel.class);
            if (list == null || list.size() <= 0) {
                return true;
            }
        } else if (moduleType == 34) {
            List<IconEntranceModel> models = moduleDataModel.getModuleDataList(IconEntranceModel.class);
            // Icon modules need at least three entries here; two or fewer count as empty, while
            // the type 34 build branch does not test the count.
            if (models == null || models.size() <= 2) {
                return true;
            }
        } else if (moduleType == 35) {
            List<VipModuleSignTaskModel> models = moduleDataModel.getModuleDataList(VipModuleSignTaskModel.class);
            if (models == null || models.size() <= 0) {
                return true;
            }
        } else if (moduleType == 33) {
            List<SmallGoodsModuleModel> models = moduleDataModel.getModuleDataList(SmallGoodsModuleModel.class);
            if (models == null || models.size() <= 0) {
                return true;
            }
        } else if (moduleType == 32) {
            List<BigGoodsModuleModel> models = moduleDataModel.getModuleDataList(BigGoodsModuleModel.class);
            if (models == null || models.size() <= 0) {
                return true;
            }
        } else if (moduleType == 36) {
            List<FentaRaModel> vodModels = moduleDataModel.getModuleDataList(FentaRaModel.class);
            if (vodModels == null || vodModels.size() <= 0) {
                return true;
            }
        } else if (moduleType == 37) {
            List<CollectionVodModuleModel> vodModels = moduleDataModel.getModuleDataList(CollectionVodModuleModel.class);
            if (vodModels == null || vodModels.size() <= 0) {
                return true;
            }
        } else if (moduleType == 38) {
            List<VipInterestReceiveModuleModel> models = moduleDataModel.getModuleDataList(VipInterestReceiveModuleModel.class);
            if (models == null || models.isEmpty()) {
                return true;
            }
        } else if (moduleType == 40) {
            List<SmallIconModuleModel> models = moduleDataModel.getModuleDataList(SmallIconModuleModel.class);
            // Fewer than four small icons counts as empty, which matches the build step: it emits
            // this module only with four or more.
            if (models == null || models.size() < 4) {
                return true;
            }
        } else if (moduleType == 41) {
            List<TheaterModuleModel> models = moduleDataModel.getModuleDataList(TheaterModuleModel.class);
            if (models == null || models.isEmpty()) {
                return true;
            }
        } else if (moduleType == 42) {
            List<RightsModuleItemModel> models = moduleDataModel.getModuleDataList(RightsModuleItemModel.class);
            if (models == null || models.isEmpty()) {
                return true;
            }
        } else if (moduleType == 44) {
            List<YearVipAnimCardModuleModel> models = moduleDataModel.getModuleDataList(YearVipAnimCardModuleModel.class);
            if (models == null || models.isEmpty()) {
                return true;
            }
            YearVipAnimCardModuleModel card = models.get(0);
            // A card that is not ready counts as empty; the build step likewise emits only ready
            // cards.
            if (!card.isReady()) {
                return true;
            }
        } else if (moduleType == 45) {
            ThreeCardModuleModel models = moduleDataModel.getModuleDataByList(ThreeCardModuleModel.class);
            if (models == null) {
                return true;
            }
            List<ThreeCardImgModel> leftImage = models.getLeftImage();
            List<ThreeCardImgModel> rightImage = models.getRightImage();
            boolean leftCardEmpty = leftImage == null || leftImage.isEmpty();
            boolean rightCardEmpty = rightImage == null || rightImage.isEmpty();
            // A three-card module is shown when either side has at least one image.
            if (leftCardEmpty && rightCardEmpty) {
                return true;
            }
        } else if (moduleType == 43) {
            NewVipCardModuleModel models = moduleDataModel.getModuleDataByList(NewVipCardModuleModel.class);
            if (models == null) {
                return true;
            }
            List<CardData> cardDatas = models.getCardDatas();
            if (cardDatas == null || cardDatas.isEmpty()) {
                return true;
            }
        } else if (moduleType == 47) {
            List<FollowUpModuleModel> models = moduleDataModel.getModuleDataList(FollowUpModuleModel.class);
            if (models == null || models.isEmpty()) {
                return true;
            }
            // Only the first follow-up model's ladder mission list is checked. A missing or empty
            // list hides the module, though the type 47 build branch itself emits the wrapper
            // without this check.
            List<FollowUpModuleModel.LadderMissionModel> ladderMissionList = models.get(0).getLadderMissionList();
            if (ladderMissionList == null || ladderMissionList.isEmpty()) {
                return true;
            }
        } else {
            // Types without a check here are treated as having content.
            return false;
        }
        return false;
    }

    /**
     * Expands each module into one or more wrappers, in input order. Tracking fields (module uuid,
     * module position, item position, request log id, skin) are written into the item models
     * passed in. headerSize shifts the numbering so the first module is numbered headerSize + 1. A
     * type 39 or 30 module ends the build at once; after sortModuleCategories such a module is
     * already last, so no later module is lost.
     */
    public static List<ModuleDataWrapper> buildModuleDataWrappers(List<ModuleCategoryModel> moduleDataList, int headerSize, int skinUuid) {

        List<ModuleDataWrapper> wrappers = new ArrayList<>();
        // One request log id is read once and shared by every row built in this call.
        String requestLogId = AdUtil.INSTANCE.getRequestLogId();
        int numbering = 1;
        // numbering starts at headerSize + 1 and grows by one per input module, null, skipped and
        // empty modules included, so module i is always numbered headerSize + i + 1. Example:
        // headerSize 2 numbers the modules 3, 4, 5 and so on.
        numbering = headerSize + 0 + numbering;
        // 每个模块占一个序号，跳过的模块也计数
        for (int i = 0; i < moduleDataList.size(); i++, numbering++) {
            ModuleCategoryModel moduleDataModel = moduleDataList.get(i);
            if (moduleDataModel == null) {
                continue;
            }
            if (TextUtils.isEmpty(moduleDataModel.getUuid())) {
                continue;
            }
            int moduleType = moduleDataModel.getModuleType();
            if (isPadOnlyModuleType(moduleType)) {
                //pad上不展示该模块
                continue;
            }
            // The skin uuid is written onto the source module itself before branching. Every
            // wrapper built from it through createModuleDataWrapper or createModuleTitleWrapper
            // therefore carries it.
            moduleDataModel.setSkinUuid(skinUuid);
            // Type 0 becomes a single wrapper holding the whole video list. Null entries stay in
            // that list but get no tracking fields.
            if (moduleType == 0) {
                List<VideoContentModel> list = moduleDataModel.getPsVodModuleEntryList();
                if (list == null || list.size() <= 0) {
                    continue;
                }
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) == null) {
                        continue;
                    }
                    list.get(j).setRequestLogId(requestLogId);
                    list.get(j).setModuleUuid(moduleDataModel.getUuid());
                    list.get(j).setModuleItemPosition(numbering);
                    list.get(j).setItemPosition(j+1);
                }

                ModuleDataWrapper moduleDataWrapper = createModuleDataWrapper(moduleDataModel);
                moduleDataWrapper.setRequestLogId(requestLogId);
                moduleDataWrapper.setItemType(moduleType);
                moduleDataWrapper.setContentModelList(list);
                wrappers.add(moduleDataWrapper);
            } else if (moduleType == 1) {
                // 每3个一组
                List<VideoContentModel> list = moduleDataModel.getPsVodModuleEntryList();
                if (list == null || list.size() <= 0) {
                    continue;
                }
                ModuleDataWrapper tileModuleDataWrapper = createModuleTitleWrapper(numbering, moduleDataModel);
                if (tileModuleDataWrapper != null) {
                    // The title's more button shows only when the flag from getShowMoreFlag is 1
                    // and the list reaches limitNum; a non-empty scroll list then forces it off.
                    // Example: flag 1, limitNum 6 and five videos give 0.
                    boolean show = tileModuleDataWrapper.getShowMore() == 1 && list.size() >= moduleDataModel.getLimitNum();
                    tileModuleDataWrapper.setShowMore(show ? 1 : 0);
                    // The title row gets the full video list, while each body row below gets a
                    // slice of it.
                    tileModuleDataWrapper.setContentModelList(list);
                    tileModuleDataWrapper.setRecommendFieldId(moduleDataModel.getRecommendFieldId());
                    tileModuleDataWrapper.setScm(moduleDataModel.getScm());
                    boolean hasChannelBanner = tileModuleDataWrapper.getScrollList() != null && tileModuleDataWrapper.getScrollList().size() > 0;
                    // RECOMMEND_CONTENT_SWITCH defaults to true when unset. When it is false, the
                    // title is swapped for closeRecommendTitle if that is non-empty; otherwise the
                    // normal title stays.
                    boolean contentSwitch = LegacySpUtil.getBooleanOrDefault("RECOMMEND_CONTENT_SWITCH", true);
                    if (hasChannelBanner) {
                        tileModuleDataWrapper.setShowMore(0);
                    }
                    if (!contentSwitch) {
                        String closeRecommendTitle = moduleDataModel.getCloseRecommendTitle();
                        if (!TextUtils.isEmpty(closeRecommendTitle)) {
                            tileModuleDataWrapper.setTitle(closeRecommendTitle);
                        }
                    }
                    wrappers.add(tileModuleDataWrapper);
                }

                // Items are grouped into rows of 3. A row is emitted when it holds 3 items or the
                // last non-null item is reached; 7 items give rows of 3, 3 and 1. Null items are skipped
                // but still count toward the index, so itemPosition is the original index plus
                // one.
                List<VideoContentModel> tempList = new ArrayList<>();
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) == null) {
                        continue;
                    }
                    list.get(j).setModuleUuid(moduleDataModel.getUuid());
                    list.get(j).setModuleItemPosition(numbering);
                    list.get(j).setItemPosition(j+1);
                    tempList.add(list.get(j));
                    // isLastNonNull flushes a short final row. Without it, trailing items would
                    // never be emitted, since the size test alone fires only at 3. Each flushed
                    // row gets a new wrapper from createModuleDataWrapper, and a new list is
                    // started.
                    if (isLastNonNull(list, j) || tempList.size() >= 3) {
                        ModuleDataWrapper moduleDataWrapper = createModuleDataWrapper(moduleDataModel);
                        moduleDataWrapper.setItemType(moduleType);
                        moduleDataWrapper.setContentModelList(tempList);
                        wrappers.add(moduleDataWrapper);
                        tempList = new ArrayList<>();
                    }
                }

            } else if (moduleType == 2) {
                // 每2个一组
                List<VideoContentModel> list = moduleDataModel.getPsVodModuleEntryList();
                if (list == null || list.size() <= 0) {
                    continue;
                }
                ModuleDataWrapper tileModuleDataWrapper = createModuleTitleWrapper(numbering, moduleDataModel);
                if (tileModuleDataWrapper != null) {
                    boolean show = tileModuleDataWrapper.getShowMore() == 1 && list.size() >= moduleDataModel.getLimitNum();
                    tileModuleDataWrapper.setShowMore(show ? 1 : 0);
                    tileModuleDataWrapper.setContentModelList(list);
                    tileModuleDataWrapper.setRecommendFieldId(moduleDataModel.getRecommendFieldId());
                    tileModuleDataWrapper.setScm(moduleDataModel.getScm());
                    boolean hasChannelBanner = tileModuleDataWrapper.getScrollList() != null && tileModuleDataWrapper.getScrollList().size() > 0;
                    boolean contentSwitch = LegacySpUtil.getBooleanOrDefault("RECOMMEND_CONTENT_SWITCH", true);
                    if (hasChannelBanner) {
                        tileModuleDataWrapper.setShowMore(0);
                    }
                    if (contentSwitch == false) {
                        String closeRecommendTitle = moduleDataModel.getCloseRecommendTitle();
                        if (!TextUtils.isEmpty(closeRecommendTitle)) {
                            tileModuleDataWrapper.setTitle(closeRecommendTitle);
                        }
                    }
                    wrappers.add(tileModuleDataWrapper);
                }

                // Same row building as type 1, but in pairs: 5 videos give rows of 2, 2 and 1, and
                // positions are the original index plus one.
                List<VideoContentModel> tempList = new ArrayList<>();
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) == null) {
                        continue;
                    }
                    // Videos without a vodUuid take their own uuid as vodUuid before they are
                    // grouped.
                    if (TextUtils.isEmpty(list.get(j).getVodUuid())) {
                        list.get(j).setVodUuid(list.get(j).getUuid());
                    }
                    list.get(j).setModuleUuid(moduleDataModel.getUuid());
                    list.get(j).setModuleItemPosition(numbering);
                    list.get(j).setItemPosition(j+1);
                    tempList.add(list.get(j));
                    if (isLastNonNull(list, j) || tempList.size() >= 2) {
                        ModuleDataWrapper moduleDataWrapper = createModuleDataWrapper(moduleDataModel);
                        moduleDataWrapper.setItemType(moduleType);
                        moduleDataWrapper.setContentModelList(tempList);
                        wrappers.add(moduleDataWrapper);
                        tempList = new ArrayList<>();
                    }

                }

            } else if (moduleType == 4) {
                List<ServiceNoCategoryModel> serviceList = moduleDataModel.getPsServiceClassList();

                if (serviceList == null || serviceList.size() <= 0) {
                    continue;
                }

                ModuleDataWrapper tileModuleDataWrapper = createModuleTitleWrapper(numbering, moduleDataModel);
                if (tileModuleDataWrapper != null) {
                    wrappers.add(tileModuleDataWrapper);
                }
                // Each service category is numbered by its index plus one, and each service inside
                // it by its own index plus one; all of them share the module number. Positions are
                // assigned before the list is cut, so the services that are kept keep their
                // original positions.
                for (int k = 0; k < serviceList.size(); k++) {
                    if (serviceList.get(k) == null) {
                        continue;
                    }
                    serviceList.get(k).setModuleUuid(moduleDataModel.getUuid());
                    serviceList.get(k).setModuleName(moduleDataModel.getTitle());
                    serviceList.get(k).setModuleItemPosition(numbering);
                    serviceList.get(k).setItemPosition(k+1);

                    List<ServiceNoModel> serviceNoModels = serviceList.get(k).getServiceList();
                    if (serviceNoModels!=null) {
                        for (int serviceIndex = 0; serviceIndex < serviceNoModels.size(); serviceIndex++) {
                            if (serviceNoModels.get(serviceIndex)==null) {
                                continue;
                            }
                            serviceNoModels.get(serviceIndex).setCategoryUuid(serviceList.get(k).getUuid());
                            serviceNoModels.get(serviceIndex).setModuleUuid(moduleDataModel.getUuid());
                            serviceNoModels.get(serviceIndex).setModuleItemPosition(numbering);
                            serviceNoModels.get(serviceIndex).setItemPosition(serviceIndex+1);
                        }

                        // Each category's service list is cut to the module's limitNum using
                        // subList, a view of the first limitNum entries. A list already within the
                        // limit is left as it is. Example: limitNum 4 with 6 services keeps the
                        // first 4.
                        int limitNum = moduleDataModel.getLimitNum();
                        if (serviceNoModels.size() > limitNum) {
                            List<ServiceNoModel> newModelList = serviceNoModels.subList(0, limitNum);
                            serviceList.get(k).setServiceList(newModelList);
                        }
                    }

                }

                // The whole category list goes into one wrapper, after the optional title row.
                ModuleDataWrapper moduleDataWrapper = createModuleDataWrapper(moduleDataModel);
                moduleDataWrapper.setItemType(moduleType);
                moduleDataWrapper.setPsServiceClassList(serviceList);
                wrappers.add(moduleDataWrapper);
            } else if (moduleType == 6) {
                List<TopicInfoModel> list = moduleDataModel.getPsTopicList();
                if (list == null || list.size() < 4) {
                    continue;
                }
                // Setting showTitle to 0 on the module makes createModuleTitleWrapper always
                // return a title row for this type. It also changes showTitle on the module object
                // itself.
                moduleDataModel.setShowTitle(0);
                ModuleDataWrapper tileModuleDataWrapper = createModuleTitleWrapper(numbering, moduleDataModel);
                if (tileModuleDataWrapper != null) {
                    boolean show = tileModuleDataWrapper.getShowMore() == 1 && list.size() >= moduleDataModel.getLimitNum();
                    tileModuleDataWrapper.setShowMore(show ? 1 : 0);
                    wrappers.add(tileModuleDataWrapper);
                }

                List<TopicInfoModel> tempList = new ArrayList<>();
                for (int j = 0; j < list.size(); j++) {
                    TopicInfoModel model = list.get(j);
                    if (model == null) {
                        continue;
                    }
                    model.setModuleUuid(moduleDataModel.getUuid());
                    model.setModuleItemPosition(numbering);
                    model.setItemPosition(j+1);
                    tempList.add(model);
                    // Topics are paired into rows of two. The first-position flag goes to a row
                    // ending at index 0 or 1. The last-position flag goes to the row that holds
                    // the last non-null topic, unless that row already got the first flag.
                    // Example: 5 topics give rows ending at j=1 (first), j=3, and j=4 (last).
                    if (isLastNonNull(list, j) || tempList.size() >= 2) {
                        ModuleDataWrapper moduleDataWrapper = createModuleDataWrapper(moduleDataModel);
                        moduleDataWrapper.setItemType(moduleType);
                        moduleDataWrapper.setTopicInfoModelList(tempList);
                        if ((j == 0) || (j == 1)) {
                            moduleDataWrapper.setItemFirstPosition(true);
                        } else if (isLastNonNull(list, j)) {
                            moduleDataWrapper.setItemLastPosition(true);
                        }
                        moduleDataWrapper.setModuleItemPosition(numbering);
                        // A row's itemPosition is that of its last topic, j + 1.
                        moduleDataWrapper.setItemPosition(j+1);
                        wrappers.add(moduleDataWrapper);
                        tempList = new ArrayList<>();
                    }

                }
            } else if (moduleType == 7) {
                List<TopicInfoModel> list = moduleDataModel.getPsTopicList();
                if (list == null || list.size() <= 0) {
                    continue;
                }
                moduleDataModel.setShowTitle(0);
                ModuleDataWrapper tileModuleDataWrapper = createModuleTitleWrapper(numbering, moduleDataModel);
                if (tileModuleDataWrapper != null) {
                    boolean show = tileModuleDataWrapper.getShowMore() == 1 && list.size() >= moduleDataModel.getLimitNum();
                    tileModuleDataWrapper.setShowMore(show ? 1 : 0);
                    wrappers.add(tileModuleDataWrapper);
                }
                // Each topic gets its own wrapper. The first-position flag goes only to index 0,
                // so if index 0 is null no row gets it. The last non-null topic gets the
                // last-position flag unless it is also at index 0.
                for (int j = 0; j < list.size(); j++) {
                    TopicInfoModel model = list.get(j);
                    if (model == null) {
                        continue;
                    }
                    model.setModuleUuid(moduleDataModel.getUuid());
                    model.setModuleItemPosition(numbering);
                    model.setItemPosition(j+1);
                    ModuleDataWrapper moduleDataWrapper = createModuleDataWrapper(moduleDataModel);
                    moduleDataWrapper.setItemType(moduleType);
                    moduleDataWrapper.setHotTopicInfoModel(model);
                    if (j == 0) {
                        moduleDataWrapper.setItemFirstPosition(true);
                    } else if (isLastNonNull(list, j)) {
                        moduleDataWrapper.setItemLastPosition(true);
                    }
                    moduleDataWrapper.setModuleItemPosition(numbering);
                    moduleDataWrapper.setItemPosition(j+1);
                    wrappers.add(moduleDataWrapper);

                }
            } else if (moduleType == 8 || moduleType == 11) {
                List<PostModel> list = moduleDataModel.getPsPostList();
                if (list == null || list.size() <= 0) {
                    continue;
                }
                ModuleDataWrapper tileModuleDataWrapper = createModuleTitleWrapper(numbering, moduleDataModel);
                if (tileModuleDataWrapper != null) {
                    boolean show = tileModuleDataWrapper.getShowMore() == 1 && list.size() >= moduleDataModel.getLimitNum();
                    tileModuleDataWrapper.setShowMore(show ? 1 : 0);
                    wrappers.add(tileModuleDataWrapper);
                }

                for (int j = 0; j < list.size(); j++) {
                    PostModel model = list.get(j);
                    if (model == null) {
                        continue;
                    }
                    model.setModuleUuid(moduleDataModel.getUuid());
                    model.setModuleItemPosition(numbering);
                    model.setItemPosition(j+1);
                    ModuleDataWrapper moduleDataWrapper = createModuleDataWrapper(moduleDataModel);
                    // Post rows take their item type from ItemTypeUtils.getType(model) rather than
                    // the module type, so applyItemPadding spaces them by that type.
                    moduleDataWrapper.setItemType(ItemTypeUtils.getType(model));
                    if (j == 0) {
                        moduleDataWrapper.setItemFirstPosition(true);
                    } else if (isLastNonNull(list, j)) {
                        moduleDataWrapper.setItemLastPosition(true);
                    }
                    // Each post gets the bottom comment input; type 11 also hides the publish
                    // time.
                    model.setShowBottomCommentInput(true);
                    if (moduleType == 11) {
                        model.setShowPostPublishTime(false);
                    }
                    moduleDataWrapper.setPostModel(model);
                    moduleDataWrapper.setModuleItemPosition(numbering);
                    moduleDataWrapper.setItemPosition(j+1);
                    wrappers.add(moduleDataWrapper);

                }
            } else if (moduleType == 9) {
                List<SubjectCategoryModel> list = moduleDataModel.getPsSubjectList();

                if (list == null || list.size() <= 0) {
                    continue;
                }

                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) == null) {
                        continue;
                    }
                    list.get(j).setModuleUuid(moduleDataModel.getUuid());
                    list.get(j).setModuleItemPosition(numbering);
                    list.get(j).setItemPosition(j+1);
                }


                ModuleDataWrapper moduleDataWrapper = createModuleDataWrapper(moduleDataModel);
                moduleDataWrapper.setItemType(moduleType);
                moduleDataWrapper.setPsSubjectList(list);
                wrappers.add(moduleDataWrapper);


            } else if (moduleType == 16 || moduleType == 48) {

                // Type 48 falls back to the generic module data list when the entry list is
                // missing or empty. Only a null list skips the module; an empty list still yields
                // a wrapper here, although isModuleEmpty reports such a module as empty.
                List<VideoContentModel> list = moduleDataModel.getPsVodModuleEntryList();
                if((list == null || list.isEmpty()) && moduleType == 48) {
                    list = moduleDataModel.getModuleDataList(VideoContentModel.class);
                }
                if (list == null){
                    continue;
                }
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) == null) {
                        continue;
                    }
                    list.get(j).setRequestLogId(requestLogId);
                    list.get(j).setModuleUuid(moduleDataModel.getUuid());
                    list.get(j).setModuleItemPosition(numbering);
                    list.get(j).setItemPosition(j+1);
                }

                ModuleDataWrapper moduleDataWrapper = createModuleDataWrapper(moduleDataModel);
                moduleDataWrapper.setRequestLogId(requestLogId);
                moduleDataWrapper.setItemType(moduleType);
                moduleDataWrapper.setPsVodModuleEntryList(list);
                moduleDataWrapper.setIsSlide(moduleDataModel.getIsSlide());
                wrappers.add(moduleDataWrapper);

            } else if (moduleType == 17) {
                // Type 17 carries no data of its own and is always emitted. The pass at the end of
                // this method removes it when a type 35 row exists.
                ModuleDataWrapper moduleDataWrapper = createModuleDataWrapper(moduleDataModel);
                moduleDataWrapper.setModuleItemPosition(numbering);
                moduleDataWrapper.setItemPosition(1);
                moduleDataWrapper.setItemType(moduleType);
                wrappers.add(moduleDataWrapper);
            } else if (moduleType == 19) {
                List<LiveInfoModel> list = moduleDataModel.getSimpleUserLiveInfoList();
                if (list == null || list.size() <= 0) {
                    continue;
                }

                ModuleDataWrapper tileModuleDataWrapper = createModuleTitleWrapper(numbering, moduleDataModel);
                if (tileModuleDataWrapper != null) {
                    boolean show = tileModuleDataWrapper.getShowMore() == 1 && list.size() >= moduleDataModel.getLimitNum();
                    tileModuleDataWrapper.setShowMore(show ? 1 : 0);
                    wrappers.add(tileModuleDataWrapper);
                }
                for (int j = 0; j < list.size(); j++) {
                    LiveInfoModel model = list.get(j);
                    if (model == null) {
                        continue;
                    }
                    model.setModuleUuid(moduleDataModel.getUuid());
                    model.setModuleItemPosition(numbering);
                    model.setItemPosition(j+1);
                    ModuleDataWrapper moduleDataWrapper = createModuleDataWrapper(moduleDataModel);
                    moduleDataWrapper.setItemType(moduleType);
                    // Each live item becomes its own wrapper, holding a one-element list.
                    List<LiveInfoModel> channelHotBroadCastModelList = new ArrayList<>();
                    channelHotBroadCastModelList.add(model);
                    moduleDataWrapper.setMemberLiveModelList(channelHotBroadCastModelList);
                    wrappers.add(moduleDataWrapper);

                }
            } else if (moduleType == 21) {
                List<MultiBannerModel> list = moduleDataModel.getModuleDataList(MultiBannerModel.class);
                if (list == null || list.size() <= 0) {
                    continue;
                }
                for (int j = 0; j < list.size(); j++) {
                    MultiBannerModel model = list.get(j);
                    if (model == null) {
                        continue;
                    }
                    // Each banner and each of its relevance children is marked as supporting
                    // scheme urls.
                    model.isSupportSchemeUrl = true;
                    if(null != model.getRelevance() && !model.getRelevance().isEmpty()){
                        for(MultiBannerModel multiBannerModel : model.getRelevance()){
                            multiBannerModel.isSupportSchemeUrl = true;
                        }
                    }
                    // Only server-sourced banners (source type 0) take this call's request log id.
                    // Advert banners built with source type 1 keep the id set in
                    // buildTopBannerModels. For a style 1 parent, the children are updated too,
                    // but only when there are exactly two of them.
                    if(model.getDataSourceType() == 0) {
                        model.setRequestLogId(requestLogId);
                        if(model.getStyleType() == 1){
                            if(null != model.getRelevance()){
                                List<MultiBannerModel> bannerModels = model.getRelevance();
                                if(bannerModels.size() == 2){
                                    bannerModels.get(0).setRequestLogId(requestLogId);
                                    bannerModels.get(1).setRequestLogId(requestLogId);
                                }
                            }
                        }
                    }
                    model.setModuleUuid(moduleDataModel.getUuid());
                    model.setModuleItemPosition(numbering);
                    model.setItemPosition(j+1);
                }
                // One wrapper holds the whole banner list, nulls included.
                ModuleDataWrapper moduleDataWrapper = createModuleDataWrapper(moduleDataModel);
                moduleDataWrapper.setItemType(moduleType);
                moduleDataWrapper.setMultiBannerList(list);
                // headerSize + i + 1 is the same value that numbering holds for this module.
                moduleDataWrapper.setModuleItemPosition(headerSize + i + 1);
                wrappers.add(moduleDataWrapper);

            } else if (moduleType == 22) {
                // 用户引导
                List<UserGuideModel> list = moduleDataModel.getModuleDataList(UserGuideModel.class);
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    continue;
                }
                ModuleDataWrapper moduleDataWrapper = createModuleDataWrapper(moduleDataModel);
                moduleDataWrapper.setItemType(moduleType);
                // Only the first guide entry is used; the guard above skips the module when it is
                // null.
                moduleDataWrapper.setUserGuideModel(list.get(0));
                moduleDataWrapper.setModuleItemPosition(numbering);
                moduleDataWrapper.setItemPosition(1);
                wrappers.add(moduleDataWrapper);
            } else if (moduleType == 23) {
                List<HeadLineModel> list = moduleDataModel.getModuleDataList(HeadLineModel.class);
                if (list == null || list.size() <= 0) {
                    continue;
                }
                ModuleDataWrapper moduleDataWrapper = createModuleDataWrapper(moduleDataModel);
                moduleDataWrapper.setItemType(moduleType);
                moduleDataWrapper.setHeadLineModels(list);
                moduleDataWrapper.setModuleItemPosition(numbering);
                wrappers.add(moduleDataWrapper);
            } else if (moduleType == 24) {
                List<GuessYouLikeDramaModel> list = moduleDataModel.getModuleDataList(GuessYouLikeDramaModel.class);
                if (list == null || list.size() <= 0) {
                    continue;
                }
                ModuleDataWrapper tileModuleDataWrapper = createModuleTitleWrapper(numbering, moduleDataModel);
                if (tileModuleDataWrapper != null) {
                    // For type 24 the title only swaps in closeRecommendTitle when the switch is
                    // off. Its showMore stays at 0, since getShowMoreFlag returns 0 for type 24.
                    boolean contentSwitch = LegacySpUtil.getBooleanOrDefault("RECOMMEND_CONTENT_SWITCH", true);
                    if (contentSwitch == false) {
                        String closeRecommendTitle = moduleDataModel.getCloseRecommendTitle();
                        if (!TextUtils.isEmpty(closeRecommendTitle)) {
                            tileModuleDataWrapper.setTitle(closeRecommendTitle);
                        }
                    }
                    wrappers.add(tileModuleDataWrapper);
                }

                ModuleDataWrapper moduleDataWrapper = createModuleDataWrapper(moduleDataModel);
                moduleDataWrapper.setItemType(moduleType);
                moduleDataWrapper.setGuessYouLikeDramaModels(list);
                moduleDataWrapper.setModuleItemPosition(numbering);
                wrappers.add(moduleDataWrapper);
            } else if (moduleType == 26) {
                List<RecommendDramaModel> list = moduleDataModel.getModuleDataList(RecommendDramaModel.class);
                if (list == null || list.size() <= 0) {
                    continue;
                }
                ModuleDataWrapper moduleDataWrapper = createModuleDataWrapper(moduleDataModel);
                moduleDataWrapper.setItemType(moduleType);
                moduleDataWrapper.setRecommendDramaModels(list);
                moduleDataWrapper.setModuleItemPosition(numbering);
                wrappers.add(moduleDataWrapper);
            } else if (moduleType == 27) {
                List<VodBannerThemeModel> list = moduleDataModel.getModuleDataList(VodBannerThemeModel.class);
                if (list != null && list.size() > 0) {
                    VodBannerThemeModel model = list.get(0);
                    ModuleDataWrapper moduleDataWrapper = createModuleDataWrapper(moduleDataModel);
                    List<VodBannerThemeItem> vodBannerThemeItems = model.getVodList();
                    // The first theme model chooses the row type. A vod list size of 1 gives item
                    // type 2703 and stamps block uuid 107 and the skin on each item. A size of 3
                    // or more gives 2701. Sizes 0 and 2 skip the module.
                    if (model.getVodListSize() == 1) {
                        if (vodBannerThemeItems != null) {
                            for (VodBannerThemeItem item : vodBannerThemeItems) {
                                item.setBlockUuid(107);
                                item.setSkinUuid(skinUuid);
                            }
                        }
                        moduleDataWrapper.setItemType(2703);
                    } else if (model.getVodListSize() > 3) {
                        moduleDataWrapper.setItemType(2701);
                    } else if (model.getVodListSize() == 3) {
                        moduleDataWrapper.setItemType(2701);
                    } else {
                        // Skipping here drops the wrapper already created and moves on to the next
                        // module; numbering still advances.
                        continue;
                    }
                    if (vodBannerThemeItems != null) {
                        for (int j = 0; j < vodBannerThemeItems.size(); j++) {
                            vodBannerThemeItems.get(j).setModuleUuid(moduleDataModel.getUuid());
                            vodBannerThemeItems.get(j).setModuleItemPosition(numbering);
                            vodBannerThemeItems.get(j).setItemPosition(j+1);
                        }
                    }
                    // Only the single-item layout gets a title row, titled with the theme model's
                    // name. It is added here so that it comes before the body wrapper appended
                    // below.
                    if (moduleDataWrapper.getItemType() == 2703) {
                        ModuleDataWrapper tileModuleDataWrapper = createModuleTitleWrapper(numbering, moduleDataModel);
                        if (tileModuleDataWrapper != null) {
                            tileModuleDataWrapper.setTitle(model.getName());
                            wrappers.add(tileModuleDataWrapper);
                        }
                    }
                    moduleDataWrapper.setSkinUuid(skinUuid);
                    moduleDataWrapper.setVodBannerThemeModel(model);
                    moduleDataWrapper.setModuleItemPosition(numbering);
                    wrappers.add(moduleDataWrapper);
                }
            } else if (moduleType == 29) {
                List<SingleRecommendModel> list = moduleDataModel.getModuleDataList(SingleRecommendModel.class);
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    continue;
                }

                ModuleDataWrapper moduleDataWrapper = createModuleDataWrapper(moduleDataModel);
                moduleDataWrapper.setItemType(moduleType);
                moduleDataWrapper.setSingleRecommendModel(list.get(0));
                moduleDataWrapper.setModuleItemPosition(numbering);
                moduleDataWrapper.setItemPosition(1);
                wrappers.add(moduleDataWrapper);
            } else if (moduleType == 31) {
                List<MdGroupModel> list = moduleDataModel.getModuleDataList(MdGroupModel.class);
                if (list == null || list.size() <= 0) {
                    continue;
                }
                ModuleDataWrapper tileModuleDataWrapper = createModuleTitleWrapper(numbering, moduleDataModel);
                if (tileModuleDataWrapper != null) {
                    // The title's more button is forced on for type 31, whatever the server flag
                    // or the list size.
                    tileModuleDataWrapper.setShowMore(1);
                    wrappers.add(tileModuleDataWrapper);
                }

                // Lists over 20 are cut to the first 20, and an extra MdGroupModel(true) is
                // appended as the 21st entry. Lists of 20 or fewer pass unchanged.
                if (list.size() > 20) {
                    list = list.subList(0, 20);
                    list.add(new MdGroupModel(true));
                }
                ModuleDataWrapper moduleDataWrapper = createModuleDataWrapper(moduleDataModel);
                moduleDataWrapper.setItemType(moduleType);
                moduleDataWrapper.setMdGroupModels(list);
                moduleDataWrapper.setModuleItemPosition(numbering);
                wrappers.add(moduleDataWrapper);
            } else if (moduleType == 50000) {
                // The advert row is built directly, not through createModuleDataWrapper, so it
                // carries only item type, advert config, position and skin. The module's config
                // object is updated in place with the module number as a string. A module without
                // a config throws NullPointerException at that update.
                ModuleDataWrapper wrapper = new ModuleDataWrapper();
                wrapper.setItemType(50000);
                InfoFlowAdConfig infoFlowAdConfig = moduleDataModel.getInfoFlowAdConfig();
                infoFlowAdConfig.setModuleSeq(String.valueOf(numbering));
                wrapper.setInfoFlowAdConfig(infoFlowAdConfig);
                wrapper.setModuleItemPosition(numbering);
                wrapper.setSkinUuid(skinUuid);
                wrappers.add(wrapper);
            } else  if(moduleType == 34){
                List<IconEntranceModel> iconEntranceModels = moduleDataModel.getModuleDataList(IconEntranceModel.class);
                ModuleDataWrapper wrapper = createModuleDataWrapper(moduleDataModel);
                wrapper.setItemType(moduleType);
                // IconEntranceBean.Companion.parse converts the raw icons, and a non-empty result
                // gets one extra bean with empty strings after the real icons. This branch has no
                // count check, so a short or empty list still yields a wrapper.
                List<IconEntranceBean> iconEntranceBeanList = IconEntranceBean.Companion.parse(iconEntranceModels, skinUuid);
                if(!iconEntranceBeanList.isEmpty()){
                    iconEntranceBeanList.add(new IconEntranceBean("", "", "", "", "", "", "", skinUuid));
                }
                wrapper.setIconEntranceBeans(iconEntranceBeanList);
                wrapper.setModuleItemPosition(numbering);
                wrapper.setSkinUuid(skinUuid);
                wrappers.add(wrapper);
            } else if (moduleType == 33) {
                List<SmallGoodsModuleModel> smallGoodsModels = moduleDataModel.getModuleDataList(SmallGoodsModuleModel.class);
                if (smallGoodsModels != null && smallGoodsModels.size() > 0) {
                    SmallGoodsModuleModel first = smallGoodsModels.get(0);
                    ModuleDataWrapper wrapper = createModuleDataWrapper(moduleDataModel);
                    wrapper.setItemType(moduleType);
                    SmallGoodsModuleBean smallGoodsModuleBean = SmallGoodsModuleBean.Companion.parse(first, skinUuid);
                    // The parsed bean's item list is copied into a new ArrayList. A placeholder
                    // GoodsItemBean with -1 and empty strings is appended when there are items. A
                    // new bean is then built with the same fields and the extended list.
                    List<GoodsItemBean> list = new ArrayList<>(smallGoodsModuleBean.getItemList());
                    if (!list.isEmpty()) {
                        list.add(new GoodsItemBean("", -1, "", "", "", ""));
                    }
                    smallGoodsModuleBean = new SmallGoodsModuleBean(
                            smallGoodsModuleBean.getUuid(),
                            smallGoodsModuleBean.getCoverUuid(),
                            smallGoodsModuleBean.getCoverUrl(),
                            smallGoodsModuleBean.getBackgroundUrl(),
                            smallGoodsModuleBean.getRedirectRoute(),
                            list,
                            skinUuid
                    );
                    wrapper.setSmallGoodsModuleBean(smallGoodsModuleBean);
                    wrapper.setModuleItemPosition(numbering);
                    wrapper.setSkinUuid(skinUuid);
                    wrappers.add(wrapper);
                }

            } else if (moduleType == 32) {
                List<BigGoodsModuleModel> models = moduleDataModel.getModuleDataList(BigGoodsModuleModel.class);
                if (models != null && models.size() > 0) {
                    ModuleDataWrapper wrapper = createModuleDataWrapper(moduleDataModel);
                    wrapper.setItemType(moduleType);
                    // Only the first big goods model is parsed into the bean.
                    BigGoodsModuleBean bean = BigGoodsModuleBean.Companion.parse(models.get(0), skinUuid);
                    wrapper.setBigGoodsModuleBean(bean);
                    wrapper.setModuleItemPosition(numbering);
                    wrapper.setSkinUuid(skinUuid);
                    wrappers.add(wrapper);
                }
            }else if (moduleType == 35) {
                List<VipModuleSignTaskModel> models = moduleDataModel.getModuleDataList(VipModuleSignTaskModel.class);
                if (models != null && models.size() > 0) {
                    ModuleDataWrapper wrapper = createModuleDataWrapper(moduleDataModel);
                    wrapper.setItemType(moduleType);
                    // Only the first sign task model is used.
                    VipModuleSignTaskModel signTaskModel = models.get(0);
                    wrapper.setVipModuleSignTaskModel(signTaskModel);
                    wrapper.setModuleItemPosition(numbering);
                    wrapper.setSkinUuid(skinUuid);
                    wrappers.add(wrapper);
                }
            } else if (moduleType == 39) {
                List<WaterfallStreamItemModel> models = moduleDataModel.getModuleDataList(WaterfallStreamItemModel.class);
                ModuleDataWrapper wrapper = createModuleDataWrapper(moduleDataModel);
                wrapper.setCloseRecommendTitle(moduleDataModel.getCloseRecommendTitle());
                wrapper.setItemType(moduleType);
                wrapper.setWaterfallStreamItemModels(models);
                wrapper.setArtificialContentQuantity(moduleDataModel.getArtificialContentQuantity());
                wrapper.setModuleItemPosition(numbering);
                wrapper.setItemPosition(1);
                wrappers.add(wrapper);
                // Type 39 is added without a data check, and the method returns at once. Later
                // modules are never built, and the type 35/17 pass at the end does not run.
                return wrappers;
            }else if (moduleType == 30) {
                List<StaggeredTabModel> models = moduleDataModel.getModuleDataList(StaggeredTabModel.class);
                ModuleDataWrapper wrapper = createModuleDataWrapper(moduleDataModel);
                wrapper.setItemType(moduleType);
                wrapper.setStaggeredModels(models);
                wrapper.setModuleItemPosition(numbering);
                wrapper.setItemPosition(1);
                wrappers.add(wrapper);
                // Type 30 ends the build in the same way as type 39, skipping the final pass.
                return wrappers;
            }else if (moduleType == 36) {
                List<FentaRaModel> vodModels = moduleDataModel.getModuleDataList(FentaRaModel.class);
                if (vodModels != null && vodModels.size() > 0) {
                    for (int j = 0; j < vodModels.size(); j++) {
                        if (vodModels.get(j) != null) {
                            vodModels.get(j).setModuleUuid(moduleDataModel.getUuid());
                            // seq is the 1-based index. Null entries stay in the list handed to
                            // the parser.
                            vodModels.get(j).setSeq(j + 1);
                            vodModels.get(j).setModuleItemPosition(numbering);
                        }
                    }
                    ModuleDataWrapper wrapper = createModuleDataWrapper(moduleDataModel);
                    wrapper.setItemType(moduleType);
                    wrapper.setSkinUuid(skinUuid);
                    wrapper.setFentaRaModuleBeans(FentaRaModuleBean.Companion.parse(vodModels, skinUuid));
                    wrapper.setModuleItemPosition(numbering);
                    wrappers.add(wrapper);
                }
            } else if (moduleType == 37) {
                List<CollectionVodModuleModel> collectionVodModels = moduleDataModel.getModuleDataList(CollectionVodModuleModel.class);
                if (collectionVodModels != null && collectionVodModels.size() > 0) {
                    for (int j = 0; j < collectionVodModels.size(); j++) {
                        if (collectionVodModels.get(j) != null) {
                            collectionVodModels.get(j).setModuleUuid(moduleDataModel.getUuid());
                            collectionVodModels.get(j).setSeq(j + 1);
                            collectionVodModels.get(j).setModuleItemPosition(numbering);
                        }
                    }
                    ModuleDataWrapper wrapper = createModuleDataWrapper(moduleDataModel);
                    wrapper.setItemType(moduleType);
                    wrapper.setSkinUuid(skinUuid);
                    wrapper.setCollectionVodModuleBeans(CollectionVodModuleBean.Companion.parse(collectionVodModels, skinUuid));
                    wrapper.setModuleItemPosition(numbering);
                    wrappers.add(wrapper);
                }
            } else if (moduleType == 38) {
                List<VipInterestReceiveModuleModel> vipInterestReceiveModuleModels = moduleDataModel.getModuleDataList(VipInterestReceiveModuleModel.class);
                if (vipInterestReceiveModuleModels != null && !vipInterestReceiveModuleModels.isEmpty()) {
                    ModuleDataWrapper wrapper = createModuleDataWrapper(moduleDataModel);
                    wrapper.setItemType(moduleType);
                    wrapper.setSkinUuid(skinUuid);
                    wrapper.setVipInterestReceiveModuleModel(vipInterestReceiveModuleModels.get(0));
                    wrapper.setModuleItemPosition(numbering);
                    wrapper.setItemPosition(1);
                    wrappers.add(wrapper);
                }
            } else if (moduleType == 40) {
                List<SmallIconModuleModel> smallIconModuleModels = moduleDataModel.getModuleDataList(SmallIconModuleModel.class);
                if (smallIconModuleModels != null && !smallIconModuleModels.isEmpty()) {
                    // Small icon rows need at least four icons, and only the first five are used,
                    // numbered 1 to 5. Example: seven icons give a row of five; three icons give
                    // nothing.
                    if (smallIconModuleModels.size() >= 4) {
                        ModuleDataWrapper tileModuleDataWrapper = createModuleTitleWrapper(numbering, moduleDataModel);
                        if (tileModuleDataWrapper != null) {
                            tileModuleDataWrapper.setShowMore(0);
                            wrappers.add(tileModuleDataWrapper);
                        }

                        List<SmallIconModuleModel> bean = new ArrayList<>();
                        int size = Math.min(smallIconModuleModels.size(), 5);
                        for (int j = 0; j < size; j++) {
                            int position = j + 1;
                            SmallIconModuleModel model = smallIconModuleModels.get(j);
                            // Server icons (source type 0) take this call's request log id; advert
                            // icons from buildSmallIconModels keep the one they have.
                            if (model.getDataSourceType() == 0) {
                                model.setRequestLogId(requestLogId);
                            }
                            model.setModuleUuid(moduleDataModel.getUuid());
                            model.setModuleItemPosition(numbering);
                            model.setItemPosition(position);
                            bean.add(smallIconModuleModels.get(j));
                        }
                        ModuleDataWrapper wrapper = createModuleDataWrapper(moduleDataModel);
                        wrapper.setItemType(moduleType);
                        wrapper.setSkinUuid(skinUuid);
                        wrapper.setSmallIconModuleModels(bean);
                        wrapper.setModuleItemPosition(numbering);
                        wrapper.setItemPosition(1);
                        wrappers.add(wrapper);
                    }
                }
            } else if (moduleType == 41) {
                List<TheaterModuleModel> theaterModuleModels = moduleDataModel.getModuleDataList(TheaterModuleModel.class);
                if (theaterModuleModels != null && !theaterModuleModels.isEmpty()) {
                    TheaterModuleModel theaterModuleModel = theaterModuleModels.get(0);
                    if (theaterModuleModel != null && !theaterModuleModel.isEmpty()) {
                        List<TheaterModuleModel.TheaterContentBean> contentData = new ArrayList<>();
                        if (theaterModuleModel.getContentData() != null && !theaterModuleModel.getContentData().isEmpty()) {
                            for (int j = 0; j < theaterModuleModel.getContentData().size(); j++) {
                                TheaterModuleModel.TheaterContentBean item = theaterModuleModel.getContentData().get(j);
                                // When the focus image is off, content of data type 2 and content
                                // with fewer than four entries are filtered out. With the focus
                                // image on, every non-null item is kept.
                                if (item != null) {
                                    // 不显示焦点图时，过滤类型2及数量不足4的内容
                                    if (theaterModuleModel.isShowFocusImg() == 0) {
                                        if (item.getDataType() == 2) {
                                            item = null;
                                        } else {
                                            if (item.getListSize() < 4) {
                                                item = null;
                                            }
                                        }
                                    }
                                    if (item != null) {
                                        contentData.add(item);
                                    }
                                }
                            }
                            //没有有效数据的情况下就不显示
                            if (contentData.isEmpty()) {
                                // If filtering leaves nothing, the whole module is skipped, its
                                // title row included. Otherwise the model's content list is
                                // replaced with the filtered one.
                                continue;
                            }
                            theaterModuleModel.setContentData(contentData);

                            ModuleDataWrapper tileModuleDataWrapper = createModuleTitleWrapper(numbering, moduleDataModel);
                            if (tileModuleDataWrapper != null) {
                                tileModuleDataWrapper.setShowMore(0);
                                wrappers.add(tileModuleDataWrapper);
                            }
                            ModuleDataWrapper wrapper = createModuleDataWrapper(moduleDataModel);
                            // A focus image flag of 0 chooses item type 2706, and any other value
                            // chooses 2707. The top padding of 16 set below is replaced whenever
                            // applyItemPadding later runs over the list.
                            if (theaterModuleModel.isShowFocusImg() == 0) {
                                wrapper.setItemType(2706);
                            } else {
                                wrapper.setItemType(2707);
                            }

                            wrapper.setItemPaddingTop(16);
                            wrapper.setSkinUuid(skinUuid);
                            wrapper.setTheaterModuleModel(theaterModuleModel);
                            wrapper.setModuleItemPosition(numbering);
                            wrapper.setItemPosition(1);
                            wrappers.add(wrapper);
                        }
                    }
                }
            } else if (moduleType == 44) {
                List<YearVipAnimCardModuleModel> yearVipAnimCardModuleModels = moduleDataModel.getModuleDataList(YearVipAnimCardModuleModel.class);
                if (yearVipAnimCardModuleModels != null && !yearVipAnimCardModuleModels.isEmpty()) {
                    YearVipAnimCardModuleModel yearVipAnimCardModuleModel = yearVipAnimCardModuleModels.get(0);
                    if (yearVipAnimCardModuleModel != null) {
                        // Only a ready card is emitted, and it always has item position 1.
                        if (yearVipAnimCardModuleModel.isReady()) {
                            yearVipAnimCardModuleModel.setRequestLogId(requestLogId);
                            yearVipAnimCardModuleModel.setItemPosition(1);
                            yearVipAnimCardModuleModel.setModuleItemPosition(numbering);
                            yearVipAnimCardModuleModel.setModuleUuid(moduleDataModel.getUuid());
                            ModuleDataWrapper moduleDataWrapper = createModuleDataWrapper(moduleDataModel);
                            moduleDataWrapper.setItemType(moduleType);
                            moduleDataWrapper.setYearVipCardModel(yearVipAnimCardModuleModel);
                            moduleDataWrapper.setModuleItemPosition(numbering);
                            moduleDataWrapper.setSkinUuid(skinUuid);
                            wrappers.add(moduleDataWrapper);
                        }
                    }
                }
            } else if (moduleType == 45) {
                ThreeCardModuleModel model = moduleDataModel.getModuleDataByList(ThreeCardModuleModel.class);
                if (model == null) {
                    continue;
                }
                List<ThreeCardImgModel> leftImageList = model.getLeftImage();
                List<ThreeCardImgModel> rightImageList = model.getRightImage();
                boolean leftCardEmpty = leftImageList == null || leftImageList.isEmpty();
                boolean rightCardEmpty = rightImageList == null || rightImageList.isEmpty();
                if(leftCardEmpty && rightCardEmpty){
                    continue;
                }

                if (leftImageList != null && !leftImageList.isEmpty()) {
                    for (int j = 0; j < leftImageList.size(); j++) {
                        ThreeCardImgModel threeCardImgModel =  leftImageList.get(j);
                        threeCardImgModel.setRequestLogId(requestLogId);
                        // Left cards get three-card type 0 and right cards type 1. Item positions
                        // here are 0-based indexes, unlike the 1-based positions in most other
                        // branches.
                        threeCardImgModel.setItemPosition(j);
                        threeCardImgModel.setModuleItemPosition(numbering);
                        threeCardImgModel.setModuleUuid(moduleDataModel.getUuid());
                        threeCardImgModel.setThreeCardType(0);
                    }
                }

                if (rightImageList != null && !rightImageList.isEmpty()) {
                    for (int j = 0; j < rightImageList.size(); j++) {
                        ThreeCardImgModel threeCardImgModel =  rightImageList.get(j);
                        threeCardImgModel.setRequestLogId(requestLogId);
                        threeCardImgModel.setItemPosition(j);
                        threeCardImgModel.setModuleItemPosition(numbering);
                        threeCardImgModel.setModuleUuid(moduleDataModel.getUuid());
                        threeCardImgModel.setThreeCardType(1);
                    }
                }

                ModuleDataWrapper wrapper = createModuleDataWrapper(moduleDataModel);
                wrapper.setItemType(moduleType);
                wrapper.setRequestLogId(requestLogId);
                wrapper.setThreeCardModuleModel(model);
                wrapper.setSkinUuid(skinUuid);
                wrapper.setModuleItemPosition(numbering);
                wrapper.setItemPosition(1);
                wrappers.add(wrapper);
            } else if (moduleType == 43) {
                NewVipCardModuleModel model = moduleDataModel.getModuleDataByList(NewVipCardModuleModel.class);
                if (model == null || model.getCardDatas() == null || model.getCardDatas().isEmpty()) {
                    continue;
                }

                List<CardData> cardDatas = model.getCardDatas();
                if (cardDatas != null && !cardDatas.isEmpty()) {
                    for (int j = 0; j < cardDatas.size(); j++) {
                        CardData cardData =  cardDatas.get(j);
                        cardData.setRequestLogId(requestLogId);
                        // Card positions are 0-based indexes, as in the three-card branch.
                        cardData.setItemPosition(j);
                        cardData.setModuleItemPosition(numbering);
                        cardData.setModuleUuid(moduleDataModel.getUuid());
                    }
                }

                ModuleDataWrapper wrapper = createModuleDataWrapper(moduleDataModel);
                wrapper.setItemType(moduleType);
                wrapper.setRequestLogId(requestLogId);
                wrapper.setNewVipCardModuleModel(model);
                wrapper.setSkinUuid(skinUuid);
                wrapper.setModuleItemPosition(numbering);
                wrapper.setItemPosition(1);
                wrappers.add(wrapper);

            } else if (moduleType == 42) {
                List<RightsModuleItemModel> rightsModuleItemModels = moduleDataModel.getModuleDataList(RightsModuleItemModel.class);
                if (rightsModuleItemModels == null || rightsModuleItemModels.isEmpty()) {
                    continue;
                }
                ModuleDataWrapper moduleDataWrapper = createModuleDataWrapper(moduleDataModel);
                // The more flag is kept only when the flag from getShowMoreFlag is 1 and there are
                // at least limitNum items; otherwise it is 0.
                moduleDataWrapper.setShowMore(moduleDataWrapper.getShowMore() == 1 && rightsModuleItemModels.size() >= moduleDataModel.getLimitNum() ? 1 : 0);
                moduleDataWrapper.setItemType(42);
                moduleDataWrapper.setItemPaddingTop(16);
                moduleDataWrapper.setSkinUuid(skinUuid);
                moduleDataWrapper.setRightsItems(rightsModuleItemModels);
                moduleDataWrapper.setModuleItemPosition(numbering);
                moduleDataWrapper.setItemPosition(1);
                wrappers.add(moduleDataWrapper);
            } else if (moduleType == 47) {
                // Type 47 is emitted even when the follow-up model is missing; showMore 0 and item
                // position -1 are fixed values.
                FollowUpModuleModel model = moduleDataModel.getModuleDataByList(FollowUpModuleModel.class);
                ModuleDataWrapper moduleDataWrapper = createModuleDataWrapper(moduleDataModel);
                moduleDataWrapper.setShowMore(0);
                moduleDataWrapper.setItemType(47);
                moduleDataWrapper.setFollowUpModuleModel(model);
                moduleDataWrapper.setItemPaddingTop(16);
                moduleDataWrapper.setSkinUuid(skinUuid);
                moduleDataWrapper.setModuleItemPosition(numbering);
                moduleDataWrapper.setItemPosition(-1);
                moduleDataWrapper.setTorveTiaUuid(moduleDataModel.getTorveTiaUuid());
                wrappers.add(moduleDataWrapper);
            } else if (moduleType == 46) {
                List<ExclusiveBenefitsModuleModel> list = moduleDataModel.getModuleDataList(ExclusiveBenefitsModuleModel.class);
                // Type 46 carries a null model when the list is missing or empty, and its wrapper
                // is still added.
                ExclusiveBenefitsModuleModel exclusiveBenefitsModuleModel = null;
                if (list != null && !list.isEmpty()) {
                    exclusiveBenefitsModuleModel = list.get(0);
                }
                ModuleDataWrapper moduleDataWrapper = createModuleDataWrapper(moduleDataModel);
                moduleDataWrapper.setShowMore(0);
                moduleDataWrapper.setItemType(46);
                moduleDataWrapper.setExclusiveBenefitsModuleModel(exclusiveBenefitsModuleModel);
                moduleDataWrapper.setItemPaddingTop(16);
                moduleDataWrapper.setSkinUuid(skinUuid);
                moduleDataWrapper.setModuleItemPosition(numbering);
                moduleDataWrapper.setItemPosition(-1);
                wrappers.add(moduleDataWrapper);
            }

        }
        // 存在类型35的模块时移除类型17的模块，并重新编号
        boolean hasBottomType = false;
        // If any type 35 row exists, the type 17 row is removed. When there are several type 17
        // rows, only the last one found is removed.
        ModuleDataWrapper bottomTypeWrapper = null;
        for (ModuleDataWrapper wrapper : wrappers){
            if (wrapper.getItemType() == 17) {
                bottomTypeWrapper = wrapper;
                continue;
            }
            if (wrapper.getItemType() == 35) {
                hasBottomType = true;
            }
        }
        final boolean sign = hasBottomType && bottomTypeWrapper != null;
        if (sign){
            wrappers.remove(bottomTypeWrapper);
        }
        if (sign) {
            // Renumbering gives each remaining wrapper, title rows and split rows included, its
            // own consecutive moduleItemPosition starting at 1. This replaces the per-module
            // numbering and the headerSize offset. Item models inside the wrappers keep the
            // numbers stamped earlier. Example: title, row, row become 1, 2, 3.
            int index = 1;
            for (ModuleDataWrapper wrapper : wrappers) {
                wrapper.setModuleItemPosition(index);
                index++;
            }
        }
        return wrappers;

    }

    /**
     * Returns true when no non-null entry follows index, which lets the row builders flush a
     * partial row at the last real item even when nulls trail. Example: [a, b, null] at index 1
     * gives true.
     */
    private static boolean isLastNonNull(List<?> list, int index) {
        for (int k = index + 1; k < list.size(); k++) {
            if (list.get(k) != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only for type 48 when AppInfoModel.isPad() reports a pad; isModuleEmpty and
     * buildModuleDataWrappers both skip such modules.
     */
    public static boolean isPadOnlyModuleType(int moduleType) {
        return (moduleType == 48) && AppInfoModel.isPad();
    }

}
