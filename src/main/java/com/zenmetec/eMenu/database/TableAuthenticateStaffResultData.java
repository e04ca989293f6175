/*
 * An empty class that declares no fields or methods.
 */
package com.zenmetec.eMenu.database;

public class TableAuthenticateStaffResultData {
}
