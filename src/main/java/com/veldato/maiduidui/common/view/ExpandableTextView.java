/*
 * A vertical LinearLayout that shows a text child cut to a set number of lines, with a toggle
 * child below it, and animates its own height between the cut and full sizes when either child is
 * clicked. setText or bindState marks the view for measuring. The next onMeasure measures the text
 * with no line limit and records its full height. If the text has more lines than
 * maxCollapsedLines, it cuts the text, shows the toggle and stores the collapsed height. onClick
 * flips the state, saves it in a SparseBooleanArray keyed by position so reused rows can restore
 * it, and runs a HeightAnimation that also fades the text in. setText and bindState need the
 * children that onFinishInflate looks up.
 */
package com.veldato.maiduidui.common.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.common.R;

/** Expandable TextView. */

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
  public static final int DEFAULT_MAX_COLLAPSED_LINES = 8;
  public static final int DEFAULT_ANIM_DURATION = 300;
  /**
   * Alpha of the text at the start of an animation. A value of exactly 1.0 turns off the fade in
   * applyTransformation.
   */
  public static final float DEFAULT_ANIM_ALPHA_START = 0.7f;

  public static final String TAG = ExpandableTextView.class.getSimpleName();

  public TextView contentText;
  public ExpandInfoView expandInfoView;

  public Drawable expandDrawable;
  public Drawable collapseDrawable;

  public String expandText;
  public String collapseText;

  /**
   * True while a height animation runs. onInterceptTouchEvent returns it, so children get no
   * touches until the animation ends.
   */
  public boolean animating;
  public boolean collapsed = true;
  public int maxCollapsedLines;
  /**
   * Measured height of the whole view when collapsed. The collapse animation ends at this height.
   */
  public int collapsedHeight;
  /**
   * Height of the text laid out with no line limit, including its compound padding.
   */
  public int fullTextHeight;
  /**
   * This view's height minus the text view's height, i.e. the space taken by the toggle and
   * padding. It is subtracted from each animated height to get the text's max height.
   */
  public int heightOffset;
  public int animDuration;
  public float animAlphaStart;

  /**
   * Set by setText and cleared by onMeasure, so the two-pass measure runs once per text change.
   */
  public boolean needsMeasure;

  /**
   * Collapsed flag for each position, passed in through bindState. Positions with no entry count
   * as collapsed.
   */
  public SparseBooleanArray expandStates;
  public int position;

  public ExpandStateListener expandStateListener;

  public ExpandableTextView(Context context) {
    this(context, null);
  }

  public ExpandableTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(attrs);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(attrs);
  }

  @SuppressLint("MissingSuperCall")
  @Override
  public void onFinishInflate() {
    initViews();
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static boolean isAtLeastHoneycomb() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public static boolean isAtLeastLollipop() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static void setViewAlpha(View view, float alpha) {
    if (isAtLeastHoneycomb()) {
      view.setAlpha(alpha);
    } else {
      AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
      animation.setDuration(0);
      animation.setFillAfter(true);
      view.startAnimation(animation);
    }
  }

  @Nullable
  public CharSequence getText() {
    // Returns an empty string if the children have not been looked up yet.
    return contentText == null ? "" : contentText.getText();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return animating;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View view) {
    // The toggle is hidden when the text fits, so the click is only tracked and the state stays
    // the same.
    if (expandInfoView.getVisibility() != View.VISIBLE) {
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
      return;
    }
    collapsed = !collapsed;
    expandInfoView.setText(collapsed ? expandText : collapseText);
    if (expandStates != null) {

      expandStates.put(position, collapsed);
    }
    animating = true;
    Animation animation;
    if (collapsed) {

      animation = new HeightAnimation(this, getHeight(), collapsedHeight);
    } else {

      // Expanding grows the view by the hidden part of the text. For example, view 300, text view
      // 240 and full text 600 give a target of 300 + 600 - 240 = 660.
      animation =
          new HeightAnimation(
              this, getHeight(), getHeight() + fullTextHeight - contentText.getHeight());
    }
    animation.setFillAfter(true);
    animation.setAnimationListener(
        new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {
            setViewAlpha(contentText, animAlphaStart);
          }

          @Override
          public void onAnimationEnd(Animation animation) {

            // Clears the fill-after animation. The final height stays, because each frame also
            // wrote it into the layout params. The listener gets !collapsed as its expanded flag.
            ExpandableTextView.this.clearAnimation();
            animating = false;
            if (expandStateListener != null) {
              expandStateListener.onExpandStateChanged(contentText, !collapsed);
            }
          }

          @Override
          public void onAnimationRepeat(Animation animation) {}
        });

    // Cancels any animation still running before the new one starts.
    this.clearAnimation();
    this.startAnimation(animation);
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    // Does a plain measure unless the text changed since the last measure.
    if (!needsMeasure || getVisibility() == GONE) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    needsMeasure = false;

    // Hides the toggle and lifts the line limit so the first pass gives the true line count.
    expandInfoView.setVisibility(GONE);

    contentText.setMaxLines(Integer.MAX_VALUE);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // The text fits, so the toggle stays hidden and clicks are ignored.
    if (contentText.getLineCount() <= maxCollapsedLines) {
      return;
    }

    // Uses the layout built by the pass above; getTextHeight needs that layout to exist.
    fullTextHeight = getTextHeight(contentText);

    if (collapsed) {

      contentText.setMaxLines(maxCollapsedLines);
    }
    expandInfoView.setVisibility(VISIBLE);

    // Second pass, with the line limit and the toggle in place.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    if (collapsed) {

      // Posted because getHeight is only valid after layout. heightOffset is read later by
      // HeightAnimation.
      contentText.post(
          new Runnable() {
            @Override
            public void run() {
              heightOffset = getHeight() - contentText.getHeight();
            }
          });

      collapsedHeight = getMeasuredHeight();
    }
  }

  public void bindState(
      @Nullable CharSequence text, @NonNull SparseBooleanArray states, int position) {
    this.expandStates = states;
    this.position = position;
    // A position with no stored state starts collapsed.
    final boolean isCollapsed = states.get(position, true);
    clearAnimation();
    collapsed = isCollapsed;

    expandInfoView.setText(collapsed ? expandText : collapseText);

    setText(text);
    // Resets to wrap content, undoing the fixed height a previous animation left in the layout
    // params. The view must already have layout params.
    getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    requestLayout();
  }

  @Override
  public void setOrientation(int orientation) {
    // Horizontal is rejected; initAttributes sets VERTICAL.
    if (orientation == HORIZONTAL) {
      throw new IllegalArgumentException(
          TAG + " only supports Vertical Orientation.");
    }
    super.setOrientation(orientation);
  }

  /**
   * Only sets the flag. It changes the layout at the next measure that follows setText, and the
   * toggle label is not updated.
   */
  public void setCollapsed(boolean collapsed) {
    this.collapsed = collapsed;
  }

  public void setOnExpandStateChangeListener(@Nullable ExpandStateListener listener) {
    expandStateListener = listener;
  }

  public void setText(@Nullable CharSequence text) {
    needsMeasure = true;
    contentText.setText(text);
    // Empty or null text hides the whole view.
    setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
  }

  public static int getTextHeight(@NonNull TextView textView) {
    Layout layout = textView.getLayout();
    // The top of the line after the last line is the bottom of the text, so 10 lines of 40 px give
    // 400, plus padding.
    int desired = layout.getLineTop(textView.getLineCount());
    int padding = textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
    return desired + padding;
  }

  public final void initViews() {
    contentText = (TextView) findViewById(R.id.expandable_text);
    contentText.setOnClickListener(this);
    expandInfoView = (ExpandInfoView) findViewById(R.id.expand_collapse);
    expandInfoView.setText(collapsed ? expandText : collapseText);

    expandInfoView.setOnClickListener(this);
  }

  public final void initAttributes(AttributeSet attrs) {
    final Context context = getContext();
    expandText = context.getString(R.string.see_all);
    collapseText = context.getString(R.string.collapse);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
    maxCollapsedLines =
        typedArray.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, DEFAULT_MAX_COLLAPSED_LINES);
    animDuration = typedArray.getInt(R.styleable.ExpandableTextView_animDuration, DEFAULT_ANIM_DURATION);
    animAlphaStart =
        typedArray.getFloat(R.styleable.ExpandableTextView_animAlphaStart, DEFAULT_ANIM_ALPHA_START);
    expandDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_expandDrawable);
    collapseDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_collapseDrawable);
    if (expandDrawable == null) {
      expandDrawable = getDrawableCompat(getContext(),R.drawable.ic_expand_more_black_12dp);
    }
    if (collapseDrawable == null) {
      collapseDrawable = getDrawableCompat(getContext(), R.drawable.ic_expand_less_black_12dp);
    }

    typedArray.recycle();

    setOrientation(VERTICAL);

    // Starts hidden until setText gives it non-empty text.
    setVisibility(GONE);
  }

  /**
   * Changes the target view's layout height each frame, and the text's max height and alpha with
   * it.
   */
  public class HeightAnimation extends Animation {
    public final View view;
    public final int startHeight;
    public final int endHeight;

    public HeightAnimation(View view, int startHeight, int endHeight) {
      this.view = view;
      this.startHeight = startHeight;
      this.endHeight = endHeight;
      setDuration(ExpandableTextView.this.animDuration);
    }

    @Override
    public boolean willChangeBounds() {
      return true;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
      // Linear between start and end. For start 300, end 660 and time 0.5, this gives 480.
      int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);

      // Keeps the text's max height at the view height minus heightOffset, so the text shows more
      // lines in step with the view.
      contentText.setMaxHeight(newHeight - ExpandableTextView.this.heightOffset);

      if (ExpandableTextView.this.animAlphaStart != 1.0f) {
        // Alpha goes from animAlphaStart to 1. For 0.7 at time 0.5, this gives 0.85.
        setViewAlpha(
            contentText,
            ExpandableTextView.this.animAlphaStart
                + interpolatedTime * (/* alpha end */1.0f - ExpandableTextView.this.animAlphaStart));
      }

      view.getLayoutParams().height = newHeight;
      view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
      super.initialize(width, height, parentWidth, parentHeight);
    }
  }

  /** 折叠展开监听器. */
  public interface ExpandStateListener {

    /**
     * 状态改变事件.
     *
     * @param textView textView 折叠展开文字
     * @param isExpanded isExpanded true是展开,否折叠
     */
    void onExpandStateChanged(TextView textView, boolean isExpanded);
  }

  @Nullable
  public static Drawable getDrawableCompat(
      @NonNull Context context, @DrawableRes int drawableId) {
    Resources resources = context.getResources();
    // From Lollipop on, uses the overload that applies the context theme.
    if (isAtLeastLollipop()) {
      return resources.getDrawable(drawableId, context.getTheme());
    } else {
      return resources.getDrawable(drawableId);
    }
  }

}
