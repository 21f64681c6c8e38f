/*
 * Post-payment screen that shows the VIP expiry date and a three-column grid of recommended items.
 * onCreate reads the pay channel extra and registers observers on PayViewModel and
 * UserCenterViewModel. It then builds the grid, sizes the top banner by channel, and finally
 * requests recommendations. getDataObserver drives the loading dialog and refills the shared list
 * in place. It also numbers each item and logs it through payLog, which the adapter uses as well.
 * infoObserver caches the user in UserSession and fills the expiry text.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.Resource;
import app.util5.DisplayUtils;
import app.vip.pay.PayFinishTracker;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.PaySuccessAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.PaySuccessRecommendModel;
import com.veldato.maiduidui.http.params.GetPaySuccessRecommendParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.OffsetDecoration;
import com.veldato.maiduidui.viewmodel.PayViewModel;
import com.veldato.maiduidui.viewmodel.UserCenterViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 支付成功界面
 */
public class PaySuccessActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private PaySuccessAdapter adapter;
    private TextView textVipEndTime;
    private UserCenterViewModel userCenterViewModel;
    private PayViewModel viewModel;
    private ImageView imgTopBg;
    /**
     * The adapter holds this same list instance, so updates must clear and refill it rather than
     * assign a new list.
     */
    private List<PaySuccessRecommendModel> datas = new ArrayList<>();

    private User member;
    /**
     * One tracker is shared by this screen's impression logging and the adapter.
     */
    private PayFinishTracker payLog = new PayFinishTracker();
    // 支付渠道类型，由启动方传入，-1 表示未传入
    private int payType = -1;

    private Observer<Resource<List<PaySuccessRecommendModel>>> getDataObserver = new Observer<Resource<List<PaySuccessRecommendModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<PaySuccessRecommendModel>> listResource) {

            // LOADING shows the dialog and every other status hides it.
            if (listResource.status == Status.LOADING) {
                showLoadingDialog();
            } else {
                hideLoadingDialog();
            }

            if (listResource.status == Status.SUCCESS && listResource.data != null) {
                datas.clear();
                datas.addAll(listResource.data);
                adapter.notifyDataSetChanged();
                // Sequence numbers start at 1 in list order and are set after the adapter is
                // notified. For example, six items get seq 1 to 6, and each is passed to
                // trackVodShow.
                int index = 1;
                for (PaySuccessRecommendModel p : datas) {
                    p.setSeq(index);
                    payLog.trackVodShow(p);
                    index++;
                }
            }

        }
    };

    public Observer<Resource<User>> infoObserver = new Observer<Resource<User>>() {
        @Override
        public void onChanged(@Nullable Resource<User> result) {

            // Only a successful result with data updates the screen. A null expiry date clears the
            // text rather than leaving the old value.
            if (result.status == Status.SUCCESS && result.data != null) {
                member = result.data;
                UserSession.getInstance().setUser(member);
                if (member.getVipEffectiveDate() != null) {
                    textVipEndTime.setText("VIP会员卡有效期至" + member.getVipEffectiveDate());
                } else {
                    textVipEndTime.setText("");
                }

            }
        }
    };

    /**
     * The channel goes under the "payChannelType" extra. onCreate reads it back with -1 as the
     * default when it is absent.
     */
    public static void start(Context context, int payChannelType) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("payChannelType", payChannelType);
        context.startActivity(intent);
    }

    public PaySuccessActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);

        payLog.setContext(this);
        payType = getIntent().getIntExtra("payChannelType", -1);

        viewModel = ViewModelProviders.of(this).get(PayViewModel.class);
        viewModel.getPaySuccessRecommendDataResult().observe(this, getDataObserver);
        userCenterViewModel = ViewModelProviders.of(this).get(UserCenterViewModel.class);
        userCenterViewModel.getInfoResults().observe(this, infoObserver);

        textVipEndTime = (TextView) findViewById(R.id.text_vip_end_time);

        recyclerView = findViewById(R.id.recycle_view);
        // Three items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        OffsetDecoration offsetDecoration = (new OffsetDecoration());
        // 为类型 0 的 Item 设置间隔
        offsetDecoration.addOffsetForType(new OffsetDecoration.ItemOffset(0, DisplayUtils.dpToPxCompat(getApplicationContext(), 5.0F), DisplayUtils.dpToPxCompat(getApplicationContext(), 13.0F)));
        recyclerView.addItemDecoration(offsetDecoration);
        adapter = new PaySuccessAdapter(datas);
        recyclerView.setAdapter(adapter);
        adapter.setPayLog(payLog);

        imgTopBg = (ImageView) findViewById(R.id.img_top_bg);
        // Channel 11 swaps in a different banner with a 639:1125 height ratio. For a 1080px-wide
        // window, 1080*639/1125 gives 613px after integer division. Other channels keep the
        // layout's image at 800:1500, which gives 576px. Multiplying before dividing avoids losing
        // the ratio to truncation.
        if (payType == 11) {
            imgTopBg.setImageResource(R.drawable.bg_pay_success_top_2);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgTopBg.getLayoutParams();
            layoutParams.height = DisplayUtils.getWindowWidth(this) * 639 / 1125;
            imgTopBg.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgTopBg.getLayoutParams();
            layoutParams.height = DisplayUtils.getWindowWidth(this) * 800 / 1500;
            imgTopBg.setLayoutParams(layoutParams);
        }

        // The request is sent last, after the observer, adapter and list are ready to receive the
        // result.
        viewModel.getPaySuccessRecommendData(new GetPaySuccessRecommendParam(6, 0));

    }

    @Override
    public int getDefLocalNightModel() {
        return AppCompatDelegate.MODE_NIGHT_NO;
    }

    @Override
    public boolean isSupportedSkin() {
        return false;
    }
}
