/*
 * Provides a RecyclerView adapter base class over a list of T that subclasses fill in through
 * convert. On bind, it tells the first ScreenChangeListener found near the top of the item's view
 * tree about the current screen mode and stores that mode in a view tag. On attach, it applies the
 * page skin, reloads tagged SVGA views and forwards lifecycle calls to the holder; on detach and
 * on recycle, it undoes the matching work. The holder's view cache and its listener and SVGA
 * registries, all from BaseHolder, are the state that adapter and holder share.
 */
package com.veldato.maiduidui.common.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.common.R;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;

import adapterlog.ItemShowListener;

import java.util.List;

import app.util5.SvgaImageCache;
import app.util5.Logger2;

import app.skin2.SkinPageProvider;

import org.jetbrains.annotations.NotNull;

import app.lifecycle.ScreenChangeListener;
import app.lifecycle.Recyclable;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseHolder> {

    private static final String TAG = "BaseAdapter";
    private static int count = 1;

    /**
     * This stays 0 when the list-only constructor is used, so such a subclass must supply its
     * layout by overriding getLayoutRes or onCreateItemView.
     */
    public int layoutRes;
    public List<T> data;

    private SkinPage skinPage;

    /**
     * When true, onViewRecycled clears images in the holder's cached views that carry a recycle
     * tag.
     */
    public boolean useRecycled = true;

    /**
     * When true, onViewRecycled removes click listeners registered through the holder and calls
     * clearListener on every Recyclable in the item tree.
     */
    public boolean useUnBindListener = true;

    /**
     * Set on the first attach that has a context, so the skin page is looked up only once for the
     * adapter's lifetime.
     */
    private boolean isInitSkinPage = false;

    private ItemShowListener mILogShowListener;

    public BaseAdapter(int layoutRes, List<T> data) {
        this.layoutRes = layoutRes;
        this.data = data;
    }

    public static void testLog(String text){
        Logger2.log(TAG,"testLog -> "+ text);
    }

    public BaseAdapter(List<T> data) {
        this.data = data;
    }

    /**
     * Called at the end of each onBindViewHolder with the item at that position, after the
     * screen-mode sync has already run.
     */
    public abstract void convert(@NonNull BaseHolder holder, T t);

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void setData(List<T> newData) {
        this.data = newData;
    }

    public void setLogShowListener(ItemShowListener l) {
        mILogShowListener = l;
    }

    /**
     * createBaseHolder runs before initLifeView, so lifecycle views that the hook adds to the item
     * tree are still picked up. initLifeView scans the tree only once per holder.
     */
    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseHolder holder = new BaseHolder(parent.getContext(), onCreateItemView(parent, viewType));
        View itemView = holder.itemView;
        if (itemView != null) {
            itemView.setTag(R.id.tag_item_type,viewType);
        }
        createBaseHolder(holder, parent, viewType);
        holder.initLifeView();
        return holder;
    }

    public void createBaseHolder(@NonNull BaseHolder holder, ViewGroup parent, int viewType) {
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // The listener receives the whole data list plus the position, not just the single item.
        if (null != mILogShowListener) {
            mILogShowListener.onShow(data, position);
        }
        // 把当前屏幕模式同步给条目中的多屏回调，并缓存在 view 的 tag 上
        ScreenChangeListener findResult = findFirstMultiScreenCb(holder.itemView, 3);
        if (findResult != null) {
            View view = (View) findResult;
            // This is -1 until the view has been tagged. With the default getScreenAutoModel of 0,
            // the first bind calls onScreenChanged(-1, 0) and tags the view with 0. Later binds
            // call onScreenChanged(0, 0) and leave the tag unchanged.
            int viewScreenMultiModel = getViewScreenMultiModel(view);
            int itemScreenAutoModel = getScreenAutoModel();
            findResult.onScreenChanged(viewScreenMultiModel, itemScreenAutoModel);
            if (viewScreenMultiModel != itemScreenAutoModel) {
                view.setTag(R.id.tag_mdd_multi_screen_model,itemScreenAutoModel);
            }
        }

        // data must be non-null and hold an element at position, or this throws.
        convert(holder, data.get(position));
    }

    public int getLayoutRes(int viewType) {
        return layoutRes;
    }

    public int getScreenAutoModel()
    {
        return 0;
    }

    public View onCreateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks only at views in the holder's current view cache, so views in caches switched to by
     * changeConvertView are skipped unless that cache is current. A view counts when it has the
     * list-recycle tag or when ImageLoaderHelper reports its recycler tag as present.
     */
    private void recycleBitmap(@NonNull @NotNull BaseHolder holder) {
        SparseArray<View> views = holder.getViews();
        if (views == null) {
            return;
        }
        for (int i = 0; i < views.size(); i++) {
            int index = views.keyAt(i);
            View view = holder.getViews().get(index);
            if (view != null && (view.getTag(R.id.tag_list_recycle) != null || !ImageLoaderHelper.getInstance().isRecyclerTagAbsent(view))) {
                if (view instanceof SVGAImageView) {
                    ((SVGAImageView) view).D(true);
                }
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageResource(0);
                }
            }
        }
    }


    @Override
    public void onViewRecycled(@NonNull @NotNull BaseHolder holder) {
        super.onViewRecycled(holder);
        // Listeners are cleared first, then images, and each step can be turned off on its own
        // with the two flags.
        if (useUnBindListener) {
            unBindListener(holder);
        }
        if (useRecycled) {
            recycleBitmap(holder);
        }
    }

    private void unBindListener(@NonNull @NotNull BaseHolder holder) {
        holder.unBindListener();
        clearItemListener(holder.itemView, 0);
    }

    @Override
    public void onViewAttachedToWindow(BaseHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The skin page comes from the context of the first attached item. If that context is not
        // a SkinPageProvider, skinPage stays null for good and skin refresh never runs.
        initSkinPage(holder.itemView);
        // A skin version of 0 or less is skipped, so items are refreshed only once a skin version
        // above 0 is reported.
        if (skinPage != null && skinPage.currentSkinVersion() > 0)
            skinPage.refreshSkin(holder.itemView);

        // A view may carry both cache tags, and in that case both loads run. The file path is read
        // from the tag, so the view must have been tagged with a String.
        for (SVGAImageView imageView : holder.getSVGAImageViewsNeedToRestore()) {
            if (imageView != null && imageView.getTag(R.id.tag_chat_svga_cache) != null) {
                String svgaFile = (String) imageView.getTag(R.id.tag_chat_svga_cache);
                SvgaImageCache.getInstance().loadSvgaLoop(imageView.getContext(), imageView, svgaFile);
            }

            if (imageView != null && imageView.getTag(R.id.tag_chat_svga_cache_asset_fast) != null) {
                String svgaFile = (String) imageView.getTag(R.id.tag_chat_svga_cache_asset_fast);
                SvgaImageCache.getInstance().loadSvgaNoCallback(imageView.getContext(), imageView, svgaFile, true);
            }
        }

        // Lifecycle listeners are told only after the skin refresh and the SVGA reloads, so they
        // see the restored state.
        holder.callViewAttachedToWindow();
    }

    private void initSkinPage(View itemView) {
        if (isInitSkinPage){
            return;
        }
        if (itemView == null){
            return;
        }
        if(itemView.getContext() == null){
            return;
        }
        isInitSkinPage = true;
        if (itemView.getContext() instanceof SkinPageProvider) {
            skinPage = ((SkinPageProvider) itemView.getContext()).getSkinPage();
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseHolder holder) {
        super.onViewDetachedFromWindow(holder);

        // Each view that has either cache tag gets the same D(true) call used during recycling;
        // its tag is kept, so the next attach reloads it.
        for (SVGAImageView imageView : holder.getSVGAImageViewsNeedToRestore()) {
            if (imageView != null && imageView.getTag(R.id.tag_chat_svga_cache) != null) {
                imageView.D(true);
            }

            if (imageView != null && imageView.getTag(R.id.tag_chat_svga_cache_asset_fast) != null) {
                imageView.D(true);
            }
        }

        holder.callViewDetachedFromWindow();
    }

    private void clearViewScreenMultiModel(View view) {
        if (view == null) return;
        view.setTag(R.id.tag_mdd_multi_screen_model, null);
    }

    private int getViewScreenMultiModel(View view) {
        if (view == null) return -1;
        Object tag = view.getTag(R.id.tag_mdd_multi_screen_model);
        if (tag == null) return -1;
        if (tag instanceof Integer) return (int) tag;
        return -1;
    }

    /**
     * Walks the entire subtree. moreThreeNum grows with depth but never limits the walk.
     */
    private void clearItemListener(View itemChild, int moreThreeNum) {
        if (itemChild instanceof Recyclable) ((Recyclable) itemChild).clearListener();
        if (itemChild instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) itemChild;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childItem = viewGroup.getChildAt(i);
                clearItemListener(childItem, moreThreeNum + 1);
            }
        }
    }

    /**
     * Depth-first search in pre-order, returning the first match. Started with 3, it checks the
     * item itself and then three levels of descendants: the calls at depth 0 still test their own
     * view before returning null.
     */
    private ScreenChangeListener findFirstMultiScreenCb(View itemChild, int moreThreeNum) {
        if (itemChild instanceof ScreenChangeListener) return (ScreenChangeListener)itemChild;
        if (moreThreeNum <= 0) return null;
        if (itemChild instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) itemChild;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childItem = viewGroup.getChildAt(i);
                ScreenChangeListener findResult = findFirstMultiScreenCb(childItem, moreThreeNum - 1);
                if (findResult != null) return findResult;
            }
        }
        return null;
    }
}
