// Stand-in for the Baidu location SDK (no device here): a fix with the address fields the app reads.
package com.baidu.location;

public class BDLocation {
    private final double latitude, longitude;
    private final String province, city, district, street;

    BDLocation(double latitude, double longitude, String province, String city, String district, String street) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    /**
     * Fixed at 30; the SDK reports fix accuracy.
     */
    public float getRadius() { return 30f; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getStreet() { return street; }
}
