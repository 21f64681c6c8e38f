/*
 * Displays a vote post's detail in one of three forms: an image-option list, a text-option list,
 * or a two-sided simple vote. Each bind method stores the entry in voteData and reads whether
 * voting has ended. It fills the title, content, read count and time-left line through
 * updateHeader, then shows either results (percentages, a disabled submit button and, if present,
 * a pager of per-option answers) or live choices. Taps on options toggle uuids in the shared
 * selectedUuids list through choiceClickListener, and the submit button passes that list to the
 * VoteActionListener; endVote and expired block both paths. Set the listener, answer heights and
 * showMineSelectResult before a bind call, because the answer pager reads them only when it is
 * first built for a post.
 */
package com.veldato.maiduidui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VotePhotoPagerActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.adapter.CommontFragmentPagerAdapter;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout2;
import com.veldato.maiduidui.fragment.FragmentVoteAnswer;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VoteChooseModel;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.post.VoteOptionsDetailView;

import ad.shortvideo.pendant.FeedEntry;

import app.common.toast.CenteredImageSpan;
import cell.ColoredTextSpan;

import app.poll.option.BaseListAdapter;
import app.poll.option.OptionViewHolder;
import com.veldato.maiduidui.log.LogManager;
import app.common.DebugLog2;
import app.common.LiveUtils;
import app.login.LoginRouter;
import app.skin2.ThemeChangeListener;
import app.common.toast.ToastUtils;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.ResourceHelper;
import app.util5.StringUtils2;
import app.util5.SvgaImageCache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener only for the submit text. As a theme listener, it rebuilds the
 * page-dot drawables so they pick up the new skin colors.
 */
public class VoteDetailView extends FrameLayout implements View.OnClickListener, ThemeChangeListener {
    /**
     * Maps an answer's option index to a height supplied by the caller. It is read only through
     * getAnswerHeight while the answer pager is being built.
     */
    public Map<Integer, Integer> answerHeights;

    /**
     * The entry bound most recently. Click listeners read its post for the choose type and uuid,
     * so it must be set before any option view can be tapped.
     */
    public FeedEntry voteData;
    public ImageView simpleSelectImage;
    public VoteOptionsDetailView optionList;
    public TextView titleText;
    public View simpleVoteLayout;
    public View simpleResultLayout;
    public TextView contentText;
    public TextView readText;
    public TextView lastTimeText;
    public CheckBox checkBox;
    public VotingResultProgressBar simpleVoteProgress;
    public TextView voteInfoText;
    public ViewPager viewPager;
    public FastRatioFrameLayout2 answerLayout;
    public LinearLayout answerIndexLayout;
    public TextView paintText;
    public View submitLayout;
    public TextView selectLeftText;
    public TextView selectRightText;
    public View selectLeftView;
    public View selectRightView;
    public TextView extraText;

    public TextView simpleInfoLeftText;
    public TextView simpleInfoRightText;

    public TextView simpleResultLeftText;
    public TextView simpleResultRightText;

    public ImageView submitBackground;
    public TextView submitText;

    /**
     * Non-null once the answer pager has been built for the post whose uuid is stored in the
     * pager's tag; setupAnswerPager uses it to skip rebuilding.
     */
    public PagerAdapter pagerAdapter;
    public GradientDrawable defaultCursorDrawable;
    public GradientDrawable selectCursorDrawable;
    /**
     * Created once by whichever of bindImageVote or bindTextVote runs first, so that call fixes
     * the item layout for the life of this view.
     */
    public BaseListAdapter adapter;
    /**
     * Backing list handed to the adapter; the bind methods clear and refill it in place rather
     * than replacing it.
     */
    public List<VoteChooseModel> chooseList = new ArrayList<>();
    public Context context;
    public int defaultBgColor = R.color.def_p1_n5;
    /**
     * These fields hold resource ids, not resolved colors or pixel sizes; they are resolved
     * through SkinPage or getDimensionPixelSize at the point of use.
     */
    public int normalTextColor = R.color.def_t3_text_color;
    public int smallTextSize = R.dimen.def_12_text_size;
    public int selectedTextColor = R.color.def_t1_text_color;
    public int selectedTextSize = R.dimen.def_14_text_size;
    public int secondaryTextColor = R.color.def_t2_text_color;
    /**
     * True when the post reports that voting is over. It switches rows to result mode and makes
     * both click handlers return early.
     */
    public boolean endVote = false;
    /**
     * Set by updateHeader from the time left. A negative value marks the vote as expired, which
     * blocks selection and submit just as endVote does.
     */
    public boolean expired = false;
    /**
     * A boxed Boolean, where null counts as false. When true, the answer pager opens on the page
     * of the user's own choice instead of page 0.
     */
    public Boolean showMineSelectResult;
    public VoteActionListener listener;

    /**
     * Holds one answer fragment per option, in the same order as the option list; the answer pager
     * reads its pages from this list.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Despite the name, each entry is the measured pager height in pixels for the answer page at
     * the same index. onPageScrolled interpolates between these values.
     */
    public List<Integer> widths = new ArrayList<>();
    /**
     * The option uuids the user has picked but not yet submitted. It is mutated by
     * choiceClickListener and setSelectVote, read by the binders for highlighting, and passed by
     * reference to the listener.
     */
    public ArrayList<String> selectedUuids = new ArrayList<>();
    /**
     * One small dot view per answer page, kept in page order so highlightIndex can color the dot
     * whose position matches the current page.
     */
    public List<View> indexViews = new ArrayList<>();

