/*
 * Forwards each Session call to the callback set that SessionRegistry holds for this exact
 * instance, looked up anew on every call so later registrations apply at once; with no set
 * registered, every call does nothing.
 */
package com.cyvenia.mintegrate.core;

import com.cyvenia.mintegrate.core.SessionRegistry.CallbackSet;

/**
 * Session that forwards each call to the callbacks registered for it in
 * SessionRegistry.
 *
 */
public class DefaultSession implements Session {

	@Override
	public void next() {
		// Sends null as the data, so onNext sees the same value as for nextWithParamater(null).
		nextWithParamater(null);
	}

	@Override
	public void nextWithParamater(Object data) {
		CallbackSet callbacks = SessionRegistry.getCallbacks(this);
		if(callbacks != null) callbacks.getOnNext().deliver(data);
	}

	@Override
	public void cancel() {
		CallbackSet callbacks = SessionRegistry.getCallbacks(this);
		if(callbacks != null) callbacks.getOnCancel().deliver(null);
	}

	@Override
	public void close() {
		CallbackSet callbacks = SessionRegistry.getCallbacks(this);
		if(callbacks != null) callbacks.getOnClose().deliver(null);
	}

	@Override
	public void cancelReuqest() {
		CallbackSet callbacks = SessionRegistry.getCallbacks(this);
		if(callbacks != null) callbacks.getOnCancelRequest().deliver(null);
	}

}
