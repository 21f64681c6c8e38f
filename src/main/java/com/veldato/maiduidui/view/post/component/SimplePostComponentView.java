/*
 * Renders a post's attached component as a rounded, outlined vertical card with an optional title,
 * a list of option rows, and a fade mask plus "more" hint when the list is cut short. Subclasses
 * supply the list adapter through createAdapter and configureAdapter. bind stores the post and
 * highlight flag, then updateContent fills the title, picks which options to show, hands them to
 * the adapter, attaches it to the option list view and repaints the mask through updateBackground.
 * onThemeUpdate reruns only the list refresh and the mask repaint. Taps on the card, and in
 * subclasses on options, all go to the single componentClick listener.
 */
package com.veldato.maiduidui.view.post.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.lib.ui.button.MddButtonStylesKt;
import com.veldato.maiduidui.libs.repository.model.PostComponentModel;
import com.veldato.maiduidui.libs.repository.model.PostComponentOptionModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.view.post.VoteOptionsDetailView;

import app.poll.option.BaseListAdapter;
import app.skin2.ThemeChangeListener;
import app.util5.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import theme.ColorResolver;

public abstract class SimplePostComponentView extends LinearLayout implements ThemeChangeListener {

    /**
     * Receives taps forwarded by handleClick and by the subclass option listeners; each of these
     * passes this component view as the argument, not the tapped child.
     */
    @Nullable
    public View.OnClickListener componentClick;

    /**
     * Component currently shown; updateContent returns at once while it is null, leaving whatever
     * was drawn before unchanged.
     */
    @Nullable
    public PostComponentModel componentModel;
    /**
     * Set by updateContent when the component has five or more options; it decides whether the
     * mask and the "more" hint are visible.
     */
    public boolean hasMoreOptions;
    /**
     * Only updateBackground reads this, to choose the darker or lighter mask colour pair.
     */
    public boolean highlighted;

    @Nullable
    public View maskView;

    @Nullable
    public TextView moreItemView;

    @Nullable
    public PostModel post;

    @Nullable
    public VoteOptionsDetailView optionListView;

    @Nullable
    public TextView titleView;

    /**
     * Options actually handed to the adapter: the full list, or only the first three when
     * hasMoreOptions is set. Cleared at the start of every content update.
     */
    @NotNull
    public ArrayList<PostComponentOptionModel> options = new ArrayList<>();


    /**
     * Called on every non-empty updateContent; subclasses cache the adapter, so the same instance
     * is reused across rebinds.
     */
    @NotNull
    public abstract BaseListAdapter<PostComponentOptionModel> createAdapter();

    /**
     * Runs after the adapter has received the new items and before it is attached to the option
     * list view.
     */
    public abstract void configureAdapter();




    public SimplePostComponentView(@NotNull Context context) {
        super(context);

        initViews();
    }

