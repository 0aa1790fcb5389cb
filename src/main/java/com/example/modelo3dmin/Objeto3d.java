/*
 * Shows an OBJ model in a min3d scene and steers the camera from phone sensors and GPS. initScene
 * loads the model and adds it only when the stored distance to a fixed target point is within
 * min_metros. onInitScene then registers accelerometer, magnetometer and GPS listeners and, if a
 * location is available, aims the camera and scales the model. Afterwards onSensorChanged smooths
 * accelerometer readings into the camera target and position, while onLocationChanged recomputes
 * the distance, rescales the model and shifts the camera height; distancia, posUTM, conversor and
 * objModel are shared by these callbacks.
 */
package com.example.modelo3dmin;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;

import min3d.core.Object3dContainer;
import min3d.core.RendererActivity;
import min3d.parser.IParser;
import min3d.parser.Parser;
import min3d.vos.Light;
import min3d.vos.Number3d;

public class Objeto3d extends RendererActivity implements SensorEventListener,LocationListener {

	private Object3dContainer objModel;
	private Sensor mAccelerometer;
	private Sensor mMagnetometer;
	private SensorManager mSensorManager;
	GPSTracker gps;
    Location localiz;
    
	

	/**
	 * Weight given to each new accelerometer reading in the low-pass filter; the remaining 0.3
	 * keeps the previous smoothed value.
	 */
	private final float FILTERING_FACTOR = 0.7f;
	

	private Number3d mAccVals;

	private Criteria criteria;
	private LocationManager locationManager;
	private CoordinateConversion conversor;
	private double[] posUTM;

	
	float[] mGravity;
	float[] mGeomagnetic;
	float pitch;
	float roll;
	float degree;
	float azimut;
	double distancia;
	/**
	 * Distance in meters that initScene compares against to decide whether the model joins the
	 * scene.
	 */
	private int min_metros = 100;


	
	
	/**
	 * Target point that the distance, the camera offset and the altitude difference are all
	 * measured against.
	 */
	double endLatitude = 38.694638444185124;
	double endLongitude = -0.47603303915821016;
	double endAltitud = 580.157;
	
	float utmY = 722561;
	float utmX = 4290696;
	
	@Override
    public void onInitScene() {
    	super.onInitScene();		
		
    	mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mMagnetometer = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
        mSensorManager.registerListener(this, mMagnetometer, SensorManager.SENSOR_DELAY_UI);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
        mAccVals = new Number3d();
        
        gps = new GPSTracker(this);
	   
        mGravity = null;
        mGeomagnetic = null;	
        
       
    	if(gps.canGetLocation()){
			
			double latitude = gps.getLatitude();
			double longitude = gps.getLongitude();
			double altitude = gps.getAltitude();
			
			float diferenciaAltitud = 0;
			Log.d("GPS latitude","latitude: "+latitude);
			Log.d("GPS longitude","longitude: "+longitude);
			
			// The current position's UTM is only logged; posUTM is then overwritten with the
			// target's UTM, and the camera target becomes the camera position minus those two
			// coordinates.
			posUTM =conversor.latLon2UTM(latitude,longitude);
			Log.d("GPS UTM0","UTM0: "+posUTM[0]);
		    Log.d("GPS UTM1","UTM1: " +posUTM[1]);
			
			posUTM = conversor.latLon2UTM(endLatitude,endLongitude);
			scene.camera().target.x = scene.camera().position.x - (float)posUTM[0];
			scene.camera().target.y = scene.camera().position.y - (float)posUTM[1];
			
			scene.camera().target.rotateY(90);
			scene.camera().target.rotateX(90);
			
			distancia = getDistancePoints(latitude, longitude);
			
			
			// The camera target y moves by the altitude gap: being above the target lowers it and
			// being below raises it, while equal altitudes leave it unchanged.
			if (altitude > endAltitud){
				diferenciaAltitud = (float) (altitude - endAltitud);
				scene.camera().target.y = scene.camera().target.y - diferenciaAltitud;
			}
			if (altitude < endAltitud){
				diferenciaAltitud = (float) (endAltitud - altitude);
				scene.camera().target.y = scene.camera().target.y + diferenciaAltitud;
			}
			
			Log.d("altitud resultante","altitud res: "+diferenciaAltitud);
			Log.d("Distancia","Distancia: "+distancia);
			
		
			Log.d("target","X: "+scene.camera().target.x);
			Log.d("target","Y: "+scene.camera().target.y);
			
				// Scale shrinks with distance: at 50 m, x and y become 0.02 and z becomes 0.004; a
				// distance of exactly 0 gives an infinite scale.
				objModel.scale().x = (float) (1 / distancia);
				objModel.scale().y = (float) (1 / distancia);
				objModel.scale().z = ((float) (1 / distancia)) *0.2f;
			

				}
				
		
    	else{
    	// can't get location
    	// GPS or Network is not enabled
    	// Ask user to enable GPS/network in settings
    	gps.showSettingsAlert();
    	}

    }
    
