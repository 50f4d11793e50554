/*
 * Holds a custom broadcast permission name as a compile-time string constant.
 */
package io.virtualapp;

public final class Manifest {
    public static final class permission {
        public static final String KW_SDK_BROADCAST = "com.example.app.permission.KW_SDK_BROADCAST";
    }
}
