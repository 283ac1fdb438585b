/*
 * Turns chat content from the server from Base64 into raw bytes with Android's Base64 decoder, and
 * gives an empty array for null instead of decoding it.
 */
package com.company.linquan.app.util;

import android.util.Base64;

/**
 * Chat content as the server sends it: the text's UTF-8 bytes in Base64.
 */
public class ChatContentCodec {

    /** Returns the UTF-8 bytes of the text; an empty array for null. */
    public static byte[] decode(String content) {
        if (content == null) {
            return new byte[0];
        }
        return Base64.decode(content, Base64.DEFAULT);
    }
}
