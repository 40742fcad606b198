package com.dalmelia.ui.emoji;

/**
 * Receives what the emoticon picker chose: an emoji tag, or "/DEL" for its delete key.
 */
public interface IEmoticonSelectedListener {
    void onEmojiSelected(String key);

    void onStickerSelected(String categoryName, String stickerName);
}
