// Stand-in for the receipt framework, the host that loads this connector: the beans that the start registers.
package kd.ebg.receipt.common.utils;

import java.util.HashMap;
import java.util.Map;

public class SpringContextUtil {
    private static final Map<Class<?>, Object> BEANS = new HashMap<>();

    public static Object getBean(Class<?> type) {
        return BEANS.get(type);
    }

    public static void registerBean(Class<?> type, Object bean) {
        BEANS.put(type, bean);
    }
}
