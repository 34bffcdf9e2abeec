// Stand-in for the receipt framework's start (the host's part): loads the GZC connector, sets the
// request context and runs one PROCESSING receipt task through the steps the connector registers.
// Arguments: URL entUserId accNo yyyy-MM-dd [entIpAddr entMacAddr]; -Dreceipt.bak.dir names the
// base folder of the saved receipts.
package stub;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.gzc.dc.GzcMetaDataImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

/**
 * Each step class from getBizImplClasses that implements IBankReceiptHandle and matches the task
 * runs in list order; its file list replaces the one stored before for the same account and date,
 * so only the files of the last step that runs are checked for on disk. A RuntimeException from a
 * step exits with status 1; IP and MAC stay null unless both are given.
 */
public class Start {
    public static void main(String[] args) throws Exception {
        GzcMetaDataImpl meta = new GzcMetaDataImpl();
        meta.baseConfigInit();
        meta.metaDataInit();
        BankLoginConfig login = meta.getBankLoginExtraConfig().get(0);
        System.out.println("bank: " + meta.getBankName() + " / " + meta.getBankVersionID() + " " + meta.getBankVersionName()
                + ", login field: " + login.getKey() + " (" + login.getName() + ")");

        EBContext.getContext().setCharsetName(meta.getCharSet());
        RequestContextUtils.setBankParameterValue(GzcMetaDataImpl.URL, args[0]);
        RequestContextUtils.setBankParameterValue(GzcMetaDataImpl.EntUserId, args[1]);
        RequestContextUtils.setBankParameterValue(GzcMetaDataImpl.EntIpAddr, args.length > 5 ? args[4] : null);
        RequestContextUtils.setBankParameterValue(GzcMetaDataImpl.EntMacAddr, args.length > 5 ? args[5] : null);
        DownloadListDetailService listService = new DownloadListDetailService();
        SpringContextUtil.registerBean(DownloadListDetailService.class, listService);

        BankReceiptHandleRequest task = new BankReceiptHandleRequest();
        task.setAccNo(args[2]);
        task.setTransDate(LocalDate.parse(args[3]));
        task.setTaskStatus(TaskStatus.PROCESSING.getId());
        Path folder = Path.of(FileStorageUtil.getFileBakPathByAccNoAndDate(meta.getBankVersionID(), task.getAccNo(),
                LocalDateUtil.formatDate(task.getTransDate())));

        for (Class<? extends IBankService> cls : meta.getBizImplClasses()) {
            if (!IBankReceiptHandle.class.isAssignableFrom(cls)) {
                continue;
            }
            IBankReceiptHandle step = (IBankReceiptHandle) cls.getDeclaredConstructor().newInstance();
            if (!step.match(task)) {
                continue;
            }
            System.out.println("step: " + step.getBizDesc());
            List<DownloadListDetail> files;
            try {
                files = step.doBiz(task).getDownloadListDetails();
            } catch (RuntimeException e) {
                System.out.println("failed: " + e.getMessage());
                System.exit(1);
                return;
            }
            listService.saveDownloadList(task.getAccNo(), task.getTransDate(), files);
            files.forEach(file -> System.out.println("  " + file.getFileName()));
        }
        System.out.println("receipts saved in " + folder + ":");
        for (DownloadListDetail file : listService.getDownloadList(task.getAccNo(), task.getTransDate())) {
            Path saved = folder.resolve(file.getFileName());
            if (Files.exists(saved)) {
                System.out.println("  " + saved);
            }
        }
    }
}