    public float horizontalGap = 2.0F;
    public float verticalGap = 2.0F;
    public float cornerRadius = 5.0F;

    public VoteDetailView(Context context) {
        super(context);
        initViews(context);
    }

    public VoteDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VoteDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final String tag = VoteDetailView.class.getSimpleName();
    public final String voteTitleFormat = "<font color='#63A8F7'>" + ResourceHelper.getString2(R.string.vote) + " | " + "</font>%s" + "<font color='#909499'>" + "%s" + "</font>";

    /**
     * Opens the photo pager for a tapped option image. The image view's tag_index, set in
     * bindImageVote, supplies the position.
     */
    public View.OnClickListener picClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Throttled taps are still reported to the analytics helper before returning, so every
            // exit path records the click exactly once.
            if (!ClickThrottle.isFastClickAllowed()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (voteData == null || voteData.post == null || voteData.post.getVoteChooseList() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // Assumes the view carries an Integer under tag_index; only option images get this
            // listener, and bindImageVote always sets that tag.
            int index = (Integer) v.getTag(R.id.tag_index);
            if (context instanceof Activity) {
                VotePhotoPagerActivity.startVote(((Activity) context), voteData.post, index, selectedUuids);
            }
            // The logged position is one-based: tapping the first image (index 0) logs the post
            // uuid together with 1.
            String value = LogFormatter.joinObjects2(voteData.post.getUuid(), index + 1);
            String ext = LogFormatter.emptyLogRecord();
            LogManager.logEvent2(context, "vote_detail_page", "vote_pic_click", value, ext);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Styles a live, not-yet-ended text option. Highlighting follows the local selection in
     * selectedUuids, not the server's isMyChoose flag, so a tap shows up after the list is
     * rebound.
     */
    public final void bindTextChoice(int index, OptionViewHolder holder, VoteChooseModel data) {
        TextView textChoice = (TextView) holder.findView(R.id.text_select);
        View resultLayout = holder.findView(R.id.layout_result);
        VoteProgressBar progressBar = (VoteProgressBar) holder.findView(R.id.pb_vote);

        resultLayout.setVisibility(View.GONE);

        // Only membership in selectedUuids is checked here; the progress value itself is left
        // untouched while voting is open.
        if (selectedUuids.contains(data.getUuid())) {
            styleProgressBar(true, progressBar);
            SkinPage.Companion.setTextColor(textChoice, selectedTextColor);
        } else {
            styleProgressBar(false, progressBar);
            SkinPage.Companion.setTextColor(textChoice, normalTextColor);
        }
        textChoice.setTag(R.id.tag_index, index);
        textChoice.setTag(R.id.tag_data, voteData);
        textChoice.setOnClickListener(choiceClickListener);
    }

    /**
     * Styles an ended text option as a result row with its percent, vote count and progress.
     * Highlighting comes from the server's isMyChoose flag rather than the local selection.
     */
    public final void bindTextResultChoice(int index, OptionViewHolder holder, VoteChooseModel data) {
        TextView textChoice = (TextView) holder.findView(R.id.text_select);
        View selectLayout = holder.findView(R.id.layout_select_text);

        VoteProgressBar progressBar = (VoteProgressBar) holder.findView(R.id.pb_vote);

        selectLayout.setBackgroundColor(Color.TRANSPARENT);

        View resultLayout = holder.findView(R.id.layout_result);
        resultLayout.setVisibility(View.VISIBLE);
        TextView progressText = (TextView) holder.findView(R.id.text_vote_rs_pro);
        TextView voteNumText = (TextView) holder.findView(R.id.text_vote_rs_num);
        // percentNum must already be filled in, which refreshVoteView does before the binders run.
        // For example, a percentNum of 42 with 7 votes shows "42%" and "(7" followed by the ticket
        // label and ")".
        progressText.setText(data.percentNum + "%");
        voteNumText.setText("(" + data.getVoteNum() + ResourceHelper.getString2(R.string.post_vote_ticket) + ")");
        View dividerView = holder.findView(R.id.v_vote_ratio_divider);

        progressBar.setProgress(data.percentNum);

        boolean isSelect = data.getIsMyChoose() == 1;
        styleProgressBar(isSelect, progressBar);
        styleResultItem(isSelect, textChoice, progressText, voteNumText, dividerView);
        textChoice.setTag(R.id.tag_index, index);
        textChoice.setTag(R.id.tag_data, voteData);
        textChoice.setOnClickListener(choiceClickListener);
    }

    /**
     * Returns the caller-supplied height for an option, or -1 when no map is set or the map has no
     * entry for that index; FragmentVoteAnswer.measureText receives that -1 as its hint.
     */
    public final int getAnswerHeight(int index) {
        if (answerHeights == null) {
            return -1;
        }
        Integer height = answerHeights.get(index);
        if (height == null) {
            return -1;
        }
        return height;
    }


    /**
     * Recomputes each option's percentNum from the post's option list. Every result path calls it
     * before any code reads percentNum.
     */
    public final void refreshVoteView() {
        if (voteData != null && voteData.post != null && voteData.post.getVoteChooseList() != null) {
            VoteView.assignPercents(voteData.post.getVoteChooseList());
        }
    }

    /**
     * Inflates the layout directly into this FrameLayout and caches its child views. Only the
     * submit text gets a listener here; option views are wired later, when they are bound.
     */
    public final void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_view_vote_detail, this, true);
        optionList = (VoteOptionsDetailView) findViewById(R.id.option_list);
        titleText = (TextView) findViewById(R.id.vote_title);

        simpleVoteLayout = findViewById(R.id.layout_simple_vote);
        simpleSelectImage = (ImageView) findViewById(R.id.img_simple_select);
        simpleResultLayout = findViewById(R.id.layout_simple_result);

        contentText = (TextView) findViewById(R.id.text_content);
        readText = (TextView) findViewById(R.id.text_read);

        lastTimeText = (TextView) findViewById(R.id.text_last_time);
        checkBox = (CheckBox) findViewById(R.id.check_view);

        simpleVoteProgress = (VotingResultProgressBar) findViewById(R.id.pro_simple_vote);
        voteInfoText = (TextView) findViewById(R.id.text_vote_info);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        answerLayout = (FastRatioFrameLayout2) findViewById(R.id.layout_answer);
        answerIndexLayout = (LinearLayout) findViewById(R.id.layout_answer_index);
        paintText = (TextView) findViewById(R.id.text_paint);

        submitLayout = findViewById(R.id.layout_submit);
        selectLeftText = (TextView) findViewById(R.id.text_select_left);
        selectRightText = (TextView) findViewById(R.id.text_select_right);

        simpleInfoLeftText = (TextView) findViewById(R.id.text_simple_info_left);
        simpleInfoRightText = (TextView) findViewById(R.id.text_simple_info_right);

        simpleResultLeftText = (TextView) findViewById(R.id.text_simple_rs_left);
        simpleResultRightText = (TextView) findViewById(R.id.text_simple_rs_right);

        submitBackground = (ImageView) findViewById(R.id.bg_vote_submit);
        submitText = (TextView) findViewById(R.id.text_vote_submit);

        submitText.setOnClickListener(this);

        selectLeftView = findViewById(R.id.view_select_left);
        selectRightView = findViewById(R.id.view_select_right);


    }

