package com.yz.avchatbiz.msg.constant;

import sollelio.ServiceOuterClass;

/**
 * Long-link service names of the call and game scenes (PBMessage.service).
 */
public class Constants {
    public static final String CALL_SERVICE = ServiceOuterClass.Service.call_scene.name();
    public static final String GAME_SERVICE = ServiceOuterClass.Service.game_scene.name();
}
