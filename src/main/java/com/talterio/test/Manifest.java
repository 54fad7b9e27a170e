/*
 * Holds one permission name string as a constant in the nested permission class.
 */
package com.talterio.test;

public final class Manifest {

    public static final class permission {
        public static final String integrate = "getui.permission.GetuiService.com.HBuilder.integrate";
    }
}
