/*
 * Mutable holder of a city name and its coordinates, all kept as text.
 */
package app.model;

public class CityItem {
    private String city;
    /**
     * Latitude and longitude are strings, so any numeric use must parse them first.
     */
    private String latitude;
    private String longitude;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
