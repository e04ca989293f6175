/*
 * Empty class with no fields or methods, so its instances carry no state.
 */
package com.zenmetec.eMenu.realm;

public class RealmManager {

}
