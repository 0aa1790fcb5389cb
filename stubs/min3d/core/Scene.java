// Stand-in for min3d's Scene: it keeps the camera, lights and children, and draws nothing.
package min3d.core;

import java.util.ArrayList;
import java.util.List;

import min3d.vos.Light;
import min3d.vos.Number3d;

public class Scene {

	private final Camera camera = new Camera();
	private final List<Light> lights = new ArrayList<>();
	private final Color4 backgroundColor = new Color4();
	private final List<Object3dContainer> children = new ArrayList<>();

	public Camera camera() {
		return camera;
	}

	public List<Light> lights() {
		return lights;
	}

	public Color4 backgroundColor() {
		return backgroundColor;
	}

	public void addChild(Object3dContainer child) {
		children.add(child);
	}

	public static class Camera {
		public final Number3d position = new Number3d();
		public final Number3d target = new Number3d();
	}

	public static class Color4 {
		/**
		 * Both setAll overloads ignore their arguments in this stub, while min3d's store the
		 * colour.
		 */
		public void setAll(int r, int g, int b, int a) {
		}

		public void setAll(long argb) {
		}
	}
}
