// Stand-in for the receipt framework, the host that loads this connector: builds a login field; description, default and flags are not kept.
package kd.ebg.egf.common.framework.conf;

import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BankLoginConfigUtil {
    public static BankLoginConfig getBankLoginConfig(String key, String name, String desc, String defaultValue,
                                                     boolean flag1, boolean flag2) {
        return new BankLoginConfig(key, name);
    }
}
