/*
 * Permission name strings kept as constants so code can reference them without repeating literals.
 */
package com.garlano.mynews;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String ALARM_PERMISSION="com.garlano.mynewsfree.ALARM_PERMISSION";
        public static final java.lang.String C2D_MESSAGE="com.garlano.mynewsfree.permission.C2D_MESSAGE";
    }
}
