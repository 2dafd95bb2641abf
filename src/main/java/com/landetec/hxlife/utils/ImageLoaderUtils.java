/*
 * Builds Universal Image Loader display options for two kinds of image: general pictures get a
 * flat gray placeholder, and avatars get the default user icon. Both turn on memory and disk
 * caching, and each call returns a newly built options object.
 */
package com.landetec.hxlife.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;

import com.landetec.hxlife.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Universal Image Loader 的显示配置
 */
public class ImageLoaderUtils {

    /**
     * Opaque ARGB gray, the same value the arc gauge track and the list dividers use.
     */
    private static final int GRAY = 0xFFE5E5E5;

    /**
     * 普通图片：加载中、地址为空、加载失败时显示灰色占位
     */
    public static DisplayImageOptions getGrayDisplayImageOptions() {
        // RGB_565 stores two bytes per pixel instead of four, which halves bitmap memory but drops
        // transparency.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(new ColorDrawable(GRAY))
                .showImageForEmptyUri(new ColorDrawable(GRAY))
                .showImageOnFail(new ColorDrawable(GRAY))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * 用户头像：加载中、地址为空、加载失败时显示默认头像
     */
    public static DisplayImageOptions getLogoDisplayImageOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.user_icon)
                .showImageForEmptyUri(R.mipmap.user_icon)
                .showImageOnFail(R.mipmap.user_icon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
