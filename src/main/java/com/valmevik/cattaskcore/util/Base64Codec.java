/*
 * Base64-encodes bytes with no line breaks in the output.
 */
package com.valmevik.cattaskcore.util;

import android.util.Base64;

/**
 * Base64 编码
 */
public class Base64Codec {

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
