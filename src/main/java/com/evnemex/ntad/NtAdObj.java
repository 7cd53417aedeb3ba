package com.evnemex.ntad;

public class NtAdObj {

    /**
     * The package whose store page and installed version the ntad version check reads.
     */
    public static String AppDomain = "com.evnemex.safefood";
}
