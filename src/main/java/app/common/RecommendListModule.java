/*
 * Maintains the ordered list of rows shown in a recommendation feed, fed by four observed view
 * models: recommendation pages, a locally cached page, a live-now strip and a followed-anchors
 * strip. After bindFragment, requestData first triggers an init call if needed, then asks for a
 * refresh or next page using cursor ids persisted in shared preferences. applyRecommendModel
 * merges each result into dataList, keeping top rows first, grouping article rows four to a
 * section, and using uuidSet to skip items already shown. The live and follow rows are held
 * separately and reinserted at the head of dataList by notifyDataChanged whenever they change.
 * dataList and uuidSet are shared mutable state that every merge path updates together.
 */
package app.common;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.network.Resource;
import app.util5.ClickThrottle;
import app.util5.JsonUtils2;
import app.util5.LegacySpUtil;

import com.veldato.maiduidui.entry.RecommendData;
import com.veldato.maiduidui.http.model.CurrentLiveListOnTabResultModel;
import com.veldato.maiduidui.http.model.FollowLiveAnchorModel;
import com.veldato.maiduidui.http.model.RecommendDataModel;
import com.veldato.maiduidui.http.model.RecommendItemModel;
import com.veldato.maiduidui.http.params.CurrentLiveListOnTabParam;
import com.veldato.maiduidui.http.params.RecommendDataParam;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.viewmodel.CacheDataViewModel;
import com.veldato.maiduidui.viewmodel.LiveRoomViewModel;
import com.veldato.maiduidui.viewmodel.MyFollowViewModel;
import com.veldato.maiduidui.viewmodel.RecommendViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * 推荐流的数据消息源
 */
public class RecommendListModule {
	/**
	 * Paging cursors returned by the server with each page; applyRecommendModel stores them,
	 * saveParams persists them, and requestData sends them back so the next page continues from
	 * there.
	 */
	public String topIds;

	public int recommendType;

	public String listIds;

	public String hotIds;

	public String vodIds;

	public String artIds;

	public String liveTabId; //直播

	public final String logTag = RecommendListModule.class.getSimpleName();

	public List<RecommendData> dataList = new ArrayList<>(); //数据源

	public Activity activity;
	/**
	 * Set by requestData and read later by applyRecommendModel and mergeTopList, so each response
	 * is merged according to the most recently requested type.
	 */
	public int requestType = 0;//1为加载更多，0为刷新

	/**
	 * While false, requestData sends the init call instead of a data request; initObserver sets it
	 * once that call completes.
	 */
	public boolean initialized = false; //是否调用过 recommendInit

	/**
	 * Sent as the in-module value of each request.
	 */
	public int moduleIndex = 1; //模块位置

	/**
	 * Uuids of entities already placed in dataList or accepted as top items; new rows whose uuid
	 * is present are skipped, so it must be cleared together with dataList.
	 */
	public Set<String> uuidSet = new HashSet<>(); //存储数据摘要

	public RecommendViewModel recommendViewModel;
	public CacheDataViewModel cacheDataViewModel;
	public LiveRoomViewModel liveRoomViewModel; //直播数据
	public MyFollowViewModel followViewModel; //关注

	/**
	 * applyRecommendModel matches these exact instances by reference, which lets them pass the
	 * uuid check and lets the large one be removed before it is re-added.
	 */
	public RecommendData smallSplitItem = new RecommendData(15); //分割

	public RecommendData largeSplitItem = new RecommendData(100); //分割

	/**
	 * A refresh within 20000 ms of this time appends largeSplitItem after the new rows;
	 * applyRecommendModel resets it to 0 after doing so.
	 */
	public long lastRefreshTime = 0; //最后一次刷新时间

	/**
	 * Held outside the paged data and reinserted at the head of dataList by notifyDataChanged and
	 * mergeTopList; null hides the row.
	 */
	public RecommendData liveListItem; //直播中的列表
	public RecommendData followListItem; //关注

	public int refreshIndex = -1; //刷新索引

	public long lastChangeTime = 0;

	public RecommendListener listener; //监听

	public RecommendFilter filter; //过滤器

	/**
	 * Only when 1 does a refresh also request the live list for liveTabId.
	 */
	public int liveTabFlag = 0;//0为不需要展示直播条，1为需要展示

	/**
	 * While 0, loadFollowAnchors returns at once, so no follow request is sent.
	 */
	public int followLoadState = 0; //0、无需加载，1、加载中

