/*
 * Process-wide registry of landscape infos keyed by URL string. Putting an info whose URL is
 * already present replaces the earlier entry, and unknown ids return null.
 */
package yo.lib.stage.landscape;

import java.util.HashMap;
import java.util.Map;

public class LandscapeInfoCollection {
    private static final LandscapeInfoCollection ourInstance = new LandscapeInfoCollection();

    public static LandscapeInfoCollection geti() {
        return ourInstance;
    }

    private final Map<String, LandscapeInfo> myMap = new HashMap<>();

    public LandscapeInfo get(String id) {
        return myMap.get(id);
    }

    public void put(LandscapeInfo info) {
        myMap.put(info.getUrl(), info);
    }
}
