/*
 * Holds the service name that the three blacklist tasks set on their outgoing messages.
 */
package com.normelio.msg.blacklist;

public class BlackListHelper {
    public static final String BLACK_LIST_SERVICE = "black_list";
}
