/*
 * Binds a list of waterfall feed items into a two-column staggered grid, where each item's style
 * type picks both its layout and its binding routine. getItemViewType returns the model's style
 * type, getLayoutRes maps that type to a layout, createBaseHolder sizes ad slots and presets
 * episode views once per holder, and convert dispatches every bind to one per-style routine.
 * Clicks first report to an optional OnLogClickListener and then navigate. The skin provider and
 * listener are mutable fields read at bind and click time, and release clears both; column width
 * and ad heights are computed once in the constructor.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.StaggerModuleActivity;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.http.model.WaterfallStreamItemModel;
import com.veldato.maiduidui.lib.ui.episode.EpisodeVerticalItemView;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.skin.SkinUtils;
import com.veldato.maiduidui.view.PlaceholderDrawable2;
import com.veldato.maiduidui.view.StaggeredInfoFlowAdView;
import com.veldato.maiduidui.view.WaterfallStreamRankView;
import com.veldato.maiduidui.view.WaterfallStreamThemeView;

import app.common.JumpRouter;
import app.navigation.MddRouter;
import app.skin3.SkinProvider;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 描述： 瀑布流Adapter
 */
public final class WaterfallStreamAdapter extends BaseAdapter<WaterfallStreamItemModel> {

  /**
   * Used only for screen metrics in the constructor and returned by getHostActivity; it is final,
   * so release does not clear it.
   */
  @Nullable
  private final BaseActivity hostActivity;

  public WaterfallStreamAdapter(@NotNull List<WaterfallStreamItemModel> dataList, @Nullable
          BaseActivity hostActivity) {
    super(dataList);
    this.hostActivity = hostActivity;
    // Two equal columns from the window width minus 35 dp, in int arithmetic that truncates: a
    // 1080 px window at density 3 gives (1080 - 105) / 2 = 487.
    this.itemViewWidth = (DisplayUtils.getWindowWidth(hostActivity) - DisplayUtils.dpToPxCompat(
            hostActivity, 35f)) / 2;
    // Float math: 487 / 1.778 is about 273.9, plus 56 dp (168 px) gives about 441.9 for the
    // horizontal ad slot; the vertical slot below is 487 * 1.778 + 168, about 1033.9. Neither
    // height is recomputed later, not even by setItemViewWidth.
    this.waterFallHorizontalAdHeight = itemViewWidth / 1.778f + DisplayUtils.dpToPxCompat(
            hostActivity, 56f);
    this.waterFallVerticalAdHeight = itemViewWidth * 1.778f + DisplayUtils.dpToPxCompat(
            hostActivity, 56f);
  }

  /**
   * Every click path checks this for null, so clicks still navigate with no listener set or after
   * release.
   */
  @Nullable
  private OnLogClickListener logOnClick;
  /**
   * When null, every VIP-skin check receives null in place of a skin.
   */
  @Nullable
  private SkinProvider skinProvider;

  // 角标设置为 1 时优先取角标图片，否则取视频信息里的角标图片
  private String connerImg(@NotNull WaterfallStreamItemModel model) {
    // The result can be null: it is null when the fallback needs vodInfoVo and there is none;
    // otherwise missing image strings become "".
    String connerImg = "";
    String imgUrl;
    if (model.getCornerMarkSetting() == 1) {
      WaterfallStreamItemModel.CornerMarkModel cornerMark = model.getCornerMark();
      if (cornerMark != null) {
        imgUrl = cornerMark.getImgUrl();
        if (imgUrl == null) {
          imgUrl = "";
        }
        connerImg = imgUrl;
      } else {
        connerImg = null;
      }
      // Reached only when setting 1 is on but the corner mark object is absent; a present mark
      // with an empty URL yields "" and does not fall back to the video's corner image.
      if (connerImg == null) {
        WaterfallStreamItemModel.VodInfoModel vodInfoVo = model.getVodInfoVo();
        if (vodInfoVo != null) {
          String cornerImg = vodInfoVo.getCornerImage();
          connerImg = cornerImg == null ? "" : cornerImg;
        } else {
          connerImg = null;
        }
        return connerImg;
      }
    } else {
      // With any setting other than 1, the video's corner image is used alone, and the corner mark
      // is ignored.
      WaterfallStreamItemModel.VodInfoModel vodInfoVo = model.getVodInfoVo();
      if (vodInfoVo != null) {
        connerImg = vodInfoVo.getCornerImage();
        if (connerImg == null) {
          connerImg = "";
        }
      } else {
        connerImg = null;
      }
    }
    return connerImg;
  }

