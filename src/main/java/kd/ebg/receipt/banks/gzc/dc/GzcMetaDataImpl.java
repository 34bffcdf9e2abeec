/*
 * Registers one bank connector with the receipt framework: its connection defaults, display names,
 * the extra login parameter, and the service classes the framework should load for it. The public
 * string constants are the keys under which bank parameters are stored. GZC_DC_Packer reads
 * EntUserId, URL, EntIpAddr and EntMacAddr through these keys each time it builds a request or
 * configures a connection.
 */
package kd.ebg.receipt.banks.gzc.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.gzc.dc.constants.Constants;
import kd.ebg.receipt.banks.gzc.dc.services.receipt.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.gzc.dc.services.receipt.BankReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

/**
 * 赣州银行
 */
public class GzcMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {

    /**
     * 银企通用户号
     */
    public static final String EntUserId = "entUserId";
    /**
     * Key for the endpoint parameter read by GZC_DC_Packer.setFactoryUrl; when its value is empty
     * the connection keeps its existing address.
     */
    public static final String URL = "URL";
    /**
     * 银企通用户IP地址【选填】
     */
    public static final String EntIpAddr = "entIpAddr";
    /**
     * 银企通用户MAC地址【选填】
     */
    public static final String EntMacAddr = "entMacAddr";


    @Override
    public void baseConfigInit() {
        // Transport, timeout and charset defaults; DetailImpl also sends a utf-8 Content-Type
        // header, so the charset here and that header should change together.
        setExchangeProtocol("HTTP");
        setTimeOut(3);
        setCharSet("UTF-8");
    }

    @Override
    public void metaDataInit() {
        setBankName(ResManager.loadKDString("赣州银行", "GzcMetaDataImpl_0", "ebg-receipt-banks-gzc-dc", new Object[0]));
        setBankVersionID(Constants.BANK_VERSION);
        setBankShortName("GZC");
        setBankVersionName(ResManager.loadKDString("赣州银行直联版", "GzcMetaDataImpl_1", "ebg-receipt-banks-gzc-dc", new Object[0]));
        setDescription(ResManager.loadKDString("赣州银行", "GzcMetaDataImpl_0", "ebg-receipt-banks-gzc-dc", new Object[0]));
        // One localized string, resource key GzcMetaDataImpl_0, supplies the bank name, the
        // description and the only key name.
        setKeyNames(Lists.newArrayList(ResManager.loadKDString("赣州银行", "GzcMetaDataImpl_0", "ebg-receipt-banks-gzc-dc", new Object[0])));
    }

    @Override
    public boolean showAchieveWay() {
        return false;
    }

    @Override
    public List<BankLoginConfig> getBankLoginExtraConfig() {
        // Only the user number is offered as an extra login field, with its localized label and
        // description, an empty default and two false flags.
        return Lists.newArrayList(BankLoginConfigUtil.getBankLoginConfig(EntUserId,
                ResManager.loadKDString("银企通用户号", "GzcMetaDataImpl_2", "ebg-receipt-banks-gzc-dc", new Object[0]),
                ResManager.loadKDString("银企通用户号,接入系统用户标识,由银行提供", "GzcMetaDataImpl_3", "ebg-receipt-banks-gzc-dc", new Object[0]),
                "",
                false,
                false));

    }

    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // DetailImpl is not registered here; BankReceiptFetchListImpl creates it directly when it
        // needs transaction details.
        return Lists.newArrayList(
                // 回单相关
                FileReceiptImpl.class,
                // 获取文件列表
                BankReceiptFetchListImpl.class,
                // 下载文件
                BankReceiptDownloadImpl.class);
    }

    @Override
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        // No batch or detail sequence-ID creators are supplied, so both of these lists are empty.
        return Lists.newArrayList();
    }

    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        return Lists.newArrayList();
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        // A new BankBusinessConfig is returned on every call.
        return new BankBusinessConfig();
    }
}
