/*
 * Holds the service name that the blacklist tasks stamp on their requests.
 */
package com.dalmelia.msg.blacklist;

public class BlackListHelper {
    public static final String BLACK_LIST_SERVICE = "black_list";
}