	/**
	 * True until the first network page is cached; while true, every applied page, cached or
	 * fetched, clears dataList first.
	 */
	public boolean firstLoad = true; //首次加载

	public ArrayList<ArticleModel> articleList = new ArrayList<>();// 筛选出来的文章的数据源 ，根据此数据源来 创建一个新的 RecommendItemModel 对象

	public ArrayList<RecommendData> sectionList = new ArrayList<>();// 筛选出来的  ，根据此数据源来 创建一个新的 RecommendData 对象 与 非文章对象 一块添加进datas当中

	public ArrayList<RecommendData> sectionItems = new ArrayList<>();// 筛选出文章类型的 RecommendData 对象

	public int articleGroupCount = 0; // 记录文章数据组的 数量

	/**
	 * Last page received from the network; while null, every applied page starts from an empty
	 * dataList.
	 */
	public RecommendDataModel cachedModel; //本地缓存数据

	//数据回调
	public Observer externalObserver = null;

	/**
	 * 回调
	 */
	public interface RecommendListener {
		/**
		 * 请求开始
		 */
		void onRequestStart ();

		/**
		 * 数据变化
		 */
		void onDataChanged ();

		/**
		 * 数据准备好
		 */
		void onDataReady ();
	}

	/**
	 * 过滤器
	 */
	public interface RecommendFilter {
		/**
		 * 是否能够添加进列表
		 */
		boolean accept (RecommendData result);
	}

	/**
	 * 设置过滤器
	 */
	public void setFilter (RecommendFilter filter) {
		this.filter = filter;
	}

	/**
	 * 设置回调
	 */
	public void setListener (RecommendListener listener) {
		this.listener = listener;
	}

	/**
	 * 添加外部的数据回调
	 */
	public void setExternalObserver (Observer observer) {
		this.externalObserver = observer;
	}

	/**
	 * 数据监听
	 */
	public Observer recommendDataObserver = new Observer<Resource<RecommendDataModel>>() {
		@Override
		public void onChanged (@Nullable Resource<RecommendDataModel> recommendDataModelResource) {
			// Every resource, including loading and error states, is forwarded to
			// externalObserver; only SUCCESS results are merged.
			lastChangeTime = System.currentTimeMillis();
			if (externalObserver != null) {
				externalObserver.onChanged(recommendDataModelResource);
			}
			if (recommendDataModelResource.status == Status.SUCCESS) {
				applyRecommendModel(recommendDataModelResource.data, false);
			}
		}
	};

	public Observer initObserver = new Observer<Resource<NoneModel>>() {
		@Override
		public void onChanged (@Nullable Resource<NoneModel> noneModelResource) {
			// Both success and failure of the init call mark the module initialized and start a
			// refresh, so a failed init does not block loading; the refresh always uses type 0
			// whatever request triggered init.
			if (noneModelResource.status != Status.LOADING) {
				initialized = true;
				requestData(0);
			}
		}
	};

	//本地缓存数据
	public Observer cacheObserver = new Observer<RecommendDataModel>() {
		@Override
		public void onChanged (@Nullable RecommendDataModel recommendDataModel) {
			if (recommendDataModel == null) return;
			// Cached pages are applied with isCache true, so they neither overwrite the paging
			// cursors nor become cachedModel.
			applyRecommendModel(recommendDataModel, true);
		}
	};

	/**
	 * 数据监听
	 */
	public Observer liveListObserver = new Observer<Resource<CurrentLiveListOnTabResultModel>>() {
		@Override
		public void onChanged (@Nullable Resource<CurrentLiveListOnTabResultModel> currentLiveListOnTabResultModelResource) {
			if (currentLiveListOnTabResultModelResource == null) return;
			if (currentLiveListOnTabResultModelResource.status == Status.LOADING) {
				return;
			}
			if (currentLiveListOnTabResultModelResource.status == Status.SUCCESS) {
				// A successful result with anchors builds the live strip row (type 258, marked
				// top); an empty or missing list removes it, while loading and error results leave
				// the current row untouched.
				if (currentLiveListOnTabResultModelResource.data != null && currentLiveListOnTabResultModelResource.data.getLiveAnchorList() != null &&
						currentLiveListOnTabResultModelResource.data.getLiveAnchorList().size() > 0) {
					RecommendItemModel itemModel = new RecommendItemModel();
					itemModel.setDataType(258);
					itemModel.setTimesType(0);
					itemModel.setCurrentLiveAnchorList(currentLiveListOnTabResultModelResource.data.getLiveAnchorList());
					liveListItem = new RecommendData(itemModel, true);
					liveListItem.setType(258);
					liveListItem.setTop(true);
					notifyDataChanged();
				} else {
					liveListItem = null;
					notifyDataChanged();
				}
			}
		}
	};

