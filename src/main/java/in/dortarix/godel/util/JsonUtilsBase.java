/*
 * Empty base class with only a public no-argument constructor.
 */
package in.dortarix.godel.util;

public class JsonUtilsBase {
    public JsonUtilsBase() {
    }
}
