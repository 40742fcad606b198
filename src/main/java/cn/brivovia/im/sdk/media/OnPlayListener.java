/*
 * Callbacks for playback preparation, position updates, completion, interruption and errors.
 */
package cn.brivovia.im.sdk.media;

public interface OnPlayListener {
    void onCompletion();

    void onError(String error);

    void onInterrupt();

    void onPlaying(long currentPosition);

    void onPrepared();
}
