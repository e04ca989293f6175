/*
 * Empty class with no fields or methods, and it does not extend BasePacket.
 */
package com.cyvenia.mintegrate.chipandpin.driver.request;

public class PlaceholderRequest
{
}
