/*
 * Plain mutable pair of floats, set together by the constructor.
 */
package rs.lib;

public class m_2 {
    public float a;
    public float b;

    public m_2(float a, float b) {
        this.a = a;
        this.b = b;
    }
}
