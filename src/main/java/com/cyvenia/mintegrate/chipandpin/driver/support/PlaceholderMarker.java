/*
 * Empty public class with no members and no behaviour.
 */
package com.cyvenia.mintegrate.chipandpin.driver.support;

public class PlaceholderMarker {
}