  /**
   * Fills a horizontal episode card whose cover ratio and sizes were preset in createBaseHolder
   * for view type 0.
   */
  private void covertHorizontalImg(@NotNull final BaseHolder holder,
                                   @NotNull final WaterfallStreamItemModel model) {
    final int padding8rpx = DisplayUtils.dpToPxCompat(holder.itemView.getContext(), 8f);
    String cornerImg = connerImg(model);
    EpisodeVerticalItemView view = holder.getView(R.id.episodeView);
    // The subtitle is the default caption; for vodType 3 it is replaced below.
    String userName = model.getSubtitle();
    if (userName == null) {
      userName = "";
    }

    String headUrl = "";
    int lineNum = 1;
    WaterfallStreamItemModel.VodInfoModel vodInfoVo = model.getVodInfoVo();
    if (vodInfoVo != null) {
      // vodType 为 3 时显示作者头像和昵称，标题显示两行
      boolean bIsVod = vodInfoVo.getVodType() == 3;
      if (bIsVod) {
        lineNum = 2;
        // For vodType 3 the nickname always replaces the subtitle: with no owner info the caption
        // becomes "", not the subtitle.
        MemberInfoModel ownerMemberInfo = vodInfoVo.getOwnerMemberInfo();
        if (ownerMemberInfo != null) {
          userName = ownerMemberInfo.getNickName();
        } else {
          userName = null;
        }
        if (userName == null) {
          userName = "";
        }
        MemberInfoModel ownerMemberInfo1 = vodInfoVo.getOwnerMemberInfo();
        if (ownerMemberInfo1 != null) {
          headUrl = ownerMemberInfo1.getHeadimgurl();
        }
        if (headUrl == null) {
          headUrl = "";
        }
      }
    }
    // Each text and URL is null-coalesced to "" before it reaches the view; the three colour
    // choices flip between the biz_alpha set and the default set on the same VIP-skin check. The
    // bottom-right text sits on a gradient mask running top to bottom from transparent to
    // translucent black.
    view.setCoverDefaultImage(PlaceholderDrawable2.createWithRadiusDp(view.getContext(), 8f))
            .setCoverImageUrl(model.getImgUrl()!=null?model.getImgUrl():"")
            .setCoverDrawRightDown(false)
            .setCoverDrawLeftDown(false)
            .setTitle(model.getTitle()!=null?model.getTitle() : "")
            .setTitleColorRes(SkinUtils.INSTANCE.isVipSkin(skinProvider!=null?skinProvider.getSkin():null) ? R.color.biz_alpha_90_ffffff : R.color.def_t1_text_color)
            .setTitleMaxLines(lineNum)
            .setSubIconAndSubTitle(headUrl, userName)
            .setSubTitleColor(SkinUtils.INSTANCE.isVipSkin(skinProvider!=null?skinProvider.getSkin():null) ? R.color.biz_alpha_45_ffffff : R.color.def_t3_text_color)
            .setCoverImageWithSize(cornerImg, DisplayUtils.dpToPxCompat(view.getContext(), 30f),
                    DisplayUtils.dpToPxCompat(view.getContext(), 170f))
            .setCoverBottomRightTextAndMask(model.rightBottomText(view.getContext()), DrawableUtils.roundedGradientRect(
                    view.getContext(),
                    new int[]{Color.parseColor("#00000000"), Color.parseColor("#4D000000")}, 0f,
                    GradientDrawable.Orientation.TOP_BOTTOM))
            .setBgColor(SkinUtils.INSTANCE.isVipSkin(skinProvider!=null?skinProvider.getSkin():null)
                            ? ContextCompat.getColor(view.getContext(), R.color.biz_alpha_05_ffffff)
                            : ContextCompat.getColor(view.getContext(), R.color.def_p1_n7_bg))
            .setSubIconMarginAndSubTitlePadding(padding8rpx, 0, padding8rpx, 0)
            .setOnClickListener(new View.OnClickListener() {

              @Override
              public void onClick(View v) {
                // The route log info is built from the item's URL before navigation, so the
                // listener gets it even when the URL is null and no navigation follows.
                RouteLogInfo buildLogInfo = MddRouter.buildLogInfo(model.getMddUrl(), null,
                        null);
                if (logOnClick != null) {
                  // The position is read at click time, not at bind time, so it follows later
                  // moves; RecyclerView gives NO_POSITION (-1) if the holder no longer has one.
                  logOnClick.onLogClick(model.getStyleType(), holder.getAbsoluteAdapterPosition(),
                          model, buildLogInfo, 0);
                }
                String url = model.getMddUrl();
                if (url != null) {
                  MddRouter.getInstance().createRequest(url).navigate();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
              }
            });
  }

  /**
   * Replaces the model at pos and rebinds the ad view at once, with no notify call, so helper must
   * be the holder currently showing pos; List.set throws if pos is out of range.
   */
  public final void changeWaterfallStreamAdStatus(@NotNull BaseHolder helper,int pos, @NotNull WaterfallStreamItemModel item) {
    // 设置更新后的数据
    data.set(pos, item);
    // 直接刷新
    covertWaterfallStreamAd(helper,item);
  }

  /**
   * The footer row only needs to span both columns; its other layout params are left as inflated.
   */
  private void covertNoMoreData(@NotNull BaseHolder holder, @NotNull WaterfallStreamItemModel model) {
    ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
    if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
      ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
    }
  }

