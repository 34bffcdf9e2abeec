// Stand-in for the receipt framework, the host that loads this connector: the HTTP POST to the bank, in the context's charset.
package kd.ebg.egf.common.framework.communication;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.receipt.common.framework.frame.EBGLogger;

public class ConnectionFactory {
    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(ConnectionFactory.class);
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setHttpHeader(String name, String value) {
        headers.put(name, value);
    }

    public String send(String request) {
        String charset = EBContext.getContext().getCharsetName();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            headers.forEach(connection::setRequestProperty);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.getBytes(charset));
            }
            String response = new String(connection.getInputStream().readAllBytes(), charset);
            if (!EBContext.getContext().isRemoveWriteResponseLog()) {
                logger.info(response);
            }
            return response;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
