/*
 * Empty marker event; it carries no fields, so an instance tells a receiver nothing beyond its own
 * type.
 */
package com.yz.baselib.event;

public class DateNotifyEvent {
}
