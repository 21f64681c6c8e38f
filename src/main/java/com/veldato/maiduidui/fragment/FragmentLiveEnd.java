/*
 * Shows the end-of-broadcast summary. getInstance puts the EndLiveModel into the arguments under
 * "data", and onCreateView calls initView, which reads it back and fills in the room logo, name,
 * viewer count, push duration, new followers and added star value. The back text finishes the host
 * activity.
 */
package com.veldato.maiduidui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.EndLiveModel;

import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;

public class FragmentLiveEnd extends BaseFragment {
    private ImageView logo;//直播间logo
    private TextView textName;//大咖名称
    private TextView textBack;//返回主页
    private TextView textLivePeopleNum;//直播人数
    private TextView textPushTime;//推流时长
    private TextView textFollowNum;//关注数量
    private TextView textLightNum;//点亮数量
    private EndLiveModel endLiveModel;

    /**
     * The model travels as a Serializable in the arguments, so it survives recreation and reaches
     * initView without a setter.
     */
    public static FragmentLiveEnd getInstance(EndLiveModel endLiveModel) {
        FragmentLiveEnd fragmentLiveEnd = new FragmentLiveEnd();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", endLiveModel);
        fragmentLiveEnd.setArguments(bundle);
        return fragmentLiveEnd;
    }

    private void initView(View rootView) {
        logo = rootView.findViewById(R.id.logo);
        textName = rootView.findViewById(R.id.textName);
        textBack = rootView.findViewById(R.id.textBack);
        textLivePeopleNum = rootView.findViewById(R.id.textLivePeopleNum);
        textPushTime = rootView.findViewById(R.id.textPushTime);
        textFollowNum = rootView.findViewById(R.id.textFollowNum);
        textLightNum = rootView.findViewById(R.id.textLightNum);
        // Gives the back text a rounded background with a white outline, built by DrawableUtils.
        DrawableUtils.applyBackground(textBack, DrawableUtils.strokedRoundedColored(getContext(), Color.parseColor("#00000000"), Color.WHITE, 1, 30));
        if (getArguments() != null) {
            // Service info and live info are read without null checks, so a caller must pass a
            // model with both set whenever arguments exist.
            endLiveModel = (EndLiveModel) getArguments().getSerializable("data");
            SvgaImageCache.getInstance().loadDefaultLogo(logo.getContext(), logo, endLiveModel.getServiceInfo().getServicePhoto());
            textName.setText(endLiveModel.getServiceInfo().getServiceName());
            // String concatenation turns the count into text; TextView.setText with an int would
            // be read as a string resource id.
            textLivePeopleNum.setText(endLiveModel.getLiveInfo().getCountUser() + "");
            textPushTime.setText(endLiveModel.getLiveInfo().getCostTime());
            textFollowNum.setText(endLiveModel.getLiveInfo().getAddFllowers() + "");
            textLightNum.setText(endLiveModel.getLiveInfo().getAddStarValue() + "");
        }

        textBack.setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == textBack) {
            // Closes the whole host activity, not just this fragment.
            getActivity().finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_live_end, null);
        initView(rootView);
        return rootView;
    }
}
