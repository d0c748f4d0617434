/*
 * Singleton holder of the isLegal flag; clear sets it back to false.
 */
package com.gardeza.android.storage;

public class GuestKeeper {
    static final GuestKeeper INSTANCE = new GuestKeeper();
    public boolean isLegal;

    public static GuestKeeper getInstance() {
        return INSTANCE;
    }

    public void clear() {
        isLegal = false;
    }
}
