/*
 * Carries a showPatch flag; the accessor has the same name as the field it reads.
 */
package com.yz.live.livecp.event;

public class ShowPatchEvent {

    public ShowPatchEvent(boolean showPatch) {
        this.showPatch = showPatch;
    }

    public boolean showPatch() {
        return showPatch;
    }

    public boolean showPatch;
}
