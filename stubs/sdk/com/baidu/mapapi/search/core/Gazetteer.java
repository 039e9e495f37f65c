// Stand-in for Baidu's search server: the places it knows, read from baidu-gazetteer.csv (in
// stubs/sdk/ under the working directory, else at the classpath root), and the main thread that
// its answers are delivered on.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Gazetteer {
    public static class Place {
        public String name, address, province, city, district, street;
        public LatLng location;
    }

    private static List<Place> places;

    public static synchronized List<Place> places() {
        if (places == null) {
            places = new ArrayList<>();
            File file = new File("stubs/sdk/baidu-gazetteer.csv");
            try (InputStream in = file.exists() ? new FileInputStream(file)
                    : Gazetteer.class.getResourceAsStream("/baidu-gazetteer.csv");
                 BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                r.readLine();
                for (String line; (line = r.readLine()) != null; ) {
                    String[] f = line.split(",");
                    if (f.length < 8) continue;
                    Place p = new Place();
                    p.name = f[0]; p.address = f[1]; p.province = f[2]; p.city = f[3]; p.district = f[4]; p.street = f[5];
                    p.location = new LatLng(Double.parseDouble(f[6]), Double.parseDouble(f[7]));
                    places.add(p);
                }
            } catch (Exception e) {
                throw new IllegalStateException("baidu-gazetteer.csv not readable", e);
            }
        }
        return places;
    }

    /** Metres between two points (haversine). */
    public static double distance(LatLng a, LatLng b) {
        double la1 = Math.toRadians(a.latitude), la2 = Math.toRadians(b.latitude);
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2)
                + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(b.longitude - a.longitude) / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(h));
    }

    public static PoiInfo poi(Place p) {
        PoiInfo info = new PoiInfo();
        info.name = p.name;
        info.address = p.address;
        info.location = p.location;
        return info;
    }

    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void answer(Runnable r) { main.post(r); }
}
