package rs.lib.r;

import java.util.ArrayList;
import java.util.List;

/** Renderer stand-in: a container of images. */
public class e {
    public final List<v> children = new ArrayList<>();
}