    /**
     * Builds the swipeable answer pages, one per option, together with their page-indicator dots.
     * It runs at most once per post uuid and needs a BaseActivity context to reach the fragment
     * manager.
     */
    public final void setupAnswerPager(List<VoteChooseModel> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // The pager's tag records which post uuid the pages were built for. If a different post is
        // now bound, all cached fragments, heights and dots are dropped so the pages are built
        // again.
        if (viewPager.getTag(R.id.tag_data) != null) {
            String uuid = (String) viewPager.getTag(R.id.tag_data);
            if (!TextUtils.equals(uuid, voteData != null && voteData.post != null ? voteData.post.getUuid() : null)) {
                pagerAdapter = null;
                fragments.clear();
                widths.clear();
                indexViews.clear();
                answerIndexLayout.removeAllViews();
            }
        }
        // The same post is already built, so the existing pages are kept, along with whichever
        // page is currently showing.
        if (pagerAdapter != null) {
            return;
        }
        Context context = this.context;
        // A context other than a BaseActivity has no support fragment manager, so no pager is
        // built and answerLayout keeps its previous visibility.
        if (!(context instanceof BaseActivity)) {
            return;
        }

        BaseActivity fragmentContext = (BaseActivity) context;
        int maxWidth = DisplayUtils.dpToPx(context, 150f);
        int margin = DisplayUtils.dpToPx(context, 20f);
        int cursorDrawableSize = DisplayUtils.dpToPx(context, 6f);

        defaultCursorDrawable = DrawableUtils.solidOvalContext(context, ContextCompat.getColor(getContext(), R.color.def_sliding_cursor_default_color));

        selectCursorDrawable = DrawableUtils.solidOvalContext(context, ContextCompat.getColor(getContext(), R.color.def_sliding_cursor_select_color));

        int selectIndex = -1;

        int twentyDp = DisplayUtils.dpToPx(context, 20f);
        DebugLog2.printToConsole(tag, "20dp:" + twentyDp);
        for (int i = 0; i < data.size(); i++) {
            // Remembers the first option the user voted for, so that option's page can be opened
            // first when showMineSelectResult is true.
            if (data.get(i).getIsMyChoose() == 1 && selectIndex == -1) {
                selectIndex = i;
            }
            // The height for each page is measured up front so the pager can be resized before its
            // fragment lays out, using the caller's known height when one is given.
            int height = FragmentVoteAnswer.measureText(context, paintText.getPaint(), data.get(i), getAnswerHeight(i));
            fragments.add(FragmentVoteAnswer.create(data.get(i)));
            widths.add(height);

            // 添加 index
            View view = new View(context);
            indexViews.add(view);
            // Each dot is a square of cursorDrawableSize, with the same size used as its left
            // margin; at 6dp that gives 6dp dots spaced 6dp apart.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cursorDrawableSize, cursorDrawableSize);
            params.leftMargin = cursorDrawableSize;
            answerIndexLayout.addView(view, params);
        }
        pagerAdapter = new CommontFragmentPagerAdapter(fragmentContext.getSupportFragmentManager(), fragments);
        answerLayout.setVisibility(VISIBLE);
        // Gives the pager a fresh id every time it is rebuilt.
        viewPager.setId((int) (System.currentTimeMillis()));
        viewPager.setVisibility(VISIBLE);
        viewPager.setAdapter(pagerAdapter);
        // Records the post uuid this build belongs to, which the check at the start of this method
        // compares against.
        viewPager.setTag(R.id.tag_data, voteData != null && voteData.post != null ? voteData.post.getUuid() : null);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The pager's height follows the swipe. For example, with page heights of 300 and
                // 500 and an offset of 0.25, the height becomes 300 + (200 × 0.25) = 350.
                DebugLog2.printToConsole(tag, position + "  " + positionOffset + "  " + positionOffsetPixels + "  " + widths.size());

                // Interpolate the pager height between the current and the next page
                int startWidth = widths.get(position);
                // On the last page there is no next page, so the end height equals the start
                // height and the pager height stays fixed.
                int endWidth = position >= widths.size() - 1 ? widths.get(position) : widths.get(position + 1);
                int changeWidth = endWidth - startWidth;
                int addWidth = (int) (changeWidth * positionOffset);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
                layoutParams.height = startWidth + addWidth;
                viewPager.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                highlightIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // If no option carries the user's vote, page 0 stands in as the chosen page.
        if (selectIndex < 0) {
            selectIndex = 0;
        }

        // The starting page's height is applied directly, because onPageScrolled does not fire
        // until the user swipes.
        if (showMineSelectResult != null && showMineSelectResult) {
            highlightIndex(selectIndex);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
            layoutParams.height = widths.get(selectIndex);
            viewPager.setLayoutParams(layoutParams);
            viewPager.setCurrentItem(selectIndex);
        } else {
            highlightIndex(0);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
            layoutParams.height = widths.get(0);
            viewPager.setLayoutParams(layoutParams);
            viewPager.setCurrentItem(0);
        }


        // Keeps every answer page alive, so swiping back does not rebuild fragments whose heights
        // were already measured.
        viewPager.setOffscreenPageLimit(widths.size());
    }

