// Stand-in for min3d's Object3dContainer: only its scale, with no mesh.
package min3d.core;

import min3d.vos.Number3d;

public class Object3dContainer {

	private final Number3d scale = new Number3d();

	public Number3d scale() {
		return scale;
	}
}
