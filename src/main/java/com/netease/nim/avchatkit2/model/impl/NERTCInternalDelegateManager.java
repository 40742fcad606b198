/*
 * Fans out call events: each NERTCCallingDelegate callback is forwarded unchanged to every
 * delegate in the shared delegates list, so one event source can drive several listeners.
 * Registration goes through addDelegate and removeDelegate. Every forwarding method only iterates
 * the list and never filters, reorders or skips a delegate. The list is a CopyOnWriteArrayList, so
 * each loop walks a snapshot: a delegate added during a dispatch first sees the next event, and
 * one removed during a dispatch still gets the current event.
 */
package com.netease.nim.avchatkit2.model.impl;

import com.netease.nim.avchatkit2.model.NERTCCallingDelegate;
import com.netease.nim.avchatkit2.model.bean.ControlBean;
import com.yz.avchatbiz.msg.entity.CallOverBean;
import com.yz.avchatbiz.msg.entity.InviteParam;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands every call event to all registered delegates, in registration order. A delegate may add or
 * remove delegates while it is being called.
 */
public class NERTCInternalDelegateManager implements NERTCCallingDelegate {

    /**
     * The list is public, so code can also change it directly; iteration over it never throws
     * ConcurrentModificationException, even while it is being changed.
     */
    public final CopyOnWriteArrayList<NERTCCallingDelegate> delegates = new CopyOnWriteArrayList<>();

    public void addDelegate(NERTCCallingDelegate delegate) {
        if (delegate != null) {
            // addIfAbsent compares with equals, so registering the same delegate twice keeps one
            // entry and it is called once per event; null is ignored.
            delegates.addIfAbsent(delegate);
        }
    }

    public void removeDelegate(NERTCCallingDelegate delegate) {
        // Removing a delegate that is not registered, or null, leaves the list unchanged.
        delegates.remove(delegate);
    }

    @Override
    public void onError(int code, String msg) {
        // Dispatch runs on the caller's thread in list order; an exception thrown by one delegate
        // propagates out and the delegates after it are not called.
        for (NERTCCallingDelegate delegate : delegates) {
            delegate.onError(code, msg);
        }
    }

    @Override
    public void onJoinChannel(int result, long channelId, long elapsed) {
        for (NERTCCallingDelegate delegate : delegates) {
            delegate.onJoinChannel(result, channelId, elapsed);
        }
    }

    @Override
    public void onUserEnter(long uid) {
        for (NERTCCallingDelegate delegate : delegates) {
            delegate.onUserEnter(uid);
        }
    }

    @Override
    public void onUserBusy(long uid) {
        for (NERTCCallingDelegate delegate : delegates) {
            delegate.onUserBusy(uid);
        }
    }

    @Override
    public void onUserNoAnswer(long uid) {
        for (NERTCCallingDelegate delegate : delegates) {
            delegate.onUserNoAnswer(uid);
        }
    }

    @Override
    public void onUserHangup(long uid) {
        for (NERTCCallingDelegate delegate : delegates) {
            delegate.onUserHangup(uid);
        }
    }

    @Override
    public void onCancelByUserId(long uid) {
        for (NERTCCallingDelegate delegate : delegates) {
            delegate.onCancelByUserId(uid);
        }
    }

    @Override
    public void onRejectByUserId(long uid) {
        for (NERTCCallingDelegate delegate : delegates) {
            delegate.onRejectByUserId(uid);
        }
    }

    @Override
    public void onAudioAvailable(long uid, boolean available) {
        for (NERTCCallingDelegate delegate : delegates) {
            delegate.onAudioAvailable(uid, available);
        }
    }

    @Override
    public void onCameraAvailable(long uid, boolean available) {
        for (NERTCCallingDelegate delegate : delegates) {
            delegate.onCameraAvailable(uid, available);
        }
    }

    @Override
    public void timeOut(int timerType) {
        for (NERTCCallingDelegate delegate : delegates) {
            delegate.timeOut(timerType);
        }
    }

    @Override
    public void onLeaveChannel(int result) {
        for (NERTCCallingDelegate delegate : delegates) {
            delegate.onLeaveChannel(result);
        }
    }

    @Override
    public void onControlCommand(ControlBean controlBean) {
        for (NERTCCallingDelegate delegate : delegates) {
            delegate.onControlCommand(controlBean);
        }
    }

    @Override
    public void afterHangup(int stype) {
        for (NERTCCallingDelegate delegate : delegates) {
            delegate.afterHangup(stype);
        }
    }

    @Override
    public void onCallOverNotify(CallOverBean callOverBean) {
        for (NERTCCallingDelegate delegate : delegates) {
            // The same CallOverBean instance goes to every delegate, so a change made by one
            // delegate is seen by the delegates called after it.
            delegate.onCallOverNotify(callOverBean);
        }
    }

    @Override
    public void onInvitedByUser(InviteParam inviteParam) {
        for (NERTCCallingDelegate delegate : delegates) {
            delegate.onInvitedByUser(inviteParam);
        }
    }

    @Override
    public void onLogout(int result) {
        for (NERTCCallingDelegate delegate : delegates) {
            delegate.onLogout(result);
        }
    }
}
