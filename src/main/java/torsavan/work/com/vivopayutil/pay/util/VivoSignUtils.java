package torsavan.work.com.vivopayutil.pay.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * vivo's signing rule for pay requests.
 */
public class VivoSignUtils {

    /**
     * Entries with an empty value, and any signature or signMethod entry, are left out; the rest,
     * sorted by key, are joined as key=value with "&". The signature is the lowercase hex MD5 of
     * that text, "&" and the lowercase hex MD5 of the key.
     */
    public static String getVivoSign(Map<String, String> params, String key) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts keys case-sensitively by UTF-16 code unit, so "B" comes before "a". A null
        // key throws NullPointerException.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            String name = entry.getKey();
            String value = entry.getValue();
            // The signature fields are dropped whatever their letter case.
            if (value == null || value.isEmpty() || name.equalsIgnoreCase("signature") || name.equalsIgnoreCase("signMethod")) {
                continue;
            }
            // No '&' goes before the first pair.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(name).append('=').append(value);
        }
        // For {b=2, a=1} and key k, the signature is md5("a=1&b=2&" + md5("k")).
        sb.append('&').append(md5(key));
        return md5(sb.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps the leading zero of small and negative bytes, so every digest gives
                // 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected.
            throw new IllegalStateException(e);
        }
    }
}
