/*
 * Lists adjustable beauty effects in a horizontal list and forwards the chosen item to an outside
 * listener. The list is built from a saved config under "LiveBeauty" when one exists, otherwise
 * from BeautyConfig's original list. setBeautityEffect rebuilds the list from the original config
 * and pushes the parameters to BeautyEngine. updateBeautityParams applies a new level to the
 * selected effect. currentPosition and currentBeautyModel hold the selection across these calls.
 */
package com.veldato.maiduidui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.LiveBeautyAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.BeautyConfig;
import com.veldato.maiduidui.http.model.LiveBeautyModel;

import java.util.ArrayList;
import java.util.List;

import app.util5.ValueStore;

import app.beauty.BeautyEffectManager;

import app.effect.BeautyEffect;

import app.live2.BeautyEngine;

public class LiveBeautifyFragment extends BaseFragment {

    private View view;
    private RecyclerView rvList;
    private List<LiveBeautyModel> modelList = new ArrayList<>();

    /**
     * Index of the selected item in modelList; it is kept when the list is rebuilt, so the same
     * index is selected again.
     */
    private int currentPosition = 0;
    private LiveBeautyAdapter liveBeautyAdapter;
    private LiveBeautyModel currentBeautyModel;

    /**
     * On the saved path, a model is kept only if BeautyEffectManager knows its value and its
     * isAllowModify flag is 1. Its default is taken from the effect's current level when
     * BeautyConfig.params is set.
     */
    private void initBeautyConfig() {

        modelList.clear();
        BeautyConfig.getInstance();

        List<LiveBeautyModel> configLst;
        // The value stored under "LiveBeauty" is cast to a list of LiveBeautyModel, so anything
        // else stored under that key fails here.
        configLst = (List<LiveBeautyModel>) ValueStore.get("LiveBeauty");
        if (configLst == null || configLst.size() <= 0) {
            configLst = BeautyConfig.getInstance().getOriginalConfigList(getContext());
        } else {
            for (LiveBeautyModel model : configLst) {
                BeautyEffect effect = BeautyEffectManager.getInstance().getEffect(model.getValue());
                if (effect != null) {
                    if (model.getIsAllowModify() == 1) {
                        if (BeautyConfig.params != null) {
                            model.setDefaultValue(effect.getLevel());
                        }
                        modelList.add(model);
                    }
                }
            }
            // The selection is taken only when currentPosition is in range. Only this saved-list
            // path notifies the listener during setup.
            if (currentPosition < modelList.size()) {
                currentBeautyModel = modelList.get(currentPosition);
                if (onBeautityItemClickListener != null) {
                    onBeautityItemClickListener.onBeautyItemClick(null, currentPosition, currentBeautyModel);
                }
            }
            return;
        }

        // On the fallback path every original entry is added, with no isAllowModify filter and no
        // initial selection.
        modelList.addAll(configLst);
    }

    private void initView(View view) {
        rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter holds modelList itself, so clearing and refilling it later needs only a
        // notify.
        liveBeautyAdapter = new LiveBeautyAdapter(modelList, getContext());
        rvList.setAdapter(liveBeautyAdapter);

        liveBeautyAdapter.setOnBeautyItemClickListener(new LiveBeautyAdapter.LiveBeautyItemClickListener() {
            @Override
            public void onItemClick(View v, int position, LiveBeautyModel model) {
                currentBeautyModel = modelList.get(position);
                currentPosition = position;

                if (null != onBeautityItemClickListener) {
                    onBeautityItemClickListener.onBeautyItemClick(v, position, currentBeautyModel);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_live_beautity_effect_list, container, false);
        // initBeautyConfig runs before the adapter exists, so it may call the listener but must
        // not touch liveBeautyAdapter. Its listener call reaches only a listener set before
        // onCreateView.
        initBeautyConfig();
        initView(view);
        return view;
    }

    /**
     * Needs onCreateView to have run, because it ends with liveBeautyAdapter.notifyDataSetChanged.
     * The list is rebuilt from the original config, keeping only entries with isAllowModify 1,
     * after the converted params are pushed to BeautyEngine.
     */
    public void setBeautityEffect() {

        List<LiveBeautyModel> configLst = BeautyConfig.getInstance().getOriginalConfigList(getContext());
        BeautyConfig.getInstance().convertToConfigByService(configLst);

        BeautyEngine beautyEngine = BeautyEngine.getInstance(context);
        beautyEngine.updateBeautyParams(BeautyConfig.params);

        modelList.clear();
        for (LiveBeautyModel model : configLst) {
            if (1 == model.getIsAllowModify()) {
                modelList.add(model);
            }
        }
        if (currentPosition < modelList.size()) {
            currentBeautyModel = modelList.get(currentPosition);
            if (null != onBeautityItemClickListener) {
                onBeautityItemClickListener.onBeautyItemClick(null, currentPosition, currentBeautyModel);
            }
        }

        //刷新界面
        liveBeautyAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing until an item is selected. The value is stored on the model only for modifiable
     * items, but it is applied to the engine whenever the effect exists.
     */
    public void updateBeautityParams(int value) {
        if (null != currentBeautyModel) {
            BeautyEffect effect = BeautyEffectManager.getInstance().getEffect(currentBeautyModel.getValue());
            if (currentBeautyModel.getIsAllowModify() == 1) {
                currentBeautyModel.setDefaultValue(value);
            }
            if (effect != null) {
                effect.applyToEngine(getContext(), currentBeautyModel);
            }
        }
    }

    /**
     * Called with a null view when the selection is set by code rather than by a tap.
     */
    public interface OnBeautyItemClickListener {
        void onBeautyItemClick(View v, int position, LiveBeautyModel model);
    }

    private OnBeautyItemClickListener onBeautityItemClickListener;

    public void setOnBeautyItemClickListener(OnBeautyItemClickListener onBeautityItemClickListener) {
        this.onBeautityItemClickListener = onBeautityItemClickListener;
    }
}
