/*
 * Lets a tester type an SVGA address and a count, then fills a four-column grid with that many
 * copies of the address so every cell loads the same animation. The load button refills the datas
 * list in place and notifies SvgaAdapter. convert binds each cell and stores the address in a view
 * tag. The attach and detach callbacks read that tag as rows scroll in and out. The clear button
 * only empties the address field and leaves the grid as it is.
 */
package com.veldato.maiduidui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;

import java.util.ArrayList;
import java.util.List;

import app.util5.NumberUtils2;
import app.util5.SvgaImageCache;

import app.common.toast.ToastUtils;

/**
 * SVGA 加载测试列表
 */
public class FragmentLiveSVGATestList extends BaseFragment {

    private RecyclerView recyclerView ;
    private SvgaAdapter adapter;

    private EditText editText;
    private EditText editNum;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_svga_test_list, null);
        initView(view);
        return view;
    }

    /**
     * Backing list handed to SvgaAdapter in initView; the load handler clears and refills it, then
     * calls notifyDataSetChanged so the grid redraws.
     */
    private List<String> datas = new ArrayList<>();
    private void initView(View view) {
        editText = view.findViewById(R.id.edit_text);
        editNum = view.findViewById(R.id.edit_num);

        recyclerView = view.findViewById(R.id.recycle_view);
        // Four columns: a count of 10 gives rows of 4, 4 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),  4));
        adapter = new SvgaAdapter(datas);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.btn_load).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Cleared before the empty check, so an empty address also wipes the previous grid
                // once the adapter is notified.
                datas.clear();
                String s = editText.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    adapter.notifyDataSetChanged();
                    ToastUtils.showShortMessage(context, "请填写地址");
                    // Click tracking runs before the early return so the empty-address path is
                    // reported like the normal one.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // 按输入的数量重复添加同一地址，默认 1 个
                int num = NumberUtils2.parseIntWithFallback(editNum.getText().toString(), 1);
                // A zero or negative count adds nothing, leaving the grid empty with no message.
                for (int i = 0; i < num; i++) {
                    datas.add(s);
                }

                adapter.notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        view.findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                editText.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    public class SvgaAdapter extends BaseAdapter<String> {


        public SvgaAdapter(List<String> data) {
            super(R.layout.item_test_noble_config,data);
        }

        @Override
        public void convert(BaseHolder holder, String info) {
            ((TextView) holder.getView(R.id.text_title)).setText("index:"+holder.getAdapterPosition());

            SVGAImageView imageView = ((SVGAImageView) holder.getView(R.id.img));
            // Recycled views keep their tags, so an empty address clears them; otherwise
            // onViewAttachedToWindow would reload an earlier row's address.
            if (TextUtils.isEmpty(info)){
                imageView.setTag(R.id.tag_img_cache,null);
                imageView.setTag(R.id.tag_chat_svga_cache,null);
                imageView.setImageResource(R.drawable.default_img_16_9);
            }else {
                // The address is kept on the view itself so the attach and detach callbacks can
                // find it without the data list.
                imageView.setTag(R.id.tag_chat_svga_cache,info);
                SvgaImageCache.getInstance().loadSvgaDefault(FragmentLiveSVGATestList.this.context,imageView, info);
            }
        }

        @Override
        public void onViewAttachedToWindow(BaseHolder holder) {
            super.onViewAttachedToWindow(holder);
            SVGAImageView imageView = ((SVGAImageView) holder.getView(R.id.img));
            // Only views carrying an address are reloaded, this time through loadSvgaLoopRes with
            // ic_noble_def as the resource argument.
            if (imageView != null && imageView.getTag(R.id.tag_chat_svga_cache) != null){
                String svga = (String) imageView.getTag(R.id.tag_chat_svga_cache);
                SvgaImageCache.getInstance().loadSvgaLoopRes(imageView.getContext(),imageView, svga, R.drawable.ic_noble_def);
            }
        }

        @Override
        public void onViewDetachedFromWindow(BaseHolder holder) {
            super.onViewDetachedFromWindow(holder);
            SVGAImageView imageView = ((SVGAImageView) holder.getView(R.id.img));
            // Same tag check as on attach, so cells showing the default image are skipped.
            if (imageView != null && imageView.getTag(R.id.tag_chat_svga_cache) != null){
                imageView.D(true);
            }
        }
    }
}
