/*
 * Carries two int counters, takeCount and throwCount, which stay zero until set; nothing here
 * bounds or relates them.
 */
package com.yz.zl.bean;

public class BottleNumberBean {

    public int takeCount;
    public int throwCount;
    public int getTakeCount() {
        return takeCount;
    }
    public int getThrowCount() {
        return throwCount;
    }
    public void setTakeCount(int takeCount) {
        this.takeCount = takeCount;
    }
    public void setThrowCount(int throwCount) {
        this.throwCount = throwCount;
    }
}
