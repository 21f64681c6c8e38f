/*
 * Shows one tab of special effects, chosen by a type string passed in the fragment arguments, and
 * lets the user apply an effect. onCreate reads the type and subscribes three observers to the
 * view model's LiveData, and the view is built later in onCreateView. A load of the list starts in
 * several places: onCreateView when the fragment is already visible, setUserVisibleHint on later
 * swipes in, pull-down, the state layout's retry, and a successful use. Results come back through
 * specialEffectObserver, which fills the shared effectList and adapter. On the enter tab, a switch
 * both mirrors and sets the fan privilege flag.
 */
package com.veldato.maiduidui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.MyEffectsLogger;
import app.network.Resource;
import ui.state.CustomEmptyStateAdapter;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.SpecialEffectAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.SpecialEffectModel;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.view.StateLayout;
import com.suke.widget.SwitchButton;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.SpecialEffectViewModel;

import java.util.ArrayList;
import java.util.List;

public class ChooseSpecialEffectsFragment extends BaseFragment {
    /**
     * Tab type values matched against tab_type; within this class only ENTER_EFFECT changes
     * behaviour, by showing the privilege switch.
     */
    public static final String CARD_EFFECT="card_effect";
    public static final String ENTER_EFFECT="enter_effect";
    public static final String MOUNT_EFFECT="mount_effect";
    public static final String CHAT_EFFECT="chat_effect";
    public static final String SPEAKER_EFFECT="speaker_effect";
    /**
     * Backing list the adapter is given; on success the field is replaced by the model's own list
     * rather than copied, and on an empty result it is cleared in place.
     */
    private List<SpecialEffectModel.EffectListBean> effectList = new ArrayList<>();
    private PullToRefreshRecyclerView refreshableRecyclerview;
    private SpecialEffectAdapter specialEffectAdapter;
    /**
     * Set once in onCreate from the arguments, falling back to an empty string when the key is
     * missing; every load and privilege request passes it on.
     */
    private String tab_type;
    private SwitchButton switchButton;
    private SpecialEffectViewModel specialEffectViewModel;
    private MyEffectsLogger chooseEffectsLog=new MyEffectsLogger();
    private StateLayout state_layout;

