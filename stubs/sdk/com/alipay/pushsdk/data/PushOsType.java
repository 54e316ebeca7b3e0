// Stand-in for the mPaaS push SDK (not served): the vendor channel a channel token came from.
package com.alipay.pushsdk.data;

public enum PushOsType {
    HUAWEI("huawei"),
    XIAOMI("xiaomi"),
    OPPO("oppo"),
    VIVO("vivo"),
    FCM("fcm");

    private final String name;

    PushOsType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
