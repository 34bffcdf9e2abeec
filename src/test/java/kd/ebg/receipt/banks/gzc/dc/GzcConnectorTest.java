/*
 * Tests the connector end to end against a local stub bank over HTTP. startBank writes twelve
 * transactions, with their receipt PDFs, for one account and day, and starts the server for user
 * U1. It also wires up the charset, the backup folder and a shared list service. Before each test,
 * setParameters resets the URL and login fields, so a test that changes them leaks nothing.
 */
package kd.ebg.receipt.banks.gzc.dc;

import static org.junit.jupiter.api.Assertions.*;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.receipt.banks.gzc.dc.constants.Constants;
import kd.ebg.receipt.banks.gzc.dc.services.detail.DetailImpl;
import kd.ebg.receipt.banks.gzc.dc.services.detail.GZC_DC_Packer;
import kd.ebg.receipt.banks.gzc.dc.services.receipt.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.gzc.dc.services.receipt.BankReceiptFetchListImpl;
import kd.ebg.receipt.banks.gzc.dc.services.receipt.api.DownloadReceiptFileImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.DetailInfo;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

import org.jdom2.Element;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stub.GzcBankServer;

class GzcConnectorTest {
    static final String ACC = "6222001";
    static final LocalDate DAY = LocalDate.of(2026, 12, 1);
    /**
     * Because the field is static, JUnit creates this folder once and shares it across every test
     * in the class, which the server data and the backup files rely on.
     */
    @TempDir
    static Path dir;
    static HttpServer bank;
    /**
     * This one instance is registered as the bean, and BankReceiptDownloadImpl looks the bean up
     * when it is built. So the download step reads what downloadSavesEveryFileOfTheList saved
     * here.
     */
    static final DownloadListDetailService LISTS = new DownloadListDetailService();

    @BeforeAll
    static void startBank() throws Exception {
        StringBuilder rows = new StringBuilder();
        Files.createDirectories(dir.resolve("data/receipts/" + ACC));
        // For i = 3 this writes the row ACC, day, R03, D, 3.00, OPP3, and the file R03.pdf holding
        // "receipt R03". Rows therefore run R01 to R12 in order.
        for (int i = 1; i <= 12; i++) {
            String ref = String.format("R%02d", i);
            rows.append(ACC).append(",20261201,").append(ref).append(",D,").append(i).append(".00,OPP").append(i).append('\n');
            Files.writeString(dir.resolve("data/receipts/" + ACC + "/" + ref + ".pdf"), "receipt " + ref);
        }
        Files.writeString(dir.resolve("data/transactions.csv"), rows);
        // setParameters builds the URL from the port this server reports, and sends U1, the user
        // it was started with.
        bank = GzcBankServer.start(0, dir.resolve("data"), "U1");
        GzcMetaDataImpl meta = new GzcMetaDataImpl();
        // baseConfigInit runs before getCharSet is read. The charset goes into EBContext, where
        // ConnectionFactory.send uses it both to encode requests and to decode replies.
        meta.baseConfigInit();
        EBContext.getContext().setCharsetName(meta.getCharSet());
        System.setProperty("receipt.bak.dir", dir.resolve("bak").toString());
        SpringContextUtil.registerBean(DownloadListDetailService.class, LISTS);
    }

    @AfterAll
    static void stopBank() {
        bank.stop(0);
    }

    @BeforeEach
    void setParameters() {
        RequestContextUtils.setBankParameterValue(GzcMetaDataImpl.URL, "http://127.0.0.1:" + bank.getAddress().getPort() + "/");
        RequestContextUtils.setBankParameterValue(GzcMetaDataImpl.EntUserId, "U1");
        // IP and MAC start null in each test, so the head carries neither unless a test sets both.
        RequestContextUtils.setBankParameterValue(GzcMetaDataImpl.EntIpAddr, null);
        RequestContextUtils.setBankParameterValue(GzcMetaDataImpl.EntMacAddr, null);
    }

