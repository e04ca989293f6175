/*
 * Checked exception carrying only a message, passed to Exception.
 */
package com.cyvenia.mintegrate.core.exceptions;

public class MintegrateException extends Exception
{
    private static final long serialVersionUID = 1L;

    public MintegrateException(String message)
	{
		super(message);
	}
}
