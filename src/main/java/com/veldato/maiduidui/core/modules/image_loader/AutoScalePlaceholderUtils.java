/*
 * Keeps a placeholder stretched across the whole ImageView while a Glide load runs, then puts the
 * view's own scale type back. Building an AutoScaleRequestListener stores the view's current scale
 * type in a view tag and switches the view to FIT_XY at once. When the resource arrives,
 * onResourceReady reads that tag back through restoreScaleType, unless the proxy check for the
 * context is on.
 */
package com.veldato.maiduidui.core.modules.image_loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.image.ProxyUrlResolver;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * @description 占位图自适应工具类
 */
public class AutoScalePlaceholderUtils {

    public static final String TAG = "AutoScalePlaceholderUtils";

    /**
     * 为 ImageView 添加自适应占位图监听器
     * @param context 上下文
     * @param imageView 目标 ImageView
     * @return RequestListener<Drawable> 自适应占位图监听器
     */
    public static RequestListener<Drawable> autoScaleListener(@Nullable Context context, ImageView imageView) {
        return new AutoScaleRequestListener(context, imageView);
    }

    /**
     * 自适应占位图监听器
     */
    public static class AutoScaleRequestListener implements RequestListener<Drawable> {

        public static final String TAG = "AutoScalePlaceholderUtils";

        public final ImageView imageView;
        @Nullable
        public final Context context;

        /**
         * The side effects run as soon as the listener is built, not when the load starts, so
         * build it right before the request. A second listener made for the same view before the
         * first restores would save FIT_XY as the type to go back to.
         */
        public AutoScaleRequestListener(@Nullable Context context, ImageView imageView) {
            this.imageView = imageView;
            this.context = context;

            // 拿到当前scaleType
            ImageView.ScaleType currentScaleType = imageView.getScaleType()!=null? imageView.getScaleType() : ImageView.ScaleType.CENTER_CROP;

            //保存剪裁类型
            imageView.setTag(R.id.tag_img_scale_type, currentScaleType);

            //使图片完整显示
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // With the proxy on, the view is left in FIT_XY. Returning false in both branches lets
            // Glide put the resource into the target itself.
            if(ProxyUrlResolver.isProxyEnabled(context)){
                return false;
            }

            restoreScaleType();

            return false;
        }

        /**
         * 复原剪裁类型
         */
        public final void restoreScaleType() {
            if(this.imageView!=null&&this.imageView.getTag(R.id.tag_img_scale_type)!=null) {
                // CENTER_CROP is the fallback when the tag holds something other than a ScaleType.
                ImageView.ScaleType tmpType=ImageView.ScaleType.CENTER_CROP;
                Object scaleTypeObj = this.imageView.getTag(R.id.tag_img_scale_type);
                if (scaleTypeObj instanceof ImageView.ScaleType) {
                    tmpType= (ImageView.ScaleType) scaleTypeObj;
                }
                this.imageView.setScaleType(tmpType);
            }
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            return false;
        }

    }
}
