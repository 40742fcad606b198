/*
 * Read-only appointment data: its text, the expectation in anticipant, and a list of PicBean
 * entries that each wrap one picture string.
 */
package com.yz.zl.bean;

import java.util.List;

/**
 * An appointment of another user with up to three pictures.
 */
public class UserPeiWanBean {
    public String content;
    public String anticipant;
    public List<PicBean> pics;

    public String getContent() {
        return content;
    }

    public String getAnticipant() {
        return anticipant;
    }

    public List<PicBean> getPics() {
        return pics;
    }

    public static class PicBean {
        public String pic;

        public String getPic() {
            return pic;
        }
    }
}
