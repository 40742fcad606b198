package com.yz.zl.bean;

import java.util.List;

/**
 * Expectations offered for a new appointment.
 */
public class HopeBean {
    public List<String> list;

    public List<String> getList() {
        return list;
    }
}