    public double getDistancePoints(double currentLatitude,double currentLongitude){
   	 float[] results=new float[3];
	 Location.distanceBetween(currentLatitude,currentLongitude,endLatitude,endLongitude,results);//obtención de la distancia a la que nos encontramos
	 BigDecimal bd = new BigDecimal(results[0]); //obtenemos el 1º parametro que esta en metros
	 // Rounds to two decimals with halves going up, so a distance near 12.3456 m becomes 12.35.
	 BigDecimal redondeoDecimal = bd.setScale(2, RoundingMode.HALF_UP);

  		return redondeoDecimal.doubleValue();
   }
    
    
    
 
    
	@Override
	public void initScene() {
		
	    // Two default lights plus a third placed at z=150 illuminate the model.
	    scene.lights().add(new Light());
	    scene.lights().add(new Light());
        scene.backgroundColor().setAll(0,0,0, 0);
        
        
        	 
 		Light myLight = new Light();
			myLight.position.setZ(150);
			scene.lights().add(myLight);
		
		IParser parser = Parser.createParser(Parser.Type.OBJ,
                getResources(), "com.example.modelo3dmin:raw/casa_obj", true);

		parser.parse();
		
		scene.backgroundColor().setAll(0);

		// This converter supplies the UTM coordinates used by onInitScene and onLocationChanged.
		conversor = new CoordinateConversion();
        
		
	       
	        // distancia starts at 0, so the model is added unless a distance above 100 m was
	        // stored earlier; otherwise objModel keeps its previous value.
	        if (distancia <= min_metros){
	    		objModel = parser.getParsedObject();
	    		scene.addChild(objModel);
	    		
	    	}
	        

	}

	@Override
	public void updateScene() {
		
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy stops sensor and GPS callbacks from reaching the
		// scene during teardown.
		mSensorManager.unregisterListener(this);
		locationManager.removeUpdates(this);
		super.onDestroy();
	}

	
	@Override
	public void onSensorChanged(SensorEvent event) {
		

		switch( event.sensor.getType() ) {
		
		case Sensor.TYPE_ACCELEROMETER:
			mGravity = event.values;
            
			// The device's y axis feeds x and its x axis feeds y; for example, a smoothed x of 0
			// and a reading of 10 give 0.7*10 + 0.3*0 = 7.
			mAccVals.x = FILTERING_FACTOR * event.values[1] + (1 - FILTERING_FACTOR) * mAccVals.x;
            mAccVals.y = FILTERING_FACTOR * event.values[0] + (1 - FILTERING_FACTOR) * mAccVals.y;
            mAccVals.z = FILTERING_FACTOR * event.values[2] + (1 - FILTERING_FACTOR) * mAccVals.z;
            
            // The camera position mirrors the target in x and matches it in y, so tilting the
            // phone swings the view around the scene.
            scene.camera().target.x=mAccVals.x;
            scene.camera().target.y=-mAccVals.z;
            scene.camera().position.x = - scene.camera().target.x;
            scene.camera().position.y = + scene.camera().target.y;
			break;
			
		case Sensor.TYPE_MAGNETIC_FIELD:
			 // Magnetometer readings are only stored here.
			 mGeomagnetic = event.values;
			
			break;
		}
		
	}

	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
		
	}

	
	@Override
	public void onLocationChanged(Location location) {

		float diferenciaAltitud = 0;
		
		// A fixed altitude is used instead of the fix's own; because 580.451 exceeds 580.157, each
		// update lowers the target y by about 0.294.
		double altitude = 580.451;
		
		posUTM = conversor.latLon2UTM(location.getLatitude(),location.getLongitude());
		Log.d("GPS location PosUTM1","Pos: "+posUTM[1]);
		Log.d("GPS location PosUTMo","Pos: "+posUTM[0]);
		distancia = getDistancePoints(location.getLatitude(),location.getLongitude());
		
		objModel.scale().x = (float) (1 / distancia);
		objModel.scale().y = (float) (1 / distancia);
		objModel.scale().z = ((float) (1 / distancia)) *0.2f;

		if (altitude > endAltitud){
			diferenciaAltitud = (float) (altitude - endAltitud);
			scene.camera().target.y = scene.camera().target.y - diferenciaAltitud;
		}
		if (altitude < endAltitud){
			diferenciaAltitud = (float) (endAltitud - altitude);
			scene.camera().target.y = scene.camera().target.y + diferenciaAltitud;
		}
		
		// The camera height is set to follow the adjusted target height.
		scene.camera().position.y = scene.camera().target.y;
		
		// posUTM ends up holding the target's UTM coordinates again, the same as after
		// onInitScene.
		posUTM = conversor.latLon2UTM(endLatitude,endLongitude);
	}

	
	@Override
	public void onProviderDisabled(String provider) {
		
		
	}

	
	@Override
	public void onProviderEnabled(String provider) {
		
		
	}

	
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
		
	}

	
	
}
