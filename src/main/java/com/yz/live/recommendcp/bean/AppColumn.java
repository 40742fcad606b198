/*
 * Holds a column's name and numeric id as plain fields with getters and setters; no defaults
 * apply, so an unset name stays null.
 */
package com.yz.live.recommendcp.bean;

/**
 * 描述：appcolumn
 **/
public class AppColumn {
    private String columnName;
    private int  id;


    public String getColumnName() {
        return columnName;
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
