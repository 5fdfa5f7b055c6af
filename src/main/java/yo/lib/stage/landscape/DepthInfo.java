package yo.lib.stage.landscape;

/** A manifest's depth: its landscape has a depth map. */
public class DepthInfo {
}
