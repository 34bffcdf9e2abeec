// Stand-in for the receipt framework, the host that loads this connector: the backup folder of receipts, under the folder that the setting receipt.bak.dir names.
package kd.ebg.receipt.common.framework.receipt.util;

import java.nio.file.Paths;

public class FileStorageUtil {
    public static String getFileBakPathByAccNoAndDate(String bankVersion, String accNo, String date) {
        String base = System.getProperty("receipt.bak.dir", Paths.get(System.getProperty("java.io.tmpdir"), "receipt-bak").toString());
        return Paths.get(base, bankVersion, accNo, date).toString();
    }
}
