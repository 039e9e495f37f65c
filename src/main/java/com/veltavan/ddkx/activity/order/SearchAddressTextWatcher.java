/*
 * Turns each non-empty edit of the keyword field into a request on the activity's shared
 * suggestion search, limited to the city of the last known location.
 */
package com.veltavan.ddkx.activity.order;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

/**
 * Asks for address suggestions in the user's city each time the keyword changes.
 */
class SearchAddressTextWatcher implements TextWatcher {
    final SearchAddressActivity activity;

    SearchAddressTextWatcher(SearchAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the field sends no request.
        if (s.length() <= 0) {
            return;
        }
        //当前定位所在城市
        BDLocation location = new LocationClient(activity).getLastKnownLocation();
        activity.suggestionSearch.requestSuggestion(new SuggestionSearchOption()
                .keyword(s.toString()).city(location == null ? "" : location.getCity()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
