// Stand-in for the map vendor's map SDK: a marker placed at a position (the map itself is a renderer and is not part of the app).
package com.amap.api.maps.model;

public class Marker {
    private LatLng position;

    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
