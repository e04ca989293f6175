package com.cyvenia.mintegrate.core;

import java.util.HashMap;

/**
 * 
 * Holds the global session and the callbacks registered for each session,
 * so that session calls can be routed to them.
 * 
 */
public class SessionRegistry {
	
	/**
	 * The default, global session.
	 */
	private static Session lock = null;
	/**
	 * Guards both the global session field and the callback map in isActive, getInstance, reset
	 * and register.
	 */
	private static Object lock2 = new Object();
	
	/**
	 * One callback set per session; registering the same session again replaces its earlier set.
	 */
	private static HashMap<Session, CallbackSet> callbacks = new HashMap<Session, CallbackSet>();
	
	/**
	 * True if a session is active, false otherwise
	 * @return whether the global session exists
	 */
	public static boolean isActive(){
		synchronized (lock2) {
			return lock != null;
		}
	}
	
	/**
	 * Gets the global session, creating it if there is none yet.
	 * 
	 * @return the global session
	 */
	public static Session getInstance(){
		Session result = null;
		
		// Creates the DefaultSession lazily under the lock, so every caller gets the same instance
		// until reset is called.
		synchronized (lock2) {
			if(lock == null)
				lock = new DefaultSession();
			
			result = lock;
		}
		
		return result;
	}
	
	/**
	 * Resets the global session and drops its callbacks.
	 */
	public static void reset(){
		// Callbacks are removed before the field is cleared; the next getInstance then makes a
		// fresh session with no callbacks.
		synchronized (lock2) {
			if(lock != null)
				callbacks.remove(lock);
			
			lock = null;
		}
	}
	

	public static void register(Session session,
			ResultCallback onNext, 
			ResultCallback onCancel,
			ResultCallback onClose,
			ResultCallback onError, 
			ResultCallback onCancelReq) {
		
		synchronized (lock2) {
			// A new set is built on each call, so all callbacks are replaced together and any
			// passed as null stay null.
			CallbackSet set = new CallbackSet();
			set.onNext = onNext;
			set.onCancel = onCancel;
			set.onClose = onClose;
			set.onError = onError;
			set.onComplete = onCancelReq;
			set.onCancelRequest = onCancelReq;
			
			callbacks.put(session, set);
		}
	}
	
	public static CallbackSet getCallbacks(Session key){
		return callbacks.get(key);
	}

	public interface ResultCallback {
		public void deliver(Object value);
	}
	
	/**
	 * Fields are written only by register in the enclosing class; other code reads them through
	 * the getters.
	 */
	public static class CallbackSet {
		private ResultCallback onNext        = null;
		private ResultCallback onCancel      = null;
		private ResultCallback onClose       = null;
		private ResultCallback onError       = null;
		private ResultCallback onComplete    = null;
		private ResultCallback onCancelRequest   = null;
		
		public ResultCallback getOnNext() {
			return onNext;
		}
		
		public ResultCallback getOnCancel() {
			return onCancel;
		}
		
		public ResultCallback getOnClose() {
			return onClose;
		}
		
		public ResultCallback getOnError() {
			return onError;
		}
		
		public ResultCallback getOnComplete() {
			return onComplete;
		}
		
		public ResultCallback getOnCancelRequest() {
			return onCancelRequest;
		}	
	}


}
