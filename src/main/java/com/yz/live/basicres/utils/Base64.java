/*
 * Base64 with the '+' and '/' alphabet and '=' padding. The static block builds two lookup tables
 * once: DECODE_TABLE maps ASCII chars to 0–63, with -1 for all others, and ENCODE_TABLE maps back.
 * encode turns each 3 bytes into 4 chars and pads the tail. decode drops spaces, tabs and line
 * breaks, checks every char against the table and rebuilds 3 bytes per group, returning null on
 * any malformed input.
 */
package com.yz.live.basicres.utils;

public final class Base64 {

    /**
     * ASCII字符的数量
     */
    public static final int ASCII_SIZE = 128;

    /**
     * base64字符表的长度
     */
    public static final int ALPHABET_SIZE = 64;

    /**
     * 每组编码的位数（3个字节）
     */
    public static final int BITS_PER_GROUP = 24;

    public static final int BITS_PER_BYTE = 8;

    public static final int BITS_TWO_BYTES = 16;

    public static final int CHARS_PER_QUAD = 4;

    public static final int SIGN_BIT = -128;

    public static final char PAD_CHAR = '=';

    public static final boolean DEBUG = false;

    /**
     * 用于解码的表格，生成一次就好
     */
    public static final byte[] DECODE_TABLE = new byte[ASCII_SIZE];

    /**
     * 用于编码的表格，生成一次就好
     */
    public static final char[] ENCODE_TABLE = new char[ALPHABET_SIZE];

    static {
        for (int i = 0; i < ASCII_SIZE; i++) {
            // Every entry starts at -1, so isBase64Char rejects anything not set below, '='
            // included.
            DECODE_TABLE[i] = ((byte) (-1));
        }

        //设定一个特定的ascii字符的解码表  范围是 0~63
        //65~90
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = ((byte) (i - 'A'));
        }

        //97~122
        for (int i = ('z'); i >= 'a'; i--) {
            DECODE_TABLE[i] = ((byte) (i - 'a' + 26));
        }

