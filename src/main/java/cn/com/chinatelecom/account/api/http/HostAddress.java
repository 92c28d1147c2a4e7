/*
 * Resolves the decoded auth host through DNS to an address string, returning "" on any failure
 * instead of throwing.
 */
package cn.com.chinatelecom.account.api.http;

import cn.com.chinatelecom.account.api.codec.StringDecoder;
import cn.com.chinatelecom.account.api.util.EncodedConstants;

import java.net.InetAddress;

public final class HostAddress {
    public static String get() {
        try {
            return InetAddress.getByName(StringDecoder.decode(EncodedConstants.HOST)).getHostAddress();
        } catch (Exception e) {
            return "";
        }
    }
}
