/*
 * Starts a base request by handing TypeRegistry the BaseRequestJob marker together with the
 * request, its callback, the session and the activity.
 */
package com.cyvenia.mintegrate.core.handlers;

import android.app.Activity;

import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.TypeRegistry;
import com.cyvenia.mintegrate.core.exceptions.MintegrateException;
import com.cyvenia.mintegrate.core.requests.RequestBase;

public class BaseRequestDispatcher {
	public static RequestController launch(RequestBase req,
			RequestBase.Callback origin, Session session, Activity context) throws MintegrateException {
		
		// Only this marker class sets it apart from the Handler, Launcher and Router entry points,
		// which take the same arguments.
		return TypeRegistry.<BaseRequestJob, RequestController>create(
				BaseRequestJob.class, req, origin, session, context);
	}
}
