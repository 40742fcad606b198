package com.zego.zegoliveroom.callback;

import java.util.HashMap;

/** Stand-in for the Zego SDK: publish state (0 = publishing). */
public interface IZegoLivePublisherCallback {
    void onPublishStateUpdate(int stateCode, String streamId, HashMap<String, Object> streamInfo);
}
