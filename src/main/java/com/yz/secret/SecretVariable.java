/*
 * Holds the received invitations for the whole process, newest first, shared by the receive-invite
 * list and the code that changes invite states. getInstance creates the single instance on first
 * use, and clearInstance discards it, so the next getInstance starts with an empty list.
 */
package com.yz.secret;

import com.yz.live.livecp.bean.SecretReceiveBean;

import java.util.ArrayList;
import java.util.List;

public class SecretVariable {

    public static SecretVariable instance;

    public static SecretVariable getInstance() {
        if (instance == null) {
            instance = new SecretVariable();
        }
        return instance;
    }

    public List<SecretReceiveBean> beans = new ArrayList<>();


    public List<SecretReceiveBean> getBeans() {
        return beans;
    }

    public boolean hasPendingInvite() {
        for (SecretReceiveBean bean : beans) {
            if (bean.getState() == SecretReceiveBean.State.INVITE_RECEIVE) {
                return true;
            }
        }
        return false;
    }

    public void addBean(SecretReceiveBean bean) {
        // Inserting at index 0 puts the newest invite at the top of the list that the adapter
        // displays.
        beans.add(0, bean);
    }

    public void clearInstance() {
        instance = null;
    }

    /**
     * Only the first bean whose caller id matches is updated; later beans with the same id keep
     * their state, and an unknown id changes nothing.
     */
    public void updateState(long callerId, SecretReceiveBean.State state) {
        for (SecretReceiveBean bean : beans) {
            if (callerId == bean.getChatApplyReq().getCallerId()) {
                bean.setState(state);
                break;
            }
        }
    }
}
