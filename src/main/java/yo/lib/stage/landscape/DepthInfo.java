/*
 * Empty marker set on a manifest when depth data is declared.
 */
package yo.lib.stage.landscape;

public class DepthInfo {
}
