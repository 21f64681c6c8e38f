/*
 * Shows three live-stream privilege switches (hidden entry, hidden ranking, hidden chat) and keeps
 * them in step with the server. On start, each switch is set from the last value cached in
 * LegacySpUtil, then a fetch through SettingViewModel is fired and both observers are registered
 * to receive results. Successful results go through updateSettingView, which caches each value and
 * sets the matching switch. A user touch raises the shared isManualSwitch flag, so only a
 * user-driven change sends an update request, while code-driven setChecked calls do not.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.SettingModel;
import com.veldato.maiduidui.http.params.SettingParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.suke.widget.SwitchButton;
import com.veldato.maiduidui.viewmodel.SettingViewModel;

import java.util.List;

import app.util5.LegacySpUtil;

import app.dialog2.NobleRightTipDialog;

import app.network.Resource;

/**
 * @ClassName SettingLiveRightActivity
 * @description: 直播特权设置
 */

public class SettingLiveRightActivity extends BaseActivity {

    /**
     * These strings serve as server setting keys, as LegacySpUtil cache keys, and in the error
     * handler to pick the tip level.
     */
    private static final String KEY_ENTER_HIDE = "enter_hide";
    private static final String KEY_RANK_HIDE = "rank_hide";
    private static final String KEY_CHAT_HIDE = "chat_hide";

    //隐身入场开关按钮
    private SwitchButton enterHideToggle;
    //直播排行开关按钮
    private SwitchButton liveRankToggle;
    //直播聊天开关按钮
    private SwitchButton liveChatToggle;

    /**
     * Created lazily on the first failed update and reused after that.
     */
    private NobleRightTipDialog liveRightDialog;
    //设置viewModel
    private SettingViewModel viewModel;

    /**
     * Applies the full setting list from the fetch; a null list is ignored, and null entries are
     * skipped.
     */
    private Observer getMyNobleSettingObserver = new Observer<Resource<List<SettingModel>>>(){
        @Override
        public void onChanged(@Nullable Resource<List<SettingModel>> result) {
            if (result.status == Status.SUCCESS){
                List<SettingModel> list = result.data;
                if (list==null){
                    return;
                }
                // Each entry is applied on its own, so the last entry wins if a key appears twice.
                for (int i=0;i<list.size();i++){
                    SettingModel setting = list.get(i);
                    if (setting ==null){
                        continue;
                    }
                    String key = setting.getSettingEnum();
                    int value = setting.getIsOpen();
                    updateSettingView(key,value);
                }
            }
        }
    };

