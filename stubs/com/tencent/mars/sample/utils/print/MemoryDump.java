package com.tencent.mars.sample.utils.print;

/**
 * Stand-in for the Mars sample's MemoryDump: bytes as hexadecimal text.
 */
public class MemoryDump {

    public static String dumpHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (byte b : bytes) {
            sb.append(String.format("%02x ", b & 0xff));
        }
        return sb.toString().trim();
    }
}