	/**
	 * 关注列表数据监听
	 */
	public Observer followObserver = new Observer<Resource<List<FollowLiveAnchorModel>>>() {
		@Override
		public void onChanged (Resource<List<FollowLiveAnchorModel>> listResource) {
			if (listResource.status == Status.LOADING) {
				return;
			}
			if (listResource.status == Status.SUCCESS) {
				if (listResource.data != null && !listResource.data.isEmpty()) {
					// Closed anchors are recorded and filtered out; if none remain, the follow row
					// is removed.
					OtherLiveManager.getInstance().setClosedAnchors(FollowLiveAnchorModel.changeModel(listResource.data)); //转换一次数据
					List<FollowLiveAnchorModel> liveModels = OtherLiveManager.getInstance().filterClosedAnchors(listResource.data);
					if (liveModels != null && !liveModels.isEmpty()) {
						// When the remaining anchors match the row already shown, it returns
						// without notifying, so the list is not rebuilt.
						if (followListItem != null && followListItem.getData() != null && OtherLiveManager.getInstance().isSameAnchorSet(followListItem.getData().getFollowLiveAnchorModes(), liveModels)) {
							//数据相同，不替换
							DebugLog2.printToConsole(logTag, "数据相同，不进行替换");
							return;
						}
						RecommendItemModel itemModel = new RecommendItemModel();
						itemModel.setDataType(259);
						itemModel.setTimesType(0);
						itemModel.setFollowLiveAnchorModes(liveModels);
						followListItem = new RecommendData(itemModel, true);
						followListItem.setType(259);
					} else {
						followListItem = null;
					}
					notifyDataChanged();
					return;
				}
			}
			// Errors and empty successful lists both clear the follow row.
			followListItem = null;
			notifyDataChanged();
		}
	};

	/**
	 * 加载本地参数缓存
	 */
	public void loadParamsFromCache () {
		// Restores the cursors written by saveParams, so the first request after a restart
		// continues from the stored position.
		topIds = LegacySpUtil.getString("recommend_top");
		recommendType = LegacySpUtil.getInt("recommend_type", 0);
		listIds = LegacySpUtil.getString("recommend_list");
		hotIds = LegacySpUtil.getString("recommend_hot");
		vodIds = LegacySpUtil.getString("recommend_vod");
		artIds = LegacySpUtil.getString("recommend_art");
	}

	/**
	 * 关联页面
	 */
	public void bindFragment (Fragment activity) {
		// ViewModels are scoped to the fragment and observed with it as lifecycle owner;
		// requestData does nothing until this has set recommendViewModel.
		this.activity = activity.getActivity();
		//数据请求
		recommendViewModel = ViewModelProviders.of(activity).get(RecommendViewModel.class);
		recommendViewModel.recommendDataResult().observe(activity, recommendDataObserver);
		recommendViewModel.recommendInitResult().observe(activity, initObserver);
		//数据缓存
		cacheDataViewModel = ViewModelProviders.of(activity).get(CacheDataViewModel.class);
		cacheDataViewModel.getRecommendDataCacheResult().observe(activity, cacheObserver);
		//直播数据监听
		liveRoomViewModel = ViewModelProviders.of(activity).get(LiveRoomViewModel.class);
		liveRoomViewModel.getCurrentLiveListOnTab().observe(activity, liveListObserver);

		//关注 ViewModel
		followViewModel = ViewModelProviders.of(activity).get(MyFollowViewModel.class);
		followViewModel.followLiveAnchorObserver().observe(activity, followObserver);

		//加载本地数据
		loadParamsFromCache();
	}

