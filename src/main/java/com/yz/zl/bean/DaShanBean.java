/*
 * The accessors getMsg and setMsg read and write the field sayHello.
 */
package com.yz.zl.bean;

public class DaShanBean {
    public String  sayHello;

    public String getMsg() {
        return sayHello;
    }

    public void setMsg(String msg) {
        this.sayHello = msg;
    }

}
