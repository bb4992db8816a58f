/*
 * Round-trips each client service through its request builder and its response parser. A builder's
 * execute takes a ResponseWrapper holding the session, the headers and the request body. It
 * returns one comma-joined line: service code, a random six-digit RQUID, the header fields, then
 * the second password for money and settings services, then the body fields. A parser's parse
 * takes a server line of status, RQUID and fields, optionally ended by ';', and returns an
 * envelope whose body carries the status. The helpers build the wrapper, mask the RQUID and check
 * the shared failure path.
 */
package com.teldetra.mobile.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.common.BaseRequest;
import app.common.Frequency;
import app.common.ExtendedEnvelope;
import app.common.ResponseWrapper;
import app.common.ServiceError;
import app.common.ServiceMessage;
import app.common.StatusData;
import app.common.UserAccount;
import com.google.gson.Gson;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/**
 * Each service family: the builder writes the line its layout enum defines (headers first, body
 * fields in enum order) and the parser reads a server line back, on success and on failure.
 */
public class ProtocolTest {

    /** The second-level password that money and settings services append after the headers. */
    private static final String PASSWORD = "2ndPass";

    /** SERVICE, (RQUID), CM_USER_ID, SESSION_KEY, VERSION, EXTRA_HEADERS_NUMBER, PLATFORM_VERSION. */
    private static final String HEADERS = "user1,SESSION1,2.6.4,EHN_2,35";

