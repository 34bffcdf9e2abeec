// Stand-in for the receipt framework, the host that loads this connector: the bank parameters and charset that the start sets.
package kd.ebg.receipt.common.framework.context;

import java.util.HashMap;
import java.util.Map;

import kd.ebg.egf.common.context.EBContext;

public class RequestContextUtils {
    private static final Map<String, String> BANK_PARAMETERS = new HashMap<>();

    public static String getBankParameterValue(String key) {
        return BANK_PARAMETERS.get(key);
    }

    public static void setBankParameterValue(String key, String value) {
        BANK_PARAMETERS.put(key, value);
    }

    public static String getCharset() {
        return EBContext.getContext().getCharsetName();
    }
}
