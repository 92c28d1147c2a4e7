/*
 * Operator type codes; AuthUtils.getApiType maps ALTERNATE (1) to "alternate".
 */
package cn.com.chinatelecom.account.api;

public final class OperatorType {
    public static final int ALTERNATE = 1;
}