    /**
     * Handles the reply to a single toggle request; on success, the returned key and value are
     * applied just as in the fetch.
     */
    private Observer updateMyNobleSettingObserver = new Observer<Resource<SettingModel>>(){

        @Override
        public void onChanged(@Nullable Resource<SettingModel> result) {
            if (result.status == Status.SUCCESS){
                SettingModel setting = result.data;
                if (setting ==null){
                    return;
                }
                String key = setting.getSettingEnum();
                int value = setting.getIsOpen();
                updateSettingView(key,value);
            }

            // On failure, the toggle the user just turned on is forced back off, and a tip dialog
            // explains why. isManualSwitch was already cleared when the request was sent, so this
            // setChecked(false) does not send another request.
            if (result.status == Status.ERROR){
                SettingParam param = (SettingParam) result.param;
                // Stays 1 when the request param is missing or its key matches none of the three,
                // so the dialog always gets a level. For example, a failed "chat_hide" request
                // gives level 3.
                int rankLevel = 1;
                if (param!=null){
                    if (KEY_ENTER_HIDE.equals(param.getSettingEnum())){
                        rankLevel = 1;
                        enterHideToggle.setChecked(false);
                    }else if (KEY_RANK_HIDE.equals(param.getSettingEnum())){
                        rankLevel = 2;
                        liveRankToggle.setChecked(false);
                    }else if (KEY_CHAT_HIDE.equals(param.getSettingEnum())){
                        rankLevel = 3;
                        liveChatToggle.setChecked(false);
                    }
                }

                if (liveRightDialog==null){
                    liveRightDialog = new NobleRightTipDialog(SettingLiveRightActivity.this);
                }
                liveRightDialog.show();
                // The level and text are set after show(), on the same dialog instance, each time
                // an error arrives.
                liveRightDialog.setRankLevel(rankLevel);
                liveRightDialog.setTipsText(result.message);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_live_right);
        initView();
    }

    /**
     * 进入方法
     * @param context 上下文
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, SettingLiveRightActivity.class);
        context.startActivity(intent);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        initCommonTopBarView();
        setTopBarTitle("直播特权设置");



        //隐身入场
        enterHideToggle = findViewById(R.id.enter_hide_toggle);
        // Returning false leaves the touch to SwitchButton, so it still toggles; the listener only
        // raises the flag first, and the flag is then read by the checked-change listener. All
        // three switches share the same flag.
        enterHideToggle.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent ev) {
                isManualSwitch = true;
                return false;
            }
        });
        enterHideToggle.setOnCheckedChangeListener(enterHideCheckedChangeListener);

        //直播排行
        liveRankToggle = findViewById(R.id.live_rank_toggle);
        liveRankToggle.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent ev) {
                isManualSwitch = true;
                return false;
            }
        });
        liveRankToggle.setOnCheckedChangeListener(liveRankCheckedChangeListener);

        //直播聊天
        liveChatToggle = findViewById(R.id.live_chat_toggle);
        liveChatToggle.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent ev) {
                isManualSwitch = true;
                return false;
            }
        });
        liveChatToggle.setOnCheckedChangeListener(liveChatCheckedChangeListener);

        // Observers are attached before initSettingData fires the fetch, so its result reaches
        // getMyNobleSettingObserver through this activity's lifecycle.
        viewModel = ViewModelProviders.of(this).get(SettingViewModel.class);
        viewModel.getMyNobleSettingResults().observe(this, getMyNobleSettingObserver);
        viewModel.updateMyNobleSettingResults().observe(this,updateMyNobleSettingObserver);
        initSettingData();
    }


    /**
     * The cached values give the switches an immediate state before the server answers. Any stored
     * value other than 1, including the default 0, shows as off.
     */
    private void initSettingData() {
        //取上次存储的值
        int enter = LegacySpUtil.getInt(KEY_ENTER_HIDE,0);
        if (enter == 1){
            enterHideToggle.setChecked(true);
        }else{
            enterHideToggle.setChecked(false);
        }
        int rank = LegacySpUtil.getInt(KEY_RANK_HIDE,0);
        if (rank == 1){
            liveRankToggle.setChecked(true);
        }else{
            liveRankToggle.setChecked(false);
        }
        int chat = LegacySpUtil.getInt(KEY_CHAT_HIDE,0);
        if (chat == 1){
            liveChatToggle.setChecked(true);
        }else{
            liveChatToggle.setChecked(false);
        }
        // The server reply later overwrites both the switches and the cache through
        // updateSettingView.
        viewModel.getMyNobleSetting();
    }


    /**
     * Set true by a touch on any toggle and cleared by the first checked-change listener that runs
     * after it. Changes made by code while the flag is false are not sent to the server.
     */
    private boolean isManualSwitch = false;
    /**
     * 隐藏入场回调
     */
    private SwitchButton.OnCheckedChangeListener enterHideCheckedChangeListener = new SwitchButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(SwitchButton button, boolean isChecked) {
            // Ignores setChecked calls from initSettingData, updateSettingView and the error
            // handler.
            if (!isManualSwitch) {
                return;
            }
            // Cleared before the request is sent, so the reply's own setChecked does not trigger a
            // second request.
            isManualSwitch = false;
            SettingParam param = new SettingParam();
            param.setSettingEnum(KEY_ENTER_HIDE);
            // The server takes an int flag, so on maps to 1 and off maps to 0.
            int value = isChecked?1:0;
            param.setIsOpen(value);
            viewModel.updateMyNobleSetting(param);
        }
    };

    /**
     * 直播聊天回调
     */
    private SwitchButton.OnCheckedChangeListener liveChatCheckedChangeListener = new SwitchButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(SwitchButton button, boolean isChecked) {
            if (!isManualSwitch) {
                return;
            }
            isManualSwitch = false;
            SettingParam param = new SettingParam();
            param.setSettingEnum(KEY_CHAT_HIDE);
            int value = isChecked?1:0;
            param.setIsOpen(value);
            viewModel.updateMyNobleSetting(param);
        }
    };

    /**
     * 直播在线排名回调
     */
    private SwitchButton.OnCheckedChangeListener liveRankCheckedChangeListener = new SwitchButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(SwitchButton button, boolean isChecked) {
            if (!isManualSwitch) {
                return;
            }
            isManualSwitch = false;
            SettingParam param = new SettingParam();
            param.setSettingEnum(KEY_RANK_HIDE);
            int value = isChecked?1:0;
            param.setIsOpen(value);
            viewModel.updateMyNobleSetting(param);
        }
    };

    /**
     * 刷新设置界面
     * @param settingEnum 设置key
     * @param isOpen 设置value
     */
    private void updateSettingView(String settingEnum,int isOpen){
        // An empty key is dropped before anything is cached.
        if (TextUtils.isEmpty(settingEnum)){
            return;
        }

        // The value is cached under the server's key even when that key matches no switch, and
        // initSettingData reads it back on the next start.
        LegacySpUtil.putInt(settingEnum,isOpen);
        // A value of exactly 1 means on, and anything else, such as 0 or 2, means off.
        if (KEY_ENTER_HIDE.equals(settingEnum)){
            //隐身入场
            if (isOpen ==1){
                enterHideToggle.setChecked(true);
            }else{
                enterHideToggle.setChecked(false);
            }
        }else if(KEY_RANK_HIDE.equals(settingEnum)){
            //隐藏排名
            if (isOpen ==1){
                liveRankToggle.setChecked(true);
            }else{
                liveRankToggle.setChecked(false);
            }

        }else if(KEY_CHAT_HIDE.equals(settingEnum)){
            //隐藏聊天
            if (isOpen ==1){
                liveChatToggle.setChecked(true);
            }else{
                liveChatToggle.setChecked(false);
            }
        }
    }

}
