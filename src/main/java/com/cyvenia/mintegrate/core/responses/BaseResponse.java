/*
 * Empty supertype that the response classes extend; it adds no state or behavior.
 */
package com.cyvenia.mintegrate.core.responses;

@SuppressWarnings("UnusedDeclaration")
public class BaseResponse {
}
