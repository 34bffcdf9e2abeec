/*
 * Reads the bank's reject code and message from a reply's Head element into a BankResponse.
 */
package kd.ebg.receipt.banks.gzc.dc.services.detail;

import kd.ebg.egf.common.framework.bank.info.BankResponse;

import org.jdom2.Element;

public class GZC_DC_Parser {

    /**
     * 解析报文头部的响应码及响应信息.
     *
     * @param root
     * @return
     */
    public static BankResponse parseINFO(Element root) {
        // A root without Head throws NullPointerException here; missing children give null fields.
        Element head = root.getChild("Head");
        BankResponse response = new BankResponse();
        response.setResponseCode(head.getChildTextTrim("E2BRejCode"));
        response.setResponseMessage(head.getChildTextTrim("E2BRejMsg"));
        return response;
    }
}
