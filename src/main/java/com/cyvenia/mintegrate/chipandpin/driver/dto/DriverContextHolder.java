/*
 * Keeps one Android Context and one enabled flag in static fields shared across the whole process;
 * they read null and false until their setters are called.
 */
package com.cyvenia.mintegrate.chipandpin.driver.dto;

import android.content.Context;

public class DriverContextHolder
{
	
	private static Context context;
	private static boolean enabled;
	
	public static void setContext(Context applicationContext)
	{
		context = applicationContext;
	}
	
	public static Context getContext()
	{
		return context;
	}
	
	public static boolean isEnabled()
	{
		return enabled;
	}
	
	public static void setEnabled(boolean enabled)
	{
		DriverContextHolder.enabled = enabled;
	}
	

}