    static BankReceiptHandleRequest task(LocalDate day, Integer status) {
        BankReceiptHandleRequest task = new BankReceiptHandleRequest();
        task.setAccNo(ACC);
        task.setTransDate(day);
        task.setTaskStatus(status);
        return task;
    }

    static BankReceiptRequest receipt(String transSeq) {
        BankReceiptRequest request = new BankReceiptRequest();
        request.setAccNo(ACC);
        request.setTransDate(DAY);
        // Uses the same JSON link shape the list step stores, but with the plain ref.pdf as the
        // file name.
        request.setRequestStr("{\"TransSeq\":\"" + transSeq + "\",\"DcFlag\":\"D\",\"fileName\":\"" + transSeq + ".pdf\"}");
        return request;
    }

    @Test
    void registersConnectorWithItsSteps() {
        GzcMetaDataImpl meta = new GzcMetaDataImpl();
        meta.metaDataInit();
        assertEquals(Constants.BANK_VERSION, meta.getBankVersionID());
        // The first extra login field must be EntUserId. The host's FileReceiptImpl comes first in
        // the service list, even though it is not a task step.
        assertEquals(GzcMetaDataImpl.EntUserId, meta.getBankLoginExtraConfig().get(0).getKey());
        assertEquals(List.of(FileReceiptImpl.class, BankReceiptFetchListImpl.class, BankReceiptDownloadImpl.class), meta.getBizImplClasses());
        assertFalse(IBankReceiptHandle.class.isAssignableFrom(FileReceiptImpl.class));
        assertInstanceOf(BankBusinessConfig.class, meta.getPropertyConfig());
    }

    @Test
    void historyQueryReadsEveryPage() {
        // AbstractDetailImpl repeats doBiz while paging is supported and the last page is not yet
        // reached. Getting twelve rows in order, ending with R12 and OPP12, shows that every page
        // is appended.
        List<DetailInfo> twelve = new DetailImpl().queryTransDetail(ACC, DAY, DAY);
        assertEquals(12, twelve.size());
        assertEquals("R12", twelve.get(11).getPayBankDetailSeqID());
        assertEquals("OPP12", twelve.get(11).getOppAccNo());
    }

    @Test
    void fileListNamesEachTransaction() {
        List<DownloadListDetail> files = new BankReceiptFetchListImpl().doBiz(task(DAY, TaskStatus.PROCESSING.getId())).getDownloadListDetails();
        assertEquals(12, files.size());
        // The name parts are joined by underscores: account, yyyy-MM-dd day, ref, DcFlag, amount
        // and opposite account. Index 2 is R03, with amount 3.00.
        String name = ACC + "_2026-12-01_R03_D_3.00_OPP3.pdf";
        assertEquals(name, files.get(2).getFileName());
        JSONObject link = JSONObject.parseObject(files.get(2).getFileLink());
        assertEquals(List.of("R03", "D", name), List.of(link.getString("TransSeq"), link.getString("DcFlag"), link.getString("fileName")));
    }

    @Test
    void downloadSavesEveryFileOfTheList() throws Exception {
        BankReceiptHandleRequest task = task(DAY, TaskStatus.PROCESSING.getId());
        // The download step only reads the list stored for this account and day, so the fetch
        // step's list must be saved first.
        LISTS.saveDownloadList(ACC, DAY, new BankReceiptFetchListImpl().doBiz(task).getDownloadListDetails());
        List<DownloadListDetail> files = new BankReceiptDownloadImpl().doBiz(task).getDownloadListDetails();
        Path folder = dir.resolve("bak/GZC_DC/" + ACC + "/2026-12-01");
        List<String> saved = new ArrayList<>();
        for (DownloadListDetail file : files) {
            saved.add(Files.readString(folder.resolve(file.getFileName())));
        }
        assertEquals(12, saved.size());
        // Read in list order, the contents match what startBank wrote, so each receipt went to its
        // own file name.
        assertEquals("receipt R01", saved.get(0));
        assertEquals("receipt R12", saved.get(11));
    }

