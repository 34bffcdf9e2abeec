// Stand-in for the receipt framework, the host that loads this connector: type only.
package kd.ebg.egf.common.framework.bank.api;

public interface IBankDetailSeqIDCreator {
}
