package com.dalrolio.sdk.unified.utils;

import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {
    private static final Pattern UNICODE_ESCAPE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    /** Turns each \\uXXXX escape in the text into its character; the rest stays as it is. */
    public static String decodeUnicodeToString(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = UNICODE_ESCAPE.matcher(text);
        StringBuffer decoded = new StringBuffer();
        while (matcher.find()) {
            char c = (char) Integer.parseInt(matcher.group(1), 16);
            matcher.appendReplacement(decoded, Matcher.quoteReplacement(String.valueOf(c)));
        }
        matcher.appendTail(decoded);
        return decoded.toString();
    }

    /** The host of a URL, e.g. "payment.sdk-vendor.example" for "https://payment.sdk-vendor.example". */
    public static String getDomain(String url) {
        return Uri.parse(url).getHost();
    }
}