  /**
   * Runs when a holder is created, after the base setup, so these sizes apply once to the new
   * holder rather than on every bind.
   */
  @Override
  public void createBaseHolder(@NotNull BaseHolder helper, @NotNull ViewGroup viewGroup, int viewType) {
    super.createBaseHolder(helper, viewGroup, viewType);
    switch (viewType) {
      case -10002: {
        StaggeredInfoFlowAdView staggeredAdTemplateView =
                helper.getView(R.id.staggered_ad_item);
        ViewGroup.LayoutParams lp =staggeredAdTemplateView.getLayoutParams();
        if(null != lp){
          // The float height is truncated, for example 1033.9 becomes 1033; if the ad view has no
          // layout params, it keeps its inflated height.
          lp.height = (int) waterFallVerticalAdHeight;
        }
      }
      break;

      case -10001: {
        StaggeredInfoFlowAdView staggeredAdItemWaterfallAd =
                helper.getView(R.id.staggered_ad_item);
        ViewGroup.LayoutParams lp =staggeredAdItemWaterfallAd.getLayoutParams();
        if(null != lp){
          // Horizontal ads (-10001) take the shorter height, vertical ads (-10002) the taller one;
          // both share one layout in getLayoutRes.
          lp.height = (int) waterFallHorizontalAdHeight;
        }
      }
      break;
      case 0:{
        EpisodeVerticalItemView viewHorizontal = helper.getView(R.id.episodeView);
        int margin100rpx = DisplayUtils.toRpx(viewGroup.getContext(), 8f);
        // Only horizontal cards get the "h,170:96" cover ratio; vertical cards keep the ratio from
        // their layout, and both types share the other paddings and sizes.
        viewHorizontal.setCoverDimensionRatio("h,170:96")
                .setTopRightImageSize(DisplayUtils.toRpx(viewHorizontal.getContext(), 30f),
                        DisplayUtils.toRpx(viewHorizontal.getContext(), 16f))
                .setTitlePadding(margin100rpx, 0, margin100rpx, 0)
                .setSubIconMarginAndSubTitlePadding(margin100rpx, 0, margin100rpx, 0)
                .setCoverMaskHeight(DisplayUtils.toRpx(viewHorizontal.getContext(), 40f));
      }
      break;
      case 1: {
        EpisodeVerticalItemView viewVertical = helper.getView(R.id.episodeView);
        int margin100rpx = DisplayUtils.toRpx(viewGroup.getContext(), 8f);
        viewVertical.setTopRightImageSize(DisplayUtils.toRpx(viewVertical.getContext(), 30f), DisplayUtils.toRpx(
                viewVertical.getContext(), 16f))
                .setTitlePadding(margin100rpx, 0, margin100rpx, 0)
                .setSubIconMarginAndSubTitlePadding(margin100rpx, 0, margin100rpx, 0)
                .setCoverMaskHeight(DisplayUtils.toRpx(viewVertical.getContext(), 40f));
      }
      break;
      default:
        break;
    }
  }

  public final int getItemViewWidth() {
    return itemViewWidth;
  }

  /**
   * Changes only the width value returned by the getter; the ad heights stay as the constructor
   * set them.
   */
  public final void setItemViewWidth(int width) {
    itemViewWidth = width;
  }

  private int itemViewWidth;

  private float waterFallVerticalAdHeight;

  private float waterFallHorizontalAdHeight;