	//加载关注列表，关注列表不走data
	public void loadFollowAnchors () {
		//开启则，每次请求都刷新
		if (followLoadState == 0) {
			return;
		}
		// Requires a logged-in user and ClickThrottle approval for the "loadFollowLiveAnchor" key
		// with 1000L; the result arrives through followObserver.
		if (followViewModel != null && UserSession.isLoggedIn() && ClickThrottle.isActionAllowed("loadFollowLiveAnchor", 1000L)) {
			followViewModel.getFollowLiveAnchor(); //获取关注列表，如果为空，隐藏关注列表展示，如果不为空，则展示列表
		}
	}

	//加载推荐数据
	public void loadRecommendData () {
		//加载本地缓存的推荐数据
		cacheDataViewModel.getRecommendData();
	}

	/**
	 * 请求数据
	 */
	public void requestData(int type) {
		if (recommendViewModel == null) return;
		// The first call only sends the init request; initObserver calls back into this method
		// with type 0 once it completes.
		if (!initialized) {
			recommendViewModel.recommendInit(new NoneParam());
			return;
		}
		RecommendDataParam currentRequest = new RecommendDataParam();
		currentRequest.set_top(topIds);
		currentRequest.set_list(listIds);
		currentRequest.set_type(recommendType);
		currentRequest.set_hot(hotIds);
		currentRequest.set_vod(vodIds);
		currentRequest.set_art(artIds);
		currentRequest.setInModule(moduleIndex);
		if (listener != null) {
			listener.onRequestStart();
		}
		// Recorded before the response arrives; applyRecommendModel reads it to choose between
		// inserting below the top rows and appending.
		requestType = type;
		if (type == 0) {
			// 下拉刷新
			currentRequest.setRequestType(1);
			recommendViewModel.recommendData(currentRequest);
			//直播
			if (liveTabFlag == 1 && requestType == 0) {
				liveRoomViewModel.getCurrentLiveListOnTabParam(new CurrentLiveListOnTabParam(liveTabId));
			}

			//关注列表和推荐列表一块刷新 加载数据
			if (requestType == 0) {
				loadFollowAnchors();
			}
		} else {
			// 翻页请求
			currentRequest.setRequestType(2);
			// A page request sends the same cursors with request type 2 and leaves the live and
			// follow rows alone.
			recommendViewModel.recommendData(currentRequest);
		}
	}

	/**
	 * Wraps each recommended item whose uuid is not yet in uuidSet, tagging it with its position
	 * in the model list; buildSections later overwrites that index with the position in its own
	 * input.
	 */
	public final ArrayList<RecommendData> buildDataList (RecommendDataModel model) {
		List<RecommendItemModel> tempList = model.getRecommendList();
		ArrayList<RecommendData> result = new ArrayList<>();
		for (int i = 0; i < tempList.size(); i++) {
			RecommendItemModel item = tempList.get(i);
			if (!uuidSet.contains(item.getDataEntityUuid())) {
				RecommendData data = new RecommendData(item);
				data.setIndex(i);
				result.add(data);
			}
		}
		return result;
	}

	/**
	 * 清空列表
	 */
	public void clearLists () {
		uuidSet.clear();
		dataList.clear();
	}

