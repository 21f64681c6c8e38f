/*
 * Chooses which advert, if any, to play at a start point of a video. getLabelTimeLinks must run
 * first: it sorts the time links and keeps those spaced at least getAdCount() * 60 apart in
 * selectedLinks. loadAdvert and loadAdvertsRange look up start points there, resolve the links'
 * uuids against the advert lists, and pass the matches through fetchBrandAds. fetchBrandAds keeps
 * the candidates that AdBrandLimitHelper returns and picks one at random. insertAdvert records
 * shown start points, and a count cap from getCurrentIndex stops further loads. Every result goes
 * through an ItemCallback, with null meaning no advert.
 */
package ad.log;

import ad.reward.ItemCallback;

import com.veldato.maiduidui.db.entity.AdBrandQueryBean;
import com.veldato.maiduidui.http.model.AdvertModel;
import com.veldato.maiduidui.util.AdBrandLimitHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.comparisons.ComparisonsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VodAdScheduler implements AdvertDataSource {
    /**
     * Read by getPendingAdverts; loadAdvert falls back to its matches when no brand-checked advert
     * is returned.
     */
    @Nullable
    public List<? extends AdvertModel.AdvertsItemModel> adverts;
    /**
     * Exposed through getAdCount and set by removeAt; getLabelTimeLinks multiplies it by 60 to get
     * the minimum gap between kept start points.
     */
    public int interval;
    /**
     * Exposed through getAdverts; its matches become selectedAdverts, the candidates sent to the
     * brand-limit query.
     */
    @Nullable
    public List<? extends AdvertModel.AdvertsItemModel> extraAdverts;
    @Nullable
    public List<? extends AdvertModel.LabelTimeLink> links;
    /**
     * Exposed through getCurrentIndex and setCurrentIndex; once shownStartPoints holds this many
     * entries, both load methods answer null.
     */
    public int limit;
    /**
     * Filled by insertAdvert and emptied only by clear and getLabelTimeLinks.
     */
    @NotNull
    public final List<Integer> shownStartPoints;
    /**
     * Rebuilt by each load call and read by fetchBrandAds, including in its reply callback, so it
     * must not change between the query and the reply.
     */
    @NotNull
    public final List<AdvertModel.AdvertsItemModel> selectedAdverts;
    /**
     * Pending adverts matching the current link's uuids, used by loadAdvert when the brand query
     * yields nothing.
     */
    @NotNull
    public final List<AdvertModel.AdvertsItemModel> fallbackAdverts;
    /**
     * Links kept by the last getLabelTimeLinks call; the load methods find start points only here.
     */
    @NotNull
    public final List<AdvertModel.LabelTimeLink> selectedLinks;

    /**
     * With both values at Integer.MAX_VALUE, the spacing keeps only the earliest time link, and
     * the shown-count cap is never reached in practice.
     */
    public VodAdScheduler() {
        this(Integer.MAX_VALUE, Integer.MAX_VALUE, null, null, null);
    }

    public VodAdScheduler(int limit, int interval, @Nullable List<? extends AdvertModel.AdvertsItemModel> adverts, @Nullable List<? extends AdvertModel.AdvertsItemModel> extraAdverts, @Nullable List<? extends AdvertModel.LabelTimeLink> links) {
        this.limit = limit;
        this.interval = interval;
        this.adverts = adverts;
        this.extraAdverts = extraAdverts;
        this.links = links;
        this.shownStartPoints = new ArrayList();
        this.selectedAdverts = new ArrayList();
        this.fallbackAdverts = new ArrayList();
        this.selectedLinks = new ArrayList();
    }

    @Override
    @Nullable
    public List<AdvertModel.AdvertsItemModel> getPendingAdverts() {
        return (List<AdvertModel.AdvertsItemModel>) this.adverts;
    }

    @Override
    public void setAdvertsCache(@Nullable List<? extends AdvertModel.AdvertsItemModel> list) {
        this.adverts = list;
    }

    @Override
    public int getAdCount() {
        return this.interval;
    }

    @Override
    public void removeAt(int n) {
        this.interval = n;
    }

    @Override
    @Nullable
    public List<AdvertModel.AdvertsItemModel> getAdverts() {
        return (List<AdvertModel.AdvertsItemModel>) this.extraAdverts;
    }

    @Override
    public int getCurrentIndex() {
        return this.limit;
    }

    @Override
    public void setCurrentIndex(int n) {
        this.limit = n;
    }

    @Override
    public void setTimeLinks(@Nullable List<? extends AdvertModel.LabelTimeLink> list) {
        this.links = list;
    }

    @Override
    public void setAdverts(@Nullable List<? extends AdvertModel.AdvertsItemModel> list) {
        this.extraAdverts = list;
    }

    /**
     * Resets only the working lists; the source lists, interval and limit are kept.
     */
    @Override
    public void clear() {
        this.shownStartPoints.clear();
        this.selectedAdverts.clear();
        this.fallbackAdverts.clear();
        this.selectedLinks.clear();
    }

    @Override
    @Nullable
    public List<AdvertModel.LabelTimeLink> getTimeLinks() {
        return (List<AdvertModel.LabelTimeLink>) this.links;
    }

    @Override
    @Nullable
    public List<AdvertModel.LabelTimeLink> getLabelTimeLinks() {
        // Rebuilding the selection also forgets which points were shown, so the cap restarts from
        // zero.
        this.shownStartPoints.clear();
        this.selectedLinks.clear();

        List<AdvertModel.LabelTimeLink> timeLinks = this.getTimeLinks();
        if (timeLinks != null) {
            if (timeLinks.isEmpty()) {
                return this.selectedLinks;
            }
            // sortedWith returns a new list ordered by start point and leaves the stored links as
            // they are; equal start points keep their relative order.
            timeLinks = CollectionsKt.sortedWith(timeLinks, new Comparator<AdvertModel.LabelTimeLink>() {
                @Override
                public final int compare(AdvertModel.LabelTimeLink link, AdvertModel.LabelTimeLink other) {
                    return ComparisonsKt.compareValues(link.getStartPoint(), other.getStartPoint());
                }
            });

            int linkSize = timeLinks.size();
            // Example with getAdCount() 5, a gap of 300: start points 100, 250, 420 and 600 keep
            // 100, skip 250 (150 after 100), keep 420 (320 after 100) and skip 600 (180 after
            // 420), giving [100, 420].
            for (int i = 0; i < linkSize; ++i) {
                AdvertModel.LabelTimeLink timeLink = timeLinks.get(i);
                // The first link is always kept, and each later one is measured against the last
                // kept link, not the previous link in sorted order.
                if (i != 0) {
                    // skip links lying closer than getAdCount() * 60 to the last kept one
                    if (timeLink.getStartPoint() - this.selectedLinks.get(this.selectedLinks.size() - 1).getStartPoint() < (long) this.getAdCount() * 60) {
                        continue;
                    }
                }
                this.selectedLinks.add(timeLink);
            }

            return this.selectedLinks;
        }

        return this.selectedLinks;
    }


    /**
     * Answers null when the start point is not in selectedLinks, was already shown, the cap is
     * reached or the link has no uuids. It does not mark the point as shown; insertAdvert does
     * that.
     */
    @Override
    public void loadAdvert(int startPoint, @Nullable ItemCallback<AdvertModel.AdvertsItemModel> callback) {
        AdvertModel.LabelTimeLink linkToPlay = null;
        for (AdvertModel.LabelTimeLink link : selectedLinks) {
            if (startPoint == link.getStartPoint()) {
                linkToPlay = link;
                break;
            }
        }

        if (linkToPlay == null) {
            if (callback != null) callback.accept(null);
            return;
        }

        if (shownStartPoints.contains(linkToPlay.getStartPoint())) {
            if (callback != null) callback.accept(null);
            return;
        }

        if (shownStartPoints.size() >= this.getCurrentIndex()) {
            if (callback != null) callback.accept(null);
            return;
        }

        boolean noUuids = linkToPlay.provideUuids == null ? true : linkToPlay.provideUuids.isEmpty();
        if (noUuids) {
            if (callback != null) callback.accept(null);
            return;
        }

        this.selectedAdverts.clear();
        this.fallbackAdverts.clear();
        List<String> uuids = linkToPlay.provideUuids;
        if (uuids != null) {
            // For each uuid, the first pending advert with it becomes a fallback and the first
            // getAdverts entry with it a candidate; a uuid listed twice adds its adverts twice,
            // doubling their weight in a shuffled fallback pick.
            for (String uuid : uuids) {
                List<AdvertModel.AdvertsItemModel> pending = this.getPendingAdverts();
                if (pending != null) {
                    for (AdvertModel.AdvertsItemModel item : pending) {
                        if (Intrinsics.areEqual(uuid, item.getUuid())) {
                            this.fallbackAdverts.add(item);
                            break;
                        }
                    }
                }

                List<AdvertModel.AdvertsItemModel> candidates = this.getAdverts();
                if (candidates != null) {
                    for (AdvertModel.AdvertsItemModel item : candidates) {
                        if (Intrinsics.areEqual(uuid, item.getUuid())) {
                            this.selectedAdverts.add(item);
                            break;
                        }
                    }
                }
            }
        }

        // Without candidates, a random fallback is returned with no brand query.
        if (this.selectedAdverts.isEmpty()) {
            if (!this.fallbackAdverts.isEmpty()) {
                Collections.shuffle(this.fallbackAdverts);
                if (callback != null) callback.accept(fallbackAdverts.get(0));
            } else {
                if (callback != null) callback.accept(null);
            }
        } else {
            // With candidates but no fallbacks, whatever fetchBrandAds delivers, including null,
            // is passed on.
            if (fallbackAdverts.isEmpty()) {
                fetchBrandAds(advert -> {
                    if (callback != null) callback.accept(advert);
                });
            } else {
                // The copy keeps the pick in the callback independent of later changes to
                // fallbackAdverts by another load or clear.
                final List<AdvertModel.AdvertsItemModel> fallbacks = new ArrayList<>(this.fallbackAdverts);
                fetchBrandAds(new ItemCallback<AdvertModel.AdvertsItemModel>() {
                    @Override
                    public void accept(@Nullable AdvertModel.AdvertsItemModel advert) {
                        if (advert != null) {
                            if (callback != null) callback.accept(advert);
                        } else {
                            Collections.shuffle(fallbacks);
                            if (callback != null) callback.accept(fallbacks.get(0));
                        }
                    }
                });
            }
        }
    }

    /**
     * Call this once an advert is actually shown, so later loads skip the start point. Only advert
     * type 1 is also recorded with the brand limit, under "VOD_SUS_AD" plus its uuid, the same
     * placement name fetchBrandAds queries with.
     */
    @Override
    public void insertAdvert(int startPoint, @Nullable AdvertModel.AdvertsItemModel advert) {
        this.shownStartPoints.add(startPoint);
        if (advert != null && advert.getAdvertType() == 1) {
            AdBrandLimitHelper.Companion.recordBrandAdShowAsync("VOD_SUS_AD" + advert.getUuid());
        }
    }

    /**
     * Picks from unshown selected links whose start point lies in [startInclusive, endExclusive);
     * e.g. with links [100, 420] and a range of 300 to 600, only 420 qualifies. There is no
     * fallback list here, so a null from fetchBrandAds reaches the callback, and the point is not
     * marked as shown.
     */
    @Override
    public void loadAdvertsRange(int startInclusive, int endExclusive, @NotNull ItemCallback<AdvertModel.AdvertsItemModel> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        if (shownStartPoints.size() >= getCurrentIndex()) {
            callback.accept(null);
            return;
        }

        ArrayList<AdvertModel.LabelTimeLink> selectedLinks = new ArrayList();
        for (AdvertModel.LabelTimeLink link : this.selectedLinks) {
            if (shownStartPoints.contains(link.getStartPoint())) continue;
            int linkStartPoint = link.getStartPoint();
            boolean inRange = linkStartPoint >= startInclusive && linkStartPoint < endExclusive;
            if (inRange) {
                selectedLinks.add(link);
            }
        }
        if (selectedLinks.isEmpty()) {
            callback.accept(null);
            return;
        }
        // Uuids from all qualifying links are pooled, so the advert may belong to any of them.
        ArrayList<String> uuids = new ArrayList();
        for (AdvertModel.LabelTimeLink link : selectedLinks) {
            List<String> provideUuids = link.provideUuids;
            if (provideUuids != null) {
                uuids.addAll(provideUuids);
            }
        }
        if (uuids.isEmpty()) {
            callback.accept(null);
            return;
        }

        this.selectedAdverts.clear();
        this.fallbackAdverts.clear();


        for (String uuid : uuids) {
            List<AdvertModel.AdvertsItemModel> advertsList = this.getAdverts();
            if (advertsList != null) {
                for (AdvertModel.AdvertsItemModel item : advertsList) {
                    if (Intrinsics.areEqual(uuid, item.getUuid())) {
                        this.selectedAdverts.add(item);
                        break;
                    }
                }
            }
        }
        fetchBrandAds(advert -> deliverAdvert(callback, advert));
    }

    private void deliverAdvert(ItemCallback<AdvertModel.AdvertsItemModel> callback, AdvertModel.AdvertsItemModel advert) {
        callback.accept(advert);
    }

    /**
     * Answers null without a query when there are no candidates. Otherwise it sends
     * AdBrandLimitHelper.fetchAvailableAds one bean per candidate with placement "VOD_SUS_AD" and
     * its day, hour and second budgets.
     */
    public final void fetchBrandAds(ItemCallback<AdvertModel.AdvertsItemModel> callback) {
        if (this.selectedAdverts.isEmpty()) {
            callback.accept(null);
            return;
        }
        List queryBeans = new ArrayList();
        for (AdvertModel.AdvertsItemModel advert : this.selectedAdverts) {
            AdBrandQueryBean queryBean = new AdBrandQueryBean();
            queryBean.setAdUuid(advert.getUuid());
            queryBean.setMddPlacementID("VOD_SUS_AD");
            queryBean.setMemberExhibitionBudgetDay(advert.getMemberExhibitionBudgetDay());
            queryBean.setMemberExhibitionBudgetHour(advert.getMemberExhibitionBudgetHour());
            queryBean.setMemberExhibitionBudgetSecond(advert.getMemberExhibitionBudgetSecond());
            queryBeans.add(queryBean);
        }

        AdBrandLimitHelper.Companion.fetchAvailableAds(queryBeans, (ItemCallback) new ItemCallback<List<? extends AdBrandQueryBean>>() {
            @Override
            public void accept(@Nullable List<? extends AdBrandQueryBean> beans) {
                if (beans == null) {
                    callback.accept(null);
                    return;
                }
                if (beans.isEmpty()) {
                    callback.accept(null);
                    return;
                }
                List<AdvertModel.AdvertsItemModel> availableAds = new ArrayList<>();
                // Each returned bean is mapped back to the first candidate with the same uuid;
                // beans with no such candidate are dropped.
                for (AdBrandQueryBean bean : beans) {
                    for (AdvertModel.AdvertsItemModel advert : selectedAdverts) {
                        if (Intrinsics.areEqual(bean.getAdUuid(), advert.getUuid())) {
                            availableAds.add(advert);
                            break;
                        }
                    }
                }
                if (availableAds.isEmpty()) {
                    callback.accept(null);
                } else {
                    // A random match is delivered, so repeated calls with the same candidates can
                    // give different adverts.
                    Collections.shuffle(availableAds);
                    callback.accept(availableAds.get(0));
                }
            }
        });
    }
}
