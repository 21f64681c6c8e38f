/*
 * Plays an ad video full screen in a MobMobJzvdStd player. The caller must first call setListener
 * with the listener and bid object, since onCreate reads those static fields in initView. If the
 * bid object is null, initView throws, the exception is caught, and the screen stays empty. Back
 * and menu key events are swallowed, so keys cannot close the player.
 */
package com.my.adpoymer.edimob.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.my.adpoymer.R;
import com.my.adpoymer.edimob.interfaces.MyVideoListener;
import com.my.adpoymer.edimob.jzvd.MobMobJzvdStd;
import com.my.adpoymer.edimob.model.edimob.BidObject;
import com.my.adpoymer.util.LogUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class MobVideoActivity extends Activity {
    private FrameLayout mContainerView ;
    private MobMobJzvdStd mobJzvdStd;
    private String url;
    public static BidObject mCreativeList;
    public static MyVideoListener mVideoListener;

    private void initView(){
        try {
            // If the ad has no video object, url stays null and setUp is given null.
            if (mCreativeList.getAdmObject().getVideoObject()!=null){
                url = mCreativeList.getAdmObject().getVideoObject().getVurl();
            }
            LogUtil.i("-----MobVideoActivity admObject url-------->"+url);
            mContainerView = (FrameLayout)findViewById(R.id.video_container);
            mobJzvdStd = new MobMobJzvdStd(this,mVideoListener,mCreativeList);
            mobJzvdStd.setUp(url,"");
            mContainerView.addView(mobJzvdStd);
            mobJzvdStd.startVideo();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Static, so the values outlive this call and wait for the activity to start; each later call
     * overwrites them for every instance.
     */
    public static void setListener(MyVideoListener videoListener, BidObject creativeList){
        mVideoListener = videoListener;
        mCreativeList = creativeList;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent paramKeyEvent) {
        // 4 is KEYCODE_BACK and 82 is KEYCODE_MENU; returning true marks the event as handled
        // before the default dispatch sees it.
        if (paramKeyEvent.getKeyCode() == 4)// 拦截返回按钮
            return true;
        if (paramKeyEvent.getKeyCode() == 82)// 拦截菜单按钮
            return true;
        return super.dispatchKeyEvent(paramKeyEvent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, or the window feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉Activity上面的标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, //设置全屏
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.mob_video_player);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mobJzvdStd != null) {
            // Only the view's drawing cache is released here.
            mobJzvdStd.destroyDrawingCache();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

   @Override
   @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this,intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
