/*
 * Stand-in for the AMap search SDK's Inputtips, for this app: answers on the main thread with the
 * shipped places whose name or district contains the keyword, with code 1000.
 */
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<Tip>();
        for (PoiItem poi : Places.find(query.keyword)) {
            tips.add(new Tip(poi.getTitle(), poi.getLatLonPoint()));
        }
        final InputtipsListener l = listener;
        Places.post(() -> l.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS));
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
