/*
 * Sets up the pad VIP payment screen with a single full-page payment fragment, reusing the base
 * activity's pager and tab layout with swiping disabled and the tabs hidden.
 */
package com.veldato.maiduidui.activity;

import android.os.Bundle;
import android.view.View;

import com.veldato.maiduidui.common.adapter.CommontFragmentPagerAdapter;
import com.veldato.maiduidui.fragment.vip.VipPayAppFullFragment;

import app.common.ListUtils;

import org.jetbrains.annotations.Nullable;

public final class VipPayForPadActivity extends VipPayBaseActivity {

    @Override
    public void initViewPager() {

        getFragmentList().add(new VipPayAppFullFragment());

        // The single title passed here pairs with the single fragment added above.
        setAdapter(new CommontFragmentPagerAdapter(getSupportFragmentManager(), getFragmentList(), ListUtils.listOf("开通会员")));
        getViewPager().setAdapter(getAdapter());
        getViewPager().setNoScroll(true);
        getViewPager().setOffscreenPageLimit(getFragmentList().size());
        getTabLayout().setViewPager(getViewPager());
        getTabLayout().setVisibility(View.GONE);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
