/*
 * Event carrying a type and an elevation; the constructor's elevation argument is stored in
 * eventElevation and read via getEventElevation.
 */
package com.yz.live.basicres.event;

public class ShowFansCardEvent {
    public int type;

    public int eventElevation;

    public ShowFansCardEvent(int type,int elevation) {
        this.eventElevation=elevation;
        this.type=type;
    }

    public int getEventElevation() {
        return eventElevation;
    }

    public int getType() {
        return type;
    }
}
