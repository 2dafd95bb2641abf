/*
 * Initializes the shared Universal Image Loader singleton with its default configuration when the
 * process starts. This runs before any screen loads an image, because the library refuses to
 * display images until it has been initialized.
 */
package com.landetec.hxlife;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口：初始化 Universal Image Loader
 */
public class HxlifeApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
