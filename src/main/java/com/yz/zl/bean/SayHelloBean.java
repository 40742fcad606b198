/*
 * Holds a greeting as content plus an int contentType, and can optionally carry an audio file path
 * and an audio length. The two constructors decide which of these fields are filled, and the
 * setters can change any field afterwards. Nothing checks that contentType agrees with whether
 * audio fields are set.
 */
package com.yz.zl.bean;

public class SayHelloBean {

    public String content;
    public int contentType;
    public String audioFilePath;
    /**
     * audioLength is a long, and no unit is defined for it in this class.
     */
    public long audioLength;

    /**
     * The text-only constructor leaves audioFilePath null and audioLength 0, so callers must test
     * for these before treating the greeting as audio.
     */
    public SayHelloBean(String content, int contentType) {
        this.content = content;
        this.contentType = contentType;
    }

    public String getAudioFilePath() {
        return audioFilePath;
    }

    public long getAudioLength() {
        return audioLength;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public void setAudioFilePath(String audioFilePath) {
        this.audioFilePath = audioFilePath;
    }

    public void setAudioLength(long audioLength) {
        this.audioLength = audioLength;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    /**
     * Fills all four fields at once. For example, passing "hi", a type code, a path and 3000
     * stores exactly those values, with no check that the path exists.
     */
    public SayHelloBean(String content, int contentType, String audioFilePath, long audioLength) {
        this.content = content;
        this.contentType = contentType;
        this.audioFilePath = audioFilePath;
        this.audioLength = audioLength;
    }

}