	/**
	 * 将文章列表 转化成 对应的 RecommendData
	 */
	public final ArrayList<RecommendData> buildSections (List<RecommendData> datas, boolean isTop) {
		// Splits datas into single rows and articles (data type 1 with a non-null article), then
		// packs articles into section rows of type 257 holding up to four each; these shared lists
		// hold only the latest call's contents.
		sectionList.clear();
		articleList.clear();
		sectionItems.clear();
		ArrayList<RecommendData> contentList = new ArrayList<>();
		for (int i = 0; i < datas.size(); i++) {
			RecommendData data = datas.get(i);
			// Both the row index and the article seq become the position in datas, which each
			// section later inherits from its first article.
			data.setIndex(i);
			if (data.getData().getDataType() == 1 && data.getData().getArticle() != null) {
				//如果是文章类型 且文章数据不空
				//设置新的 item 的顺序，并添加进去
				data.getData().getArticle().setSeq(i);
				data.getData().getArticle().setSourceType(data.getData().getDataSource());
				articleList.add(data.getData().getArticle());
				sectionItems.add(data);
			} else {
				contentList.add(data); //单行数据
			}
		}

		articleGroupCount = 0;
		if (articleList.size() > 0) {
			//将文章信息 每4条分为一组 创建对象
			int childItem = 4; // 每组的文章条数
			int yushu = 0;// 余数
			yushu = articleList.size() % childItem;
			articleGroupCount = articleList.size() / childItem; // 分组的数量  // 记录文章数据组的 数量
			// Example: 10 articles give articleGroupCount 2 and yushu 2, so three sections cover
			// 0-3, 4-7 and 8-9; 3 articles take the second branch as one section 0-2; 8 articles
			// take the last branch as sections 0-3 and 4-7.
			int currentGroups = yushu > 0 ? articleGroupCount + 1 : articleGroupCount; // 当前数据  ,将所有的4 条数据分为一组，异常值（余数） 当作为单独的一组 创建对象

			for (int i = 0; i < currentGroups; i++) {
				List<ArticleModel> tempNewArrayList = new ArrayList<>();// 存放文章对象
				List<RecommendData> tempSectionList = new ArrayList<>();// 存放RecommendData对象
				// Both full lists are copied each pass and sliced with the same bounds, so
				// articleList and sectionItems stay aligned index for index.
				tempNewArrayList.addAll(articleList);// 全量 数据
				tempSectionList.addAll(sectionItems);
				List<ArticleModel> articleArr = null;// 分组之后的  文章对象
				List<RecommendData> sectionArr = null;// 分组之后的  RecommendData对象

				// 1 有异常 2 有分组
				if (articleGroupCount > 0 && yushu > 0) {
					//是最后一组  改组有异常值（余数），剩余的将作为一组直接创建对象
					if (i == currentGroups - 1) {
						//对异常值 进行处理
						articleArr = tempNewArrayList.subList(i * childItem, i * childItem + yushu);
						sectionArr = tempSectionList.subList(i * childItem, i * childItem + yushu);
					} else {
						articleArr = tempNewArrayList.subList(i * childItem, i * childItem + childItem);
						sectionArr = tempSectionList.subList(i * childItem, i * childItem + childItem);
					}
				} else if (articleGroupCount == 0 && yushu > 0) {
					//分页后只有异常值  此时的yushu 等于 list 的长度
					articleArr = tempNewArrayList.subList(0, yushu);
					sectionArr = tempSectionList.subList(0, yushu);
				} else {
					articleArr = tempNewArrayList.subList(i * childItem, i * childItem + childItem);
					sectionArr = tempSectionList.subList(i * childItem, i * childItem + childItem);
				}
				RecommendItemModel newItem = new RecommendItemModel();
				newItem.setDataType(257); //当前的 item 是文章布局
				newItem.setArticleModelArrayList(articleArr);
				// A section takes the uuid and index of its first article row, which is what
				// uuidSet and the sort see for it.
				newItem.setDataEntityUuid(sectionArr.get(0).getData().getDataEntityUuid());
				//创建自定义对象
				RecommendData newSectionData = new RecommendData(newItem);
				newSectionData.setIndex(sectionArr.get(0).getIndex());
				newSectionData.setTop(isTop);
				newSectionData.setType(257);
				contentList.add(newSectionData);
			}
		}
		//排序
		Collections.sort(contentList);
		return contentList;
	}

	/**
	 * 获取置顶列表 ，返回获取个数
	 */
	public final int mergeTopList (List<RecommendItemModel> list) {
		// Page loads keep the existing top rows and report 0 inserted; on refresh the old top
		// block is removed before the new one is built.
		if (requestType == 1) return 0;
		List<RecommendData> toRemoveList = collectTopItems();
		dataList.removeAll(toRemoveList); //移除置顶数据
		//更新顶部
		List<RecommendData> newData = filterItems(list), toAdd = newData;
		//关注
		if (followListItem != null) {
			// Live ends up before follow because each is inserted at position 0 in turn; newData
			// and toAdd are the same list, so either row alone makes toAdd non-empty.
			newData.add(0, followListItem);
		}
		//添加直播列表
		if (liveListItem != null) {
			newData.add(0, liveListItem);
		}
		int added = 0;
		if (toAdd.size() > 0) {
			ArrayList<RecommendData> sorted = buildSections(newData, true);
			for (RecommendData item : sorted) {
				uuidSet.add(item.getData().getDataEntityUuid());
			}
			// The new top block, sections included, goes to the head of dataList after its uuids
			// enter uuidSet.
			dataList.addAll(0, sorted);
			added = sorted.size();
		}
		// The count is the number of rows inserted, including the live and follow rows
		// added above. Non-top rows are inserted from this index.
		return added;
	}

