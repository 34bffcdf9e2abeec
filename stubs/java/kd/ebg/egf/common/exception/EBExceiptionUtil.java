// Stand-in for the receipt framework, the host that loads this connector: the service exception a connector throws.
package kd.ebg.egf.common.exception;

public class EBExceiptionUtil {
    public static RuntimeException serviceException(String message) {
        return new RuntimeException(message);
    }
}
