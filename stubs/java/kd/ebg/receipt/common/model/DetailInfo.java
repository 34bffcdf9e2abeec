// Stand-in for the receipt framework, the host that loads this connector: one transaction.
package kd.ebg.receipt.common.model;

/**
 * Holds one transaction's fields as strings; receiptNo can be set but has no getter.
 */
public class DetailInfo {
    private String payBankDetailSeqID;
    private String explanation;
    private String receiptNo;
    private String useCN;
    private String oppAccNo;

    public String getPayBankDetailSeqID() {
        return payBankDetailSeqID;
    }

    public void setPayBankDetailSeqID(String payBankDetailSeqID) {
        this.payBankDetailSeqID = payBankDetailSeqID;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public String getUseCN() {
        return useCN;
    }

    public void setUseCN(String useCN) {
        this.useCN = useCN;
    }

    public String getOppAccNo() {
        return oppAccNo;
    }

    public void setOppAccNo(String oppAccNo) {
        this.oppAccNo = oppAccNo;
    }
}
