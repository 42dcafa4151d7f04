/*
 * Loads images with Glide. The Context passed to getInstance is stored, and every request is bound
 * to its lifecycle through Glide.with.
 */
package com.telvinix.chronic.disease.util.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 图片加载
 */
public class GliderUtil {

    private Context mContext;

    private GliderUtil(Context context) {
        this.mContext = context;
    }

    /**
     * 每次返回新的实例，加载跟随传入的 Context 的生命周期
     */
    public static GliderUtil getInstance(Context context) {
        return new GliderUtil(context);
    }

    /**
     * 加载圆形图片
     */
    public void loadRoundImage(String url, ImageView imageView) {
        // circleCropTransform center-crops the image and clips it to a circle, so a non-square
        // image loses its edges.
        Glide.with(mContext).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
