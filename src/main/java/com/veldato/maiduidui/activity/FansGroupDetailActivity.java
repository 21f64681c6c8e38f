/*
 * Hosts one FansGroupFragment for the fan group passed in the intent. startIntent stores the group
 * id, nickname and header URL under the keys onCreate reads; onCreate keeps them in fields, then
 * initView calls initFragment, which puts the fragment into the container.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.fragment.FansGroupFragment;

public class FansGroupDetailActivity extends BaseActivity {

    private FansGroupFragment fansGroupFragment;
    private FragmentManager mFragmentManager;
    private int fansGroupId = 0;
    private String nickName;
    private String headerUrl;

    private void initFragment() {
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // The fragment is created only once per activity instance, from the fields read in
        // onCreate.
        if (fansGroupFragment == null) {
            fansGroupFragment = FansGroupFragment.create(0,fansGroupId ,nickName, headerUrl);
        }
        fragmentTransaction.replace(R.id.fl_container, fansGroupFragment);
        // commitAllowingStateLoss still commits when the activity's state has already been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }


    public static void startIntent(Context context, int groupId, String nickName, String headerUrl) {
        Intent intent = new Intent(context, FansGroupDetailActivity.class);
        intent.putExtra("groupUuid", groupId);
        intent.putExtra("nickName", nickName);
        intent.putExtra("headerUrl", headerUrl);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_group);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing group id falls back to 0.
            fansGroupId = intent.getIntExtra("groupUuid",0);
            nickName = intent.getStringExtra("nickName");
            headerUrl = intent.getStringExtra("headerUrl");

        }
        initView();
    }

    private void initView() {
        initFragment();
    }

}
