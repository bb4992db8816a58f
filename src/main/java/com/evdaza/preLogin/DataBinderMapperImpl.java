/*
 * Maps layout ids and view tags to binding objects that wrap inflated views, for the androidx data
 * binding framework. getDataBinder turns an incoming layout id into a small index through
 * layoutIndexByResId and checks that the root view has a tag. It then routes the index by range to
 * createBindingGroupOne (1 to 50) or createBindingGroupTwo (51 to 77). There, each case checks the
 * exact tag and constructs one binding class. getLayoutId does the reverse lookup, from tag string
 * to layout id, through LayoutIdLookup, and convertBrIdToString reads names from InnerBrLookup.
 * The index constants, both switch blocks and both lookup tables must list the same 77 layouts for
 * these paths to agree.
 */
package com.evdaza.preLogin;

import app.databinding.AccountReceiptDetailBindingImpl;
import app.databinding.AddCardBinding;
import app.databinding.BillCartBinding;
import app.databinding.BillConfirmationPhoneBindingImpl;
import app.databinding.BillPayBinding;
import app.databinding.BillPaymentBinding;
import app.databinding.FragmentPayBillConfirmationBindingImpl;
import app.databinding.FragmentInsuranceConfirmationBindingImpl;
import app.databinding.BillPhoneBinding;
import app.databinding.CardItemBinding;
import app.databinding.CardItemBindingImpl;
import app.databinding.CardLayoutBinding;
import app.databinding.CardPasswordBinding;
import app.databinding.CardPaymentBinding;
import app.databinding.CardShebaBindingImpl;
import app.databinding.CartActionsBinding;
import app.databinding.CartBoxBinding;
import app.databinding.CartContactBinding;
import app.databinding.CartCvv2Binding;
import app.databinding.CartFragmentBindingImpl;
import app.databinding.CartSearchBinding;
import app.databinding.CharityInfoBindingImpl;
import app.databinding.CheckBalanceInfoBindingImpl;
import app.databinding.CheckBarcodeBinding;
import app.databinding.CheckServicesBindingImpl;
import app.databinding.ChangeCardPasswordFragmentBinding;
import app.databinding.FragmentChangePasswordBindingImpl;
import app.databinding.ContactItemBinding;
import app.databinding.ContactRegisterBindingImpl;
import app.databinding.CustomAlertDialogBindingImpl;
import app.databinding.CustomMicLayoutBindingImpl;
import app.databinding.CustomReceiptDialogBindingImpl;
import app.databinding.DashboardBinding;
import app.databinding.DefToolbarBindingImpl;
import app.databinding.DynamicViewBindingImpl;
import app.databinding.FragmentAccountInfoBindingImpl;
import app.databinding.FragmentCheckReceiverInfoBindingImpl;
import app.databinding.FragmentContactManagerBindingImpl;
import app.databinding.HomeToolbarBindingImpl;
import app.databinding.InsurancePaymentBindingImpl;
import app.databinding.ListItemArrangeBindingImpl;
import app.databinding.FragmentHomeBindingImpl;
import app.databinding.MainActivityBindingImpl;
import app.databinding.MenuItemLayoutBindingImpl;
import app.databinding.ListItemBillBindingImpl;
import app.databinding.NavMenuBinding;
import app.databinding.PasswordBinding;
import app.databinding.PasswordLoginBinding;
import app.databinding.PayBillBinding;
import app.databinding.PayReceiptBinding;
import app.databinding.ReceiptBinding;
import app.databinding.FragmentBillConsequenceBindingImpl;
import app.databinding.TestBindingImpl;
import app.databinding.ReceiptBindingImpl;
import app.databinding.FragmentCheckConfirmBindingImpl;
import app.databinding.FragmentTransferConsequenceBindingImpl;
import app.databinding.ReceiptChequeBinding;
import app.databinding.ReceiptDetailBinding;
import app.databinding.ScannerBinding;
import app.databinding.SearchBarBindingImpl;
import app.databinding.SettingsFragmentBinding;
import app.databinding.SignupFragmentBindingImpl;
import app.databinding.SplashBindingImpl;
import app.databinding.ToolbarBinding;
import app.databinding.ToolbarLayoutBinding;
import app.databinding.ToolbarTitleBinding;
import app.databinding.TopupFormBindingImpl;
import app.databinding.TransactionItemBindingImpl;
import app.databinding.TransactionListContentBinding;
import app.databinding.TransferConfirmationBindingImpl;
import app.databinding.TransferFormBindingImpl;
import app.databinding.TransferInputBindingImpl;
import app.databinding.TransferReceiptBinding;
import app.databinding.UssdItemBindingImpl;
import app.databinding.UserInfoBinding;
import app.databinding.VerificationCodeBinding;
import app.databinding.VoiceRecorderBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static, so all instances share it. Each layout appears
 * four times: as an index constant, in layoutIndexByResId, in LayoutIdLookup, and as a case in one
 * of the two factory methods. A layout missing from layoutIndexByResId or from the switches gets a
 * null binding. One missing from LayoutIdLookup makes getLayoutId return 0 for its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indexes start at 1, not 0, because SparseIntArray.get returns 0 for an absent key and
   * getDataBinder treats 0 as a layout it does not know. The value, not the name, decides which
   * factory method must hold the case.
   */
  private static final int LAYOUT_ACTION_TOOLBAR = 1;

  private static final int LAYOUT_ACTIVITY_MAIN = 2;

  private static final int LAYOUT_ACTIVITY_SPLASH = 3;

  private static final int LAYOUT_CONTACT_ITEM_LAYOUT = 4;

  private static final int LAYOUT_CONTENT_DASHBOARD = 5;

  private static final int LAYOUT_CUSTOM_ALERT_DIALOG = 6;

  private static final int LAYOUT_CUSTOM_MIC_LAYOUT = 7;

  private static final int LAYOUT_CUSTOM_RECEIPT_DIALOG = 8;

  private static final int LAYOUT_DEF_SEARCH_BAR = 9;

  private static final int LAYOUT_DEF_TOOLBAR = 10;

  private static final int LAYOUT_DIALOG_EDIT_USER_INFO = 11;

  private static final int LAYOUT_EDIT_CART_DIALOG = 12;

  /**
   * Index 13 begins the fragment_ layouts, which run from 13 through 61. That run alone crosses
   * the 50/51 split, so its cases are spread over both factory methods.
   */
  private static final int LAYOUT_FRAGMENTACCOUNTINFO = 13;

  private static final int LAYOUT_FRAGMENTACCOUNTRECEIPT = 14;

  private static final int LAYOUT_FRAGMENTACTIVATIONCODE = 15;

  private static final int LAYOUT_FRAGMENTBALANCE = 16;

  private static final int LAYOUT_FRAGMENTBILLCONFIRMATIONPHONE = 17;

  private static final int LAYOUT_FRAGMENTBILLCONSEQUENCE = 18;

  private static final int LAYOUT_FRAGMENTBILLINFO = 19;

  private static final int LAYOUT_FRAGMENTBILLSERVICES = 20;

  private static final int LAYOUT_FRAGMENTCARDCHANGE = 21;

  private static final int LAYOUT_FRAGMENTCARDREGISTER = 22;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 23;

  private static final int LAYOUT_FRAGMENTCHANGEPIN = 24;

  private static final int LAYOUT_FRAGMENTCHARITYCONFIRMATION = 25;

  private static final int LAYOUT_FRAGMENTCHARITYINFO = 26;

  private static final int LAYOUT_FRAGMENTCHECKAUTHENTICAION = 27;

  private static final int LAYOUT_FRAGMENTCHECKBALANCEINFO = 28;

  private static final int LAYOUT_FRAGMENTCHECKCONFIRM = 29;

  private static final int LAYOUT_FRAGMENTCHECKINFO = 30;

  private static final int LAYOUT_FRAGMENTCHECKNEWEXCHANGE = 31;

  private static final int LAYOUT_FRAGMENTCHECKRECIVERINFO = 32;

  private static final int LAYOUT_FRAGMENTCHECKSERVICES = 33;

  private static final int LAYOUT_FRAGMENTCONTACTMANAGER = 34;

  private static final int LAYOUT_FRAGMENTCONTACTREGISTER = 35;

  private static final int LAYOUT_FRAGMENTDYNAMICVIEW = 36;

  private static final int LAYOUT_FRAGMENTHOME = 37;

  private static final int LAYOUT_FRAGMENTINSURANCECONFIRMATION = 38;

  private static final int LAYOUT_FRAGMENTINSURANCEINFO = 39;

  private static final int LAYOUT_FRAGMENTINSURANCESERVICE = 40;

  private static final int LAYOUT_FRAGMENTLASTTHREE = 41;

  private static final int LAYOUT_FRAGMENTLASTTHREESHOW = 42;

  private static final int LAYOUT_FRAGMENTLOGIN = 43;

  private static final int LAYOUT_FRAGMENTMENUARRANGE = 44;

  private static final int LAYOUT_FRAGMENTNEWPASSWORD = 45;

  private static final int LAYOUT_FRAGMENTPAYBILL = 46;

  private static final int LAYOUT_FRAGMENTPAYBILLCONFIRMATION = 47;

  private static final int LAYOUT_FRAGMENTQRREADER = 48;

  private static final int LAYOUT_FRAGMENTREGISTERCHECK = 49;

  /**
   * Index 50 is the last one served by createBindingGroupOne, since (50 - 1) / 50 = 0 in integer
   * division.
   */
  private static final int LAYOUT_FRAGMENTSETTINGS = 50;

  /**
   * Index 51 is the first served by createBindingGroupTwo, since (51 - 1) / 50 = 1. If renumbering
   * moves a layout across the 50/51 boundary, its case must move to the other factory method, or
   * getDataBinder returns null for it.
   */
  private static final int LAYOUT_FRAGMENTSHEBAINFO = 51;

  private static final int LAYOUT_FRAGMENTSHEBARECEIPT = 52;

  private static final int LAYOUT_FRAGMENTSHOWBALANCE = 53;

  private static final int LAYOUT_FRAGMENTSIGNUP = 54;

  private static final int LAYOUT_FRAGMENTTOPUP = 55;

  private static final int LAYOUT_FRAGMENTTOPUPRECEIPT = 56;

  private static final int LAYOUT_FRAGMENTTRANSACTIONLIST = 57;

  private static final int LAYOUT_FRAGMENTTRANSFERCARD = 58;

  private static final int LAYOUT_FRAGMENTTRANSFERCONFIRMATION = 59;

  private static final int LAYOUT_FRAGMENTTRANSFERCONSEQUENCE = 60;

  private static final int LAYOUT_FRAGMENTTRANSFERLIST = 61;

  /**
   * Index 62 follows the fragment_ run, and every index from 62 to 77 falls in group two.
   */
  private static final int LAYOUT_HOME_TOOLBAR = 62;

  private static final int LAYOUT_LISTITEMARRANGE = 63;

  private static final int LAYOUT_LISTITEMBILL = 64;

  private static final int LAYOUT_LISTITEMCARD = 65;

  private static final int LAYOUT_MENU_ITEM_LAYOUT = 66;

  private static final int LAYOUT_MOBILE_BILL_FRAGMENT = 67;

  private static final int LAYOUT_NAV_HEADER_MAIN = 68;

  private static final int LAYOUT_NET_ALERT_DIALOG = 69;

  private static final int LAYOUT_PHONE_BILL_FRAGMENT = 70;

  private static final int LAYOUT_POPUP_CONTACT = 71;

  private static final int LAYOUT_PRIAMRY_TOOLBAR = 72;

  private static final int LAYOUT_SEARCH_BAR = 73;

  private static final int LAYOUT_TEST = 74;

  private static final int LAYOUT_TRANSACTION_ITEM = 75;

  private static final int LAYOUT_TRANSFER_CARD_ITEM = 76;

  /**
   * Index 77 is the highest, and (77 - 1) / 50 = 1 still routes it to group two. An index of 101
   * or more would give group 2, which no case in getDataBinder handles, so it would silently yield
   * null.
   */
  private static final int LAYOUT_USSD_ITEM_LAYOUT = 77;

  /**
   * Builds the binding for indexes 1 through 50. For each index it compares the view tag with the
   * single tag string that index expects. On a match it returns a new binding built on the given
   * component and view; otherwise it throws IllegalArgumentException. So a view whose tag belongs
   * to another layout never receives this layout's binding class.
   */
  private final ViewDataBinding createBindingGroupOne(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
        // internalId here is the small index from layoutIndexByResId, not the layout id that was
        // passed to getDataBinder.
        switch(internalId) {
          
          // Case blocks follow the order of the constants, and each block ends in return or throw,
          // so none falls through into the next.
          case  LAYOUT_ACTION_TOOLBAR:  {
            // Calling equals on the literal rather than on tag keeps the check false instead of
            // throwing when tag is null, although getDataBinder has already rejected a null tag.
            // The trailing _0 must match exactly: a tag such as layout/action_toolbar_1 fails here
            // and reaches the throw below.
            if ("layout/action_toolbar_0".equals(tag)) {
              return new ToolbarLayoutBinding(bindingComponent, view);
            }
            // The message names the layout and appends the received tag by string concatenation,
            // so a tag object that is not a String is printed through its toString.
            throw new IllegalArgumentException("The tag for action_toolbar is invalid. Received: " + tag);
          }
          
          case  LAYOUT_ACTIVITY_MAIN:  {
            if ("layout/activity_main_0".equals(tag)) {
              return new MainActivityBindingImpl(bindingComponent, view);
            }
            // The layout name in this message repeats the one inside the tag literal above, so
            // renaming a layout means changing both strings, as well as the key in LayoutIdLookup.
            throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
          }
          
          case  LAYOUT_ACTIVITY_SPLASH:  {
            if ("layout/activity_splash_0".equals(tag)) {
              return new SplashBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
          }
          
          // Which binding class a case builds is fixed by this line alone. The class name need not
          // echo the layout name, as here with contact_item_layout, and changing the class for a
          // layout means editing only its case.
          case  LAYOUT_CONTACT_ITEM_LAYOUT:  {
            if ("layout/contact_item_layout_0".equals(tag)) {
              return new CartContactBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for contact_item_layout is invalid. Received: " + tag);
          }
          
          case  LAYOUT_CONTENT_DASHBOARD:  {
            if ("layout/content_dashboard_0".equals(tag)) {
              return new DashboardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for content_dashboard is invalid. Received: " + tag);
          }
          
          case  LAYOUT_CUSTOM_ALERT_DIALOG:  {
            if ("layout/custom_alert_dialog_0".equals(tag)) {
              return new CustomAlertDialogBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for custom_alert_dialog is invalid. Received: " + tag);
          }
          
          case  LAYOUT_CUSTOM_MIC_LAYOUT:  {
            if ("layout/custom_mic_layout_0".equals(tag)) {
              return new CustomMicLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for custom_mic_layout is invalid. Received: " + tag);
          }
          
          case  LAYOUT_CUSTOM_RECEIPT_DIALOG:  {
            if ("layout/custom_receipt_dialog_0".equals(tag)) {
              return new CustomReceiptDialogBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for custom_receipt_dialog is invalid. Received: " + tag);
          }
          
          case  LAYOUT_DEF_SEARCH_BAR:  {
            if ("layout/def_search_bar_0".equals(tag)) {
              return new SearchBarBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for def_search_bar is invalid. Received: " + tag);
          }
          
          case  LAYOUT_DEF_TOOLBAR:  {
            if ("layout/def_toolbar_0".equals(tag)) {
              return new DefToolbarBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for def_toolbar is invalid. Received: " + tag);
          }
          
          case  LAYOUT_DIALOG_EDIT_USER_INFO:  {
            if ("layout/dialog_edit_user_info_0".equals(tag)) {
              return new UserInfoBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_edit_user_info is invalid. Received: " + tag);
          }
          
          case  LAYOUT_EDIT_CART_DIALOG:  {
            if ("layout/edit_cart_dialog_0".equals(tag)) {
              return new CartActionsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for edit_cart_dialog is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTACCOUNTINFO:  {
            if ("layout/fragment_account_info_0".equals(tag)) {
              return new FragmentAccountInfoBindingImpl(bindingComponent, view);
            }
            // An exception here means the layout id and the root view's tag disagree, for example
            // a view inflated from one layout passed together with another layout's id.
            throw new IllegalArgumentException("The tag for fragment_account_info is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTACCOUNTRECEIPT:  {
            if ("layout/fragment_account_receipt_0".equals(tag)) {
              return new AccountReceiptDetailBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_account_receipt is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTACTIVATIONCODE:  {
            if ("layout/fragment_activation_code_0".equals(tag)) {
              return new VerificationCodeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_activation_code is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTBALANCE:  {
            if ("layout/fragment_balance_0".equals(tag)) {
              return new CardPasswordBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_balance is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTBILLCONFIRMATIONPHONE:  {
            if ("layout/fragment_bill_confirmation_phone_0".equals(tag)) {
              return new BillConfirmationPhoneBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_bill_confirmation_phone is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTBILLCONSEQUENCE:  {
            if ("layout/fragment_bill_consequence_0".equals(tag)) {
              return new FragmentBillConsequenceBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_bill_consequence is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTBILLINFO:  {
            if ("layout/fragment_bill_info_0".equals(tag)) {
              return new BillCartBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_bill_info is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTBILLSERVICES:  {
            if ("layout/fragment_bill_services_0".equals(tag)) {
              return new VoiceRecorderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_bill_services is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTCARDCHANGE:  {
            if ("layout/fragment_card_change_0".equals(tag)) {
              return new CartSearchBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_card_change is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTCARDREGISTER:  {
            if ("layout/fragment_card_register_0".equals(tag)) {
              return new AddCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_card_register is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTCHANGEPASSWORD:  {
            if ("layout/fragment_change_password_0".equals(tag)) {
              return new FragmentChangePasswordBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTCHANGEPIN:  {
            if ("layout/fragment_change_pin_0".equals(tag)) {
              return new ChangeCardPasswordFragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_change_pin is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTCHARITYCONFIRMATION:  {
            if ("layout/fragment_charity_confirmation_0".equals(tag)) {
              return new TransferConfirmationBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_charity_confirmation is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTCHARITYINFO:  {
            if ("layout/fragment_charity_info_0".equals(tag)) {
              return new CharityInfoBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_charity_info is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTCHECKAUTHENTICAION:  {
            if ("layout/fragment_check_authenticaion_0".equals(tag)) {
              return new CardPaymentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_check_authenticaion is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTCHECKBALANCEINFO:  {
            if ("layout/fragment_check_balance_info_0".equals(tag)) {
              return new CheckBalanceInfoBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_check_balance_info is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTCHECKCONFIRM:  {
            if ("layout/fragment_check_confirm_0".equals(tag)) {
              return new FragmentCheckConfirmBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_check_confirm is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTCHECKINFO:  {
            if ("layout/fragment_check_info_0".equals(tag)) {
              return new PayReceiptBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_check_info is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTCHECKNEWEXCHANGE:  {
            if ("layout/fragment_check_new_exchange_0".equals(tag)) {
              return new ReceiptChequeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_check_new_exchange is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTCHECKRECIVERINFO:  {
            if ("layout/fragment_check_reciver_info_0".equals(tag)) {
              return new FragmentCheckReceiverInfoBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_check_reciver_info is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTCHECKSERVICES:  {
            if ("layout/fragment_check_services_0".equals(tag)) {
              return new CheckServicesBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_check_services is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTCONTACTMANAGER:  {
            if ("layout/fragment_contact_manager_0".equals(tag)) {
              return new FragmentContactManagerBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_contact_manager is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTCONTACTREGISTER:  {
            if ("layout/fragment_contact_register_0".equals(tag)) {
              return new ContactRegisterBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_contact_register is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTDYNAMICVIEW:  {
            if ("layout/fragment_dynamic_view_0".equals(tag)) {
              return new DynamicViewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_dynamic_view is invalid. Received: " + tag);
          }
          
          // Index 37: (37 - 1) / 50 = 0, so fragment_home is built by this method.
          case  LAYOUT_FRAGMENTHOME:  {
            if ("layout/fragment_home_0".equals(tag)) {
              return new FragmentHomeBindingImpl(bindingComponent, view);
            }
            // Throwing rather than returning null keeps a tag mismatch from looking like an
            // unknown layout. getDataBinder returns null only when the layout id itself is
            // unknown.
            throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTINSURANCECONFIRMATION:  {
            if ("layout/fragment_insurance_confirmation_0".equals(tag)) {
              return new FragmentInsuranceConfirmationBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_insurance_confirmation is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTINSURANCEINFO:  {
            if ("layout/fragment_insurance_info_0".equals(tag)) {
              return new InsurancePaymentBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_insurance_info is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTINSURANCESERVICE:  {
            if ("layout/fragment_insurance_service_0".equals(tag)) {
              return new PayBillBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_insurance_service is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTLASTTHREE:  {
            if ("layout/fragment_last_three_0".equals(tag)) {
              return new CartCvv2Binding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_last_three is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTLASTTHREESHOW:  {
            if ("layout/fragment_last_three_show_0".equals(tag)) {
              return new ReceiptBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_last_three_show is invalid. Received: " + tag);
          }
          
          // fragment_login sits at index 43, where (43 - 1) / 50 = 0, so it stays in group one
          // even though later fragment_ layouts do not.
          case  LAYOUT_FRAGMENTLOGIN:  {
            if ("layout/fragment_login_0".equals(tag)) {
              return new PasswordLoginBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTMENUARRANGE:  {
            if ("layout/fragment_menu_arrange_0".equals(tag)) {
              return new CartBoxBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_menu_arrange is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTNEWPASSWORD:  {
            if ("layout/fragment_new_password_0".equals(tag)) {
              return new PasswordBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_new_password is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTPAYBILL:  {
            if ("layout/fragment_pay_bill_0".equals(tag)) {
              return new BillPaymentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_pay_bill is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTPAYBILLCONFIRMATION:  {
            if ("layout/fragment_pay_bill_confirmation_0".equals(tag)) {
              return new FragmentPayBillConfirmationBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_pay_bill_confirmation is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTQRREADER:  {
            if ("layout/fragment_qr_reader_0".equals(tag)) {
              return new ScannerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_qr_reader is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTREGISTERCHECK:  {
            if ("layout/fragment_register_check_0".equals(tag)) {
              return new CheckBarcodeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_register_check is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTSETTINGS:  {
            if ("layout/fragment_settings_0".equals(tag)) {
              return new SettingsFragmentBinding(bindingComponent, view);
            }
            // fragment_settings, at index 50, is the last case this method is reached with.
            throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
          }
      }
      // Reachable only for an index outside 1 to 50, since each value in that range has a case
      // above. getDataBinder never sends such an index here.
      return null;
  }

  /**
   * Uses the same tag-checked construction as createBindingGroupOne, for indexes 51 through 77,
   * which getDataBinder sends here because (index - 1) / 50 equals 1 for each of them.
   */
  private final ViewDataBinding createBindingGroupTwo(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
        // A case for an index of 50 or below placed in this switch would never run, because
        // getDataBinder routes those indexes to createBindingGroupOne.
        switch(internalId) {
          
          // fragment_sheba_info, at index 51, is the first layout in this group: (51 - 1) / 50 =
          // 1.
          case  LAYOUT_FRAGMENTSHEBAINFO:  {
            if ("layout/fragment_sheba_info_0".equals(tag)) {
              return new CardShebaBindingImpl(bindingComponent, view);
            }
            // Like every throw in both methods, this one fires only when the layout id was known
            // but the root view carries a different tag string.
            throw new IllegalArgumentException("The tag for fragment_sheba_info is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTSHEBARECEIPT:  {
            if ("layout/fragment_sheba_receipt_0".equals(tag)) {
              return new ReceiptDetailBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sheba_receipt is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTSHOWBALANCE:  {
            if ("layout/fragment_show_balance_0".equals(tag)) {
              return new ReceiptBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_show_balance is invalid. Received: " + tag);
          }
          
          // Index 54: (54 - 1) / 50 = 1, so fragment_signup is built here and not in group one.
          case  LAYOUT_FRAGMENTSIGNUP:  {
            if ("layout/fragment_signup_0".equals(tag)) {
              return new SignupFragmentBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_signup is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTTOPUP:  {
            if ("layout/fragment_topup_0".equals(tag)) {
              return new TopupFormBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_topup is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTTOPUPRECEIPT:  {
            if ("layout/fragment_topup_receipt_0".equals(tag)) {
              return new TransferReceiptBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_topup_receipt is invalid. Received: " + tag);
          }
          
          // fragment_transaction_list, at index 57, is still part of the fragment_ run that
          // started at 13; only its number places it in this method.
          case  LAYOUT_FRAGMENTTRANSACTIONLIST:  {
            if ("layout/fragment_transaction_list_0".equals(tag)) {
              return new TransactionListContentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_transaction_list is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTTRANSFERCARD:  {
            if ("layout/fragment_transfer_card_0".equals(tag)) {
              return new TransferInputBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_transfer_card is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTTRANSFERCONFIRMATION:  {
            if ("layout/fragment_transfer_confirmation_0".equals(tag)) {
              return new TransferFormBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_transfer_confirmation is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTTRANSFERCONSEQUENCE:  {
            if ("layout/fragment_transfer_consequence_0".equals(tag)) {
              return new FragmentTransferConsequenceBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_transfer_consequence is invalid. Received: " + tag);
          }
          
          case  LAYOUT_FRAGMENTTRANSFERLIST:  {
            if ("layout/fragment_transfer_list_0".equals(tag)) {
              return new CartFragmentBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_transfer_list is invalid. Received: " + tag);
          }
          
          // home_toolbar, at index 62, is the first layout after the fragment_ run; (62 - 1) / 50
          // = 1.
          case  LAYOUT_HOME_TOOLBAR:  {
            if ("layout/home_toolbar_0".equals(tag)) {
              return new HomeToolbarBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_toolbar is invalid. Received: " + tag);
          }
          
          case  LAYOUT_LISTITEMARRANGE:  {
            if ("layout/list_item_arrange_0".equals(tag)) {
              return new ListItemArrangeBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_arrange is invalid. Received: " + tag);
          }
          
          case  LAYOUT_LISTITEMBILL:  {
            if ("layout/list_item_bill_0".equals(tag)) {
              return new ListItemBillBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_bill is invalid. Received: " + tag);
          }
          
          case  LAYOUT_LISTITEMCARD:  {
            if ("layout/list_item_card_0".equals(tag)) {
              return new CardItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_card is invalid. Received: " + tag);
          }
          
          case  LAYOUT_MENU_ITEM_LAYOUT:  {
            if ("layout/menu_item_layout_0".equals(tag)) {
              return new MenuItemLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for menu_item_layout is invalid. Received: " + tag);
          }
          
          case  LAYOUT_MOBILE_BILL_FRAGMENT:  {
            if ("layout/mobile_bill_fragment_0".equals(tag)) {
              return new BillPhoneBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for mobile_bill_fragment is invalid. Received: " + tag);
          }
          
          // Index 68 is checked against the nav_header_main tag, while the class built is
          // NavMenuBinding. The tag literal, not the class name, must agree with LayoutIdLookup.
          case  LAYOUT_NAV_HEADER_MAIN:  {
            if ("layout/nav_header_main_0".equals(tag)) {
              return new NavMenuBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for nav_header_main is invalid. Received: " + tag);
          }
          
          case  LAYOUT_NET_ALERT_DIALOG:  {
            if ("layout/net_alert_dialog_0".equals(tag)) {
              return new CardLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for net_alert_dialog is invalid. Received: " + tag);
          }
          
          case  LAYOUT_PHONE_BILL_FRAGMENT:  {
            if ("layout/phone_bill_fragment_0".equals(tag)) {
              return new BillPayBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for phone_bill_fragment is invalid. Received: " + tag);
          }
          
          case  LAYOUT_POPUP_CONTACT:  {
            if ("layout/popup_contact_0".equals(tag)) {
              return new ContactItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for popup_contact is invalid. Received: " + tag);
          }
          
          case  LAYOUT_PRIAMRY_TOOLBAR:  {
            if ("layout/priamry_toolbar_0".equals(tag)) {
              return new ToolbarTitleBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for priamry_toolbar is invalid. Received: " + tag);
          }
          
          case  LAYOUT_SEARCH_BAR:  {
            if ("layout/search_bar_0".equals(tag)) {
              return new ToolbarBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for search_bar is invalid. Received: " + tag);
          }
          
          // The test layout, at index 74, goes through the same tag check as every other layout;
          // (74 - 1) / 50 = 1.
          case  LAYOUT_TEST:  {
            if ("layout/test_0".equals(tag)) {
              return new TestBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for test is invalid. Received: " + tag);
          }
          
          case  LAYOUT_TRANSACTION_ITEM:  {
            if ("layout/transaction_item_0".equals(tag)) {
              return new TransactionItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for transaction_item is invalid. Received: " + tag);
          }
          
          case  LAYOUT_TRANSFER_CARD_ITEM:  {
            if ("layout/transfer_card_item_0".equals(tag)) {
              return new CardItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for transfer_card_item is invalid. Received: " + tag);
          }
          
          // Index 77 is the last case, matching the last entry in each lookup table.
          case  LAYOUT_USSD_ITEM_LAYOUT:  {
            if ("layout/ussd_item_layout_0".equals(tag)) {
              return new UssdItemBindingImpl(bindingComponent, view);
            }
            // The tag literal above and the key for ussd_item_layout in LayoutIdLookup must stay
            // identical, or the two lookups disagree about this layout.
            throw new IllegalArgumentException("The tag for ussd_item_layout is invalid. Received: " + tag);
          }
      }
      // Returns null only for an index with no case, and every value 51 through 77 has one.
      return null;
  }

  /**
   * Keeps the tag-to-layout-id map in a nested class, so the map is filled on first use through
   * getLayoutId rather than when DataBinderMapperImpl is loaded. Java runs a nested class's static
   * initializer only when that class is first accessed.
   */
  private static class LayoutIdLookup {
    /**
     * A capacity of 77 rounds up to a 128-slot table inside HashMap. With the default 0.75 load
     * factor its resize threshold is 96, which holds all 77 entries without rehashing.
     */
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(77);
    static {
      // Keys are the same tag strings the factory cases compare against. A key here and the
      // literal in its case must be identical, or getLayoutId and getDataBinder disagree about
      // which tag belongs to which layout.
      layoutIdsByTag.put("layout/action_toolbar_0",  R.layout.action_toolbar);
      layoutIdsByTag.put("layout/activity_main_0",  R.layout.activity_main);
      layoutIdsByTag.put("layout/activity_splash_0",  R.layout.activity_splash);
      layoutIdsByTag.put("layout/contact_item_layout_0",  R.layout.contact_item_layout);
      layoutIdsByTag.put("layout/content_dashboard_0",  R.layout.content_dashboard);
      layoutIdsByTag.put("layout/custom_alert_dialog_0",  R.layout.custom_alert_dialog);
      layoutIdsByTag.put("layout/custom_mic_layout_0",  R.layout.custom_mic_layout);
      layoutIdsByTag.put("layout/custom_receipt_dialog_0",  R.layout.custom_receipt_dialog);
      layoutIdsByTag.put("layout/def_search_bar_0",  R.layout.def_search_bar);
      layoutIdsByTag.put("layout/def_toolbar_0",  R.layout.def_toolbar);
      layoutIdsByTag.put("layout/dialog_edit_user_info_0",  R.layout.dialog_edit_user_info);
      layoutIdsByTag.put("layout/edit_cart_dialog_0",  R.layout.edit_cart_dialog);
      layoutIdsByTag.put("layout/fragment_account_info_0",  R.layout.fragment_account_info);
      layoutIdsByTag.put("layout/fragment_account_receipt_0",  R.layout.fragment_account_receipt);
      layoutIdsByTag.put("layout/fragment_activation_code_0",  R.layout.fragment_activation_code);
      layoutIdsByTag.put("layout/fragment_balance_0",  R.layout.fragment_balance);
      layoutIdsByTag.put("layout/fragment_bill_confirmation_phone_0",  R.layout.fragment_bill_confirmation_phone);
      layoutIdsByTag.put("layout/fragment_bill_consequence_0",  R.layout.fragment_bill_consequence);
      layoutIdsByTag.put("layout/fragment_bill_info_0",  R.layout.fragment_bill_info);
      layoutIdsByTag.put("layout/fragment_bill_services_0",  R.layout.fragment_bill_services);
      layoutIdsByTag.put("layout/fragment_card_change_0",  R.layout.fragment_card_change);
      layoutIdsByTag.put("layout/fragment_card_register_0",  R.layout.fragment_card_register);
      layoutIdsByTag.put("layout/fragment_change_password_0",  R.layout.fragment_change_password);
      layoutIdsByTag.put("layout/fragment_change_pin_0",  R.layout.fragment_change_pin);
      layoutIdsByTag.put("layout/fragment_charity_confirmation_0",  R.layout.fragment_charity_confirmation);
      layoutIdsByTag.put("layout/fragment_charity_info_0",  R.layout.fragment_charity_info);
      layoutIdsByTag.put("layout/fragment_check_authenticaion_0",  R.layout.fragment_check_authenticaion);
      layoutIdsByTag.put("layout/fragment_check_balance_info_0",  R.layout.fragment_check_balance_info);
      layoutIdsByTag.put("layout/fragment_check_confirm_0",  R.layout.fragment_check_confirm);
      layoutIdsByTag.put("layout/fragment_check_info_0",  R.layout.fragment_check_info);
      layoutIdsByTag.put("layout/fragment_check_new_exchange_0",  R.layout.fragment_check_new_exchange);
      layoutIdsByTag.put("layout/fragment_check_reciver_info_0",  R.layout.fragment_check_reciver_info);
      layoutIdsByTag.put("layout/fragment_check_services_0",  R.layout.fragment_check_services);
      layoutIdsByTag.put("layout/fragment_contact_manager_0",  R.layout.fragment_contact_manager);
      layoutIdsByTag.put("layout/fragment_contact_register_0",  R.layout.fragment_contact_register);
      layoutIdsByTag.put("layout/fragment_dynamic_view_0",  R.layout.fragment_dynamic_view);
      layoutIdsByTag.put("layout/fragment_home_0",  R.layout.fragment_home);
      layoutIdsByTag.put("layout/fragment_insurance_confirmation_0",  R.layout.fragment_insurance_confirmation);
      layoutIdsByTag.put("layout/fragment_insurance_info_0",  R.layout.fragment_insurance_info);
      layoutIdsByTag.put("layout/fragment_insurance_service_0",  R.layout.fragment_insurance_service);
      layoutIdsByTag.put("layout/fragment_last_three_0",  R.layout.fragment_last_three);
      layoutIdsByTag.put("layout/fragment_last_three_show_0",  R.layout.fragment_last_three_show);
      layoutIdsByTag.put("layout/fragment_login_0",  R.layout.fragment_login);
      layoutIdsByTag.put("layout/fragment_menu_arrange_0",  R.layout.fragment_menu_arrange);
      layoutIdsByTag.put("layout/fragment_new_password_0",  R.layout.fragment_new_password);
      layoutIdsByTag.put("layout/fragment_pay_bill_0",  R.layout.fragment_pay_bill);
      layoutIdsByTag.put("layout/fragment_pay_bill_confirmation_0",  R.layout.fragment_pay_bill_confirmation);
      layoutIdsByTag.put("layout/fragment_qr_reader_0",  R.layout.fragment_qr_reader);
      layoutIdsByTag.put("layout/fragment_register_check_0",  R.layout.fragment_register_check);
      layoutIdsByTag.put("layout/fragment_settings_0",  R.layout.fragment_settings);
      layoutIdsByTag.put("layout/fragment_sheba_info_0",  R.layout.fragment_sheba_info);
      layoutIdsByTag.put("layout/fragment_sheba_receipt_0",  R.layout.fragment_sheba_receipt);
      layoutIdsByTag.put("layout/fragment_show_balance_0",  R.layout.fragment_show_balance);
      layoutIdsByTag.put("layout/fragment_signup_0",  R.layout.fragment_signup);
      layoutIdsByTag.put("layout/fragment_topup_0",  R.layout.fragment_topup);
      layoutIdsByTag.put("layout/fragment_topup_receipt_0",  R.layout.fragment_topup_receipt);
      layoutIdsByTag.put("layout/fragment_transaction_list_0",  R.layout.fragment_transaction_list);
      layoutIdsByTag.put("layout/fragment_transfer_card_0",  R.layout.fragment_transfer_card);
      layoutIdsByTag.put("layout/fragment_transfer_confirmation_0",  R.layout.fragment_transfer_confirmation);
      layoutIdsByTag.put("layout/fragment_transfer_consequence_0",  R.layout.fragment_transfer_consequence);
      layoutIdsByTag.put("layout/fragment_transfer_list_0",  R.layout.fragment_transfer_list);
      layoutIdsByTag.put("layout/home_toolbar_0",  R.layout.home_toolbar);
      layoutIdsByTag.put("layout/list_item_arrange_0",  R.layout.list_item_arrange);
      layoutIdsByTag.put("layout/list_item_bill_0",  R.layout.list_item_bill);
      layoutIdsByTag.put("layout/list_item_card_0",  R.layout.list_item_card);
      layoutIdsByTag.put("layout/menu_item_layout_0",  R.layout.menu_item_layout);
      layoutIdsByTag.put("layout/mobile_bill_fragment_0",  R.layout.mobile_bill_fragment);
      layoutIdsByTag.put("layout/nav_header_main_0",  R.layout.nav_header_main);
      layoutIdsByTag.put("layout/net_alert_dialog_0",  R.layout.net_alert_dialog);
      layoutIdsByTag.put("layout/phone_bill_fragment_0",  R.layout.phone_bill_fragment);
      layoutIdsByTag.put("layout/popup_contact_0",  R.layout.popup_contact);
      layoutIdsByTag.put("layout/priamry_toolbar_0",  R.layout.priamry_toolbar);
      layoutIdsByTag.put("layout/search_bar_0",  R.layout.search_bar);
      layoutIdsByTag.put("layout/test_0",  R.layout.test);
      layoutIdsByTag.put("layout/transaction_item_0",  R.layout.transaction_item);
      layoutIdsByTag.put("layout/transfer_card_item_0",  R.layout.transfer_card_item);
      // This last put brings the map to 77 entries, one per index constant. Every key is distinct,
      // so no put overwrites another.
      layoutIdsByTag.put("layout/ussd_item_layout_0",  R.layout.ussd_item_layout);
    }
  }

  /**
   * Maps a layout id to its 1-based index. It is filled in the outer class's static initializer,
   * so it is ready before any getDataBinder call and costs one lookup per call.
   */
  private static final SparseIntArray layoutIndexByResId = new SparseIntArray(77);
  static {

    // Each put pairs a layout id with the constant whose case builds that layout's binding.
    // Pairing a layout with the wrong constant sends its view to a case whose tag check throws
    // IllegalArgumentException.
    layoutIndexByResId.put(R.layout.action_toolbar, LAYOUT_ACTION_TOOLBAR);
    layoutIndexByResId.put(R.layout.activity_main, LAYOUT_ACTIVITY_MAIN);
    layoutIndexByResId.put(R.layout.activity_splash, LAYOUT_ACTIVITY_SPLASH);
    layoutIndexByResId.put(R.layout.contact_item_layout, LAYOUT_CONTACT_ITEM_LAYOUT);
    layoutIndexByResId.put(R.layout.content_dashboard, LAYOUT_CONTENT_DASHBOARD);
    layoutIndexByResId.put(R.layout.custom_alert_dialog, LAYOUT_CUSTOM_ALERT_DIALOG);
    layoutIndexByResId.put(R.layout.custom_mic_layout, LAYOUT_CUSTOM_MIC_LAYOUT);
    layoutIndexByResId.put(R.layout.custom_receipt_dialog, LAYOUT_CUSTOM_RECEIPT_DIALOG);
    layoutIndexByResId.put(R.layout.def_search_bar, LAYOUT_DEF_SEARCH_BAR);
    layoutIndexByResId.put(R.layout.def_toolbar, LAYOUT_DEF_TOOLBAR);
    layoutIndexByResId.put(R.layout.dialog_edit_user_info, LAYOUT_DIALOG_EDIT_USER_INFO);
    layoutIndexByResId.put(R.layout.edit_cart_dialog, LAYOUT_EDIT_CART_DIALOG);
    layoutIndexByResId.put(R.layout.fragment_account_info, LAYOUT_FRAGMENTACCOUNTINFO);
    layoutIndexByResId.put(R.layout.fragment_account_receipt, LAYOUT_FRAGMENTACCOUNTRECEIPT);
    layoutIndexByResId.put(R.layout.fragment_activation_code, LAYOUT_FRAGMENTACTIVATIONCODE);
    layoutIndexByResId.put(R.layout.fragment_balance, LAYOUT_FRAGMENTBALANCE);
    layoutIndexByResId.put(R.layout.fragment_bill_confirmation_phone, LAYOUT_FRAGMENTBILLCONFIRMATIONPHONE);
    layoutIndexByResId.put(R.layout.fragment_bill_consequence, LAYOUT_FRAGMENTBILLCONSEQUENCE);
    layoutIndexByResId.put(R.layout.fragment_bill_info, LAYOUT_FRAGMENTBILLINFO);
    layoutIndexByResId.put(R.layout.fragment_bill_services, LAYOUT_FRAGMENTBILLSERVICES);
    layoutIndexByResId.put(R.layout.fragment_card_change, LAYOUT_FRAGMENTCARDCHANGE);
    layoutIndexByResId.put(R.layout.fragment_card_register, LAYOUT_FRAGMENTCARDREGISTER);
    layoutIndexByResId.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    layoutIndexByResId.put(R.layout.fragment_change_pin, LAYOUT_FRAGMENTCHANGEPIN);
    layoutIndexByResId.put(R.layout.fragment_charity_confirmation, LAYOUT_FRAGMENTCHARITYCONFIRMATION);
    layoutIndexByResId.put(R.layout.fragment_charity_info, LAYOUT_FRAGMENTCHARITYINFO);
    layoutIndexByResId.put(R.layout.fragment_check_authenticaion, LAYOUT_FRAGMENTCHECKAUTHENTICAION);
    layoutIndexByResId.put(R.layout.fragment_check_balance_info, LAYOUT_FRAGMENTCHECKBALANCEINFO);
    layoutIndexByResId.put(R.layout.fragment_check_confirm, LAYOUT_FRAGMENTCHECKCONFIRM);
    layoutIndexByResId.put(R.layout.fragment_check_info, LAYOUT_FRAGMENTCHECKINFO);
    layoutIndexByResId.put(R.layout.fragment_check_new_exchange, LAYOUT_FRAGMENTCHECKNEWEXCHANGE);
    layoutIndexByResId.put(R.layout.fragment_check_reciver_info, LAYOUT_FRAGMENTCHECKRECIVERINFO);
    layoutIndexByResId.put(R.layout.fragment_check_services, LAYOUT_FRAGMENTCHECKSERVICES);
    layoutIndexByResId.put(R.layout.fragment_contact_manager, LAYOUT_FRAGMENTCONTACTMANAGER);
    layoutIndexByResId.put(R.layout.fragment_contact_register, LAYOUT_FRAGMENTCONTACTREGISTER);
    layoutIndexByResId.put(R.layout.fragment_dynamic_view, LAYOUT_FRAGMENTDYNAMICVIEW);
    layoutIndexByResId.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIndexByResId.put(R.layout.fragment_insurance_confirmation, LAYOUT_FRAGMENTINSURANCECONFIRMATION);
    layoutIndexByResId.put(R.layout.fragment_insurance_info, LAYOUT_FRAGMENTINSURANCEINFO);
    layoutIndexByResId.put(R.layout.fragment_insurance_service, LAYOUT_FRAGMENTINSURANCESERVICE);
    layoutIndexByResId.put(R.layout.fragment_last_three, LAYOUT_FRAGMENTLASTTHREE);
    layoutIndexByResId.put(R.layout.fragment_last_three_show, LAYOUT_FRAGMENTLASTTHREESHOW);
    layoutIndexByResId.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    layoutIndexByResId.put(R.layout.fragment_menu_arrange, LAYOUT_FRAGMENTMENUARRANGE);
    layoutIndexByResId.put(R.layout.fragment_new_password, LAYOUT_FRAGMENTNEWPASSWORD);
    layoutIndexByResId.put(R.layout.fragment_pay_bill, LAYOUT_FRAGMENTPAYBILL);
    layoutIndexByResId.put(R.layout.fragment_pay_bill_confirmation, LAYOUT_FRAGMENTPAYBILLCONFIRMATION);
    layoutIndexByResId.put(R.layout.fragment_qr_reader, LAYOUT_FRAGMENTQRREADER);
    layoutIndexByResId.put(R.layout.fragment_register_check, LAYOUT_FRAGMENTREGISTERCHECK);
    layoutIndexByResId.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    layoutIndexByResId.put(R.layout.fragment_sheba_info, LAYOUT_FRAGMENTSHEBAINFO);
    layoutIndexByResId.put(R.layout.fragment_sheba_receipt, LAYOUT_FRAGMENTSHEBARECEIPT);
    layoutIndexByResId.put(R.layout.fragment_show_balance, LAYOUT_FRAGMENTSHOWBALANCE);
    layoutIndexByResId.put(R.layout.fragment_signup, LAYOUT_FRAGMENTSIGNUP);
    layoutIndexByResId.put(R.layout.fragment_topup, LAYOUT_FRAGMENTTOPUP);
    layoutIndexByResId.put(R.layout.fragment_topup_receipt, LAYOUT_FRAGMENTTOPUPRECEIPT);
    layoutIndexByResId.put(R.layout.fragment_transaction_list, LAYOUT_FRAGMENTTRANSACTIONLIST);
    layoutIndexByResId.put(R.layout.fragment_transfer_card, LAYOUT_FRAGMENTTRANSFERCARD);
    layoutIndexByResId.put(R.layout.fragment_transfer_confirmation, LAYOUT_FRAGMENTTRANSFERCONFIRMATION);
    layoutIndexByResId.put(R.layout.fragment_transfer_consequence, LAYOUT_FRAGMENTTRANSFERCONSEQUENCE);
    layoutIndexByResId.put(R.layout.fragment_transfer_list, LAYOUT_FRAGMENTTRANSFERLIST);
    layoutIndexByResId.put(R.layout.home_toolbar, LAYOUT_HOME_TOOLBAR);
    layoutIndexByResId.put(R.layout.list_item_arrange, LAYOUT_LISTITEMARRANGE);
    layoutIndexByResId.put(R.layout.list_item_bill, LAYOUT_LISTITEMBILL);
    layoutIndexByResId.put(R.layout.list_item_card, LAYOUT_LISTITEMCARD);
    layoutIndexByResId.put(R.layout.menu_item_layout, LAYOUT_MENU_ITEM_LAYOUT);
    layoutIndexByResId.put(R.layout.mobile_bill_fragment, LAYOUT_MOBILE_BILL_FRAGMENT);
    layoutIndexByResId.put(R.layout.nav_header_main, LAYOUT_NAV_HEADER_MAIN);
    layoutIndexByResId.put(R.layout.net_alert_dialog, LAYOUT_NET_ALERT_DIALOG);
    layoutIndexByResId.put(R.layout.phone_bill_fragment, LAYOUT_PHONE_BILL_FRAGMENT);
    layoutIndexByResId.put(R.layout.popup_contact, LAYOUT_POPUP_CONTACT);
    layoutIndexByResId.put(R.layout.priamry_toolbar, LAYOUT_PRIAMRY_TOOLBAR);
    layoutIndexByResId.put(R.layout.search_bar, LAYOUT_SEARCH_BAR);
    layoutIndexByResId.put(R.layout.test, LAYOUT_TEST);
    layoutIndexByResId.put(R.layout.transaction_item, LAYOUT_TRANSACTION_ITEM);
    layoutIndexByResId.put(R.layout.transfer_card_item, LAYOUT_TRANSFER_CARD_ITEM);
    // After this block the array holds 77 keys. If two layouts ever shared an id, the later put
    // would replace the earlier index.
    layoutIndexByResId.put(R.layout.ussd_item_layout, LAYOUT_USSD_ITEM_LAYOUT);
  }

  /**
   * Creates the binding for a single root view. It converts layoutId to an index and returns null
   * when the index is 0. It then requires a non-null view tag and dispatches by index range to one
   * of the two factory methods, whose tag checks may throw IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a view inflated from fragment_home maps to 37. Its tag must then be
    // layout/fragment_home_0, (37 - 1) / 50 = 0 picks group one, and the case returns a new
    // FragmentHomeBindingImpl.
    int localizedLayoutId = layoutIndexByResId.get(layoutId);
    // SparseIntArray.get yields 0 for a layout id absent from the table, so 0 means no binding
    // from this mapper and the method falls through to return null.
    if(localizedLayoutId > 0) {
      // The tag read here is the value that the factory cases compare against their expected
      // strings.
      final Object tag = view.getTag();
      // A null tag is rejected before dispatch with a plain RuntimeException, so on this path the
      // factory methods always receive a non-null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 to keep each factory method small
      switch((localizedLayoutId - 1) / 50) {
        // Covers indexes 1 through 50. For example, index 50 gives (50 - 1) / 50 = 0.
        case 0: {
          return createBindingGroupOne(component, view, localizedLayoutId, tag);
        }
        // Covers indexes 51 through 77. For example, index 62 gives (62 - 1) / 50 = 1 and reaches
        // the home_toolbar case.
        case 1: {
          return createBindingGroupTwo(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown layout id, and also for a group number of 2 or more, which no index
    // up to 77 produces.
    return null;
  }

  /**
   * Reverse lookup from a view tag to a layout id, where 0 stands for no match. layout/test_0
   * returns the test layout's id, while layout/test_1 or a null tag returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here avoids any access to LayoutIdLookup, so a null tag does not trigger its
    // static initializer.
    if (tag == null) {
      return 0;
    }
    // The first access to LayoutIdLookup from this class happens here, and it fills the map at
    // that moment if it is not filled already.
    Integer tmpVal = LayoutIdLookup.layoutIdsByTag.get(tag);
    // The null check guards the unboxing: an absent key gives 0 instead of a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a binding that spans several root views. It checks the array and the first view's
   * tag but builds nothing: every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same index table as the single-view method, so an id unknown there is also unknown
    // here and yields 0.
    int localizedLayoutId = layoutIndexByResId.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown layout ids and for known ones whose first view has a tag.
    return null;
  }

  /**
   * Maps a small integer id to its property name through InnerBrLookup. Ids 0 through 9 are known,
   * and SparseArray.get returns null for any other id, such as 10 or -1.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds a new one-element list on each call, holding a fresh base-adapters mapper, so no list
   * instance is shared between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added below.
    ArrayList<DataBinderMapper> dependencies = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because that class has the same simple name, DataBinderMapperImpl, as this
    // one, so an import would clash.
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return dependencies;
  }

  /**
   * Filled on first use like LayoutIdLookup: its table is built on the first convertBrIdToString
   * call, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 10 matches the ten ids, 0 through 9, put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);
    static {
      // Id 0 maps to _all, and ids 1 through 9 follow in ascending alphabetical order of their
      // names, with no gaps in the id sequence.
      sKeys.put(0, "_all");
      sKeys.put(1, "cardInfo");
      sKeys.put(2, "cardListener");
      sKeys.put(3, "contactClick");
      sKeys.put(4, "contactInfo");
      sKeys.put(5, "menuClick");
      sKeys.put(6, "menuInfo");
      sKeys.put(7, "transactionItem");
      sKeys.put(8, "ussdClick");
      sKeys.put(9, "ussdInfo");
    }
  }
}
