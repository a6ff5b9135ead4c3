/*
 * Computes MD5 digests as hex strings: of a string's bytes in 32- or 16-character lowercase form,
 * and of a file's contents in 32-character uppercase form. Each method turns the 16 digest bytes
 * into two hex digits apiece, padding values below 16 with a leading zero.
 */
package com.evtalor.threebears.utils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    public static final String get32Md5Value(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the hash of non-ASCII text depends on
            // it.
            digest.update(s.getBytes());
            StringBuilder sb = new StringBuilder();
            byte messageDigest[] = digest.digest();
            for (int i = 0; i < messageDigest.length; i++) {
                int b = messageDigest[i];
                // Java bytes are signed, so adding 256 maps -1 to 255 and -128 to 128.
                if (b < 0) {
                    b += 256;
                }
                // Without the padding, 0x0a would print as "a" and the result would be shorter
                // than 32 characters.
                if (b < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // MD5 is required on every Java platform, so this empty result is only a fallback.
        return "";
    }

    /**
     * md5 计算文件
     *
     * @param file
     * @return
     */
    public static String getFileMD5(File file) {
        // A missing path or a directory gives null rather than a hash.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads in 1024-byte chunks, and len may be smaller on the last read, so only len
            // bytes are hashed each time.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
            StringBuilder builder = new StringBuilder();
            byte[] bytes = digest.digest();
            for (byte b : bytes) {
                // Masking with 0xff does the same unsigned conversion as adding 256 in the string
                // methods.
                int i = b & 0xff;
                if (i < 0x10) {
                    builder.append("0");
                }
                builder.append(Integer.toHexString(i));
            }
            // Upper case here, unlike the lowercase string hashes, so compare file and string
            // results case-insensitively.
            return builder.toString().toUpperCase();
        } catch (Exception e) {
            // Any read or digest failure closes the stream if it was opened and returns null.
            e.printStackTrace();
            try {
                if (in != null)
                    in.close();
            } catch (Exception closeError) {
                closeError.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取md5的16位值
     *
     * @param s
     * @return
     */
    public static final String get16Md5Value(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            StringBuilder sb = new StringBuilder();
            byte messageDigest[] = digest.digest();
            for (int i = 0; i < messageDigest.length; i++) {
                int b = messageDigest[i];
                if (b < 0) {
                    b += 256;
                }
                if (b < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(b));
            }
            // Keeps hex characters 8 through 23, the middle 16 of the 32; for example, with digits
            // indexed 0 to 31, it drops indices 0 to 7 and 24 to 31.
            return sb.toString().substring(8, 8 + 16);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
