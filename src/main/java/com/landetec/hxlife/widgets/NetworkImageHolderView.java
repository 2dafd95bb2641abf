/*
 * Supplies pages for a banner: createView builds one stretched ImageView per holder, and UpdateUI
 * loads that page's image URL into it through Universal Image Loader.
 */
package com.landetec.hxlife.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.landetec.hxlife.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 轮播图的一页：按图片地址加载网络图片
 */
public class NetworkImageHolderView implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // FIT_XY stretches the image to the page bounds and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Uses the gray placeholder options, so a page with an empty or failing URL shows plain
        // gray.
        ImageLoader.getInstance().displayImage(data, imageView, ImageLoaderUtils.getGrayDisplayImageOptions());
    }
}
