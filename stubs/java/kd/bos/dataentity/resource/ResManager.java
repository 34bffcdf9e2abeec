// Stand-in for the receipt framework, the host that loads this connector: localized text, given as written.
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String key, String project, Object... args) {
        return text;
    }
}
