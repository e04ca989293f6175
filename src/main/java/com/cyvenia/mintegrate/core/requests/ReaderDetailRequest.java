/*
 * Adds nothing to RequestBase and inherits its fields and parcel methods.
 */
package com.cyvenia.mintegrate.core.requests;

public class ReaderDetailRequest extends RequestBase {
}
