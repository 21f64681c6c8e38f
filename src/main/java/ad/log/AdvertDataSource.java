/*
 * Declares a store of advert items that callers read and edit by index. It offers a count, a
 * current position, insert and remove at an index, whole-list and cache replacement, pending items
 * and label time links. Loads hand their results back through ItemCallback, and the interface does
 * not promise that they finish before the call returns; how and when they do is left to each
 * implementation.
 */
package ad.log;

import ad.reward.ItemCallback;

import com.veldato.maiduidui.http.model.AdvertModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdvertDataSource {
    public abstract int getAdCount();
    @Nullable
    public abstract List<AdvertModel.LabelTimeLink> getLabelTimeLinks();
    public abstract void insertAdvert(int index, @Nullable AdvertModel.AdvertsItemModel advertsItemModel);
    public abstract void clear();
    @Nullable
    public abstract List<AdvertModel.AdvertsItemModel> getPendingAdverts();
    @Nullable
    public abstract List<AdvertModel.AdvertsItemModel> getAdverts();
    @Nullable
    public abstract List<AdvertModel.LabelTimeLink> getTimeLinks();
    public abstract void setAdverts(@Nullable List<? extends AdvertModel.AdvertsItemModel> list);
    public abstract void setAdvertsCache(@Nullable List<? extends AdvertModel.AdvertsItemModel> list);
    public abstract int getCurrentIndex();
    public abstract void setCurrentIndex(int index);
    /**
     * The range load requires a callback, while loadAdvert accepts null.
     */
    public abstract void loadAdvertsRange(int start, int count, @NotNull ItemCallback<AdvertModel.AdvertsItemModel> callback);
    public abstract void removeAt(int index);
    public abstract void setTimeLinks(@Nullable List<? extends AdvertModel.LabelTimeLink> list);
    public abstract void loadAdvert(int index, @Nullable ItemCallback<AdvertModel.AdvertsItemModel> callback);
}
