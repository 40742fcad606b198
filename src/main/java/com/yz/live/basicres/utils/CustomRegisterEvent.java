/*
 * A runtime-visible marker for classes, carrying one flag, custom, that is true unless set
 * otherwise.
 */
package com.yz.live.basicres.utils;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CustomRegisterEvent {
  boolean custom() default true;
}
