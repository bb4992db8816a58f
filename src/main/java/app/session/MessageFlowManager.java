package app.session;

import app.common.ServiceError;
import app.common.TextUtils;
import app.database.MbDatabaseHelper;
import app.database.MessageFlowRepository;
import app.database.SessionManager;
import app.auth.LoginConfirmDialog;
import lifecycle.AppRestarter;
import app.messages.FlowListener;
import app.messages.FlowRegistry;
import app.messages.FlowStatus;
import app.messages.MessageFlowHandler;
import app.messages.MessageSender;
import app.messages.RequestDispatcher;
import app.messages.RequestType;
import app.messages.ResponseHandler;
import app.messages.ServiceCodes;
import app.transactionlog.BatchLogHandler;
import app.transactionlog.EncryptedMessageHandler;
import app.transactionlog.MessageHandler;
import app.transactionlog.TransactionLogHandler;

import android.Manifest;
import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.dao.model.BatchMessageFlow;
import com.teldetra.mb.android.dao.model.MessageFlow;
import com.teldetra.mb.android.dao.model.TransactionLog;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.activities.AbstractActivity;
import com.teldetra.mb.android.ui.activities.AchAddActivity;
import com.teldetra.mb.android.ui.activities.ActivationActivity;
import com.teldetra.mb.android.ui.activities.ActivationCodeActivity;
import com.teldetra.mb.android.ui.activities.BalanceSmsActivity;
import com.teldetra.mb.android.ui.activities.CardAccountModificationActivity;
import com.teldetra.mb.android.ui.activities.CardToCardXferActivity;
import com.teldetra.mb.android.ui.activities.DefaultEBAccountListActivity;
import com.teldetra.mb.android.ui.activities.HamrahavalTopupActivity;
import com.teldetra.mb.android.ui.activities.HomeTabWidget;
import com.teldetra.mb.android.ui.activities.IrancellTopupActivity;
import com.teldetra.mb.android.ui.activities.KeyExchangeActivity;
import com.teldetra.mb.android.ui.activities.MainLoginActivity;
import com.teldetra.mb.android.ui.activities.MobileXferActivity;
import com.teldetra.mb.android.ui.activities.QuickXferActivity;
import com.teldetra.mb.android.ui.activities.RecurringFundTransferAddActivity;
import com.teldetra.mb.android.ui.activities.RecurringTransferModActivity;
import com.teldetra.mb.android.ui.activities.ReturnedChequeSmsActivity;
import com.teldetra.mb.android.ui.activities.RightelTopupActivity;
import com.teldetra.mb.android.ui.activities.RoutingActivity;
import com.teldetra.mb.android.ui.activities.RtgsAddActivity;
import com.teldetra.mb.android.ui.activities.StatementEmailManagementActivity;
import com.teldetra.mb.android.ui.activities.StatementFaxManagementActivity;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mb.android.ui.util.ActivityRegistry;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mb.android.ui.util.ToastHelper;
import com.teldetra.mb.android.util.NetworkUtils;
import com.teldetra.mb.android.util.RawPropertiesLoader;
import com.teldetra.mb.android.util.TransactionLogManager;
import com.teldetra.mobile.client.AccountInquiryRequest;
import com.teldetra.mobile.client.CardTransferRequest;
import com.teldetra.mobile.client.CardTransferRequest2;
import com.teldetra.mobile.client.RecurringTransferList;
import com.teldetra.mobile.client.TabletAccountInquiry;
import com.teldetra.mobile.client.TopupAutoChargeRegisterInquiryResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class MessageFlowManager implements DialogManager.DateCallback, MessageSender.SendCallback,
        ResponseHandler.LoginCallback, AppSession.SendingModeListener, LoginConfirmDialog.DismissListener {

    /**
     * Property key looked up in the fifth properties through PropertiesCache when a decrypted
     * response turns out blank.
     */
    private static final String GENERAL_ERROR_KEY = "messages.GENERAL_ERROR";
    /**
     * Intent extra name under which startActivityWithTab stores AppSession's server URL for the
     * activity it opens.
     */
    private static final String PASS_PHRASE_KEY = "pass_phrase";
    /**
     * Prefix put in front of every encrypted request except ACTIVATION_CODE ones, in both flow
     * senders and in sendSmsMessage.
     */
    private static final String DEFAULT_PREFIX = "1";
    private static final String ZERO_PREFIX = "0";
    /**
     * Put in front of the unencrypted text of ACTIVATION messages in sendSmsMessage, so a
     * rewritten text X goes out as 3X.
     */
    private static final String ACTIVATION_PREFIX = "3";
    /**
     * Used instead of DEFAULT_PREFIX for ACTIVATION_CODE requests, so an encrypted body E goes out
     * as 334E rather than 1E.
     */
    private static final String ACTIVATION_CODE_PREFIX = "334";
    /**
     * Row id of the single ApplicationConfig record that every config query in this class reads.
     */
    private static final int CONFIG_ID = 1;
    private static final String TAG = "Y2.c";
	/**
	 * Type of the request last dispatched, or of the response being processed; processResponse may
	 * overwrite it from the received log, and it drives the toast title, encryption, prefix,
	 * timeout and routing choices.
	 */
	private RequestType currentMessageType;
    /**
     * Singleton created lazily by getInstance and set back to null by reset.
     */
    private static MessageFlowManager instance2;
    /**
     * Static context shared by every caller; getInstance replaces it except while SMS sending is
     * on for a context that is neither an AbstractActivity nor a ListActivity, and
     * getCurrentActivity swaps in the enclosing FragmentActivity whenever one is found.
     */
    private static Context currentContext;
    private boolean loginFailed;
    /**
     * Last pass phrase given to sendFlow or sendBatchFlow, reused when resendLogin or
     * sendNextPending send again later.
     */
    private String passPhrase;
    /**
     * Flows waiting to be sent; it is created together with scheduledTasks on the first send and
     * set to null by reset, so both lists exist only after some send has run.
     */
    private ArrayList<MessageFlow> pendingFlows;
    /**
     * Easy-mode timeout tasks still outstanding; a task leaves the list when it fires, when its
     * response arrives, when its send fails or when a bad MAC response clears them all.
     */
    private List<FlowTimeoutTask> scheduledTasks;
    /**
     * Set when a LOGIN timeout fires; while true, a send without a username resends login at once
     * instead of opening the login screen, and a LOGIN response is not passed to ResponseHandler.
     */
    private boolean loginTimedOut = false;
    /**
     * Seeded from ApplicationConfig at construction and refreshed on each sendFlow send;
     * sendSmsMessage narrows it to a first login during FIRST_PASSWORD_MOD only.
     */
    private boolean firstLogin;
    /**
     * Database id of the flow being processed; -1 when none is known, as after reset or when
     * findFlowId finds no match.
     */
    private Integer currentFlowId;
    private boolean batchMode = false;
    private boolean useActivationCode;
    private String currentRequestId;
    /**
     * True once a request has been built and sent; passed to the progress dialog and checked
     * before a cancel is announced in onDateSelected.
     */
    private boolean flowActive;
    private RequestType lastMessageType;
    /**
     * Last FlowStatus stored through setStateAndNotify or setState; a SUCCESS here turns the next
     * non-login send into SESSION_CREATED.
     */
    private FlowStatus currentState;
    int flowCounter;
    /**
     * Card-to-card flows gathered by addBatchFlow while batchMode is on; sendBatchFlow attaches
     * each one to the shared batch record. Null until initBatchFlows runs and again after reset.
     */
    public ArrayList<MessageFlow> batchFlows;
    private RuntimeExceptionDao<BatchMessageFlow, Integer> batchDao;
    /**
     * Creates a TransactionLog for each request sent and parses each received response back into
     * one.
     */
    private TransactionLogHandler transactionLogStore;
    /**
     * Creates and reads the BatchMessageFlow records used by batch card transfers.
     */
    private BatchLogHandler batchStore;
    /**
     * Rewrites the text handed to sendSmsMessage before it is logged and sent.
     */
    private TransactionIdInjector sessionHelper;
    /**
     * Encrypts outgoing and decrypts incoming text; the send paths cast it to
     * EncryptedMessageHandler to switch encryption on or off per request.
     */
    private MessageHandler cipher;
    private Properties messageProperties;
    /**
     * Send time per TransactionLog, read by processResponse for the response window and by
     * onDateSelected to find the log to cancel; lookups depend on the received log being equal to
     * the stored key.
     */
    private Map<TransactionLog, Date> sentTimes;
    /**
     * MessageSender built with this manager as callback and no flow id, used by sendSmsMessage for
     * network sending.
     */
    private MessageSender smsSender;

    /**
     * Reads config row 1 to seed firstLogin and builds the handlers each send and receive path
     * needs; ORMLite's queryForId returns null for a missing row, so the row must exist or
     * construction throws.
     */
    private MessageFlowManager(Context context) {
        ApplicationConfig config = getConfigDao(context).queryForId(CONFIG_ID);
        if (config.isFirstLogin()) {
            firstLogin = true;
        }
        if (transactionLogStore == null) {
            transactionLogStore = new TransactionLogHandler(context);
        }
        if (batchStore == null) {
            batchStore = new BatchLogHandler(context);
        }
        if (sessionHelper == null) {
            sessionHelper = new TransactionIdInjector(context);
        }
        if (cipher == null) {
            cipher = new EncryptedMessageHandler(context);
        }
        if (messageProperties == null) {
            // The fifth raw properties resource is loaded once per instance into
            // messageProperties.
            messageProperties = RawPropertiesLoader.loadProperties(context.getResources(),
                    R.raw.fifth);
        }
        if (sentTimes == null) {
            sentTimes = new HashMap<TransactionLog, Date>();
        }
        smsSender = new MessageSender(this);
    }

    /**
     * Restarts login from scratch: reports IN_PROGRESS, drops unfinished LOGIN flows and LOGIN
     * timeout tasks, marks the session logged out, loads accounts, then sends a new LOGIN flow
     * wrapping a TabletAccountInquiry for the session phone number with the stored pass phrase.
     */
    private void resendLogin() {
        // resend
        setStateAndNotify(FlowStatus.IN_PROGRESS);

        removeIncompleteLogins();

        // Walks the task list with its iterator so LOGIN entries can be removed while iterating
        // without a ConcurrentModificationException.
        if (scheduledTasks != null && scheduledTasks.size() > 0) {
            Iterator<FlowTimeoutTask> taskIterator = scheduledTasks.iterator();
            while (taskIterator.hasNext()) {
                FlowTimeoutTask task = taskIterator.next();
                if (task.getTaskMessageType() != null && task.getTaskMessageType() == RequestType.LOGIN) {
                    taskIterator.remove();
                }
            }
        }

        SessionManager.getInstance().setLoggedIn(currentContext, false);

        AccountInquiryRequest req = new TabletAccountInquiry();
        req.setAccountNo(AppSession.getInstance().getPhoneNumber());
        req.setEnabled(true);
        SessionManager.getInstance().loadAccounts(getCurrentActivity());

        MessageFlow messageFlow = new MessageFlow();
        messageFlow.setMessageType(RequestType.LOGIN);
        messageFlow.setRequestMessage(req);
        // Cleared before sending so the reply to this new login is handled again by
        // processResponse.
        loginTimedOut = false;
        sendFlow(messageFlow, passPhrase);
    }

    /**
     * Shown after a bad MAC response: the positive button opens RoutingActivity as a new task and
     * restarts the app through AppRestarter, the negative one only closes the dialog; all four
     * texts pass through TextFormatter.
     */
    private void showSessionExpiredDialog() {
        DialogInterface.OnClickListener nbtnLis = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        };

        DialogInterface.OnClickListener pbtnLis = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent goToLogin = new Intent(getCurrentActivity(), RoutingActivity.class);
                goToLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                getCurrentActivity().startActivity(goToLogin);
                AppRestarter.restart(getCurrentActivity());
                dialog.dismiss();
            }
        };

        String title = TextFormatter.format(getCurrentActivity().getResources().getString(
                R.string.session_expired_title));
        String message = TextFormatter.format(getCurrentActivity().getResources().getString(
                R.string.session_expired_message));
        String posistiveBtnTitle = TextFormatter.format(getCurrentActivity().getResources()
                .getString(R.string.general_retry));
        String negativeBtnTitle = TextFormatter.format(getCurrentActivity().getResources()
                .getString(R.string.general_reject));
        DialogManager.getInstance().showTwoButtonDialog(
                currentContext,
                title,
                message,
                posistiveBtnTitle,
                negativeBtnTitle
                ,
                pbtnLis,
                nbtnLis, true);
    }

    /**
     * Removes every LOGIN flow not yet marked completed from the list FlowRegistry returns, so
     * hasRecentLoginFlow and noPendingLogin stop seeing them afterwards.
     */
    private void removeIncompleteLogins() {
        // remove incomplete login flows
        if (FlowRegistry.getInstance().getFlows() != null) {
            Iterator<MessageFlow> flowIterator = FlowRegistry.getInstance().getFlows()
                    .iterator();
            while (flowIterator.hasNext()) {
                MessageFlow flow = flowIterator.next();
                if (flow.getMessageType() != null
                        && flow.getMessageType().equals(RequestType.LOGIN)
                        && !flow.isFlowCompleted()) {
                    flowIterator.remove();
                }
            }
        }
    }

    /**
     * Sends only the head of pendingFlows; a successful send removes it from the queue, and the
     * next entry waits for another trigger such as a response, a login success or a switch to SMS.
     */
    private void sendNextPending() {
        // process pending flows
        if (pendingFlows != null && pendingFlows.size() > 0) {
            sendFlow(pendingFlows.get(0), passPhrase);
        }
    }


    /**
     * Returns the FragmentActivity found for the stored context and caches it as the new current
     * context; otherwise returns the stored context unchanged, which is null after reset until
     * getInstance gets a context.
     */
    public static Context getCurrentActivity() {
        FragmentActivity fragmentActivity = ActivityRegistry.findFragmentActivity(currentContext);
        if (fragmentActivity != null) {
            currentContext = fragmentActivity;
            return fragmentActivity;
        } else {
            return currentContext;
        }
    }

    public static Context getCurrentContext() {
        return currentContext;
    }

    /**
     * Returns the same stored context as getCurrentContext, without the FragmentActivity lookup
     * getCurrentActivity does.
     */
    public static Context getAppContext() {
        return getCurrentContext();
    }

    /**
     * Cancels and forgets every scheduled timeout, then asks the user to log in again through the
     * session-expired dialog; processResponse calls it when a response starts with the bad MAC
     * code.
     */
    private void cancelPendingTasks() {

        if (scheduledTasks != null && scheduledTasks.size() > 0) {
            for (FlowTimeoutTask task : scheduledTasks) {
                task.cancel();
            }
            scheduledTasks.clear();
        }
        showSessionExpiredDialog();
    }

    /**
     * Hides the progress dialog and any toast before a response, cancellation or error is shown.
     */
    private void dismissDialogs() {
        DialogManager.getInstance().dismissProgressDialog();
        ToastHelper.cancelCurrentToast();
    }

    /**
     * Returns flowActive, but first clears it for tracking and statement detail types, so those
     * never report an active flow; because it writes the field, every call can change later
     * results.
     */
    private boolean isDisplayingResult() {
        if (currentMessageType == RequestType.TRACKING_TRANSACTION
                || currentMessageType == RequestType.STATEMENT_CUSTOM_DETAIL
                || currentMessageType == RequestType.STATEMENT_DETAIL) {
            flowActive = false;
        }
        return flowActive;
    }

    /**
     * Reads the easy-mode flag from config row 1 on each call, so a change applies from the next
     * send or response on.
     */
    private boolean isEasyMode() {
        ApplicationConfig config = getConfigDao(getCurrentActivity()).queryForId(CONFIG_ID);
        return config.getEasyMode();
    }

    private boolean isFirstLogin() {
        return this.firstLogin;
    }

    /**
     * True when an unfinished LOGIN flow was sent less than 120000 ms ago; one sent 90000 ms ago
     * counts, one sent 130000 ms ago does not, and one with no log or no sent time never counts.
     */
    private boolean hasRecentLoginFlow() {
        if (FlowRegistry.getInstance().getFlows() != null
                && FlowRegistry.getInstance().getFlows().size() > 0) {
            for (MessageFlow flow : FlowRegistry.getInstance().getFlows()) {
                if (flow.getMessageType() != null
                        && flow.getMessageType() == RequestType.LOGIN
                        && !flow.isFlowCompleted()
                        && (flow.getTransactionLog() != null
                        && flow.getTransactionLog().getSentLogTime() != null
                        && new Date().getTime()
                        - flow.getTransactionLog().getSentLogTime().getTime() < 120000)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * True when no unfinished LOGIN flow exists at all, however long ago it was sent; a null or
     * empty registry list also gives true.
     */
    private boolean noPendingLogin() {
        if (FlowRegistry.getInstance().getFlows() != null
                && FlowRegistry.getInstance().getFlows().size() > 0) {
            for (MessageFlow flow : FlowRegistry.getInstance().getFlows()) {
                if (flow.getMessageType() != null && flow.getMessageType() == RequestType.LOGIN
                        && !flow.isFlowCompleted()) {
                    return false;
                }
            }
        }

        return true;
    }

    public void setUseActivationCode(boolean useActivationCode) {
        this.useActivationCode = useActivationCode;
    }

    /**
     * Drops all per-session state and the singleton itself, so the next getInstance with a context
     * builds a new manager with fresh handlers and a new sentTimes map.
     */
    public void reset() {
        // the timeouts of the flows let go and of the progress dialog, else they fire later on a null or another context
        if (scheduledTasks != null) {
            for (FlowTimeoutTask task : scheduledTasks) {
                task.cancel();
            }
        }
        DialogManager.getInstance().dismissProgressDialog();
        // From here getCurrentActivity returns null until getInstance is called again with a
        // context.
        currentContext = null;
        this.currentMessageType = null;
        this.currentFlowId = -1;
        this.pendingFlows = null;
        this.batchFlows = null;
        this.currentRequestId = null;
        this.sentTimes = null;
        this.firstLogin = false;
        this.flowActive = false;
        MessageFlowManager.instance2 = null;
    }

    /**
     * ResponseHandler callback after a successful login: clears the logout flag in config row 1,
     * reports SUCCESS, tells a FlowListener activity that the flow finished and copies a checked
     * current_checkBox_state into CHECKBOX_STATE.
     */
    @Override
    public void onLoginSuccess() {
        ApplicationConfig config;
        RuntimeExceptionDao<ApplicationConfig, Integer> dao = getConfigDao(getCurrentActivity());
        config = dao.queryForId(CONFIG_ID);
        config.setLogout(false);
        dao.update(config);
        // Storing SUCCESS makes the next non-login send report SESSION_CREATED.
        setStateAndNotify(FlowStatus.SUCCESS);
        if (getCurrentActivity() != null && getCurrentActivity() instanceof FlowListener) {
            ((FlowListener) getCurrentActivity()).onFinished();
        }
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(getCurrentActivity());
        boolean checkState = settings.getBoolean("current_checkBox_state", false);
        // Only a true value is copied; a false one leaves any stored CHECKBOX_STATE as it was.
        if (checkState) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("CHECKBOX_STATE", checkState);
            editor.apply();
        }
        // process pending flows only after successful login
        sendNextPending();
    }

    /**
     * ResponseHandler callback when login is cancelled: sets loginFailed and reports FAILURE to a
     * FlowListener activity.
     */
    @Override
    public void onLoginCancelled() {
        loginFailed = true;
        setStateAndNotify(FlowStatus.FAILURE);
    }

    public ArrayList<MessageFlow> getPendingFlows() {
        return pendingFlows;
    }

    public FlowStatus getCurrentState() {
        return currentState;
    }

    public Integer getCurrentFlowId() {
        return this.currentFlowId;
    }

    public String getCurrentRequestId() {
        return this.currentRequestId;
    }

    public RequestType getCurrentMessageType() {
        return currentMessageType;
    }

    public boolean isBatchMode() {
        return batchMode;
    }

    public void initBatchFlows() {
        this.batchFlows = new ArrayList<MessageFlow>();
    }

    /**
     * Same as getInstance(context); it performs no check of its own.
     */
    public static MessageFlowManager isAccessAllowed(Context context) {
        return getInstance(context);
    }

    /**
     * With a null context returns the existing instance, possibly null, without creating one or
     * touching the stored context. Otherwise creates the singleton on first use and stores the
     * context, unless SMS sending is on, a context is already stored and this one is neither an
     * AbstractActivity nor a ListActivity.
     */
    public static MessageFlowManager getInstance(Context context) {
        if (context == null) {
            return instance2;
        }

        if (instance2 == null) {
            instance2 = new MessageFlowManager(context);
        }
        if (!AppSession.getInstance().isSendingWithSms() || context instanceof AbstractActivity
                || context instanceof ListActivity || currentContext == null) {
            currentContext = context;
        }

        // Rebuilt if missing, so sendSmsMessage always has a sender once getInstance has returned
        // a non-null instance.
        if (instance2.smsSender == null) {
            instance2.smsSender = new MessageSender(instance2);
        }
        return instance2;
    }

    public void setCurrentRequestId(String currentRequestId) {
        this.currentRequestId = currentRequestId;
    }

    /**
     * OTP types always get a toast instead of a progress dialog in showResult, and sendFlow never
     * adds them to pendingFlows.
     */
    private boolean isOtpFlow(RequestType messageType) {
        return messageType != null
                && (messageType.equals(RequestType.CARD_SECOND_PASSWORD_INQUIRY)
                || messageType.equals(RequestType.SVC_SEND_OTP_SMS));
    }

    /**
     * Gets the ORMLite helper for the given context on each call and returns its runtime DAO for
     * ApplicationConfig.
     */
    private RuntimeExceptionDao<ApplicationConfig, Integer> getConfigDao(Context context) {
        MbDatabaseHelper db = OpenHelperManager.getHelper(context,
                MbDatabaseHelper.class);
        return db.getRuntimeExceptionDao(ApplicationConfig.class);
    }

    /**
     * Finds the flow whose main or inquiry log has the received log's sequence id and returns that
     * side's type; the first matching flow wins and its main log is checked before its inquiry
     * log, so a flow whose inquiry log has id X answered by a log with id X yields the inquiry
     * type.
     */
    private RequestType resolveMessageType(TransactionLog log) {
        RequestType messageType = null;

        if (FlowRegistry.getInstance().getFlows() != null) {
            Iterator<MessageFlow> flowIterator = FlowRegistry.getInstance().getFlows()
                    .iterator();
            while (flowIterator.hasNext()) {
                MessageFlow flow = flowIterator.next();
                if (flow.getTransactionLog() != null
                        && flow.getTransactionLog().getMessageSequenceId() != null
                        && flow.getTransactionLog().getMessageSequenceId()
                        .equals(log.getMessageSequenceId())) {
                    messageType = flow.getMessageType();
                    break;
                } else if (flow.getInquiryTransactionLog() != null
                        && flow.getInquiryTransactionLog().getMessageSequenceId() != null
                        && flow.getInquiryTransactionLog().getMessageSequenceId()
                        .equals(log.getMessageSequenceId())) {
                    messageType = flow.getInquiryMessageType();
                    break;
                }
            }
        }
        // fall back to the service code of the log
        if (messageType == null) {
            messageType = RequestType.fromServiceName(log.getServiceCode());
        }

        return messageType;
    }

    public void setState(FlowStatus state) {
        this.currentState = state;
    }

    public void setMessageType(RequestType messageType) {
        this.currentMessageType = messageType;
    }

    public void setCurrentFlowId(Integer currentFlowId) {
        this.currentFlowId = currentFlowId;
    }

    /**
     * Lets code outside the send paths register a send time for a log, which processResponse and
     * onDateSelected read later.
     */
    public void recordSentTime(TransactionLog log, Date sentTime) {
        sentTimes.put(log, sentTime);
    }

    /**
     * Maps a request type to a string resource for toasts; it starts from the autopayment title,
     * which TOPUP_ADD and AUTO_CHARGE_ADD keep because their case changes nothing, while null and
     * unlisted types get the default title.
     */
    private String getMessageTitle(RequestType messageType) {
        int title = R.string.session_title_autopayment;
        if (messageType != null) {
            switch (messageType) {
                case LOGIN:
                    title = R.string.session_title_login;
                    break;
                case ACTIVATION:
                    title = R.string.session_title_activation;
                    break;
                case ACTIVE_ACCOUNT:
                    title = R.string.session_title_account_list;
                    break;
                case ACCOUNT_INFO:
                case CONTACT_INFO:
                    title = R.string.session_title_account_info;
                    break;
                case QUICK_XFER_ADD:
                    title = R.string.session_title_quick_xfer;
                    break;
                case CARD2CARD_XFER:
                case CARD2CARD_XFER_BATCH_INQ:
                    title = R.string.session_title_card_xfer;
                    break;
                case CARD2CARD_XFER_ADD:
                case CARD2CARD_XFER_BATCH:
                    title = R.string.session_title_card_xfer_add;
                    break;
                case ACH:
                    title = R.string.session_title_ach;
                    break;
                case REC_ACH_XFER_ADD:
                    title = R.string.session_title_ach_add;
                    break;
                case REC_ACH_XFER_MOD:
                    title = R.string.session_title_recurring_ach_mod;
                    break;
                case REC_TRANSFER_MOD:
                    title = R.string.session_title_recurring_xfer_mod;
                    break;
                case TOPUP_ADD:
                case AUTO_CHARGE_ADD:
                    break;
                case BILL_ADD:
                    title = R.string.session_title_bill_add;
                    break;
                case REC_LOAN_PAYMENT_ADD:
                    title = R.string.session_title_loan_payment_add;
                    break;
                case REC_LOAN_PAYMENT_MOD:
                    title = R.string.session_title_loan_payment_mod;
                    break;
                case LOAN_ADD:
                    title = R.string.session_title_loan_add;
                    break;
                case STATEMENT_CUSTOM_DETAIL:
                case STATEMENT_DETAIL:
                    title = R.string.session_title_statement_detail;
                    break;
                case LOAN_LIST_DETAIL_INQUIRY:
                    title = R.string.session_title_loan_detail;
                    break;
                case LOAN_LIST_INQUIRY:
                    title = R.string.session_title_loan_list;
                    break;
                case FIRST_PASSWORD_MOD:
                    title = R.string.session_title_first_password;
                    break;
                case SECOND_PASSWORD_MOD:
                    title = R.string.session_title_second_password;
                    break;
                case CARDS:
                    title = R.string.session_title_cards;
                    break;
                case CARD_ACCOUNT_MOD:
                    title = R.string.session_title_card_account;
                    break;
                case CHANGE_CARD_STATUS:
                    title = R.string.session_title_card_status;
                    break;
                case FACILITY_INQ:
                    title = R.string.session_title_facility_inq;
                    break;
                case CHANGE_STATUS_INQ:
                    title = R.string.session_title_change_status_inq;
                    break;
                case PFM_LOGIN:
                    title = R.string.session_title_pfm_login;
                    break;
                case EXTERNAL_IBAN_INQ:
                    title = R.string.session_title_external_iban_inq;
                    break;
                case TRACKING_TRANSACTION:
                    title = R.string.session_title_tracking_transaction;
                    break;
                case REC_INQ:
                case REC_DEL:
                    title = R.string.session_title_recurring_report;
                    break;
                case AUTO_CHARGE_INQ:
                    title = R.string.session_title_recurring_payment_confirm;
                    break;
                case ATM_ACCOUNT_INQ:
                    title = R.string.session_title_atm;
                    break;
                default:
                    title = R.string.session_title_default;
                    break;
            }
        } else {
            title = R.string.session_title_default;
        }
        Resources resources = getCurrentActivity().getResources();
        return resources.getString(title);
    }

    /**
     * DialogManager callback with the send time of the request to cancel: cancels the log sent at
     * exactly that millisecond, closes dialogs, announces the cancellation if a flow was active
     * and refreshes the login screen.
     */
    @Override
    public void onDateSelected(Date date) {
        TransactionLog entryToCancel = null;
        // find the log sent at this date and cancel it
        if(sentTimes.containsValue(date)) {
            Set<Map.Entry<TransactionLog, Date>> entries = sentTimes.entrySet();
            for(Map.Entry<TransactionLog, Date> entry : entries) {
                if(entry.getValue().getTime() == date.getTime()) {
                    entryToCancel = entry.getKey();
                    break;
                }
            }

            if (entryToCancel != null) {
                transactionLogStore.cancel(entryToCancel, date);
            }
        }

        dismissDialogs();
        try {
            if(isDisplayingResult()) {
                // Activated service codes get a per-transaction cancel message through
                // MessageFlowHandler; everything else, including no matching log, gets a generic
                // cancelled toast.
                if (entryToCancel != null && ServiceCodes.isActivatedCode(entryToCancel.getServiceCode())) {
                    MessageFlowHandler.getInstance().handleTransaction(currentContext, entryToCancel, getCurrentActivity().getResources().getString(R.string.session_message_transaction_canceled));
                } else {
                    ToastHelper.showRepeatedToast(getCurrentActivity().getResources().getString(R.string.session_message_canceled),
                            Toast.LENGTH_LONG, getCurrentActivity());
                }
            }
        } catch(Exception e) {

        }

        refreshMainLogin();
    }

    /**
     * Finds the flow whose main or inquiry request carries this UUID, ignoring case; a main match
     * is marked completed in the object and in the registry entry and saved through
     * MessageFlowRepository, an inquiry match is returned without being marked, and no match
     * returns null.
     */
    private MessageFlow findFlowByRequestUuid(String uuid) {
        MessageFlow flow = null;

        if (FlowRegistry.getInstance().getFlows() != null) {
            for (int i = 0; i < FlowRegistry.getInstance().getFlows().size(); i++) {
                flow = FlowRegistry.getInstance().getFlows().get(i);
                if (flow.getRequestMessage() != null && flow.getRequestMessage().getRequestUUID() != null
                        && flow.getRequestMessage().getRequestUUID().equalsIgnoreCase(uuid)) {
                    flow.setFlowCompleted(true);
                    FlowRegistry.getInstance().getFlows().get(i).setFlowCompleted(true);
                    new MessageFlowRepository().updateFlow(getCurrentActivity(), flow);
                    break;
                } else if(flow.getInquiryRequestMessage() != null && flow.getInquiryRequestMessage().getRequestUUID() != null
                        && flow.getInquiryRequestMessage().getRequestUUID().equalsIgnoreCase(uuid)) {
                    break;
                }
                // Reset on each miss so a loop that ends without a match returns null rather than
                // the last flow checked.
                flow = null;
            }
        }
        return flow;
    }

    /**
     * Stores the status and forwards it to the current activity when it implements FlowListener;
     * getCurrentActivity is evaluated again for each check.
     */
    private void setStateAndNotify(FlowStatus status) {
        this.currentState = status;
        if (getCurrentActivity() != null && getCurrentActivity() instanceof FlowListener) {
            ((FlowListener) getCurrentActivity()).onStatusChanged(status);
        }
    }

    /**
     * True when the UUID belongs to the flow's inquiry request; the result is passed to
     * ResponseHandler so it knows which step was answered, and a null flow gives false.
     */
    private boolean isInquiryUuid(MessageFlow flow, String uuid) {
        return flow != null && flow.getInquiryRequestMessage() != null && flow.getInquiryRequestMessage().getRequestUUID() != null
                && flow.getInquiryRequestMessage().getRequestUUID().equalsIgnoreCase(uuid);

    }

    /**
     * Sends one step of a flow: queues it, requires a user name unless it is LOGIN, ACTIVATION or
     * ACTIVATION_CODE, picks which request to send, then stamps, logs, saves, encrypts and
     * transmits it and shows progress. An existing inquiry log sends the main request; an
     * unanswered inquiry request sends the inquiry; an answered inquiry sends the main request, or
     * nothing when there is none; any other flow sends its main request.
     */
    public void sendFlow(MessageFlow messageFlow, String passPhrase) {
        // Kept so resendLogin and sendNextPending can send later with the same pass phrase.
        this.passPhrase = passPhrase;
        if (pendingFlows == null) {
            pendingFlows = new ArrayList<MessageFlow>();
            scheduledTasks = new ArrayList<FlowTimeoutTask>();
        }
        // LOGIN flows are never queued and reset loginFailed; other flows are queued once, except
        // confirmation and OTP types, so they can be sent again by sendNextPending if login has to
        // come first.
        if (messageFlow.getMessageType() != null
                && messageFlow.getMessageType() == RequestType.LOGIN) {
            loginFailed = false;
        } else if (!pendingFlows.contains(messageFlow)) {
            if (messageFlow.getMessageType() != null &&
                    messageFlow.getMessageType() != RequestType.NOTIFICATION_MESSAGE_LOG_CONFIRMATION
                    && messageFlow.getMessageType() != RequestType.CARD_SECOND_PASSWORD_INQUIRY
                    && messageFlow.getMessageType() != RequestType.SVC_SEND_OTP_SMS) {
                pendingFlows.add(messageFlow);
            }
        }

        String requestStr = null;

        try {
            // check if login was performed
            if (messageFlow.getMessageType() != null
                    && messageFlow.getMessageType() != RequestType.LOGIN
                    && messageFlow.getMessageType() != RequestType.ACTIVATION
                    && messageFlow.getMessageType() != RequestType.ACTIVATION_CODE
                    && (SessionManager.getInstance().getUserName() == null || SessionManager
                    .getInstance().getUserName().length() == 0)) {
                // A login sent under two minutes ago is still awaited, so this send stops with a
                // toast titled by the flow type while the flow stays queued for the login to
                // finish.
                if (hasRecentLoginFlow()) {
                    // notify user the flow is rejected
                    ToastHelper.showMessageToast(getCurrentActivity(),
                            getMessageTitle(messageFlow.getMessageType()));
                    return;
                }
                //session expired
                if (loginTimedOut) {
                    resendLogin();
                } else {
                    // With no unfinished login the login screen opens after 2000 ms; new Handler()
                    // binds to the calling thread's Looper, so this must run on a thread that has
                    // one. An unfinished but older login is replaced by resendLogin instead.
                    if (noPendingLogin()) {
                        Handler goToLoginHandler = new Handler();
                        goToLoginHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                if (AppSession.getInstance().getPhoneNumber() == null) {
                                    AppSession.getInstance().setDebugMode(true);
                                }
                                new ResponseHandler()
                                        .showLoginScreen(getCurrentActivity());
                            }
                        }, 2000);


                    } else {
                        resendLogin();
                    }
                }
                // Every path through the login check ends here without sending; the queued flow is
                // sent later by sendNextPending once login succeeds.
                return;
            } else {
                // dispatch request to the matching parser
                if (messageFlow.getInquiryTransactionLog() != null) {
                    this.currentMessageType = messageFlow.getMessageType();
                    this.currentFlowId = messageFlow.getId();
                    requestStr = new RequestDispatcher().dispatch(getCurrentActivity(),
                            messageFlow.getRequestMessage(), currentMessageType, passPhrase);
                } else if (messageFlow.getInquiryRequestMessage() != null) {
                    if (messageFlow.getInquiryResponseMessage() != null) {
                        // Inquiry answered but no main request to send: the current type and id
                        // are cleared and nothing is sent or logged.
                        if (messageFlow.getRequestMessage() == null) {
                            this.currentMessageType = null;
                            this.currentFlowId = -1;
                            return;
                        } else {
                            this.currentMessageType = messageFlow.getMessageType();
                            this.currentFlowId = messageFlow.getId();
                            requestStr = new RequestDispatcher().dispatch(getCurrentActivity(),
                                    messageFlow.getRequestMessage(), currentMessageType, passPhrase);
                        }
                    } else {
                        // Inquiry step: the inquiry request is dispatched under the inquiry type.
                        this.currentMessageType = messageFlow.getInquiryMessageType();
                        requestStr = new RequestDispatcher().dispatch(getCurrentActivity(),
                                messageFlow.getInquiryRequestMessage(), currentMessageType,
                                passPhrase);
                    }
                } else {
                    this.currentMessageType = messageFlow.getMessageType();
                    this.currentFlowId = messageFlow.getId();
                    requestStr = new RequestDispatcher().dispatch(getCurrentActivity(),
                            messageFlow.getRequestMessage(), currentMessageType, passPhrase);
                }
            }
        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage(), ex);
        }

        if (requestStr != null && requestStr.length() != 0) {
            this.flowActive = true;
            ApplicationConfig config = getConfigDao(getCurrentActivity()).queryForId(
                    CONFIG_ID);
            // Refreshed from config so showResult and the progress dialog see the current
            // first-login state.
            firstLogin = config.isFirstLogin();

            // The dispatched text is comma-separated with the transaction id in field 1, which is
            // replaced by a freshly generated id; for example A,OLD,B becomes A,NEW,B. A text with
            // fewer than two fields makes a[1] throw ArrayIndexOutOfBoundsException.
            String[] a = TextUtils.split(requestStr, ",");

            TransactionIdGenerator idGenerator = TransactionIdGenerator
                    .getInstance(getCurrentActivity());
            String messageId = idGenerator.generateTransactionId();

            a[1] = messageId;
            requestStr = TextUtils.join(a, ",");
            boolean inquiry = false;
            // The new id also becomes the UUID of the request object that was sent, which
            // findFlowByRequestUuid later matches against the response's sequence id; username,
            // and for a TabletAccountInquiry the password, are cleared before the flow is saved.
            if (currentMessageType == messageFlow.getMessageType()) {
                if (messageFlow.getRequestMessage() != null) {
                    // insert request id in message flow
                    messageFlow.getRequestMessage().setUsername(null);
                    messageFlow.getRequestMessage().setRequestUUID(messageId);
                    if(messageFlow.getRequestMessage() instanceof TabletAccountInquiry) {
                        ((TabletAccountInquiry)messageFlow.getRequestMessage()).setPassword(null);
                    }
                }
            } else if (currentMessageType == messageFlow.getInquiryMessageType()) {
                if (messageFlow.getInquiryRequestMessage() != null) {
                    // insert request id in message flow
                    messageFlow.getInquiryRequestMessage().setUsername(null);
                    messageFlow.getInquiryRequestMessage().setRequestUUID(messageId);
                    inquiry = true;
                }
            }
            Date sentTime = new Date();

            TransactionLog log;
            // The log is attached to the side that was sent, so resolveMessageType and findFlowId
            // can later map a response back to this flow.
            if (inquiry) {
                log = (TransactionLog) transactionLogStore.sendRequest(requestStr, null, messageFlow.getInquiryRequestMessage(),
                        currentMessageType);
                messageFlow.setInquiryTransactionLog(log);
            } else {
                log = (TransactionLog) transactionLogStore.sendRequest(requestStr, null, messageFlow.getRequestMessage(),
                        currentMessageType);
                messageFlow.setTransactionLog(log);
            }
            messageFlow.setFlowCompleted(false);
            // A flow without an id is saved for the first time and added to the registry; the
            // saved copy replaces the local reference, so its id is what the timeout task and
            // MessageSender receive.
            if (messageFlow.getId() == null) {
                messageFlow = new MessageFlowRepository().createFlow(getCurrentActivity(), messageFlow);
                FlowRegistry.getInstance().addFlow(messageFlow);
            } else {
                new MessageFlowRepository().updateFlow(getCurrentActivity(), messageFlow);
                FlowRegistry.getInstance().updateFlow(messageFlow);
            }
            // remove from pending list
            pendingFlows.remove(messageFlow);
            // Send time recorded against the new log for the response window and for cancellation.
            sentTimes.put(log, sentTime);


            EncryptedMessageHandler encryptedMessageHandler = (EncryptedMessageHandler) cipher;
            // Login, password changes and activation codes are always encrypted; every other type
            // is encrypted only when sending over the network, not when sending by SMS.
            if (RequestType.LOGIN.equals(currentMessageType) || RequestType.FIRST_PASSWORD_MOD.equals(currentMessageType)
                    || RequestType.SECOND_PASSWORD_MOD.equals(currentMessageType) || RequestType.ACTIVATION_CODE.equals(currentMessageType)) {
                encryptedMessageHandler.setEncrypting(true);
            } else {
                encryptedMessageHandler.setEncrypting(!AppSession.getInstance().isSendingWithSms());
            }

            String finalMessage, smsPrefix;
            if(RequestType.ACTIVATION_CODE.equals(currentMessageType)) {
                smsPrefix = ACTIVATION_CODE_PREFIX;
            } else {
                smsPrefix = DEFAULT_PREFIX;
            }

            // For example an encrypted body E goes out as 1E, or as 334E for ACTIVATION_CODE.
            finalMessage = smsPrefix
                    + encryptedMessageHandler.send(requestStr, null);

            // In easy mode a timeout task for this flow id and type is created and listed before
            // sending; it is handed to a new Timer for 120000 ms only after the message is passed
            // on.
            boolean easyMode = isEasyMode();
            InquiryTimeoutTask task = null;
            if (easyMode) {
                task = new InquiryTimeoutTask(this, messageFlow.getId(), currentMessageType);
                scheduledTasks.add(task);
            }

            // LOGIN reports IN_PROGRESS; the first other send after a successful login turns
            // SUCCESS into SESSION_CREATED, and later sends leave the state alone.
            if (currentMessageType == RequestType.LOGIN) {
                setStateAndNotify(FlowStatus.IN_PROGRESS);
            } else if (currentState == FlowStatus.SUCCESS) {
                setStateAndNotify(FlowStatus.SESSION_CREATED);
            }

            // SMS path: the text goes through SmsSender, and the progress UI appears only if that
            // call returns normally.
            if (AppSession.getInstance().isSendingWithSms()) {
                try {
                    SmsSender.getInstance(getCurrentActivity()).sendSms(finalMessage,
                            AppSession.getInstance().getLanguage());
                    showResult(currentMessageType, sentTime, true, firstLogin, easyMode);
                } catch (SecurityException ex) {
                    if (ContextCompat.checkSelfPermission(currentContext, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(currentContext, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                        DialogManager.getInstance().showErrorDialog(currentContext, currentContext.getString(R.string.permission_for_sending_sms));
                    } else if (ContextCompat.checkSelfPermission(currentContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        DialogManager.getInstance().showErrorDialog(currentContext, currentContext.getString(R.string.permission_for_reading_phone_state));
                    }
                }

                if (easyMode) {
                    new Timer().schedule(task, 120000L);
                }
            } else {
                // check data connection
                NetworkUtils conChecker = NetworkUtils.getInstance();
                // Network path: progress is shown first, then a new MessageSender carrying this
                // flow id and type sends the text, so a failure can be traced back to the flow in
                // onErrorWithId.
                if (conChecker.isConnected(getCurrentActivity())) {
                    showResult(currentMessageType, sentTime, false, firstLogin, easyMode);
                    new MessageSender(this, messageFlow.getId(), this.currentMessageType).sendSms(
                            getCurrentActivity(), currentMessageType.getServiceName(), finalMessage);
                    if (easyMode) {
                        new Timer().schedule(task, 120000L);
                    }
                } else {
                    // Offline: an unfinished LOGIN is dropped and NETWORK_FAILURE reported, other
                    // flows stay in pendingFlows, and the network error dialog follows after 2000
                    // ms on the calling thread's Looper.
                    if (currentMessageType == RequestType.LOGIN) {
                        // remove incomplete login flows
                        removeIncompleteLogins();
                        setStateAndNotify(FlowStatus.NETWORK_FAILURE);
                    }
                    Handler networkErrorHandler = new Handler();
                    networkErrorHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DialogManager.getInstance().showErrorDialog(getCurrentActivity(),
                                    getCurrentActivity().getResources().getString(R.string.session_message_network_failure));
                        }
                    }, 2000);
                }
            }
        } else {
            // Dispatch produced nothing: a generic error is shown and the flow leaves the queue,
            // so sendNextPending does not try it again.
            Resources resources = getCurrentActivity().getResources();
            DialogManager.getInstance().showErrorDialog(
                    getCurrentActivity(),
                    resources.getString(R.string.session_message_flow1_error));
            pendingFlows.remove(messageFlow);
        }
    }

    /**
     * LoginCallback hook: reports TIME_OUT and refreshes the main login screen.
     */
    @Override
    public void onLoginRequired() {
        setStateAndNotify(FlowStatus.TIME_OUT);
        refreshMainLogin();
    }

    /**
     * Returns the ORMLite runtime DAO for BatchMessageFlow from the helper for the given context.
     */
    private static RuntimeExceptionDao<BatchMessageFlow, Integer> getBatchDao(Context context) {
        MbDatabaseHelper helper = OpenHelperManager.getHelper(context, MbDatabaseHelper.class);
        return helper.getRuntimeExceptionDao(BatchMessageFlow.class);
    }

    /**
     * Picks the waiting UI: a titled toast when easy mode is on, this is not a first login and the
     * session is logged in, or for any OTP type; otherwise a progress dialog given this manager
     * and the send time that onDateSelected later looks up. Easy mode, logged in, not first login
     * gives a toast; the same with first login gives the dialog.
     */
    private void showResult(RequestType messageType, final Date sentTime, boolean sms, boolean firstLogin, boolean easyMode) {
        if ((easyMode && !firstLogin && AppSession.getInstance().isLoggedIn())
                        || isOtpFlow(messageType)) {
            if (getCurrentActivity() != null &&
                    getCurrentActivity() instanceof AbstractActivity) {
                ToastHelper.showFormattedMessageToast(getCurrentActivity(), getMessageTitle(messageType));
            }
        } else {
            // isDisplayingResult is called here, so it may clear flowActive for tracking and
            // statement types before the dialog receives it.
            DialogManager.getInstance().showProgressDialog(getCurrentActivity(), getInstance(getCurrentActivity()), sentTime, isDisplayingResult(), isFirstLogin(), sms);
        }
    }

    /**
     * Runs on the Timer thread 120000 ms after a send. It cancels and unlists the task, then stops
     * quietly if the flow is completed or the timed-out side already has a received or canceled
     * log time. Otherwise a LOGIN timeout sets TIME_OUT and loginTimedOut and offers to log in
     * again, while any other type reports a timeout message for the flow; both UI steps are posted
     * to the main Looper because this thread is not the UI thread.
     */
    void onTaskTimeout(final FlowTimeoutTask task) {
        if (task == null) {
            return;
        } else {
            task.cancel();
        }
        scheduledTasks.remove(task);

        // Tasks without a type or with a missing or negative flow id are only discarded, with
        // nothing reported.
        if (task.messageType != null
                && task.flowId != null && task.flowId >= 0) {
            // nothing to report when the flow already got an answer
            if (FlowRegistry.getInstance().getFlows() != null) {
                Iterator<MessageFlow> flowIterator = FlowRegistry.getInstance()
                        .getFlows().iterator();
                while (flowIterator.hasNext()) {
                    MessageFlow flow = flowIterator.next();
                    // Only the flow with the task's id matters; which side to check is decided by
                    // comparing the task type with that flow's main and inquiry types.
                    if (flow.getId() != null && flow.getId().equals(task.getFlowId())) {
                        // flow is completed, don't show message again
                        if (flow.isFlowCompleted()) {
                            return;
                        }
                        // response arrived or log canceled
                        else if (flow.getMessageType() == task.getTaskMessageType()
                                && flow.getTransactionLog() != null
                                && (flow.getTransactionLog().getReceivedLogTime() != null
                                || flow.getTransactionLog().getCanceledLogTime() != null)) {
                            return;
                        } // inquiry response arrived or inquiry log canceled
                        else if (flow.getInquiryMessageType() == task.getTaskMessageType()
                                && flow.getInquiryTransactionLog() != null
                                && (flow.getInquiryTransactionLog().getReceivedLogTime() != null
                                || flow.getInquiryTransactionLog().getCanceledLogTime() != null)) {
                            return;
                        }
                    }
                }
            }

            if (task.messageType == RequestType.LOGIN) {
                setStateAndNotify(FlowStatus.TIME_OUT);
                loginTimedOut = true;
                // nbtnLis is passed below as the positive, log-in listener and resends login;
                // pbtnLis is the negative, cancel listener and only reports CANCELED.
                final DialogInterface.OnClickListener nbtnLis = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        resendLogin();
                    }
                };
                final DialogInterface.OnClickListener pbtnLis = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        setStateAndNotify(FlowStatus.CANCELED);
                    }
                };
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        DialogManager.getInstance().showTwoButtonDialog(
                                getCurrentActivity(),
                                getCurrentActivity().getResources().getString(
                                        R.string.session_message_login_failed_title),
                                getCurrentActivity().getResources().getString(
                                        R.string.session_message_login_failed_message),
                                getCurrentActivity().getResources().getString(
                                        R.string.login_btn_login),
                                getCurrentActivity().getResources().getString(
                                        R.string.general_cancel), nbtnLis,
                                pbtnLis, false);
                    }
                });
            } else {
                // send timeout message to activity
                int resId;
                // Actionable types get the apply-timeout text, all others the generic apply
                // message.
                if (ServiceCodes.isActionable(task.getTaskMessageType())) {
                    resId = R.string.session_message_apply_timeout_title;
                } else {
                    resId = R.string.session_message_apply_message;
                }
                final String finalErrorMessage = TextFormatter.format(getCurrentActivity()
                        .getResources().getString(resId));
                // show the error on the UI thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Passes the type and flow id so the timeout message is tied to this
                        // particular flow.
                        MessageFlowHandler.getInstance().handleMessageById(
                                currentContext, task.getTaskMessageType(), task.getFlowId(), finalErrorMessage);
                    }
                });
            }
        }
    }

    /**
     * Removes by position; an index outside batchFlows throws IndexOutOfBoundsException.
     */
    public void removeBatchFlow(int index) {
        batchFlows.remove(index);
    }

    /**
     * Accepts only CARD2CARD_XFER_BATCH flows and only while batchMode is on; anything else,
     * including null, is ignored. initBatchFlows must have run first so batchFlows exists.
     */
    public void addBatchFlow(MessageFlow flow) {
        if (flow != null && flow.getMessageType() == RequestType.CARD2CARD_XFER_BATCH
                && batchMode) {
            batchFlows.add(flow);
        }
    }

    /**
     * Batch counterpart of sendFlow with the same login check, request choice, id stamping,
     * encryption and transport. It queues every non-LOGIN flow, does not refresh firstLogin, and
     * logs differently: with batchMode on the text is logged as the inquiry side; otherwise a
     * BatchMessageFlow record is created and each flow in batchFlows is reloaded, given a
     * CardTransferRequest built from its stored inquiry, logged as CARD2CARD_XFER_ADD against that
     * record and saved.
     */
    public void sendBatchFlow(MessageFlow messageFlow, String passPhrase) {
        this.passPhrase = passPhrase;
        if (pendingFlows == null) {
            pendingFlows = new ArrayList<MessageFlow>();
            scheduledTasks = new ArrayList<FlowTimeoutTask>();
        }
        if (messageFlow.getMessageType() != null
                && messageFlow.getMessageType() == RequestType.LOGIN) {
            loginFailed = false;
        } else if (!pendingFlows.contains(messageFlow)) {
            // Unlike sendFlow, confirmation and OTP types are queued here as well.
            pendingFlows.add(messageFlow);
        }

        String requestStr = null;

        try {
            // check if login was performed
            if (messageFlow.getMessageType() != null
                    && messageFlow.getMessageType() != RequestType.LOGIN
                    && messageFlow.getMessageType() != RequestType.ACTIVATION
                    && messageFlow.getMessageType() != RequestType.ACTIVATION_CODE
                    && (SessionManager.getInstance().getUserName() == null || SessionManager
                    .getInstance().getUserName().length() == 0)) {
                if (hasRecentLoginFlow()) {
                    // notify user the flow is rejected
                    ToastHelper.showMessageToast(getCurrentActivity(),
                            getMessageTitle(messageFlow.getMessageType()));
                    return;
                }
                //session expired
                if (loginTimedOut) {
                    resendLogin();
                } else {
                    if (noPendingLogin()) {
                        Handler goToLoginHandler = new Handler();
                        goToLoginHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                if (AppSession.getInstance().getPhoneNumber() == null) {
                                    AppSession.getInstance().setDebugMode(true);
                                }
                                new ResponseHandler()
                                        .showLoginScreen(getCurrentActivity());
                            }
                        }, 2000);


                    } else {
                        resendLogin();
                    }
                }
                return;
            } else {
                // dispatch request to the matching parser
                if (messageFlow.getInquiryTransactionLog() != null) {
                    this.currentMessageType = messageFlow.getMessageType();
                    this.currentFlowId = messageFlow.getId();
                    requestStr = new RequestDispatcher().dispatch(getCurrentActivity(),
                            messageFlow.getRequestMessage(), currentMessageType, passPhrase);
                } else if (messageFlow.getInquiryRequestMessage() != null) {
                    if (messageFlow.getInquiryResponseMessage() != null) {
                        if (messageFlow.getRequestMessage() == null) {
                            this.currentMessageType = null;
                            this.currentFlowId = -1;
                            return;
                        } else {
                            this.currentMessageType = messageFlow.getMessageType();
                            this.currentFlowId = messageFlow.getId();
                            requestStr = new RequestDispatcher().dispatch(getCurrentActivity(),
                                    messageFlow.getRequestMessage(), currentMessageType, passPhrase);
                        }
                    } else {
                        this.currentMessageType = messageFlow.getInquiryMessageType();
                        requestStr = new RequestDispatcher().dispatch(getCurrentActivity(),
                                messageFlow.getInquiryRequestMessage(), currentMessageType,
                                passPhrase);
                    }
                } else {
                    this.currentMessageType = messageFlow.getMessageType();
                    this.currentFlowId = messageFlow.getId();
                    requestStr = new RequestDispatcher().dispatch(getCurrentActivity(),
                            messageFlow.getRequestMessage(), currentMessageType, passPhrase);
                }
            }
        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage(), ex);
        }

        if (requestStr != null && requestStr.length() != 0) {
            this.flowActive = true;

            String[] a = TextUtils.split(requestStr, ",");

            TransactionIdGenerator idGenerator = TransactionIdGenerator
                    .getInstance(getCurrentActivity());
            String messageId = idGenerator.generateTransactionId();

            a[1] = messageId;
            requestStr = TextUtils.join(a, ",");
            if (currentMessageType == messageFlow.getMessageType()) {
                if (messageFlow.getRequestMessage() != null) {
                    // insert request id in message flow
                    messageFlow.getRequestMessage().setUsername(null);
                    messageFlow.getRequestMessage().setRequestUUID(messageId);
                    if(messageFlow.getRequestMessage() instanceof TabletAccountInquiry) {
                        ((TabletAccountInquiry)messageFlow.getRequestMessage()).setPassword(null);
                    }
                }
            } else if (currentMessageType == messageFlow.getInquiryMessageType()) {
                if (messageFlow.getInquiryRequestMessage() != null) {
                    // insert request id in message flow
                    messageFlow.getInquiryRequestMessage().setUsername(null);
                    messageFlow.getInquiryRequestMessage().setRequestUUID(messageId);
                }
            }
            Date sentTime = new Date();
            TransactionLog log;
            // With batchMode on the text is logged against the inquiry request and stored as the
            // inquiry log, whichever side was dispatched.
            if (batchMode) {
                log = (TransactionLog) transactionLogStore.sendRequest(requestStr, null,
                        messageFlow.getInquiryRequestMessage(), currentMessageType);
                messageFlow.setInquiryTransactionLog(log);
            } else {
                BatchMessageFlow batchMessageFlow = (BatchMessageFlow) batchStore.sendRequest(requestStr, null,
                        messageFlow.getRequestMessage(), currentMessageType);
                log = (TransactionLog) transactionLogStore.sendRequest(requestStr, null,
                        messageFlow.getRequestMessage(), currentMessageType);
                messageFlow.setTransactionLog(log);
                messageFlow.setBatchMessageFlow(batchMessageFlow);
                // Each gathered flow is reloaded by id from the repository, so every batchFlows
                // entry must already be saved with an id.
                for (MessageFlow flow : batchFlows) {
                    MessageFlowRepository messageFlowRepository = new MessageFlowRepository();
                    MessageFlow storedFlow = messageFlowRepository.findFlowById(currentContext, flow.getId());
                    storedFlow.setBatchMessageFlow(batchMessageFlow);
                    flow.setBatchMessageFlow(batchMessageFlow);
                    CardTransferRequest request = new CardTransferRequest();
                    // The stored inquiry request must be a CardTransferRequest2, or this cast
                    // throws ClassCastException.
                    request.setCardSelection((CardTransferRequest2) storedFlow.getInquiryRequestMessage());
                    storedFlow.setRequestMessage(request);
                    // Every gathered flow gets its own log of the same request text; log ends up
                    // holding the last one, and that is the one sentTimes records below.
                    log = (TransactionLog) transactionLogStore.sendRequest(requestStr, null,
                            storedFlow.getRequestMessage(), RequestType.CARD2CARD_XFER_ADD);
                    storedFlow.setTransactionLog(log);
                    messageFlowRepository.updateFlow(currentContext, storedFlow);
                }
            }
            messageFlow.setFlowCompleted(false);
            if (messageFlow.getId() == null) {
                messageFlow = new MessageFlowRepository().createFlow(getCurrentActivity(), messageFlow);
                FlowRegistry.getInstance().addFlow(messageFlow);
            } else {
                new MessageFlowRepository().updateFlow(getCurrentActivity(), messageFlow);
                FlowRegistry.getInstance().updateFlow(messageFlow);
            }

            // remove from pending list
            pendingFlows.remove(messageFlow);
            sentTimes.put(log, sentTime);


            EncryptedMessageHandler encryptedMessageHandler = (EncryptedMessageHandler) cipher;
            if (RequestType.LOGIN.equals(currentMessageType) || RequestType.FIRST_PASSWORD_MOD.equals(currentMessageType)
                    || RequestType.SECOND_PASSWORD_MOD.equals(currentMessageType) || RequestType.ACTIVATION_CODE.equals(currentMessageType)) {
                encryptedMessageHandler.setEncrypting(true);
            } else {
                encryptedMessageHandler.setEncrypting(!AppSession.getInstance().isSendingWithSms());
            }

            String finalMessage, smsPrefix;
            if(RequestType.ACTIVATION_CODE.equals(currentMessageType)) {
                smsPrefix = ACTIVATION_CODE_PREFIX;
            } else {
                smsPrefix = DEFAULT_PREFIX;
            }

            finalMessage = smsPrefix
                    + encryptedMessageHandler.send(requestStr, null);

            boolean easyMode = isEasyMode();
            BatchTimeoutTask task = null;
            if (easyMode) {
                task = new BatchTimeoutTask(this, messageFlow.getId(), currentMessageType);
                scheduledTasks.add(task);
            }

            if (currentMessageType == RequestType.LOGIN) {
                setStateAndNotify(FlowStatus.IN_PROGRESS);
            } else if (currentState == FlowStatus.SUCCESS) {
                setStateAndNotify(FlowStatus.SESSION_CREATED);
            }

            // Unlike sendFlow, the SMS path shows progress before sending and does not catch
            // SecurityException, so a missing permission propagates to the caller.
            if (AppSession.getInstance().isSendingWithSms()) {
                showResult(currentMessageType, sentTime, true, firstLogin, easyMode);
                SmsSender.getInstance(getCurrentActivity()).sendSms(finalMessage,
                        AppSession.getInstance().getLanguage());
                if (easyMode) {
                    new Timer().schedule(task, 120000L);
                }
            } else {
                // check data connection
                NetworkUtils conChecker = NetworkUtils.getInstance();
                if (conChecker.isConnected(getCurrentActivity())) {
                    showResult(currentMessageType, sentTime, false, firstLogin, easyMode);
                    new MessageSender(this, messageFlow.getId(), this.currentMessageType).sendSms(
                            getCurrentActivity(), currentMessageType.getServiceName(), finalMessage);
                    if (easyMode) {
                        new Timer().schedule(task, 120000L);
                    }
                } else {
                    if (currentMessageType == RequestType.LOGIN) {
                        // remove incomplete login flows
                        removeIncompleteLogins();
                        setStateAndNotify(FlowStatus.NETWORK_FAILURE);
                    }
                    Handler networkErrorHandler = new Handler();
                    networkErrorHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DialogManager.getInstance().showErrorDialog(getCurrentActivity(),
                                    getCurrentActivity().getResources().getString(R.string.session_message_network_failure));
                        }
                    }, 2000);
                }
            }
        } else {
            Resources resources = getCurrentActivity().getResources();
            DialogManager.getInstance().showErrorDialog(
                    getCurrentActivity(),
                    resources.getString(R.string.session_message_flow1_error));
        }
    }

    /**
     * Returns the id of the first flow whose main log has the received log's sequence id, or -1;
     * inquiry logs are not searched, so an inquiry response always gives -1.
     */
    private int findFlowId(TransactionLog log) {
        int flowId = -1;
        if (FlowRegistry.getInstance().getFlows() != null) {
            Iterator<MessageFlow> flowIterator = FlowRegistry.getInstance().getFlows().iterator();
            while (flowIterator.hasNext()) {
                MessageFlow flow = flowIterator.next();
                if (flow.getTransactionLog() != null
                        && flow.getTransactionLog().getMessageSequenceId() != null
                        && flow.getTransactionLog().getMessageSequenceId()
                        .equals(log.getMessageSequenceId())) {
                    flowId = flow.getId();
                    break;
                }
            }
        }
        return flowId;
    }

    /**
     * Handles one incoming response. A leading 4-character code equal to the bad MAC error cancels
     * all timeouts and shows the session-expired dialog; otherwise the text is decrypted and
     * parsed into a TransactionLog. Outside easy mode only the answer to the latest log within
     * 120000 ms is taken, batch card transfers excepted, while easy mode takes any. Canceled logs
     * are dropped. Listed types, or easy mode for most types, go to ResponseHandler after their
     * flow is found by UUID and its timeouts cancelled; all other types open an activity or tab
     * chosen by type.
     */
    public void processResponse(String message) {
        dismissDialogs();
        boolean easyMode = isEasyMode();
        boolean inquiryUuid = false;
        try {
            // A message shorter than 4 characters throws here and is swallowed by the catch at the
            // end, so it is ignored.
            String errorCode = message.substring(0, 4);
            if (ServiceError.BAD_MAC_ERROR.getCode().equals(errorCode)) {
                cancelPendingTasks();
                return;
            }
            // Decryption runs only after the bad MAC check, on the full text including those first
            // 4 characters.
            message = (String) cipher.receive(message, null);
            // Blank decrypted text shows the general error from the fifth properties and ends
            // processing.
            if (TextUtils.isBlank(message)) {
                DialogManager.getInstance().showErrorDialog(
                        getCurrentActivity(),
                        PropertiesCache.getFifthProperties(getCurrentActivity()).getProperty(
                                GENERAL_ERROR_KEY));
                return;
            }

            // lastMessageType keeps the type that was current when the response arrived, before
            // the lookups below replace it.
            lastMessageType = currentMessageType;
            TransactionLog log = (TransactionLog) transactionLogStore.receive(message, null);

            // retrieve sent date
            Date sentDate = sentTimes.get(log);
            Date receiveDate = new Date();
            if (!easyMode) {
                // accept only the answer to the latest sent log within the timeout
                TransactionLog latest = TransactionLogManager.getInstance(currentContext)
                        .findLatest();
                // Sent at t and answered at t + 119000 ms is accepted; answered at t + 121000 ms
                // is dropped. A log with no recorded send time makes sentDate null, and the
                // exception ends processing silently.
                if (latest.equals(log) && receiveDate.getTime() - sentDate.getTime() <= 120000L) {
                    // For an accepted answer while the current type is not ACTIVE_ACCOUNT, the
                    // log's account becomes the selected and session user account, and type and
                    // flow id are taken from the log instead of the send-time values.
                    if (!currentMessageType.equals(RequestType.ACTIVE_ACCOUNT)) {
                        MobileBankingService.getInstance(currentContext).setSelectedAccountNumber(
                                log.getAccount());
                        SessionManager.getInstance().setUserId(log.getAccount());

                        this.currentMessageType = resolveMessageType(log);
                        this.currentFlowId = findFlowId(log);
                    }
                } else if (!log.getServiceCode().equals(RequestType.CARD2CARD_XFER_BATCH.getServiceCode().getCode())) {
                    return;
                }
            } else {
                this.currentMessageType = resolveMessageType(log);
                this.currentFlowId = findFlowId(log);
            }

            BatchMessageFlow batchFlow = null;
            // Outside batchMode a batch card transfer response is also read by batchStore into its
            // BatchMessageFlow record.
            if (currentMessageType == RequestType.CARD2CARD_XFER_BATCH) {
                if (!batchMode) {
                    batchFlow = (BatchMessageFlow) batchStore.receive(message, null);
                }
            }

            // do not process canceled flows
            if (log.getCanceledLogTime() != null) {
                return;
            }
            // By operator precedence this is (easy mode and a non-null type other than activation,
            // key exchange or default account types) or (a type in the explicit list). Outside
            // easy mode only listed types reach ResponseHandler: LOGIN always does, ACTIVATION
            // never does.
            if (easyMode
                    && (currentMessageType != null && currentMessageType != RequestType.ACTIVATION
                    && currentMessageType != RequestType.ACTIVATION_CODE
                    && currentMessageType != RequestType.DEFAULT_EB_ACCOUNT_INQ
                    && currentMessageType != RequestType.DEFAULT_EB_ACCOUNT_ADD
                    && currentMessageType != RequestType.DEFAULT_EB_ACCOUNT_MOD
                    && currentMessageType != RequestType.KEY_EXCHANGE)
                    || (currentMessageType == RequestType.LOGIN
                    || currentMessageType == RequestType.ACTIVE_ACCOUNT
                    || currentMessageType == RequestType.BILL_ADD
                    || currentMessageType == RequestType.CARD2CARD_XFER_BATCH
                    || currentMessageType == RequestType.ACCOUNT_INFO
                    || currentMessageType == RequestType.FACILITY_INQ
                    || currentMessageType == RequestType.CONTACT_INFO
                    || currentMessageType == RequestType.QUICK_XFER_ADD
                    || currentMessageType == RequestType.CARD2CARD_XFER
                    || currentMessageType == RequestType.CARD2CARD_XFER_BATCH_INQ
                    || currentMessageType == RequestType.CARD2CARD_XFER_ADD
                    || currentMessageType == RequestType.FIRST_PASSWORD_MOD
                    || currentMessageType == RequestType.SECOND_PASSWORD_MOD
                    || currentMessageType == RequestType.EXTERNAL_IBAN_INQ
                    || currentMessageType == RequestType.ACH
                    || currentMessageType == RequestType.REC_ACH_XFER_ADD
                    || currentMessageType == RequestType.REC_ACH_XFER_MOD
                    || currentMessageType == RequestType.REC_LOAN_PAYMENT_MOD
                    || currentMessageType == RequestType.RTGS
                    || currentMessageType == RequestType.REC_LOAN_PAYMENT_ADD
                    || currentMessageType == RequestType.LOAN_ADD
                    || currentMessageType == RequestType.LOAN_INSTALLMENTS_INQUIRY
                    || currentMessageType == RequestType.LOAN_LIST_INQUIRY
                    || currentMessageType == RequestType.LOAN_LIST_DETAIL_INQUIRY
                    || currentMessageType == RequestType.CARDS
                    || currentMessageType == RequestType.TRACKING_TRANSACTION
                    || currentMessageType == RequestType.TOPUP_ADD
                    || currentMessageType == RequestType.CARDLESS_ADD
                    || currentMessageType == RequestType.INSURANCE
                    || currentMessageType == RequestType.STATEMENT_CUSTOM_DETAIL
                    || currentMessageType == RequestType.STATEMENT_DETAIL
                    || currentMessageType == RequestType.PIN_BASED_PASSWORD_ADD
                    || currentMessageType == RequestType.PIN_BASED_PASSWORD_MOD
                    || currentMessageType == RequestType.PATTERN_BASED_PASSWORD_ADD
                    || currentMessageType == RequestType.PATTERN_BASED_PASSWORD_MOD
                    || currentMessageType == RequestType.CHANGE_STATUS_ACT
                    || currentMessageType == RequestType.CHANGE_STATUS_MOD
                    || currentMessageType == RequestType.CHANGE_STATUS_EXT
                    || currentMessageType == RequestType.IBAN_PAYMENT_REASONS_INQUIRY
                    || currentMessageType == RequestType.SVC_VERIFY_OTP_SMS
                    || currentMessageType == RequestType.SVC_SEC_AUTH_METHOD_MOD_OTP
                    || currentMessageType == RequestType.SVC_SEC_AUTH_METHOD_MOD_SMS
                    || currentMessageType == RequestType.SVC_SEC_AUTH_METHOD_MOD_SPD
                    || currentMessageType == RequestType.PICHACK_CHEQUE_REGISTER
                    || currentMessageType == RequestType.PICHACK_CHEQUE_CONFIRM
                    || currentMessageType == RequestType.PICHACK_CHEQUE_TRANSFER
                    || currentMessageType == RequestType.PICHACK_CHEQUE_INQUIRY_BY_HOLDER
                    || currentMessageType == RequestType.PICHACK_CHEQUE_INQUIRY_BY_ISSUER
                    || currentMessageType == RequestType.SAYAD_CHEQUE_INFO
                    || currentMessageType == RequestType.REC_INQ || currentMessageType == RequestType.REC_DEL
                    || currentMessageType == RequestType.PFM_LOGIN
                    )) {

                // send to response handler
                String uuid = log.getMessageSequenceId();
                // The response's sequence id is the UUID stamped on the request at send time; a
                // main-side match also marks the flow completed and saves it.
                MessageFlow flow = findFlowByRequestUuid(uuid);
                // Tells ResponseHandler whether this answers the inquiry step; false when no flow
                // was found.
                inquiryUuid = isInquiryUuid(flow, uuid);
                // cancel related tasks
                cancelTasksFor(flow, currentMessageType);
                ResponseHandler handler = new ResponseHandler();

                // Non-login responses are always handled and then the next queued flow is sent. A
                // LOGIN response is handled only without a login timeout and without another
                // unfinished login from the last 120000 ms; the login just answered was marked
                // completed above, so it does not block itself.
                if (currentMessageType != RequestType.LOGIN) {
                    handler.handleResponse(getCurrentActivity(), message, currentMessageType, flow, inquiryUuid, this);
                    // process pending flows
                    sendNextPending();
                } else if (!hasRecentLoginFlow() && !loginTimedOut) {
                    handler.handleResponse(getCurrentActivity(), message, currentMessageType, flow, inquiryUuid, this);
                }
                return;

            } else {
                // Types not sent to ResponseHandler open a screen carrying the decrypted text:
                // standalone activities for activation, key exchange and default account lists,
                // and HomeTabWidget with a named tab for the rest. A null currentMessageType
                // throws here and is swallowed by the catch.
                switch (currentMessageType) {
                    case ACTIVATION:
                        // useActivationCode, set through setUseActivationCode, sends an ACTIVATION
                        // answer to the activation-code screen instead of the activation screen.
                        if (useActivationCode) {
                            startActivityWithTab(getCurrentActivity(),
                                    ActivationCodeActivity.class, "", message, false);
                        } else {
                            startActivityWithTab(getCurrentActivity(),
                                    ActivationActivity.class, "", message, false);
                        }
                        break;
                    case ACTIVATION_CODE:
                        startActivityWithTab(getCurrentActivity(),
                                ActivationCodeActivity.class, "", message, false);
                        break;
                    case KEY_EXCHANGE:
                        startActivityWithTab(getCurrentActivity(),
                                KeyExchangeActivity.class, "", message, false);
                        break;
                    case LOGIN:
                        if (getCurrentActivity() instanceof MainLoginActivity) {
                            startActivityWithTab(getCurrentActivity(), MainLoginActivity.class, "", message, false);
                        }
                        break;
                    case ACTIVE_ACCOUNT:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                "accountList", message, true);
                        break;
                    case INSURANCE:
                    case INSURANCE_ADD:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                "insurancePayment", message, true);
                        break;
                    case BILL:
                    case BILL_ADD:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                "billPayment", message, true);
                        break;
                    case CONTACT_INFO:
                        if (getCurrentActivity() instanceof MobileXferActivity) {
                            startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                    "mobileXfer", message, true);
                        }
                        // fall through
                    case ACCOUNT_INFO:
                        if (getCurrentActivity() instanceof QuickXferActivity) {
                            startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                    "quickXfer", message, true);
                        }
                        if (getCurrentActivity() instanceof RecurringFundTransferAddActivity) {
                            startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                    "recurringXferAdd", message, true);
                        }
                        if (getCurrentActivity() instanceof RecurringTransferModActivity) {
                            startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                    "recurringXferMod", message, true);
                        }
                        break;
                    case QUICK_XFER_ADD:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                "quickXfer", message, true);
                        break;
                    case REC_TRANSFER_MOD:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                "recurringXferMod", message, true);
                        break;
                    case REC_TRANSFER_ADD:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                "recurringXferAdd", message, true);
                        break;
                    case CARD2CARD_XFER:
                    case CARD2CARD_XFER_BATCH_INQ:
                    case CARD2CARD_XFER_ADD:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                "card2cardXfer", message, true);
                        break;
                    case CARD2CARD_XFER_BATCH:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                "card2cardXferBatch", message, true);
                        break;
                    case SECOND_PASSWORD_MOD:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                "secondPasswordModification", message, true);
                        break;
                    case EXTERNAL_IBAN_INQ:
                        if (getCurrentActivity() instanceof AchAddActivity) {
                            startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                    "achAdd", message, true);
                        }
                        if (getCurrentActivity() instanceof RtgsAddActivity) {
                            startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                    "rtgsAdd", message, true);
                        }
                        break;
                    case ACH:
                    case REC_ACH_XFER_ADD:
                    case REC_ACH_XFER_MOD:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class, "achAdd",
                                message, true);
                        break;
                    case RTGS:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class, "rtgsAdd",
                                message, true);
                        break;
                    case LOAN_ADD:
                    case REC_LOAN_PAYMENT_ADD:
                    case FACILITY_INQ:
                    case REC_LOAN_PAYMENT_MOD:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class, "loanPayment",
                                message, true);
                        break;
                    case ACCESS_PARAM_DEL:
                    case ACCESS_PARAM_INQ:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class, "accessParamMod",
                                message, true);
                        break;
                    case ACCESS_PARAM_EDIT:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                "accessParamEdit", message, true);
                        break;
                    case ACCESS_PARAM_ADD:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                "accessParamAdd", message, true);
                        break;
                    case CHEQUE_ORDER:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class, "chequeOrder",
                                message, true);
                        break;
                    case CHEQUE_STATUS_INQUIRY:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                "chequeStatusControl", message, true);
                        break;
                    case FIRST_PASSWORD_MOD:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                "firstPasswordModification", message, true);
                        break;
                    case CARDS:
                        if (getCurrentActivity() instanceof CardAccountModificationActivity) {
                            startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                    "cardDefaultAccount", message, true);
                        }
                        if (getCurrentActivity() instanceof CardToCardXferActivity) {
                            startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                    "card2cardXfer", message, true);
                        }
                        break;
                    case CARD_ACCOUNT_MOD:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                "cardDefaultAccount", message, true);
                        break;
                    case TRACKING_TRANSACTION:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                "trackingTransaction", message, true);
                        break;
                    case NICK_NAME_MOD:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                "nicknameModification", message, true);
                        break;
                    case BRANCH_INQ:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                "branchInquiry", message, true);
                        break;
                    case NOTIFICATION_MOD:
                        // The tab depends on which notification settings screen is current; if
                        // none of these four is current, nothing opens.
                        if (getCurrentActivity() instanceof StatementEmailManagementActivity) {
                            startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                    "statementE", message, true);
                        }
                        if (getCurrentActivity() instanceof StatementFaxManagementActivity) {
                            startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                    "statementF", message, true);
                        }
                        if (getCurrentActivity() instanceof BalanceSmsActivity) {
                            startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                    "balanceS", message, true);
                        }
                        if (getCurrentActivity() instanceof ReturnedChequeSmsActivity) {
                            startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                    "returnedChequeS", message, true);
                        }
                        break;
                    case REC_XFER_DEL:
                    case REC_XFER_INQ:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                "recurringXfer", message, true);
                        break;
                    case TOPUP_ADD:
                        if (getCurrentActivity() instanceof IrancellTopupActivity) {
                            startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                    "irancell", message, true);
                        }
                        if (getCurrentActivity() instanceof HamrahavalTopupActivity) {
                            startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                    "hamrahaval", message, true);
                        }
                        if (getCurrentActivity() instanceof RightelTopupActivity) {
                            startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                    "rightel", message, true);
                        }
                        break;
                    case ATM_ACCOUNT_INQ:
                    case ATM_ACCOUNT_MOD:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class, "atm",
                                message, true);
                        break;
                    case AUTO_CHARGE_ADD:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                "autoirancellEnableService", message, true);
                        break;
                    case AUTO_CHARGE_DIS:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                "autoCharge", message, true);
                        break;
                    case CHAKAVAK_CHEQUES_INQUIRY:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                "chakavakChequeInq", message, true);
                        break;
                    case AUTO_CHARGE_INQ:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                "autoCharge", message, true);
                        break;
                    case AUTO_CHARGE_EDIT:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                "autoirancellEnableService", message, true);
                        break;
                    case REC_INQ:
                    case REC_DEL:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                "recReport", message, true);
                        break;
                    case CHANGE_STATUS_INQ:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                "balanceS", message, true);
                        break;
                    case CHANGE_STATUS_MOD:
                    case CHANGE_STATUS_ACT:
                    case CHANGE_STATUS_EXT:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                "balanceSEdit", message, true);
                        break;
                    case CARDLESS_ADD:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                "cardlessEnable", message, true);
                        break;
                    case CARDLESS_RMV:
                        startActivityWithTab(getCurrentActivity(), HomeTabWidget.class,
                                "cardlessDisable", message, true);
                        break;
                    case DEFAULT_EB_ACCOUNT_INQ:
                        startActivityWithTab(getCurrentActivity(),
                                DefaultEBAccountListActivity.class, "", message, false);
                        break;
                    case DEFAULT_EB_ACCOUNT_MOD:
                        startActivityWithTab(getCurrentActivity(),
                                DefaultEBAccountListActivity.class, "", message, false);
                        break;
                    case DEFAULT_EB_ACCOUNT_ADD:
                        startActivityWithTab(getCurrentActivity(),
                                DefaultEBAccountListActivity.class, "", message, false);
                        break;

                }
            }

        } catch (Exception ex) {
            // Any failure during processing, including parse errors and unexpected nulls, is only
            // printed, and no dialog is shown.
            ex.printStackTrace();
        }
    }

    /**
     * Sends a ready-made text rather than a MessageFlow: it is rewritten by sessionHelper, logged
     * and stored with its send time. ACTIVATION goes out unencrypted as 3 plus the text,
     * KEY_EXCHANGE unencrypted as is, and other types encrypted with the same rules and prefixes
     * as the flow senders. PFM_LOGIN forces network sending even when SMS sending is on. Offline,
     * a network failure message appears, and for PFM_LOGIN dismissing it returns a HomeTabWidget
     * parent to its account list.
     */
    public void sendSmsMessage(String smsMessage, RequestType messageType) {
        boolean isOnline = NetworkUtils.getInstance().isConnected(getCurrentActivity());
        boolean sendSms = AppSession.getInstance().isSendingWithSms();
        try {
            this.flowActive = true;
            boolean activation = (messageType == RequestType.ACTIVATION);
            boolean keyExchange = (messageType == RequestType.KEY_EXCHANGE);
            // True only for FIRST_PASSWORD_MOD while config still flags a first login; LOGIN
            // during a first login gives false. A null messageType throws at equals and ends in
            // the exception dialog.
            firstLogin = getConfigDao(getCurrentActivity()).queryForId(CONFIG_ID)
                    .isFirstLogin() && messageType.equals(RequestType.FIRST_PASSWORD_MOD);
            Date sentTime = new Date();
            this.currentMessageType = messageType;
            String phoneNumber = smsMessage;
            // The rewritten text is what gets logged, and the log is created before any prefix or
            // encryption is applied.
            phoneNumber = sessionHelper.rewrite(phoneNumber);

            TransactionLog log = (TransactionLog) transactionLogStore.send(phoneNumber, null);
            sentTimes.put(log, sentTime);
            String finalMessage = "";
            if (activation || keyExchange) {
                if (activation) {
                    finalMessage = ACTIVATION_PREFIX + phoneNumber;
                } else {
                    finalMessage = phoneNumber;
                }
            } else {
                EncryptedMessageHandler encryptedMessageHandler = (EncryptedMessageHandler) cipher;
                if (RequestType.LOGIN.equals(messageType) || RequestType.FIRST_PASSWORD_MOD.equals(messageType)
                        || RequestType.SECOND_PASSWORD_MOD.equals(messageType) || RequestType.ACTIVATION_CODE.equals(messageType)) {
                    encryptedMessageHandler.setEncrypting(true);
                } else {
                    encryptedMessageHandler.setEncrypting(!sendSms);
                }

                String smsPrefix;
                if(RequestType.ACTIVATION_CODE.equals(messageType)) {
                    smsPrefix = ACTIVATION_CODE_PREFIX;
                } else {
                    smsPrefix = DEFAULT_PREFIX;
                }
                finalMessage = smsPrefix
                        + encryptedMessageHandler.send(phoneNumber, null);
            }

            boolean easyMode = isEasyMode();
            boolean disableInternetForPfm = RequestType.PFM_LOGIN.equals(messageType);
            // Switches the session-wide sending mode off, so later sends also go over the network
            // until it is switched back.
            if(disableInternetForPfm && sendSms) {
                AppSession.getInstance().setSendingWithSms(false);
                sendSms = false;
            }
            if(sendSms) {
                showResult(messageType, sentTime, true, firstLogin, easyMode);
                SmsSender.getInstance(getCurrentActivity()).sendSms(finalMessage,
                        AppSession.getInstance().getLanguage());

            } else if (isOnline) {
                showResult(messageType, sentTime, false, firstLogin, easyMode);
                // Uses the shared smsSender built without a flow id or type, unlike the per-flow
                // MessageSender created in sendFlow.
                smsSender.sendSms(getCurrentActivity(), messageType.getServiceName(), finalMessage);
            } else {
                Resources resources = getCurrentActivity().getResources();
                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Activity activity = (Activity) getCurrentActivity();
                        // Only PFM_LOGIN leads back to the account list on dismissal, and only
                        // when the activity sits inside a HomeTabWidget.
                        if (disableInternetForPfm) {
                            // goto main tab
                            if (activity.getParent() != null) {
                                if (activity.getParent() instanceof HomeTabWidget) {
                                    ((HomeTabWidget) activity.getParent()).showAccountList();
                                }
                            }
                        }

                        dialogInterface.dismiss();
                    }
                };
                DialogManager.getInstance().showMessageWithListener(
                        getCurrentActivity(),
                        resources.getString(R.string.session_message_network_failure), onClickListener);
            }
        } catch (Exception e) {
            // Any failure, such as a missing config row or an unavailable context, is logged and
            // shown in an exception dialog.
            Log.e(TAG, " " + e.getMessage());
            DialogManager.getInstance().showExceptionDialog(getCurrentActivity(), e);
        }
    }

    /**
     * Cancels and removes the tasks that match both the flow id and the type; a null flow cancels
     * nothing, and a task for the other side of the same flow keeps running.
     */
    private void cancelTasksFor(MessageFlow flow, RequestType messageType) {
        if (scheduledTasks != null && scheduledTasks.size() > 0 && flow != null) {
            Iterator<FlowTimeoutTask> taskIterator = scheduledTasks.iterator();
            while (taskIterator.hasNext()) {
                FlowTimeoutTask task = taskIterator.next();
                if (task.getFlowId() != null && task.getFlowId().equals(flow.getId())
                        && task.getTaskMessageType() == messageType) {
                    task.cancel();
                    taskIterator.remove();
                }
            }
        }
    }

    /**
     * Opens newActivity as a new task, reusing it when already on top, with the response text and
     * the server URL as extras; the tab extra is added only when tabSupport is true, so standalone
     * activities get none.
     */
    private void startActivityWithTab(Context context, Class newActivity, String tab,
                                      String smsMessage, boolean tabSupport) {
        Intent tabActivity = new Intent();
        tabActivity.setClass(context, newActivity);
        tabActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        tabActivity.putExtra("com.example.android.apis.os.SMS_MESSAGE", smsMessage);
        tabActivity.putExtra(PASS_PHRASE_KEY, AppSession.getInstance()
                .getServerUrl());
        if (tabSupport) {
            tabActivity.putExtra("tab", tab);
        }
        context.startActivity(tabActivity);
    }

    @Override
    public void setSessionToken(String message) {
        // Strips every newline and carriage return, so a reply split over lines is processed as
        // one string; for example AB, CR, LF, CD becomes ABCD.
        message = message.replaceAll("\n", "");
        message = message.replaceAll("\r", "");
        processResponse(message);
    }

    /**
     * Network success path: the flow id and type are ignored, and processResponse finds the flow
     * again from the decrypted log.
     */
    @Override
    public void onSuccessWithId(String message, Integer flowId, RequestType messageType) {
        setSessionToken(message);
    }

    /**
     * Failure without flow details: after 1000 ms shows the generic flow error and refreshes the
     * login screen, through a Handler bound to the calling thread's Looper.
     */
    @Override
    public void onError(Throwable error) {
        dismissDialogs();
        if (error != null) {
            error.printStackTrace();
        }
        Handler processResultHandler = new Handler();
        processResultHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogManager.getInstance().showErrorDialog(
                        getCurrentActivity(), TextFormatter.format(getCurrentActivity()
                                .getResources()
                                .getString(R.string.session_message_flow2_error)));
                refreshMainLogin();
            }
        }, 1000);
    }

    /**
     * Failure of a per-flow network send: LOGIN reports NETWORK_FAILURE, timeouts with the same
     * flow id and type are cancelled, and the flow leaves the registry when the type is its main
     * or inquiry type. After 1000 ms the error text goes to the flow's screen and the login screen
     * is refreshed.
     */
    @Override
    public void onErrorWithId(Throwable error, final Integer flowId,
                              RequestType messageType) {
        dismissDialogs();
        if (error != null) {
            error.printStackTrace();
        }
        // With a null flow id or type nothing is cleaned up, but the error message below is still
        // sent.
        if (flowId != null && messageType != null) {
            if (messageType == RequestType.LOGIN) {
                setStateAndNotify(FlowStatus.NETWORK_FAILURE);
            }
            if (scheduledTasks != null && scheduledTasks.size() > 0) {
                Iterator<FlowTimeoutTask> taskIterator = scheduledTasks.iterator();
                while (taskIterator.hasNext()) {
                    FlowTimeoutTask task = taskIterator.next();
                    if (task.getFlowId() != null && task.getFlowId().equals(flowId)
                            && task.getTaskMessageType() == messageType) {
                        task.cancel();
                        taskIterator.remove();
                    }
                }
            }

            if (FlowRegistry.getInstance().getFlows() != null) {
                Iterator<MessageFlow> flowIterator = FlowRegistry.getInstance().getFlows()
                        .iterator();
                while (flowIterator.hasNext()) {
                    MessageFlow flow = flowIterator.next();
                    if (flow.getId() != null && flow.getId().equals(flowId)
                            && (messageType == flow.getMessageType() || messageType == flow.getInquiryMessageType())) {
                        flowIterator.remove();
                    }
                }
            }
        }

        // send error message to message flow activities
        final String errorMessage;
        int resId;
        // Retryable types get the unknown-error text, every other type the generic flow error.
        if (ServiceCodes.isRetryable(messageType)) {
            resId = R.string.session_message_apply_unknown_error;
        } else {
            resId = R.string.session_message_flow2_error;
        }
        errorMessage = TextFormatter
                .format(getCurrentActivity().getResources().getString(
                        resId));
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MessageFlowHandler.getInstance().handleMessageById(currentContext,
                        messageType, flowId, errorMessage);
                refreshMainLogin();
            }
        }, 1000);
    }

    /**
     * Acts only when the stored context is the MainLoginActivity and notifications are enabled; it
     * then opens the user preferences there.
     */
    private void refreshMainLogin() {
        if (currentContext instanceof MainLoginActivity && AppSession.getInstance().isNotificationsEnabled()) {
            ((MainLoginActivity)currentContext).openUserPreferences();
        }
    }

    @Override
    public void onDismissed() {

    }

    /**
     * Switches what addBatchFlow accepts and which logging branch sendBatchFlow and
     * processResponse take.
     */
    public void setBatchMode(boolean batchMode) {
        this.batchMode = batchMode;
    }

    /**
     * A switch to SMS sends the head of the queue at once; a switch to network sends nothing.
     */
    @Override
    public void onSendingModeChanged(boolean sendingWithSms) {
        // only process pending
        if (sendingWithSms) {
            sendNextPending();
        }
    }

    /**
     * LoginCallback hook that clears the flag set by onLoginCancelled.
     */
    @Override
    public void clearLoginFailed() {
        this.loginFailed = false;
    }

    /**
     * Inner TimerTask bound to a manager instance, which is why subclasses construct it through
     * owner.super(...); it records the flow id and type the timeout belongs to and leaves run to
     * subclasses.
     */
    abstract class FlowTimeoutTask extends TimerTask {

        private Integer flowId;
        private RequestType messageType;

        private FlowTimeoutTask() {
        }

        FlowTimeoutTask(Integer flowId, RequestType messageType) {
            this.flowId = flowId;
            this.messageType = messageType;
        }

        /**
         * @return the flowId
         */
        Integer getFlowId() {
            return flowId;
        }

        public RequestType getTaskMessageType() {
            return this.messageType;
        }

    }

    /**
     * Writes the log back through the TransactionLogManager of the stored context.
     */
    public void saveLog(TransactionLog log) {
        TransactionLogManager.getInstance(currentContext).update(log);
    }

    /**
     * Callback shape that receives a RecurringTransferList result.
     */
    public interface ResultCallback {
        void onResult(RecurringTransferList result);
    }

    /**
     * Callback shape that receives a TopupAutoChargeRegisterInquiryResponse as its error value.
     */
    public interface ErrorCallback {
        void onError(TopupAutoChargeRegisterInquiryResponse error);
    }
}
