// Stand-in for the Baidu map SDK's MapView: an empty container (no tiles are drawn) that owns the
// map state; an info window shown on the map is added to it as a child view.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() { return map; }
    public void onResume() {}
    public void onPause() {}
    public void onDestroy() { map.clear(); }
}
