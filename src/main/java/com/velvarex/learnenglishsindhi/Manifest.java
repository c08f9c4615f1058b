/*
 * Declares one permission name as a string constant in a nested permission class.
 */
package com.velvarex.learnenglishsindhi;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.velvarex.learnenglishsindhi.permission.C2D_MESSAGE";
    }
}
