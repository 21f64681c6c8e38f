/*
 * Binds saved Cantonese slang entries to CantoneseSlangLibraryItemView rows and forwards their
 * clicks to one optional listener. createBaseHolder installs a view listener once per holder, and
 * convert only calls bind. The forwarding renames the events: a collect click becomes onItemClick,
 * an audio click becomes onItemSelected and a video click becomes onItemLongClick. Rows whose root
 * view is not that item view get neither a listener nor a binding.
 */
package com.veldato.maiduidui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.libs.repository.model.CantoneseSlangCollectionItemModel;
import com.veldato.maiduidui.view.CantoneseSlangLibraryItemView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 广东话小典收藏列表
 */
public final class CantoneseSlangLibraryAdapter extends BaseAdapter<CantoneseSlangCollectionItemModel> {

    public CantoneseSlangLibraryAdapter(@NotNull List<CantoneseSlangCollectionItemModel> data) {
        super(R.layout.item_cantonese_slang_library, data);
    }

    @Nullable
    private CantoneseSlangItemListener listener;


    public interface CantoneseSlangItemListener {
        void onItemClick(@NotNull CantoneseSlangCollectionItemModel item);
        void onItemLongClick(@NotNull CantoneseSlangCollectionItemModel item);
        void onItemSelected(@NotNull CantoneseSlangCollectionItemModel item);
    }

    @Override
    public void createBaseHolder(@NotNull BaseHolder helper, @Nullable ViewGroup parent, int viewType) {
        // Non-matching root views become null, so the null check below skips rows built from any
        // other root.
        final View itemView = (View) (helper.itemView instanceof CantoneseSlangLibraryItemView ? helper.itemView : null);
        final CantoneseSlangLibraryItemView itemLayout = (CantoneseSlangLibraryItemView) itemView;
        if (itemLayout == null) return;
        itemLayout.setListener( new CantoneseSlangLibraryItemView.Listener() {
            @Override
            public void onCollectClick(@NotNull CantoneseSlangCollectionItemModel item) {
                // A collect click is forwarded only while the holder still has a bound position,
                // with -1 meaning none. Audio and video clicks are forwarded without this check.
                int adapterPosition = helper.getBindingAdapterPosition();
                if (adapterPosition != -1) {
                    // The listener is looked up at click time, so calling setListener after
                    // holders exist still takes effect.
                    CantoneseSlangItemListener droidListener = CantoneseSlangLibraryAdapter.this.getListener();
                    if (droidListener != null) {
                        droidListener.onItemClick(item);
                    }
                }
            }

            @Override
            public void onAudioClick(@NotNull CantoneseSlangCollectionItemModel item) {
                CantoneseSlangItemListener droidListener = CantoneseSlangLibraryAdapter.this.getListener();
                if (droidListener != null) {
                    droidListener.onItemSelected(item);
                }
            }

            @Override
            public void onVideoClick(@NotNull CantoneseSlangCollectionItemModel item) {
                CantoneseSlangItemListener droidListener = CantoneseSlangLibraryAdapter.this.getListener();
                if (droidListener != null) {
                    droidListener.onItemLongClick(item);
                }

            }
        });
    }

    @Override
    public void convert(@NotNull BaseHolder helper, @Nullable CantoneseSlangCollectionItemModel item) {
        // A null item is skipped, and the row keeps whatever it last showed.
        if (item == null) return;
        final View itemView = (View) (helper.itemView instanceof CantoneseSlangLibraryItemView ? helper.itemView : null);
        final CantoneseSlangLibraryItemView itemLayout = (CantoneseSlangLibraryItemView) itemView;
        if (itemLayout == null) return;
        itemLayout.bind(item);
    }

    @Nullable
    public final CantoneseSlangItemListener getListener() {
        return this.listener;
    }

    public final void setListener(@Nullable CantoneseSlangItemListener listener) {
        this.listener = listener;
    }

}
