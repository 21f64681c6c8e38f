/*
 * Screen showing a pull-to-refresh list backed by LiveUserConnectListAdapter. The list is filled
 * locally in initView with fixed TypedFlag items rather than loaded from anywhere, and the title
 * bar is shifted down by the status bar height.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.shortvideo.pendant.TypedFlag;
import app.util5.DisplayUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.LiveUserConnectListAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LiveUserConnectListActivity extends BaseActivity {

	/**
	 * 下拉刷新列表
	 */
	private PullToRefreshRecyclerView pull;
	/**
	 * 标题
	 */
	private View titleBar;
	/**
	 * 列表
	 */
	private RecyclerView recyclerView;
	/**
	 * 数据
	 */
	private List<TypedFlag> datas = new ArrayList<>();
	/**
	 * 适配器
	 */
	private LiveUserConnectListAdapter adapter;

	private void initView() {
		pull = findViewById(R.id.pull);
		titleBar = findViewById(R.id.title_bar);
		int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
		// The cast requires the title bar's parent to be a LinearLayout; any other parent type
		// throws ClassCastException here.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
		layoutParams.topMargin = statusBarHeight;
		// The list is one TypedFlag(0) followed by ten TypedFlag(1), eleven items in all, with the
		// 0 entry always first.
		datas.add(new TypedFlag(0));
		for (int i = 0; i < 10; i++)
			datas.add(new TypedFlag(1));
		// The RecyclerView inside the pull-to-refresh wrapper receives the layout manager and
		// adapter, not the wrapper itself.
		recyclerView = pull.getRefreshableView();
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		adapter = new LiveUserConnectListAdapter(datas);
		recyclerView.setAdapter(adapter);
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, LiveUserConnectListActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_user_connect_list);
		initView();
	}

}
