/*
 * applyWaterfallAdvert finds the first module of type 39 and, when its pattern is 4, passes it to
 * filterModuleData. That method keeps direct items and budgeted adverts in list order up to the
 * module's quota and removes the rest of both kinds. Budget checks use show records read from
 * AdBrandCache under keys made of the placement id plus the advert uuid; buildBeanPlacementKey and
 * buildAdvertPlacementKey build these keys the same way.
 */
package app.common;

import android.text.TextUtils;

import com.veldato.maiduidui.db.entity.AdBrandLimitBean;
import com.veldato.maiduidui.db.entity.AdBrandQueryBean;
import com.veldato.maiduidui.http.model.ModuleCategoryModel;
import com.veldato.maiduidui.http.model.WaterfallStreamItemModel;

import app.util5.DateUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import cache.AdBrandCache;

/**
 * 瀑布流广告数据处理
 * 1) 仅处理瀑布流模块（moduleType==39 且 pattern==4）中 entry_source_type 为 1 或 3 的条目
 * 2) 预算：条数限制 + 时间限制（日/时/秒）
 */
public final class WaterfallAdvertOperate {

    @NotNull
    public static final String TAG = "WaterfallAdvertDataLogicOperate";
    @NotNull
    public static final WaterfallAdvertOperate instance = new WaterfallAdvertOperate();
    /**
     * Placement id that starts every key built here.
     */
    private final String MDD_PLACEMENT_ID_WATERFALL_ADVERT = "WATERFALL_ADVERT_AD_PLACEMENT_ID";


