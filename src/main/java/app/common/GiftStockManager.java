/*
 * Keeps a process-wide list of gift package stock entries, and reads or writes stock for a gift
 * according to its source. Normal gifts take their stock from the package entry with the same
 * uuid, while package gifts carry stock on the gift object itself. deductExpiredStock lowers a
 * gift's stock by the batches whose end time the server time has passed. clear drops both the list
 * and the shared instance, so the next getInstance starts empty.
 */
package app.common;

import com.veldato.maiduidui.http.model.GiftEffective;
import com.veldato.maiduidui.http.model.LiveGiftModel;
import com.veldato.maiduidui.http.model.LiveGiftPackageModel;

import java.util.ArrayList;
import java.util.List;

public class GiftStockManager {
    public static GiftStockManager instance;
    public List<LiveGiftPackageModel> packageList = new ArrayList<>();

    public static GiftStockManager getInstance() {
        if (instance == null) {
            instance = new GiftStockManager();
        }

        return instance;
    }

    public void clear(){
        if(packageList!=null){
            packageList.clear();
            packageList = null;
        }
        instance = null;
    }

    public List<LiveGiftPackageModel> getPackages() {
        return packageList;
    }

    /**
     * A null argument keeps the current entries. Otherwise the contents are copied into the
     * existing list, so the caller's list object is not held.
     */
    public void setPackages(List<LiveGiftPackageModel> packages) {
        if (packages == null) {
            return;
        }
        packageList.clear();
        packageList.addAll(packages);
    }

    /**
     * Returns the first non-null entry whose gift uuid matches, or null.
     */
    public LiveGiftPackageModel findPackageByUuid(int uuid) {
        for (LiveGiftPackageModel liveGiftPackageModel : packageList) {
            if (liveGiftPackageModel == null) {
                continue;
            }

            if (uuid == liveGiftPackageModel.getGiftUuid()) {
                return liveGiftPackageModel;
            }
        }
        return null;
    }

    public long getAvailableStock(LiveGiftModel giftModel) {
        if (giftModel == null) {
            return 0;
        }
        long availableStock = 0;
        // Sources other than the two handled here give 0.
        if (giftModel.getLocalSource() == LiveGiftModel.SOURCE_NORMAL) {
            LiveGiftPackageModel liveGiftPackageModel = GiftStockManager.getInstance().findPackageByUuid(giftModel.getUuid());
            if (liveGiftPackageModel != null) {
                availableStock = liveGiftPackageModel.getStock();
            }
        } else if (giftModel.getLocalSource() == LiveGiftModel.SOURCE_PACKAGE) {
            availableStock = giftModel.getGiftStock();
        }
        return availableStock;
    }

    public void setStock(LiveGiftModel giftModel, long stock) {
        if (giftModel == null) {
            return;
        }
        if (giftModel.getLocalSource() == LiveGiftModel.SOURCE_NORMAL) {
            LiveGiftPackageModel liveGiftPackageModel = GiftStockManager.getInstance().findPackageByUuid(giftModel.getUuid());
            if (liveGiftPackageModel != null) {
                liveGiftPackageModel.setStock(stock);
            }
        } else if (giftModel.getLocalSource() == LiveGiftModel.SOURCE_PACKAGE) {
            giftModel.setGiftStock(stock);
        }
    }

    public void deductExpiredStock(LiveGiftModel item) {
        if (item != null && item.getGiftStock() > 0) {
            // 背包礼物有过期功能,需要计算过期的数量
            long giftStock = item.getGiftStock();
            List<GiftEffective> effectiveList = item.getEffectiveList();
            if (effectiveList != null) {
                long serverTime = ServerTimeHolder.getServerTime();
                for (GiftEffective effective : effectiveList) {
                    // Only batches with a positive end time that the server time has passed are
                    // removed. Stock 10 with expired batches of 3 and 2 and an unexpired batch of
                    // 4 becomes 5.
                    if (effective.getEffectiveEndTimestamp() > 0 && serverTime > effective.getEffectiveEndTimestamp()) {
                        giftStock -= effective.getGiftStock();
                    }
                }
            }
            // Floors at zero in case the expired batches add up to more than the current stock.
            item.setGiftStock(Math.max(giftStock, 0));
        }
    }
}
