/*
 * Shows one face list as a horizontally paged grid and gates selection on whether the list is
 * owned. bind copies the model's faces into EmojiAdapter, which is sized by rowCount and
 * columnCount, then attaches a PagerSnapHelper and page indicator and wires an upgrade overlay.
 * Each cell click is first logged through LogCallBack. If the list is not owned, the click shows
 * the overlay and disables touches on the grid holder through FaceFrameLayout; otherwise it hands
 * the emoji text or face model to SelectFaceListener. Hiding the overlay re-enables those touches.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.navigation.MddRouter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.http.model.FaceListModel;
import com.veldato.maiduidui.model.FaceModel;
import com.veldato.maiduidui.view.gridviewpager.BaseGridViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FaceListContainerView extends RelativeLayout {

    public static final int TYPE_EMOJI = 0;
    public static final int TYPE_BIG_EMOJI = 1;

    public RecyclerView recyclerView;

    public View upgradeLayout;
    public TextView tvUpgradeTip;
    public TextView tvUpgrade;
    public FaceFrameLayout recyclerViewHolder;

    public FaceListModel faceListModel;
    public FaceSelectView.LogCallBack logCallBack;
    public SelectFaceListener selectListener;
    /**
     * Chooses both the cell layout and the convertGrid branch, and is read as cells are built, so
     * it must be set before bind.
     */
    public int type = TYPE_EMOJI;

    public RecyclerViewPagerIndicator indicator;

    public int columnCount = 7;
    public int rowCount = 4;
    public int total = 45;

    public FaceListContainerView(Context context) {
        super(context);
        initViews();
    }

    public FaceListContainerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FaceListContainerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every constructor ends here, so each view field is filled after construction as long as the
     * inflated layout contains each id.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_emoji_list_container, this, true);
        recyclerView = findViewById(R.id.recyclerview);
        indicator = findViewById(R.id.indicator);
        upgradeLayout = findViewById(R.id.layout_upgrade);
        tvUpgradeTip = findViewById(R.id.tv_upgrade_tip);
        tvUpgrade = findViewById(R.id.tv_upgrade);
        recyclerViewHolder = findViewById(R.id.recycle_view_holder);
    }

    public void bind(FaceListModel model) {
        this.faceListModel = model;
        // The adapter gets a fresh list, and a null face list yields an empty grid rather than an
        // exception.
        List<FaceModel> faceModels = new ArrayList<>();
        if (model.getFaceList() != null) {
            faceModels.addAll(model.getFaceList());
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        EmojiAdapter adapter = new EmojiAdapter(faceModels);
        recyclerView.setAdapter(adapter);
        // The snap helper settles the horizontal list on one page after each fling, so the list
        // behaves like a pager.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        indicator.setStyle(1);
        indicator.setupRcyclerView(recyclerView);

        upgradeLayout.setVisibility(GONE);
        recyclerViewHolder.setDispatchTouchEvent(true);
        upgradeLayout.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                setUpgradeVisible(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Only for an unowned list (flag 0) does the tip show the level, so level 3 becomes
        // "Lv.3", and does the upgrade button open the task center and close the overlay.
        if (model.getIsPossess() == 0) {
            tvUpgradeTip.setText(String.format("Lv.%s", model.getLevel()));
            tvUpgrade.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MddRouter.getService().taskCenter();
                    setUpgradeVisible(false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public final void setUpgradeVisible(boolean visible) {
        // The overlay can appear only for a list that is not owned; every other call, including
        // true on an owned list, hides it and restores touches on the grid holder.
        if (visible && !isPossess()) {
            upgradeLayout.setVisibility(VISIBLE);
            recyclerViewHolder.setDispatchTouchEvent(false);
        } else {
            upgradeLayout.setVisibility(GONE);
            recyclerViewHolder.setDispatchTouchEvent(true);
        }
    }

    public void hideUpgrade() {
        setUpgradeVisible(false);
    }

    public final boolean isPossess() {
        // Ownership needs a bound model with flag 1, so before bind nothing counts as owned.
        return faceListModel != null && faceListModel.getIsPossess() == 1;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setColumnCount(int column) {
        this.columnCount = column;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setOnLogCallBack(FaceSelectView.LogCallBack logCallBack) {
        this.logCallBack = logCallBack;
    }

    public void setOnSelectFaceListener(SelectFaceListener selectFaceListener) {
        this.selectListener = selectFaceListener;
    }

    /**
     * Adapter over the bound faces that gives the base grid adapter its cell size, layout, grid
     * shape and per-cell binding, all read from the outer view's current fields.
     */
    public class EmojiAdapter extends BaseGridViewPagerAdapter<FaceModel> {

        public EmojiAdapter(List<FaceModel> models) {
            super(models);
        }

        @Override
        public ViewGroup.MarginLayoutParams createGridLayoutParams(int position, boolean appendForLeft, boolean appendForBottom) {
            // Cell size is the list's inner size divided by the grid shape with integer division:
            // a 720 px wide list with 20 px padding on each side and 7 columns gives 680 / 7 = 97
            // px cells, dropping 1 px. Sizes are read at call time, so an unmeasured list yields
            // 0.
            int itemWidthM = recyclerView.getMeasuredWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
            int itemHeightM = recyclerView.getMeasuredHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom() ;
            int itemWidth = itemWidthM / getColumnCount();
            int itemHeight = itemHeightM / getRowCount();
            return new ViewGroup.MarginLayoutParams(itemWidth, itemHeight);
        }

        @Override
        public int getLayoutRes(int position) {
            // Any type other than TYPE_EMOJI uses the big face layout.
            return type == TYPE_EMOJI ? R.layout.item_emoji : R.layout.item_big_emoji;
        }

        @Override
        public int getRowCount() {
            return rowCount;
        }

        @Override
        public int getColumnCount() {
            return columnCount;
        }

        @Override
        public void convertGrid(BaseHolder helper, View view, int position, int columnPosition, int rowPosition, FaceModel model) {
            switch (type) {
                case TYPE_EMOJI: {
                    // The root of the emoji cell layout must be a TextView, or this cast throws.
                    TextView textView = (TextView) view;
                    textView.setTextSize(26);
                    textView.setTextColor(FaceListContainerView.this.getResources().getColor(R.color.black));
                    textView.setGravity(Gravity.CENTER);
                    // A null code becomes an empty string, which fails to parse below and leaves
                    // the cell blank.
                    String emojiCode = model.getFaceCode() == null? "" : model.getFaceCode();

                    if(emojiCode.startsWith("U+")) {
                        emojiCode = emojiCode.replaceFirst("U+", "");
                    }

                    emojiCode = emojiCode.trim();
                    try {
                        // The code is read as a hexadecimal code point and turned into one or two
                        // chars: 1F600 parses to 128512, which is above 0xFFFF, so toChars returns
                        // a surrogate pair. Non-hex text or an invalid code point is caught and
                        // blanks the cell.
                        textView.setText(new String(Character.toChars(Integer.parseInt(emojiCode, 16))));
                    }catch (Exception e){
                        e.printStackTrace();
                        textView.setText("");
                    }

                    textView.setOnClickListener(new OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Logging happens on every click before the ownership check, so taps
                            // on locked faces are still reported.
                            if (logCallBack != null) {
                                logCallBack.onFaceLogged(faceListModel, model, position);
                            }
                            // An unowned list shows the upgrade overlay instead of selecting, and
                            // the early return still records the click for tracking.
                            if(!isPossess()) {
                                setUpgradeVisible(true);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            // A blank cell left by a failed parse is never passed on as a
                            // selection.
                            if (selectListener != null && textView.length() > 0) {
                                selectListener.onTextSelected(textView.getText().toString());
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
                break;
                case TYPE_BIG_EMOJI: {
                    // Big faces are image cells loaded from the model's URL, with the placeholder
                    // drawable set first.
                    ListGifImageView giftImageView = (ListGifImageView) helper.getView(R.id.iv_image);
                    giftImageView.setDefaultDrawable(ContextCompat.getDrawable(FaceListContainerView.this.getContext(), R.drawable.default_big_face));
                    giftImageView.loadUrl(model.getFaceUrl());
                    giftImageView.setOnClickListener(new OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (logCallBack != null) {
                                logCallBack.onFaceLogged(faceListModel, model, position);
                            }
                            if(!isPossess()) {
                                setUpgradeVisible(true);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            // Big faces pass their list and the whole model instead of text.
                            if (selectListener != null) {
                                selectListener.onBigFaceSelected(faceListModel, model);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
                break;
            }
        }

    }

    public interface SelectFaceListener {
        void onTextSelected(String link);
        void onBigFaceSelected(FaceListModel faceListModel, FaceModel faceModels);
    }
}