        //48~57 数字
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = ((byte) (i - '0' + 52));
        }
        //特殊字符
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        //编码表
        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = ((char) ('A' + i));
        }

        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = ((char) ('a' + j));
        }

        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = ((char) ('0' + j));
        }
        //重置最后两个
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    /**
     * 解码的第一步操作，就是drop掉空白字符的，再就是一步步的转化字节信息
     *
     * @param chars 用于解码的base-64数据
     * @return 字节数组
     */
    public static byte[] decode(String chars) {
        //null 则返回 null
        if (chars == null) {
            return null;
        }

        char[] base64Data = chars.toCharArray();
        //获取 数据有效的长度
        int len = stripWhitespace(base64Data);

        // After whitespace is removed the length must be a whole number of 4-char groups, padding
        // included.
        if (len % 4 != 0) {
            //四个字节为单元
            return null;
        }

        int quadGroupCount = len / 4;

        if (quadGroupCount == 0) {
            return new byte[0];
        }

        byte[] decodeBytes = new byte[(quadGroupCount) * 3];
        //遍历并对原始字符串进行转字节
        char x;
        char y;
        char z;
        char w;

        int index = 0;
        int char_index = 0;

        int i = 0;
        // Every group except the last must be four alphabet chars; a '=' here fails isBase64Char
        // and gives null, so padding is only accepted at the end.
        for (; i < quadGroupCount - 1; i++) {
            x = base64Data[char_index++];

            if (!isBase64Char(x)) {
                return null;
            }

            y = base64Data[char_index++];
            if (!isBase64Char(y)) {
                return null;
            }
            z = base64Data[char_index++];
            if (!isBase64Char(z)) {
                return null;
            }

            w = base64Data[char_index++];
            if (!isBase64Char(w)) {
                return null;
            }
            //解码 xyzw  4 * 6bit  = 3* 8bit
            //注意范围内的字符都是 6位的 0~63 不会超的 ， 另外都是正数
            byte b1 = DECODE_TABLE[x];
            byte b2 = DECODE_TABLE[y];
            byte b3 = DECODE_TABLE[z];
            byte b4 = DECODE_TABLE[w];
            //第一个字节：b1 + b2 的高2位
            decodeBytes[index++] = ((byte) ((b1 << 2) | (b2 >> 4)));
            //第二个字节：b2 的低4位 + b3 的高4位
            decodeBytes[index++] = ((byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf)));
            //第三个字节：b3 的低2位 + b4
            decodeBytes[index++] = ((byte) ((b3 << 6) | b4));
        }

        {
            x = base64Data[char_index++];
            if (!isBase64Char(x)) {
                return null;
            }
            y = base64Data[char_index++];
            if (!isBase64Char(y)) {
                return null;
            }

            byte b1 = DECODE_TABLE[x];
            byte b2 = DECODE_TABLE[y];
            z = base64Data[char_index++];
            w = base64Data[char_index];

            // The last group decides the output length: four alphabet chars give 3 more bytes,
            // "xy==" gives 1 and "xyz=" gives 2, while any other mix, such as a pad followed by a
            // non-pad, gives null.
            if ((isBase64Char(z)) && (isBase64Char(w))) {
                byte b3 = DECODE_TABLE[z];
                byte b4 = DECODE_TABLE[w];
                //第一个字节：b1 + b2 的高2位
                decodeBytes[index++] = ((byte) ((b1 << 2) | (b2 >> 4)));
                //第二个字节：b2 的低4位 + b3 的高4位
                decodeBytes[index++] = ((byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf)));
                //第三个字节：b3 的低2位 + b4
                decodeBytes[index] = ((byte) ((b3 << 6) | b4));
                return decodeBytes;
            } else if ((isPadChar(z)) && (isPadChar(w))) {
                //两个填充符：最后一组只有一个字节信息
                if ((b2 & 0xf) != 0)
                    return null;
                // index equals i*3 here, the count of bytes already decoded, so the trimmed array
                // holds those plus the new byte.
                byte[] tmp = new byte[i * 3 + 1];
                System.arraycopy(decodeBytes, 0, tmp, 0, i * 3);
                tmp[index] = ((byte) (b1 << 2 | b2 >> 4));
                return tmp;
            } else if (!isPadChar(z) && (isPadChar(w))) {
                //两个字节信息的编码
                byte b3 = DECODE_TABLE[z];
                // For "TWE=": T=19, W=22, E=4; the first byte is (19<<2)|(22>>4) = 77, the second
                // ((22&0xf)<<4)|(4>>2) = 97, and 4&3 = 0 passes this check.
                if ((b3 & 3) != 0) {
                    return null;
                }
                byte[] tmp = new byte[i * 3 + 2];
                System.arraycopy(decodeBytes, 0, tmp, 0, i * 3);
                tmp[(index++)] = ((byte) ((b1 << 2) | (b2 >> 4)));
                tmp[index] = ((byte) (((b3 >> 2) & 0xf) | ((b2 & 0xf) << 4)));
                return tmp;
            }
            return null;
        }

    }

    /**
     * 获取数据 有效长度，就是去掉空白字符
     *
     * @return 返回去空字符后的数据 有效长度
     */
    public static int stripWhitespace(char[] data) {

        if (data == null) {
            return 0;
        }

        // Compacts the non-whitespace chars to the front of the same array and returns their
        // count; chars past that count keep their old values, so callers read only up to it, and
        // decode passes its own copy from toCharArray.
        int bytes = data.length;
        int index = 0;
        int newlength = 0;

        //去掉空格回车
        for (; index < bytes; index++) {
            if (!isWhitespaceChar(data[index])) {
                data[newlength++] = data[index];
            }
        }
        return newlength;
    }

    /**
     * base64编码
     *
     * @return 编码的字符串
     */
    public static String encode(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        int binLength = bytes.length * BITS_PER_BYTE;
        if (binLength == 0) {
            return "";
        }
        // remainderBits is 0, 8 or 16, the bits of the 0, 1 or 2 bytes after the last full
        // triplet; when non-zero one more padded quad is allotted.
        int remainderBits = binLength % BITS_PER_GROUP;
        int numberTriplets = binLength / BITS_PER_GROUP;
        char[] charData = new char[(remainderBits != 0 ? numberTriplets + 1 : numberTriplets) * 4];
        int charPosition = 0;
        int bytePos = 0;
        byte b1;
        byte b2;
        byte b3;
        byte f1;
        byte f2;
        byte f3;
        byte b1Low;
        byte b2Low;

        //每三个字节编码为四个字符
        for (int i = 0; i < numberTriplets; i++) {
            b1 = bytes[bytePos++];
            b2 = bytes[bytePos++];
            b3 = bytes[bytePos++];
            b2Low = (byte) (b2 & 0xf);
            b1Low = (byte) (b1 & 3);
            // Shifting a negative byte sign-extends it, and the XOR clears the copied sign bits in
            // the low byte so the index stays 0–63: for 0x80 (-128), -128>>2 = 0xFFFFFFE0, XOR
            // 0xC0 leaves low byte 0x20 = 32; f2 and f3 clear four and six bits the same way.
            f1 = (byte) ((b1 & SIGN_BIT) == 0 ? b1 >> 2 : b1 >> 2 ^ 0xc0);
            f2 = (byte) ((b2 & SIGN_BIT) == 0 ? b2 >> 4 : b2 >> 4 ^ 0xf0);
            f3 = (byte) ((b3 & SIGN_BIT) == 0 ? b3 >> 6 : b3 >> 6 ^ 0xfc);
            charData[charPosition++] = ENCODE_TABLE[f1];
            charData[charPosition++] = ENCODE_TABLE[b1Low << 4 | f2];
            charData[charPosition++] = ENCODE_TABLE[b2Low << 2 | f3];
            // Masking the low six bits directly makes b3's sign irrelevant.
            charData[charPosition++] = ENCODE_TABLE[b3 & 0x3f];
        }

        if (remainderBits == BITS_PER_BYTE) {
            //尾数只有一个字节的情况
            b1 = bytes[bytePos];
            b1Low = (byte) (b1 & 3);
            f1 = (byte) ((b1 & SIGN_BIT) == 0 ? b1 >> 2 : b1 >> 2 ^ 0xc0);
            charData[charPosition++] = ENCODE_TABLE[f1];
            charData[charPosition++] = ENCODE_TABLE[b1Low << 4];
            charData[charPosition++] = PAD_CHAR;
            charData[charPosition] = PAD_CHAR;
        } else if (remainderBits == BITS_TWO_BYTES) {
            //尾数有两个字节的情况
            b1 = bytes[bytePos++];
            b2 = bytes[bytePos];
            b2Low = (byte) (b2 & 0xf);
            b1Low = (byte) (b1 & 3);
            f1 = (byte) ((b1 & SIGN_BIT) == 0 ? b1 >> 2 : b1 >> 2 ^ 0xc0);
            f2 = (byte) ((b2 & SIGN_BIT) == 0 ? b2 >> 4 : b2 >> 4 ^ 0xf0);
            charData[charPosition++] = ENCODE_TABLE[f1];
            charData[charPosition++] = ENCODE_TABLE[f2 | b1Low << 4];
            charData[charPosition++] = ENCODE_TABLE[b2Low << 2];
            charData[charPosition] = PAD_CHAR;
        }
        return new String(charData);
    }


    /**
     * 验证是否base64字符
     */
    public static boolean isBase64Char(char c) {
        // The c < 128 test keeps non-ASCII chars from indexing past the table.
        return (c < ASCII_SIZE && DECODE_TABLE[c] != -1);
    }

    /**
     * 验证字符是否是等号
     */
    public static boolean isPadChar(char c) {
        return c == PAD_CHAR;
    }

    /**
     * 验证每个字符是否是空白：空格、回车、换行符、制表符
     */
    public static boolean isWhitespaceChar(char c) {
        boolean spaceChar;
        switch (c) {
            case ' ':
            case '\r':
            case '\n':
            case '\t':
                spaceChar = true;
                break;
            default:
                spaceChar = false;
        }

        return spaceChar;
    }

}
