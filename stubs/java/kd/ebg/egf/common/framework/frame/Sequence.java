// Stand-in for the receipt framework, the host that loads this connector: request serial numbers, 16 digits, new on each call.
package kd.ebg.egf.common.framework.frame;

import java.util.concurrent.atomic.AtomicLong;

public class Sequence {
    private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis() * 1000);

    public static String gen16Sequence() {
        return String.format("%016d", NEXT.incrementAndGet());
    }
}
