// Stand-in for Tencent's GDT action SDK (ActionUtils): keeps and logs each report through GDTAction; sends nothing.
package com.qq.gdt.action;

public final class ActionUtils {

    private ActionUtils() {
    }

    public static void onRegister(String method, boolean success) {
        GDTAction.keep("onRegister " + method + " " + success);
    }

    public static void onPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                  String channel, String currency, int value, boolean success) {
        GDTAction.keep("onPurchase " + contentType + " " + contentName + " " + contentId + " " + contentNumber
                + " " + channel + " " + currency + " " + value + " " + success);
    }
}