    /**
     * 判断当前时间内，这个广告是否可以展示
     * <p>
     * 频次控制：每天最多展示次数、每小时最多展示次数，以及距上次展示的最小间隔秒数；
     * 值为 -1 表示不限制，每天或每小时的值为 0 表示不展示
     *
     * @param advertModel advert model
     * @param adLimitList 已有的广告展示记录
     * @return 是否在预算范围内且符合展示条件
     */
    public boolean isWithinBudget(
            WaterfallStreamItemModel.WaterfallStreamItemAdvertModel advertModel,
            List<? extends AdBrandLimitBean> adLimitList) {
        // buildQueryBean turns each missing budget into -1 (no limit).
        AdBrandQueryBean adBrandQueryBean = buildQueryBean(advertModel);

        Integer memberDayTime = adBrandQueryBean.getMemberExhibitionBudgetDay();
        Integer memberHourTime = adBrandQueryBean.getMemberExhibitionBudgetHour();
        Integer memberSecond = adBrandQueryBean.getMemberExhibitionBudgetSecond();


        // A day or hour budget of 0 blocks the advert before any record is read.
        if (memberDayTime != null && memberDayTime == 0) {
            return false;
        }
        if (memberHourTime != null && memberHourTime == 0) {
            return false;
        }

        // adLimitList must be non-null; the record is matched by comparing its uuid with the
        // placement key.
        AdBrandLimitBean adLimitBean = null;
        if (!adLimitList.isEmpty()) {
            for (AdBrandLimitBean tempAdBean : adLimitList) {
                if (TextUtils.equals(tempAdBean.getUuid(), buildBeanPlacementKey(adBrandQueryBean))) {
                    adLimitBean = tempAdBean;
                    break;
                }
            }
        }

        // An advert that has never been shown has no record and always passes.
        if (adLimitBean == null) {
            return true;
        }


        // Counters are reset on the passed record itself, and this method does not save them: a
        // new day clears both counts, and a new hour clears the hour count.
        long currentTime = System.currentTimeMillis();
        if (!DateUtils2.isSameDay(currentTime, adLimitBean.getLastShowTime())) {
            adLimitBean.setDayTime(0);  //重置此时间段内展示计数
            adLimitBean.setHourTime(0);  //重置小时展示计数
        }

        if (!DateUtils2.isSameHour(currentTime, adLimitBean.getLastShowTime())) {
            adLimitBean.setHourTime(0); //重置此时间段内展示计数

        }
        long timeDiff = currentTime - adLimitBean.getLastShowTime();

        if (memberDayTime != null && memberDayTime != -1) {
            if (adLimitBean.getDayTime() >= memberDayTime) {
                return false;
            }
        }

        if (memberHourTime != null && memberHourTime != -1) {
            if (adLimitBean.getHourTime() >= memberHourTime) {
                return false;
            }
        }

        //距上次展示的时间未超过间隔秒数则不展示
        if (memberSecond != null && memberSecond != -1) {
            // The advert shows only when more than the interval has passed: a 30 s budget with the
            // last show 20 s ago gives 20000 > 30000, which is false.
            if (timeDiff > memberSecond * 1000) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }


    /**
     * 构建广告查询bean
     *
     * @param advertModel 广告model
     * @return 广告查询bean
     */
    public AdBrandQueryBean buildQueryBean(
            WaterfallStreamItemModel.WaterfallStreamItemAdvertModel advertModel) {
        AdBrandQueryBean bean = new AdBrandQueryBean();
        // A null advert uuid leaves adUuid null, which string concatenation in the key methods
        // writes as the text null.
        bean.setAdUuid(advertModel.getAdvertUuid() == null ?
                null : advertModel.getAdvertUuid().toString());
        bean.setMddPlacementID(MDD_PLACEMENT_ID_WATERFALL_ADVERT);
        bean.setMemberExhibitionBudgetDay(advertModel.getMemberExhibitionBudgetDay() == null
                ? -1 : advertModel.getMemberExhibitionBudgetDay());
        bean.setMemberExhibitionBudgetHour(advertModel.getMemberExhibitionBudgetHour() == null
                ? -1 : advertModel.getMemberExhibitionBudgetHour());
        bean.setMemberExhibitionBudgetSecond(advertModel.getMemberExhibitionBudgetSecond() == null
                ? -1 : advertModel.getMemberExhibitionBudgetSecond());
        return bean;
    }


    /**
     * 过滤处理瀑布流数据
     *
     * @param moduleModel 模块model
     */
    public void filterModuleData(ModuleCategoryModel moduleModel) {
        if (moduleModel.getOriginModuleData() == null) {
            return;
        }
        List<WaterfallStreamItemModel> itemDataList =
                moduleModel.getModuleDataList(WaterfallStreamItemModel.class);
        if (itemDataList.isEmpty()) {
            return;
        }

        List<WaterfallStreamItemModel> advertItemList = new ArrayList<>();
        List<AdBrandQueryBean> adBrandQueryBeanList = new ArrayList<>();

        // Query beans are made only for entry type 3, because direct items of type 1 skip the
        // budget. Type 3 items without advert data are not treated as adverts and are always kept.
        for (WaterfallStreamItemModel itemModel : itemDataList) {
            if (itemModel.getEntrySourceType() != null
                    && itemModel.getEntrySourceType() == 1) {
                advertItemList.add(itemModel);
            } else if (itemModel.getEntrySourceType() != null
                    && itemModel.getEntrySourceType() == 3
                    && itemModel.getAdvertData() != null) {
                advertItemList.add(itemModel);

                AdBrandQueryBean adBrandQueryBean = new AdBrandQueryBean();
                adBrandQueryBean.setAdUuid(itemModel.getAdvertData().getAdvertUuid() == null ?
                        null : itemModel.getAdvertData().getAdvertUuid().toString());
                adBrandQueryBean.setMddPlacementID(MDD_PLACEMENT_ID_WATERFALL_ADVERT);
                adBrandQueryBeanList.add(adBrandQueryBean);
            }
        }

        if (advertItemList.isEmpty()) {
            return;
        }

        // A quota of 0 or less selects nothing, so every advert and direct item is removed.
        int advertExhibitional = moduleModel.getArtificialContentQuantity(); // 本次可展示的条数上限 K
        List<AdBrandLimitBean> adLimitBeanList = new ArrayList<>();
        //获取广告的展示限制数据
        List<String> codeKeylist = new ArrayList<>();
        for (AdBrandQueryBean adBrandQueryBean : adBrandQueryBeanList) {
            codeKeylist.add(instance.buildBeanPlacementKey(adBrandQueryBean));
        }

        if (!codeKeylist.isEmpty()) {
            // Adverts without a stored record pass the budget check.
            List<AdBrandLimitBean> tmpBeans = AdBrandCache.getInstance().findAllByKeys(codeKeylist);
            adLimitBeanList.addAll(tmpBeans);
        }

        List<WaterfallStreamItemModel> advertUsed = new ArrayList<>();
        // Selection walks the list in order and stops at the quota. With quota 2 and items [direct
        // d1, advert a1 over budget, advert a2, direct d2], d1 and a2 are kept, a1 is skipped
        // without using quota, and d2 is dropped.
        for (WaterfallStreamItemModel item : advertItemList) {
            if (item.getEntrySourceType() != null
                    && item.getEntrySourceType() == 1) {
                if (advertUsed.size() >= advertExhibitional) {
                    continue; // 配额已满，后续直投也跳过
                }
                advertUsed.add(item); // 直投内容不过预算
                if (advertUsed.size() >= advertExhibitional) {
                    break; // 配额已满，后续不再处理
                }
            } else if (item.getEntrySourceType() != null
                    && item.getEntrySourceType() == 3
                    && item.getAdvertData() != null) {
                if (advertUsed.size() >= advertExhibitional) {
                    continue;
                }
                if (isWithinBudget(item.getAdvertData(), adLimitBeanList)) {
                    advertUsed.add(item);
                    if (advertUsed.size() >= advertExhibitional) {
                        break; // 配额已满，后续不再尝试
                    }
                }
                // 预算不足则跳过，不占配额
            }
        }

        // Removes unselected adverts and direct items in place; items of other entry types stay
        // where they are.
        Iterator<WaterfallStreamItemModel> iterator = itemDataList.iterator();
        while (iterator.hasNext()) {
            WaterfallStreamItemModel itemModel = iterator.next();
            boolean isAdvert = (itemModel.getEntrySourceType() != null
                    && itemModel.getEntrySourceType() == 1)
                    || (itemModel.getEntrySourceType() != null
                    && itemModel.getEntrySourceType() == 3
                    && itemModel.getAdvertData() != null);
            if (isAdvert && !advertUsed.contains(itemModel)) {
                // 移除未被选中的直投和广告条目
                iterator.remove();
            }
        }
        // The filtered list is written back to the module.
        moduleModel.setModuleData(itemDataList);
    }

    public void applyWaterfallAdvert(@NotNull List<? extends ModuleCategoryModel> moduleList) {
        ModuleCategoryModel moduleModel = null;
        for (ModuleCategoryModel item : moduleList) {
            // Only the first module of type 39 is checked; later ones are left alone.
            if (item.getModuleType() == 39) {
                moduleModel = item;
                break;
            }
        }

        if (moduleModel == null) {
            return; // 没有瀑布流模块，不处理
        }

        if (!isAdvertPattern(moduleModel)) {
            return; // 不是广告模式模块，不处理
        }

        filterModuleData(moduleModel);
    }

    /**
     * 是否是广告模式
     */
    public boolean isAdvertPattern(ModuleCategoryModel moduleModel) {
        return moduleModel.getPattern() == 4;
    }

    /**
     * 构建广告抓取取出用的key
     */
    public String buildBeanPlacementKey(AdBrandQueryBean adBrandQueryBean) {
        // Produces the same text as buildAdvertPlacementKey for the same advert.
        return adBrandQueryBean.getMddPlacementID() + adBrandQueryBean.getAdUuid();
    }

    /**
     * 构建广告抓取取出用的key
     */
    @NotNull
    public String buildAdvertPlacementKey(
            @NotNull WaterfallStreamItemModel.WaterfallStreamItemAdvertModel advertModel) {
        return MDD_PLACEMENT_ID_WATERFALL_ADVERT
                + (advertModel.getAdvertUuid() == null ?
                null : advertModel.getAdvertUuid().toString());
    }

}
