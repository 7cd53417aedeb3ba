/*
 * Holds the preferences file name used by PreferenceUsage's constructors that take no name, and by
 * GooglePlayAccount.
 */
package com.evnemex.util;

public class ProjObj_PU {
    public static String PRES_NAME = "PreSF";

}
