// Stand-in for GZC's bank interface (XML over HTTP POST), which can't be had here: it answers
// 10000001 (history details) and 10000007 (one receipt file) from a data folder, on loopback.
// Data folder: transactions.csv (account,yyyyMMdd,REFNBR,DEBIT_LND_FLG,Amount,TX_CNTPTY_ACCT_NUM)
// and receipts/<account>/<REFNBR>.pdf.
package stub;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * Answers every path on loopback with HTTP 200 and a Message whose Head carries the reject code
 * and text; a wrong EntUserId is checked before the trade code, and any exception, such as a
 * missing element, becomes E2B00500. Details keep CSV rows of the account whose yyyyMMdd date lies
 * in the range by text comparison, then return page PageIndex, counted from 1, of PageSize rows;
 * Size counts that page only.
 */
public class GzcBankServer {
    private static final String[] COLUMNS = {"REFNBR", "DEBIT_LND_FLG", "Amount", "TX_CNTPTY_ACCT_NUM"};

    /** Arguments: port, data folder, the user number it accepts. */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]), args[2]);
        System.out.println("GZC bank stand-in at http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    public static HttpServer start(int port, Path dataDir, String userId) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            byte[] reply = answer(exchange.getRequestBody().readAllBytes(), dataDir, userId);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        return server;
    }

    private static byte[] answer(byte[] request, Path dataDir, String userId) {
        Element body = new Element("Body");
        String code = "00000000";
        String message = "交易成功";
        try {
            Element root = new SAXBuilder().build(new ByteArrayInputStream(request)).getRootElement();
            Element head = root.getChild("Head");
            String trsCode = head.getChildTextTrim("E2BTrsCode");
            if (!userId.equals(head.getChildTextTrim("EntUserId"))) {
                code = "E2B00401";
                message = "用户号不存在";
            } else if ("10000001".equals(trsCode)) {
                details(root.getChild("Body"), dataDir, body);
            } else if ("10000007".equals(trsCode)) {
                Element map = root.getChild("Body").getChild("ReceiptList").getChild("Map");
                Path file = dataDir.resolve("receipts").resolve(map.getChildTextTrim("TransAcNo"))
                        .resolve(map.getChildTextTrim("TransSeq") + ".pdf");
                if (Files.isRegularFile(file)) {
                    body.addContent(new Element("Pdate").setText(Base64.getEncoder().encodeToString(Files.readAllBytes(file))));
                } else {
                    code = "E2B00404";
                    message = "回单不存在";
                }
            } else {
                code = "E2B00400";
                message = "未知交易码:" + trsCode;
            }
        } catch (Exception e) {
            code = "E2B00500";
            message = String.valueOf(e);
        }
        Element reply = new Element("Message");
        Element head = new Element("Head");
        head.addContent(new Element("E2BRejCode").setText(code));
        head.addContent(new Element("E2BRejMsg").setText(message));
        reply.addContent(head);
        reply.addContent(body);
        return new XMLOutputter(Format.getCompactFormat()).outputString(new Document(reply)).getBytes(StandardCharsets.UTF_8);
    }

    private static void details(Element request, Path dataDir, Element body) throws IOException {
        String acNo = request.getChildTextTrim("AC_NO");
        String begin = request.getChildTextTrim("BeginDate");
        String end = request.getChildTextTrim("EndDate");
        int pageSize = Integer.parseInt(request.getChildTextTrim("PageSize"));
        int from = (Integer.parseInt(request.getChildTextTrim("PageIndex")) - 1) * pageSize;
        List<String[]> rows = Files.readAllLines(dataDir.resolve("transactions.csv")).stream()
                .map(line -> line.trim().split(","))
                .filter(r -> r.length == 6 && r[0].equals(acNo) && r[1].compareTo(begin) >= 0 && r[1].compareTo(end) <= 0)
                .collect(Collectors.toList());
        List<String[]> page = rows.subList(Math.min(from, rows.size()), Math.min(from + pageSize, rows.size()));
        body.addContent(new Element("Size").setText(String.valueOf(page.size())));
        Element list = new Element("List");
        body.addContent(list);
        for (String[] row : page) {
            Element map = new Element("Map");
            for (int i = 0; i < COLUMNS.length; i++) {
                map.addContent(new Element(COLUMNS[i]).setText(row[i + 2]));
            }
            list.addContent(map);
        }
    }
}
