package com.cyvenia.mintegrate.core;

/**
 * 
 * A session is an interface given to the callback of every library call
 * to allow for flow control of that call.
 * 
 */
public interface Session{
	/**
	 * Moves on to the next step. Same as nextWithParamater(null).
	 */
	public void next();

	/**
	 * Like next, but passes data on to the next step.
	 * @param data value handed to the session's next callback
	 */
	public void nextWithParamater(Object data);
	
	/**
	 * Request to cancel the current action sequence.
	 */
	@Deprecated
	public void cancelReuqest();
	
	/**
	 * Aborts the request.
	 */
	public void cancel();
	
	/**
	 * The operation has finished.
	 */
	public void close();
}
