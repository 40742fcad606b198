/*
 * Base for attachments kept as a plain JSON string with no type envelope; the content constructor
 * parses through parseJsonString.
 */
package com.dalmelia.ui.primsg.attachment;

public abstract class FileAttachment implements MsgAttachment {

    public FileAttachment() {
    }

    public FileAttachment(String content) {
        parseJsonString(content);
    }

    public abstract void parseJsonString(String content);

    @Override
    public abstract String toJson(boolean send);
}
