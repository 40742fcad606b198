/*
 * Encrypts and decrypts strings with DES through one shared instance. Its two Cipher objects are
 * set up once, in the constructor, from the bytes of DES_KEY. encrypt turns UTF-8 text into Base64
 * ciphertext without line breaks and decrypt reverses those steps; both return null when the
 * cipher step fails.
 */
package com.yz.live.basicres.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesEncryptDecrypt {


    public static final String DES_KEY = "CHANGEME";
    public Cipher encryptCipher;
    public Cipher decryptCipher;

    public static DesEncryptDecrypt INSTANCE = new DesEncryptDecrypt();

    /**
     * DES_KEY.getBytes() uses the platform default charset, and DESKeySpec reads the first 8
     * bytes. Exceptions here are only printed, so callers get no signal that setup failed.
     */
    public DesEncryptDecrypt(){
        try
        {
            //指定密钥构造一个DESKeySpec对象
            DESKeySpec desKey = new DESKeySpec(DES_KEY.getBytes());

            //指定一种加密算法的名称创建一个SECRETKEYFACTORY对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

            //根据DESKeySpec对象生成一个SecretKey对象
            SecretKey secretKey = keyFactory.generateSecret(desKey);

            //返回一个实现指定转换的Cipher对象
            encryptCipher = Cipher.getInstance("DES");
            // Cipher.getInstance("DES") uses the provider's default mode and padding, so the other
            // side must use the same transformation to interoperate.
            decryptCipher = Cipher.getInstance("DES");

            //用指定的密钥和模式初始化Cipher对象
            encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey);
            decryptCipher.init(Cipher.DECRYPT_MODE, secretKey);
        }
        catch(InvalidKeyException | NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException e)
        {
            e.printStackTrace();
        }
    }

    public static DesEncryptDecrypt getInstance(){
        return INSTANCE;
    }
    public String decrypt(String message){
        byte[] result = null;
        // The input must be Base64 without line wrapping, as encrypt produces. doFinal resets the
        // cipher, so the same object serves the next call.
        byte[] bytes = Base64.decode(message, Base64.NO_WRAP);

        try
        {
            result = decryptCipher.doFinal(bytes);
            return new String(result, "UTF8");
        }
        catch(IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public String encrypt(String message){
        byte[] result = null;
        try
        {
            byte[] inputData = message.getBytes("UTF8");
            result = encryptCipher.doFinal(inputData);
        }
        catch(UnsupportedEncodingException | BadPaddingException | IllegalBlockSizeException e)
        {
            e.printStackTrace();
        }
        if (result == null)return null;
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

}
