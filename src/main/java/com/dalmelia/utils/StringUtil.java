/*
 * Static string helpers: display-width counting, removal of supplementary characters, UUID
 * strings, percent formatting, an emptiness test and whitespace stripping. The string-taking
 * methods tolerate null input.
 */
package com.dalmelia.utils;

import android.text.TextUtils;

import java.util.Locale;
import java.util.UUID;

public class StringUtil {

    // ASCII字符计1, 其他字符计2
    public static int getDisplayLength(String str){
        if(TextUtils.isEmpty(str)){
            return 0;
        }
        int length = 0;
        for(int i = 0; i < str.length(); i++){
            char c = str.charAt(i);
            // Chars 1 to 126 count 1, while NUL, DEL and every non-ASCII char count 2, including
            // each half of a surrogate pair, so an emoji counts 4; "ab中" gives 1 + 1 + 2 = 4.
            if(c > 0 && c < 127){
                length ++;
            }else{
                length += 2;
            }
        }
        return length ;
    }

    // 过滤掉emoji表情(辅助平面字符)
    public static final String filterEmoji(String source) {
        if (TextUtils.isEmpty(source ) )
        {
            return source;
        }else{
            int len = source.length();
            int cpLen = source.codePointCount(0, len);
            // Equal counts mean there are no surrogate pairs, so the original string is returned
            // without copying.
            if (cpLen == source.length()) {
                return source;
            }else{
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < source.length();) {
                    int cp = source.codePointAt(i);
                    i += Character.charCount(cp);
                    // Skips whole supplementary code points above U+FFFF; an unpaired surrogate
                    // has a BMP code point and is kept.
                    if (Character.isSupplementaryCodePoint(cp)) {
                        continue;
                    }else{
                        builder.appendCodePoint( cp ) ;
                    }
                }
                return builder.toString();
            }
        }
    }

    /**
     * 生成随机UUID(去掉"-")
     */
    public static String getUUIDWithoutDash(){
        UUID uuid = UUID.randomUUID();
        String tmp = uuid.toString();
        tmp = tmp.replaceAll("-", "");//去掉-
        return tmp;
    }

    /**
     * 使用Java的通用唯一识别码(Universally Unique IDentifier,UUID)
     */
    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * 把小于1的数字转化成百分比
     */
    public static String toPercent(float val){
        // Truncates toward zero: 0.256 gives "25%", 1.5 gives "150%" and -0.019 gives "-1%";
        // Locale.US keeps the digits ASCII.
        String str = String.format(Locale.US, "%d%%",(int)(val*100));
        return str;
    }

    public static boolean isEmpty(String str){
        if(TextUtils.isEmpty(str)){
            return true;
        }
        return  false;
    }

    public static String removeWhitespace(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        // Walks backward so deleting a char does not shift the indexes still to visit; only space,
        // \n, \t and \r are removed.
        for(int index = sb.length() -1 ; index >= 0; index--){
            char c = sb.charAt(index);
            if(' ' == c || '\n' == c  || '\t' == c || '\r' == c){
                sb.deleteCharAt(index);
            }
        }
        return sb.toString();
    }
}
