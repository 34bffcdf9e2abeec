// Stand-in for the receipt framework, the host that loads this connector: writes a Base64 text as a file.
package kd.ebg.receipt.common.utils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

public class FileCommonUtils {
    public static boolean base64ToFile(String base64, String path) {
        try {
            Path file = Path.of(path);
            Files.createDirectories(file.getParent());
            Files.write(file, Base64.getMimeDecoder().decode(base64));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
