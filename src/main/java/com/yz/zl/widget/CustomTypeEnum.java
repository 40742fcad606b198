/*
 * Groups two enums that pair each online or authentication state with the int code documented
 * above it; the code is read with getValue.
 */
package com.yz.zl.widget;

public class CustomTypeEnum {
    /**
     * 在线类型
     * 1：在线
     * 2: 勿扰
     * 3：不在线
     * 4: 直播中
     */
    public enum OnlineTypeEnum {
        ONLINE_TYPE_ONLINE(1),
        ONLINE_TYPE_BUSY(2),
        ONLINE_TYPE_OFFLINE(3),
        ONLINE_TYPE_LIVE(4);

        /**
         * Public and settable, and enum constants are shared, so setValue on a constant changes
         * its code everywhere in the process.
         */
        public int value;

        OnlineTypeEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * 认证类型 0 已认证 1 未认证
     */
    public enum AuthTypeEnum {
        AUTH_TYPE_HAS_AUTH(0),
        AUTH_TYPE_NO_AUTH(1);

        /**
         * As with the online codes, this field can be changed at runtime through setValue or
         * direct assignment.
         */
        public int value;

        AuthTypeEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
