// Stand-in for the receipt framework, the host that loads this connector: one request cycle, pack, send through a ConnectionFactory, parse.
package kd.ebg.egf.common.framework.bank;

import kd.ebg.egf.common.framework.communication.ConnectionFactory;

public abstract class AbstractBankImpl<Q, R> {
    public abstract String pack(Q request);

    public abstract R parse(Q request, String responseStr);

    public void configFactory(ConnectionFactory factory) {
    }

    public R doBiz(Q request) {
        String requestStr = pack(request);
        ConnectionFactory factory = new ConnectionFactory();
        configFactory(factory);
        return parse(request, factory.send(requestStr));
    }
}
