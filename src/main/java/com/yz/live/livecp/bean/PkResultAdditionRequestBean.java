/*
 * Request body holding an actor ID and start and end times in milliseconds, all set by the only
 * constructor; there are no accessors, so callers use the public fields.
 */
package com.yz.live.livecp.bean;

public class PkResultAdditionRequestBean {
    /**
     * actorId : 888888
     * startTimeMills : 3331420519
     * endTimeMills : 1581420519
     */

    public long actorId;
    public long startTimeMills;
    public long endTimeMills;

    public PkResultAdditionRequestBean(long actorId, long startTimeMills, long endTimeMills) {
        this.actorId = actorId;
        this.startTimeMills = startTimeMills;
        this.endTimeMills = endTimeMills;
    }
}
