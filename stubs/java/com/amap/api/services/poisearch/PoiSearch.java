/*
 * Stand-in for the AMap search SDK's PoiSearch, for this app: answers on the main thread with the
 * requested page of shipped places whose name or district contains the keyword, with code 1000.
 */
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        List<PoiItem> all = Places.find(query.keyword);
        int from = Math.min(all.size(), query.pageNum * query.pageSize);
        final PoiResult result = new PoiResult(query,
                new ArrayList<PoiItem>(all.subList(from, Math.min(all.size(), from + query.pageSize))));
        final OnPoiSearchListener l = listener;
        Places.post(() -> l.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }

    public static class Query {
        private final String keyword;
        private int pageSize = 20;
        private int pageNum;

        /** 关键字、POI 类型、城市（空字符串代表全国）；类型和城市不参与匹配 */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
