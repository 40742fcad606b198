/*
 * Request body for joining or renewing a guardian tier, built through its only constructor. Per
 * its comment the level counts from 0 for silver, unlike the GuardianClubBean tier constants,
 * which start at 1.
 */
package com.yz.live.basicres.entity;

public class JoinOrRenewalGuardianClubRequestBean {
    public String actorId;
    public long guarderId;

    /**
     * 0银牌  1金牌  2钻石
     */
    public int guardAngelLevel;

    public JoinOrRenewalGuardianClubRequestBean(String actorId, long guarderId, int guardAngelLevel) {
        this.actorId = actorId;
        this.guarderId = guarderId;
        this.guardAngelLevel = guardAngelLevel;
    }
}
