// Stand-in for the receipt framework, the host that loads this connector: base of a task step.
package kd.ebg.receipt.business.receipt.atom;

public abstract class AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
}