  /**
   * Binds only when rank data is present; without it, neither the rank view nor any click listener
   * is set in this call.
   */
  private void covertRank(@NotNull BaseHolder holder,
                          @NotNull WaterfallStreamItemModel model) {
    if (model.getRankData() != null) {
      WaterfallStreamRankView rankView = holder.getView(R.id.waterfallStreamRankView);
      rankView.setSkinProvider(skinProvider);
      rankView.bind(holder.getLayoutPosition(), model)
              .setOnClickView(new WaterfallStreamRankView.OnItemClickListener() {
                @Override
                public void onItemClick(int index, @NotNull WaterfallStreamItemModel.VodModel vod) {
                  // An entry with a null uuid is ignored entirely, with no log and no navigation.
                  String uuid = vod.getUuid();
                  if (uuid != null) {
                    if (logOnClick != null) {
                      // Inner picks log the fixed style code -10003 with the entry index, plus the
                      // holder's layout position in the last argument.
                      logOnClick.onLogClick(-10003, index, model, null, holder.getLayoutPosition());
                    }
                    if (model.getStyleType() == 6) {
                      MddRouter.getService().vodCollection(uuid);
                    } else {
                      VideoPlayActivity.startIntent(holder.itemView.getContext(), uuid);
                    }
                  }
                }
              });
      holder.itemView.setOnClickListener(view -> {
        if (logOnClick != null) {
          logOnClick.onLogClick(model.getStyleType(), holder.getAbsoluteAdapterPosition(), model, null, 0);
        }
        // Opens the module page in mode 1, where themes use 0; the last argument is the layout
        // position modulo 5, so position 7 passes 2.
        StaggerModuleActivity.Companion.start(holder.itemView.getContext(),
                String.valueOf(model.getSourceUuid()), 1, model.getTitle() != null?model.getTitle():"", holder.getLayoutPosition() % 5);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      });
    }
  }

  /**
   * A theme needs at least four videos: with fewer, the method returns before any binding or click
   * listener is set, while a null list skips view binding but still installs the module click
   * listener below.
   */
  private void covertTheme(@NotNull BaseHolder holder,
                           @NotNull WaterfallStreamItemModel model) {
    WaterfallStreamItemModel.VodThemeModel themeModel = model.getVodThemeData();
    if (themeModel != null) {
      List<WaterfallStreamItemModel.VodModel> vodList = themeModel.getVodList();
      if (vodList != null) {
        if (vodList.size() < 4) {
          return;
        }
        WaterfallStreamThemeView themeView = holder.getView(R.id.waterfallStreamThemeView);
        themeView.setSkinProvider(skinProvider);
        themeView.bindData(model)
                .setClickView(new WaterfallStreamThemeView.OnVodClickListener() {
                  @Override
                  public void onItemClick(int index, @NotNull WaterfallStreamItemModel.VodModel vod) {
                    // Theme entries are keyed by vodUuid; a null value drops the click with no
                    // log.
                    String uuid = vod.getVodUuid();
                    if (uuid != null) {
                      if (logOnClick != null) {
                        logOnClick.onLogClick(-10004, index, model, null, holder.getLayoutPosition());
                      }

                      if (model.getStyleType() == 6) {
                        MddRouter.getService().vodCollection(uuid);
                      } else {
                        Context context = holder.itemView.getContext();
                        // Playback gets a model carrying only the uuid and vod type, passed to
                        // JumpRouter's default play route.
                        VideoContentModel videoContentModel = new VideoContentModel();
                        videoContentModel.setUuid(vod.getVodUuid());
                        videoContentModel.setVodType(vod.getVodType());
                        JumpRouter.playVideoDefault(context, videoContentModel);
                      }
                    }
                  }
                });
      }
      holder.itemView.setOnClickListener(view -> {
        if (logOnClick != null) {
          logOnClick.onLogClick(model.getStyleType(), holder.getAbsoluteAdapterPosition(), model, null, 0);
        }
        // Same module launch as rank but in mode 0, with the same modulo-5 last argument.
        StaggerModuleActivity.Companion.start(holder.itemView.getContext(),
                String.valueOf(model.getSourceUuid()), 0, model.getTitle() != null?model.getTitle():"", holder.getLayoutPosition()%5);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      });
    }
  }

