// Stand-in for the receipt framework, the host that loads this connector: the request cycle, page after page.
package kd.ebg.receipt.business.detail.atomic;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.egf.common.framework.bank.AbstractBankImpl;
import kd.ebg.egf.common.framework.bank.info.BankHeader;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.detail.bank.EBBankDetailResponse;
import kd.ebg.receipt.common.model.DetailInfo;

public abstract class AbstractDetailImpl extends AbstractBankImpl<BankDetailRequest, EBBankDetailResponse> implements IDetail {
    private String currentPage;
    private boolean lastPage;

    public List<DetailInfo> queryTransDetail(String accNo, LocalDate startDate, LocalDate endDate) {
        BankAcnt acnt = new BankAcnt();
        acnt.setAccNo(accNo);
        BankHeader header = new BankHeader();
        header.setAcnt(acnt);
        BankDetailRequest request = new BankDetailRequest();
        request.setHeader(header);
        request.setStartDate(startDate);
        request.setEndDate(endDate);
        List<DetailInfo> details = new ArrayList<>();
        do {
            details.addAll(doBiz(request).getDetails());
        } while (isSupportPage() && !lastPage);
        return details;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = String.valueOf(currentPage);
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }
}
