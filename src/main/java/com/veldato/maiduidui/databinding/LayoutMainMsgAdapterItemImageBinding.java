/*
 * Binds the image section of a message row. Its LinearLayout root holds four picture slots named
 * one, one-wrap, two and three, each made of a RelativeLayout container, a RatioImageView and a
 * GIF flag ImageView. It also holds a TextView for slot three and a ListGifImageView. Both inflate
 * overloads produce a root and pass it to bind, which resolves all fourteen children by id. Every
 * child is required, so a layout that lacks any of them fails in bind rather than leaving a null
 * field.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class LayoutMainMsgAdapterItemImageBinding implements ViewBinding {
    /**
     * Private and returned through getRoot; it is the same object bind cast from its argument.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView gifFlagViewOne;

    @NonNull
    public final ImageView gifFlagViewOneWrap;

    @NonNull
    public final ImageView gifFlagViewThree;

    @NonNull
    public final ImageView gifFlagViewTwo;

    @NonNull
    public final TextView imageSizeViewThree;

    @NonNull
    public final RatioImageView pictureImageviewOne;

    @NonNull
    public final RatioImageView pictureImageviewOneWrap;

    @NonNull
    public final RatioImageView pictureImageviewThree;

    @NonNull
    public final RatioImageView pictureImageviewTwo;

    /**
     * Typed as ListGifImageView, unlike the other type_picture_layout fields, which are
     * RelativeLayouts; any code that changes its type in the layout must change it here and in
     * bind as well.
     */
    @NonNull
    public final ListGifImageView typePictureLayoutBigFace;

    @NonNull
    public final RelativeLayout typePictureLayoutOne;

    @NonNull
    public final RelativeLayout typePictureLayoutOneWrap;

    @NonNull
    public final RelativeLayout typePictureLayoutThree;

    @NonNull
    public final RelativeLayout typePictureLayoutTwo;

    /**
     * Private so that instances only come from bind. Many parameters share a type, four
     * RatioImageViews, four RelativeLayouts and four ImageViews, so the argument order in bind
     * must match this list exactly.
     */
    private LayoutMainMsgAdapterItemImageBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView gifFlagViewOne, @NonNull ImageView gifFlagViewOneWrap,
            @NonNull ImageView gifFlagViewThree, @NonNull ImageView gifFlagViewTwo,
            @NonNull TextView imageSizeViewThree, @NonNull RatioImageView pictureImageviewOne,
            @NonNull RatioImageView pictureImageviewOneWrap,
            @NonNull RatioImageView pictureImageviewThree,
            @NonNull RatioImageView pictureImageviewTwo,
            @NonNull ListGifImageView typePictureLayoutBigFace,
            @NonNull RelativeLayout typePictureLayoutOne,
            @NonNull RelativeLayout typePictureLayoutOneWrap,
            @NonNull RelativeLayout typePictureLayoutThree,
            @NonNull RelativeLayout typePictureLayoutTwo) {
        this.rootView = rootView;
        this.gifFlagViewOne = gifFlagViewOne;
        this.gifFlagViewOneWrap = gifFlagViewOneWrap;
        this.gifFlagViewThree = gifFlagViewThree;
        this.gifFlagViewTwo = gifFlagViewTwo;
        this.imageSizeViewThree = imageSizeViewThree;
        this.pictureImageviewOne = pictureImageviewOne;
        this.pictureImageviewOneWrap = pictureImageviewOneWrap;
        this.pictureImageviewThree = pictureImageviewThree;
        this.pictureImageviewTwo = pictureImageviewTwo;
        this.typePictureLayoutBigFace = typePictureLayoutBigFace;
        this.typePictureLayoutOne = typePictureLayoutOne;
        this.typePictureLayoutOneWrap = typePictureLayoutOneWrap;
        this.typePictureLayoutThree = typePictureLayoutThree;
        this.typePictureLayoutTwo = typePictureLayoutTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMainMsgAdapterItemImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no parent layout params; the caller must attach getRoot()
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMainMsgAdapterItemImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attachment happens through addView below, so
        // attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_main_msg_adapter_item_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMainMsgAdapterItemImageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Lookups run in the order gif flags, size text, pictures, big-face view, then containers.
        // If a layout lacks both picture_imageview_two and type_picture_layout_two, the message
        // names picture_imageview_two because it is checked first.
        missingId: {
            id = R.id.gif_flag_view_one;
            ImageView gifFlagViewOne = ViewBindings.findChildViewById(rootView, id);
            if (gifFlagViewOne == null) {
                break missingId;
            }

            id = R.id.gif_flag_view_one_wrap;
            ImageView gifFlagViewOneWrap = ViewBindings.findChildViewById(rootView, id);
            if (gifFlagViewOneWrap == null) {
                break missingId;
            }

            id = R.id.gif_flag_view_three;
            ImageView gifFlagViewThree = ViewBindings.findChildViewById(rootView, id);
            if (gifFlagViewThree == null) {
                break missingId;
            }

            id = R.id.gif_flag_view_two;
            ImageView gifFlagViewTwo = ViewBindings.findChildViewById(rootView, id);
            if (gifFlagViewTwo == null) {
                break missingId;
            }

            id = R.id.image_size_view_three;
            TextView imageSizeViewThree = ViewBindings.findChildViewById(rootView, id);
            if (imageSizeViewThree == null) {
                break missingId;
            }

            // The four RatioImageView lookups differ only in id, so a wrong id here would still
            // compile and bind the wrong slot.
            id = R.id.picture_imageview_one;
            RatioImageView pictureImageviewOne = ViewBindings.findChildViewById(rootView, id);
            if (pictureImageviewOne == null) {
                break missingId;
            }

            id = R.id.picture_imageview_one_wrap;
            RatioImageView pictureImageviewOneWrap = ViewBindings.findChildViewById(rootView, id);
            if (pictureImageviewOneWrap == null) {
                break missingId;
            }

            id = R.id.picture_imageview_three;
            RatioImageView pictureImageviewThree = ViewBindings.findChildViewById(rootView, id);
            if (pictureImageviewThree == null) {
                break missingId;
            }

            id = R.id.picture_imageview_two;
            RatioImageView pictureImageviewTwo = ViewBindings.findChildViewById(rootView, id);
            if (pictureImageviewTwo == null) {
                break missingId;
            }

            id = R.id.type_picture_layout_big_face;
            ListGifImageView typePictureLayoutBigFace = ViewBindings.findChildViewById(rootView, id);
            if (typePictureLayoutBigFace == null) {
                break missingId;
            }

            // The RelativeLayout containers are checked last; any missing picture or flag view is
            // reported before a missing container.
            id = R.id.type_picture_layout_one;
            RelativeLayout typePictureLayoutOne = ViewBindings.findChildViewById(rootView, id);
            if (typePictureLayoutOne == null) {
                break missingId;
            }

            id = R.id.type_picture_layout_one_wrap;
            RelativeLayout typePictureLayoutOneWrap = ViewBindings.findChildViewById(rootView, id);
            if (typePictureLayoutOneWrap == null) {
                break missingId;
            }

            id = R.id.type_picture_layout_three;
            RelativeLayout typePictureLayoutThree = ViewBindings.findChildViewById(rootView, id);
            if (typePictureLayoutThree == null) {
                break missingId;
            }

            id = R.id.type_picture_layout_two;
            RelativeLayout typePictureLayoutTwo = ViewBindings.findChildViewById(rootView, id);
            if (typePictureLayoutTwo == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded. Swapping two arguments of the same
            // type would compile and silently bind a view to the wrong field.
            return new LayoutMainMsgAdapterItemImageBinding((LinearLayout) rootView, gifFlagViewOne,
                    gifFlagViewOneWrap, gifFlagViewThree, gifFlagViewTwo, imageSizeViewThree,
                    pictureImageviewOne, pictureImageviewOneWrap, pictureImageviewThree,
                    pictureImageviewTwo, typePictureLayoutBigFace, typePictureLayoutOne,
                    typePictureLayoutOneWrap, typePictureLayoutThree, typePictureLayoutTwo);
        }
        // Turns the id of the failed lookup into its resource name so the thrown message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
