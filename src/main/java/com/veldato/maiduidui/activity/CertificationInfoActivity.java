/*
 * Shows the current user's real-name certification details read-only. onCreate registers the
 * observer first, then requests the details for the UUID stored in legacy shared preferences. The
 * observer fills the name, card type and card number views. Because LiveData only delivers after
 * the activity has started, the views found at the end of initViews are always assigned before the
 * first callback.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.CertifyInfoModel;
import com.veldato.maiduidui.http.params.GetAnchorParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.viewmodel.AnchorCenterViewModel;

import app.util5.LegacySpUtil;

import app.network.Resource;

public class CertificationInfoActivity extends BaseActivity {

    private TextView certNameView;
    private TextView certTypeView;
    private TextView certNumView;

    private AnchorCenterViewModel anchorCenterViewModel;

    /**
     * A null context is ignored, so callers need no check of their own.
     */
    public static void startIntent(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, CertificationInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_info);
        initViews();
    }

    private void initViews() {
        initCommonTopBarView();
        setTopBarTitle("实名认证");
        anchorCenterViewModel = ViewModelProviders.of(this)
                .get(AnchorCenterViewModel.class);
        anchorCenterViewModel.getCertifyInfoResults().observe(this, getCertifyInfoObserver);
        // The request is made on every onCreate, including recreation, so the details are fetched
        // again each time.
        anchorCenterViewModel.getCertifyInfo(new GetAnchorParam(LegacySpUtil.getString("UUID")));
        certNameView = findViewById(R.id.cert_name_view);
        certTypeView = findViewById(R.id.cert_type_view);
        certNumView = findViewById(R.id.cert_num_view);
    }

    /**
     * Only SUCCESS with non-null data changes the views. ERROR toasts the server message, and
     * LOADING is ignored, so the fields stay empty until data arrives.
     */
    private Observer getCertifyInfoObserver = new Observer<Resource<CertifyInfoModel>>() {
        @Override
        public void onChanged(Resource<CertifyInfoModel> model) {
            Status status = model.status;
            if (status == Status.SUCCESS) {
                CertifyInfoModel certifyInfoModel = model.data;
                if (certifyInfoModel == null) return;

                certNameView.setText(certifyInfoModel.getRealName());
                certTypeView.setText(certifyInfoModel.getCardTypeName());
                certNumView.setText(certifyInfoModel.getCardNum());
            } else if (status == Status.ERROR) {
                toastShort(CertificationInfoActivity.this, model.message);
            }
        }
    };
}