  private void covertTitle(@NotNull BaseHolder holder,
                           @NotNull WaterfallStreamItemModel model) {
    // The title row must span both columns; if its params are not staggered-grid params, new
    // MATCH_PARENT by WRAP_CONTENT ones replace them, and the width and height of the old params
    // are lost.
    RelativeLayout layout = holder.getView(R.id.module_title_layout);
    ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
    if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
      layoutParams = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
    } else {
      layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
    layout.setLayoutParams(layoutParams);

    AppCompatTextView tvTitle = holder.getView(R.id.module_title_view);
    AppCompatImageView imageView = holder.getView(R.id.module_icon_view);
    tvTitle.setText(model.getTitle() == null ? "" : model.getTitle());

    // Colour is applied through SkinPage rather than set directly, with the same VIP-skin choice
    // as the episode cards.
    if (SkinUtils.INSTANCE.isVipSkin(skinProvider!=null?skinProvider.getSkin():null)) {
      SkinPage.Companion.applyTextColor(tvTitle, R.color.biz_alpha_90_ffffff);
    } else {
      SkinPage.Companion.applyTextColor(tvTitle, R.color.def_t1_text_color);
    }

    // The icon is hidden for a null or empty URL and shown again explicitly otherwise, so a
    // recycled holder whose icon was hidden still shows the next valid icon.
    if (model.getColumnIcon() == null	|| model.getColumnIcon().length() == 0) {
      imageView.setVisibility(View.GONE);
    } else {
      imageView.setVisibility(View.VISIBLE);
      ImageLoaderHelper.getInstance()
              .loadImage(imageView.getContext(), imageView, model.getColumnIcon());
    }
  }




