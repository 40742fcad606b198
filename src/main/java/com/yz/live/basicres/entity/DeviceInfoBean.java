/*
 * Collects device identification values, such as app and user ids, MAC, Android id, version and
 * type, plus a nested PhysicsInfo with manufacturer, model and an emulator flag. Every String
 * setter except setSimulator replaces null with an empty string. Fields never set, or assigned
 * directly through the public fields, can still be null. DeviceInfoBean.toString embeds
 * PhysicsInfo.toString for the nested part.
 */
package com.yz.live.basicres.entity;

public class DeviceInfoBean {

    public String appId;
    public String userId;
    public String mac;
    public String androidId;
    public String deviceVersion;
    public String deviceType;
    public PhysicsInfo physicsInfo;

    public static class PhysicsInfo {

        public String manufacturer;
        public String phoneModel;
        /**
         * Starts as "0" before any setter runs. setSimulator stores its argument unchanged, null
         * included.
         */
        public String simulator = "0" ;//（模拟器：1是模拟器、0不是模拟器）

        public String getManufacturer() {
            return manufacturer;
        }

        public String getPhoneModel() {
            return phoneModel;
        }

        public String getSimulator() {
            return simulator;
        }

        public void setManufacturer(String manufacturer) {
            // A null argument is stored as "", so getManufacturer returns "" after this call.
            // Before any call it returns null.
            this.manufacturer = manufacturer == null ? "" : manufacturer;
        }

        public void setPhoneModel(String phoneModel) {
            this.phoneModel = phoneModel == null ? "" : phoneModel;
        }

        public void setSimulator(String simulator) {
            this.simulator = simulator;
        }

        @Override
        public String toString() {
            // Prints only manufacturer and phoneModel. The simulator flag does not appear in this
            // text.
            return "PhysicsInfo{" +
                    "manufacturer='" + manufacturer + '\'' +
                    ", phoneModel='" + phoneModel + '\'' +
                    '}';
        }
    }


    public String getAndroidId() {
        return androidId;
    }

    public String getAppId() {
        return appId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getMac() {
        return mac;
    }

    public PhysicsInfo getPhysicsInfo() {
        return physicsInfo;
    }

    public String getUserId() {
        return userId;
    }

    public void setAndroidId(String androidId) {
        // Same null-to-"" rule as the other String setters here. For example, setAndroidId(null)
        // makes getAndroidId return "".
        this.androidId = androidId == null ? "" : androidId;
    }

    public void setAppId(String appId) {
        this.appId = appId == null ? "" : appId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType == null ? "" : deviceType;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion == null ? "" : deviceVersion;
    }

    public void setMac(String mac) {
        this.mac = mac == null ? "" : mac;
    }

    /**
     * Stored as given with no null replacement. A null value appears as "physicsInfo=null" in
     * toString.
     */
    public void setPhysicsInfo(PhysicsInfo physicsInfo) {
        this.physicsInfo = physicsInfo;
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
    }

    @Override
    public String toString() {
        return "DeviceInfoBean{" +
                "appId='" + appId + '\'' +
                ", userId='" + userId + '\'' +
                ", mac='" + mac + '\'' +
                ", androidId='" + androidId + '\'' +
                ", deviceVersion='" + deviceVersion + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", physicsInfo=" + physicsInfo +
                '}';
    }
}
