// Stand-in for the receipt framework, the host that loads this connector: a service class that a connector registers.
package kd.ebg.egf.common.framework.bank.api;

public interface IBankService {
    String getDeveloper();

    String getBizCode();

    String getBizDesc();
}
