/*
 * A stand-in for the Weibo SDK's Utility (Weibo cannot run here): a fresh id for a shared object.
 */
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
