/*
 * Shows an introduction screen built entirely from launch extras: name/value detail lines, a
 * synopsis body, and a synopsis title whose visibility depends on the intro type. When a service
 * UUID is supplied, it also asks ServiceCenterViewModel for that service's details through
 * LiveData. A successful reply fills a comma-separated tracking string, and onDestroy sends that
 * string with the page-close event. Callers are expected to launch the screen through
 * startBriefIntroActivity so that every extra is stored under the keys onCreate reads.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.entry.NameDataBean;
import com.veldato.maiduidui.http.model.GetServiceDataModel;
import com.veldato.maiduidui.http.params.GetServiceInfoParam;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.viewmodel.ServiceCenterViewModel;

import com.veldato.maiduidui.log.LogManager;

import app.network.Resource;

public class BriefIntroActivity extends BaseActivity {

    /**
     * These are looked up in onCreate before any extra is applied to them.
     */
    private TextView mTvMoveInfo, mTvMoveSynopsisTitle, mTvMoveSynopsisContent;

    /**
     * The value stored under this key decides the synopsis title: 1 hides it, 2 shows it, and any
     * other value leaves the layout's own visibility.
     */
    public static final String BRIEF_INTRO_TYPE = "brief_intro_type";
    public static final int BRIEF_INTRO_TYPE_STR = 1;
    public static final int BRIEF_INTRO_TYPE_VOD = 2;

    public static final String CONTENT = "content";
    public static final String SERVICE_UUID = "service_uuid";
    private ServiceCenterViewModel mServiceCenterViewModel;
    private String mServiceUuid;
    //通用埋点
    private StringBuilder mBasesb = new StringBuilder();
    /**
     * Set only by a SUCCESS reply in infoObserver; the two getTag methods read it and fall back to
     * "-1" while it is null.
     */
    private ServiceInfoModel mServiceInfoModel;

    /**
     * Serves both as the Intent extra key for the wrapper Bundle and as the key inside that
     * Bundle.
     */
    public static final String LIST_DATA = "LIST_DATA";
    private NameDataBean nameDataBean;

    /**
     * Wraps nameDataBean in a Bundle as a Serializable, so onCreate must unwrap it with
     * getBundleExtra and then getSerializable under LIST_DATA.
     */
    public static void startBriefIntroActivity(Context context, int type, String content, NameDataBean nameDataBean, String serviceUuid) {
        Intent intent = new Intent(context, BriefIntroActivity.class);
        intent.putExtra(BRIEF_INTRO_TYPE, type);
        intent.putExtra(CONTENT, content);
        intent.putExtra(SERVICE_UUID, serviceUuid);
        Bundle bundle = new Bundle();
        bundle.putSerializable(LIST_DATA, nameDataBean);
        intent.putExtra(LIST_DATA, bundle);
        context.startActivity(intent);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brief_intro);
        initCommonTopBarView();
        setTopBarTitle(getString(R.string.intro));
        mTvMoveInfo = (TextView)findViewById(R.id.tv_move_info);
        mTvMoveSynopsisTitle = (TextView)findViewById(R.id.tv_move_synopsis_title);
        mTvMoveSynopsisContent = (TextView)findViewById(R.id.tv_move_synopsis_content);
        // The request is asynchronous; the remaining view setup does not wait for its reply.
        getServiceInfoModel();
        Bundle bundle=getIntent().getBundleExtra(LIST_DATA);
        if(bundle!=null) {
            nameDataBean = (NameDataBean) bundle.getSerializable(LIST_DATA);
            if(null!=nameDataBean) {
                StringBuilder memo = new StringBuilder();
                // Each pair becomes one line, e.g. (A, x) and (B, y) give "A<sep>x\nB<sep>y\n",
                // where <sep> is the literal character appended below.
                for (GetServiceDataModel.NameBean name : nameDataBean.getDramaInfoBeanList()) {
                    memo.append(name.getName());
                    memo.append("\uff1a");
                    memo.append(name.getValue());
                    memo.append("\n");
                }
                String memoString = memo.toString();
                // The string is empty only when the list has no entries; in that case the fallback
                // text is set but the view is hidden anyway.
                if (!TextUtils.isEmpty(memoString)) {
                    mTvMoveInfo.setText(memoString);
                    mTvMoveInfo.setVisibility(View.VISIBLE);
                } else {
                    mTvMoveInfo.setText("\u6682\u65e0\u5267\u96c6\u4fe1\u606f");
                    mTvMoveInfo.setVisibility(View.GONE);
                }
            }
        }
        String content = getIntent().getStringExtra(CONTENT);
        // With empty or missing content, the body view keeps whatever visibility the layout gives
        // it.
        if (!TextUtils.isEmpty(content)){
            mTvMoveSynopsisContent.setVisibility(View.VISIBLE);
            mTvMoveSynopsisContent.setText(content);
        }
        // A missing extra gives -1, which matches neither branch.
        int type = getIntent().getIntExtra(BRIEF_INTRO_TYPE, -1);
        if (type == BRIEF_INTRO_TYPE_STR){
            mTvMoveSynopsisTitle.setVisibility(View.GONE);
        } else if (type == BRIEF_INTRO_TYPE_VOD){
            mTvMoveSynopsisTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If no successful reply arrived, the tracking string is sent as an empty string.
        LogManager.trackEvent(this, "mda_module_detail_page", "close_module_details", mBasesb.toString(), "-1,1");
    }

    /**
     * Without a UUID, no view model or observer is created, and mBasesb stays empty.
     */
    private void getServiceInfoModel() {
        mServiceUuid = getIntent().getStringExtra(SERVICE_UUID);
        if (TextUtils.isEmpty(mServiceUuid)) return;
        mServiceCenterViewModel = ViewModelProviders.of(this).get(ServiceCenterViewModel.class);
        // Observing with this activity as owner ties delivery to its lifecycle.
        mServiceCenterViewModel.getDetialResults().observe(this, infoObserver);
        GetServiceInfoParam model = new GetServiceInfoParam(mServiceUuid);
        mServiceCenterViewModel.setServiceInfo(model);
    }

    @Override
    public String getLogPageName() {
        return "mda_module_detail_page";
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public Observer infoObserver = new Observer<Resource<ServiceInfoModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ServiceInfoModel> resource) {
            // Any status other than LOADING ends the loading dialog, including errors.
            if (resource.status != Status.LOADING) {
                hideLoadingDialog();
            }
            if (resource.status == Status.SUCCESS) {
                mServiceInfoModel = resource.data;
                if (mServiceInfoModel!=null) {
                    // Example: UUID "s1" with type 2, VOD "v1" and drama "d1" gives
                    // "s1,2,v1,d1,2"; type 1 with star "st" gives "s1,1,-1,st,2".
                    mBasesb.append(mServiceUuid).append(",")
                            .append(mServiceInfoModel.getServiceType())
                            .append(",")
                            .append(getTagVodUuid())
                            .append(",")
                            .append(getTagDataId())
                            .append(",")
                            .append(2);
                }
            }
        }
    };

    /**
     * Type 1 maps to the star UUID, type 2 to the drama UUID, and any other type to "-1".
     */
    public String getTagDataId() {
        if (mServiceInfoModel == null) return "-1";
        if (mServiceInfoModel.getServiceType() == 1) {
            return mServiceInfoModel.getStarUuid();
        } else if (mServiceInfoModel.getServiceType() == 2) {
            return mServiceInfoModel.getDramaUuid();
        } else {
            return "-1";
        }
    }

    /**
     * Only type 2 carries a VOD UUID; every other case returns "-1".
     */
    public String getTagVodUuid() {
        if (mServiceInfoModel == null) return "-1";
        if (mServiceInfoModel.getServiceType() == 2) {
            return mServiceInfoModel.getVodUuid();
        } else {
            return "-1";
        }
    }
}