    @Test
    void stepsMatchOnlyProcessingTasks() {
        for (IBankReceiptHandle step : List.of(new BankReceiptFetchListImpl(), new BankReceiptDownloadImpl())) {
            // Both steps turn down a null task, a null status and a status one above PROCESSING.
            // The download step gets this by delegating to the list step.
            assertFalse(step.match(null));
            assertFalse(step.match(task(DAY, null)));
            assertFalse(step.match(task(DAY, TaskStatus.PROCESSING.getId() + 1)));
            assertTrue(step.match(task(DAY, TaskStatus.PROCESSING.getId())));
        }
    }

    @Test
    void dayWithoutTransactionsFails() {
        // The data has no rows on this later day, so listing throws a ReceiptException naming the
        // day and saying its transaction details are empty.
        ReceiptException e = assertThrows(ReceiptException.class,
                () -> new BankReceiptFetchListImpl().doBiz(task(LocalDate.of(2026, 12, 9), TaskStatus.PROCESSING.getId())));
        assertTrue(e.getMessage().contains("[2026-12-09]的交易明细为空"));
    }

    @Test
    void bankRejectStopsBothRequests() {
        // The server was not started for U2, so it rejects this user. The detail query and the
        // file request each turn the reject code and reason into their own message.
        RequestContextUtils.setBankParameterValue(GzcMetaDataImpl.EntUserId, "U2");
        RuntimeException detail = assertThrows(RuntimeException.class, () -> new DetailImpl().queryTransDetail(ACC, DAY, DAY));
        assertEquals("赣州银行响应码:E2B00401。;出错原因为:用户号不存在", detail.getMessage());
        RuntimeException file = assertThrows(RuntimeException.class, () -> new DownloadReceiptFileImpl().doBiz(receipt("R01")));
        assertEquals("赣州银行(10000007)接口响应码:E2B00401;出错原因为:用户号不存在", file.getMessage());
        // After both rejects the response-log flag must still be off, so ConnectionFactory.send
        // keeps logging replies.
        assertFalse(EBContext.getContext().isRemoveWriteResponseLog());
    }

    @Test
    void replyWithoutPdateIsNotSaved() {
        String reply = "<Message><Head><E2BRejCode>00000000</E2BRejCode></Head><Body/></Message>";
        // Even with the success code 00000000, an empty Body must make parse throw, naming
        // TransSeq R07.
        ReceiptException e = assertThrows(ReceiptException.class, () -> new DownloadReceiptFileImpl().parse(receipt("R07"), reply));
        assertTrue(e.getMessage().contains("流水号为：R07的回单文件"));
    }

    @Test
    void ipAndMacGoIntoTheHeadOnlyAsAPair() {
        RequestContextUtils.setBankParameterValue(GzcMetaDataImpl.EntIpAddr, "127.0.0.1");
        // With only the IP set, the head has no EntIpAddr. Once the MAC is set too, both go in
        // with the given values.
        assertNull(GZC_DC_Packer.packRoot("10000001").getChild("Head").getChild("EntIpAddr"));
        RequestContextUtils.setBankParameterValue(GzcMetaDataImpl.EntMacAddr, "00-11-22-33-44-55");
        Element head = GZC_DC_Packer.packRoot("10000001").getChild("Head");
        assertEquals(List.of("127.0.0.1", "00-11-22-33-44-55"),
                List.of(head.getChildText("EntIpAddr"), head.getChildText("EntMacAddr")));
    }

    @Test
    void emptyUrlKeepsTheConnectionAddress() {
        ConnectionFactory factory = new ConnectionFactory();
        factory.setUri("http://127.0.0.1:1/kept");
        RequestContextUtils.setBankParameterValue(GzcMetaDataImpl.URL, "");
        // An empty URL leaves the factory's URI unchanged, while a non-empty one replaces it; this
        // holds for both DetailImpl and DownloadReceiptFileImpl.
        new DetailImpl().configFactory(factory);
        assertEquals("http://127.0.0.1:1/kept", factory.getUri());
        RequestContextUtils.setBankParameterValue(GzcMetaDataImpl.URL, "http://127.0.0.1:2/");
        new DownloadReceiptFileImpl().configFactory(factory);
        assertEquals("http://127.0.0.1:2/", factory.getUri());
    }
}
