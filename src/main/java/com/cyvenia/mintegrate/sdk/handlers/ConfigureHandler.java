/*
 * Saves configuration settings from a ConfigureRequest into shared preferences and then reports
 * completion. The constructor checks that the request, callback and activity are non-null. deliver
 * does the work only while the handler is in its Initial state, and it passes a null response to
 * the callback. The lifecycle methods start, close, cancel and finish do nothing.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import android.app.Activity;
import android.content.Context;

import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.exceptions.MintegrateException;
import com.cyvenia.mintegrate.core.handlers.RequestController;
import com.cyvenia.mintegrate.core.requests.ConfigureRequest;
import com.cyvenia.mintegrate.core.requests.RequestBase;
import com.cyvenia.mintegrate.core.utils.SharedPreferencesUtil;

public class ConfigureHandler implements RequestController {
	private static final String logTag = "ConfigureHandler";
	
	private Context context;
	private Session session;
	private ConfigureRequest request;
	private RequestBase.Callback callback;
	private ConfigureState state = ConfigureState.Initial;
	
	public ConfigureHandler(RequestBase request, RequestBase.Callback callback, Session session, Activity context) throws MintegrateException{
		// The request must be a ConfigureRequest, or this cast throws ClassCastException before
		// the null checks below run.
		this.request = (ConfigureRequest) request;			
		
		// The session is not part of this check, so a null session is accepted; a null request,
		// callback or context throws before any other field is set.
		execute(request, callback, context);
		
		this.state = ConfigureState.Initial;		
		this.callback = callback;		
		this.session = session;
		this.context = context;
	}

	@Override
	public void deliver(Object arg) {
		switch(state) {
		case Initial:
			// Each setting is overwritten only when the request supplies it: a null or empty PIN
			// leaves the saved PIN alone, and a null verification flag skips saving the status.
			if (request.getSignatureVerficationPIN() != null && !request.getSignatureVerficationPIN().isEmpty()) {
				SharedPreferencesUtil.savePin(request.getSignatureVerficationPIN(), context);
			}
			if (request.isEnableSignatureVerification() != null) {
				SharedPreferencesUtil.saveSignatureStatus(request.isEnableSignatureVerification(), context);
			}			
			
			// This runs after both saves, so the settings are stored by the time the caller hears
			// of completion.
			callback.onCompletion(session, null);			
			break;
		default:
			break;
		}
	}
	
	@Override
	public void execute(Object... args) throws MintegrateException {
        for (Object arg : args) {
            if (arg == null) {
                throw new MintegrateException("Object passed to Mintegrate SDK is null");
            }
        }		
	}
	
	@Override
	public void start() {}

	@Override
	public void close() {}

	@Override
	public void cancel() {}

	@Override
	public void finish() {}
	
	enum ConfigureState {
		Initial,
		Completed,
		Cancelled;
		
		/**
		 * valueOf throws IllegalArgumentException for a name that matches no constant, for example
		 * "initial" in lower case.
		 */
		public static ConfigureState fromName(String str) {
			return Enum.valueOf(ConfigureState.class, str);
		}

        public static ConfigureState[] copyValues() {
            // Changes to the returned array do not affect what later calls return.
            return values().clone();
        }		
	}
}
