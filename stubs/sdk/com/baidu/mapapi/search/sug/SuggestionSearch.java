// Stand-in for Baidu's suggestion service, answered from the gazetteer: the places of the given
// city ("南京" or "南京市") whose names contain the keyword; an empty list when none does.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.Gazetteer;

import java.util.ArrayList;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() { return new SuggestionSearch(); }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) { this.listener = listener; }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        final SuggestionResult result = new SuggestionResult();
        result.suggestions = new ArrayList<>();
        for (Gazetteer.Place p : Gazetteer.places()) {
            if (option.city != null && !option.city.isEmpty() && p.city.startsWith(option.city)
                    && option.keyword != null && p.name.contains(option.keyword)) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = p.name;
                info.pt = p.location;
                result.suggestions.add(info);
            }
        }
        if (result.suggestions.isEmpty()) result.error = SuggestionResult.ERRORNO.RESULT_NOT_FOUND;
        Gazetteer.answer(() -> { if (listener != null) listener.onGetSuggestionResult(result); });
        // Always true here, unlike the SDK, which returns false when the request cannot start.
        return true;
    }

    public void destroy() { listener = null; }
}
