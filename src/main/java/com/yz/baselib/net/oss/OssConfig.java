package com.yz.baselib.net.oss;

/**
 * OSS upload settings of the app: the endpoint comes from the setting oss.url (default this machine),
 * the signing secret from oss.secret. Objects are read back at endpoint + bucket + "/" + key.
 */
public class OssConfig {
    public static String endpoint = System.getProperty("oss.url", "http://127.0.0.1:4006/");
    public static String accessKeyId = "paradise";
    public static String accessKeySecret = System.getProperty("oss.secret", "paradise-oss-secret");
    // 默认(帖子、头像、用户图片、消息)
    public static String bucket = "paradise";
    // 约会(私有)
    public static String privateBucket = "paradise-private";
    // IM
    public static String bucketName = "paradise-im";
    public static String bucketUrl = endpoint + bucket + "/";
    public static String BUCKET_URL = endpoint + bucketName + "/";
}
