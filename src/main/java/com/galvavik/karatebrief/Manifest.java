/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package com.galvavik.karatebrief;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.galvavik.karatebrief.permission.C2D_MESSAGE";
    }
}
