/*
 * The download step of a receipt task. It accepts exactly the tasks the list-fetch step accepts.
 * It reads the file list already stored for the task's account and day, and sends one
 * DownloadReceiptFileImpl request per file, using the file's link as the request string. It
 * returns that same list as its result, so the list must have been saved by an earlier step.
 */
package kd.ebg.receipt.banks.gzc.dc.services.receipt;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.receipt.banks.gzc.dc.services.receipt.api.DownloadReceiptFileImpl;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

/**
 * 下载文件
 */
public class BankReceiptDownloadImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {

    /**
     * The bean is looked up when the instance is constructed, so DownloadListDetailService must be
     * registered in SpringContextUtil before any new BankReceiptDownloadImpl().
     */
    public DownloadListDetailService downloadListDetailService = (DownloadListDetailService) SpringContextUtil.getBean(DownloadListDetailService.class);

    @Override
    public boolean match(BankReceiptHandleRequest request) {
        // 与获取文件列表相同：只处理 PROCESSING 状态的任务
        return new BankReceiptFetchListImpl().match(request);
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        // 获取文件列表步骤得到的文件
        List<DownloadListDetail> files = downloadListDetailService.getDownloadList(request.getAccNo(), request.getTransDate());
        // An empty list sends nothing and still returns success. Nothing here catches, so an
        // exception from one download ends the loop and the step.
        for (DownloadListDetail file : files) {
            // 逐个下载回单文件（10000007），文件链接作为请求串
            BankReceiptRequest receiptRequest = new BankReceiptRequest();
            receiptRequest.setAccNo(request.getAccNo());
            receiptRequest.setTransDate(request.getTransDate());
            // The link is the JSON that the list step built, holding TransSeq, DcFlag and
            // fileName.
            receiptRequest.setRequestStr(file.getFileLink());
            new DownloadReceiptFileImpl().doBiz(receiptRequest);
        }
        return BankReceiptHandleResponseEB.success(files);
    }

    @Override
    public String getDeveloper() {
        return "LW";
    }

    @Override
    public String getBizCode() {
        return "GZC_BankReceiptDownload";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("下载赣州银行回单文件", "BankReceiptDownloadImpl_0", "ebg-receipt-banks-gzc-dc", new Object[0]);
    }

}
