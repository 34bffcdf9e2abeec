// Stand-in for the receipt framework, the host that loads this connector: a failed receipt step.
package kd.ebg.receipt.common.framework.receipt.exception;

public class ReceiptException extends RuntimeException {
    public ReceiptException(String message) {
        super(message);
    }
}
