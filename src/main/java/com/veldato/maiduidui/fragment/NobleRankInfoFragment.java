/*
 * Fills one card for a noble rank: a background sized to the screen, the rank name, the wealth
 * needed to reach it, and up to four sub-tier medals with their own thresholds. setNobleRankUuid
 * must be called before the view is created, since initView reads it to pick the line color, text
 * color and background through NobleRankDataHandler. setLastTwoRank and setMyNobleRankUuid must be
 * set before setNobleRankModel, which reads both and does nothing until the view exists. clearSVGA
 * releases the image views and runs from onDestroy.
 */
package com.veldato.maiduidui.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.NobleRankModel;
import com.veldato.maiduidui.http.model.NobleRankSubModel;
import com.veldato.maiduidui.util.NobleRankDataHandler;

import java.util.List;

import app.util5.DeviceInfo;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.NumberUtils2;
import app.util5.StringUtils2;
import app.util5.SvgaImageCache;

public class NobleRankInfoFragment extends BaseFragment {
    private SVGAImageView rankRankbgView;
    private TextView rankNameView;
    private TextView rankDescView;
    private SVGAImageView rank1IconView;
    private SVGAImageView rank2IconView;
    private SVGAImageView rank3IconView;
    private SVGAImageView rank4IconView;
    private TextView rank1ValueView;
    private TextView rank2ValueView;
    private TextView rank3ValueView;
    private TextView rank4ValueView;
    private View rankLineView1, rankLineView2, rankLineView3;
    /**
     * When true, thresholds are shown in units of ten thousand with a trailing "w" instead of as
     * raw integers.
     */
    private boolean isLastTwoRank = false;

    /**
     * The rank this card shows; it picks colors and background in initView and is compared with
     * myNobleRankUuid to decide whether details are hidden.
     */
    private long nobleRankUuid;
    private long myNobleRankUuid;

    private void initView(View itemView) {
        rankRankbgView = itemView.findViewById(R.id.noble_rank_imageview);
        // The background spans the screen width minus 40dp and keeps a height of 0.528 of that
        // width. Example: a 1080px screen at density 3 gives 1080 - 120 = 960px wide and (int)
        // 506.88 = 506px high.
        int width = DeviceInfo.getScreenSize(getContext().getResources())[0];
        width = width - DisplayUtils.dpToPxCompat(getContext(), 40.0f);
        rankRankbgView.getLayoutParams().width = width;
        rankRankbgView.getLayoutParams().height = (int) (width * 0.528);

        rankNameView = itemView.findViewById(R.id.noble_rank_name_view);
        rankDescView = itemView.findViewById(R.id.noble_rank_desc_view);

        rank1IconView = itemView.findViewById(R.id.noble_rank_1_icon_view);
        rank2IconView = itemView.findViewById(R.id.noble_rank_2_icon_view);
        rank3IconView = itemView.findViewById(R.id.noble_rank_3_icon_view);
        rank4IconView = itemView.findViewById(R.id.noble_rank_4_icon_view);

        rank1ValueView = itemView.findViewById(R.id.noble_rank_1_value_view);
        rank2ValueView = itemView.findViewById(R.id.noble_rank_2_value_view);
        rank3ValueView = itemView.findViewById(R.id.noble_rank_3_value_view);
        rank4ValueView = itemView.findViewById(R.id.noble_rank_4_value_view);

        rankLineView1 = itemView.findViewById(R.id.noble_rank_line_view_1);
        rankLineView2 = itemView.findViewById(R.id.noble_rank_line_view_2);
        rankLineView3 = itemView.findViewById(R.id.noble_rank_line_view_3);

        //线的颜色
        String translucentColor = NobleRankDataHandler.getInstance().getTranslucentColor(nobleRankUuid);
        // One drawable object is set as the background of all three separator lines.
        GradientDrawable colorDrawable = DrawableUtils.roundedSolid(getContext(), Color.parseColor(translucentColor), 10.0f);
        rankLineView1.setBackground(colorDrawable);
        rankLineView2.setBackground(colorDrawable);
        rankLineView3.setBackground(colorDrawable);

        //字体的颜色
        String accentColor = NobleRankDataHandler.getInstance().getAccentColor(nobleRankUuid);
        // Color.parseColor throws IllegalArgumentException if the handler returns a string it
        // cannot parse, so both color lookups must give valid color strings.
        int accentColorId = Color.parseColor(accentColor);
        rankNameView.setTextColor(accentColorId);
        rankDescView.setTextColor(accentColorId);
        rank1ValueView.setTextColor(accentColorId);
        rank2ValueView.setTextColor(accentColorId);
        rank3ValueView.setTextColor(accentColorId);
        rank4ValueView.setTextColor(accentColorId);

        //背景
        int bgResId = NobleRankDataHandler.getInstance().getRightBgRes(nobleRankUuid);
        // -1 and -2 from getRightBgRes are not resource ids; they choose one of two SVGA assets
        // loaded by name, and any other value is used directly as a drawable resource.
        if (bgResId == -1) {
            SvgaImageCache.getInstance().loadSvgaSimple(getContext(), rankRankbgView, "noble_rank_card_bg_7.svga");
        } else if (bgResId == -2) {
            SvgaImageCache.getInstance().loadSvgaSimple(getContext(), rankRankbgView, "noble_rank_card_bg_8.svga");
        } else {
            rankRankbgView.setImageResource(bgResId);
        }
    }