	/**
	 * 数据缓存
	 */
	public final void cacheRecommendData (RecommendDataModel model) {
		//做成本地缓存
		if (model == null) return;
		// Only the first non-null network page is written to preferences; later pages do not
		// overwrite it.
		if (!firstLoad) return;
		firstLoad = false;
		DebugLog2.printToConsole(logTag, "保存本地缓存22");
		LegacySpUtil.putString("RecommendListModules:data", JsonUtils2.toJson4(model));
	}

	public final void saveParams () {
		LegacySpUtil.putString("recommend_top", topIds);
		LegacySpUtil.putInt("recommend_type", recommendType);
		LegacySpUtil.putString("recommend_list", listIds);
		LegacySpUtil.putString("recommend_hot", hotIds);
		LegacySpUtil.putString("recommend_vod", vodIds);
		LegacySpUtil.putString("recommend_art", artIds);
	}

	/**
	 * 更新推荐数据
	 */
	public final void applyRecommendModel (RecommendDataModel model, boolean isCache) {
		if (model == null) {
			DebugLog2.printToConsole(logTag, "无效推荐数据");
			return;
		}
		if (!isCache) {
			// Only network pages update and persist the cursors.
			recommendType = model.get_type();
			topIds = model.get_top();
			listIds = model.get_list();
			hotIds = model.get_hot();
			vodIds = model.get_vod();
			artIds = model.get_art();
			saveParams(); //保存到本地
		}

		// Until a network page has been stored, each apply rebuilds the list from scratch.
		if (cachedModel == null) {
			dataList.clear();
			uuidSet.clear();
		}
		if (!isCache) {
			cachedModel = model;
		}

		//首次加载，需要把datas 进行全面的刷新
		if (firstLoad) {
			// This clear runs before cacheRecommendData flips firstLoad, so the first network page
			// replaces whatever the cached page put on screen.
			DebugLog2.printToConsole(logTag, "清除datas缓存数据");
			dataList.clear();
			uuidSet.clear();
		}
		if (!isCache) {
			DebugLog2.printToConsole(logTag, "保存本地缓存11");
			cacheRecommendData(model); //保存到本地
		}
		//合并置顶数据
		int index = mergeTopList(model.getTopList());
		// index is the count of top rows now at the head of dataList, where refreshed rows are
		// inserted; a missing recommend list ends here without onDataReady, although the top rows
		// have already changed.
		if (model.getRecommendList() == null) {
			DebugLog2.printToConsole(logTag, "无效推荐列表");
			return;
		}

		// Page loads append rows that are not yet seen and that the filter accepts.
		if (requestType == 1) {
			//上拉加载
			ArrayList<RecommendData> datas = buildSections(buildDataList(model), false);
			for (RecommendData data : datas) {
				if (uuidSet.contains(data.getData().getDataEntityUuid())) continue;
				if (filter == null || filter.accept(data)) {
					dataList.add(data);
					uuidSet.add(data.getData().getDataEntityUuid());
				}
			}
		} else {
			if (index < 0) index = 0;
			ArrayList<RecommendData> datas = buildSections(buildDataList(model), false);
			// The large split row is removed first so only one exists, then re-added after the new
			// batch when the refresh falls within 20000 ms of lastRefreshTime.
			dataList.remove(largeSplitItem);
			if (!datas.isEmpty()) {
				if (System.currentTimeMillis() - lastRefreshTime < 20000) { //刷新时间判断
					datas.add(largeSplitItem); //大的分割条
					lastRefreshTime = 0;
					DebugLog2.printToConsole(logTag, "刷新分割条: add" + lastRefreshTime + " " + (datas.size()));
				} else {
					DebugLog2.printToConsole(logTag, "刷新分割条: none" + lastRefreshTime);
				}
			}
			//下拉刷新
			for (RecommendData data : datas) {
				//添加数据
				if (filter == null || filter.accept(data)) {
					// Split rows bypass the uuid check because they are matched by reference;
					// other rows are inserted only once. Example: with 3 top rows, index starts at
					// 3 and new rows fill positions 3, 4, 5 and onward.
					if (largeSplitItem == data || smallSplitItem == data || !uuidSet.contains(data.getData().getDataEntityUuid())) {
						// If index passes the end of the list, the method returns without calling
						// onDataReady.
						if (index > dataList.size()) {
							return;
						} else {
							dataList.add(index, data);
							uuidSet.add(data.getData().getDataEntityUuid());
							index++;
						}
					}
				}
			}
		}
		//更新界面
		if (listener != null) {
			listener.onDataReady();
		}
	}

