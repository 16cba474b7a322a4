package org.garrorex.apps.meditranianrecipes;

/**
 * Flags shared between screens.
 */
public class Common {

    public static boolean TapAttempt;
}
