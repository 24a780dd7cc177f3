/*
 * Declares the app's custom C2D_MESSAGE permission name as a string constant.
 */
package de.quarovia.app;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "de.quarovia.unibaskets.permission.C2D_MESSAGE";
    }
}
