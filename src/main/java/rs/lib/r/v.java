package rs.lib.r;

/** Renderer stand-in: an image, a texture at x, y and a scale. */
public class v {
    public final a texture;
    public float x, y, scale = 1;

    public v(a texture) {
        this.texture = texture;
    }

    public int readPixel(int x, int y) {
        return texture.bitmap.getPixel(x, y);
    }
}