    public SimplePostComponentView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);

        initViews();
    }

    public SimplePostComponentView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        initViews();
    }

    public SimplePostComponentView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);

        initViews();
    }

    /**
     * Inflates the merge layout straight into this LinearLayout, so its children become this
     * view's own children. The four lookups stay null if an id is absent, and every later use of
     * them is null-checked.
     */
    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.merge_layout_simple_post_component_view, this, true);
        this.titleView = (TextView) findViewById(R.id.tvOptionTitle);
        this.optionListView = (VoteOptionsDetailView) findViewById(R.id.vOptionList);
        this.maskView = findViewById(R.id.vOptionMask);
        this.moreItemView = (TextView) findViewById(R.id.tvMoreItem);
        setBackground(new DrawableUtils.DrawableBuilder(getContext())
                .setCornerRadiusDp(6.0f)
                .setStrokeWidth(1.0f)
                .setStrokeColorRes(R.color.def_p1_l5)
                .build());
        setOrientation(LinearLayout.VERTICAL);
        // 8dp padding on the left, right and bottom, none on top.
        setPadding((int) MddButtonStylesKt.dpToPx(8), 0, (int) MddButtonStylesKt.dpToPx(8), (int) MddButtonStylesKt.dpToPx(8));
        
        // Set click listener
        this.setOnClickListener(view -> handleClick(this, view));
    }

    /**
     * Calls componentClick with the component itself, then reports the tapped view to the
     * analytics auto-track helper; the report runs even when no listener is set.
     */
    @SensorsDataInstrumented
    public static final void handleClick(SimplePostComponentView componentView, View view) {
        if (componentView.componentClick != null) {
            componentView.componentClick.onClick(componentView);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Nullable
    public final PostComponentModel getComponentData() {
        return this.componentModel;
    }

    public final void setComponentData(@Nullable PostComponentModel postComponentModel) {
        this.componentModel = postComponentModel;
    }

    @Nullable
    public final View.OnClickListener getComponentClick() {
        return this.componentClick;
    }

    public final void setComponentClick(@Nullable View.OnClickListener onClickListener) {
        this.componentClick = onClickListener;
    }

    /**
     * After a theme switch the option rows are refreshed and the mask gradient rebuilt, since its
     * colours depend on dark mode.
     */
    @Override
    public void onThemeUpdate() {
        VoteOptionsDetailView voteOptionsDetailView = this.optionListView;
        if (voteOptionsDetailView != null) {
            voteOptionsDetailView.refresh();
        }
        updateBackground();
    }

    /**
     * highlighted must be stored before refresh, because updateBackground reads it at the end of
     * updateContent.
     */
    public final void bind(@NotNull PostModel postModel, boolean highlighted) {
        this.post = postModel;
        this.componentModel = postModel.getComponentModel();
        this.highlighted = highlighted;
        refresh();
    }

    public final void refresh() {
        updateContent();
    }

    public final void updateContent() {
        PostComponentModel postComponentModel = this.componentModel;
        if (postComponentModel == null) {
            return;
        }
        // The title is shown only when the status equals 1; null or any other value hides it. A
        // null title is shown as empty text.
        Integer titleDisplayStatus = postComponentModel.getTitleDisplayStatus();
        if (titleDisplayStatus == null || titleDisplayStatus.intValue() != 1) {
            TextView titleView = this.titleView;
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
        } else {
            TextView titleView = this.titleView;
            if (titleView != null) {
                String title = postComponentModel.getTitle();
                if (title == null) {
                    title = "";
                }
                titleView.setText(title);
            }
            TextView shownTitleView = this.titleView;
            if (shownTitleView != null) {
                shownTitleView.setVisibility(View.VISIBLE);
            }
        }
        List<PostComponentOptionModel> optionList = postComponentModel.getOptionList();
        // Empty or missing option list: reset all option state, clear the items the current
        // adapter reports, hide mask and hint, then hide the whole card and return without
        // touching the mask colours.
        if (optionList == null || optionList.isEmpty()) {
            this.options.clear();
            VoteOptionsDetailView optionListView = this.optionListView;
            if (optionListView != null) {
                BaseListAdapter adapter = optionListView.getAdapter();
                List items;
                if (adapter != null && (items = adapter.getItems()) != null) {
                    items.clear();
                }
            }
            VoteOptionsDetailView emptyListView = this.optionListView;
            if (emptyListView != null) {
                emptyListView.refresh();
            }
            this.hasMoreOptions = false;
            View maskView = this.maskView;
            if (maskView != null) {
                maskView.setVisibility(View.GONE);
            }
            TextView moreItemView = this.moreItemView;
            if (moreItemView != null) {
                moreItemView.setVisibility(View.GONE);
            }
            setVisibility(View.GONE);
            return;
        }
        // Makes the card visible again after an earlier empty bind hid it.
        setVisibility(View.VISIBLE);
        BaseListAdapter<PostComponentOptionModel> adapter = createAdapter();
        this.options.clear();
        this.hasMoreOptions = false;
        List<PostComponentOptionModel> allOptions = postComponentModel.getOptionList();
        // Example: 7 options set hasMoreOptions and copy indices 0 to 2; 4 options are all copied
        // with no hint; 5 options show 3.
        if (allOptions != null) {
            // Five or more options: show only the first three and reveal the "more" hint
            if (allOptions.size() >= 5) {
                this.hasMoreOptions = true;
                this.options.addAll(allOptions.subList(0, 3));
            } else {
                this.hasMoreOptions = false;
                this.options.addAll(allOptions);
            }
        }
        // Order matters: items go in first, then the subclass wires its listener and display mode,
        // then the adapter is attached and the list refreshed.
        adapter.replaceItems(this.options);
        configureAdapter();
        VoteOptionsDetailView optionListView = this.optionListView;
        if (optionListView != null) {
            optionListView.setAdapter(adapter);
        }
        VoteOptionsDetailView refreshedListView = this.optionListView;
        if (refreshedListView != null) {
            refreshedListView.refresh();
        }
        // Mask and hint are always shown or hidden together.
        if (this.hasMoreOptions) {
            View maskView = this.maskView;
            if (maskView != null) {
                maskView.setVisibility(View.VISIBLE);
            }
            TextView moreItemView = this.moreItemView;
            if (moreItemView != null) {
                moreItemView.setVisibility(View.VISIBLE);
            }
        } else {
            View maskView = this.maskView;
            if (maskView != null) {
                maskView.setVisibility(View.GONE);
            }
            TextView moreItemView = this.moreItemView;
            if (moreItemView != null) {
                moreItemView.setVisibility(View.GONE);
            }

        }
        updateBackground();
    }

    /**
     * Four colour cases come from highlighted and dark mode. Each pair shares the same RGB and
     * differs only in alpha, 00 at the top to FF at the bottom; for example light and not
     * highlighted goes from #00FFFFFF to #FFFFFFFF.
     */
    public final void updateBackground() {
        // Transparent-to-opaque fade matching the surrounding background
        int startColor;
        int endColor;
        if (this.highlighted) {
            if (ColorResolver.isDarkMode(getContext())) {
                startColor = Color.parseColor("#001B1D21");
                endColor = Color.parseColor("#FF1B1D21");
            } else {
                startColor = Color.parseColor("#00F6F7F9");
                endColor = Color.parseColor("#FFF6F7F9");
            }
        } else if (ColorResolver.isDarkMode(getContext())) {
            startColor = Color.parseColor("#000F1115");
            endColor = Color.parseColor("#FF0F1115");
        } else {
            startColor = Color.parseColor("#00FFFFFF");
            endColor = Color.parseColor("#FFFFFFFF");
        }
        View maskView = this.maskView;
        if (maskView != null) {
            maskView.setBackground(new DrawableUtils.DrawableBuilder(getContext()).setColors(startColor, endColor).setOrientation(GradientDrawable.Orientation.TOP_BOTTOM).build());
        }
    }
}
