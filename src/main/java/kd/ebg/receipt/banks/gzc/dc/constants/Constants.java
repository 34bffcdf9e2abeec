/*
 * Connector-wide constants: the separator used in receipt file names and the bank version ID.
 */
package kd.ebg.receipt.banks.gzc.dc.constants;

public class Constants {

    /**
     * 回单文件名分隔符
     */
    public static final String RECEIPTSEPERATOR = "_";

    /**
     * 银行版本号, GzcMetaDataImpl 设置的版本ID
     */
    public static final String BANK_VERSION = "GZC_DC";
}
