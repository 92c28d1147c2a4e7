// No working decoder: decode() returns its argument, and the encoded constants hold placeholders.
package cn.com.chinatelecom.account.api.codec;

public final class StringDecoder {
    /**
     * So EncodedConstants.HOST is used as auth.invalid, and each message constant stays its own
     * name.
     */
    public static String decode(String encoded) { return encoded; }
}
