/*
 * Shows the PK history fragment declared in the layout under a titled top bar, and opens the
 * member page of any user clicked in that fragment.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.fragment.LivePKHistoryFragment;
import com.veldato.maiduidui.view.live.PKUserGroupView;

public class AnchorPkHistoryActivity extends BaseActivity {

    private LivePKHistoryFragment pkHistoryFragment;

    private void initView() {
        initCommonTopBarView();
        setTopBarTitle("PK记录");
        // The fragment is looked up by id in the inflated layout, so setContentView must come
        // before initView; the cast needs the layout to declare a LivePKHistoryFragment there.
        pkHistoryFragment = (LivePKHistoryFragment) getSupportFragmentManager().findFragmentById(R.id.live_pk_history_fragment);
        pkHistoryFragment.setOnPKUserClickListener(onPKUserClickListener);

    }

    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, AnchorPkHistoryActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_pk_history);
        initView();
    }

    /**
     * Passes the clicked user's uuid unchanged to MemberPageActivity.
     */
    private PKUserGroupView.PKUserClickListener onPKUserClickListener = new PKUserGroupView.PKUserClickListener() {
        @Override
        public void onUserClick(String uuid) {
            MemberPageActivity.startIntent(AnchorPkHistoryActivity.this, uuid);
        }
    };
}
