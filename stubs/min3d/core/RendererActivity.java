// Stand-in for min3d's RendererActivity: it makes the scene and calls the hooks, and draws nothing.
package min3d.core;

import android.app.Activity;
import android.os.Bundle;

public class RendererActivity extends Activity {

	public Scene scene;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		scene = new Scene();
		initScene();
		onInitScene();
	}

	public void initScene() {
	}

	public void onInitScene() {
	}

	public void updateScene() {
	}
}
