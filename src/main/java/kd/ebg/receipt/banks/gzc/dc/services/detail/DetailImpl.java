/*
 * Queries one account's historical transactions page by page and turns them into DetailInfo
 * records for receipt listing. pack builds an XML request from GZC_DC_Packer's header plus
 * account, CNY currency, date range, page index and page size. configFactory sets the Content-Type
 * and the optional URL, and parse checks the response head through GZC_DC_Parser, then maps each
 * Map entry. Paging state lives in the inherited current-page and last-page fields: pack defaults
 * the page to 1, and parse advances it and decides whether another page is needed, so pack and
 * parse must alternate for each page.
 */
package kd.ebg.receipt.banks.gzc.dc.services.detail;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.receipt.business.detail.atomic.IDetail;
import kd.ebg.receipt.business.detail.atomic.IHisDetail;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.detail.bank.EBBankDetailResponse;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.model.DetailInfo;

import org.jdom2.Element;

/**
 * 历史明细查询
 */
public class DetailImpl extends AbstractDetailImpl implements IHisDetail, IDetail {

    /**
     * Rows requested per page; a page that returns fewer rows than this is treated as the last
     * one.
     */
    public static final int PageSize = 10;

    @Override
    public boolean isSupportPage() {
        return true;
    }

    @Override
    public int getFirstPage() {
        return 1;
    }

    /**
     * Runs the inherited doBiz request cycle for the given request.
     */
    public EBBankDetailResponse hisDetail(BankDetailRequest request) {
        return doBiz(request);
    }

    @Override
    public String pack(BankDetailRequest bankDetailRequest) {
        BankAcnt acnt = bankDetailRequest.getHeader().getAcnt();
        String accNo = acnt.getAccNo();
        // 根包装
        Element root = GZC_DC_Packer.packRoot(getBizCode());
        // Body包装
        Element body = JDomUtils.addChild(root, "Body");
        // 查询账号
        JDomUtils.addChild(body, "AC_NO", accNo);
        // 币种
        String acctCcyCd = "CNY";
        // Currency is fixed to CNY for every query.
        JDomUtils.addChild(body, "ACCT_CCY_CD", acctCcyCd);
        // 起始时间
        JDomUtils.addChild(body, "BeginDate", LocalDateUtil.formatDate(bankDetailRequest.getStartDate(), "yyyyMMdd"));
        // 结束时间
        JDomUtils.addChild(body, "EndDate", LocalDateUtil.formatDate(bankDetailRequest.getEndDate(), "yyyyMMdd"));
        // An empty or "0" page marker means no page has been sent yet, so the first request asks
        // for page 1, which matches getFirstPage.
        String pageTag = getCurrentPage();
        if (StringUtils.isEmpty(pageTag) || "0".equalsIgnoreCase(pageTag)) {
            // 当前页数
            setCurrentPage(1);
        }
        JDomUtils.addChild(body, "PageIndex", getCurrentPage());
        // 每页笔数
        JDomUtils.addChild(body, "PageSize", String.valueOf(PageSize));
        String encoding = EBContext.getContext().getCharsetName();
        // Serialized with the context charset, while configFactory's Content-Type header declares
        // utf-8.
        return JDomUtils.root2String(root, encoding);
    }

    @Override
    public EBBankDetailResponse parse(BankDetailRequest request, String responseStr) {
        return new EBBankDetailResponse(parseDetails(request, responseStr));
    }

    /**
     * 解析明细
     *
     * @param rqst
     * @param rspStr
     * @return
     */
    private List<DetailInfo> parseDetails(BankDetailRequest rqst, String rspStr) {
        List<DetailInfo> detailList = new ArrayList<>(16);
        // 字符串转成XML规范格式
        Element root = JDomUtils.string2Root(rspStr, RequestContextUtils.getCharset());
        BankResponse headRsp = GZC_DC_Parser.parseINFO(root);
        // Any head code other than "00000000" aborts with a service exception that carries the
        // bank's code and message, so no partial list is returned.
        if (!"00000000".equals(headRsp.getResponseCode())) {
            String errorMsg = String.format(ResManager.loadKDString("赣州银行响应码:%s。", "DetailImpl_3", "ebg-receipt-banks-gzc-dc", new Object[0]), headRsp.getResponseCode())
                    + String.format(ResManager.loadKDString(";出错原因为:%s", "DetailImpl_4", "ebg-receipt-banks-gzc-dc", new Object[0]), headRsp.getResponseMessage());
            throw EBExceiptionUtil.serviceException(errorMsg);
        } else {
            Element body = root.getChild("Body");
            String size = body.getChildTextTrim("Size");
            /**
             * Size为0时
             */
            if ("0".equalsIgnoreCase(size)) {
                // A Size of "0" ends paging without advancing the page counter and yields an empty
                // list.
                setLastPage(true);
                return detailList;
            }
            /**
             * 对于多页查询的任务，需设置当前页号
             */
            int page = Integer.parseInt(getCurrentPage()) + 1;
            // The counter is advanced before the rows are read, so the next pack asks for the
            // following page; for example, after page 1 the next request carries PageIndex 2.
            setCurrentPage(page);
            /**
             * 通过每页总笔数 判断是否为最后一页
             */
            if (StringUtils.isNotEmpty(size)) {
                // With PageSize 10, a Size of 10 keeps paging open and a Size of 4 closes it. A
                // missing Size also closes it, and a non-numeric Size makes parseInt throw.
                if (Integer.parseInt(size) < PageSize) {
                    setLastPage(true);
                } else {
                    setLastPage(false);
                }
            } else {
                setLastPage(true);
            }
            Element tranList = body.getChild("List");
            List<Element> list = tranList.getChildren("Map");
            for (int i = 0; i < list.size(); i++) {
                Element node = list.get(i);
                String refnbr = node.getChildTextTrim("REFNBR");// 入账参考号
                String debitLndFlg = node.getChildTextTrim("DEBIT_LND_FLG");
                String amount = node.getChildTextTrim("Amount");
                String txCntptyAcctNum = node.getChildTextTrim("TX_CNTPTY_ACCT_NUM");
                //设置交易明细信息
                DetailInfo detail = new DetailInfo();
                // REFNBR fills both the sequence ID and the receipt number, and the debit/credit
                // flag and amount go into the explanation and useCN fields.
                // BankReceiptFetchListImpl reads them back from those same fields to build file
                // names.
                detail.setPayBankDetailSeqID(refnbr);
                detail.setExplanation(debitLndFlg);
                detail.setReceiptNo(refnbr);                    //银行回单流水号
                detail.setUseCN(amount);                        //回单金额
                detail.setOppAccNo(txCntptyAcctNum);            //对方账号
                detailList.add(detail);
            }
        }
        return detailList;
    }

    @Override
    public String getDeveloper() {
        return "LW";
    }

    @Override
    public String getBizCode() {
        return "10000001";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("历史交易明细查询", "DetailImpl_2", "ebg-receipt-banks-gzc-dc", new Object[0]);
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        super.configFactory(factory);
        // Sets the XML content type, then lets GZC_DC_Packer replace the URI when a URL bank
        // parameter is configured.
        factory.setHttpHeader("Content-Type", "application/xml;charset=utf-8");
        GZC_DC_Packer.setFactoryUrl(factory);
    }
}
