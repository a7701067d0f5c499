/*
 * Holds the custom C2D_MESSAGE permission name as a string constant.
 */
package com.raltevia.ptcl.smarteye;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.rockvillegroup.ptclcctv.permission.C2D_MESSAGE";
    }
}
