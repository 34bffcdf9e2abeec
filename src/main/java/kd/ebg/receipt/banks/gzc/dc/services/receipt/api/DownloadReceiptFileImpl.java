/*
 * Builds the XML request that asks the bank for one receipt file, then turns the reply into a file
 * saved on disk. pack reads the account, the transaction date, and the TransSeq and DcFlag values
 * from the JSON request string, and places them in Body/ReceiptList/Map under the root that
 * GZC_DC_Packer builds. It also turns off response logging. parse turns logging back on, checks
 * the reject code in the reply, decodes the Base64 Pdate text and writes it to the backup folder
 * for that account and date. Both methods read the same JSON string, so it must carry TransSeq,
 * DcFlag and fileName.
 */
package kd.ebg.receipt.banks.gzc.dc.services.receipt.api;

import com.alibaba.fastjson.JSONObject;

import java.io.File;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.gzc.dc.constants.Constants;
import kd.ebg.receipt.banks.gzc.dc.services.detail.GZC_DC_Packer;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.utils.FileCommonUtils;

import org.jdom2.Element;

public class DownloadReceiptFileImpl extends AbstractBankReceiptImpl implements IBankReceipt {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(DownloadReceiptFileImpl.class);


    @Override
    public String pack(BankReceiptRequest bankReceiptRequest) {

        /**
         * 拼接请求报文
         */
        String accNo = bankReceiptRequest.getAccNo();
        String transDateStr = LocalDateUtil.formatDate(bankReceiptRequest.getTransDate());

        // The root carries the biz code from getBizCode, so the same code identifies this request
        // in both the header and the interface.
        Element root = GZC_DC_Packer.packRoot(getBizCode());

        Element body = JDomUtils.addChild(root, "Body");
        Element ReceiptList = JDomUtils.addChild(body, "ReceiptList");

        // Map is created on its own and then attached, so its four fields sit under ReceiptList.
        Element map = JDomUtils.createRoot("Map");
        ReceiptList.addContent(map);


        String jsonStr = bankReceiptRequest.getRequestStr();
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        // getString gives null for a key the JSON lacks.
        String TransSeq = jsonObject.getString("TransSeq");
        String DcFlag = jsonObject.getString("DcFlag");

        /**交易日期*/
        JDomUtils.addChild(map, "TransDate", transDateStr);
        JDomUtils.addChild(map, "TransSeq", TransSeq);
        JDomUtils.addChild(map, "DcFlag", DcFlag);
        JDomUtils.addChild(map, "TransAcNo", accNo);



        String encoding = EBContext.getContext().getCharsetName();
        String requestStr = JDomUtils.root2String(root, encoding);
        // The reply holds the whole receipt file, so response logging stays off between pack and
        // parse, and parse sets it back to false first.
        EBContext.getContext().setRemoveWriteResponseLog(true);//隐藏流水
        return requestStr;
    }

    @Override
    public BankReceiptResponseEB parse(BankReceiptRequest bankReceiptRequest, String responseStr) {
        EBContext.getContext().setRemoveWriteResponseLog(false);//还原流水显示
        //只记录较短的响应报文，回单文件内容不写日志
        if (responseStr.length() < 500) {
            logger.info("响应报文：\n" + responseStr);
        }


        String accNo = bankReceiptRequest.getAccNo();
        String transDateStr = LocalDateUtil.formatDate(bankReceiptRequest.getTransDate());


        String jsonStr = bankReceiptRequest.getRequestStr();
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        String TransSeq = jsonObject.getString("TransSeq");
        String fileName = jsonObject.getString("fileName");


        //获取电子回单存储路径
        String bakFilePath = FileStorageUtil.getFileBakPathByAccNoAndDate(Constants.BANK_VERSION, accNo, transDateStr);


        /*接收响应报文，进行解析*/
        Element root = JDomUtils.string2Root(responseStr, RequestContextUtils.getCharset());
        Element head = root.getChild("Head");
        String returnCode = head.getChildTextTrim("E2BRejCode");
        String returnMessage = head.getChildTextTrim("E2BRejMsg");
        // Any code other than "00000000", including a missing one, stops here with a service
        // exception that holds both the code and the message.
        if (!"00000000".equals(returnCode)) {
            String errorMsg = String.format(ResManager.loadKDString("赣州银行(10000007)接口响应码:%s", "DownloadReceiptFileImpl_5", "ebg-receipt-banks-gzc-dc",
                    new Object[0]), returnCode) + String.format(ResManager.loadKDString(";出错原因为:%s", "DownloadReceiptFileImpl_6", "ebg-receipt-banks-gzc-dc",
                    new Object[0]), returnMessage);
            throw EBExceiptionUtil.serviceException(errorMsg);
        }

        Element Body = root.getChild("Body");
        // Pdate holds the receipt file encoded as Base64.
        String Pdate = Body.getChildTextTrim("Pdate");

        // For example, a folder of "/bak/acc1" and a fileName of "r1.pdf" give "/bak/acc1/r1.pdf"
        // where the separator is "/".
        String fileNamePath = bakFilePath + File.separator + fileName;

        boolean isSave = FileCommonUtils.base64ToFile(Pdate, fileNamePath);
        // A failed save becomes a ReceiptException that names TransSeq, so the caller can try that
        // receipt again.
        if (isSave) {
            return BankReceiptResponseEB.success();
        } else {
            throw new ReceiptException(String.format(ResManager.loadKDString("10000007接口下载流水号为：%s的回单文件，保存文件失败，请稍后重试。",
                    "DownloadReceiptFileImpl_7", "ebg-receipt-banks-gzc-dc", new Object[0]), TransSeq));
        }

    }

    @Override
    public String getDeveloper() {
        return "dev";
    }

    @Override
    public String getBizCode() {
        return "10000007";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("赣州银行电子回单下载请求",
                "DownloadReceiptFileImpl_4", "ebg-receipt-banks-gzc-dc", new Object[0]);
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        super.configFactory(factory);
        /**配置HTTP头部信息*/
        factory.setHttpHeader("Content-Type", "application/xml;charset=utf-8");
        GZC_DC_Packer.setFactoryUrl(factory);
    }
}
