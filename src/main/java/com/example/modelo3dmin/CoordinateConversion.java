/*
 * Converts WGS84 degrees to UTM easting and northing in metres using the transverse Mercator
 * series. The zone is derived from the longitude but is not returned.
 */
package com.example.modelo3dmin;

public class CoordinateConversion {

	// Elipsoide WGS84 y factor de escala UTM
	private static final double A = 6378137;
	private static final double E2 = 0.0066943799901413165;
	private static final double EP2 = E2 / (1 - E2);
	private static final double K0 = 0.9996;

	// Grados WGS84 a UTM {este, norte} en metros (serie de Mercator transversa)
	public double[] latLon2UTM(double latitude, double longitude) {
		// Six-degree zones are counted from 180° west: longitude -0.479 gives floor(179.521 / 6) +
		// 1 = 30.
		int zona = (int) Math.floor((longitude + 180) / 6) + 1;
		double fi = Math.toRadians(latitude);
		double n = A / Math.sqrt(1 - E2 * Math.pow(Math.sin(fi), 2));
		double t = Math.pow(Math.tan(fi), 2);
		double c = EP2 * Math.pow(Math.cos(fi), 2);
		// The offset is measured from the zone's central meridian, zona * 6 - 183, which is -3°
		// for zone 30 and 153° for zone 56.
		double a = Math.cos(fi) * Math.toRadians(longitude - (zona * 6 - 183));
		double m = A * ((1 - E2 / 4 - 3 * E2 * E2 / 64 - 5 * Math.pow(E2, 3) / 256) * fi
				- (3 * E2 / 8 + 3 * E2 * E2 / 32 + 45 * Math.pow(E2, 3) / 1024) * Math.sin(2 * fi)
				+ (15 * E2 * E2 / 256 + 45 * Math.pow(E2, 3) / 1024) * Math.sin(4 * fi)
				- 35 * Math.pow(E2, 3) / 3072 * Math.sin(6 * fi));
		double este = K0 * n * (a + (1 - t + c) * Math.pow(a, 3) / 6
				+ (5 - 18 * t + t * t + 72 * c - 58 * EP2) * Math.pow(a, 5) / 120) + 500000;
		double norte = K0 * (m + n * Math.tan(fi) * (a * a / 2 + (5 - t + 9 * c + 4 * c * c) * Math.pow(a, 4) / 24
				+ (61 - 58 * t + t * t + 600 * c - 330 * EP2) * Math.pow(a, 6) / 720));
		// Southern latitudes get the 10,000,000 m false northing so their northing stays positive.
		return new double[] {este, latitude < 0 ? norte + 10000000 : norte};
	}
}
