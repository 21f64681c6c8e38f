/*
 * Shows a live-room fan club panel, as a bottom dialog in portrait or as a right-side full-screen
 * dialog in landscape. Before the view is bound, the host sets the controller, group id, anchor
 * nickname, avatar URL, join state and listeners. bindView then finds the views, requests the
 * group info and the intimacy ranking, and registers result listeners on the shared
 * FanClubManager. Those results fill the counters and the ranking list. A join result switches the
 * panel to the joined layout, a rename result reloads the ranking, and both are passed on to the
 * host's listeners. The name field switches between display and edit through switchEditMode; its
 * input is limited by a weighted length filter and checked against a character pattern before the
 * rename request is sent.
 */
package com.veldato.maiduidui.dialog.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.DensityUtils;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.KeyboardUtil;
import app.util5.SvgaImageCache;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.adapter.LiveFansGroupAdapter;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.dialog.popview.LiveFansInsductionPopupView;
import com.veldato.maiduidui.http.model.FasnRankItemBean;
import com.veldato.maiduidui.http.model.GetFansGroupInfoResultModel;
import com.veldato.maiduidui.http.model.GetIntimateRankingListResultModel;
import com.veldato.maiduidui.http.model.JoinFanClubResultModel;
import com.veldato.maiduidui.http.params.UpdateFansGroupNameParam;
import com.veldato.maiduidui.libs.repository.model.FansListModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.people.HeaderViewPager;
import com.veldato.maiduidui.view.people.PeopleItemView;

import ad.shortvideo.pendant.LiveConfig;

import app.account.FanClubManager;
import app.common.LiveSessionManager;
import app.common.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 粉丝团弹窗
 * */

public class LiveFansGroupDialog extends BaseBottomDialog implements View.OnClickListener  {

    /**
     * Latest text of the name field, kept in step by the TextWatcher. switchEditMode validates
     * this value and sends it as the new name.
     */
    private String curGroupName;
    private View layoutFansTop,layoutFansMain;
    private RecyclerView rvRank;
    private EditText etFansGroupName;
    private LinearLayout llEmpty;
    private ImageView ivEdit;
    private TextView tvIntroduction,tvPrice,tvFansCount,tvMyIntimateValue,tvMonthIntimateValueSum,tvFansGroupIntroduction;
    private List<Fragment> fragments = new ArrayList<>(4);
    private List<String> titles = new ArrayList<>(4);
    /**
     * True while the name field is editable; only setEditMode changes it.
     */
    private boolean editMode;
    private LinearLayout llMyIntimate;
    private View vIntimateDivider;

    public FanClubManager fansGroupController;
    public int fansGroupId;//粉丝团id
    private String nickName = " ";//主播昵称
    private String headerUrl = " ";//主播头像路径
    /**
     * Must be set through setJoin before the view is bound, because initView uses it to pick the
     * joined or unjoined section and the portrait panel height. The join callback later sets it to
     * true.
     */
    private boolean isJoin =  false;//是否已加入粉丝团
    private List<FansListModel> datas = new ArrayList<>();

    private JoinFansGroupListener joinFansGroupListener;//加入粉丝团回调
    private LoginListener loginListener;//需要登录监听
    private FanClubManager.UpdateFansGroupNameListener updateFansGroupNameResultListener;//修改粉丝团名称回调
    /**
     * Counted in weight units, not chars: the filter counts an ASCII char as 1 and any other char
     * as 2, so six ASCII chars or three CJK chars fill it.
     */
    public final int maxLen = 6;//最大输入长度
    /**
     * Each is created on its first click and then reused; dismiss closes whichever one is visible.
     */
    private LiveFansInsductionDialog liveFansInsductionDialog ,liveFansInsductionDialogIntimate;//粉丝团介绍
    private HeaderViewPager nslRankContant;

    private LiveFansInsductionPopupView insductionPopupView;
    private ConstraintLayout container,cslUnjoin;


    /**
     * initView runs first so that the view fields exist before initData's result callbacks write
     * to them. A successful rename reloads the ranking list and is then passed to the host's
     * listener; a null result or a failure goes no further here.
     */
    @Override
    public void bindView(View v) {
        initView(v);
        initData();
        if (null != fansGroupController) {
            //绑定修改粉丝团名称回调
            fansGroupController.setUpdateFansGroupNameListener(new FanClubManager.UpdateFansGroupNameListener() {
                @Override
                public void onNameUpdated(UpdateFansGroupNameParam data) {
                    if (null != data) {
                        initRankList();
                        if (null != updateFansGroupNameResultListener) {
                            updateFansGroupNameResultListener.onNameUpdated(data);
                        }
                    }
                }

                @Override
                public void onFail(int code, String msg) {

                }
            });
        }
    }

