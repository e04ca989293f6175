/*
 * Wraps the Android LocationManager and passes location fixes to a LocationCallback given at
 * construction. requestUpdates registers this object first with the network provider and then with
 * the GPS provider, asking for updates every 2000 ms with no minimum distance. After each
 * registration it reports a fix right away if one is stored. Later fixes arrive through
 * onLocationChanged. The newest non-null fix is kept in a static field that every instance shares
 * and that getLastLocation reads, and stopUpdates removes this listener from the manager.
 */
package com.cyvenia.mintegrate.core.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

@SuppressWarnings("javadoc")
public class LocationUtil implements LocationListener {

	/**
	 * This value is handed to onWaitRequired when GPS is off and the caller asked to wait.
	 */
	public static final int WAIT_INTERVAL_MS = 1000;
	private static final long MIN_TIME_MS  = 0;
    private static final long UPDATE_INTERVAL_MS = 2000;
    private static final String TAG = LocationUtil.class.getSimpleName();

    private Context context;
    private LocationManager locationManager = null;
	
	private boolean gpsEnabled = false;
    private boolean updatesRequested = false;
    private LocationCallback callback;
    /**
     * Because this field is static, a fix received by one instance is visible to all of them, and
     * it remains after stopUpdates.
     */
    private static Location lastLocation;
    
	public LocationUtil(Context context, LocationCallback callback) {
		this.context = context;
		this.callback = callback;
		// The manager is looked up through the application context. The GPS flag is sampled once
		// here and refreshed on each call to isGpsEnabled.
		locationManager = (LocationManager)this.context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
		gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}
	
	public void stopUpdates(){
		if(locationManager!=null){
			locationManager.removeUpdates(this);
		}
	}

	/**
	 * waitForProvider only causes onWaitRequired to be called; the method does not pause and still
	 * registers both providers. Any exception, such as a SecurityException when location
	 * permission is missing, is printed and swallowed, so the callback may then receive nothing.
	 */
	public void requestUpdates(boolean waitForProvider){
        try {
	
			
			if(!isGpsEnabled() && waitForProvider){
                this.callback.onWaitRequired(WAIT_INTERVAL_MS);
			}

			// Request updates from the network provider first
            locationManager.requestLocationUpdates("network", UPDATE_INTERVAL_MS, 0f, this);
            if (locationManager != null) {
                LocationUtil.this.updateLastLocation(locationManager.getLastKnownLocation("network"));
                // The callback receives lastLocation, not the provider's cached result. If the
                // provider has no cached fix, an earlier shared fix is reported again.
                if (LocationUtil.getLastLocation() != null && callback != null){
                    callback.onLocation(lastLocation);
                }
            }

            // Then from the GPS provider
            locationManager.requestLocationUpdates("gps", UPDATE_INTERVAL_MS, 0f, this);
            if (locationManager != null) {
                LocationUtil.this.updateLastLocation(locationManager.getLastKnownLocation("gps"));
                if (LocationUtil.getLastLocation() != null && callback != null){
                    callback.onLocation(lastLocation);
                }
            }
        }catch(Exception e){
			e.printStackTrace();	
		}
	}

    @Override
    public void onLocationChanged(Location location) {
        // When there is no callback, the new fix is not stored either.
        if(callback != null){
            updateLastLocation(location);
            callback.onLocation(location);
        }
    }

    /**
     * Null fixes are ignored, so a provider with no cached fix never clears the stored one.
     */
    private void updateLastLocation(Location location){
        if (location != null) {
            LocationUtil.lastLocation = location;
        }
    }

    public static Location getLastLocation() {
        return lastLocation;
    }

    @Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
	
	/**
	 * Reads the provider state again on every call, and falls back to the flag sampled at
	 * construction if there is no manager.
	 */
	public boolean isGpsEnabled(){
		if(locationManager!=null){
			gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		}
		return gpsEnabled;
	}
	
	public interface LocationCallback{
		public void onLocation(Location location);
		public void onWaitRequired(int delay);
	}

}
