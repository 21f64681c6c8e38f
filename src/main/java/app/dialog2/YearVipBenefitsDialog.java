/*
 * Centered dialog that lists four yearly VIP benefits, each an icon and a label, with a title and
 * two buttons, used through the CommonDialog interface. onCreate calls initViews, which inflates
 * the layout and fills the four icon and text views by index from two parallel arrays. show then
 * calls adjustButtonMargins to shift the content and the top image for the current orientation.
 * The interface setters write only to views that exist, and setMessage and setSubMessage set the
 * cancel and confirm button texts rather than a body text.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

import ad.reward.CommonDialog;
import app.util5.DisplayUtils;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class YearVipBenefitsDialog extends Dialog implements CommonDialog {

    @Nullable
    public ImageView topBackground;
    @Nullable
    public TextView titleView;
    @Nullable
    public View contentLayout;
    @Nullable
    public TextView cancelButton;
    @Nullable
    public TextView confirmButton;
    /**
     * Filled by initViews in layout order; index i here pairs with index i in benefitIconResIds
     * and benefitLabels.
     */
    @NotNull
    public final ArrayList<ImageView> benefitIcons = new ArrayList<ImageView>(4);
    @NotNull
    public final ArrayList<TextView> benefitTexts = new ArrayList<TextView>(4);
    /**
     * Holds four drawables matched by index to benefitLabels; the loop in initViews reads exactly
     * four entries from each array.
     */
    @NotNull
    public final Integer[] benefitIconResIds;
    @NotNull
    public final String[] benefitLabels;
    @NotNull
    public final View.OnClickListener dismissClickListener;

    public YearVipBenefitsDialog(@NotNull Context context) {
        super(context, R.style.DialogStyle);
        this.benefitIconResIds = new Integer[]{
                R.drawable.ic_year_vip_benefits_item_1,
                R.drawable.ic_year_vip_benefits_item_2,
                R.drawable.ic_year_vip_benefits_item_3,
                R.drawable.ic_year_vip_benefits_item_4
        };
        this.benefitLabels = new String[]{"专属内容", "周边折扣", "4K臻享", "明星活动"};
        // Tapping cancel runs onDismissClick, which closes the dialog and records the click.
        this.dismissClickListener = view -> onDismissClick(this, view);
    }

    /**
     * Portrait uses 0 dp and landscape uses 15 dp. The content gets that value as its bottom
     * margin, and the top background gets it as a negative top margin, which pulls the image
     * upward. Running this in portrait resets both margins to 0 and undoes an earlier landscape
     * layout.
     */
    public final void adjustButtonMargins() {
        float bottomMarginDp;
        if (DisplayUtils.isPortrait(this.getContext())) {
            bottomMarginDp = 0.0f;
        } else {
            bottomMarginDp = 15.0f;
        }

        View content = this.contentLayout;
        if (content != null) {
            ViewGroup.LayoutParams contentParamsBase = content.getLayoutParams();
            if (contentParamsBase != null) {
                // The cast requires the content's layout params to be FrameLayout params; any
                // other type throws ClassCastException.
                FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) contentParamsBase;
                contentParams.bottomMargin = DisplayUtils.dpToPxCompat(this.getContext(), bottomMarginDp);
                View contentForLayout = this.contentLayout;
                if (contentForLayout != null) {
                    contentForLayout.setLayoutParams(contentParams);
                }
            }
        }

        View topBg = this.topBackground;
        if (topBg != null) {
            ViewGroup.LayoutParams topParamsBase = topBg.getLayoutParams();
            if (topParamsBase != null) {
                FrameLayout.LayoutParams topParams = (FrameLayout.LayoutParams) topParamsBase;
                topParams.topMargin = -DisplayUtils.dpToPxCompat(this.getContext(), bottomMarginDp);
                View topBgForLayout = this.topBackground;
                if (topBgForLayout != null) {
                    topBgForLayout.setLayoutParams(topParams);
                }
            }
        }
    }

    public final void initViews() {
        this.setContentView(R.layout.dialog_open_svip_tips);
        Window window = this.getWindow();
        // Every window access is guarded, so a missing window only skips the gravity and dim
        // settings.
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }

        WindowManager.LayoutParams lp = window != null ? window.getAttributes() : null;
        if (lp != null) {
            lp.dimAmount = 0.4f;
        }

        if (window != null) {
            window.setAttributes(lp);
        }

        this.setCanceledOnTouchOutside(true);
        // Clearing first keeps each list at four entries if initViews runs again, so indexes 0 to
        // 3 still match the arrays.
        this.benefitIcons.clear();
        ArrayList<ImageView> icons = this.benefitIcons;
        icons.add(this.findViewById(R.id.img_year_vip_benefits_item_1));
        icons.add(this.findViewById(R.id.img_year_vip_benefits_item_2));
        icons.add(this.findViewById(R.id.img_year_vip_benefits_item_3));
        icons.add(this.findViewById(R.id.img_year_vip_benefits_item_4));
        this.benefitTexts.clear();
        ArrayList<TextView> texts = this.benefitTexts;
        texts.add(this.findViewById(R.id.text_year_vip_benefits_item_1));
        texts.add(this.findViewById(R.id.text_year_vip_benefits_item_2));
        texts.add(this.findViewById(R.id.text_year_vip_benefits_item_3));
        texts.add(this.findViewById(R.id.text_year_vip_benefits_item_4));
        // Cancel closes the dialog by default, while the confirm button gets no listener here.
        TextView cancelBtn = this.cancelButton =
                (TextView) this.findViewById(R.id.cancel_button);
        if (cancelBtn != null) {
            cancelBtn.setOnClickListener(this.dismissClickListener);
        }

        this.confirmButton = (TextView) this.findViewById(R.id.confirm_button);
        this.titleView = (TextView) this.findViewById(R.id.tv_top_title_name);
        this.contentLayout = this.findViewById(R.id.content_layout);
        this.topBackground = (ImageView) this.findViewById(R.id.img_top_bg);
        // Runs for idx 0 to 3 and stops when idx reaches 4; each of the eight views looked up
        // above must exist in the layout for this loop to work.
        int idx = 0;
        do {
            int i = idx;
            ArrayList<ImageView> iconsAll = this.benefitIcons;
            iconsAll.get(i).setImageResource(this.benefitIconResIds[idx]);
            ArrayList<TextView> textsAll = this.benefitTexts;
            textsAll.get(idx).setText(this.benefitLabels[idx]);
        } while (++idx < 4);
    }

    @SensorsDataInstrumented
    public static final void onDismissClick(YearVipBenefitsDialog dialog, View view) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are created here, so they exist only after the first show.
        this.initViews();
    }

    @Override
    public void setSubMessage(@Nullable String message) {
        // Sets the confirm button's text.
        TextView confirmBtn = this.confirmButton;
        if (confirmBtn != null) {
            confirmBtn.setText(message);
        }
    }

    /**
     * Replaces the default dismissing listener on cancel.
     */
    @Override
    public void setNo(@Nullable View.OnClickListener listener) {
        View cancelBtn = this.cancelButton;
        if (cancelBtn != null) {
            cancelBtn.setOnClickListener(listener);
        }
    }

    @Override
    public void setDialogCancelable(boolean cancelable) {}

    /**
     * Always reports true.
     */
    @Override
    public boolean getPaySource() {
        return true;
    }

    @Override
    public void setOK(@Nullable View.OnClickListener listener) {
        View confirmBtn = this.confirmButton;
        if (confirmBtn != null) {
            confirmBtn.setOnClickListener(listener);
        }
    }

    @Override
    public void setTitle(@Nullable String title) {
        TextView titleText = this.titleView;
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    @Override
    public void show() {
        // adjustButtonMargins must run after super.show, because the first show runs onCreate, and
        // until then the content and top views are null and the margins would be skipped.
        super.show();
        this.adjustButtonMargins();
    }

    @Override
    public void setMessage(@Nullable String message) {
        // Writes the message into the cancel button's text.
        TextView cancelBtn = this.cancelButton;
        if (cancelBtn != null) {
            cancelBtn.setText(message);
        }
    }
}
