package com.teldetra.mobile.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.common.BaseRequest;
import app.common.ExtendedEnvelope;
import app.common.ResponseWrapper;
import app.common.ServiceError;
import app.common.ServiceMessage;
import app.common.StatusData;
import app.common.UserAccount;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/**
 * Each service family: the builder writes the line its layout enum defines (headers first, body
 * fields in enum order) and the parser reads a server line back, on success and on failure.
 */
public class ProtocolTest {

    /** SERVICE, (RQUID), CM_USER_ID, SESSION_KEY, VERSION, EXTRA_HEADERS_NUMBER, PLATFORM_VERSION. */
    private static final String HEADERS = "user1,SESSION1,2.6.4,EHN_2,35";

    private static ResponseWrapper envelope(BaseRequest body) {
        ServiceMessage status = new ServiceMessage();
        status.setSourceAccount(new UserAccount("user1", "pass1"));
        status.setTargetAccount(new UserAccount("user1", "2ndPass"));
        status.setTitle("SESSION1");
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("version", "2.6.4");
        headers.put("platform_version", "35");
        ResponseWrapper wrapper = new ResponseWrapper();
        wrapper.setBody(body);
        wrapper.setStatus(status);
        wrapper.setMessageRequestHeader(headers);
        return wrapper;
    }

    /** The line with its random six-digit RQUID (token 1) replaced by "RQUID". */
    private static String withoutRquid(String line) {
        String[] tokens = line.split(",", -1);
        assertTrue(line, tokens[1].matches("\\d{6}"));
        tokens[1] = "RQUID";
        return String.join(",", tokens);
    }

    private static <T> T body(ExtendedEnvelope envelope, ServiceError expected) {
        StatusData body = (StatusData) envelope.getBody();
        assertEquals(expected.getCode(), body.getStatus().getCode());
        return (T) body;
    }

    /** A failure line fills only a header of the parser's response type, with code and RQUID. */
    private static void assertFailure(AbstractResponseHandler parser, Class<?> type) {
        ExtendedEnvelope envelope = parser.parse("100,654321;");
        assertNull(envelope.getBody());
        StatusData header = (StatusData) envelope.getMessageRequestHeader();
        assertEquals(type, header.getClass());
        assertEquals(ServiceError.GENERAL_ERROR.getCode(), header.getStatus().getCode());
        assertEquals("654321", header.getRequestUUID());
    }

    @Test
    public void keyExchangeSendsItsFieldsAfterTheServiceCodeAndReadsTheServerKey() {
        KeyExchangeRequest request = new KeyExchangeRequest();
        request.setRequestUUID("123456");
        request.setUsername("09120000001");
        request.setClientKey("CLIENTKEY");
        request.setAccessParam("09120000001");
        assertEquals("25,123456,09120000001,CLIENTKEY,09120000001",
                new KeyExchangeRequestBuilder().execute(envelope(request)));

        ServerKeyResponse2 response = body(new ServerKeyHandler().parse("0,123456,09120000001,SERVERKEY;"), ServiceError.SUCCESS);
        assertEquals("123456", response.getRequestUUID());
        assertEquals("SERVERKEY", response.getServerKey());
        assertEquals("09120000001", response.getClientMobileNo());
        assertFailure(new ServerKeyHandler(), ServerKeyResponse2.class);
    }

    @Test
    public void loginSendsTheChecksumAndReadsTheAccounts() {
        TabletChecksumRequest request = new TabletChecksumRequest();
        request.setAccountNo(" 0012345678 ");
        request.setEnabled(true);
        request.setNotificationLogStatus(1);
        request.setAccountChecksum("CHK");
        request.setSecondChecksum("DEV1");
        assertEquals("86,RQUID," + HEADERS + ",0012345678,1,spd,1,CHK,DEV1",
                withoutRquid(new LoginRequestBuilder2().execute(envelope(request))));

        AccountsWithStatusResponse response = body(new LoginService().parse(
                "0,123456,SK1,1,2.6.4,user1,1001,5000,1,Main,1002,700,2,,;"), ServiceError.SUCCESS);
        assertEquals("user1", response.getUsername());
        assertEquals(2, response.getAccounts().size());
        AuthenticationRequest first = response.getAccounts().get(0);
        assertEquals("1001", first.getChannel());
        assertEquals(Long.valueOf(5000), first.getRequestTime());
        assertEquals(ClearingType.values()[1], first.getDeviceInfo());
        assertEquals("Main", first.getDeviceId());
        assertFailure(new LoginService(), AccountsWithStatusResponse.class);
    }

    @Test
    public void balanceInquirySendsTheRequestIdAndReadsTheLedgerBalance() {
        BalanceInquiryService request = new BalanceInquiryService();
        request.setRequestUUID("111111");
        assertEquals("07,RQUID," + HEADERS + ",111111",
                withoutRquid(new RequestUuidMapper().execute(envelope(request))));

        AccountBalanceResponse response = body(new LedgerBalanceStatusParser().parse("0,111111,250000"), ServiceError.SUCCESS);
        assertEquals(Long.valueOf(250000), response.getLedgerBalance());
        assertFailure(new LedgerBalanceStatusParser(), AccountBalanceResponse.class);
    }

    @Test
    public void externalIbanInquirySendsTheIbanAndReadsTheHolders() {
        ExternalIbanInquiryRequest request = new ExternalIbanInquiryRequest();
        request.setIban("IR-0600-1200");
        request.setBankName("77");
        request.setAmount("1000");
        assertEquals("43,RQUID," + HEADERS + ",IR06001200,77,1000",
                withoutRquid(new TransferPaymentParamsBuilder().execute(envelope(request))));

        ExternalIbanInquiryResponse response = body(new ExternalIbanInquiryTask().parse(
                "0,222222,0099,Bank,12,1,Active,1,Ali,Rezaei,Ali,Rezaei,,;"), ServiceError.SUCCESS);
        assertEquals("0099", response.getAccountNo());
        assertEquals("1", response.getAccountStatus());
        assertEquals("Active", response.getAccountComment());
        assertEquals(1, response.getPersonNames().size());
        assertEquals("Rezaei", response.getPersonNames().get(0).getLastName());
        assertFailure(new ExternalIbanInquiryTask(), ExternalIbanInquiryResponse.class);
    }
}
