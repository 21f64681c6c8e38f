/*
 * Replaces an EditText's normal look with a row of mFigures equal cells that fill from the left,
 * one character per cell. onMeasure splits the width into cells. onDraw paints the selected-cell
 * background, the characters (or dots for password input), a bottom line per cell and a blinking
 * cursor in the next empty cell. A TextWatcher registered on the view itself keeps
 * mCurrentPosition equal to the text length, caps the text at mFigures characters and reports
 * changes and completion to the listener. While the view is attached, a Timer thread toggles the
 * cursor flag and posts redraws; the timer is cancelled and rebuilt on every detach.
 */
package com.veldato.maiduidui.view.vcedittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import app.common.DebugLog2;

import com.veldato.maiduidui.R;

import java.util.Timer;
import java.util.TimerTask;

public class SupportPasswordVerificationCodeEditText extends AppCompatEditText implements VerificationCodeView, TextWatcher {
    /**
     * Default toggle period in milliseconds when the attribute is absent. One full blink is an on
     * plus an off, so it lasts twice this.
     */
    private static final int DEFAULT_CURSOR_DURATION = 400;

    private int mFigures; // 输入验证码位数
    /**
     * Gap in pixels between neighbouring cells.
     */
    private int mVerCodeMargin;
    private int mBottomSelectedColor;
    private int mBottomNormalColor;
    private float mBottomLineHeight; // 底部指示线的高度
    private int mSelectedBackgroundColor;
    private int mCursorWidth;
    private int mCursorColor;
    private int mCursorDuration;// cursor flashing animation time length
    /**
     * Diameter in pixels of the dot drawn for each character of password input.
     */
    private int mDotWidth;
    // runtime variables
    private int mCurrentPosition = 0;// current position, from 0 begin
    private int mEachRectLength = 0; // each password rect's width and height
    private Paint mSelectedBackgroundPaint; //选中位置的背景画笔
    private Paint mNormalBackgroundPaint; //普通背景色画笔
    private Paint mCursorPaint;//cursor paint
    private Paint mDotPaint;

    private Paint mBottomNormalPaint;
    private Paint mBottomSelectedPaint;
    private Timer mCursorTimer;
    private TimerTask mCursorTimerTask;
    /**
     * Flipped by the timer thread; onDraw paints the cursor while this is false.
     */
    private boolean isCursorShowing;//cursor is showing?
    private OnVerificationCodeChangedListener onCodeChangedListener;

    public SupportPasswordVerificationCodeEditText(Context context){
        this(context,null);
    }

