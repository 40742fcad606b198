/*
 * Wraps a list of task items together with a count of unfinished tasks. The count is stored
 * separately and never derived from the list, so with a list of three items where one has finish
 * set to false, unFinishedAmount still reads whatever was assigned to it. MyTaskItemBean is a
 * static nested class and can be created without an outer instance.
 */
package com.yz.zl.bean;

import java.util.List;

public class MyTaskBean {
    /**
     * This stays null until it is set, so callers should not assume an empty list.
     */
    public List<MyTaskItemBean> list;
    public int unFinishedAmount;

    public List<MyTaskItemBean> getList() {
        return list;
    }

    public int getUnFinishedAmount() {
        return unFinishedAmount;
    }

    public void setList(List<MyTaskItemBean> list) {
        this.list = list;
    }

    public void setUnFinishedAmount(int unFinishedAmount) {
        this.unFinishedAmount = unFinishedAmount;
    }

    /**
     * Because this class is static, new MyTaskBean.MyTaskItemBean() works without an enclosing
     * MyTaskBean.
     */
    public static class MyTaskItemBean {
        public String content;
        public int diamondAmount;
        /**
         * The completion state is a plain boolean whose getter is isFinish. Setting it does not
         * update the outer count.
         */
        public boolean finish;
        public int id;
        public String name;
        public String url;

        public String getContent() {
            return content;
        }

        public int getDiamondAmount() {
            return diamondAmount;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public boolean isFinish() {
            return finish;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDiamondAmount(int diamondAmount) {
            this.diamondAmount = diamondAmount;
        }

        public void setFinish(boolean finish) {
            this.finish = finish;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
