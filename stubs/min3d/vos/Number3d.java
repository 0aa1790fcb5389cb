// Stand-in for min3d's Number3d: a vector that rotates by angles in degrees.
package min3d.vos;

public class Number3d {

	public float x, y, z;

	public void setZ(float z) {
		this.z = z;
	}

	public void rotateX(float angle) {
		float[] giro = rotate(y, z, angle);
		y = giro[0];
		z = giro[1];
	}

	public void rotateY(float angle) {
		float[] giro = rotate(z, x, angle);
		z = giro[0];
		x = giro[1];
	}

	private static float[] rotate(float a, float b, float angle) {
		double rad = Math.toRadians(angle);
		return new float[] {(float) (a * Math.cos(rad) - b * Math.sin(rad)), (float) (a * Math.sin(rad) + b * Math.cos(rad))};
	}
}
