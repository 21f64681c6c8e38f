/*
 * A test screen that lists live effects of type 2 from the shared LiveEffectCache in a
 * RecyclerView. It also lets the user reset and re-request effect downloads, switch the adapter
 * between long and short display, and load an image from a typed URL as the background of a sample
 * message row. onCreateView inflates the layout, and initView wires the buttons and fills the list
 * before the adapter is built. The image load runs on a worker thread: it gets the cached file,
 * decodes it to a Bitmap, and converts that to a Drawable. View changes and toasts are posted back
 * to the UI thread.
 */
package com.veldato.maiduidui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.TestLiveChatAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.LiveEffectModel;
import com.veldato.maiduidui.http.model.NobleRightBasicInfo;

import app.common.DebugLog2;
import app.common.LiveEffectCache;
import app.common.toast.ToastUtils;
import app.util5.SvgaImageCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentTestLiveChatBg extends BaseFragment {

    private RecyclerView recyclerView;
    /**
     * The adapter receives this same list instance, so it is filled by initData before the adapter
     * is created.
     */
    private List<LiveEffectModel> datas = new ArrayList<>();
    private TestLiveChatAdapter adapter;
    private EditText editUrl;
    private String TAG = FragmentTestLiveChatBg.class.getSimpleName();
    /**
     * Written on the worker thread in wantDown and read again inside the posted Runnable, which
     * rechecks it for null.
     */
    private Drawable tagDrawable;

    /**
     * Sample message row that gets the loaded image as its background and is made visible when
     * that happens.
     */
    private View layoutMsgItem;
    private TextView msg;

    /**
     * Clears the list first, then keeps only matching effects; if the basic info or its effect
     * list is null, the list is left empty.
     */
    private void initData() {
        datas.clear();
        NobleRightBasicInfo basicInfo = LiveEffectCache.getInstance().getBasicInfo();
        if (basicInfo == null) {
            return;
        }
        List<LiveEffectModel> effectList = basicInfo.getEffectList();
        if (effectList == null) {
            return;
        }
        for (LiveEffectModel effect : effectList) {
            // Only type 2 effects are shown; for example, a list with types 1, 2, 2 yields two
            // rows.
            if (effect.getType() == 2) {
                datas.add(effect);
            }
        }
    }

    private void initView(View view) {

        layoutMsgItem = view.findViewById(R.id.layout_msg_item);
        editUrl = view.findViewById(R.id.edit_url);
        msg = view.findViewById(R.id.msg);

        view.findViewById(R.id.test_down).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The downloaded flag is set to false before ensureEffectsDownloaded is called, so
                // this button re-requests downloads through the cache.
                LiveEffectCache.getInstance().setEffectDownloaded(false);
                LiveEffectCache.getInstance().ensureEffectsDownloaded();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        view.findViewById(R.id.test_open).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                wantDown();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);

        // Must run before the adapter is built, because the adapter wraps this same list.
        initData();

        adapter = new TestLiveChatAdapter(datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.btn_change).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Toggles the display mode and sets the sample text to match; notifyDataSetChanged
                // then rebinds every row in the new mode.
                adapter.isShowLong = !adapter.isShowLong;
                if (adapter.isShowLong) {
                    msg.setText(R.string.test);
                } else {
                    msg.setText("测试消息");
                }
                adapter.notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Runs on a new thread so the cache lookup and bitmap decoding stay off the UI thread; all
     * view work goes through post.
     */
    private void wantDown() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                String url = editUrl.getText().toString();
                // Empty input only shows a toast; no cache lookup is made.
                if (TextUtils.isEmpty(url)) {
                    toast("无效地址");
                    return;
                }
                File file = LiveEffectCache.getInstance().obtainCachedFile(url);
                DebugLog2.printToConsole(TAG, "下载文件成功:" + file);

                // A null, missing or zero-length file is reported by toast instead of being
                // decoded.
                if (file != null && file.exists() && file.length() != 0) {
                    // decodeFile returns null when the bytes are not a decodable image, and that
                    // case is handled just below.
                    Bitmap bitmap = BitmapFactory.decodeFile(file.toString(), null);
                    if (bitmap == null) {
                        toast("解析图片失败");
                        return;
                    }
                    tagDrawable = SvgaImageCache.bitmapToDrawable(bitmap, context);
                    if (tagDrawable == null) {
                        toast("解析图片失败 drawable");
                        return;
                    }
                    if (tagDrawable == null) {
                        toast("解析失败");
                        return;
                    }
                    // Background and visibility changes have to run on the UI thread, so they are
                    // posted to the row view.
                    layoutMsgItem.post(new Runnable() {
                        @Override
                        public void run() {
                            if(tagDrawable!=null) {
                                layoutMsgItem.setVisibility(View.VISIBLE);
                                layoutMsgItem.setBackground(tagDrawable);
                            }
                        }
                    });
                    // Logged right after posting, so this line can appear before the posted
                    // background change has run.
                    DebugLog2.printToConsole(TAG, "执行完成：" + tagDrawable.getClass().getSimpleName());
                } else {
                    toast("文件不存在:" + file);
                }
            }
        }.start();
    }

    /**
     * Posting through editUrl puts the toast on the UI thread, so the worker thread can call this
     * method directly.
     */
    private void toast(String msg) {
        editUrl.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShortMessage(context, msg);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, then wired by initView before it is returned.
        View view = inflater.inflate(R.layout.fragment_live_chat_test_list, null, false);
        initView(view);
        return view;
    }
}
