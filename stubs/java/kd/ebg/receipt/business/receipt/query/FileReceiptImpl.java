// Stand-in for the receipt framework, the host that loads this connector: the host's own receipt service, registered first by each connector; not a task step.
package kd.ebg.receipt.business.receipt.query;

import kd.ebg.egf.common.framework.bank.api.IBankService;

public class FileReceiptImpl implements IBankService {
    public String getDeveloper() {
        return "host";
    }

    public String getBizCode() {
        return "FileReceipt";
    }

    public String getBizDesc() {
        return "回单相关";
    }
}