    /**
     * The values line up with HEADERS and PASSWORD: user1 from the accounts, the title as the
     * session key, the two header map entries as VERSION and PLATFORM_VERSION, and the target
     * account's password as the second password.
     */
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
        // The -1 limit keeps empty trailing tokens, so a line ending in a comma, as the loan and
        // bill lines do, is rejoined unchanged.
        String[] tokens = line.split(",", -1);
        // Fails with the whole line as the message when token 1 is not exactly six digits, which
        // also pins the RQUID's format.
        assertTrue(line, tokens[1].matches("\\d{6}"));
        tokens[1] = "RQUID";
        return String.join(",", tokens);
    }

    /**
     * Checks the status code first; the unchecked cast to T fails only at the caller's assignment
     * if the parser returned another type.
     */
    private static <T> T body(ExtendedEnvelope envelope, ServiceError expected) {
        StatusData body = (StatusData) envelope.getBody();
        assertEquals(expected.getCode(), body.getStatus().getCode());
        return (T) body;
    }

    /** A failure line fills only a header of the parser's response type, with code and RQUID, read as the body. */
    private static void assertFailure(AbstractResponseHandler parser, Class<?> type) {
        // The line holds only a nonzero status and an RQUID; every parser is expected to map 100
        // to GENERAL_ERROR and keep 654321 as the request id.
        ExtendedEnvelope envelope = parser.parse("100,654321;");
        StatusData header = (StatusData) envelope.getBody();
        // The exact class is compared rather than instanceof, so a parser that returns a subtype
        // or another response type fails here.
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
        // Key exchange has no headers and no masked RQUID: the given request id follows the
        // service code directly, then username, client key and access param.
        assertEquals("25,123456,09120000001,CLIENTKEY,09120000001",
                new KeyExchangeRequestBuilder().execute(envelope(request)));

        // After status and id, the reply gives the mobile number and then the server key.
        KeyExchangeResponse response = body(new ServerKeyHandler().parse("0,123456,09120000001,SERVERKEY;"), ServiceError.SUCCESS);
        assertEquals("123456", response.getRequestUUID());
        assertEquals("SERVERKEY", response.getServerKey());
        assertEquals("09120000001", response.getClientMobileNo());
        assertFailure(new ServerKeyHandler(), KeyExchangeResponse.class);
    }

    @Test
    public void loginSendsTheChecksumAndReadsTheAccounts() {
        TabletChecksumRequest request = new TabletChecksumRequest();
        request.setAccountNo(" 0012345678 ");
        request.setEnabled(true);
        request.setNotificationLogStatus(1);
        request.setAccountChecksum("CHK");
        request.setSecondChecksum("DEV1");
        // The account number is trimmed, the enabled flag and the log status both go out as 1, and
        // the literal spd sits between them, before the two checksums.
        assertEquals("86,RQUID," + HEADERS + ",0012345678,1,spd,1,CHK,DEV1",
                withoutRquid(new TabletChecksumRequestBuilder().execute(envelope(request))));

        // After status and id come SK1, a field, the version and the username, then accounts of
        // four fields each: channel, time, a ClearingType ordinal and device id. The empty fields
        // before ';' do not add a third account.
        AccountsWithStatusResponse response = body(new LoginService().parse(
                "0,123456,SK1,1,2.6.4,user1,1001,5000,1,Main,1002,700,2,,;"), ServiceError.SUCCESS);
        assertEquals("user1", response.getUsername());
        assertEquals(2, response.getAccounts().size());
        AuthenticationRequest first = response.getAccounts().get(0);
        assertEquals("1001", first.getChannel());
        assertEquals(Long.valueOf(5000), first.getRequestTime());
        // The account's third field is an ordinal: "1" selects ClearingType.values()[1].
        assertEquals(ClearingType.values()[1], first.getDeviceInfo());
        assertEquals("Main", first.getDeviceId());
        // a line that ends on the last account's last field still gives that account
        AccountsWithStatusResponse one = body(new LoginService().parse("0,123456,SK1,1,2.6.4,user1,1001,5000,1,Main;"), ServiceError.SUCCESS);
        assertEquals("1001", one.getAccounts().get(0).getChannel());
        assertFailure(new LoginService(), AccountsWithStatusResponse.class);
    }

    @Test
    public void balanceInquirySendsTheRequestIdAndReadsTheLedgerBalance() {
        BalanceInquiryService request = new BalanceInquiryService();
        request.setRequestUUID("111111");
        // Balance inquiry is a plain header service: there is no second password, and the body is
        // only the request id.
        assertEquals("07,RQUID," + HEADERS + ",111111",
                withoutRquid(new RequestUuidMapper().execute(envelope(request))));

        // This line has no closing ';', so the parser must accept a line without it.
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
        // The IBAN loses its dashes; bank name and amount follow as given.
        assertEquals("43,RQUID," + HEADERS + ",IR06001200,77,1000",
                withoutRquid(new TransferPaymentParamsBuilder().execute(envelope(request))));

        // After status and id: account number, two bank fields, the status "1", the comment
        // "Active", then a count and names. Only one person is read from the names that follow.
        ExternalIbanInquiryResponse response = body(new ExternalIbanInquiryTask().parse(
                "0,222222,0099,Bank,12,1,Active,1,Ali,Rezaei,Ali,Rezaei,,;"), ServiceError.SUCCESS);
        assertEquals("0099", response.getAccountNo());
        assertEquals("1", response.getAccountStatus());
        assertEquals("Active", response.getAccountComment());
        assertEquals(1, response.getPersonNames().size());
        assertEquals("Rezaei", response.getPersonNames().get(0).getLastName());
        assertFailure(new ExternalIbanInquiryTask(), ExternalIbanInquiryResponse.class);
    }

    @Test
    public void loanPaymentSendsAmountFacilityAndAccountAndReadsOnlyAStatus() {
        LoanByIdAddRequest request = new LoanByIdAddRequest();
        request.setAmount(1500000L);
        request.setLoanId("9001");
        AuthenticationRequest account = new AuthenticationRequest();
        account.setChannel("0100-2003");
        request.setAuthenticationRequest(account);
        request.setDescription("Ali");
        request.setReferenceNo("Rezaei");
        // Order: second password, the account channel without its dash, amount, loan id,
        // description, reference, then a trailing empty field that is part of the expected line.
        assertEquals("20,RQUID," + HEADERS + "," + PASSWORD + ",01002003,1500000,9001,Ali,Rezaei,",
                withoutRquid(new FacilityOwnerPaymentMapper().execute(envelope(request))));

        // Loan payment replies carry only status and id, and on success the status is read from
        // the message request header, not from the body.
        ExtendedEnvelope success = new FacilityPaymentResponseBuilder().parse("0,444444");
        assertEquals(ServiceError.SUCCESS.getCode(), ((EmptyRequest) success.getMessageRequestHeader()).getStatus().getCode());
        assertFailure(new FacilityPaymentResponseBuilder(), EmptyRequest.class);
    }

    @Test
    public void chequeOrderAndChakavakChequeList() {
        ChequeOrderRequest request = new ChequeOrderRequest();
        ChequeDetails cheque = new ChequeDetails();
        cheque.setAmount(20000L);
        cheque.setChequeNumber("0100-2003");
        cheque.setPayerAccount("SRI1");
        cheque.setBranchCode("555");
        cheque.setBankName("14030101");
        request.setCheque(cheque);
        // The field order differs from the setter order: cheque number without its dash, branch
        // code, the bankName value, amount, then payer account.
        assertEquals("13,RQUID," + HEADERS + "," + PASSWORD + ",01002003,555,14030101,20000,SRI1",
                withoutRquid(new ChequeRequestBuilder().execute(envelope(request))));
        // Cheque order replies hold only a status: "0,1" is status 0 and an id.
        assertEquals(ServiceError.SUCCESS.getCode(),
                ((ChequeOrderResponse) new StatusOnlyHandler().parse("0,1").getBody()).getStatus().getCode());
        assertFailure(new StatusOnlyHandler(), ChequeOrderResponse.class);

        ChequeStatusInquiryRequest status = new ChequeStatusInquiryRequest();
        AuthenticationRequest account = new AuthenticationRequest();
        account.setChannel("0100-2003");
        status.setAccount(account);
        status.setSerialNo("778899");
        status.setBankCode("SRI2");
        // Cheque status inquiry has no second password; the account channel loses its dash.
        assertEquals("02,RQUID," + HEADERS + ",01002003,778899,SRI2",
                withoutRquid(new ChequeRequestMapper().execute(envelope(status))));
        // The cheque fields land in reused types: 30000 goes to the customer's amount, and the
        // field 14030301 comes back slashed as 1403/03/01 from getCurrency.
        ChequeStatusResponse statuses = body(new ChequeStatusInquiryParser().parse(
                "0,555554,1,2,30000,14030101,14030301,14030102,;"), ServiceError.SUCCESS);
        assertEquals(Long.valueOf(30000), statuses.getCheques().get(0).getCustomer().getAmount());
        assertEquals("1403/03/01", statuses.getCheques().get(0).getCurrency());
        assertFailure(new ChequeStatusInquiryParser(), ChequeStatusResponse.class);

        // One cheque record of many fields. The test pins four of them in Transaction: the first
        // date field as source account, the amount, CHQ1 as receiver address, and the final SEQ1
        // as receiver country.
        ChakavakChequesInquiryResponse list = body(new ChakavakChequesParser().parse(
                "0,555555,14030101,1030,90000,12,Center,17,Bank,4,CHQ1,14030105,1,2,0,0,1,SEQ1,;"), ServiceError.SUCCESS);
        Transaction item = list.getCheques().get(0);
        assertEquals(1, list.getCheques().size());
        assertEquals("14030101", item.getSourceAccount());
        assertEquals(Long.valueOf(90000), item.getAmount());
        assertEquals("CHQ1", item.getReceiverAddress());
        assertEquals("SEQ1", item.getReceiverCountry());
        assertFailure(new ChakavakChequesParser(), ChakavakChequesInquiryResponse.class);
    }

    @Test
    public void pichackChequeTravelsAsOneJsonField() {
        PichackChequeTransferRequest request = new PichackChequeTransferRequest();
        request.setDescription("gift");
        Payee receiver = new Payee();
        receiver.setName("Ali");
        receiver.setIdCode("0012345678");
        request.setReceivers(Collections.singletonList(receiver));
        request.setToIban("IR06");
        // The Pichack body is a single field holding the request as JSON, so the commas inside it
        // are not field separators.
        String line = withoutRquid(new PichackChequeTransferRequestBuilder().execute(envelope(request)));
        // Fields never set, such as an amount, are absent, as Gson leaves out nulls by default.
        String json = "{\"description\":\"gift\",\"receivers\":[{\"name\":\"Ali\",\"idCode\":\"0012345678\"}],\"toIban\":\"IR06\"}";
        assertEquals("98,RQUID," + HEADERS + "," + PASSWORD + "," + json, line);
        // Reading the expected JSON back with Gson shows that its field names match the request
        // class.
        assertEquals("Ali", new Gson().fromJson(json, PichackChequeTransferRequest.class).getReceivers().iterator().next().getName());

        // The reply's third token is also JSON, read as the response body after status and id.
        SayadChequeInfoResponse info = body(new SayadChequeInfoParser().parse(
                "0,666666,{\"sayadId\":\"1234567890123456\",\"serial\":\"77\",\"accountOwners\":[{\"name\":\"Sara\",\"idCode\":\"99\"}]};"),
                ServiceError.SUCCESS);
        assertEquals("666666", info.getRequestUUID());
        assertEquals("1234567890123456", info.getSayadId());
        assertEquals("Sara", info.getAccountOwners().iterator().next().getName());
        assertFailure(new SayadChequeInfoParser(), SayadChequeInfoResponse.class);
    }

    @Test
    public void recurringTransferAddAndList() {
        StandingOrder order = new StandingOrder();
        FundTransferDetails transfer = new FundTransferDetails();
        transfer.setSourceAccountNo("0100");
        transfer.setDestinationAccountNo("0200");
        transfer.setAmount(300L);
        order.setTransfer(transfer);
        order.setFrequency(Frequency.MONTHLY);
        order.setRemaining(12);
        order.setDescription("14030101120000");
        RecurringTransferRequest request = new RecurringTransferRequest();
        request.setRecurringTransfer(order);
        // Source, destination, amount, remaining count and the description's timestamp text go out
        // in that order, and the frequency goes last as its ordinal.
        assertEquals("23,RQUID," + HEADERS + "," + PASSWORD + ",0100,0200,300,12,14030101120000," + Frequency.MONTHLY.ordinal(),
                withoutRquid(new StandingOrderParamsMapper().execute(envelope(request))));

        // Each transfer is id, source, destination, amount, a frequency ordinal, two timestamps,
        // remaining and count.
        TransferListResponse list = body(new TransferListParser().parse(
                "0,777777,42,0100,0200,300,1,14030101120000,14030201120000,12,3,;"), ServiceError.SUCCESS);
        StandingOrder read = list.getTransfers().get(0);
        assertEquals(Long.valueOf(42), read.getId());
        assertEquals("0200", read.getTransfer().getDestinationAccountNo());
        assertEquals(Frequency.values()[1], read.getFrequency());
        assertEquals(Integer.valueOf(12), read.getRemaining());
        assertEquals(Integer.valueOf(3), read.getCount());
        assertFailure(new TransferListParser(), TransferListResponse.class);
    }

    @Test
    public void passwordAccessParamNicknameAndNotificationChanges() {
        FirstPasswordMod password = new FirstPasswordMod();
        ClientCredentials credentials = new ClientCredentials();
        credentials.setUsername("user1");
        credentials.setPassword("new1");
        credentials.setToken("old1");
        password.setCredentials(credentials);
        // The order is user, old, new: the token holds the old password and the password field
        // holds the new one.
        assertEquals("10,RQUID," + HEADERS + ",user1,old1,new1",
                withoutRquid(new FirstPasswordModBuilder().execute(envelope(password))));
        assertEquals(ServiceError.SUCCESS.getCode(),
                ((StatusData) new FirstPasswordModifyParser().parse("0,1").getBody()).getStatus().getCode());
        // The failure body for this parser is FirstPasswordModifyRequest, not a response type.
        assertFailure(new FirstPasswordModifyParser(), FirstPasswordModifyRequest.class);

        AccessParamEditRequest access = new AccessParamEditRequest();
        LoginCredentials payload = new LoginCredentials();
        payload.setUsername("0912-000-0001");
        payload.setPassword("0912-000-0002");
        access.setPayload(payload);
        // Both phone-like values lose their dashes.
        assertEquals("30,RQUID," + HEADERS + "," + PASSWORD + ",09120000001,09120000002",
                withoutRquid(new AccessParamEditParamsMapper().execute(envelope(access))));
        assertFailure(new AccessParamEditHandler(), AccessParamEditResponse.class);

        NicknameModRequest nickname = new NicknameModRequest();
        nickname.setUsername("0100");
        nickname.setNickname("Home");
        // The nickname follows the account id; a nickname longer than twelve characters is
        // refused, as the last test shows.
        assertEquals("24,RQUID," + HEADERS + "," + PASSWORD + ",0100,Home",
                withoutRquid(new NicknameParamsBuilder().execute(envelope(nickname))));

        SerializableResponse notification = new SerializableResponse();
        AuthenticationRequest account = new AuthenticationRequest();
        account.setChannel("0100-2003");
        account.setDeviceInfo(ClearingType.SDA);
        notification.setSourceInfo(account);
        notification.setPeriod(Period.BALANCE_BY_SMS);
        notification.setEnabled(true);
        notification.setDescription("09120000001");
        SvcNotificationModRequest settings = new SvcNotificationModRequest();
        settings.setNotification(notification);
        // The account channel loses its dash; the account type and the period go out as the two 01
        // codes, the enabled flag as 1, and then the phone number.
        assertEquals("35,RQUID," + HEADERS + "," + PASSWORD + ",01002003,01,01,1,09120000001",
                withoutRquid(new NotificationSettingsRequest().execute(envelope(settings))));
        assertFailure(new NotificationModService(), NotificationModRequest.class);
    }

    @Test
    public void billPaymentSendsBillAndAccountAndReadsTheBalance() {
        BillPaymentRequest request = new BillPaymentRequest();
        request.setBillId("1234-5678");
        request.setCompanyCode("9-87");
        request.setAmount(50000L);
        AuthenticationRequest account = new AuthenticationRequest();
        account.setChannel("0100");
        request.setAuthentication(account);
        // Account and amount come first, then the bill id and company code without dashes; a
        // trailing empty field ends the line.
        assertEquals("04,RQUID," + HEADERS + "," + PASSWORD + ",0100,50000,12345678,987,",
                withoutRquid(new BillPaymentTask().execute(envelope(request))));

        // Fields after status and id: a timestamp, a type, the bill name, the biller name, bill
        // id, payment id and amount; the amount is read as a primitive long.
        BillInquiryResponse bill = body(new BillInquiryParser().parse(
                "0,888887,14030101120000,1,Water,Water Co,12345678,987,50000"), ServiceError.SUCCESS);
        assertEquals("12345678", bill.getBillId());
        assertEquals("987", bill.getPaymentId());
        assertEquals(50000L, bill.getAmount());
        assertEquals("Water Co", bill.getBillerName());
        assertFailure(new BillInquiryParser(), BillInquiryResponse.class);

        // The purchase reply is status, id and the balance.
        PurchaseAddRequest response = body(new PurchaseAddService().parse("0,888888,7"), ServiceError.SUCCESS);
        assertEquals(Long.valueOf(7), response.getBalance());
        assertFailure(new PurchaseAddService(), PurchaseAddRequest.class);
    }

    @Test
    public void accountAndCardTransfersSendTheirFieldsAndReadTheTransferResults() {
        TransferAddRequest transfer = new TransferAddRequest();
        AuthenticationRequest source = new AuthenticationRequest();
        source.setChannel("0100-2003");
        AuthenticationRequest destination = new AuthenticationRequest();
        destination.setChannel("0200-4005");
        transfer.setSrcAccount(source);
        transfer.setDestAccount(destination);
        transfer.setAmount(125000);
        transfer.setPaymentNumber("P1");
        // Both account channels lose their dashes, then come the amount and the payment number.
        assertEquals("06,RQUID," + HEADERS + "," + PASSWORD + ",01002003,02004005,125000,P1",
                withoutRquid(new TransferAddParamsBuilder().execute(envelope(transfer))));

        BalanceInquiryResponse quick = body(new BalanceInquiryParser().parse("0,123123,875000"), ServiceError.SUCCESS);
        assertEquals(Long.valueOf(875000), quick.getBalance());
        assertFailure(new BalanceInquiryParser(), BalanceInquiryResponse.class);

        CardTransferRequest card = new CardTransferRequest();
        CardTransferRequest2 selection = new CardTransferRequest2();
        UserCredentials credentials = new UserCredentials();
        credentials.setToken("123");
        credentials.setUserId("4567");
        credentials.setSession(new DateCode("0312"));
        selection.setCardInfo(credentials);
        card.setCardSelection(selection);
        FundTransferDetails details = new FundTransferDetails();
        details.setSourceAccountNo("6037-1111-2222-3333");
        details.setDestinationAccountNo("6037-4444-5555-6666");
        details.setAccountNumber("0100");
        details.setAmount(9000L);
        selection.setAmountInfo(details);
        // The card line has no second password: both card numbers without dashes, token, user id,
        // the four-digit date code, amount, a generated field, then the account number.
        String line = withoutRquid(new CardTransferMapper().execute(envelope(card)));
        // A regex is used because a twelve-digit field is generated on each call, between the
        // amount and the account number.
        assertTrue(line, line.matches("14,RQUID," + HEADERS
                + ",6037111122223333,6037444455556666,123,4567,0312,9000,\\d{12},0100"));

        // Batch reply: batch id, then for each transfer the source card, destination card, amount
        // and a status.
        BatchCardXferRequest result = body(new CardFundTransferHandler().parse(
                "0,999999,88,6037111122223333,6037444455556666,9000,0,;"), ServiceError.SUCCESS);
        assertEquals(Long.valueOf(88), result.getBatchId());
        assertEquals("6037444455556666", result.getCardXfers().get(0).getTransferDetails().getDestinationAccountNo());
        assertFailure(new CardFundTransferHandler(), BatchCardXferRequest.class);
    }

    /**
     * Any RuntimeException from the builder passes; the nickname here is 29 characters, against a
     * width of twelve.
     */
    @Test(expected = RuntimeException.class)
    public void aRequiredFieldLongerThanItsWidthIsRefused() {
        NicknameModRequest nickname = new NicknameModRequest();
        nickname.setUsername("0100");
        nickname.setNickname("a nickname longer than twelve");
        new NicknameParamsBuilder().execute(envelope(nickname));
    }
}
