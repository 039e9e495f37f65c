// Stand-in for Baidu's geocoding service, answered from the gazetteer: the address of a point is
// that of the nearest known place (none within 50 km: RESULT_NOT_FOUND), and its POI list holds the
// places within 2 km, nearest first.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.Gazetteer;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() { return new GeoCoder(); }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) { this.listener = listener; }

    /**
     * Computed here from the gazetteer instead of a request to Baidu's servers; the listener is
     * read only when the posted answer runs, so destroy() before then drops it.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        List<Gazetteer.Place> near = new ArrayList<>(Gazetteer.places());
        near.sort(Comparator.comparingDouble(p -> Gazetteer.distance(p.location, option.location)));
        if (near.isEmpty() || Gazetteer.distance(near.get(0).location, option.location) > 50000) {
            result.error = ReverseGeoCodeResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            Gazetteer.Place nearest = near.get(0);
            result.addressDetail = new ReverseGeoCodeResult.AddressComponent();
            result.addressDetail.province = nearest.province;
            result.addressDetail.city = nearest.city;
            result.addressDetail.district = nearest.district;
            result.addressDetail.street = nearest.street;
            result.poiList = new ArrayList<PoiInfo>();
            for (Gazetteer.Place p : near) {
                if (Gazetteer.distance(p.location, option.location) <= 2000) result.poiList.add(Gazetteer.poi(p));
            }
        }
        Gazetteer.answer(() -> { if (listener != null) listener.onGetReverseGeoCodeResult(result); });
        return true;
    }

    public void destroy() { listener = null; }
}
