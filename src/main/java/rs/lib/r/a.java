package rs.lib.r;

import android.graphics.Bitmap;

/** Renderer stand-in: a texture, its pixels in a Bitmap. */
public class a {
    public final g renderer;
    public String i;
    public b b;
    /** How many photo pixels one texture pixel stands for. */
    public int h = 1;
    public Bitmap bitmap;

    public a(g renderer) {
        this.renderer = renderer;
    }

    public void a() {
        if (bitmap != null) bitmap.recycle();
        bitmap = null;
    }
}
