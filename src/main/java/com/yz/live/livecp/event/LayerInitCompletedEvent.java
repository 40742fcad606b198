/*
 * Field-less event; its arrival is the whole signal, with no payload.
 */
package com.yz.live.livecp.event;

/*
   所有需要动态添加的layer初始化完成后触发的事件．
   所有需要关联layer的地方需要监听这个事件．
   (传统直播间，联播间，游戏房初始化都将触发该事件)
 */
public class LayerInitCompletedEvent {

    public LayerInitCompletedEvent() {

    }
}
