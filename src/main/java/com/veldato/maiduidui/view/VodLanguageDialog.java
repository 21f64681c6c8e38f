/*
 * A bottom dialog lists the language versions of one video and reports the tapped entry to a
 * listener. The caller fills the list through setVodMultiLangEntries and registers a
 * VodLanguageListener; a row click looks up the model by position and forwards it. The adapter is
 * built over the same list instance, so entries are replaced in place and followed by a full
 * refresh. Skin changes are observed for the life of the dialog's view and re-skin the view and
 * its rows.
 */
package com.veldato.maiduidui.view;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapterlog.RecyclerItemClickListener;
import app.util5.NumberUtils2;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.VodLanguageAdapter;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.libs.repository.model.VodLanguageModel;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;

import java.util.ArrayList;
import java.util.List;

public class VodLanguageDialog extends BaseBottomDialog {

    /**
     * The adapter holds this exact instance, so the list is cleared and refilled, never
     * reassigned.
     */
    private List<VodLanguageModel> vodMultiLangEntries = new ArrayList<>();
    @NonNull
    private final VodLanguageAdapter vodLanguageAdapter = new VodLanguageAdapter(vodMultiLangEntries);
    private RecyclerView languageRecyclerView;
    private VodLanguageListener onVodLanguageListener;

    private SkinPage skinPage;

    @Override
    public void bindView(View view) {


        // Observing with the view lifecycle owner stops skin updates once the dialog's view is
        // destroyed.
        skinPage = SkinPage.Companion.fromContext(getActivity());
        if (skinPage != null && getActivity() != null) {
            skinPage.observeSkinChange(getViewLifecycleOwner(), skinObserver);
        }

        languageRecyclerView = view.findViewById(R.id.rv_vod_language_list);
        languageRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        vodLanguageAdapter.setOnRecyclerItemClickListener(onRecyclerItemClickListener);
        languageRecyclerView.setAdapter(vodLanguageAdapter);
        view.findViewById(R.id.tv_vod_language_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_vod_language;
    }


    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {

            Window window = getDialog().getWindow();
            //设置背景灰度为0.5
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.5f;
            window.setAttributes(lp);

        }
    }

    /**
     * Can be called before bindView because the adapter exists from construction. A null list just
     * empties the dialog. The vodUuid is handed to the adapter alongside the entries.
     */
    public void setVodMultiLangEntries(String vodUuid, List<VodLanguageModel> vodMultiLangEntries) {
        this.vodMultiLangEntries.clear();
        if (vodMultiLangEntries != null) {
            this.vodMultiLangEntries.addAll(vodMultiLangEntries);
        }
        vodLanguageAdapter.setVodUuid(vodUuid);
        vodLanguageAdapter.notifyDataSetChanged();
    }

    private RecyclerItemClickListener onRecyclerItemClickListener = new RecyclerItemClickListener() {
        @Override
        public void onRecyclerItemClick(View v, int position) {
            // Positions outside the list and null entries are ignored. With no listener set, the
            // click does nothing, and selection never dismisses the dialog here.
            if (!NumberUtils2.isValidIndex(position, vodMultiLangEntries)) {
                return;
            }
            VodLanguageModel model = vodMultiLangEntries.get(position);
            if (model == null) {
                return;
            }
            if (onVodLanguageListener != null) {
                onVodLanguageListener.onLanguageSelected(model);
            }
        }
    };


    public void setOnVodLanguageListener(VodLanguageListener onVodLanguageListener) {
        this.onVodLanguageListener = onVodLanguageListener;
    }

    /**
     * Re-applies the skin to the whole dialog view, then redraws all rows so adapter-bound items
     * pick up the new skin.
     */
    public Observer skinObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            if (skinPage != null) {
                skinPage.refreshSkin(getView());
                if (vodLanguageAdapter != null) {
                    vodLanguageAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    public interface VodLanguageListener {
        void onLanguageSelected(VodLanguageModel m);
    }

}
