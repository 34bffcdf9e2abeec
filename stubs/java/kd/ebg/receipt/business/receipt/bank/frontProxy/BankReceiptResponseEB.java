// Stand-in for the receipt framework, the host that loads this connector: a receipt request's result.
package kd.ebg.receipt.business.receipt.bank.frontProxy;

public class BankReceiptResponseEB {
    public static BankReceiptResponseEB success() {
        return new BankReceiptResponseEB();
    }
}
