// Stand-in for min3d's Parser: parse() opens the raw resource by its name and yields an empty object, building no mesh.
package min3d.parser;

import android.content.res.Resources;

import java.io.IOException;

import min3d.core.Object3dContainer;

public class Parser {

	public enum Type { OBJ }

	public static IParser createParser(Type type, final Resources resources, final String resourceID, boolean generateMipMap) {
		return new IParser() {
			private Object3dContainer parsedObject;

			public void parse() {
				try {
					resources.openRawResource(resources.getIdentifier(resourceID, null, null)).close();
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
				parsedObject = new Object3dContainer();
			}

			public Object3dContainer getParsedObject() {
				return parsedObject;
			}
		};
	}
}
