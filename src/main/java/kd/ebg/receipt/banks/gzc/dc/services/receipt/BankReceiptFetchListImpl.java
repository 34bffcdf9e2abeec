/*
 * Builds the list of receipt files to download for one account and one transaction date. It
 * accepts only tasks in PROCESSING status and fetches that day's transactions through DetailImpl.
 * Each transaction becomes a DownloadListDetail whose file name and JSON link encode the sequence
 * number, debit/credit flag, amount and counterparty account. A day with no transactions is
 * reported as a ReceiptException rather than as an empty success.
 */
package kd.ebg.receipt.banks.gzc.dc.services.receipt;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.bank.info.BankHeader;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.gzc.dc.constants.Constants;
import kd.ebg.receipt.banks.gzc.dc.services.detail.DetailImpl;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.DetailInfo;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

/**
 * 获取文件列表
 */
public class BankReceiptFetchListImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {

    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptFetchListImpl.class);
    private String reciptTypeList;

    /**
     * Looked up from the Spring context each time an instance is created.
     */
    public DownloadListDetailService downloadListDetailService = (DownloadListDetailService) SpringContextUtil.getBean(DownloadListDetailService.class);

    @Override
    public boolean match(BankReceiptHandleRequest request) {
        // A null request, a null status, or any status other than PROCESSING is declined.
        if (request == null) {
            return false;
        }
        Integer status = request.getTaskStatus();
        if (status == null) {
            return false;
        }
        if (status != TaskStatus.PROCESSING.getId()) {
            return false;
        }
        return true;
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        // 获取账号
        String accNo = request.getAccNo();
        // 根据交易日期 获取交易明细
        LocalDate transDate = request.getTransDate();
        List<DownloadListDetail> result = new ArrayList<>(16);
        //获取账号下交易日期的交易明细
        List<DetailInfo> detailInfos = getDetailList(accNo, transDate);
        // A date with no transactions fails the task with a message that names the date, instead
        // of returning an empty list.
        if (detailInfos.size() == 0) {
            throw new ReceiptException(String.format(ResManager.loadKDString(
                    "获取下载文件列表为空：查询日期[%s]的交易明细为空。",
                    "BankReceiptFetchListImpl_4", "ebg-receipt-banks-gzc-dc", new Object[0]), transDate));
        }
        String transDateStr = LocalDateUtil.formatDate(transDate);
        for (DetailInfo detail : detailInfos) {
            // These values come from the DetailInfo fields that DetailImpl filled: the sequence ID
            // from REFNBR, the flag from explanation and the amount from useCN.
            String TransSeq = detail.getPayBankDetailSeqID();  //流水号
            String DcFlag = detail.getExplanation();         //借贷标志
            String amount = detail.getUseCN();          //金额
            String oppAccNo = detail.getOppAccNo();    //对方账号
            // 生成回单文件名。
            String fileName = new StringBuilder(accNo).append(Constants.RECEIPTSEPERATOR).append(transDateStr)
                    .append(Constants.RECEIPTSEPERATOR).append(TransSeq)
                    .append(Constants.RECEIPTSEPERATOR).append(DcFlag)
                    .append(Constants.RECEIPTSEPERATOR).append(amount)
                    .append(Constants.RECEIPTSEPERATOR).append(oppAccNo)
                    .append(".pdf").toString();
            DownloadListDetail downloadListDetail = new DownloadListDetail();
            // The file link is a JSON object holding TransSeq, DcFlag and the file name, so these
            // values are available without parsing the name.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("TransSeq", TransSeq);
            jsonObject.put("DcFlag", DcFlag);
            jsonObject.put("fileName", fileName);
            downloadListDetail.setFileName(fileName);
            downloadListDetail.setFileLink(jsonObject.toJSONString());
            result.add(downloadListDetail);
        }
        // 构建返回
        if (result.size() == 0) {
            throw new ReceiptException(ResManager.loadKDString("本次任务获取的回单文件列表为空",
                    "BankReceiptFetchListImpl_2", "ebg-receipt-banks-gzc-dc", new Object[0]));
        }
        return BankReceiptHandleResponseEB.success(result);
    }

    /**
     * 获取列表
     *
     * @param accNo
     * @param transDate
     * @return
     */
    public static List<DetailInfo> getDetailList(String accNo, LocalDate transDate) {
        // 交易明细
        DetailImpl detail = new DetailImpl();
        BankDetailRequest request = new BankDetailRequest();
        BankHeader header = new BankHeader();
        BankAcnt acnt = new BankAcnt();
        acnt.setAccNo(accNo);
        header.setAcnt(acnt);
        request.setHeader(header);
        request.setStartDate(transDate);
        request.setEndDate(transDate);
        // The query runs through DetailImpl's inherited queryTransDetail with start and end both
        // set to transDate, so exactly one day is covered.
        return detail.queryTransDetail(accNo, transDate, transDate);
    }


    @Override
    public String getDeveloper() {
        return "LW";
    }

    @Override
    public String getBizCode() {
        // Handler code used by the framework; it is distinct from bank transaction codes such as
        // DetailImpl's "10000001".
        return "GZC_BankReceiptFetchList";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("获取赣州银行文件列表", "BankReceiptFetchListImpl_3", "ebg-receipt-banks-gzc-dc", new Object[0]);
    }

}
