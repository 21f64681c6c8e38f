/*
 * Holds one LevelItemView per road point and routes taps to a detail dialog. buildItems creates
 * the items in point order, so child index, point index and level index coincide. bindLevels then
 * gives each child its model plus the model before it, and setItemLight or lightUpTo switch
 * children to the lit look. setAllPrivilegeList and setMyPlatformLevel store extra data that the
 * dialog receives, read at the moment of a tap.
 */
package com.veldato.maiduidui.view.levelroad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.PlatformLevelModel;
import com.veldato.maiduidui.http.model.PlatformLevelRightModel;

import java.util.ArrayList;
import java.util.List;

import app.util5.NumberUtils2;

import app.dialog2.PlatformLevelInfoDialog;

import level.LevelIconProvider;
import level.LevelPoint;

/**
 * 勋章列表
 */
public class PlatformLevelListView extends FrameLayout {

    /**
     * Called with the position that was bound to the tapped item.
     */
    public interface OnLevelClickListener {
        void onLevelClick(int position);
    }

    private List<LevelPoint> levelPoints = new ArrayList<>();

    private List<PlatformLevelModel> levels = new ArrayList<>();

    private PlatformLevelInfoDialog detailDialog;
    private List<PlatformLevelRightModel> allPrivilegeList;
    private PlatformLevelModel myPlatformLevel;

    public PlatformLevelListView(@NonNull Context context) {
        super(context);

        initView();
    }

    public PlatformLevelListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public PlatformLevelListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_platform_level_list, null);
    }

    /**
     * Depends on these items being the only children, since the other methods cast each child by
     * its index to LevelItemView.
     */
    public void buildItems() {
        LevelIconProvider.getInstance().fillLevelPoints(levelPoints);
        for (int i = 0; i < levelPoints.size(); i++) {
            LevelPoint point = levelPoints.get(i);
            LevelItemView levelItemView = new LevelItemView(getContext());
            levelItemView.setOnMedalViewCallback(itemClickListener);
            addView(levelItemView);
            levelItemView.bindLevelPoint(point);
        }
    }

    /**
     * A null list keeps the previous bindings. Children past the end of the list keep whatever
     * they were bound to before, and child 0 gets no previous model, so its tick stays hidden.
     */
    public void bindLevels(List<PlatformLevelModel> levels) {
        if (levels == null) {
            return;
        }
        this.levels.clear();
        this.levels.addAll(levels);
        for (int i = 0; i < getChildCount(); i++) {
            LevelItemView levelItemView = (LevelItemView) getChildAt(i);
            if (levelItemView == null) {
                continue;
            }
            PlatformLevelModel preLevelModel = null;
            int preIdx = i - 1;
            if (NumberUtils2.isValidIndex(preIdx, this.levels)) {
                preLevelModel = this.levels.get(preIdx);
            }
            if (NumberUtils2.isValidIndex(i, this.levels)) {
                levelItemView.bindLevel(i, this.levels.get(i), preLevelModel);
            }
        }
    }

    /**
     * Indices outside the children are ignored.
     */
    public void setItemLight(int idx, boolean isSharing) {
        int childCount = getChildCount();
        if (idx < 0 || idx >= childCount) {
            return;
        }
        LevelItemView levelItemView = (LevelItemView) getChildAt(idx);
        if (levelItemView == null) {
            return;
        }
        levelItemView.setLevelItemViewLight(isSharing);
    }

    /**
     * Lights items 0 through idx without the sharing pulse. A negative idx lights nothing, and
     * setItemLight skips indices past the last child.
     */
    public void lightUpTo(int idx) {
        for (int i = 0; i <= idx; i++) {
            setItemLight(i, false);
        }
    }

    public void setAllPrivilegeList(List<PlatformLevelRightModel> allPrivilegeList) {
        this.allPrivilegeList = allPrivilegeList;
    }

    public void setMyPlatformLevel(PlatformLevelModel myPlatformLevel) {
        this.myPlatformLevel = myPlatformLevel;
    }


    /**
     * The dialog is created on the first tap and reused after that. It is shown first and then
     * filled by bindLevel, using the privilege list and own level as they are at tap time; these
     * are null if their setters were never called.
     */
    private OnLevelClickListener itemClickListener = new OnLevelClickListener() {


        @Override
        public void onLevelClick(int position) {
            if (!NumberUtils2.isValidIndex(position, levels)) {
                return;
            }
            PlatformLevelModel model = levels.get(position);
            if (detailDialog == null) {
                detailDialog = new PlatformLevelInfoDialog(getContext());
            }
            detailDialog.show();
            detailDialog.bindLevel(model, myPlatformLevel, allPrivilegeList);
        }
    };

    /**
     * Returns null for an index outside the children, or for an item that was never bound to a
     * model.
     */
    public PlatformLevelModel getLevelModelAt(int idx) {
        int childCount = getChildCount();
        if (idx < 0 || idx >= childCount) {
            return null;
        }
        LevelItemView levelItemView = (LevelItemView) getChildAt(idx);
        if (levelItemView == null) {
            return null;
        }
        return levelItemView.getLevelModel();
    }
}
