/*
 * Returns the MD5 digest of a string as lowercase hex, two characters per byte, 32 in all; null
 * input or a missing algorithm gives null.
 */
package ads.core;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String md5(String s) {
        if (s == null) {
            return null;
        }
        try {
            final MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest depends on it for
            // non-ASCII text.
            md5.update(s.getBytes());
            final byte[] digest = md5.digest();
            final StringBuffer sb = new StringBuffer(digest.length * 2);
            for (int n = 0; n < digest.length; ++n) {
                // Masking with 0xFF keeps negative bytes positive, e.g. byte -1 becomes "ff";
                // one-digit values get a leading zero, so 0x0a becomes "0a".
                final String hexString = Integer.toHexString(digest[n] & 0xFF);
                if (hexString.length() == 1) {
                    sb.append("0");
                }
                sb.append(hexString);
            }
            return sb.toString();
        }
        catch (NoSuchAlgorithmException ex) {
            return null;
        }
    }
}
