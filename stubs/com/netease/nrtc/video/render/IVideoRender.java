package com.netease.nrtc.video.render;

/**
 * Stand-in for the nrtc video render type (what NIM AVChat draws a stream on); the app only holds and swaps them.
 */
public interface IVideoRender {
}
