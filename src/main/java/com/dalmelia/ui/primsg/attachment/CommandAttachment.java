/*
 * Holds an instruction's id, text, image URL, animation URL and amount as a custom attachment.
 * buildJson and parseJson use the same five capitalized keys, so data written by one is read back
 * by the other. The no-argument and JSONObject constructors set type 9, which CustomAttachParser
 * maps to this class.
 */
package com.dalmelia.ui.primsg.attachment;

import com.alibaba.fastjson.JSONObject;

public class CommandAttachment extends CustomAttachment {
    public String instructionId;
    public String instructionContent;
    public String instructionImgUrl;
    public String instructionAnimUrl;
    public int instructionAmount;

    public static final String KEY_INSTRUCTION_ID = "InstructionId";
    public static final String KEY_INSTRUCTION_CONTENT = "InstructionContent";
    public static final String KEY_INSTRUCTION_IMG_URL = "InstructionImgUrl";
    public static final String KEY_INSTRUCTION_ANIM_URL = "InstructionAnimUrl";
    public static final String KEY_INSTRUCTION_AMOUNT = "InstructionAmount";

    public CommandAttachment() {
        super(9);
    }

    public CommandAttachment(String content) {
        super(5, content);
    }

    /**
     * Fills the fields from the data object, which must not be null, or parseJson throws.
     */
    public CommandAttachment(JSONObject data) {
        this();
        parseJson(data);
    }

    @Override
    public JSONObject buildJson() {
        JSONObject jsonObject = new JSONObject();
        // Null strings are still put, but fastjson leaves null values out by default when
        // serializing, so they do not appear in the text wrapJson produces.
        jsonObject.put(KEY_INSTRUCTION_ID, instructionId);
        jsonObject.put(KEY_INSTRUCTION_CONTENT, instructionContent);
        jsonObject.put(KEY_INSTRUCTION_IMG_URL, instructionImgUrl);
        jsonObject.put(KEY_INSTRUCTION_ANIM_URL, instructionAnimUrl);
        jsonObject.put(KEY_INSTRUCTION_AMOUNT, instructionAmount);

        return jsonObject;
    }

    @Override
    public void parseJson(JSONObject data) {
        // Missing string keys leave null, and a missing amount reads as 0.
        instructionId = data.getString(KEY_INSTRUCTION_ID);
        instructionContent = data.getString(KEY_INSTRUCTION_CONTENT);
        instructionImgUrl = data.getString(KEY_INSTRUCTION_IMG_URL);
        instructionAnimUrl = data.getString(KEY_INSTRUCTION_ANIM_URL);
        instructionAmount = data.getIntValue(KEY_INSTRUCTION_AMOUNT);
    }


    public int getInstructionAmount() {
        return instructionAmount;
    }

    public String getInstructionAnimUrl() {
        return instructionAnimUrl;
    }

    public String getInstructionContent() {
        return instructionContent;
    }

    public String getInstructionId() {
        return instructionId;
    }

    public String getInstructionImgUrl() {
        return instructionImgUrl;
    }

    public void setInstructionAmount(int instructionAmount) {
        this.instructionAmount = instructionAmount;
    }

    public void setInstructionAnimUrl(String instructionAnimUrl) {
        this.instructionAnimUrl = instructionAnimUrl;
    }

    public void setInstructionContent(String instructionContent) {
        this.instructionContent = instructionContent;
    }

    public void setInstructionId(String instructionId) {
        this.instructionId = instructionId;
    }

    public void setInstructionImgUrl(String instructionImgUrl) {
        this.instructionImgUrl = instructionImgUrl;
    }
}