    @Override
    public int getLayoutRes() {
        if (!DensityUtils.isPortrait(getActivity())){
            return R.layout.dialog_live_fans_group_land;
        }else {
            return R.layout.dialog_live_fans_group;
        }
    }

    /**
     * The passed style and theme are not used. Landscape always gets the right-side style and
     * portrait the bottom style, both without a title.
     */
    @Override
    public void setStyle(int style, int theme) {
        if (!DensityUtils.isPortrait(getActivity())){
            super.setStyle(DialogFragment.STYLE_NO_TITLE, com.veldato.maiduidui.common.R.style.DialogRight);
        }else{
            super.setStyle(DialogFragment.STYLE_NO_TITLE, com.veldato.maiduidui.common.R.style.BottomDialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Landscape only: hides the status and navigation bars with immersive flags and stretches
        // the window to fill the screen, setting the size both through setLayout and through the
        // window attributes.
        if (!DensityUtils.isPortrait(getActivity()) && getDialog() != null && getDialog().getWindow() != null) {
            Window win = getDialog().getWindow();
            win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            WindowManager.LayoutParams params = win.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            win.setAttributes(params);
            win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Lets a tap outside the window close the dialog in either orientation.
        if (getDialog()!=null){
            getDialog().setCanceledOnTouchOutside(true);
        }

    }

    /**
     * 初始化界面
     */
    private void initView(View view) {
        // Returns before finding any view when there is no context or no dialog, so every view
        // field stays null.
        if (getContext() == null) {
            return;
        }
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getContext() == null) {
            return;
        }
        layoutFansTop =  view.findViewById(R.id.layout_fans_top);
        layoutFansMain =  view.findViewById(R.id.layout_fans_main);
        rvRank = (RecyclerView) view.findViewById(R.id.rv_rank);
        ivEdit =(ImageView)view.findViewById(R.id.iv_edit);
        container = (ConstraintLayout)view.findViewById(R.id.container);
        llEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);
        tvFansGroupIntroduction = view.findViewById(R.id.tv_fans_group_Introduction);
        CircleImageView civHeader = view.findViewById(R.id.civ_header);
        tvIntroduction = (TextView) view.findViewById(R.id.tv_relationship_introduction);
        LinearLayout llHeader =  (LinearLayout) view.findViewById(R.id.qll_fans_group_info);
        DrawableUtils.applyBackground(llHeader, DrawableUtils.strokedRoundedSolid(getContext(),
                Color.parseColor("#45FFF1C1"), 0f, 8f));
        //主播才可以修改粉丝团名称
        if (LiveSessionManager.getInstance().isLiveUser(UserSession.getUuid())){
            ivEdit.setVisibility(View.VISIBLE);
        }else{
            ivEdit.setVisibility(View.GONE);
        }
        //竖屏，已加入，动态调整floating-mainView高度
        if (layoutFansMain!=null){
            // A portrait panel for a member is fixed at 434dp high; in every other case the
            // layout's own height is kept.
            if (DisplayUtils.isPortrait(getContext())&&isJoin){
                ViewGroup.LayoutParams layoutParams = layoutFansMain.getLayoutParams();
                layoutParams.height = DisplayUtils.dpToPx(getContext(),434f);
                layoutFansMain.setLayoutParams(layoutParams);
            }
            }

        LinearLayout llJoinIn = view.findViewById(R.id.ll_join_in);
        FrameLayout frameLayout = view.findViewById(R.id.fl_bg);
        // Tapping the backdrop frame closes the dialog; the Sensors call records the click for
        // analytics.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvPrice = (TextView)view.findViewById(R.id.tv_revert);
        cslUnjoin = (ConstraintLayout)view.findViewById(R.id.csl_unjoin);
        nslRankContant = (HeaderViewPager) view.findViewById(R.id.nsl_rank_contant);
        // Gives the ranking RecyclerView to the HeaderViewPager as its scrolling child. The offset
        // of 0 set here is replaced in initRankList when fewer than three rows arrive.
        nslRankContant.setCurrentScrollableContainer(new PeopleItemView.ScrollableContainer() {
            @Override
            public View getScrollableView() {
                return rvRank;
            }
        });
        nslRankContant.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rvRank.setOverScrollMode(View.OVER_SCROLL_NEVER);
        nslRankContant.setTopOffset(0);
        tvFansCount = (TextView)view.findViewById(R.id.tv_fans_count);
        tvMonthIntimateValueSum = (TextView)view.findViewById(R.id.tv_monthIntimate_value_sum);
        tvMyIntimateValue =(TextView)view.findViewById(R.id.tv_my_intimate_value);
        llMyIntimate = (LinearLayout)view.findViewById(R.id.ll_my_intimate);
        vIntimateDivider= view.findViewById(R.id.v_intimate_divider);
        // Members see the ranking and non-members see the join section. Both switch again when a
        // join succeeds.
        if (isJoin){
            cslUnjoin.setVisibility(View.GONE);
            nslRankContant.setVisibility(View.VISIBLE);
        }else{
            cslUnjoin.setVisibility(View.VISIBLE);
            nslRankContant.setVisibility(View.GONE);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(dialog.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        rvRank.setLayoutManager(linearLayoutManager);
        // The avatar, container, intimacy text, join button and edit icon all go to onClick, which
        // tells them apart by view id.
        civHeader.setOnClickListener(this);
        container.setOnClickListener(this);
        tvIntroduction.setOnClickListener(this);
        llJoinIn.setOnClickListener(this);
        ivEdit.setOnClickListener(this);
        ImageView ivFansGroupIntroduce = view.findViewById(R.id.iv_fans_group_introduce);
        tvIntroduction = view.findViewById(R.id.tv_relationship_introduction);
        //粉丝团介绍
        if (!TextUtils.isEmpty(LiveConfig.fansGroupIntroUrl)&&ivFansGroupIntroduce!=null){
            ivFansGroupIntroduce.setVisibility(View.VISIBLE);
            ivFansGroupIntroduce.setOnClickListener(this);
        }else if(ivFansGroupIntroduce!=null){
            ivFansGroupIntroduce.setVisibility(View.GONE);
        }
        //亲密值介绍
        if (!TextUtils.isEmpty(LiveConfig.intimateIntroUrl)&&tvIntroduction!=null){
            tvIntroduction.setVisibility(View.VISIBLE);
            tvIntroduction.setOnClickListener(this);
        }else if (tvIntroduction!=null){
            tvIntroduction.setVisibility(View.GONE);
        }

        // The field defaults to a single space, which isEmpty treats as non-empty, so the load
        // runs unless the host sets null or an empty string.
        if (!TextUtils.isEmpty(headerUrl)) {
            SvgaImageCache.getInstance().loadDefaultLogo(getContext(), civHeader, headerUrl);
        }
        etFansGroupName = (EditText) view.findViewById(R.id.et_fans_group_name);
        // Every typed or pasted chunk passes through filter, which trims it to fit maxLen.
        etFansGroupName.setFilters(new InputFilter[]{filter});

        etFansGroupName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done and Send actions, or an Enter key-down from a hardware keyboard, switch
                // edit mode. && binds tighter than ||, so the key checks apply only to the event
                // branch. Returning false lets the editor's default handling run as well.
                boolean handled =
                        actionId == EditorInfo.IME_ACTION_DONE
                                || actionId == EditorInfo.IME_ACTION_SEND
                                || event != null
                                && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                                && event.getAction() == KeyEvent.ACTION_DOWN;
                if (handled) {
                    switchEditMode();
                }
                return false;
            }
        });
        etFansGroupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // curGroupName tracks every change, including text set by setEditMode. The rename
            // request is sent from switchEditMode after validation.
            @Override
            public void afterTextChanged(Editable editable) {
                curGroupName = editable.toString();
            }
        });

    }
    //限制输入字符长度，非ASCII字符按2个计算
    public InputFilter filter = new InputFilter() {

        // Returns the part of source that may be inserted. Example: dest "ab" with the cursor at
        // the end and source "中文字": dest weighs 2, 中 makes 4, 文 makes 6, and 字 makes 8, which
        // passes maxLen, so sindex drops from 3 to 2 and "中文" is inserted.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            int dindex = 0;
            int count = 0;

            // Weighs the existing text outside the replaced range. The loop stops at the first
            // char that pushes the count past maxLen, so dindex ends one past that char.
            while (count <= maxLen && dindex < dest.length()) {
                char c = dest.charAt(dindex++);
                // dindex has already been advanced, so this skips exactly the chars at indexes
                // dstart to dend - 1, which are the ones being replaced. Selecting "cd" in
                // "abcdef" (dstart 2, dend 4) weighs only a, b, e and f.
                if (dindex > dstart && dindex <= dend) continue;
                if (c < 128) {
                    count = count + 1;
                } else {
                    count = count + 2;
                }
            }

            // When the kept text alone passes maxLen, the method returns dest's prefix ending just
            // before the char that crossed the limit, and no part of source.
            if (count > maxLen) {
                return dest.subSequence(0, dindex - 1);
            }

            int sindex = 0;
            // Stops after the first char that takes the count past maxLen.
            while (count <= maxLen && sindex < source.length()) {
                char c = source.charAt(sindex++);
                if (c < 128) {
                    count = count + 1;
                } else {
                    count = count + 2;
                }
            }

            // Drops that last char. With dest already weighing exactly 6, any source char makes 7,
            // sindex falls back to 0, and the empty result rejects the input.
            if (count > maxLen) {
                sindex--;
            }

            return source.subSequence(0, sindex);
        }
    };

    /**
     * Has the same callback shape as FanClubManager.UpdateFansGroupNameListener, which is the type
     * the setter takes.
     */
    public interface UpdateFansGroupNameListener {
        void onNameUpdated(UpdateFansGroupNameParam data);

        void onFail(int code, String msg);
    }
    /**
     * True only for a non-empty name made entirely of ASCII letters, digits and CJK ideographs
     * from U+4E00 to U+9FA5. Spaces, punctuation and emoji fail. The pattern is compiled on each
     * call.
     */
    private boolean contentValidate(String name) {
        String regex = "^[a-zA-Z0-9\u4E00-\u9FA5]+$";
        if(name == null || "".equals(name)) {
            return false;
        }else if(Pattern.compile(regex).matcher(name).matches()) {
           return true;
        }
        return false;
    }

    /**
     * Walks down the chain of base contexts until it finds an Activity. Returns null if the chain
     * reaches a context that is not a wrapper without finding one.
     */
    public static Activity getActivityFromView(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * With no controller, nothing is requested and no listener is registered. Otherwise it fetches
     * the group info and the ranking and registers the join listener that serves the join button.
     */
    private void initData() {
        if (null != fansGroupController) {
            initGroupInfo();
            initRankList();
        fansGroupController.setJoinFansGroupListener(new FanClubManager.JoinFanClubListener() {
            @Override
            public void onJoined(JoinFanClubResultModel model) {
                isJoin = true;
                if (isJoin ){
                    cslUnjoin.setVisibility(View.GONE);
                    nslRankContant.setVisibility(View.VISIBLE);
                }
                // The host is told only after the panel has switched to the joined layout.
                if (null != joinFansGroupListener) {

                    joinFansGroupListener.onJoinSuccess(model);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // The host hears every failure before the toast rules below run.
                if (null != joinFansGroupListener) {
                    joinFansGroupListener.onFail(code, msg);
                }
                // Codes 20003 and 30001 reach the host but show no toast.
                if (20003 == code || 30001 == code) {
                    //这两个错误码不提示
                } else if (20002 == code) {
                    ToastUtils.showShortMessage(getContext(), msg);
                    isJoin = true;
                    cslUnjoin.setVisibility(View.GONE);
                    nslRankContant.setVisibility(View.VISIBLE);
                } else {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showShortMessage(getContext(), msg);
                    }
                }
            }
        });
        }

    }

    /**
     * Asks the controller for this group's info, passing the id as a string, and fills the header
     * from the result.
     */
    private void initGroupInfo() {
        if (null == fansGroupController) {
            return;
        }
        fansGroupController.requestFansGroupInfo(String.valueOf(fansGroupId));
        fansGroupController.setFansGroupInfoResultListener(new FanClubManager.FansGroupInfoListener() {
            @Override
            public void onFansGroupInfo(GetFansGroupInfoResultModel data) {
                int fanCount = data.getFanCount();
                int monthIntimate  = data.getMonthIntimateValueSum();
                int myIntimate  = data.getMyIntimateValue();
                String name = data.getName();
                // The server's join field, not the local isJoin, decides whether the user's own
                // intimacy row and its divider show.
                if (data.getIsJoin()==0){
                    llMyIntimate.setVisibility(View.GONE);
                    vIntimateDivider.setVisibility(View.GONE);
                }else{
                    llMyIntimate.setVisibility(View.VISIBLE);
                    vIntimateDivider.setVisibility(View.VISIBLE);
                }
                // A non-empty server name goes through setEditMode, which fills the field, leaves
                // edit mode and, through the TextWatcher, updates curGroupName.
                if (!TextUtils.isEmpty(data.getName())){
                    if (etFansGroupName!=null){
                        setEditMode(name, false);
                    }
                }
                if (!TextUtils.isEmpty(nickName)){
                    if (tvFansGroupIntroduction!=null){
                        tvFansGroupIntroduction.setText(nickName +"的粉丝团");
                    }
                }
                tvFansCount.setText(String.valueOf(fanCount));
                tvMyIntimateValue.setText(String.valueOf(myIntimate));
                tvMonthIntimateValueSum.setText(String.valueOf(monthIntimate));
                // The price label is written only while the local flag is false; a price of 10
                // gives "打赏10堆币加入".
                if (!isJoin){
                    if (tvPrice!=null){
                        tvPrice.setText("打赏"+data.getPrice()+"堆币加入");
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }
    /**
     * Called from initData and again after each successful rename. Every result builds a new
     * adapter, which replaces the previous list.
     */
    private  void initRankList() {
        if (null == fansGroupController) {
            return;
        }
        fansGroupController.requestIntimateRankingListFixed(fansGroupId);
        fansGroupController.setFansIntimateRankListener(new FanClubManager.IntimateRankListener() {

            @Override
            public void onIntimateRankingLoaded(GetIntimateRankingListResultModel data) {
                List<FasnRankItemBean> list= data.getRows();
                // Null rows are treated as an empty list, so the adapter and showNone always
                // receive a list.
                if(list == null){
                    list = new ArrayList<>();
                }
                LiveFansGroupAdapter adapter = new LiveFansGroupAdapter(getContext(),  list);
                rvRank.setAdapter(adapter);
                adapter.setOnItemClickListener(new LiveFansGroupAdapter.LiveFansGroupItemClickListener() {
                    @Override
                    public void onItemClick(FasnRankItemBean bean) {
                        // Opens the member page only while the host activity is still alive.
                        if (getActivity() != null && !getActivity().isFinishing()){
                            MemberPageActivity.startIntent(getActivity(),bean.getMemberUuid());
                        }
                    }
                });
                int  layoutFansTopHeight = layoutFansTop.getHeight();
                // With fewer than three rows, the top offset is set to the absolute difference
                // between the top section's height and 60dp per row. Example: a top height of
                // 400px and two rows at 180px each (density 3) give 400 - 360 = 40. With no rows
                // the offset is the full top height; with three or more rows the offset is left
                // unchanged.
                if (list.size()<3){
                    int scrollHeight = layoutFansTopHeight-list.size()*DisplayUtils.dpToPx(nslRankContant.getContext(),60f);
                    nslRankContant.setTopOffset(Math.abs(scrollHeight));
                }
                adapter.notifyDataSetChanged();
                showNone(list);
            }

            @Override
            public void onIntimateRankingFailed(int code) {
            }
        });
    }

    /**
     * 加入粉丝团结果回调
     */
    public interface JoinFansGroupListener {
        void onJoinSuccess(JoinFanClubResultModel data);
        void onFail(int code, String msg);
    }
    /**
     * 需要登录
     */
    public interface LoginListener {
        void onLoginRequired();
    }
    public boolean isJoin() {
        return isJoin;
    }
    public void setJoin(boolean isJoin) {
        this.isJoin = isJoin;
    }



    public void setFansGroupController(FanClubManager fansGroupController) {
        this.fansGroupController = fansGroupController;
    }
    public void setFansGroupId(int fansGroupId) {
        this.fansGroupId = fansGroupId;
    }
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setJoinFansGroupListener(JoinFansGroupListener joinFansGroupListener) {
        this.joinFansGroupListener = joinFansGroupListener;
    }
    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }
    public void setUpdateFansGroupNameListener(FanClubManager.UpdateFansGroupNameListener updateFansGroupNameResultListener) {
        this.updateFansGroupNameResultListener = updateFansGroupNameResultListener;
    }

    /**
     * Clicks on the container and the avatar take no action and are only tracked.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.container||id == R.id.civ_header){}
        else if (id == R.id.iv_fans_group_introduce){
            // The fan club intro opens at most once per second under this throttle key; the
            // intimacy intro below has no throttle. Title and URL are set again on every open.
            if (ClickThrottle.isActionAllowed("liveFansInsductionDialog",1000L)){
                if (null == liveFansInsductionDialog) {
                    liveFansInsductionDialog = new LiveFansInsductionDialog();
                }
                liveFansInsductionDialog.setTitle("粉丝团说明");
                liveFansInsductionDialog.setUrl(LiveConfig.fansGroupIntroUrl);
                liveFansInsductionDialog.show(getChildFragmentManager());
            }
        }else if (id == R.id.tv_relationship_introduction) {
            if (null == liveFansInsductionDialogIntimate) {
                liveFansInsductionDialogIntimate = new LiveFansInsductionDialog();
            }
            liveFansInsductionDialogIntimate.setTitle("粉丝团亲密值说明");
            liveFansInsductionDialogIntimate.setUrl(LiveConfig.intimateIntroUrl);
            liveFansInsductionDialogIntimate.show(getChildFragmentManager());
        }else if (id == R.id.ll_join_in ) {
            // Logged-in users send the join request, whose result arrives through the listener set
            // in initData. For other users this dialog closes first and then the host's login
            // callback runs.
            if (UserSession.isLoggedIn()) {
               if (null != fansGroupController) {
                    fansGroupController.joinFanClub(fansGroupId);

                }
            } else {
                dismiss();
                if (null != loginListener) {
                    loginListener.onLoginRequired();
                }
            }
        }else if (id == R.id.iv_edit){
          // The edit icon switches edit mode, just like the Done key.
          switchEditMode();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    /**
     * Closes any visible child intro dialog first, then this dialog.
     */
    @Override
    public void dismiss() {
        if (null != liveFansInsductionDialogIntimate
                && liveFansInsductionDialogIntimate.isVisible()) {
            liveFansInsductionDialogIntimate.dismiss();
        }
        if (null != liveFansInsductionDialog
                && liveFansInsductionDialog.isVisible()) {
            liveFansInsductionDialog.dismiss();
        }
        super.dismiss();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    /**
     * The first call opens editing with the current name; the next one validates the name, sends
     * the rename and returns to display. An empty or invalid name shows a toast and stays in edit
     * mode so the user can correct it. The field shows the new name at once; the ranking reloads
     * only when the rename callback set in bindView fires.
     */
    private void switchEditMode() {
        if (!editMode) {
            setEditMode(curGroupName, true);
        } else {
            if (TextUtils.isEmpty(curGroupName)) {
                ToastUtils.showShortMessage(getActivity(), "输入点什么吧");
                return;
            }
            if (!contentValidate(curGroupName)) {
                ToastUtils.showShortMessage(getActivity(), "粉丝团名只能输入中文、英文、数字");
                return;
            }
            if (null != fansGroupController && editMode) {
                fansGroupController.updateFansGroupName(fansGroupId, curGroupName);
            }

            setEditMode(curGroupName, false);

        }

    }

    /**
     * setText runs the TextWatcher, so curGroupName becomes name. The focus flags change at once,
     * but focus and the keyboard follow after a 500 ms delay. editMode is set right away, even
     * when the field is null.
     */
    private void setEditMode(final String name, final boolean editable) {
        if (etFansGroupName != null) {
            etFansGroupName.setText(name);
            etFansGroupName.setFocusable(editable);
            etFansGroupName.setFocusableInTouchMode(editable);
            etFansGroupName.setCursorVisible(editable);
            etFansGroupName.postDelayed(new Runnable() {
                @Override
                public void run() {
                   if (editable) {
                        etFansGroupName.requestFocus();
                        etFansGroupName.setSelection(etFansGroupName.getText().length());
                       KeyboardUtil.showKeyboardView(getActivity(), etFansGroupName);
                    } else {
                        KeyboardUtil.hideKeyboardView(getActivity(), etFansGroupName);
                    }
                }
            }, 500);
        }
        editMode = editable;
    }

    @Override
    public void onPause() {

        super.onPause();
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Hides the keyboard of the host activity's focused view before the base dismissal runs.
        View currentFocus = getActivity() == null ? null : getActivity().getCurrentFocus();
        if (currentFocus != null) {
            closeKB(currentFocus);
        }
        super.onDismiss(dialog);
    }


    /**
     * 关闭键盘
     */
    public static void closeKB(final View view) {
        // Posts the hide request 120 ms later on the view's message queue, using that view's
        // window token; HIDE_NOT_ALWAYS hides the keyboard only if the user did not explicitly
        // force it open.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {

                InputMethodManager imm = (InputMethodManager) view.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 120);

    }
    /**
     * The empty-state view shows for a null or empty list and hides otherwise. Nothing happens
     * when that view was not found.
     */
    private void showNone(List<FasnRankItemBean> users) {
        if (llEmpty == null) {
            return;
        }
        if (users == null || users.isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

}
