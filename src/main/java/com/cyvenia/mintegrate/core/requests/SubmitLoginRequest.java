/*
 * Login request carrying only the fields it inherits from RequestBase.
 */
package com.cyvenia.mintegrate.core.requests;

public class SubmitLoginRequest extends RequestBase {
}
