/*
 * HOST reaches the URL and address helpers through StringDecoder.decode.
 */
package cn.com.chinatelecom.account.api.util;

public final class EncodedConstants {
    public static final String HOST = "auth.invalid";
    public static final String ALTERNATE_HOST = "alternate.invalid";
}
