// Stand-in for the receipt framework, the host that loads this connector: keeps each task's file list in memory for the download step.
package kd.ebg.receipt.common.framework.services.receipt;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

public class DownloadListDetailService {
    private final Map<String, List<DownloadListDetail>> lists = new HashMap<>();

    public void saveDownloadList(String accNo, LocalDate transDate, List<DownloadListDetail> list) {
        lists.put(accNo + "/" + transDate, list);
    }

    public List<DownloadListDetail> getDownloadList(String accNo, LocalDate transDate) {
        return lists.getOrDefault(accNo + "/" + transDate, new ArrayList<>());
    }
}