    public SupportPasswordVerificationCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SupportPasswordVerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before initPaint, which copies these colours and widths into the
        // paints.
        initAttrs(attrs);//init attrs
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));// set edittext background color to transparent, we just want the cursor is visible
        initPaint();
        initCursorTimer();
        setFocusableInTouchMode(true);
        // Registers this view as its own watcher, so the three TextWatcher methods below run on
        // every edit.
        super.addTextChangedListener(this);

    }

    private int dp2px(int value) {
        // The result is truncated to an int; for example, 5 dp at density 2.75 gives 13 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
    public static int getScreenWidth(Context context) {
        // Reads the default display's full width in pixels; onMeasure falls back to this when the
        // width is not exact.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SupportPasswordVerCodeEditText);
        mFigures = typedArray.getInteger(R.styleable.SupportPasswordVerCodeEditText_spvcet_figures, 4);
        mVerCodeMargin = (int) typedArray.getDimension(R.styleable.SupportPasswordVerCodeEditText_spvcet_verCodeMargin, 0);
        mBottomSelectedColor = typedArray.getColor(R.styleable.SupportPasswordVerCodeEditText_spvcet_bottomLineSelectedColor, getCurrentTextColor());
        mBottomNormalColor = typedArray.getColor(R.styleable.SupportPasswordVerCodeEditText_spvcet_bottomLineNormalColor, getColor(android.R.color.darker_gray));
        mBottomLineHeight = typedArray.getDimension(R.styleable.SupportPasswordVerCodeEditText_spvcet_bottomLineHeight, dp2px(5));

        mSelectedBackgroundColor = typedArray.getColor(R.styleable.SupportPasswordVerCodeEditText_spvcet_selectedBackgroundColor, getColor(android.R.color.darker_gray));

        mCursorWidth = (int) typedArray.getDimension(R.styleable.SupportPasswordVerCodeEditText_spvcet_cursorWidth, dp2px(1));
        mCursorColor = typedArray.getColor(R.styleable.SupportPasswordVerCodeEditText_spvcet_cursorColor, getColor(android.R.color.darker_gray));
        mCursorDuration = typedArray.getInteger(R.styleable.SupportPasswordVerCodeEditText_spvcet_cursorDuration, DEFAULT_CURSOR_DURATION);

        mDotWidth = (int) typedArray.getDimension(R.styleable.SupportPasswordVerCodeEditText_spvcet_dotWidth, dp2px(10));
        typedArray.recycle();

        // Cells are laid out from x = 0 rightwards, so RTL layout is switched off to match.
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
    }

    private void initCursorTimer() {
        mCursorTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, which is why it uses postInvalidate rather than
                // invalidate.
                isCursorShowing = !isCursorShowing;
                postInvalidate();
            }
        };
        mCursorTimer = new Timer();
    }

    private void initPaint() {
        mSelectedBackgroundPaint = new Paint();
        mSelectedBackgroundPaint.setColor(mSelectedBackgroundColor);
        mNormalBackgroundPaint = new Paint();
        // Unselected cells therefore draw nothing visible.
        mNormalBackgroundPaint.setColor(getColor(android.R.color.transparent));

        mBottomSelectedPaint = new Paint();
        mBottomNormalPaint = new Paint();
        mBottomSelectedPaint.setColor(mBottomSelectedColor);
        mBottomNormalPaint.setColor(mBottomNormalColor);
        mBottomSelectedPaint.setStrokeWidth(mBottomLineHeight);
        mBottomNormalPaint.setStrokeWidth(mBottomLineHeight);

        mCursorPaint = new Paint();
        mCursorPaint.setAntiAlias(true);
        mCursorPaint.setColor(mCursorColor);
        mCursorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mCursorPaint.setStrokeWidth(mCursorWidth);

        mDotPaint = new Paint();
        mDotPaint.setColor(getCurrentTextColor());
    }

    private boolean isPasswordType() {
        // Compares by exact equality with two raw input-type values. Any extra flag in
        // getInputType fails both checks, and characters are shown instead of dots.
        return (getInputType() == 129 || getInputType() == 18);
    }


    private int getColor(@ColorRes int color) {
        return ContextCompat.getColor(getContext(), color);
    }


    @Override
    public void afterTextChanged(Editable editable) {
        mCurrentPosition = getText().length();
        postInvalidate();
        // Reaching exactly mFigures characters reports the whole text as completed. With 4
        // figures, pasting 123456 first cuts the text below, and the nested pass then reports
        // 1234.
        if (getText().length() == mFigures) {
            if (onCodeChangedListener != null) {
                onCodeChangedListener.onInputCompleted(getText());
            }
        } else if (getText().length() > mFigures) {
            // Trims the extra characters. The delete fires this watcher again, and that nested
            // call sees exactly mFigures characters.
            getText().delete(mFigures, getText().length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Records the length before the edit. onTextChanged and afterTextChanged overwrite it, and
        // onDraw recomputes it anyway.
        mCurrentPosition = getText().length();
        postInvalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Timer and task are created in the constructor and again after each detach.
        // java.util.Timer rejects new tasks after cancel(), and a TimerTask can be scheduled only
        // once. mCursorDuration must be positive or scheduling throws.
        mCursorTimer.scheduleAtFixedRate(mCursorTimerTask, 0, mCursorDuration);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer thread. The old task is dropped and a fresh timer and task are built for
        // the next attach.
        mCursorTimer.cancel();
        initCursorTimer();
    }

    @Override
    public void onDraw(Canvas canvas) {
        mCurrentPosition = getText().length();
        DebugLog2.printMessage("-----绘制：",">" + mCurrentPosition);
        // Padding is subtracted from each cell, not from the view as a whole. For example, with an
        // exact width of 1080, margin 20 and 4 figures, cells are 255 wide and, without padding,
        // start at 0, 275, 550 and 825.
        int availableWidth = mEachRectLength - getPaddingLeft() - getPaddingRight();
        int availableHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

        for (int i = 0; i < mFigures; i++) {
            canvas.save();

            int left = i * availableWidth + i * mVerCodeMargin;
            int right = left + availableWidth;
            // Highlights the first empty cell; once all mFigures cells are filled, no cell
            // matches.
            if (i == mCurrentPosition) {
                canvas.drawRect(left, 0, right, availableHeight, mSelectedBackgroundPaint);
            } else {
                canvas.drawRect(left, 0, right, availableHeight, mNormalBackgroundPaint);
            }
            canvas.restore();
        }

        String verCode = getText().toString();
        if (!isPasswordType()) {
            for (int i = 0; i < verCode.length(); i++) {
                canvas.save();

                float baseLineX = i * availableWidth + i * mVerCodeMargin + availableWidth / 2;

                // This is the view's own text paint, so the alignment and colour set here persist
                // beyond this draw.
                Paint p = getPaint();
                p.setTextAlign(Paint.Align.CENTER);
                p.setColor(getCurrentTextColor());

                Paint.FontMetrics metrics = p.getFontMetrics();
                // The font metric top is negative, so this formula places the centre of the glyph
                // box at the cell's vertical centre.
                float baseLineY = (availableHeight - metrics.bottom - metrics.top) / 2;
                canvas.drawText(String.valueOf(verCode.charAt(i)), baseLineX, baseLineY, p);

                canvas.restore();
            }
        } else {
            for (int i = 0; i < verCode.length(); i++) {
                canvas.save();
                canvas.drawCircle(i * availableWidth + i * mVerCodeMargin + availableWidth / 2.0F, availableHeight / 2.0F, mDotWidth / 2.0F, mDotPaint);
                canvas.restore();
            }
        }

        for (int i = 0; i < mFigures; i++) {

            canvas.save();

            // The line is centred half its stroke above the bottom, so its full thickness lies
            // inside the cell.
            float y = availableHeight - mBottomLineHeight / 2;
            int left = i * availableWidth + i * mVerCodeMargin;
            int right = left + availableWidth;

            // Cells that already hold a character get the selected line colour.
            if (i < mCurrentPosition) {
                canvas.drawLine(left, y, right, y, mBottomSelectedPaint);
            } else {
                canvas.drawLine(left, y, right, y, mBottomNormalPaint);
            }

            canvas.restore();
        }

        // The cursor is drawn only in the first empty cell, only while focused with the cursor
        // enabled, and only during the off half of the timer toggle.
        if (!isCursorShowing && isCursorVisible() && mCurrentPosition < mFigures && hasFocus()) {
            canvas.save();

            int startX = mCurrentPosition * availableWidth + mCurrentPosition * mVerCodeMargin + availableWidth / 2;
            // The cursor spans the middle half of the height, a quarter in from the top and from
            // the bottom.
            int startY = availableHeight / 4;
            int stopX = startX;
            int stopY = availableHeight - startY;
            canvas.drawLine(startX, startY, stopX, stopY, mCursorPaint);

            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        // AT_MOST and UNSPECIFIED widths both fall back to the screen width, ignoring any limit
        // the parent gives.
        if (widthSpecMode != MeasureSpec.EXACTLY) {
            widthSpecSize = getScreenWidth(getContext());
        }
        // Computes the cell size from the full width minus the gaps. Integer division may leave a
        // few pixels over, and an mFigures of 0 throws ArithmeticException.
        mEachRectLength = (widthSpecSize - (mFigures - 1) * mVerCodeMargin) / mFigures;
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // Without an exact height the view is one cell high, which makes the cells square.
        setMeasuredDimension(widthSpecSize, (heightSpecMode == MeasureSpec.EXACTLY) ? heightSpecSize : mEachRectLength);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        mCurrentPosition = getText().length();
        postInvalidate();
        if (onCodeChangedListener != null) {
            onCodeChangedListener.onTextChanged(getText(), start, before, count);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Moves the caret to the end so typing always appends, matching the left-to-right fill
            // that the drawing assumes.
            requestFocus();
            setSelection(getText().length());//move cursor to last position
            this.showKeyBoard(getContext());
            // Returning false for ACTION_DOWN means the rest of the gesture is not delivered here,
            // so super never handles taps on this view.
            return false;
        }
        return super.onTouchEvent(event);
    }

    public void showKeyBoard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public final void setCursorVisible(boolean visible) {
        super.setCursorVisible(visible);
    }

    public int getFigures() {
        return mFigures;
    }

    @Override
    public void setFigures(int figures) {
        // Only triggers a redraw; mEachRectLength stays sized for the previous count until the
        // next measure pass.
        mFigures = figures;
        postInvalidate();
    }

    @Override
    public void setVerCodeMargin(int verCodeMargin) {
        mVerCodeMargin = verCodeMargin;
        postInvalidate();
    }

    @Override
    public void setBottomSelectedColor(int bottomSelectedColor) {
        // The argument is a colour resource id resolved through ContextCompat, not an ARGB value;
        // the other colour setters take ids the same way.
        mBottomSelectedColor = getColor(bottomSelectedColor);
        mBottomSelectedPaint.setColor(mBottomSelectedColor);
        postInvalidate();
    }

    @Override
    public void setBottomNormalColor(int bottomNormalColor) {
        mBottomNormalColor = getColor(bottomNormalColor);
        mBottomNormalPaint.setColor(mBottomNormalColor);
        postInvalidate();
    }

    @Override
    public void setBottomLineHeight(int bottomLineHeight) {
        // The value is taken as pixels and used directly as the stroke width of both line paints.
        mBottomLineHeight = bottomLineHeight;
        mBottomSelectedPaint.setStrokeWidth(mBottomLineHeight);
        mBottomNormalPaint.setStrokeWidth(mBottomLineHeight);
        postInvalidate();
    }

    @Override
    public void setSelectedBackgroundColor(int selectedBackgroundColor) {
        mSelectedBackgroundColor = getColor(selectedBackgroundColor);
        mSelectedBackgroundPaint.setColor(mSelectedBackgroundColor);
        postInvalidate();
    }


    @Override
    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        onCodeChangedListener = listener;
    }
}
