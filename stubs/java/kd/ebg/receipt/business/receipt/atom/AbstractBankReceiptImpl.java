// Stand-in for the receipt framework, the host that loads this connector: the request cycle of one receipt request.
package kd.ebg.receipt.business.receipt.atom;

import kd.ebg.egf.common.framework.bank.AbstractBankImpl;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;

public abstract class AbstractBankReceiptImpl extends AbstractBankImpl<BankReceiptRequest, BankReceiptResponseEB> implements IBankReceipt {
}
