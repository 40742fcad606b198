package com.yz.zl.bean;

import java.util.List;

/**
 * Appointment types offered for a new appointment.
 */
public class TypeBean {
    public List<String> list;

    public List<String> getList() {
        return list;
    }
}
