/*
 * Shows a contribution ranking for either a live room or a service, plus a pinned row with the
 * signed-in user's own entry. initView reads the arguments, subscribes to three LiveData streams
 * from LiveRoomViewModel, wires pull-to-refresh and then calls refreshData, which only sets
 * request parameters on the view model; the responses come back through the observers. Ranking
 * results refill the datas list that the adapter holds. User-contribution results are matched
 * against that list by uuid to pick a medal or a numeric rank. Until a user result arrives,
 * showUserStarLight fills the pinned row from locally stored profile values with a contribution of
 * zero.
 */
package com.veldato.maiduidui.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.ContributionUserModel;
import com.veldato.maiduidui.http.params.GetUserContributionParam;
import com.veldato.maiduidui.http.params.LiveIdParam;
import com.veldato.maiduidui.http.params.ServiceIdParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.LiveRoomViewModel;

import java.util.ArrayList;
import java.util.List;

import app.network.Resource;
import app.util5.LegacySpUtil;
import app.util5.SvgaImageCache;
import app.util5.DrawableUtils;

public class FragmentLiveStarList extends BaseFragment {

  private ImageView imgTagTopLive;
  private TextView textTagName;
  private TextView textTagNum;
  private TextView textTagTopLive;
  private ImageView taglogo;
  private PullToRefreshRecyclerView pull;
  private View layoutNoData;
  private RecyclerView recyclerView;
  private StarLightAdapter adapter;
  private LiveRoomViewModel viewModel;
  private String serviceId;
  private String liveId;
  /**
   * Read once from the arguments; refreshData uses it to choose between the live and the service
   * ranking request, and both paths also pass it to the user-contribution request.
   */
  private int type;//0 直播间, 其他为服务
  private View line;
  private View userContributionLayout;
  /**
   * One list instance shared with the adapter; showUserList clears and refills it in place, so the
   * adapter keeps holding the same reference.
   */
  private List<ContributionUserModel> datas = new ArrayList<>();
  /**
   * Last user-contribution result, kept so showUserList can re-rank the user when a newer ranking
   * replaces datas; null before any result or when the server sent no data.
   */
  private ContributionUserModel userContribution;
  /**
   * Millisecond timestamp of the last refreshData call; it starts at zero, so the first pull
   * always passes the 30 second check.
   */
  private long refreshLastTime = 0;

  /**
   * Packs the values that initView reads back; type 0 selects the live-room ranking, and any other
   * value selects the service ranking.
   */
  public static FragmentLiveStarList newInstance(int type, String liveId, String serviceId) {
    FragmentLiveStarList fragment = new FragmentLiveStarList();

    Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    bundle.putString("liveId", liveId);
    bundle.putString("serviceId", serviceId);

    fragment.setArguments(bundle);
    return fragment;
  }

