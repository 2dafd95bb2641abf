/*
 * Stand-in for the AMap search SDK's InputtipsQuery, for this app: the typed keyword (the city is
 * ignored by the stand-in search).
 */
package com.amap.api.services.help;

public class InputtipsQuery {

    final String keyword;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
    }
}