	/**
	 * 获取置顶元素
	 */
	public final List<RecommendData> collectTopItems () {
		// Collects rows with times type 0 that are marked top, the block mergeTopList replaces on
		// refresh.
		List<RecommendData> toRemoveList = new ArrayList<>();
		for (RecommendData data : dataList) {
			if (data.getData() != null && data.getData().getTimesType() == 0 && data.isTop()) {
				toRemoveList.add(data);
			}
		}
		return toRemoveList;
	}

	/**
	 * 过滤列表
	 */
	@NotNull
	public final List<RecommendData> filterNewItems (List<RecommendItemModel> itemList) {
		// Unlike filterItems, this records every unseen uuid without applying the filter and skips
		// any item already seen.
		List<RecommendData> newData = new ArrayList<>();
		for (RecommendItemModel itemModel : itemList) {
			if (!uuidSet.contains(itemModel.getDataEntityUuid())) {
				uuidSet.add(itemModel.getDataEntityUuid());
				RecommendData data = new RecommendData(itemModel, true);
				newData.add(data);
			}
		}
		return newData;
	}

	/**
	 * 过滤列表
	 */
	@NotNull
	public final List<RecommendData> filterItems (List<RecommendItemModel> itemList) {
		List<RecommendData> newData = new ArrayList<>(); //list
		if (itemList == null) return newData;
		for (RecommendItemModel itemModel : itemList) {
			// Items whose times type is not 1 are kept even if their uuid is already known, while
			// type 1 items are kept only when new; accepted items have their uuid recorded.
			if (itemModel.getTimesType() != 1 || !uuidSet.contains(itemModel.getDataEntityUuid())) {
				RecommendData data = new RecommendData(itemModel, true);
				if (filter == null || filter.accept(data)) {
					uuidSet.add(itemModel.getDataEntityUuid());
					newData.add(data);
				}
			}
		}
		return newData;
	}

	/**
	 * 重置请求参数
	 */
	public void resetParams () {
		// Empty cursors make the next request start from the beginning; they are persisted
		// immediately.
		topIds = "";
		recommendType = 0;
		listIds = "";
		hotIds = "";
		vodIds = "";
		artIds = "";
		saveParams(); //保存到本地
	}

	/**
	 * 刷新
	 */
	public void refresh () {
		// refresh also clears initialized, so its request goes through recommendInit first.
		resetAll();
		requestData(0);
	}

	/**
	 * 刷新
	 */
	public void refreshKeepCache () {
		// Unlike refresh, initialization is kept, so the data request is sent directly.
		clearAll();
		requestData(0);
	}

	/**
	 * 清空所有数据
	 */
	public void resetAll () {
		// Clears the stored first page as well as the cursors, list and uuid set, and drops
		// initialization.
		LegacySpUtil.putString("RecommendListModules:data", "");
		resetParams();
		followListItem = null;
		cachedModel = null;
		initialized = false;
		uuidSet.clear();
		dataList.clear();
	}

	/**
	 * 清空所有数据
	 */
	public void clearAll () {
		// Same as resetAll except that initialized keeps its value.
		LegacySpUtil.putString("RecommendListModules:data", "");
		resetParams();
		cachedModel = null;
		followListItem = null;
		uuidSet.clear();
		dataList.clear();
	}

	/**
	 * 通过最新的数据来 更新界面
	 */
	public final void notifyDataChanged () {
		//开始刷新
		List<RecommendData> toRemoveList = new ArrayList<>();
		// Removes every live (258) and follow (259) row, then reinserts the current ones at the
		// head, live first, so repeated calls never duplicate them.
		for (RecommendData data : dataList) {
			if (259 == data.getType()) {
				toRemoveList.add(data);
			}
		}
		for (RecommendData data : dataList) {
			if (258 == data.getType()) {
				toRemoveList.add(data);
			}
		}
		//dataList 移除所有的直播和关注条目
		dataList.removeAll(toRemoveList);

		if (followListItem != null) {
			dataList.add(0, followListItem);
		}

		//添加直播列表
		if (liveListItem != null) {
			dataList.add(0, liveListItem);
		}

		if (listener != null) {
			listener.onDataChanged();
		}
	}
}
