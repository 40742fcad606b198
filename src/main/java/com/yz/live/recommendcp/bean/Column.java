/*
 * Column id and name set through the constructor; getColumnName returns a fixed fallback label
 * instead of null, so callers can display it without a null check.
 */
package com.yz.live.recommendcp.bean;

public class Column{

    private int id;
    private String columnName;

    public Column(int id, String columnName) {
        this.id = id;
        this.columnName = columnName;
    }


    public String getColumnName() {
        return null==columnName?"未知":columnName;
    }

    public int getId() {
        return id;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setId(int id) {
        this.id = id;
    }
}
