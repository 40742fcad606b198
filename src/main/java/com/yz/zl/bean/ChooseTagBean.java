/*
 * A selectable tag entry with an anchorNum string, a tagLabel, a numeric tagId and an isSelected
 * flag that callers toggle through setSelected.
 */
package com.yz.zl.bean;

public class ChooseTagBean {
    public int tagId;
    public String anchorNum;
    public String tagLabel;
    public boolean isSelected;

    /**
     * Sets only anchorNum and tagLabel; tagId stays 0 and isSelected stays false until their
     * setters are called.
     */
    public ChooseTagBean(String anchorNum, String tagLabel) {
        this.anchorNum = anchorNum;
        this.tagLabel = tagLabel;
    }

    public String getAnchorNum() {
        return anchorNum;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagLabel() {
        return tagLabel;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAnchorNum(String anchorNum) {
        this.anchorNum = anchorNum;
    }

    /**
     * Because the field is named isSelected, the accessor pair is isSelected and setSelected.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTagLabel(String tagLabel) {
        this.tagLabel = tagLabel;
    }
}
