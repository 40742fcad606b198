/*
 * Holds at most one deferred callback: while paused, runOrDefer stores the action, replacing any
 * earlier one, and runPending later runs it once and then clears it.
 */
package com.yz.zl.utils;

public class PausedAction {
    public ActionCallback pendingAction;

    public void runOrDefer(boolean paused, ActionCallback action) {
        if (paused) {
            pendingAction = action;
        } else {
            action.call();
        }
    }

    public void runPending() {
        if (pendingAction != null) {
            pendingAction.call();
            pendingAction = null;
        }
    }

    public interface ActionCallback{
        void call();
    }
}
