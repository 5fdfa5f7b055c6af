package yo.lib.stage.landscape;

import org.json.JSONObject;

public class DepthInfo {
    public final JSONObject json;

    public DepthInfo(JSONObject json) {
        this.json = json;
    }
}
