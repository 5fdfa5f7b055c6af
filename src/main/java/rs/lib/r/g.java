package rs.lib.r;

/** The renderer stand-in: makes textures, and holds the maximum texture size. */
public class g {
    public int maxTextureSize = 4096;

    public a c() {
        return new a(this);
    }
}
