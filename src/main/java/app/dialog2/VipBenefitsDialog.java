/*
 * Shows four fixed VIP benefit items, each an icon with a label, along with a title, cancel and
 * confirm buttons and a close icon. onCreate calls initViews, which inflates the layout, dims the
 * background, finds the views and fills item i from benefitIconRes[i] and benefitLabels[i]. The
 * CommonDialog setters write to views found in initViews and do nothing while those fields are
 * still null, so calls made before creation are dropped. setMessage writes the cancel button's
 * text and setSubMessage writes the confirm button's text.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

import ad.reward.CommonDialog;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VipBenefitsDialog extends Dialog implements CommonDialog {
    public VipBenefitsDialog(@NotNull Context context) {
        super(context, R.style.DialogStyle);
        // The default cancel action is built in the constructor, so it already exists when
        // initViews attaches it to the cancel button.
        this.dismissClickListener = view -> onCancelClick(this, view);
    }

    @NotNull
    public final ArrayList<ImageView> benefitIcons = new ArrayList<>(4);
    @NotNull
    public final ArrayList<TextView> benefitTexts = new ArrayList<>(4);
    @Nullable
    public TextView cancelButton;
    @Nullable
    public TextView confirmButton;
    @Nullable
    public TextView titleView;
    @Nullable
    public View contentLayout;
    @Nullable
    public ImageView topImage;
    @Nullable
    public ImageView closeButton;
    /**
     * The positions here line up with benefitLabels and with the two view lists; the fill loop
     * reads indices 0 to 3 from each.
     */
    @NotNull
    public final Integer[] benefitIconRes = {R.drawable.ic_vip_benefits_item_1, R.drawable.ic_vip_benefits_item_2,
            R.drawable.ic_vip_benefits_item_3, R.drawable.ic_vip_benefits_item_4};
    /**
     * These are the label strings shown under the icons, taken by the same index as
     * benefitIconRes.
     */
    @NotNull
    public final String[] benefitLabels = {"VIP\u5267\u7efc", "1080P\u753b\u8d28", "\u514d\u7247\u5934\u5e7f\u544a",
            "\u751f\u6d3b\u798f\u5229"};
    @NotNull
    public final View.OnClickListener dismissClickListener;

    @Override
    public void setCloseVisible(boolean visible) {
        ImageView close = this.closeButton;
        if (close != null) {
            // A hidden close button is gone, so it takes no space.
            close.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void initViews() {
        this.setContentView(R.layout.dialog_open_vip_tips);
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }

        // attributes is null only when the window is null, and setAttributes is reached only for a
        // non-null window, so no null is ever passed to it.
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        if (attributes != null) {
            // The background behind the dialog is dimmed to 40%.
            attributes.dimAmount = 0.4F;
        }

        if (window != null) {
            window.setAttributes(attributes);
        }

        this.setCanceledOnTouchOutside(true);
        // The list is cleared first so that index 0 to 3 always maps to items 1 to 4, even if
        // initViews runs again.
        this.benefitIcons.clear();
        this.benefitIcons.add((ImageView)this.findViewById(R.id.img_year_vip_benefits_item_1));
        this.benefitIcons.add((ImageView)this.findViewById(R.id.img_year_vip_benefits_item_2));
        this.benefitIcons.add((ImageView)this.findViewById(R.id.img_year_vip_benefits_item_3));
        this.benefitIcons.add((ImageView)this.findViewById(R.id.img_year_vip_benefits_item_4));
        this.benefitTexts.clear();
        this.benefitTexts.add((TextView)this.findViewById(R.id.text_year_vip_benefits_item_1));
        this.benefitTexts.add((TextView)this.findViewById(R.id.text_year_vip_benefits_item_2));
        this.benefitTexts.add((TextView)this.findViewById(R.id.text_year_vip_benefits_item_3));
        this.benefitTexts.add((TextView)this.findViewById(R.id.text_year_vip_benefits_item_4));
        this.cancelButton = (TextView)this.findViewById(R.id.cancel_button);
        TextView cancel = this.cancelButton;
        if (cancel != null) {
            // setNo can later replace this default dismiss-and-track listener.
            cancel.setOnClickListener(this.dismissClickListener);
        }

        this.confirmButton = (TextView)this.findViewById(R.id.confirm_button);
        this.titleView = (TextView)this.findViewById(R.id.tv_top_title_name);
        this.contentLayout = this.findViewById(R.id.content_layout);
        this.topImage = (ImageView)this.findViewById(R.id.img_top_bg);
        this.closeButton = (ImageView)this.findViewById(R.id.ivClose);
        ImageView close = this.closeButton;
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    // The close icon always dismisses; no setter lets callers change this handler.
                    VipBenefitsDialog.onDismissClick(VipBenefitsDialog.this, view);
                }
            });
        }

        // The bound of 4 assumes every list and array holds at least four entries. Fewer would
        // throw an index exception.
        for (int index = 0; index < 4; index++) {
            int iconRes = this.benefitIconRes[index];
            this.benefitIcons.get(index).setImageResource(iconRes);
            String label = this.benefitLabels[index];
            this.benefitTexts.get(index).setText(label);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initViews();
    }

    @SensorsDataInstrumented
    public static final void onCancelClick(VipBenefitsDialog dialog, View view) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onDismissClick(VipBenefitsDialog dialog, View view) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void setMessage(@Nullable String text) {
        // The text goes to the cancel button, not to a message view. Null is passed straight to
        // setText.
        TextView cancel = this.cancelButton;
        if (cancel != null) {
            cancel.setText(text);
        }

    }

    @Override
    public void setSubMessage(@Nullable String text) {
        // The text goes to the confirm button's label.
        TextView confirm = this.confirmButton;
        if (confirm != null) {
            confirm.setText(text);
        }

    }

    @Override
    public void setNo(@Nullable View.OnClickListener listener) {
        // This replaces dismissClickListener, so the cancel button closes the dialog only if the
        // new listener calls dismiss.
        View cancel = this.cancelButton;
        if (cancel != null) {
            cancel.setOnClickListener(listener);
        }

    }

    @Override
    public void setOK(@Nullable View.OnClickListener listener) {
        // The confirm button has no listener until this is called.
        View confirm = this.confirmButton;
        if (confirm != null) {
            confirm.setOnClickListener(listener);
        }

    }

    @Override
    public boolean getPaySource() {
        // This always reports false.
        return false;
    }

    @Override
    public void setTitle(@Nullable String title) {
        TextView title1 = this.titleView;
        if (title1 != null) {
            title1.setText(title);
        }

    }

    @Override
    public void show() {
        super.show();
    }
}
