/*
 * Holds one RealmManager in static fields; the first getInstance call builds it through the
 * constructor, and later calls return that same object.
 */
package com.zenmetec.eMenu.realm;

public class RealmModule {
    private static RealmModule instance;
    private static RealmManager manager;

    public RealmModule(){
        instance = this;
        manager = new RealmManager();
    }

    public static RealmManager getInstance(){
        return instance == null ? new RealmModule().manager : manager;
    }
}
