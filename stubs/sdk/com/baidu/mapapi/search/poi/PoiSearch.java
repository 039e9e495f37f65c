// Stand-in for Baidu's POI search service: the app only creates and destroys it (the places near a
// point come with GeoCoder's reverse geocode).
package com.baidu.mapapi.search.poi;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() { return new PoiSearch(); }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) { this.listener = listener; }

    public void destroy() { listener = null; }
}