    /**
     * Bundle key under which newInstance stores the tab type and onCreate reads it back.
     */
    public static String EFFECTS_PARAM="EFFECTS_PARAM";
    /**
     * Scopes the view model to this fragment and observes with the fragment as lifecycle owner, so
     * callbacks arrive only while it is at least started. It must run before initUI, because the
     * listeners there call specialEffectViewModel.
     */
    private void initData() {
        specialEffectViewModel = ViewModelProviders.of(this).get(SpecialEffectViewModel.class);
        specialEffectViewModel.getSpecialEffectResourceLiveData().observe(this, specialEffectObserver);
        specialEffectViewModel.getUseSpecialEffectResourceLiveData().observe(this, useEffectObserver);
        specialEffectViewModel.getSwitchFansPrivilegeResourceLiveData().observe(this, fansPrivilegeObserver);
    }
    private void initUI(View contentView) {
        RelativeLayout top_layout = contentView.findViewById(R.id.top_layout);
        switchButton = contentView.findViewById(R.id.switchButton);
        state_layout= contentView.findViewById(R.id.state_layout);
        state_layout.setAdapter(new CustomEmptyStateAdapter("您暂无对应特效"));
        state_layout.setCallBack(new StateLayout.StateCallback() {
            @Override
            public void onRetry() {
                specialEffectViewModel.getSpecialEffect(tab_type);
            }
        });
        refreshableRecyclerview = contentView.findViewById(R.id.refreshable_recyclerview);
        // Only pulling from the start is enabled, so the pull-up callback just ends the refresh;
        // the list is not paged.
        refreshableRecyclerview.setMode(com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase.Mode.PULL_FROM_START);
        refreshableRecyclerview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                specialEffectViewModel.getSpecialEffect(tab_type);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                refreshView.onRefreshComplete();
            }
        });
        RecyclerView recyclerView = refreshableRecyclerview.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with the current effectList and tab_type, and later results are
        // pushed in through setSpecialEffectModels.
        specialEffectAdapter = new SpecialEffectAdapter(effectList, tab_type);
        specialEffectAdapter.setOnUseEffectClickBack(effect ->
            specialEffectViewModel.useSpecialEffect(effect.getUuid(), effect.getSourceType())
        );
        recyclerView.setAdapter(specialEffectAdapter);

        if (TextUtils.equals(tab_type,ENTER_EFFECT)) {
            top_layout.setVisibility(View.VISIBLE);
            // While isUserPressed is false, the first change only sets the flag and sends nothing.
            // For example, if the first load returns 1 and setChecked(true) reaches this listener,
            // no log or request goes out, and the next real tap sends 0.
            switchButton.setOnCheckedChangeListener((buttonView, isChecked) ->
            {
                if (isChecked) {
                    if (isUserPressed) {
                        //添加按钮点击上报记录
                        chooseEffectsLog.fanclubFirstBtnClick("1");
                        // Sends 1 when checked and 0 when unchecked, the same value the log
                        // receives as a string.
                        specialEffectViewModel.setFansPrivilege(tab_type, 1);
                    }
                } else {
                    if (isUserPressed) {
                        //添加按钮点击上报记录
                        chooseEffectsLog.fanclubFirstBtnClick("0");
                        specialEffectViewModel.setFansPrivilege(tab_type, 0);
                    }
                }
                isUserPressed = true;
            });
        } else {
            top_layout.setVisibility(View.GONE);
        }
    }

    /**
     * The type travels in the arguments, which Android restores when it re-creates the fragment,
     * so onCreate can read it again.
     */
    public static ChooseSpecialEffectsFragment newInstance(String type) {
        ChooseSpecialEffectsFragment fragment = new ChooseSpecialEffectsFragment();
        Bundle args = new Bundle();
        args.putString(EFFECTS_PARAM, type);
        fragment.setArguments(args);
        return fragment;
    }


    //第一次进入并且未滑走前为false，之后为true,用于过滤由fanslevelset导致的重复几率上报日志
    private boolean isUserPressed = false;
    /**
     * True from onCreateView until onDestroyView; setUserVisibleHint reloads only while it is set,
     * that is, while a view exists.
     */
    private boolean isInit=false;

    /**
     * Ignores null and TOKEN_EXPIRED. Any other status except LOADING ends the pull-to-refresh
     * spinner. SUCCESS reads only the first model in the list, and a SUCCESS with null or empty
     * data changes nothing beyond ending the spinner.
     */
    public Observer<Resource<List<SpecialEffectModel>>> specialEffectObserver = new Observer<Resource<List<SpecialEffectModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<SpecialEffectModel>> listResource) {
            if (null==listResource ||listResource.status==Status.TOKEN_EXPIRED){
                return;
            }
            if (listResource.status!=Status.LOADING){
                refreshableRecyclerview.onRefreshComplete();
            }
            if (listResource.status == Status.SUCCESS) {
                if (listResource.data != null && !listResource.data.isEmpty() && listResource.data.get(0) != null) {
                    SpecialEffectModel model = listResource.data.get(0);
                    //进场特效，自动更新switch按钮状态
                    if (TextUtils.equals(tab_type,ENTER_EFFECT)){
                        //设置isUserPressed来过滤由fanslevelset导致的重复几率上报日志
                        if (model.getIsSetFansPrivilege()==0){
                            isUserPressed = true;
                        }
                        // Any non-zero value checks the switch, so 2 counts the same as 1.
                        switchButton.setChecked(model.getIsSetFansPrivilege() != 0);
                    }

                    if (model.getEffectList()==null||model.getEffectList().size()==0){
                        // 空数据状态
                        state_layout.setState(4);
                        // Cleared in place, then handed to the adapter again before the early
                        // return skips the content-state branch.
                        effectList.clear();
                        specialEffectAdapter.setSpecialEffectModels(effectList);
                        specialEffectAdapter.notifyDataSetChanged();

                        return;
                    }

                    // 正常内容状态
                    state_layout.setState(0);
                    // The field now points at the model's list, so a later empty result clears
                    // that same list object.
                    effectList = model.getEffectList();
                    specialEffectAdapter.setSpecialEffectModels(effectList);
                    specialEffectAdapter.notifyDataSetChanged();
                }
            } else if (listResource.status== Status.ERROR){
                // 错误状态
                state_layout.setState(2);
            }
        }
    };
    /**
     * Shows a loading dialog while the use request runs and hides it on any final status. SUCCESS
     * reloads the tab so the adapter reflects the new in-use state, and ERROR shows the server
     * message.
     */
    public Observer<Resource<NoneModel>> useEffectObserver = new Observer<Resource<NoneModel>>() {
        @Override
        public void onChanged(Resource<NoneModel> noneModelResource) {
            if (null==noneModelResource || noneModelResource.status==Status.TOKEN_EXPIRED){
                return;
            }
            if (noneModelResource.status== Status.LOADING){
                showLoadingDialog();
            } else {
                hideLoadingDialog();
                if (noneModelResource.status == Status.SUCCESS) {
                    Toast.makeText(getActivity(), "成功使用特效", Toast.LENGTH_SHORT).show();
                    //刷新使用状态
                    specialEffectViewModel.getSpecialEffect(tab_type);
                } else if (noneModelResource.status == Status.ERROR){
                    Toast.makeText(getActivity(), noneModelResource.message, Toast.LENGTH_SHORT).show();
                }
            }

        }
    };
    /**
     * Handles dialogs the same way as useEffectObserver, but success is silent and triggers no
     * reload, so the switch keeps whatever state the user set.
     */
    public Observer<Resource<NoneModel>> fansPrivilegeObserver = new Observer<Resource<NoneModel>>() {
        @Override
        public void onChanged(Resource<NoneModel> noneModelResource) {
            if (null==noneModelResource || noneModelResource.status==Status.TOKEN_EXPIRED){
                return;
            }
            if (noneModelResource.status== Status.LOADING){
                showLoadingDialog();
            } else {
                hideLoadingDialog();
                if (noneModelResource.status == Status.ERROR) {
                    Toast.makeText(getActivity(), noneModelResource.message, Toast.LENGTH_SHORT).show();
                }
            }

        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both tab_type and the view model stay unset, so the type must be
        // supplied through newInstance.
        if (getArguments() != null) {
            tab_type = getArguments().getString(EFFECTS_PARAM, "");
            initData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params from the layout file are not
        // resolved against container.
        View view = inflater.inflate(R.layout.fragment_choose_special_effects, null);
        initUI(view);
        isInit=true;
//        视图创建时，可见，则首次加载
        if (getUserVisibleHint()){
            specialEffectViewModel.getSpecialEffect(tab_type);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //isInit置false
        isInit=false;
        // Resetting both flags makes a re-created view behave like the first: no reloads before
        // the view exists, and the first switch change after the next load is again not reported.
        isUserPressed = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming hidden does nothing; only a change to visible while a view exists starts a
        // reload.
        super.setUserVisibleHint(isVisibleToUser);
//        当视图已经创建，才有可能在setUserVisible时刷新View
        if (isVisibleToUser) {
            if (isInit){
//                可见，则刷新，但是第一次oncreateview=false,所以只管后续滑过来的刷新，首次刷新由onCreateView直接复刷
                specialEffectViewModel.getSpecialEffect(tab_type);
            }
        }
    }


}
