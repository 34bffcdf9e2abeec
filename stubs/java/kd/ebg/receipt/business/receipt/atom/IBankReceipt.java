// Stand-in for the receipt framework, the host that loads this connector: a bank receipt request service.
package kd.ebg.receipt.business.receipt.atom;

import kd.ebg.egf.common.framework.bank.api.IBankService;

public interface IBankReceipt extends IBankService {
}
