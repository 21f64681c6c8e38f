/*
 * Shows a fan group's page: the group header, name, fan count, monthly intimacy total, the
 * viewer's own intimacy and a paged intimacy ranking list. onCreateView binds the views, creates
 * the FanClubManager controller and then reads the arguments, which fires the group-info and first
 * ranking-page requests. Ranking pages are appended to one shared list that the adapter renders,
 * and pulling up asks for the next page using the list size as offset. The name field switches
 * between read-only and editing; a confirmed name is checked and sent to the controller, and a
 * successful update reloads the ranking from the first page.
 */
package com.veldato.maiduidui.fragment;

import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.adapter.LiveFansGroupAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.http.model.FasnRankItemBean;
import com.veldato.maiduidui.http.model.GetFansGroupInfoResultModel;
import com.veldato.maiduidui.http.model.GetIntimateRankingListResultModel;
import com.veldato.maiduidui.http.params.UpdateFansGroupNameParam;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

import ad.shortvideo.pendant.LiveConfig;

import app.account.FanClubManager;
import app.common.toast.ToastUtils;
import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;
import app.util5.KeyboardUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles clicks for the intro links and the edit icon through onClick, dispatching on view id.
 */
public class FansGroupFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument keys written by create and read back in initData; both sides must use the same key
     * for each value.
     */
    private final static String TYPE = "type";
    private final static String FANS_GROUP_ID = "fansGroupId";
    private final static String NICK_NAME = "nickName";
    private final static String HEADER_URL = "headerUrl";


    private PullToRefreshRecyclerView pull;
    private RecyclerView rvRank;
    private ImageView ivEdit;
    private LinearLayout llEmpty;
    private LinearLayout llMyIntimate;
    private CircleImageView civGroupHeader;
    private EditText etFansGroupName;
    private TextView tvFansCount;
    private TextView tvFansGroupIntroduction;
    private TextView tvMonthIntimateValueSum;
    private TextView tvMyIntimateValue;
    private TextView tvIntroduction; //亲密度说明
    private View vIntimateDivider;

    private String nickName;
    private String headerUrl;

    /**
     * Holds every ranking row loaded so far and is handed to the adapter, so appending or clearing
     * it changes what the list shows after notifyDataSetChanged.
     */
    private List<FasnRankItemBean> datas = new ArrayList<>();
    private LiveFansGroupAdapter liveFansGroupAdapter;
    private FanClubManager fansGroupController;
    /**
     * Page length for ranking requests and the threshold for deciding whether another page may
     * exist.
     */
    private int pageSize = 20;

    private int entranceType = 0; //入口类型 为1时可编辑粉丝团名
    private long fansGroupId = 0; //粉丝团ID
    private boolean editMode = false; //编辑模式
    private String groupName; //粉丝团名字

    /**
     *
     * @param entranceType 入口类型 为1时可编辑粉丝团名
     * @param fansGroupId 粉丝团ID
     * @param nickName 主播昵称
     * @param headerUrl 主播头像
     */
    public static FansGroupFragment create(int entranceType, long fansGroupId, String nickName, String headerUrl){
        // Packs the four values into the fragment arguments; initData reads them back once the
        // view has been created.
        FansGroupFragment fragment = new FansGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, entranceType);
        bundle.putLong(FANS_GROUP_ID,fansGroupId);
        bundle.putString(NICK_NAME, nickName);
        bundle.putString(HEADER_URL, headerUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs initView and initViewModel to have run first, because it touches ivEdit and starts
     * requests through fansGroupController.
     */
    private void initData() {

        if (getArguments() != null) {
             BaseBundle bundle = getArguments();
             entranceType = bundle.getInt(TYPE, 0);
             // A missing id falls back to 0, the same as the field's initial value.
             fansGroupId = bundle.getLong(FANS_GROUP_ID);
             nickName = bundle.getString(NICK_NAME);
             headerUrl = bundle.getString(HEADER_URL);
        }

        if (civGroupHeader != null && !TextUtils.isEmpty(headerUrl)) {
            SvgaImageCache.getInstance().loadImageSimple(getContext(), civGroupHeader,  headerUrl);
        }

        // Only entrance type 1 shows the edit icon; otherwise it keeps its layout visibility and
        // the name cannot be edited.
        if (entranceType == 1) {
            ivEdit.setVisibility(View.VISIBLE);
        }
        // Group info and the ranking are only requested when a controller exists.
        if (fansGroupController != null) {
            initGroupInfo();
            initRankList();
        }
    }

    private void initGroupInfo() {
        fansGroupController.requestFansGroupInfo(String.valueOf(fansGroupId));
        fansGroupController.setFansGroupInfoResultListener(new FanClubManager.FansGroupInfoListener() {
            @Override
            public void onFail(int errorCode, String message) {

            }

            @Override
            public void onFansGroupInfo(GetFansGroupInfoResultModel model) {
                int fanCount = model.getFanCount();
                int monthIntimateValueSum = model.getMonthIntimateValueSum();
                int myIntimateValue = model.getMyIntimateValue();
                groupName = model.getName();

                // An isJoin of 0 means the viewer has not joined, so their own intimacy row and
                // its divider are hidden; any other value shows them.
                if (model.getIsJoin() == 0) {
                    //未加入，隐藏我的亲密度
                    if (llMyIntimate != null) {
                        llMyIntimate.setVisibility(View.GONE);
                        vIntimateDivider.setVisibility(View.GONE);
                    }
                } else {
                    llMyIntimate.setVisibility(View.VISIBLE);
                    vIntimateDivider.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(model.getName()) && etFansGroupName != null) {
                    // Puts the server name into the field in read-only mode and records editMode
                    // as false.
                    setEditMode(groupName, false);
                }

                if (!TextUtils.isEmpty(nickName) && tvFansGroupIntroduction != null) {
                    tvFansGroupIntroduction.setText(nickName +"的粉丝团");
                }
                tvFansCount.setText(String.valueOf(fanCount));
                tvMyIntimateValue.setText(String.valueOf(myIntimateValue));
                tvMonthIntimateValueSum.setText(String.valueOf(monthIntimateValueSum));
            }
        });
    }

    /**
     * Asks for the first page (offset 0) and registers the listener that also receives the later
     * pages requested by the pull-up handler in initView.
     */
    private void initRankList(){
        fansGroupController.requestIntimateRankingList(fansGroupId, 0, pageSize);
        fansGroupController.setFansIntimateRankListener(new FanClubManager.IntimateRankListener() {
            @Override
            public void onIntimateRankingLoaded(GetIntimateRankingListResultModel result) {
                List<FasnRankItemBean> rows = result.getRows();
                int size = 0;
                if (rows != null) {
                    size = rows.size();
                    // Rows are appended rather than replacing the list, so later pages accumulate
                    // after earlier ones; a null rows list counts as zero rows.
                    datas.addAll(rows);
                }
                // A full page suggests more data: 20 rows keeps pull-up enabled, while 7 rows (or
                // none) turns pulling off, so no further page is requested.
                if (size >= pageSize) {
                    pull.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                } else {
                    pull.setMode(PullToRefreshBase.Mode.DISABLED);
                }
                pull.onRefreshComplete();
                liveFansGroupAdapter.notifyDataSetChanged();
                // The empty view follows the accumulated list, not the page just received.
                showNone(datas);
            }

            @Override
            public void onIntimateRankingFailed(int errorCode) {
                // A failed page only stops the refresh indicator; loaded rows and the pull mode
                // stay as they were.
                pull.onRefreshComplete();
            }


        });
    }

    private void initView(View view) {

        // Without an attached context nothing is bound and the view fields stay null.
        if (getContext() == null) return;

        pull = (PullToRefreshRecyclerView) view.findViewById(R.id.rv_rank);
        rvRank = pull.getRefreshableView();
        ivEdit = (ImageView) view.findViewById(R.id.iv_edit);
        llEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);
        civGroupHeader = (CircleImageView) view.findViewById(R.id.civ_header);
        llMyIntimate = (LinearLayout) view.findViewById(R.id.ll_my_intimate);
        vIntimateDivider = view.findViewById(R.id.v_intimate_divider);

        rvRank.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRank.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.qll_fans_group_info);
        DrawableUtils.applyBackground(linearLayout, DrawableUtils.strokedRoundedSolid(getContext(), Color.parseColor("#45FFF1C1"), 0.0F, 8.0F));

        // Only pulling from the end is used; the pull-down callback below is left empty.
        pull.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Uses the number of rows already loaded as the next offset: after two full pages
                // (40 rows) the request starts at 40.
                fansGroupController.requestIntimateRankingList(fansGroupId, datas.size(), pageSize);

            }
        });

        liveFansGroupAdapter = new LiveFansGroupAdapter(context, datas);
        rvRank.setAdapter(liveFansGroupAdapter);
        liveFansGroupAdapter.setOnItemClickListener(new LiveFansGroupAdapter.LiveFansGroupItemClickListener() {
            @Override
            public void onItemClick(FasnRankItemBean bean) {
                // Skips opening the member page once the host activity is gone or finishing.
                if (getActivity() == null || getActivity().isFinishing())return;
               MemberPageActivity.startIntent(getActivity(),bean.getMemberUuid());
            }
        });

        civGroupHeader.setOnClickListener(this);
        ivEdit.setOnClickListener(this);
        etFansGroupName = (EditText) view.findViewById(R.id.et_fans_group_name);

        // Limits the name by weighted length as described at the filter below.
        etFansGroupName.setFilters(new InputFilter[]{filter});
        etFansGroupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps groupName equal to the field text after every change, so switchEditMode
                // validates and sends what is currently typed.
                groupName = s.toString();
            }
        });
        etFansGroupName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, Done, or an Enter key-down toggles edit mode; returning false leaves the
                // editor's default handling in place.
                if(actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event!=null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() ==KeyEvent.ACTION_DOWN)){
                    switchEditMode();
                }
                return false;
            }
        });

        tvFansGroupIntroduction = (TextView) view.findViewById(R.id.tv_fans_group_Introduction);
        tvFansCount = (TextView) view.findViewById(R.id.tv_fans_count);
        tvMonthIntimateValueSum = (TextView) view.findViewById(R.id.tv_monthIntimate_value_sum);
        tvMyIntimateValue = (TextView) view.findViewById(R.id.tv_my_intimate_value);
        ImageView ivFansGroupIntroduce = (ImageView) view.findViewById(R.id.iv_fans_group_introduce);
        tvIntroduction = (TextView) view.findViewById(R.id.tv_relationship_introduction);

        // The fans-group intro icon is shown and clickable only when an intro URL is configured;
        // otherwise it is hidden.
        if (TextUtils.isEmpty(LiveConfig.fansGroupIntroUrl) || ivFansGroupIntroduce == null) {
           if (ivFansGroupIntroduce!=null)ivFansGroupIntroduce.setVisibility(View.GONE);
        } else {
           ivFansGroupIntroduce.setVisibility(View.VISIBLE);
           ivFansGroupIntroduce.setOnClickListener(this);
        }
        // The intimacy explanation text follows the same rule using its own URL.
        if (TextUtils.isEmpty(LiveConfig.intimateIntroUrl) || tvIntroduction == null) {
            if (tvIntroduction!=null)tvIntroduction.setVisibility(View.GONE);
        } else {
            tvIntroduction.setVisibility(View.VISIBLE);
            tvIntroduction.setOnClickListener(this);
        }
    }

    /**
     * 名称长度限制：英文数字计1，其他字符计2，合计最多6
     */
    public final int maxLen = 6;
    /**
     * Counts characters below 128 (English letters and digits) as 1 and all others as 2. It first
     * weighs the existing text, skipping the range being replaced, then adds the incoming
     * characters until the total passes maxLen. Example: field holds "ab" (2), typing "中文字" gives
     * 4, 6, then 8; the loop stops with srcIndex 3 and returns srcIndex-1, so only "中文" is
     * accepted.
     */
    public InputFilter filter = new InputFilter(){
        @Override
        public CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart, int dend){
            int count = 0;//已输入内容与将要输入内容的累计长度
            int destIndex;
            // The loop also stops as soon as the running count exceeds maxLen, so destIndex marks
            // the character that pushed it over.
            for(destIndex = 0;count<=maxLen&&destIndex<dest.length();destIndex++){
                char c = dest.charAt(destIndex);
                // Characters inside [dstart, dend) are being replaced and must not count toward
                // the limit.
                if(destIndex>=dstart&&destIndex<dend) continue;
                if(c < 128){
                    count++;
                }else{
                    count+=2;
                }
            }

            // When the remaining existing text alone is already over the limit, the returned text
            // is a prefix of the existing text ending just before the character that crossed it.
            if(count>maxLen)
                return dest.subSequence(0, destIndex-1);

            int srcIndex;
            for(srcIndex = 0;count<=maxLen&&srcIndex<src.length();srcIndex++){
                char c = src.charAt(srcIndex);
                if(c < 128){
                    count++;
                }else{
                    count+=2;
                }
            }

            return src.subSequence(0, count>maxLen ? srcIndex-1 : srcIndex);
        }
    };

    /**
     * Creates the controller and registers the rename listener; a failed rename is ignored.
     */
    private void initViewModel() {
        fansGroupController = FanClubManager.create(getActivity()).observeViewModel();
        fansGroupController.setUpdateFansGroupNameListener(new FanClubManager.UpdateFansGroupNameListener() {
            @Override
            public void onFail(int errorCode, String message) {

            }

            @Override
            public void onNameUpdated(UpdateFansGroupNameParam params) {
                // Clearing before reloading stops the refreshed first page from being appended
                // after the stale rows.
                datas.clear();
                liveFansGroupAdapter.notifyDataSetChanged();
                initRankList();
            }
        });
    }

    /**
     * 校验名称只包含中文、英文和数字
     */
    private boolean contentValidate(String content) {
        // Null or empty names are rejected before the pattern is applied.
        if (content ==null||"".equals(content)) return false;
        // Accepts only ASCII letters, digits and characters in the CJK Unified Ideographs range
        // U+4E00 to U+9FA5, one or more of them.
        String regex = "^[a-zA-Z0-9\u4E00-\u9FA5]+$";//只有中文、英文和数字
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(content);
        return matcher.matches();
    }

    /**
     * Sets the text and focusability at once and records editMode immediately; showing or hiding
     * the keyboard happens in a runnable 500 ms later.
     */
    private void setEditMode(final String groupName, final boolean editable) {
        if (etFansGroupName != null) {
            etFansGroupName.setText(groupName);
            etFansGroupName.setFocusable(editable);
            etFansGroupName.setFocusableInTouchMode(editable);
            etFansGroupName.setCursorVisible(editable);

            etFansGroupName.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Uses the editable value captured when this call was made, so two quick calls
                    // each apply their own keyboard change in posting order.
                    if (editable) {
                        //获取焦点
                        etFansGroupName.requestFocus();
                        // Places the cursor after the last character so typing continues at the
                        // end of the name.
                        etFansGroupName.setSelection(etFansGroupName.getText().length());
                        KeyboardUtil.showKeyboardView(getActivity(), etFansGroupName);
                    } else {
                        KeyboardUtil.hideKeyboardView(getActivity(), etFansGroupName );
                    }
                }
            }, 500);
        }
        this.editMode = editable;
    }

    private void showNone(List<FasnRankItemBean> list) {
        if (list == null || list.isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * The first call opens the name for editing. The next call validates: an empty or invalid name
     * shows a toast and stays in edit mode, while a valid one is sent to the controller and the
     * field returns to read-only without waiting for the result.
     */
    private void switchEditMode() {
        if (!editMode) {
            setEditMode(groupName , true);
        } else {
            if (TextUtils.isEmpty(groupName)) {
                ToastUtils.showShortMessage(getActivity(), "输入点什么吧");
                return;
            }
            if (!contentValidate(groupName)) {
                ToastUtils.showShortMessage(getActivity(), "粉丝团名只能输入中文、英文、数字");
                return;
            }

            if (fansGroupController != null && editMode) {
                fansGroupController.updateFansGroupName(fansGroupId, groupName);
            }
            setEditMode(groupName , false);
        }
    }

    /**
     * The call order matters: views are bound first, then the controller is created, and only then
     * does initData read arguments and start the requests that need both.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fans_group, container, false);
        initView(view);
        initViewModel();
        initData();
        return view;
    }

   @Override
    public void onClick(View v) {
        // Dispatches by view id; the two intro entries open their configured URL in WebActivity,
        // and the edit icon toggles edit mode.
        int id = v.getId();
        if (id == R.id.tv_relationship_introduction) {
            //亲密度介绍
            WebActivity.startIntent(context, LiveConfig.intimateIntroUrl);
        } else if (id == R.id.iv_fans_group_introduce) {
            //粉丝团管理介绍
            WebActivity.startIntent(context, LiveConfig.fansGroupIntroUrl);
        } else if (id == R.id.iv_edit) {
            //编辑粉丝团名
            switchEditMode();
        }
    }
}
