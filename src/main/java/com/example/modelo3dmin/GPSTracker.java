/*
 * Takes one snapshot of the last known location when constructed, trying the GPS provider first
 * and then the network one, and serves it through plain getters. Nothing updates it afterwards.
 * Callers must check canGetLocation first, because each getter calls the stored Location directly.
 * When it is false, they can offer showSettingsAlert.
 */
package com.example.modelo3dmin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

public class GPSTracker {

	private final Context mContext;
	private Location location;

	public GPSTracker(Context context) {
		mContext = context;
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		for (String proveedor : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
			// The null check lets GPS win; the network provider is asked only when GPS is disabled
			// or returned null.
			if (location == null && locationManager.isProviderEnabled(proveedor)) {
				location = locationManager.getLastKnownLocation(proveedor);
			}
		}
	}

	public boolean canGetLocation() {
		return location != null;
	}

	public double getLatitude() {
		return location.getLatitude();
	}

	public double getLongitude() {
		return location.getLongitude();
	}

	public double getAltitude() {
		return location.getAltitude();
	}

	public void showSettingsAlert() {
		new AlertDialog.Builder(mContext)
			.setTitle("Ajustes del GPS")
			.setMessage("El GPS o la red no están activados. ¿Quiere ir a los ajustes?")
			.setPositiveButton("Ajustes", (dialog, which) -> mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
			.setNegativeButton("Cancelar", null)
			.show();
	}
}
