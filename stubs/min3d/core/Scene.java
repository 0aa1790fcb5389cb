// Stand-in for min3d's Scene: it keeps the camera, lights, background colour and children, and draws nothing.
package min3d.core;

import java.util.ArrayList;
import java.util.List;

import min3d.vos.Light;
import min3d.vos.Number3d;

public class Scene {

	private final Camera camera = new Camera();
	private final List<Light> lights = new ArrayList<Light>();
	private final Color4 backgroundColor = new Color4();
	private final List<Object3dContainer> children = new ArrayList<Object3dContainer>();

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
		public long argb;

		public void setAll(int r, int g, int b, int a) {
			setAll((long) a << 24 | r << 16 | g << 8 | b);
		}

		public void setAll(long argb) {
			this.argb = argb;
		}
	}
}
