/*
 * RSA helpers built around one public key stored in the class. The key text is Base64-decoded into
 * an X.509 public key on every use, then used with RSA/ECB/PKCS1Padding either to encrypt a string
 * to Base64 text or to decrypt Base64 input in 128-byte blocks. encodeParam reorders the current
 * millisecond time and encrypts it. Any exception makes these methods return null, so callers must
 * handle a null result.
 */
package com.landetec.hxlife.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {
    private final static String ALGORITHM = "RSA";

    /**
     * Base64 text of an X.509-encoded public key, turned into a key object by
     * getPublicKeyFromX509.
     */
    private final static String RSA_PUBLICE = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDFIGTGr51fcBGTIuZkzIgdJ1lPAZoPBFGpi/wm5f579oVVHQldFEzbmT8v9pDMXAqLKxbtwwIbXVB73q4wg+FG+sdvg+2Hi1pgig52/V00tFgegGT+PcUho3cO5j6lLI2dlNZvZQU2WPzZRBZ0/P+SoriqYZwBbgdLO7Itw5+BMQIDAQAB";

    /**
     * The key is rebuilt on each call rather than cached; this throws if the text is not valid
     * Base64 or does not hold a key for the named algorithm.
     */
    private static PublicKey getPublicKeyFromX509(String algorithm, String bysKey) throws NoSuchAlgorithmException, Exception {
        byte[] decodedKey = Base64.decode(bysKey, Base64.DEFAULT);
        X509EncodedKeySpec x509 = new X509EncodedKeySpec(decodedKey);

        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        return keyFactory.generatePublic(x509);
    }

    /**
     * 公钥加密
     *
     * @param content
     * @return
     */
    public static String encryptByPublic(String content) {
        // Stays null if any step throws, for example on a null content or a plaintext too long for
        // a single RSA block.
        String result = null;
        try {
            PublicKey pubkey = getPublicKeyFromX509(ALGORITHM, RSA_PUBLICE);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(cipher.ENCRYPT_MODE, pubkey);
            byte[] plaintext = content.getBytes("UTF-8");
            byte[] output = cipher.doFinal(plaintext);
            // Base64.DEFAULT wraps long output into lines and ends it with a newline, so the
            // returned text contains line breaks.
            result = new String(android.util.Base64.encode(output, Base64.DEFAULT));
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 公钥解密
     *
     * @param content
     * @return
     */
    public static String decryptByPublic(String content) {
        String result = null;
        try {
            PublicKey pubkey = getPublicKeyFromX509(ALGORITHM, RSA_PUBLICE);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(cipher.DECRYPT_MODE, pubkey);
            InputStream ins = new ByteArrayInputStream(android.util.Base64.decode(content, Base64.DEFAULT));
            ByteArrayOutputStream writer = new ByteArrayOutputStream();
            // 将需要解密的内容按128字节拆开分块解密
            byte[] buf = new byte[128];
            int bufl;
            while ((bufl = ins.read(buf)) != -1) {
                byte[] block = null;
                // A full read reuses buf directly, while a short read is copied into an array of
                // exactly bufl bytes; for example, 256 decoded bytes are decrypted as two full
                // blocks of 128.
                if (buf.length == bufl) {
                    block = buf;
                } else {
                    block = new byte[bufl];
                    for (int i = 0; i < bufl; i++) {
                        block[i] = buf[i];
                    }
                }
                writer.write(cipher.doFinal(block));
            }
            // The decrypted blocks are joined before UTF-8 decoding, so a multi-byte character
            // split across two blocks still decodes correctly.
            result = new String(writer.toByteArray(), "utf-8");
        } catch (Exception e) {
            LogUtils.eLog("----" + e.toString());
        }
        return result;
    }

    /**
     * Splits the millisecond timestamp into the characters at even indices followed by those at
     * odd indices, then encrypts the result; for example, "1234567" becomes "1357" + "246" =
     * "1357246".
     */
    public static String encodeParam() {
        String str = System.currentTimeMillis() + "";
        LogUtils.eLog("str:" + str);
        char[] chars = str.toCharArray();
        int index = 0;
        StringBuffer buffer = new StringBuffer();
        StringBuffer buffer1 = new StringBuffer();
        for (char ch : chars) {
            LogUtils.eLog(index + "--" + ch);
            if (index % 2 == 0) {
                buffer.append(ch);
            } else {
                buffer1.append(ch);
            }
            index++;
        }
        LogUtils.eLog("加密前的明文:" + buffer.toString() + buffer1.toString());
        // PKCS#1 padding is random, so the ciphertext logged here differs from the one returned
        // below, even though both encrypt the same plaintext.
        LogUtils.eLog("加密后的密文:" + encryptByPublic(buffer.toString() + buffer1.toString()));
        return encryptByPublic(buffer.toString() + buffer1.toString());
    }
}
