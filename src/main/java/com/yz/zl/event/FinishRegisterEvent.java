/*
 * Empty class carrying no data; instances are distinguished purely by type.
 */
package com.yz.zl.event;

public class FinishRegisterEvent {
}
