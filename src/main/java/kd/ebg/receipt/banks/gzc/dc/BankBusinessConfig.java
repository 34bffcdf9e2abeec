package kd.ebg.receipt.banks.gzc.dc;

import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

/**
 * 赣州银行业务参数配置
 */
public class BankBusinessConfig extends BankPropertyConfig {
}
