/*
 * Stand-in for ConvenientBanner's page holder interface, written for this app: createView builds
 * one page's view and UpdateUI fills it with the item at that position.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