    /**
     * Switches the submit area between result mode (true) and voting mode (false). Result mode
     * needs voteData.post to be non-null; every caller checks this first.
     */
    public final void updateSubmitState(boolean showResult) {
        if (showResult) {
            // A time left of zero or less marks the vote as expired. Next comes already-voted;
            // otherwise only the disabled background is set and the button text stays as
            // updateHeader left it.
            if (voteData.post.getLeftTimestamps() != null && voteData.post.getLeftTimestamps() <= 0l) {
                submitText.setText(R.string.post_expired);
                SkinPage.Companion.setImageRes(submitBackground, R.drawable.shape_submit_button_vote_end_bg);
            } else if (voteData.post.getIsVoted() == 1) {
                submitText.setText(R.string.post_vote_already_vote);
                SkinPage.Companion.setImageRes(submitBackground, R.drawable.shape_submit_button_voted_bg);
            } else {
                SkinPage.Companion.setImageRes(submitBackground, R.drawable.def_shape_button_not_enable_bg);
            }
            SkinPage.Companion.setTextColor(submitText, R.color.def_t4_text_color);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) submitLayout.getLayoutParams();
            // The submit area sits 17dp below the content in result mode and overlaps upward by
            // 10dp in voting mode, where the anonymous checkbox row is shown.
            params.topMargin = DisplayUtils.dpToPx(context, 17f);
            submitLayout.setLayoutParams(params);

            checkBox.setVisibility(View.GONE);
            voteInfoText.setVisibility(View.GONE);

            // Result mode ignores taps on the submit text; onClick also checks endVote and expired
            // separately.
            submitText.setClickable(false);

            simpleSelectImage.setVisibility(View.GONE);
            selectLeftText.setVisibility(View.GONE);
            selectRightText.setVisibility(View.GONE);
        } else {
            submitText.setText(R.string.post_vote);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) submitLayout.getLayoutParams();
            params.topMargin = DisplayUtils.dpToPx(context, -10f);
            submitLayout.setLayoutParams(params);
            checkBox.setVisibility(View.VISIBLE);
            voteInfoText.setVisibility(View.VISIBLE);

