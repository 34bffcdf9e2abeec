// Stand-in for the receipt framework, the host that loads this connector: a logger over java.util.logging.
package kd.ebg.receipt.common.framework.frame;

import java.util.logging.Logger;

public class EBGLogger {
    private final Logger logger;

    private EBGLogger(Logger logger) {
        this.logger = logger;
    }

    public static EBGLogger getInstance() {
        return new EBGLogger(Logger.getGlobal());
    }

    public EBGLogger getLogger(Class<?> cls) {
        return new EBGLogger(Logger.getLogger(cls.getName()));
    }

    public void info(String message) {
        logger.info(message);
    }
}
