/*
 * Mutable holder for a parsed manifest: name, sky flag, size and optional depth info. Width has a
 * setter but no getter here. Height reads 0 and the depth info reads null until they are set.
 */
package yo.lib.stage.landscape;

public class LandscapeManifest {
    private String myName;
    private boolean myWantSky;
    private int myWidth, myHeight;
    private DepthInfo myDepthInfo;

    public String getName() {
        return myName;
    }

    public void setName(String name) {
        myName = name;
    }

    public boolean getWantSky() {
        return myWantSky;
    }

    public void setWantSky(boolean wantSky) {
        myWantSky = wantSky;
    }

    public void setWidth(int width) {
        myWidth = width;
    }

    public int getHeight() {
        return myHeight;
    }

    public void setHeight(int height) {
        myHeight = height;
    }

    public DepthInfo getDepthInfo() {
        return myDepthInfo;
    }

    public void setDepthInfo(DepthInfo depthInfo) {
        myDepthInfo = depthInfo;
    }
}