  private void initView(View parentView) {

    // Without arguments, liveId and serviceId stay null and type stays 0, so refreshData takes the
    // live-room branch.
    if (getArguments() != null) {
      liveId = getArguments().getString("liveId");
      serviceId = getArguments().getString("serviceId");
      type = getArguments().getInt("type", 0);
    }
    // Observers are bound to this fragment's lifecycle; each SUCCESS result closes the refresh
    // spinner and then updates either the list or the pinned row.
    viewModel = ViewModelProviders.of(this).get(LiveRoomViewModel.class);
    viewModel.getServiceContributionRankingResult().observe(this, serviceContributionRankingObserver);
    viewModel.getLiveContributionRankingResult().observe(this, getLiveContributionRankingResult);
    viewModel.getUserContributionResult().observe(this, getUserContributionResult);

    line = parentView.findViewById(R.id.line);
    userContributionLayout = parentView.findViewById(R.id.userContributionLayout);
    taglogo = (ImageView) parentView.findViewById(R.id.taglogo);
    textTagName = (TextView) parentView.findViewById(R.id.textTagName);
    textTagNum = (TextView) parentView.findViewById(R.id.textTagNum);
    imgTagTopLive = (ImageView) parentView.findViewById(R.id.imgTagTopLive);
    textTagTopLive = (TextView) parentView.findViewById(R.id.textTagTopLive);
    pull = (PullToRefreshRecyclerView) parentView.findViewById(R.id.refreshable_recyclerview);
    layoutNoData = parentView.findViewById(R.id.layoutNoData);
    recyclerView = pull.getRefreshableView();


    // datas is empty when the fragment is first created, so the placeholder shows until a ranking
    // arrives; if the view is recreated on the same fragment instance, the rows already held
    // decide it instead.
    if (!datas.isEmpty()) {
      layoutNoData.setVisibility(View.GONE);
    } else {
      layoutNoData.setVisibility(View.VISIBLE);
    }

    // Paints the divider above the pinned row as a fade from faint translucent black at the bottom
    // to fully transparent at the top, with no corner radius.
    DrawableUtils.applyBackground(line, DrawableUtils.roundedGradientDp(
        getContext(), Color.parseColor("#11000000"), Color.parseColor("#00000000"),
        0,
        GradientDrawable.Orientation.BOTTOM_TOP));

    pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
      @Override
      public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // 30 秒内不重复刷新
        if ((System.currentTimeMillis() - refreshLastTime) > 30000) {
          refreshData();
        } else {
          refreshView.onRefreshComplete();
        }
      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        refreshView.onRefreshComplete();
      }
    });

    adapter = new StarLightAdapter(datas);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(adapter);

    // Starts both requests at once; showUserStarLight then fills the pinned row with placeholder
    // values until getUserContributionResult arrives.
    refreshData();

    showUserStarLight();

  }

  /**
   * Each branch sets one ranking parameter plus the same user-contribution parameter; setting them
   * on the view model is what triggers the requests.
   */
  private void refreshData() {
    refreshLastTime = System.currentTimeMillis();
    if (type == 0) {
      viewModel.setLiveContributionRankingParam(new LiveIdParam(liveId));
      viewModel.setGetUserContribution(new GetUserContributionParam(type, liveId, serviceId));
    } else {
      viewModel.setServiceContributionRankingParam(
          new ServiceIdParam(serviceId));
      viewModel.setGetUserContribution(new GetUserContributionParam(type, liveId, serviceId));
    }
  }

  /**
   * If the ranking list has not arrived yet, no rank is shown; the entry is applied again when the
   * list arrives.
   */
  private void showUserContribution(ContributionUserModel data) {
    userContribution = data;
    // A null result falls back to the locally stored profile with a contribution of 0, or hides
    // the row when the user is logged out.
    if (data == null) {
      showUserStarLight();
      return;
    }
    // Scans the whole list and keeps the last index whose uuid matches, so a duplicate uuid
    // resolves to the lower row.
    int postion = -1;
    for (int i = 0; i < datas.size(); i++) {
      if (datas.get(i).getUuid().equals(data.getUuid())) {
        postion = i;
      }
    }

    userContributionLayout.setVisibility(View.VISIBLE);
    line.setVisibility(View.VISIBLE);
    SvgaImageCache.getInstance().loadDefaultLogo(taglogo.getContext(), taglogo, data.getHeadimgurl());
    textTagName.setText("" + data.getNickName());
    textTagNum.setText("" + data.getContribution());
    // Rank mapping: no match hides both indicators; indexes 0, 1 and 2 show medal images 1 to 3; a
    // higher index shows a one-based number.
    if (postion == -1) {
      imgTagTopLive.setVisibility(View.GONE);
      textTagTopLive.setVisibility(View.GONE);
      return;
    }
    if (postion == 0) {
      imgTagTopLive.setVisibility(View.VISIBLE);
      textTagTopLive.setVisibility(View.GONE);
      imgTagTopLive.setImageResource(R.drawable.ic_live_reward_1);
      return;
    }
    if (postion == 1) {
      imgTagTopLive.setVisibility(View.VISIBLE);
      textTagTopLive.setVisibility(View.GONE);
      imgTagTopLive.setImageResource(R.drawable.ic_live_reward_2);
      return;
    }

    if (postion == 2) {
      imgTagTopLive.setVisibility(View.VISIBLE);
      textTagTopLive.setVisibility(View.GONE);
      imgTagTopLive.setImageResource(R.drawable.ic_live_reward_3);
      return;
    }

    // Example: index 7 falls through the medal cases and shows the text 8.
    imgTagTopLive.setVisibility(View.GONE);
    textTagTopLive.setVisibility(View.VISIBLE);
    textTagTopLive.setText("" + (postion + 1));

  }

  /**
   * A null list leaves datas untouched and only re-syncs the placeholder; a non-null list replaces
   * the rows, even when it is empty.
   */
  private void showUserList(List<ContributionUserModel> data) {
    if (data == null) {
      if (!datas.isEmpty()) {
        layoutNoData.setVisibility(View.GONE);
      } else {
        layoutNoData.setVisibility(View.VISIBLE);
      }
      return;
    }
    datas.clear();
    datas.addAll(data);
    adapter.notifyDataSetChanged();
    // The stored user entry is ranked again against the new list, because its position may have
    // changed.
    if (userContribution != null) {
      showUserContribution(userContribution);
    }

    if (!datas.isEmpty()) {
      layoutNoData.setVisibility(View.GONE);
    } else {
      layoutNoData.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflated with no parent, so layout attributes on the layout's root view are not resolved
    // against a container.
    View view = inflater.inflate(R.layout.fragment_live_star_list, null);
    initView(view);
    return view;
  }

  /**
   * Logged-out users see neither the pinned row nor its divider; otherwise it shows the avatar and
   * name stored under USER_HEAD and USERNAME, with no rank and a count of 0.
   */
  public void showUserStarLight() {
    if (!UserSession.isLoggedIn()) {
      userContributionLayout.setVisibility(View.GONE);
      line.setVisibility(View.GONE);
      return;
    }
    userContributionLayout.setVisibility(View.VISIBLE);
    line.setVisibility(View.VISIBLE);
    SvgaImageCache.getInstance().loadDefaultLogo(taglogo.getContext(), taglogo, LegacySpUtil.getString("USER_HEAD"));
    textTagName.setText("" + LegacySpUtil.getString("USERNAME"));
    textTagNum.setText("0");
    imgTagTopLive.setVisibility(View.GONE);
    textTagTopLive.setVisibility(View.GONE);
  }

  /**
   * Both ranking observers behave the same way: only SUCCESS is handled, so loading and error
   * states leave the spinner and the list as they are.
   */
  public Observer serviceContributionRankingObserver = new Observer<Resource<List<ContributionUserModel>>>() {
    @Override
    public void onChanged(@Nullable Resource<List<ContributionUserModel>> resource) {
      if (resource.status == Status.SUCCESS) {
        pull.onRefreshComplete();
        showUserList(resource.data);
      }
    }
  };

  public Observer getLiveContributionRankingResult = new Observer<Resource<List<ContributionUserModel>>>() {
    @Override
    public void onChanged(@Nullable Resource<List<ContributionUserModel>> resource) {
      if (resource.status == Status.SUCCESS) {
        pull.onRefreshComplete();
        showUserList(resource.data);
      }
    }
  };

  /**
   * This observer also closes the refresh spinner, so whichever of the two responses arrives first
   * ends it.
   */
  public Observer getUserContributionResult = new Observer<Resource<ContributionUserModel>>() {
    @Override
    public void onChanged(@Nullable Resource<ContributionUserModel> resource) {
      if (resource.status == Status.SUCCESS) {
        pull.onRefreshComplete();
        showUserContribution(resource.data);
      }
    }
  };

  /**
   * Row 0 gets the top view type and every other row gets the default type; getLayoutRes maps
   * those types to the two item layouts.
   */
  public class StarLightAdapter extends BaseAdapter<ContributionUserModel> {

    public static final int VIEW_TYPE_TOP = 0;

    public static final int VIEW_TYPE_DEFAULT = VIEW_TYPE_TOP + 1;

    public StarLightAdapter(List<ContributionUserModel> data) {
      super(data);
    }

    @Override
    public void convert(BaseHolder holder, ContributionUserModel data) {
      int type = getItemViewType(holder.getAdapterPosition());
      if (type == VIEW_TYPE_DEFAULT) {
        bindTopLive(holder, data);
      } else {
        bindDefaultItem(holder, data);
      }
    }

    /**
     * Shows medal images for positions 0 to 2 and a one-based rank number otherwise, for example
     * position 3 shows 4; this is the same mapping as the pinned row.
     */
    public void bindTopLive(BaseHolder holder, ContributionUserModel data) {
      ImageView imgTopLive = holder.getView(R.id.imgTopLive);
      TextView textTopLive = holder.getView(R.id.textTopLive);

      TextView textTopName = holder.getView(R.id.textName);
      TextView textTopNum = holder.getView(R.id.textNum);
      ImageView logo = holder.getView(R.id.logo);

      textTopName.setText(data.getNickName());
      textTopNum.setText(data.getContribution() + "");
      SvgaImageCache.getInstance().loadDefaultLogo(logo.getContext(), logo, data.getHeadimgurl());

      if (holder.getAdapterPosition() == 0) {
        imgTopLive.setImageResource(R.drawable.ic_live_reward_1);
        imgTopLive.setVisibility(View.VISIBLE);
        textTopLive.setVisibility(View.GONE);
      } else if (holder.getAdapterPosition() == 1) {
        imgTopLive.setImageResource(R.drawable.ic_live_reward_2);
        imgTopLive.setVisibility(View.VISIBLE);
        textTopLive.setVisibility(View.GONE);
      } else if (holder.getAdapterPosition() == 2) {
        imgTopLive.setImageResource(R.drawable.ic_live_reward_3);
        imgTopLive.setVisibility(View.VISIBLE);
        textTopLive.setVisibility(View.GONE);
      } else {
        imgTopLive.setVisibility(View.GONE);
        textTopLive.setVisibility(View.VISIBLE);
        textTopLive.setText((holder.getAdapterPosition() + 1) + "");
      }
    }

    /**
     * Fills only the name, the contribution and the avatar, with no rank indicator.
     */
    public final void bindDefaultItem(BaseHolder holder, ContributionUserModel data) {
      ImageView headImage = holder.getView(R.id.headImage);
      TextView textTopName = holder.getView(R.id.textTopName);
      TextView textTopNum = holder.getView(R.id.textTopNum);

      textTopName.setText(data.getNickName());
      textTopNum.setText(data.getContribution() + "");
      SvgaImageCache.getInstance().loadDefaultLogo(headImage.getContext(), headImage, data.getHeadimgurl());
    }

    @Override
    public int getLayoutRes(int type) {
      if (type == VIEW_TYPE_TOP) {// 第一行
        return R.layout.item_live_star_light_top;
      } else {
        return R.layout.item_live_star_light_default;
      }
    }

    @Override
    public int getItemViewType(int position) {
      if (position == 0) {
        return VIEW_TYPE_TOP;
      }
      return VIEW_TYPE_DEFAULT;
    }
  }

}