  /**
   * Same binding as the horizontal card; the two differ only in the layout from getLayoutRes and
   * the presets in createBaseHolder.
   */
  private void covertVerticalImg(@NotNull final BaseHolder holder,
                                 @NotNull final WaterfallStreamItemModel model) {
    final int padding8rpx = DisplayUtils.dpToPxCompat(holder.itemView.getContext(), 8f);
    String cornerImg = connerImg(model);
    EpisodeVerticalItemView view = holder.getView(R.id.episodeView);
    String userName = model.getSubtitle();
    if (userName == null) {
      userName = "";
    }

    String headUrl = "";
    int lineNum = 1;
    WaterfallStreamItemModel.VodInfoModel vodInfoVo = model.getVodInfoVo();
    if (vodInfoVo != null) {
      // vodType 为 3 时显示作者头像和昵称，标题显示两行
      boolean bIsVod = vodInfoVo.getVodType() == 3;
      if (bIsVod) {
        lineNum = 2;
        MemberInfoModel ownerMemberInfo = vodInfoVo.getOwnerMemberInfo();
        if (ownerMemberInfo != null) {
          userName = ownerMemberInfo.getNickName();
        } else {
          userName = null;
        }
        if (userName == null) {
          userName = "";
        }
        MemberInfoModel ownerMemberInfo1 = vodInfoVo.getOwnerMemberInfo();
        if (ownerMemberInfo1 != null) {
          headUrl = ownerMemberInfo1.getHeadimgurl();
        }
        if (headUrl == null) {
          headUrl = "";
        }
      }
    }
    view.setCoverDefaultImage(PlaceholderDrawable2.createWithRadiusDp(view.getContext(), 8f))
            .setCoverImageUrl(model.getImgUrl()!=null?model.getImgUrl():"")
            .setCoverDrawRightDown(false)
            .setCoverDrawLeftDown(false)
            .setTitle(model.getTitle()!=null?model.getTitle() : "")
            .setTitleColorRes(SkinUtils.INSTANCE.isVipSkin(skinProvider!=null?skinProvider.getSkin():null) ? R.color.biz_alpha_90_ffffff : R.color.def_t1_text_color)
            .setTitleMaxLines(lineNum)
            .setSubIconAndSubTitle(headUrl, userName)
            .setSubTitleColor(SkinUtils.INSTANCE.isVipSkin(skinProvider!=null?skinProvider.getSkin():null) ? R.color.biz_alpha_45_ffffff : R.color.def_t3_text_color)
            .setCoverImageWithSize(cornerImg, DisplayUtils.dpToPxCompat(view.getContext(), 30f),
                    DisplayUtils.dpToPxCompat(view.getContext(), 170f))
            .setCoverBottomRightTextAndMask(model.rightBottomText(view.getContext()), DrawableUtils.roundedGradientRect(
                    view.getContext(),
                    new int[]{Color.parseColor("#00000000"), Color.parseColor("#4D000000")}, 0f,
                    GradientDrawable.Orientation.TOP_BOTTOM))
            .setBgColor(SkinUtils.INSTANCE.isVipSkin(skinProvider!=null?skinProvider.getSkin():null)
                    ? ContextCompat.getColor(view.getContext(), R.color.biz_alpha_05_ffffff)
                    : ContextCompat.getColor(view.getContext(), R.color.def_p1_n7_bg))
            .setSubIconMarginAndSubTitlePadding(padding8rpx, 0, padding8rpx, 0)
            .setOnClickListener(new View.OnClickListener() {

              @Override
              public void onClick(View v) {
                RouteLogInfo buildLogInfo = MddRouter.buildLogInfo(model.getMddUrl(), null,
                        null);
                if (logOnClick != null) {
                  logOnClick.onLogClick(model.getStyleType(), holder.getAbsoluteAdapterPosition(),
                          model, buildLogInfo, 0);
                }
                String url = model.getMddUrl();
                if (url != null) {
                  MddRouter.getInstance().createRequest(url).navigate();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
              }
            });
  }

  /**
   * Style type and guide style, then the config, are set before loadAd so the load uses this
   * item's values; both ad style types go through here.
   */
  private void covertWaterfallStreamAd(@NotNull BaseHolder helper, @NotNull WaterfallStreamItemModel item) {
    StaggeredInfoFlowAdView templateView = helper.getView(R.id.staggered_ad_item);
    templateView.setPositionAndType(item.getStyleType(),item.getAdGuideStyle());
    templateView.bindAdConfig(item.getStaggeredAdConfig());
    templateView.loadAd();
    // Marks the row's item view with true under tag_video.
    helper.itemView.setTag(R.id.tag_video,true);
  }

  @Override
  public int getItemViewType(int position) {
    // Each model's style type is used directly as the view type; an out-of-range position falls
    // back to the base adapter.
    if (position >= 0 && position < data.size()) {
      return data.get(position).getStyleType();
    }
    return super.getItemViewType(position);
  }

  @Override
  public int getLayoutRes(int viewType) {
    // Style types without a case fall to the base layout and, in convert, bind nothing; -10003 and
    // -10004 appear only as log codes, never as view types.
    switch (viewType) {
      case 1:
        return R.layout.item_episode_vertical_view;
      case 0:
        return R.layout.item_episode_horizontal_view;
      case 2:
        return R.layout.item_waterfall_stream_rank;
      case 3:
        return R.layout.item_waterfall_stream_theme;
      case -10000:
        return R.layout.item_waterfall_stream_title;
      case -10001:
      case -10002:
        return R.layout.layout_item_waterfall_strem_ad_item;
      case -10005:
        return R.layout.layout_item_waterfall_strem_no_more_data_item;
      default:
        return super.getLayoutRes(viewType);
    }
  }

  /**
   * After this, clicks still navigate but skip logging, and skin checks receive null until
   * setSkinProvider is called again.
   */
  public final void release(){
    skinProvider = null;
    logOnClick = null;
  }

  public final void setAdapterLogOnClick(@NotNull OnLogClickListener click) {
    logOnClick = click;
  }

  @Override
  public void convert(@NotNull BaseHolder helper, @NotNull WaterfallStreamItemModel item) {
    // The cases here must match those in getLayoutRes, so that each layout gets the binding that
    // knows its view IDs.
    switch (item.getStyleType()) {
      case 0:
        covertHorizontalImg(helper, item);
        break;
      case 1:
        covertVerticalImg(helper, item);
        break;
      case 2:
        covertRank(helper, item);
        break;
      case 3:
        covertTheme(helper, item);
        break;
      case -10000:
        covertTitle(helper, item);
        break;
      case -10005:
        covertNoMoreData(helper, item);
        break;
      case -10001:
      case -10002:
        covertWaterfallStreamAd(helper,item);
        break;
      default:
        break;
    }
  }

  /**
   * Takes effect at the next bind: rows already bound keep their colours, and rank and theme views
   * receive the provider only when rebound.
   */
  public final void setSkinProvider(@Nullable SkinProvider skinProvider) {
    this.skinProvider = skinProvider;
  }

  @Nullable
  public final BaseActivity getHostActivity() {
    return this.hostActivity;
  }

  @Nullable
  public final SkinProvider getSkinProvider() {
    return this.skinProvider;
  }

  /**
   * Card and module clicks pass the item's style, the adapter position as index, and 0 as
   * layoutPosition, with route info only for episode cards; inner rank and theme picks pass -10003
   * or -10004, the entry index, and the holder's layout position.
   */
  public interface OnLogClickListener {
    void onLogClick(int style, int index,@NotNull WaterfallStreamItemModel item, @Nullable RouteLogInfo logInfo, int layoutPosition);

  }
}
