/*
 * Builds the shared message header and applies the configured endpoint for this bank's XML
 * requests. packRoot returns a Message root with a filled Head, and callers then add their own
 * Body; setFactoryUrl runs while the connection is being configured. Both read bank parameters
 * from the current request context through the keys defined on GzcMetaDataImpl.
 */
package kd.ebg.receipt.banks.gzc.dc.services.detail;

import java.util.Date;

import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.framework.frame.Sequence;
import kd.ebg.egf.common.utils.datetime.DateTimeUtils;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.gzc.dc.GzcMetaDataImpl;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;

import org.jdom2.Element;

public class GZC_DC_Packer {

    /**
     * 包装报文根元素及报文头.
     *
     * @param bizCode
     * @return
     */
    public static Element packRoot(String bizCode) {
        // 根
        Element root = JDomUtils.createRoot("Message");
        // 包装报文头部
        {
            Element head = JDomUtils.addChild(root, "Head");
            // 交易系统类型
            JDomUtils.addChild(head, "E2BSysType", "0");
            // 交易码
            JDomUtils.addChild(head, "E2BTrsCode", bizCode);
            // 交易日期
            JDomUtils.addChild(head, "EntTrsDate", DateTimeUtils.format(new Date(), "yyyy-MM-dd"));
            // 交易时间
            JDomUtils.addChild(head, "EntTimestamp", DateTimeUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
            // 用户号
            JDomUtils.addChild(head, "EntUserId", RequestContextUtils.getBankParameterValue(GzcMetaDataImpl.EntUserId));
            // 交易流水号
            JDomUtils.addChild(head, "EntJnlNo", Sequence.gen16Sequence());
            String entIpAddr = RequestContextUtils.getBankParameterValue(GzcMetaDataImpl.EntIpAddr);
            String entMacAddr = RequestContextUtils.getBankParameterValue(GzcMetaDataImpl.EntMacAddr);
            // IP and MAC are optional and are sent only as a pair; if either one is empty, neither
            // element is added.
            if (StringUtils.isNotEmpty(entIpAddr) && StringUtils.isNotEmpty(entMacAddr)) {
                JDomUtils.addChild(head, "EntIpAddr", entIpAddr);
                JDomUtils.addChild(head, "EntMacAddr", entMacAddr);
            }
        }
        return root;
    }

    public static void setFactoryUrl(ConnectionFactory factory) {
        String URL = RequestContextUtils.getBankParameterValue(GzcMetaDataImpl.URL);
        // An empty URL parameter leaves the factory's current URI untouched.
        if (StringUtils.isNotEmpty(URL)) {
            factory.setUri(URL);
        }
    }

}
