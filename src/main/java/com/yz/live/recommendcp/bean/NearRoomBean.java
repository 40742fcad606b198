/*
 * Adds a distance value to the room fields inherited from RecommendListBean and is the element
 * type of the near-room results.
 */
package com.yz.live.recommendcp.bean;

public class NearRoomBean extends RecommendListBean {

    public double distance;

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
