package rs.lib.r;

/** Renderer stand-in: makes textures. */
public class g {
    public int maxTextureSize = 4096;

    public a c() {
        return new a(this);
    }
}
