package com.bramelin.fwoman;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    public static final class permission {
        /**
         * Fully qualified permission name; the prefix matches this app's package.
         */
        public static final String JPUSH_MESSAGE="com.bramelin.fwoman.permission.JPUSH_MESSAGE";
    }
}
