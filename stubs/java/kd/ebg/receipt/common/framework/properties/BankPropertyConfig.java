// Stand-in for the receipt framework, the host that loads this connector: a connector's property config.
package kd.ebg.receipt.common.framework.properties;

public class BankPropertyConfig {
}
