// Stand-in for the Baidu map SDK: a camera change, applied to the current status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    private final LatLng target;

    MapStatusUpdate(LatLng target) { this.target = target; }

    MapStatus apply(MapStatus current) { return new MapStatus(target, current.zoom); }
}
