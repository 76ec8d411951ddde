/*
 * Produces lowercase hex MD5 digests of a single string, or of several strings joined with colons
 * and followed by a fixed suffix. An instance holds whichever input its constructor received, and
 * toString hashes it on demand. The static helpers can also be called directly.
 */
package garratra.modera.com.driver2.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashString {

    private String string = null;

    private String[] strings = null;

    public HashString(String string) {
        this.string = string;
    }

    public HashString(String... strings) {
        this.strings = strings;
    }

    public static String getMD5(String string) {
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.update(string.getBytes());
            byte[] bs = m.digest();
            StringBuilder hexString = new StringBuilder();
            // Each byte is sign-extended to int, so masking with 0xFF gives 0 to 255. Padding each
            // byte to two digits keeps the output at 32 characters; for example, byte 0x0A becomes
            // "0a".
            for (int i : bs) {
                String buildString = Integer.toHexString((0xFF & i));
                while (buildString.length() < 2) {
                    buildString = "0" + buildString;
                }
                hexString.append(buildString);

            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable, in which case an empty string is returned instead
        // of throwing.
        return "";
    }

    /**
     * Null entries are skipped entirely and every kept entry is followed by a colon, so ("a",
     * null, "b") becomes "a:b:" followed by the fixed suffix.
     */
    public static String combineHashInput(String... strings) {
        String combinedString = "";
        for (String _string : strings) {
            if (_string != null)
                combinedString += _string + ":";
        }
        return combinedString + "HASH_SALT_PLACEHOLDER";
    }



    @Override
    public String toString() {
        // The single-string input takes precedence. When neither constructor input is set, the
        // result is null.
        if (string != null) {
            return getMD5(string);
        } else if (strings != null) {
            return getMD5(combineHashInput(strings));
        }
        return null;

    }
}
