package com.cyvenia.mintegrate.core.handlers;

import com.cyvenia.mintegrate.core.exceptions.MintegrateException;

/**
 * 
 * Controls a launched request:
 *  Start or restart the task
 *  Deliver input to the task
 *  Execute with the given parameters, throwing on bad data
 */
public interface RequestController {
	/**
	 * May be used both to start the task and to restart it.
	 */
	public void start();
	public void deliver(Object data);
	/**
	 * Throws MintegrateException when the given parameters are bad data.
	 */
	public void execute(Object... parameters) throws MintegrateException;
	public void cancel();
	public void close();
	public void finish(); 
}
