/*
 * Lets the user pick followed members and share an in-app item to their chats. onCreate reads an
 * optional ShareInfo extra and attaches two observers to the view model's results. It then builds
 * the views and requests the follow list for the account id stored under "UUID". Taps in the
 * indexed list and in the horizontal selected strip both go through updateView, which toggles a
 * member in selectedMemberList and keeps the selected flag of the matching memberModelList entry
 * in step. The top-bar confirm button sends the selected uuids as one comma-joined string, and the
 * result observer logs the outcome and closes the page on success.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.SelectedFriendListAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.view.indexablerv.IndexableAdapter;
import com.veldato.maiduidui.common.view.indexablerv.IndexableLayout;
import com.veldato.maiduidui.http.model.ShareToChatModel;
import com.veldato.maiduidui.http.params.ShareMemberListParam;
import com.veldato.maiduidui.http.params.ShareToChatParam;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.ShareInfo;
import com.veldato.maiduidui.model.bean.FriendBean;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.viewmodel.SelectToShareViewModel;

import app.account.ChatSaver;
import com.veldato.maiduidui.log.LogManager;
import app.common.ShareManager;
import app.network.Resource;
import app.ui2.FriendListAdapter;
import app.ui2.SingleItemEmptyStateView;
import app.util5.LegacySpUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectFriendToShareActivity extends BaseActivity {
	private SelectToShareViewModel selectToShareViewModel;
	private FriendListAdapter adapter;
	private List<FriendBean> memberModelList = new ArrayList<>();
	private List<FriendBean> selectedMemberList = new ArrayList<>();
	private int innerShareContentType = -1;
	private String innerShareDataUuid;

	private IndexableLayout indexableLayout;
	private RecyclerView selectedRecyclerView;
	private SelectedFriendListAdapter selectedFriendListAdapter;
	private LinearLayoutManager linearLayoutManager;
	private StateLayout noDataLayout;

	private ShareInfo shareInfo;

	/**
	 * On SUCCESS with a non-empty list, memberModelList is refilled in place and the adapter is
	 * notified. An empty list or ERROR shows state 4 of noDataLayout, ERROR also toasts the
	 * message, and LOADING changes nothing.
	 */
	private Observer<Resource<List<MemberInfoModel>>> followMemberListObserver = new Observer<Resource<List<MemberInfoModel>>>() {
		@Override
		public void onChanged(@Nullable Resource<List<MemberInfoModel>> listResource) {
			String message = listResource.message;
			Status status = listResource.status;
			if (status == Status.SUCCESS) {
				List<MemberInfoModel> data = listResource.data;
				if (data != null && data.size() > 0) {
					noDataLayout.setState(0);
					memberModelList.clear();
					memberModelList.addAll(FriendBean.Companion.parse(data));
					adapter.notifyDataSetChanged();
				} else {
					noDataLayout.setState(4);
				}
			} else if (status == Status.ERROR) {
				noDataLayout.setState(4);
				toastShort(SelectFriendToShareActivity.this, message);
			}
		}
	};

	/**
	 * On SUCCESS this notifies ShareManager, toasts, logs result 1, stores every returned item
	 * with a nonzero msgType through ChatSaver, then finishes. ERROR toasts and logs 0, and
	 * TOKEN_EXPIRED only logs 0. Any status but LOADING hides the dialog shown in onClick.
	 */
	private Observer<Resource<List<ShareToChatModel>>> shareToChatObserver = new Observer<Resource<List<ShareToChatModel>>>() {
		@Override
		public void onChanged(@Nullable Resource<List<ShareToChatModel>> listResource) {
			String errorMsg = listResource.message;
			Status shareToChatStatus = listResource.status;
			if (shareToChatStatus == Status.SUCCESS) {
				ShareManager.getInstance().notifyShareToChat();
				toastShort(SelectFriendToShareActivity.this, getString(R.string.login_send_success));
				//分享到IM成功
				innerShareResultLog(1);
				List<ShareToChatModel> data = listResource.data;
				if (data != null && data.size() > 0) {
					ChatSaver saver = new ChatSaver();
					for (int i = 0; i < data.size(); i++) {
						ShareToChatModel shareToChatModel = data.get(i);
						if (shareToChatModel != null) {
							int msgType = shareToChatModel.getMsgType();
							if (msgType != 0) {
								saver.saveReceivedMessage(shareToChatModel.getData());
							}
						}
					}
				}
				finish();
			} else if (shareToChatStatus == Status.ERROR) {
				toastShort(SelectFriendToShareActivity.this, errorMsg);
				//分享到IM失败
				innerShareResultLog(0);
			} else if (shareToChatStatus == Status.TOKEN_EXPIRED) {
				//分享到IM失败
				innerShareResultLog(0);
			}
			if (shareToChatStatus != Status.LOADING) {
				hideLoadingDialog();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_friend_to_share);

		// Any failure reading the extra is swallowed, leaving shareInfo null, so
		// innerShareContentType stays -1 and innerShareDataUuid stays null in the share request
		// and the logs.
		try {
			shareInfo = (ShareInfo) getIntent().getSerializableExtra("shareInfo");
		} catch (Exception e1) {

		}
		if (shareInfo != null) {
			innerShareContentType = shareInfo.getInnerShareContentType();
			innerShareDataUuid = shareInfo.getInnerShareContentUuid();
		}
		selectToShareViewModel = ViewModelProviders.of(this).get(SelectToShareViewModel.class);
		selectToShareViewModel.followMemberListResult().observe(this, followMemberListObserver);
		selectToShareViewModel.shareToChatResult().observe(this, shareToChatObserver);
		// initView must run before initData because both observers use noDataLayout and adapter,
		// which initView assigns.
		initView();
		initData();

		LogManager.logEvent(context, "follow_member_list_page", "follow_member_list_show", "-1", LogFormatter.emptyLogRecord());
	}

	@Override
	public String getLogPageName() {
		return "follow_member_list_page";
	}

	/**
	 * Asks the view model for the follow list of the account whose id is stored under "UUID". The
	 * result arrives through followMemberListObserver.
	 */
	private void initData() {
		ShareMemberListParam shareMemberListParam = new ShareMemberListParam();
		String accountId = LegacySpUtil.getString("UUID");
		shareMemberListParam.setMemberUuid(accountId);
		selectToShareViewModel.followMemberList(shareMemberListParam);
	}

	private void initView() {
		initCommonTopBarView();
		setTopBarTitle("分享给墨吖好友");
		setTopBarRightText("确定");
		setTopBarRightTextSize(14);
		noDataLayout = findViewById(R.id.no_data_view);
		SingleItemEmptyStateView singleItemEmptyStateView = new SingleItemEmptyStateView();
		noDataLayout.setAdapter(singleItemEmptyStateView);

		// This adapter is built on selectedMemberList itself, so updateView edits that list first
		// and then sends matching insert or remove notifications.
		selectedFriendListAdapter = new SelectedFriendListAdapter(this, selectedMemberList);
		selectedFriendListAdapter.setOnSelectedItemClickListener(onSelectedItemClickListener);
		selectedRecyclerView = findViewById(R.id.selected_recyclerview);
		linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
		selectedRecyclerView.setLayoutManager(linearLayoutManager);
		selectedRecyclerView.setAdapter(selectedFriendListAdapter);
		DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
		defaultItemAnimator.setAddDuration(100);
		defaultItemAnimator.setRemoveDuration(100);
		selectedRecyclerView.setItemAnimator(defaultItemAnimator);

		indexableLayout = findViewById(R.id.indexable_layout);
		indexableLayout.setLayoutManager(new LinearLayoutManager(this));
		indexableLayout.setIndexEnabled(true);
		adapter = new FriendListAdapter(this);
		// The FriendListAdapter shows memberModelList. Its click callback reports
		// originalPosition, an index into that list, which updateOriginalSelectStatus relies on.
		indexableLayout.setAdapter(adapter);
		adapter.setDatas(memberModelList);
		adapter.setOnItemContentClickListener(onItemContentClickListener);
	}

	public static void startIntent(Context context, ShareInfo shareInfo) {
		Intent intent = new Intent(context, SelectFriendToShareActivity.class);
		intent.putExtra("shareInfo", shareInfo);
		context.startActivity(intent);
	}

	/**
	 * Tapping a chip in the selected strip finds the member's index in memberModelList by uuid and
	 * toggles it. Because the member is already selected, updateView removes it and clears its
	 * flag.
	 */
	private SelectedFriendListAdapter.FriendSelectListener onSelectedItemClickListener = new SelectedFriendListAdapter.FriendSelectListener() {
		@Override
		public void onFriendSelected(FriendBean memberInfoModel) {
			if (memberInfoModel == null) {
				return;
			}
			int originalItemPosition = getOriginalItemPosition(memberInfoModel.getUuid());
			updateView(originalItemPosition, memberInfoModel);
		}
	};

	private IndexableAdapter.ItemContentClickListener<FriendBean> onItemContentClickListener = new IndexableAdapter.ItemContentClickListener<FriendBean>() {
		@Override
		public void onItemContentClick(View v, int originalPosition, int currentPosition, FriendBean entity) {
			updateView(originalPosition, entity);
		}
	};

	/**
	 * Linear search by uuid. It returns -1 for an empty uuid or no match, and
	 * updateOriginalSelectStatus then ignores the -1.
	 */
	private int getOriginalItemPosition(String uuid) {
		if (TextUtils.isEmpty(uuid)) {
			return -1;
		}
		for (int i = 0; i < memberModelList.size(); i++) {
			FriendBean memberInfoModel = memberModelList.get(i);
			String memberInfoUuid = memberInfoModel.getUuid();
			if (uuid.equals(memberInfoUuid)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Toggles membership by uuid. For example, with [A,B] selected, tapping C finds -1, flags C,
	 * appends it at index 2, notifies insert 2 and scrolls there. Tapping A finds index 0, clears
	 * its flag, removes it and notifies removal 0.
	 */
	private void updateView(int position, FriendBean memberInfoModel) {
		if (memberInfoModel == null) {
			return;
		}
		String uuid = memberInfoModel.getUuid();
		int selectItemPosition = getSelectItemPosition(uuid);
		if (selectItemPosition < 0) {
			updateOriginalSelectStatus(position, true);
			selectedMemberList.add(memberInfoModel);
			int adapterItemCount = selectedMemberList.size() - 1;
			selectedFriendListAdapter.notifyItemInserted(adapterItemCount);
			selectedRecyclerView.scrollToPosition(adapterItemCount);
		} else {
			updateOriginalSelectStatus(position, false);
			selectedMemberList.remove(selectItemPosition);
			selectedFriendListAdapter.notifyItemRemoved(selectItemPosition);
		}
		// The confirm text turns grey when nothing is selected and blue otherwise. onClick
		// separately refuses an empty selection.
		if (selectedMemberList.size() <= 0) {
			setTopBarRightTextColor("#C5CAD2");
		} else {
			setTopBarRightTextColor("#63A8F7");
		}
	}

	private int getSelectItemPosition(String uuid) {
		if (TextUtils.isEmpty(uuid)) {
			return -1;
		}
		for (int i = 0; i < selectedMemberList.size(); i++) {
			FriendBean memberInfoModel = selectedMemberList.get(i);
			String memberInfoUuid = memberInfoModel.getUuid();
			if (uuid.equals(memberInfoUuid)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Out-of-range positions, including -1, are ignored. Otherwise the flag is set on the list
	 * entry and the whole list is rebound.
	 */
	private void updateOriginalSelectStatus(int position, boolean isSelect) {
		if (position < 0 || position >= memberModelList.size()) {
			return;
		}
		final FriendBean memberInfoModel = memberModelList.get(position);
		if (memberInfoModel == null) {
			return;
		}
		memberInfoModel.setSelected(isSelect);
		adapter.notifyDataSetChanged();
	}

	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.topbar_right_textview) {
			// With nothing selected it returns without a request, still recording the click so
			// that each path tracks exactly once.
			if (selectedMemberList.size() <= 0) {
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				return;
			}
			showLoadingDialog();
			int selectedSize = selectedMemberList.size();
			// Joins selected uuids with commas, for example A, B, C gives "A,B,C".
			StringBuilder stringBuilder = new StringBuilder();
			for (int i = 0; i < selectedSize; i++) {
				FriendBean memberInfoModel = selectedMemberList.get(i);
				if (memberInfoModel != null) {
					String uuid = memberInfoModel.getUuid();
					stringBuilder.append(uuid);
					if (i < selectedSize - 1) {
						stringBuilder.append(",");
					}
				}
			}
			String shareMemberUuidList = stringBuilder.toString();
			ShareToChatParam shareToChatParam = new ShareToChatParam();
			shareToChatParam.setExtraType(innerShareContentType);
			shareToChatParam.setChatMemberUuidList(shareMemberUuidList);
			shareToChatParam.setDataUuid(innerShareDataUuid);
			// The view model reports the outcome through shareToChatObserver, which also hides the
			// loading dialog.
			selectToShareViewModel.shareToChat(shareToChatParam);
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * Logs a letter_share event with the data uuid, the content type, the result ("1" success, "0"
	 * failure) and the selected uuids joined with "|". On success it runs before finish(), while
	 * the selection is still populated.
	 */
	private void innerShareResultLog(int result) {
		if (selectedMemberList == null) {
			return;
		}
		StringBuilder stringBuilder = new StringBuilder();
		int time = selectedMemberList.size();
		for (int t = 0; t < time; t++) {
			FriendBean memberInfoModel = selectedMemberList.get(t);
			if (memberInfoModel != null) {
				String uuid = memberInfoModel.getUuid();
				stringBuilder.append(uuid);
				if (t < time - 1) {
					stringBuilder.append("|");
				}
			}
		}
		String shareMemberUuidList = stringBuilder.toString();
		String requestStr = LogFormatter.joinObjects4(innerShareDataUuid, innerShareContentType,
				String.valueOf(result), shareMemberUuidList);
		LogManager.logEvent(context, "follow_member_list_page", "letter_share", requestStr, LogFormatter.emptyLogRecord());
	}
}
