/*
 * Holds two permission name strings under a nested permission class, kept apart from
 * android.Manifest, which IndexActivity names by full path.
 */
package com.quateto.mall;

public final class Manifest {
    public Manifest() {
    }

    public static final class permission {
        public static final String C2D_MESSAGE = "com.quateto.mall.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.quateto.mall.permission.MIPUSH_RECEIVE";

        public permission() {
        }
    }
}
