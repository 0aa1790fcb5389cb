/*
 * Robolectric tests run Objeto3d through its lifecycle with a shadow accelerometer and shadow
 * locations. They check the model scale against the distance to the end point, camera movement,
 * the settings dialog, listener removal on destroy, and two UTM conversions.
 */
package com.example.modelo3dmin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import java.util.List;

import min3d.core.Object3dContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Objeto3dTest {

	private ActivityController<Objeto3d> controlador;
	private Objeto3d objeto;
	private ShadowLocationManager ubicaciones;
	private ShadowSensorManager sensores;

	private void iniciar(Location ultima) {
		controlador = Robolectric.buildActivity(Objeto3d.class);
		objeto = controlador.get();
		ubicaciones = shadowOf(objeto.getSystemService(LocationManager.class));
		sensores = shadowOf(objeto.getSystemService(SensorManager.class));
		sensores.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// Both are set before setup() starts the activity; null leaves GPS with no last location.
		ubicaciones.setLastKnownLocation(LocationManager.GPS_PROVIDER, ultima);
		controlador.setup();
	}

	private static Location lugar(double latitud, double longitud) {
		Location lugar = new Location(LocationManager.GPS_PROVIDER);
		lugar.setLatitude(latitud);
		lugar.setLongitude(longitud);
		lugar.setAltitude(600);
		return lugar;
	}

	private void comprobarEscala(Location lugar) {
		float[] metros = new float[1];
		Location.distanceBetween(lugar.getLatitude(), lugar.getLongitude(), objeto.endLatitude, objeto.endLongitude, metros);
		// distancia is expected to be the shadow distance rounded to centimetres: 1234.567 m gives
		// round(123456.7) / 100.0 = 1234.57.
		assertEquals(Math.round(metros[0] * 100) / 100.0, objeto.distancia, 1e-9);
		Object3dContainer modelo = ReflectionHelpers.getField(objeto, "objModel");
		// A distancia of 500 m gives scales of 0.002, 0.002 and 0.0004.
		assertEquals(1 / objeto.distancia, modelo.scale().x, 1e-6);
		assertEquals(1 / objeto.distancia, modelo.scale().y, 1e-6);
		assertEquals(0.2 / objeto.distancia, modelo.scale().z, 1e-6);
	}

	@Test
	public void sinUbicacionMuestraElModeloYElAviso() {
		iniciar(null);
		List<?> hijos = ReflectionHelpers.getField(objeto.scene, "children");
		assertSame(ReflectionHelpers.getField(objeto, "objModel"), hijos.get(0));
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Button clicks arrive through a posted message, so the looper is idled before the started
		// intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(objeto).getNextStartedActivity().getAction());
	}

	@Test
	public void ubicacionAlIniciarYActualizada() {
		Location inicio = lugar(38.6930, -0.4790);
		iniciar(inicio);
		comprobarEscala(inicio);
		double este = new CoordinateConversion().latLon2UTM(objeto.endLatitude, objeto.endLongitude)[0];
		// Expected target.y is minus the easting minus the climb from the 600 m start: easting
		// 700000 and endAltitud 650 give -700000 + 50 = -699950.
		assertEquals(-este - (600 - objeto.endAltitud), objeto.scene.camera().target.y, 0.1);
		Location nuevo = lugar(38.6950, -0.4770);
		ubicaciones.simulateLocation(nuevo);
		// Idling runs any pending location delivery before the scale is rechecked.
		shadowOf(Looper.getMainLooper()).idle();
		comprobarEscala(nuevo);
	}

	@Test
	public void acelerometroMueveLaCamaraConFiltro() {
		iniciar(null);
		for (int i = 0; i < 2; i++) {
			sensores.sendSensorEventToListeners(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), new float[] {0, 2, 3}).build());
		}
		// Two equal readings should reach 0.91 of the input, that is 0.7 + 0.3 × 0.7, as a filter
		// keeping 0.3 of its previous output would from zero.
		assertEquals(0.91 * 2, objeto.scene.camera().target.x, 1e-5);
		assertEquals(-0.91 * 2, objeto.scene.camera().position.x, 1e-5);
		assertEquals(-0.91 * 3, objeto.scene.camera().position.y, 1e-5);
		// Destroy must unregister the sensor listener and every location update listener.
		controlador.destroy();
		assertFalse(sensores.hasListener(objeto));
		assertTrue(ubicaciones.getLocationUpdateListeners().isEmpty());
	}

	// Valores de referencia de PROJ: zona 30 norte y zona 56 sur
	@Test
	public void latLon2UTMNorteYSur() {
		CoordinateConversion conversor = new CoordinateConversion();
		// The tolerance is one centimetre; longitude 151.2153 lands in zone 56, south of the
		// equator, which exercises the false northing.
		assertArrayEquals(new double[] {719506.68, 4285914.84}, conversor.latLon2UTM(38.694638444185124, -0.47603303915821016), 0.01);
		assertArrayEquals(new double[] {334900.57, 6252288.75}, conversor.latLon2UTM(-33.8568, 151.2153), 0.01);
	}
}
