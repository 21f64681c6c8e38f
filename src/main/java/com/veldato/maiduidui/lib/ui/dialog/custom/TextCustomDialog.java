/*
 * Fills the shared base dialog layout from a DialogExtrasInfo and turns taps into DialogCallbacks
 * calls. contentView inflates the layout and keeps the binding. onViewCreated shows and fills each
 * view whose text is non-null, applies the message gravity and the button colours, then wires the
 * close icon and the three buttons. onDestroyView drops the binding. Every tap handler notifies
 * the callback if there is one, hides the dialog, then reports the tap to the Sensors analytics
 * helper. The binding exists only between contentView and onDestroyView, which is why each step
 * checks it for null again.
 */
package com.veldato.maiduidui.lib.ui.dialog.custom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import dialog.DialogCallbacks;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.lib.ui.databinding.DialogBaseBinding;
import com.veldato.maiduidui.lib.ui.dialog.DialogExtrasInfo;
import com.veldato.maiduidui.lib.ui.dialog.base.MddBaseDialogFragment;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TextCustomDialog extends MddBaseDialogFragment {

    /**
     * Set in contentView and cleared in onDestroyView, so it refers to views only while the
     * fragment's view exists.
     */
    @Nullable
    private DialogBaseBinding mBinding;

    @Override
    @NotNull
    public View contentView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes attach false, so the root is not added to container here; the caller of
        // contentView receives it and places it.
        this.mBinding = DialogBaseBinding.inflate(inflater, container, false);
        DialogBaseBinding binding = this.mBinding;
        // Throws NullPointerException at this point instead of handing a null root back to the
        // base class.
        Objects.requireNonNull(binding);
        ConstraintLayout root = binding.getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding after the view is destroyed stops the fragment from keeping the old
        // view tree while the fragment itself lives on.
        this.mBinding = null;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When getDataInfo returns null, every text, gravity and colour step is skipped, but the
        // tap listeners below are still wired.
        DialogExtrasInfo dataInfo = this.getDataInfo();
        DialogBaseBinding binding;
        boolean visible;
        if (dataInfo != null) {
            String m;
            // Any non-null title, even an empty one, makes the title view visible; a null title
            // leaves the view as the layout defines it.
            if ((m = dataInfo.getTitle()) != null) {
                if ((binding = this.mBinding) != null) {
                    View titleView;
                    if ((titleView = binding.tvTitle) != null) {
                        titleView.setVisibility(View.VISIBLE);
                    }
                }
                if ((binding = this.mBinding) != null) {
                    TextView tempMsg;
                    if ((tempMsg = binding.tvTitle) != null) {
                        tempMsg.setText(m);
                    }
                }
            }

            // The message needs both the scroll container and the text view inside it made
            // visible.
            if ((m = dataInfo.getMessage()) != null) {
                if ((binding = this.mBinding) != null) {
                    View scrollView;
                    if ((scrollView = binding.nestedScrollView) != null) {
                        scrollView.setVisibility(View.VISIBLE);
                    }
                }

                if ((binding = this.mBinding) != null) {
                    View contentView;
                    if ((contentView = binding.tvContent) != null) {
                        contentView.setVisibility(View.VISIBLE);
                    }
                }

                if ((binding = this.mBinding) != null) {
                    TextView contentText;
                    if ((contentText = binding.tvContent) != null) {
                        contentText.setText(m);
                    }
                }
            }

            if ((m = dataInfo.getBtnCenter()) != null) {
                if ((binding = this.mBinding) != null) {
                    View centerView;
                    if ((centerView = binding.tvCenter) != null) {
                        centerView.setVisibility(View.VISIBLE);
                    }
                }

                if ((binding = this.mBinding) != null) {
                    TextView centerText;
                    if ((centerText = binding.tvCenter) != null) {
                        centerText.setText(m);
                    }
                }
            }

            // The vertical divider vLineV is shown when the left label, the right label or both
            // are present.
            if ((m = dataInfo.getBtnLeft()) != null) {
                if ((binding = this.mBinding) != null) {
                    View lineView;
                    if ((lineView = binding.vLineV) != null) {
                        lineView.setVisibility(View.VISIBLE);
                    }
                }

                if ((binding = this.mBinding) != null) {
                    View leftView;
                    if ((leftView = binding.tvLeft) != null) {
                        leftView.setVisibility(View.VISIBLE);
                    }
                }

                if ((binding = this.mBinding) != null) {
                    TextView leftText;
                    if ((leftText = binding.tvLeft) != null) {
                        leftText.setText(m);
                    }
                }
            }

            if ((m = dataInfo.getBtnRight()) != null) {
                if ((binding = this.mBinding) != null) {
                    View lineView;
                    if ((lineView = binding.vLineV) != null) {
                        lineView.setVisibility(View.VISIBLE);
                    }
                }

                if ((binding = this.mBinding) != null) {
                    View rightView;
                    if ((rightView = binding.tvRight) != null) {
                        rightView.setVisibility(View.VISIBLE);
                    }
                }

                if ((binding = this.mBinding) != null) {
                    TextView rightText;
                    if ((rightText = binding.tvRight) != null) {
                        rightText.setText(m);
                    }
                }
            }

            // Gravity is applied whether or not a message was supplied; with the default of 17 the
            // message text is centered.
            if ((binding = this.mBinding) != null) {
                TextView contentText;
                if ((contentText = binding.tvContent) != null) {
                    contentText.setGravity(dataInfo.getContentGravity());
                }
            }

            // A colour is applied only when it is set (not -1) and the button is visible, which
            // means it got a label above; for example, a colour given with a null btnCenter has no
            // effect.
            if (dataInfo.getBtnCenterColor() != -1) {
                binding = this.mBinding;
                Boolean centerVisible;
                if ((binding != null ? binding.tvCenter : null) != null) {
                    View centerView = binding.tvCenter;
                    centerVisible = centerView.getVisibility() == View.VISIBLE;
                } else {
                    centerVisible = null;
                }

                // If the binding or tvCenter is null, centerVisible is null and this call throws
                // NullPointerException instead of skipping the colour; the left and right blocks
                // below behave the same way.
                Objects.requireNonNull(centerVisible);
                visible = centerVisible;
                if (visible) {
                    binding = this.mBinding;
                    if (binding != null) {
                        TextView centerText;
                        if ((centerText = binding.tvCenter) != null) {
                            centerText.setTextColor(dataInfo.getBtnCenterColor());
                        }
                    }
                }
            }

            if (dataInfo.getBtnLeftColor() != -1) {
                binding = this.mBinding;
                Boolean leftVisible;
                if ((binding != null ? binding.tvLeft : null) != null) {
                    View vTempLeft = binding.tvLeft;
                    leftVisible = vTempLeft.getVisibility() == View.VISIBLE;
                } else {
                    leftVisible = null;
                }

                Objects.requireNonNull(leftVisible);
                visible = leftVisible;
                if (visible) {
                    binding = this.mBinding;
                    if (binding != null) {
                        TextView leftText;
                        if ((leftText = binding.tvLeft) != null) {
                            leftText.setTextColor(dataInfo.getBtnLeftColor());
                        }
                    }
                }
            }

            // The right button follows the same rule: it is coloured only if it was made visible
            // by a non-null btnRight.
            if (dataInfo.getBtnRightColor() != -1) {
                binding = this.mBinding;
                Boolean rightVisible;
                if ((binding != null ? binding.tvRight : null) != null) {
                    View rightView = binding.tvRight;
                    rightVisible = rightView.getVisibility() == View.VISIBLE;
                } else {
                    rightVisible = null;
                }

                Objects.requireNonNull(rightVisible);
                visible = rightVisible;
                if (visible) {
                    binding = this.mBinding;
                    if (binding != null) {
                        TextView rightText;
                        if ((rightText = binding.tvRight) != null) {
                            rightText.setTextColor(dataInfo.getBtnRightColor());
                        }
                    }
                }
            }
        }

        // These listeners are set even for hidden buttons, so they take effect only for controls
        // that are visible and can be tapped.
        binding = this.mBinding;
        if (binding != null) {
            View closeView;
            if ((closeView = binding.ivClose) != null) {
                // The close icon reports through onDialogShow; callers tell controls apart by
                // which callback method fires.
                closeView.setOnClickListener(clickedView -> {
                    DialogCallbacks mDialogCallback = this.getMDialogCallback();
                    if (mDialogCallback != null) {
                        // The callback runs before hideDialog is called, so it receives this
                        // fragment before the hide is requested.
                        mDialogCallback.onDialogShow(this);
                    }

                    this.hideDialog();
                    // The tap is reported to analytics on every tap, whether or not a callback was
                    // registered.
                    SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
                });
            }
        }

        binding = this.mBinding;
        if (binding != null) {
            TextView centerText;
            if ((centerText = binding.tvCenter) != null) {
                // The center button reports through onDialogDismiss, then hides the dialog.
                centerText.setOnClickListener(clickedView -> {
                    DialogCallbacks mDialogCallback = this.getMDialogCallback();
                    if (mDialogCallback != null) {
                        mDialogCallback.onDialogDismiss(this);
                    }

                    this.hideDialog();
                    SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
                });
            }
        }

        binding = this.mBinding;
        if (binding != null) {
            TextView leftText;
            if ((leftText = binding.tvLeft) != null) {
                // The left button reports through onDialogDetach, then hides the dialog.
                leftText.setOnClickListener(clickedView -> {
                    DialogCallbacks mDialogCallback = this.getMDialogCallback();
                    if (mDialogCallback != null) {
                        mDialogCallback.onDialogDetach(this);
                    }

                    this.hideDialog();
                    SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
                });
            }
        }

        binding = this.mBinding;
        if (binding != null) {
            TextView rightText;
            if ((rightText = binding.tvRight) != null) {
                // The right button reports through onDialogResume, then hides the dialog.
                rightText.setOnClickListener(clickedView -> {
                    DialogCallbacks mDialogCallback = this.getMDialogCallback();
                    if (mDialogCallback != null) {
                        mDialogCallback.onDialogResume(this);
                    }

                    this.hideDialog();
                    SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
                });
            }
        }

    }
}
