/*
 * Empty class with no fields or methods, so its instances do nothing.
 */
package com.zenmetec.eMenu.realm.migration;

public class Migration {

}
