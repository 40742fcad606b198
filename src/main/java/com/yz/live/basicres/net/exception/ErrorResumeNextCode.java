/*
 * Enumerates named codes, each holding an int value given at construction.
 */
package com.yz.live.basicres.net.exception;

public enum ErrorResumeNextCode {

    CODE_1006(1007),;



    public int value;

    ErrorResumeNextCode(int value) {
        this.value = value;
    }
}
