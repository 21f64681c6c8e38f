/*
 * Provides the scheduled-send row of the post editor: a checkbox and label that toggle the option,
 * and rounded boxes holding year, month, day, hour and minute fields. The on/off state lives only
 * as a Boolean tag on checkView. setChecked, isChecked and toggleChecked all read that tag and
 * treat a missing or non-Boolean tag as unchecked. Text watchers move focus from year to month,
 * day, hour and then minutes as each field fills. The string getters return the raw field text, or
 * "" when there is none. onThemeUpdate repaints the boxes and the unchecked tint when the theme
 * changes.
 */
package com.veldato.maiduidui.view.post;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

import app.util5.DrawableUtils;

import app.skin2.ThemeChangeListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 发送帖子时定时发送view
 */
public final class PostScheduledView extends LinearLayout
        implements View.OnClickListener, ThemeChangeListener {
    /**
     * Its tag is the single store of the checked state; no separate boolean field exists.
     */
    public @Nullable View checkView;
    public @Nullable TextView sendLabel;
    public @Nullable LinearLayout yearLayout;
    public @Nullable LinearLayout monthLayout;
    public @Nullable LinearLayout dayLayout;
    public @Nullable LinearLayout hourMinutesLayout;
    public @Nullable EditText yearEdit;
    public @Nullable EditText monthEdit;
    public @Nullable EditText dayEdit;
    public @Nullable EditText hourEdit;
    public @Nullable EditText minutesEdit;

    /**
     * Every constructor ends in initView, so the fields are bound before any caller can use them.
     */
    public PostScheduledView(@Nullable Context context) {
        super(context);
        initView();
    }

    public PostScheduledView(@Nullable Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PostScheduledView(@Nullable Context context, @Nullable AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public PostScheduledView(@Nullable Context context,
            @Nullable AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initView();
    }

    /**
     * Compares the requested state with the tag and does nothing when they match. For example, on
     * a fresh view the tag is null, so setChecked(false) leaves the layout's own look untouched,
     * while setChecked(true) swaps the drawable, the tint and the label color and then stores
     * Boolean.TRUE.
     */
    public final void setChecked(boolean checked) {
        View check = this.checkView;
        Object tag;
        if (check != null) {
            tag = check.getTag();
        } else {
            tag = null;
        }

        Boolean current;
        if (tag instanceof Boolean) {
            current = (Boolean) tag;
        } else {
            current = null;
        }

        if (checked != (current != null ? current.booleanValue() : false)) {
            if (checked) {
                if (this.checkView != null) {
                    this.checkView.setBackgroundResource(R.drawable.ic_checkbox_checked_blue_3);
                }

                if (this.checkView != null) {
                    // Removes any tint so that the checked drawable shows its own colors; the
                    // unchecked branch applies def_t1_text_color instead.
                    this.checkView.setBackgroundTintList(null);
                }

                if (this.sendLabel != null) {
                    this.sendLabel.setTextColor(this.getResources().getColor(R.color.def_t6_text_color));
                }
            } else {
                if (this.checkView != null) {
                    this.checkView.setBackgroundResource(R.drawable.ic_checkbox_uncheck_blue_4);
                }

                if (this.checkView != null) {
                    this.checkView.setBackgroundTintList(ColorStateList
                            .valueOf(this.getResources().getColor(R.color.def_t1_text_color)));
                }

                if (this.sendLabel != null) {
                    this.sendLabel.setTextColor(this.getResources().getColor(R.color.def_t1_text_color));
                }
            }

            if (this.checkView != null) {
                // The tag is written only after the visuals change, and only when checkView
                // exists; without it, the state is never recorded.
                this.checkView.setTag(Boolean.valueOf(checked));
            }

        }
    }

    /**
     * Fills all five fields. A null argument leaves that field empty. Because setText fires the
     * watchers, a four-character year or a two-character month, day or hour moves focus along the
     * chain.
     */
    public final void setScheduledTime(final @Nullable String year,
                                       final @Nullable String month,
                                       final @Nullable String day,
                                       final @Nullable String hour,
                                       final @Nullable String minute
    ) {
        if (this.yearEdit != null) {
            this.yearEdit.setText(year);
        }

        if (this.monthEdit != null) {
            this.monthEdit.setText(month);
        }

        if (this.dayEdit != null) {
            this.dayEdit.setText(day);
        }

        if (this.hourEdit != null) {
            this.hourEdit.setText(hour);
        }

        if (this.minutesEdit != null) {
            this.minutesEdit.setText(minute);
        }

    }

    /**
     * Checks whether a view is one of the five date or time fields. A field that is null never
     * matches, because equals(null) is false.
     */
    public final boolean isScheduledInput(@NotNull View view) {
        return view.equals(this.yearEdit)
                || view.equals(this.monthEdit)
                || view.equals(this.dayEdit)
                || view.equals(this.hourEdit)
                || view.equals(this.minutesEdit);
    }

    public final void initView() {
        // The merge layout has no root of its own, so orientation and gravity are set here on this
        // view to lay out the row horizontally.
        LayoutInflater.from(this.getContext()).inflate(R.layout.merge_post_scheduled_view, this, true);
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.checkView = this.findViewById(R.id.vScheduledSendCheck);
        this.sendLabel = findViewById(R.id.tvScheduledSendLabel);
        this.yearLayout = findViewById(R.id.llScheduledYear);
        this.monthLayout = findViewById(R.id.llScheduledMonth);
        this.dayLayout = findViewById(R.id.llScheduledDay);
        this.hourMinutesLayout = findViewById(R.id.llScheduledHourAndMinutes);
        this.yearEdit = findViewById(R.id.etScheduledYear);
        this.monthEdit = findViewById(R.id.etScheduledMonth);
        this.dayEdit = findViewById(R.id.etScheduledDay);
        this.hourEdit = findViewById(R.id.etScheduledHour);
        this.minutesEdit = findViewById(R.id.etScheduledMinutes);
        // Resolves def_p1_n5 against the current theme and builds a 6dp rounded fill from it for
        // the boxes.
        int backgroundColor = ResourcesCompat.getColor(this.getResources(), R.color.def_p1_n5,
                this.getContext().getTheme());
        // Each of the four boxes gets its own copy of the same drawable.
        GradientDrawable background = (new DrawableUtils.DrawableBuilder(this.getContext()))
                .setColors(backgroundColor).setCornerRadiusDp(6.0F).build();

        if (this.yearLayout != null) {
            this.yearLayout.setBackground(background);
        }

        if (this.monthLayout != null) {
            // mutate() detaches each copy's state so a change to one box's drawable leaves the
            // others alone; the year box holds the built instance itself.
            this.monthLayout.setBackground(background.getConstantState().newDrawable().mutate());
        }

        if (this.dayLayout != null) {
            this.dayLayout.setBackground(background.getConstantState().newDrawable().mutate());
        }

        if (this.hourMinutesLayout != null) {
            this.hourMinutesLayout.setBackground(background.getConstantState().newDrawable().mutate());
        }

        // Both the checkbox and its label toggle the state through onClick.
        if (this.checkView != null) {
            this.checkView.setOnClickListener(this);
        }

        if (this.sendLabel != null) {
            this.sendLabel.setOnClickListener(this);
        }

        // Each field moves focus to the next one once it is full
        if (this.yearEdit != null) {
            this.yearEdit.addTextChangedListener(new PostScheduledView.EmptyTextWatcher() {
                @Override
                public void afterTextChanged(@NotNull Editable s) {
                    // Jumps to month when the year reaches 4 characters. Only the length is
                    // checked, not the content. Month is made focusable, including in touch mode,
                    // first, because requestFocus fails on a view that cannot take focus.
                    if (s.length() == 4) {
                        EditText next = PostScheduledView.this.monthEdit;
                        if (next != null) {
                            next.setFocusable(true);
                        }

                        next = PostScheduledView.this.monthEdit;
                        if (next != null) {
                            next.setFocusableInTouchMode(true);
                        }

                        next = PostScheduledView.this.monthEdit;
                        if (next != null) {
                            next.requestFocus();
                        }
                    }

                }
            });
        }

        if (this.monthEdit != null) {
            this.monthEdit.addTextChangedListener(new PostScheduledView.EmptyTextWatcher() {
                @Override
                public void afterTextChanged(@NotNull Editable s) {
                    super.afterTextChanged(s);
                    // Month, day and hour each jump on at 2 characters; the check runs after any
                    // change, so trimming a longer text down to 2 also moves focus.
                    if (s.length() == 2) {
                        EditText next = PostScheduledView.this.dayEdit;
                        if (next != null) {
                            next.setFocusable(true);
                        }

                        next = PostScheduledView.this.dayEdit;
                        if (next != null) {
                            next.setFocusableInTouchMode(true);
                        }

                        next = PostScheduledView.this.dayEdit;
                        if (next != null) {
                            next.requestFocus();
                        }
                    }
                }
            });
        }

        if (this.dayEdit != null) {
            this.dayEdit.addTextChangedListener(new PostScheduledView.EmptyTextWatcher() {
                @Override
                public void afterTextChanged(@NotNull Editable s) {
                    super.afterTextChanged(s);
                    if (s.length() == 2) {
                        EditText next = PostScheduledView.this.hourEdit;
                        if (next != null) {
                            next.setFocusable(true);
                        }

                        next = PostScheduledView.this.hourEdit;
                        if (next != null) {
                            next.setFocusableInTouchMode(true);
                        }

                        next = PostScheduledView.this.hourEdit;
                        if (next != null) {
                            next.requestFocus();
                        }
                    }
                }
            });
        }

        // Hour hands focus to minutes; minutes has no watcher, so the chain ends there.
        if (this.hourEdit != null) {
            this.hourEdit.addTextChangedListener(new PostScheduledView.EmptyTextWatcher() {
                @Override
                public void afterTextChanged(@NotNull Editable s) {
                    super.afterTextChanged(s);
                    if (s.length() == 2) {
                        EditText next = PostScheduledView.this.minutesEdit;
                        if (next != null) {
                            next.setFocusable(true);
                        }

                        next = PostScheduledView.this.minutesEdit;
                        if (next != null) {
                            next.setFocusableInTouchMode(true);
                        }

                        next = PostScheduledView.this.minutesEdit;
                        if (next != null) {
                            next.requestFocus();
                        }
                    }

                }
            });
        }


    }

    /**
     * Returns true only when checkView exists and its tag is Boolean.TRUE; a null view, no tag or
     * a tag of another type all read as false.
     */
    public final boolean isChecked() {
        View check = this.checkView;
        Boolean current = null;
        Object tag;
        if (check != null) {
            tag = check.getTag();
        } else {
            tag = null;
        }

        if (tag instanceof Boolean) {
            current = (Boolean) tag;
        }
        return current != null ? current.booleanValue() : false;
    }

    public final void toggleChecked() {
        View check = this.checkView;
        Object tag;
        if (check != null) {
            tag = check.getTag();
        } else {
            tag = null;
        }

        // Negates the tag value, so setChecked always sees a change and always redraws.
        this.setChecked(!(tag instanceof Boolean ? ((Boolean) tag).booleanValue() : false));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@NotNull View v) {
        // Only the checkbox and label ids toggle, but every click that reaches here is reported to
        // the Sensors Data auto-track helper.
        int id = v.getId();
        if (id == R.id.vScheduledSendCheck || id == R.id.tvScheduledSendLabel) {
            this.toggleChecked();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * A TextWatcher whose three callbacks do nothing, so the field watchers override only
     * afterTextChanged.
     */
    public static class EmptyTextWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(@NotNull Editable s) {
        }

        @Override
        public void beforeTextChanged(@NotNull CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(@NotNull CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * Never returns null: a missing field or missing text gives "". The text is returned as typed,
     * so "7" is not padded to "07".
     */
    @NotNull
    public final String getScheduledDayString() {
        EditText edit = this.dayEdit;
        Editable text;
        String value;
        if (edit != null && (text = edit.getText()) != null) {
            value = text.toString();
        } else {
            value = null;
        }

        return value == null ? "" : value;
    }

    @NotNull
    public final String getScheduledHourString() {
        EditText edit = this.hourEdit;
        Editable text;
        String value;
        if (edit != null && (text = edit.getText()) != null) {
            value = text.toString();
        } else {
            value = null;
        }

        return value == null ? "" : value;
    }

    @NotNull
    public final String getScheduledMinutesString() {
        EditText edit = this.minutesEdit;
        Editable text;
        String value;
        if (edit != null && (text = edit.getText()) != null) {
            value = text.toString();
        } else {
            value = null;
        }

        return value == null ? "" : value;
    }

    @NotNull
    public final String getScheduledMonthString() {
        EditText edit = this.monthEdit;
        Editable text;
        String value;
        if (edit != null && (text = edit.getText()) != null) {
            value = text.toString();
        } else {
            value = null;
        }

        return value == null ? "" : value;
    }

    @NotNull
    public final String getScheduledYearString() {
        EditText edit = this.yearEdit;
        Editable text;
        String value;
        if (edit != null && (text = edit.getText()) != null) {
            value = text.toString();
        } else {
            value = null;
        }

        return value == null ? "" : value;
    }

    /**
     * Rebuilds the box backgrounds with the current color. Only an unchecked box is
     * re-tinted, since the checked drawable stays untinted.
     */
    @Override
    public void onThemeUpdate() {
        // Resolves def_p1_n5 through Resources.getColor without a theme, unlike initView, which
        // passes the theme.
        GradientDrawable background = (new DrawableUtils.DrawableBuilder(this.getContext()))
                .setColors(this.getResources().getColor(R.color.def_p1_n5)).setCornerRadiusDp(6.0F).build();
        if (this.yearLayout != null) {
            this.yearLayout.setBackground(background);
        }

        if (this.monthLayout != null) {
            // Uses the same copy-and-mutate pattern as initView, so the boxes do not share
            // drawable state.
            this.monthLayout.setBackground(background.getConstantState().newDrawable().mutate());
        }

        if (this.dayLayout != null) {
            this.dayLayout.setBackground(background.getConstantState().newDrawable().mutate());
        }

        if (this.hourMinutesLayout != null) {
            this.hourMinutesLayout.setBackground(background.getConstantState().newDrawable().mutate());
        }

        if (!this.isChecked()) {
            if (this.checkView != null) {
                this.checkView.setBackgroundTintList(ColorStateList.valueOf(this.getResources().getColor(R.color.def_t1_text_color)));
            }

        }
    }
}
