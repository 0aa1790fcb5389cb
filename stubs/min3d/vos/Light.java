// Stand-in for min3d's Light: only its position.
package min3d.vos;

public class Light {

	public final Number3d position = new Number3d();
}