    //主动清理SVGA资源
    public void clearSVGA() {
        // Each view may still be null if onCreateView never ran, so each is checked; every
        // non-null view gets the same three calls, the last clearing its drawable.
        if (rankRankbgView != null){
            rankRankbgView.D(true);
            rankRankbgView.m();
            rankRankbgView.setImageDrawable(null);
        }

        if (rank1IconView != null){
            rank1IconView.D(true);
            rank1IconView.m();
            rank1IconView.setImageDrawable(null);
        }

        if (rank2IconView != null){
            rank2IconView.D(true);
            rank2IconView.m();
            rank2IconView.setImageDrawable(null);
        }

        if (rank3IconView != null){
            rank3IconView.D(true);
            rank3IconView.m();
            rank3IconView.setImageDrawable(null);
        }

        if (rank4IconView != null){
            rank4IconView.D(true);
            rank4IconView.m();
            rank4IconView.setImageDrawable(null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_noble_rank_info, null);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        clearSVGA();
    }

    public void setNobleRankModel(NobleRankModel nobleRankModel) {
        if (nobleRankModel == null) {
            return;
        }

        // Views are bound only after onCreateView, so a model passed earlier is dropped rather
        // than stored for later.
        if (getView() == null) {
            return;
        }

        String noblerankName = nobleRankModel.getRankName();
        // Names of 4 or more characters are shown as they are; shorter ones get the "贵族·" prefix,
        // so a 2-character name becomes 5 characters long.
        if (noblerankName.length() >= 4) {
            rankNameView.setText(noblerankName);
        } else {
            rankNameView.setText("贵族·" + noblerankName);
        }

        //自己低于等级5时，等级6、7不显示详情
        if ((myNobleRankUuid < NobleRankDataHandler.getInstance().getLevelId(5)) &&
                ((nobleRankUuid == NobleRankDataHandler.getInstance().getLevelId(6)) ||
                        (nobleRankUuid == NobleRankDataHandler.getInstance().getLevelId(7)))) {
            // INVISIBLE keeps the hidden views' space in the layout, so the card keeps its size
            // with only the name shown; the early return skips all threshold and medal filling.
            rankDescView.setVisibility(View.INVISIBLE);
            rank1IconView.setVisibility(View.INVISIBLE);
            rank1ValueView.setVisibility(View.INVISIBLE);
            rank2IconView.setVisibility(View.INVISIBLE);
            rank2ValueView.setVisibility(View.INVISIBLE);
            rank3IconView.setVisibility(View.INVISIBLE);
            rank3ValueView.setVisibility(View.INVISIBLE);
            rank4IconView.setVisibility(View.INVISIBLE);
            rank4ValueView.setVisibility(View.INVISIBLE);

            rankLineView1.setVisibility(View.INVISIBLE);
            rankLineView2.setVisibility(View.INVISIBLE);
            rankLineView3.setVisibility(View.INVISIBLE);

            return;
        }

        if (isLastTwoRank) {
            // Example: a limit of 1500000 becomes 150.0f before NumberUtils2.formatFull formats
            // it, and the text ends in "w".
            String rankRequirePower = NumberUtils2.formatFull(nobleRankModel.getWealthLimit() / 10000.0f);
            rankDescView.setText("累积满" + rankRequirePower + "w堆币升级" + noblerankName);
        } else {
            String rankRequirePower = String.valueOf(nobleRankModel.getWealthLimit());
            rankDescView.setText("累积满" + rankRequirePower + "堆币升级" + noblerankName);
        }

        List<NobleRankSubModel> nobleRankSubModelList = nobleRankModel.getNobleInfoList();
        // A null list leaves every medal and value view untouched; each of the four slots below is
        // filled only when the list has that many entries, and a null entry skips its slot.
        if (nobleRankSubModelList != null) {
            int subCount = nobleRankSubModelList.size();

            if (subCount > 0) {
                NobleRankSubModel nobleRank = nobleRankSubModelList.get(0);
                if (nobleRank != null) {
                    // Medal URLs that StringUtils2 reports as SVGA files go through the SVGA
                    // loader; any other URL is loaded as a plain image into the same view.
                    if (StringUtils2.isSvgaFile(nobleRank.getNobleMedalUrl())) {
                        SvgaImageCache.getInstance().loadSvgaDefault(getContext(), rank1IconView, nobleRank.getNobleMedalUrl());
                    } else {
                        SvgaImageCache.getInstance().loadDefaultLogo(getContext(), rank1IconView, nobleRank.getNobleMedalUrl());
                    }

                    if (isLastTwoRank) {
                        String rankRequirePower = NumberUtils2.formatFull(nobleRank.getWealthLimit() / 10000.0f);
                        rank1ValueView.setText(rankRequirePower + "w");
                    } else {
                        String rankRequirePower = String.valueOf(nobleRank.getWealthLimit());
                        rank1ValueView.setText(rankRequirePower);
                    }
                }
            }

            if (subCount > 1) {
                NobleRankSubModel nobleRank = nobleRankSubModelList.get(1);
                if (nobleRank != null) {
                    if (StringUtils2.isSvgaFile(nobleRank.getNobleMedalUrl())) {
                        SvgaImageCache.getInstance().loadSvgaDefault(getContext(), rank2IconView, nobleRank.getNobleMedalUrl());
                    } else {
                        SvgaImageCache.getInstance().loadDefaultLogo(getContext(), rank2IconView, nobleRank.getNobleMedalUrl());
                    }

                    if (isLastTwoRank) {
                        String rankRequirePower = NumberUtils2.formatFull(nobleRank.getWealthLimit() / 10000.0f);
                        rank2ValueView.setText(rankRequirePower + "w");
                    } else {
                        String rankRequirePower = String.valueOf(nobleRank.getWealthLimit());
                        rank2ValueView.setText(rankRequirePower);
                    }
                }
            }

            if (subCount > 2) {
                NobleRankSubModel nobleRank = nobleRankSubModelList.get(2);
                if (nobleRank != null) {
                    if (StringUtils2.isSvgaFile(nobleRank.getNobleMedalUrl())) {
                        SvgaImageCache.getInstance().loadSvgaDefault(getContext(), rank3IconView, nobleRank.getNobleMedalUrl());
                    } else {
                        SvgaImageCache.getInstance().loadDefaultLogo(getContext(), rank3IconView, nobleRank.getNobleMedalUrl());
                    }

                    if (isLastTwoRank) {
                        String rankRequirePower = NumberUtils2.formatFull(nobleRank.getWealthLimit() / 10000.0f);
                        rank3ValueView.setText(rankRequirePower + "w");
                    } else {
                        String rankRequirePower = String.valueOf(nobleRank.getWealthLimit());
                        rank3ValueView.setText(rankRequirePower);
                    }
                }
            }

            //显示4段
            if (subCount > 3) {
                // Only a fourth entry makes the fourth icon, its value and the third line visible
                // in this code, and all three lines are then set to 16dp wide so four tiers fit.
                rank4IconView.setVisibility(View.VISIBLE);
                rank4ValueView.setVisibility(View.VISIBLE);
                rankLineView3.setVisibility(View.VISIBLE);

                rankLineView1.getLayoutParams().width = DisplayUtils.dpToPxCompat(getContext(), 16.0f);
                rankLineView2.getLayoutParams().width = DisplayUtils.dpToPxCompat(getContext(), 16.0f);
                rankLineView3.getLayoutParams().width = DisplayUtils.dpToPxCompat(getContext(), 16.0f);

                NobleRankSubModel nobleRank = nobleRankSubModelList.get(3);
                if (nobleRank != null) {
                    if (StringUtils2.isSvgaFile(nobleRank.getNobleMedalUrl())) {
                        SvgaImageCache.getInstance().loadSvgaDefault(getContext(), rank4IconView, nobleRank.getNobleMedalUrl());
                    } else {
                        SvgaImageCache.getInstance().loadDefaultLogo(getContext(), rank4IconView, nobleRank.getNobleMedalUrl());
                    }

                    if (isLastTwoRank) {
                        String rankRequirePower = NumberUtils2.formatFull(nobleRank.getWealthLimit() / 10000.0f);
                        rank4ValueView.setText(rankRequirePower + "w");
                    } else {
                        String rankRequirePower = String.valueOf(nobleRank.getWealthLimit());
                        rank4ValueView.setText(rankRequirePower);
                    }
                }
            }
        }
    }

    public void setLastTwoRank(boolean lastTwoRank) {
        // Read by setNobleRankModel when it builds the texts, so it must be set before that call.
        this.isLastTwoRank = lastTwoRank;
    }

    public void setMyNobleRankUuid(long myNobleRankUuid) {
        // The viewer's own rank, compared with the level 5 id to decide whether the details of
        // levels 6 and 7 are hidden.
        this.myNobleRankUuid = myNobleRankUuid;
    }

    public void setNobleRankUuid(long nobleRankUuid) {
        // Must be set before onCreateView, since initView reads it once to pick colors and
        // background; changing it afterwards does not restyle the card.
        this.nobleRankUuid = nobleRankUuid;
    }
}