            submitText.setClickable(true);
        }
    }

    /**
     * Refreshes the submit button from the current selection, then fills the title, content, read
     * count and time-left line from the post. A null post updates only the button.
     */
    public final void updateHeader(PostModel postModel) {
        if (selectedUuids.isEmpty()) {
            submitText.setText(R.string.post_vote);
            SkinPage.Companion.setTextColor(submitText, R.color.def_t4_text_color);
            SkinPage.Companion.setImageRes(submitBackground, R.drawable.def_shape_button_not_enable_bg);
        } else {
            // A choose type of 0 means single choice, so the button keeps the plain vote label.
            // For other types the label includes the count, so two picks produce the
            // selected-count string with "2".
            if (voteData.post.getChooseType() == 0) {
                submitText.setText(R.string.post_vote);
                submitText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                submitBackground.setImageResource(R.drawable.def_shape_button_bg);
            } else {
                submitText.setText(ResourceHelper.getString2(R.string.post_vote_selected, String.valueOf(selectedUuids.size())));
                submitText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                submitBackground.setImageResource(R.drawable.def_shape_button_bg);
            }
        }
        if (postModel == null) {
            return;
        }

        String suffix = " - " + getContext().getString(R.string.post_vote_expired);
        // In the title, the tail after the post title holds the multi-choice marker and, when the
        // vote is over, the expired suffix. That whole tail is grayed as a single span.
        String multiLabel = postModel.getChooseType() > 0 ? "（多选）" : "";
        if (postModel.isVoteOver()) {
            multiLabel += suffix;
        }
        SpannableString spannableString = new SpannableString("投票 | " + postModel.getTitle() + multiLabel);

        // The spans are measured back from the end, because the title length varies. For example,
        // a 10-character string with a 5-character tail is grayed over characters 5 to 10.
        int end = spannableString.length();
        if (!"".equals(multiLabel)) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                    ContextCompat.getColor(getContext(), R.color.color_888C92));
            // 设置颜色
            spannableString.setSpan(colorSpan, end - multiLabel.length(), end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            if (postModel.isVoteOver()) {
                ColoredTextSpan coloredTextSpan = new ColoredTextSpan(12, ContextCompat.getColor(getContext(), R.color.color_888C92));
                coloredTextSpan.getPaint().setTypeface(Typeface.DEFAULT);
                spannableString.setSpan(coloredTextSpan, end - suffix.length(), end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }


        Drawable drawable = null;
        // The prefix icon is cached in a static weak reference shared by all instances. Its bounds
        // are set only when the icon is loaded, so a cached drawable keeps the bounds it was first
        // given.
        if (prefixIconRef == null || prefixIconRef.get() == null) {
            drawable = getResources().getDrawable(R.drawable.ic_vote_prefix_icon);
            drawable.setBounds(0, DisplayUtils.dpToPx(getContext(), 2), DisplayUtils.dpToPx(getContext(), 40.0F), DisplayUtils.dpToPx(getContext(), 24));
            prefixIconRef = new WeakReference<>(drawable);
        } else {
            drawable = prefixIconRef.get();
        }

        // The image span replaces the first four characters of the title, which is the fixed vote
        // prefix before the post's own title.
        spannableString.setSpan(new CenteredImageSpan(drawable), 0, 4, 0);

        titleText.setText(spannableString);

        if (TextUtils.isEmpty(postModel.getContent())) {
            contentText.setVisibility(GONE);
        } else {
            contentText.setVisibility(VISIBLE);
            contentText.setText(postModel.getContent());
        }

        // A click count of zero or less hides the read line. Otherwise the count is formatted with
        // Chinese units before the suffix is appended.
        if (postModel.getClickNum() <= 0) {
            readText.setVisibility(GONE);
        } else {
            readText.setVisibility(VISIBLE);
            readText.setText(LiveUtils.formatCountCnUnit(postModel.getClickNum()) + "人" + ResourceHelper.getString2(R.string.post_vote_together_maidui));
        }

        String permanentlyValid = context.getString(R.string.post_vote_permanently_valid);

        Long timeStamp = postModel.getLeftTimestamps();
        // A null time left means the end time is not known yet. In that case expired keeps its
        // previous value.
        if (timeStamp == null) {
            lastTimeText.setText(R.string.post_vote_end_time_show_when_approved);
        } else if (postModel.getEffectiveDays() == 99999) { // 永久有效
            expired = false;
            String expireStr = context.getString(R.string.post_vote_permanently_valid);
            lastTimeText.setText(expireStr);
        } else {
            String expireStr;
            if (timeStamp >= 0) {
                expired = false;
                // The time left is in milliseconds. For example, 90,000,000 ms is 90,000 s, which
                // gives 1 day and (90,000 − 86,400) / 3600 = 1 hour.
                long timeInSeconds = timeStamp / 1000;
                int day = (int) (timeInSeconds / (60 * 60 * 24));
                int hour = (int) ((timeInSeconds - (day * 60 * 60 * 24)) / 3600);

                // Any time left under one hour, including exactly zero, shows the about-to-end
                // text rather than "0 days 0 hours".
                if (day == 0 && hour == 0) {
                    expireStr = ResourceHelper.getString2(R.string.post_vote_about_to_end);
                } else {
                    expireStr = ResourceHelper.getString2(R.string.post_vote_valid_until_day_hour, day, hour);
                }
            } else {
                // A negative time left also restyles the submit button as finished here, even
                // before updateSubmitState runs.
                expired = true;
                expireStr = context.getString(R.string.post_vote_expired);
                submitText.setText(R.string.post_vote_finished);
                SkinPage.Companion.setTextColor(submitText, R.color.def_t4_text_color);
                SkinPage.Companion.setImageRes(submitBackground, R.drawable.shape_submit_button_vote_end_bg);
            }
            lastTimeText.setText(expireStr);

        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Only the submit text is handled; clicks from any other view just fall through to the
        // analytics call.
        int viewId = v.getId();

        if (viewId == R.id.text_vote_submit) {
            if (endVote || expired) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The checkbox marks an anonymous vote, which is sent to the listener as 1, while a
            // named vote is sent as 0.
            boolean isAnonymous = checkBox.isChecked();
            if (selectedUuids.isEmpty()) {
                ToastUtils.showShortMessage(context, ResourceHelper.getString2(R.string.post_vote_not_choose_to_vote));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (listener != null) {
                // Passes the live selection list itself, so the listener sees any later taps
                // unless it copies the list.
                listener.onSubmit(isAnonymous ? 1 : 0, selectedUuids);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onThemeUpdate() {
        // Theme changes alter the dot colors, so both drawables are rebuilt and then reapplied to
        // the dots.
        defaultCursorDrawable = DrawableUtils.solidOvalContext(context, ContextCompat.getColor(getContext(), R.color.def_sliding_cursor_default_color));

        selectCursorDrawable = DrawableUtils.solidOvalContext(context, ContextCompat.getColor(getContext(), R.color.def_sliding_cursor_select_color));

        if (viewPager != null) {
            highlightIndex(viewPager.getCurrentItem());
        }
    }

    /**
     * Gives the dot at index the selected drawable and every other dot the default one. An index
     * outside the dot list leaves all dots in the default style.
     */
    public final void highlightIndex(int index) {
        for (int i = 0; i < indexViews.size(); i++) {
            View view = indexViews.get(i);
            if (i == index) {
                DrawableUtils.applyBackground(view, selectCursorDrawable);
            } else {
                DrawableUtils.applyBackground(view, defaultCursorDrawable);
            }
        }
    }

    /**
     * Static, so one decoded prefix icon can be shared across instances for as long as the garbage
     * collector keeps it.
     */
    public static WeakReference<Drawable> prefixIconRef;

    /**
     * Receives submit requests and selection changes from this view. refresh is called right after
     * each selection toggle, before the submit button is restyled.
     */
    public static interface VoteActionListener {
        public void onSubmit(int boo, List<String> selectedUuids);

        public void onSelectionChanged(List<String> selectedUuid);

        public void refresh();
    }

    //<editor-fold desc="处理 图片投票相关的数据">
    public void bindImageVote(FeedEntry entry) {
        // voteData is replaced before validation, so even an entry that fails the check below
        // becomes the current data for the click listeners.
        this.voteData = entry;
        if (voteData == null || voteData.post == null || voteData.post.getVoteChooseList() == null) {
            return;
        }
        endVote = voteData.post.isEndVote();
        if (adapter == null) {
            // The item binder reads endVote when each row is bound, so rows follow the current
            // vote state even though the adapter is created only once.
            adapter = new BaseListAdapter<VoteChooseModel>(context, chooseList, R.layout.item_detail_vote_img) {
                @Override
                public void onBindItem(int index, OptionViewHolder holder, VoteChooseModel data) {
                    TextView textChoice = (TextView) holder.findView(R.id.text_select);
                    View selectLayout = holder.findView(R.id.layout_select_text);
                    ImageView imageView = (ImageView) holder.findView(R.id.img_select);

                    // Loads the option image with a default placeholder, which shows until the
                    // remote image arrives.
                    SvgaImageCache.getInstance().loadImageWithPlaceholder(VoteDetailView.this.context, imageView, data.getImage(), PlaceholderDrawable2.createDefault(VoteDetailView.this.context));

                    textChoice.setText(data.getContent());

                    // The tappable text area carries the option uuid under tag_object;
                    // choiceClickListener reads that uuid to toggle the selection.
                    selectLayout.setTag(R.id.tag_index, index);
                    selectLayout.setTag(R.id.tag_data, voteData);
                    selectLayout.setTag(R.id.tag_object, data.getUuid());
                    selectLayout.setOnClickListener(choiceClickListener);

                    imageView.setTag(R.id.tag_index, index);
                    imageView.setOnClickListener(picClickListener);

                    if (endVote) {
                        bindImageResultChoice(index, holder, data);
                    } else {
                        bindImageChoice(index, holder, data);
                    }
                }
            };
        }
        // The header is filled before the rows are rebound, which sets expired before any option
        // becomes tappable.
        updateHeader(entry.post);
        if (endVote) {
            refreshVoteView();
            updateSubmitState(true);
            // The answer pager is built only for ended votes whose post says it has answers.
            if (voteData.post.getHasAnswer() == 1) {
                setupAnswerPager(voteData.post.getVoteChooseList());
            }
        } else {
            updateSubmitState(false);
        }

        // The option list is copied into the shared backing list, then handed to the adapter and
        // the list view for a full refresh.
        chooseList.clear();
        chooseList.addAll(entry.post.getVoteChooseList());
        adapter.replaceItems(chooseList);
        optionList.setAdapter(adapter);
        optionList.refresh();
    }

    /**
     * Replaces the local selection with the given uuids. Call it before a bind or refresh so the
     * highlights match.
     */
    public void setSelectVote(List<String> checkedUuid) {
        selectedUuids.clear();

        if (selectedUuids != null) {
            selectedUuids.addAll(checkedUuid);
        }
    }

    /**
     * Toggles the uuid stored under the tapped view's tag_object tag. Every bind path sets that
     * tag on the views that use this listener.
     */
    public View.OnClickListener choiceClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (endVote || expired) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // A logged-out tap opens the login dialog and leaves the selection unchanged.
            if (!UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(context);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            String selectUuid = (String) v.getTag(R.id.tag_object);
            // Tapping a chosen option removes it. Otherwise single choice (type 0) clears the list
            // first: with [A] chosen, tapping B gives [B] in single choice and [A, B] in multiple
            // choice.
            if (selectedUuids.contains(selectUuid)) {
                selectedUuids.remove(selectUuid);
            } else {
                if (voteData.post.getChooseType() == 0) {
                    selectedUuids.clear();
                }
                selectedUuids.add(selectUuid);
            }
            if (listener != null) {
                listener.refresh();
            }

            // An empty selection disables the button. With a selection, only the colors change
            // here; the multi-choice count label is written by updateHeader.
            if (selectedUuids.isEmpty()) {
                submitText.setText(R.string.post_vote);
                SkinPage.Companion.setTextColor(submitText, R.color.def_t4_text_color);
                SkinPage.Companion.setImageRes(submitBackground, R.drawable.def_shape_button_not_enable_bg);
            } else {
                if (voteData.post.getChooseType() == 0) {
                    submitText.setText(R.string.post_vote);

                    SkinPage.Companion.setTextColor(submitText, R.color.white);
                    SkinPage.Companion.setImageRes(submitBackground, R.drawable.def_shape_button_bg);
                } else {
                    SkinPage.Companion.setTextColor(submitText, R.color.white);
                    SkinPage.Companion.setImageRes(submitBackground, R.drawable.def_shape_button_bg);
                }
            }
            if (listener != null) {
                listener.onSelectionChanged(selectedUuids);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Styles a live image option by whether its uuid is in the local selection, with the result
     * row kept hidden.
     */
    public final void bindImageChoice(int index, OptionViewHolder holder, VoteChooseModel data) {
        TextView textChoice = (TextView) holder.findView(R.id.text_select);
        View resultLayout = holder.findView(R.id.layout_result);

        resultLayout.setVisibility(View.GONE);

        VoteProgressBar progressBar = (VoteProgressBar) holder.findView(R.id.pb_vote);
        if (selectedUuids.contains(data.getUuid())) {
            styleProgressBar(true, progressBar);
            SkinPage.Companion.setTextColor(textChoice, selectedTextColor);
        } else {
            styleProgressBar(false, progressBar);
            SkinPage.Companion.setTextColor(textChoice, normalTextColor);
        }
    }

    /**
     * Draws a 1dp border in every state. A selected bar gets a two-color gradient and highlighted
     * fill, while an unselected bar gets the default fill over a transparent background.
     */
    public final void styleProgressBar(boolean selected, VoteProgressBar voteProgressBar) {
        voteProgressBar.setBoarderWidth(DisplayUtils.dpToPx(getContext(), 1f));
        if (selected) {
            voteProgressBar.setProgressColor(ContextCompat.getColor(context, R.color.color_45FF99), ContextCompat.getColor(context, R.color.color_31DAE0));
            voteProgressBar.setBackgroundColor(ContextCompat.getColor(context, R.color.biz_vote_my_choose_bg));
            voteProgressBar.setBoarderColor(ContextCompat.getColor(context, R.color.biz_vote_my_choose_border_color));

        } else {
            voteProgressBar.setProgressColor(ContextCompat.getColor(context, R.color.biz_vote_default_bg));
            voteProgressBar.setBackgroundColor(Color.TRANSPARENT);
            voteProgressBar.setBoarderColor(ContextCompat.getColor(context, R.color.biz_vote_default_border_color));
        }
    }

    /**
     * Marks the user's choice with the larger selected text size and a gradient divider; other
     * rows use the smaller size and a flat translucent divider.
     */
    public final void styleResultItem(boolean selected, TextView text, TextView percent, TextView count, View view) {
        if (selected) {
            SkinPage.Companion.setTextColor(text, selectedTextColor);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(selectedTextSize));
            SkinPage.Companion.setTextColor(percent, secondaryTextColor);
            SkinPage.Companion.setTextColor(count, secondaryTextColor);
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{ContextCompat.getColor(context, R.color.color_45FF99), ContextCompat.getColor(context, R.color.color_31DAE0)});
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            view.setBackground(gradientDrawable);

        } else {
            SkinPage.Companion.setTextColor(text, normalTextColor);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(smallTextSize));
            SkinPage.Companion.setTextColor(percent, secondaryTextColor);
            SkinPage.Companion.setTextColor(count, secondaryTextColor);
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.biz_alpha_15_dcdfe6));
        }
    }

    /**
     * Shows an ended image option's percent, vote count and progress. Highlighting comes from the
     * server's isMyChoose flag.
     */
    public final void bindImageResultChoice(int index, OptionViewHolder holder, VoteChooseModel data) {
        TextView textChoice = (TextView) holder.findView(R.id.text_select);

        View selectLayout = holder.findView(R.id.layout_select_text);
        View resultLayout = holder.findView(R.id.layout_result);
        resultLayout.setVisibility(View.VISIBLE);
        selectLayout.setBackgroundColor(Color.TRANSPARENT);

        VoteProgressBar progressBar = (VoteProgressBar) holder.findView(R.id.pb_vote);
        progressBar.setProgress(data.percentNum);
        progressBar.setVisibility(View.VISIBLE);
        TextView progressText = (TextView) holder.findView(R.id.text_vote_rs_pro);
        TextView voteNumText = (TextView) holder.findView(R.id.text_vote_rs_num);
        progressText.setText(data.percentNum + "%");
        voteNumText.setText("(" + data.getVoteNum() + ResourceHelper.getString2(R.string.post_vote_ticket) + ")");

        View dividerView = holder.findView(R.id.v_vote_ratio_divider);

        boolean isSelect = data.getIsMyChoose() == 1;
        styleProgressBar(isSelect, progressBar);
        styleResultItem(isSelect, textChoice, progressText, voteNumText, dividerView);
    }


    // 处理图片投票 结束
    //</editor-fold>


    //<editor-fold desc="处理 文字投票相关的数据">
    public void bindTextVote(FeedEntry entry) {
        // Mirrors bindImageVote for text options, except that the text view itself takes taps and
        // there is no image.
        voteData = entry;
        if (voteData == null || voteData.post == null || voteData.post.getVoteChooseList() == null) {
            return;
        }
        endVote = voteData.post.isEndVote();
        if (adapter == null) {
            adapter = new BaseListAdapter<VoteChooseModel>(context, chooseList, R.layout.item_detail_vote_text) {
                @Override
                public void onBindItem(int index, OptionViewHolder holder, VoteChooseModel data) {
                    TextView textChoice = (TextView) holder.findView(R.id.text_select);
                    textChoice.setText(data.getContent());

                    if (endVote) {
                        bindTextResultChoice(index, holder, data);
                    } else {
                        bindTextChoice(index, holder, data);
                    }
                    // These tags are set after the bind helpers, so the option uuid is present on
                    // the text view whichever branch ran.
                    textChoice.setTag(R.id.tag_index, index);
                    textChoice.setTag(R.id.tag_data, voteData);
                    textChoice.setTag(R.id.tag_object, data.getUuid());
                    textChoice.setOnClickListener(choiceClickListener);
                }
            };
        }

        updateHeader(entry.post);

        if (endVote) {
            refreshVoteView();
            updateSubmitState(true);
            if (voteData.post.getHasAnswer() == 1) {
                setupAnswerPager(voteData.post.getVoteChooseList());
            }
        } else {
            updateSubmitState(false);
        }

        chooseList.clear();
        chooseList.addAll(entry.post.getVoteChooseList());
        adapter.replaceItems(chooseList);
        optionList.setAdapter(adapter);
        optionList.refresh();
    }
    // 处理文字投票结束
    //</editor-fold>


    //<editor-fold desc="简单投票相关内容">
    public void showSimpleVote(int voteCount) {
        simpleVoteLayout.setVisibility(VISIBLE);
    }

    public void bindSimpleVote(FeedEntry entry) {
        voteData = entry;
        // Only a post with exactly two options can be shown as a simple vote; any other count
        // returns without changing the view.
        if (voteData == null || voteData.post == null || voteData.post.getVoteChooseList() == null || voteData.post.getVoteChooseList().size() != 2) {
            return;
        }

        VoteChooseModel left = entry.post.getVoteChooseList().get(0);
        VoteChooseModel right = entry.post.getVoteChooseList().get(1);

        selectLeftText.setText(left.getContent());
        selectRightText.setText(right.getContent());

        endVote = voteData.post.isEndVote();
        updateHeader(entry.post);

        if (endVote) { // 结果展示
            simpleResultLayout.setVisibility(View.VISIBLE);
            refreshVoteView();
            int leftPercent = left.percentNum;
            int rightPercent = right.percentNum;

            // Marks the bar as empty when both percents are 0, as with a post that has no votes
            // yet.
            simpleVoteProgress.setEmpty((leftPercent + rightPercent) == 0);

            // A single value drives the bar: the left option's percent, with the right side making
            // up the rest.
            simpleVoteProgress.setProgress(leftPercent);

            // For example, a left option at 60 percent with 12 votes shows "60% 12" followed by
            // the ticket label, plus the voted marker if it was the user's choice.
            String infoFormatter = "%s%% %s" + ResourceHelper.getString2(R.string.post_vote_ticket);
            String leftInfo = String.format(infoFormatter, leftPercent, left.getVoteNum()) + ((left.getIsMyChoose() == 1) ? "(已投)" : "");
            String rightInfo = String.format(infoFormatter, rightPercent, right.getVoteNum()) + ((right.getIsMyChoose() == 1) ? "(已投)" : "");
            simpleInfoLeftText.setText(leftInfo);
            simpleInfoRightText.setText(rightInfo);

            simpleResultLeftText.setText(StringUtils2.removeNewlines(left.getContent()));
            simpleResultRightText.setText(StringUtils2.removeNewlines(right.getContent()));

            updateSubmitState(true);
            if (voteData.post.getHasAnswer() == 1) {
                setupAnswerPager(voteData.post.getVoteChooseList());
            }
        } else {
            simpleResultLayout.setVisibility(GONE);
            updateSubmitState(false);
        }

        VoteChooseModel left1 = voteData.post.getVoteChooseList().get(0);
        VoteChooseModel right2 = voteData.post.getVoteChooseList().get(1);

        // Both halves are wired in either mode; once the vote has ended, choiceClickListener
        // returns early, so taps have no effect.
        selectLeftView.setTag(R.id.tag_object, left1.getUuid());
        selectLeftView.setOnClickListener(choiceClickListener);
        selectRightView.setTag(R.id.tag_object, right2.getUuid());
        selectRightView.setOnClickListener(choiceClickListener);

        // The background image and label colors reflect the local selection: neither, left or
        // right. The left side is checked first.
        if (selectedUuids.isEmpty()) {
            simpleSelectImage.setImageResource(R.drawable.bg_simple_def);
            selectLeftText.setTextColor(Color.WHITE);
            selectRightText.setTextColor(Color.WHITE);
        } else if (selectedUuids.contains(left1.getUuid())) {
            simpleSelectImage.setImageResource(R.drawable.bg_simple_left);
            selectLeftText.setTextColor(Color.parseColor("#FFFFD676"));
            selectRightText.setTextColor(Color.WHITE);
        } else if (selectedUuids.contains(right2.getUuid())) {
            simpleSelectImage.setImageResource(R.drawable.bg_simple_right);
            selectLeftText.setTextColor(Color.WHITE);
            selectRightText.setTextColor(Color.parseColor("#FFFFD676"));
        }
    }

    //</editor-fold>


    public TextView getTextVoteSubmit() {
        return submitText;
    }

    /**
     * Returns the frame that holds the answer pager, not the pager itself.
     */
    public View getViewPagerParent() {
        return answerLayout;
    }

    public void setListener(VoteActionListener listener) {
        this.listener = listener;
    }


    /**
     * Read only when the answer pager is built, so call it before the bind that creates the pager.
     */
    public void setShowMineSelectVoteResult(boolean mineSelectResult) {
        showMineSelectResult = mineSelectResult;
    }

    /**
     * The map is kept by reference and read only when the answer pager is built for a post.
     */
    public void setVoteAnswerHeights(Map<Integer, Integer> heights) {
        answerHeights = heights;
    }
}
