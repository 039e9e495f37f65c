/*
 * Shows place-name suggestions for text typed into a search box. initSearch creates the POI and
 * suggestion search clients, registers this activity as their listener, and attaches the cancel
 * and text-change listeners. It must run after the three view fields are set.
 * onGetSuggestionResult turns each suggestion that has a key into a CityItem list bound to
 * resultList. POI results arrive but are ignored, and onDestroy releases both search clients.
 */
package com.veltavan.ddkx.activity.order;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import app.model.CityItem;
import com.veltavan.ddkx.R;
import com.veltavan.ddkx.adapter.order.CityAdapter;
import com.veltavan.ddkx.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressActivity extends BaseActivity implements OnGetPoiSearchResultListener, OnGetSuggestionResultListener {

    EditText searchEditText = null;

    ListView resultList = null;

    TextView cancelView = null;

    /**
     * Replaced by a new list on every usable suggestion result instead of being updated in place.
     */
    List<CityItem> suggestions = null;
    private CityAdapter adapter = null;

    SuggestionSearch suggestionSearch = null;

    private PoiSearch poiSearch = null;


    void initSearch() {
        // 初始化百度搜索服务
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);

        cancelView.setOnClickListener(new SearchAddressCloseListener(this));
        searchEditText.addTextChangedListener(new SearchAddressTextWatcher(this));
    }

    @Override
    protected void onDestroy() {
        // Both clients exist only after initSearch has run.
        poiSearch.destroy();
        suggestionSearch.destroy();
        super.onDestroy();
    }

    @Override
    public void onGetPoiResult(PoiResult res) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult res) {

    }

    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        // A null result, or one with no suggestion list, leaves the previous list and adapter on
        // screen.
        if (res == null || res.getAllSuggestions() == null) {
            return;
        }
        suggestions = new ArrayList<CityItem>();
        suggestions.clear();
        for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
            // Suggestions without a key are skipped. A missing point gives empty strings, so a key
            // whose pt is null yields latitude "" and longitude "".
            if (info.key != null) {
                CityItem city = new CityItem();
                city.setCity(info.key);
                city.setLatitude(info.pt == null ? "" : info.pt.latitude + "");
                city.setLongitude(info.pt == null ? "" : info.pt.longitude + "");
                suggestions.add(city);
            }
        }
        adapter = new CityAdapter(context, suggestions);
        resultList.setAdapter(adapter);
        resultList.setBackgroundResource(R.color.white);
        adapter.notifyDataSetChanged();
        resultList.setOnItemClickListener(new SearchAddressItemClickListener(this));
    }

}
