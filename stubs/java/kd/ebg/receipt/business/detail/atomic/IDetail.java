// Stand-in for the receipt framework, the host that loads this connector: a transaction query service.
package kd.ebg.receipt.business.detail.atomic;

import kd.ebg.egf.common.framework.bank.api.IBankService;

public interface IDetail extends IBankService {
    boolean isSupportPage();

    int getFirstPage();
}
