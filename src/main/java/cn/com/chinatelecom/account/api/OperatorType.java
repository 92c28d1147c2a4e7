package cn.com.chinatelecom.account.api;

public final class OperatorType {
    public static final int DEFAULT = 0;
    public static final int ALTERNATE = 1;
}
