/*
 * Computes MD5 digests of strings as lowercase hex and compares stored hashes against source text.
 * md5 hashes once, twoTimesMd5 hashes that hex result again, and the two equal methods compare a
 * given hash with the double or single digest of the source.
 */
package com.taltatro.starter.web.util;

import java.security.MessageDigest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Md5 {
    private static Logger logger = LoggerFactory.getLogger(Md5.class);

    /**
     * 用于获取一个String的md5值
     *
     * @param v
     * @return
     */
    public static String md5(String v) {
        // Null input gives null instead of an exception.
        if (v == null)
            return null;

        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII text hashes according to
            // that charset.
            byte[] buffer = md.digest(v.getBytes());
            return toHex(buffer);
        } catch (Exception e) {
            // Any failure, such as a missing algorithm, yields null.
            return null;
        }
    }

    /**
     * 双重的md5
     *
     * @param sourceString
     * @return
     * @throws Exception
     */
    public static String twoTimesMd5(String sourceString) throws Exception {
        if (sourceString == null)
            return null;

        String firstMd5 = md5(sourceString);
        // The second pass hashes the 32-character hex text of the first digest, not its raw bytes.
        return md5(firstMd5);
    }

    /**
     * 对比md5
     *
     * @param md5String
     * @param sourceString
     * @return
     */
    public static boolean equalMd5(String md5String, String sourceString) {
        if (md5String == null || sourceString == null) {
            return false;
        } else {
            try {
                // Matches only when md5String holds the double digest; the comparison is
                // case-sensitive against lowercase hex.
                String ms = twoTimesMd5(sourceString);
                if (!md5String.equals(ms)) {
                    return false;
                } else {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    public static boolean equalOneMd5(String md5String, String sourceString) {
        if (md5String == null || sourceString == null) {
            return false;
        } else {
            String ms = "";
            try {
                // Single-pass comparison; md5 already absorbs its own exceptions.
                ms = Md5.md5(sourceString);
                if (!md5String.equals(ms)) {
                    return false;
                } else {
                    return true;
                }
            } catch (Exception e) {
                if (logger.isErrorEnabled()) {
                    logger.error("对比md5的时候出现了错误", e);
                }
                return false;
            }
        }
    }

    private static String toHex(byte buffer[]) {
        // Two hex characters per byte, so MD5's 16 bytes become 32 characters.
        StringBuffer sb = new StringBuffer(buffer.length * 2);
        String s = null;
        for (int i = 0; i < buffer.length; i++) {
            // Masking turns signed byte -1 into 255 ("ff"); byte 10 gives "a", padded below to
            // "0a".
            s = Integer.toHexString(buffer[i] & 0xFF);
            if (s.length() < 2)
                sb.append('0');

            sb.append(s);
        }

        return sb.toString();
    }
}
