/*
 * Shows the outcome of a card transfer as a receipt screen and lets the user send it on.
 * onCreateView loads the settings, reads the TransferInfo from the "transferInfo" argument and
 * then calls populateViews, which fills the bound views and may play a voice clip. That order
 * matters because populateViews reads transferInfo, cardInfo and settingInfo. buildReceiptText
 * turns what the views display into the text used for SMS, text sharing and the clipboard.
 * captureReceipt renders relativeLayout2 into a bitmap for image sharing, and showShareSheet
 * offers the text, image and clipboard options in a bottom sheet.
 */
package app.balance;

import app.databinding.CustomReceiptDialogBinding;
import app.databinding.FragmentTransferConsequenceBinding;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.helper.component.ExoPlayerManager;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.CardVm;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.model.TransferInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.preLogin.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Needs a host that is an ActivityFragment, which onAttach enforces, and arguments holding
 * "transferInfo". The optional "type" argument switches the screen to the charity labels.
 */
public class TransferConsequenceFragment extends Fragment implements SubcomponentMarker, View.OnClickListener {

    private ActivityFragment activity;
    public FragmentTransferConsequenceBinding binding;
    private TransferInfo transferInfo;
    private ExoPlayerManager shareSheetHelper;
    private CustomReceiptDialogBinding receiptBinding;
    private SettingInfo settingInfo;
    /**
     * Receipt text read by the SMS, text-share and clipboard actions; it is set only by
     * buildReceiptText.
     */
    private String receiptText;
    private ArrayList<CardInfo> cardList;
    /**
     * Last snapshot taken by captureReceipt, used as the preview in the receipt dialog.
     */
    private Bitmap receiptBitmap;
    private CardVm cardVm;
    /**
     * Scratch CardInfo used to resolve the destination bank's name and logo from the destination
     * card number.
     */
    private CardInfo cardInfo;

    /**
     * Snapshots the receipt and shows it in a dialog with a text field. On confirm it copies that
     * text into textView8, reveals relativeLayout6 and opens the share sheet.
     */
    private void showReceiptDialog() {
        captureReceipt();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
        builder.setTitle(R.string.demo);
        // Null listeners are passed here because a builder-supplied button listener always
        // dismisses the dialog. The positive button gets its own listener in onShow, which
        // dismisses explicitly.
        builder.setPositiveButton(getString(R.string.confirm), null);
        builder.setNegativeButton(getString(R.string.cancel), null);
        // this is set the view from XML inside AlertDialog

        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_receipt_dialog, null, false);
        receiptBinding = CustomReceiptDialogBinding.bind(view);
        builder.setView(view);
        final AlertDialog dialog = builder.create();

        // The bitmap has to exist at this point, which is why captureReceipt runs at the top of
        // the method.
        receiptBinding.receiptImgPreview.setImageBitmap(receiptBitmap);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                // getButton only yields the button once the dialog is showing, so the click
                // listener is attached inside onShow.
                Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        binding.textView8.setText(receiptBinding.edtExplanation.getText().toString());
                        binding.relativeLayout6.setVisibility(View.VISIBLE);
                        showShareSheet();
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }

    @TargetApi(17)
    private void setRtlLayout() {
        // Sets the window's decor view to left-to-right. setLayoutDirection exists only from API
        // 17, hence the version check and the TargetApi annotation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    private void populateViews() {

        // The "type" argument only has to be present: any non-null value selects the charity title
        // and hides the destination-card rows.
        if (getArguments() != null && getArguments().getString("type") != null) {
            binding.textView17.setText(getString(R.string.to_the_charity_title));
            binding.toolbarInclude.titleText.setText(getString(R.string.charity_receipt));
            binding.textView15.setVisibility(View.GONE);
            binding.textView18.setVisibility(View.GONE);
        } else {
            binding.textView18.setText(getString(R.string.to_card_title));
            binding.toolbarInclude.titleText.setText(getString(R.string.transfer_receipt));
            binding.textView15.setVisibility(View.VISIBLE);
            binding.textView18.setVisibility(View.VISIBLE);

        }
        // Dashes are stripped first, so 1234-5678-9012-3456 becomes 1234567890123456. The bank
        // name and logo are read only after setBankView has been given that number.
        cardInfo.setCardNumber(transferInfo.getToCardNumber().replace("-", ""));
        cardInfo.setBankView(transferInfo.getToCardNumber().replace("-", ""));
        binding.textView4.setText(cardInfo.getBankName());
        activity.getBankingHelper().getImageLoader().loadImage(getActivity(), cardInfo.getLogo(), binding.imageView);
        binding.relativeLayout5.setOnClickListener(this);
        binding.relativeLayout7.setOnClickListener(this);

        binding.textView19.setText(transferInfo.getCmUUID());
        binding.textView9.setText(transferInfo.getFromCardNumber());
        binding.textView15.setText(transferInfo.getToCardNumber());
        binding.textView16.setText(transferInfo.getFromCartName());
        // The amount goes through toEnglishDigits and has every U+066C character removed before
        // formatAmount regroups it. The rial label is then appended after a space.
        binding.textView.setText(activity.getBankingHelper().formatAmount(BankingHelper.toEnglishDigits(transferInfo.getAmount())
                .replace("\u066c", "")) + " " + getString(R.string.rial));
        // getDoTime is split on spaces, with the first token going to textView5 and the second to
        // textView13. For a value "A B", A is shown as the date and B as the time. The value must
        // contain a space, otherwise index 1 does not exist and this line throws.
        binding.textView5.setText(transferInfo.getDoTime().split(" ")[0]);
        binding.textView13.setText(transferInfo.getDoTime().split(" ")[1]);
        binding.toolbarInclude.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.goBack();
            }
        });

        // Depends on settingInfo, which onCreateView loads before calling this method.
        playVoiceIfEnabled();
    }

    private void captureReceipt() {

        // Uses the view's current size, so relativeLayout2 must already be laid out; a width or
        // height of zero makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(binding.relativeLayout2.getWidth(), binding.relativeLayout2.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        binding.relativeLayout2.draw(canvas);

        // The snapshot is kept both on imageView2 and in receiptBitmap. shareReceiptImage reads it
        // back from imageView2.
        binding.imageView2.setImageBitmap(bitmap);
        receiptBitmap = bitmap;
    }

    /**
     * Recaptures the receipt so the image matches the current views. It then writes the image as a
     * quality-100 JPEG into the cache and offers it to other apps.
     */
    private void shareReceiptImage() {
        captureReceipt();
        // The cast holds because setImageBitmap in captureReceipt has just wrapped the bitmap in a
        // BitmapDrawable.
        Bitmap mBitmap = ((BitmapDrawable) binding.imageView2.getDrawable()).getBitmap();

        try {
            // A single fixed file in the app's cache, overwritten on every share. A write
            // failure is swallowed and the intent is still sent with whatever file is there.
            File file = new File(getActivity().getCacheDir() + "/" + "image" + ".jpg");
            OutputStream out = new FileOutputStream(file);

            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

        } catch (Exception ignored) {

        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("*/*");
        // A FileProvider content URI, together with the read-grant flag, lets the receiving app
        // open a file in this app's private cache. The authority must match the provider's
        // declared authority, or getUriForFile throws.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), "com.teldetra.mb.android.fileprovider", new File(getActivity().getCacheDir() + "/" + "image" + ".jpg")));
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivity(Intent.createChooser(share, "ارسال عکس به"));
    }

    private void playVoiceIfEnabled() {
        // Only a play permission of exactly 1 plays the voice; any other value skips it.
        if (settingInfo.getPlayPermission() == 1) {
            playVoice();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the host for navigation and helper access. A host of any other type fails here at
        // attach time instead of later on first use.
        if (context instanceof ActivityFragment) {
            activity = (ActivityFragment) context;
        } else {
            throw new RuntimeException(context.toString() + "Detail");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment keeps no reference to a destroyed activity.
        activity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Reached through the listeners that populateViews sets on relativeLayout5 and
        // relativeLayout7. Both branches rebuild receiptText first, so it matches the views at the
        // moment of the click.
        int i = view.getId();
        if (i == R.id.message_consequence_rel) {
            buildReceiptText();
            // An sms: URI with an sms_body extra opens a messaging app prefilled with the receipt
            // text.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
            intent.putExtra("sms_body", receiptText);
            startActivity(intent);
        } else if (i == R.id.share_consequence_rel) {
            buildReceiptText();
            showShareSheet();
        }
    }

    // Pads every line to minWidth; right-aligned when isLTRText is set, left-aligned otherwise
    static String padLines(String text, int minWidth, boolean isLTRText) {
        // split("\n") drops trailing empty strings, so blank lines at the end of the text are lost
        // in the result.
        String[] originalLines = text.split("\n");
        // For minWidth 5, "ab" becomes "   ab" when isLTRText is true and "ab   " otherwise. %Ns
        // never truncates, so longer lines pass through unchanged.
        String format = isLTRText ? "%" + minWidth + "s" : "%-" + minWidth + "s";
        for (int i = 0; i < originalLines.length; i++)
            originalLines[i] = String.format(format, originalLines[i]);
        return String.join("\n", originalLines);
    }

    /**
     * Each of the three actions dismisses the sheet after it acts. The text and clipboard actions
     * use receiptText as it currently stands.
     */
    private void showShareSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(getActivity()).inflate(R.layout.share_sheet_layout,
                (LinearLayout) getActivity().findViewById(R.id.bottomSheetContainer));
        bottomSheetView.findViewById(R.id.share_photo_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareReceiptImage();
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetView.findViewById(R.id.share_text_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String shareText = receiptText;
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "رسید کارت به کارت\"");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(sendIntent, "اشتراک گذاری از طریق"));
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetView.findViewById(R.id.copy_to_clipboard_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboardManager = (ClipboardManager) getActivity().
                        getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip has a null label; only the plain text is offered for pasting.
                ClipData clip = ClipData.newPlainText(null, receiptText);
                clipboardManager.setPrimaryClip(clip);
                Toast.makeText(getActivity(), "\u0645\u062a\u0646 \u0631\u0633\u064a\u062f \u0643\u067e\u064a \u0634\u062f", Toast.LENGTH_LONG).show();
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();

    }

    /**
     * Built from the displayed views rather than from transferInfo. The text therefore carries the
     * formatted amount with the rial label, plus the date and time as populateViews split them.
     */
    private void buildReceiptText() {

        receiptText = getString(R.string.transfer_pay) + "\n"
                + binding.textView.getText().toString() + "\n"
                + getString(R.string.rial_from_card) + "\n"
                + binding.textView9.getText().toString() + "\n"
                + getString(R.string.to_card) + "\n"
                + binding.textView15.getText().toString() + "\n"
                + getString(R.string.to_name) + "\n"
                + binding.textView16.getText().toString()
                + " در تاریخ " + binding.textView5.getText().toString()
                + " و ساعت " + binding.textView13.getText().toString()
                + " با موفقیت انجام شد" + "\n"
                + "شماره پیگیری: " + binding.textView19.getText().toString();

    }

    public void playVoice() {
        // Streams an MP3 named after the transfer's voice response, through the shared player
        // instance fetched in onCreateView.
        shareSheetHelper.playSource("https://media.example/upload/" + transferInfo.getVoiceResponse() + ".mp3", "stream");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters here. binding, cardInfo, settingInfo and transferInfo must all be set
        // before populateViews reads them. Setting activity.backToHome relies on onAttach having
        // already stored the host.
        setRtlLayout();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transfer_consequence, container, false);
        activity.backToHome = true;
        cardInfo = new CardInfo();
        settingInfo = PreferenceStore.getSettingInfo(getActivity());
        cardList = PreferenceStore.getCardInfos(getActivity());
        shareSheetHelper = ExoPlayerManager.getInstance(getActivity());
        transferInfo = getArguments().getParcelable("transferInfo");
        cardVm = getArguments().getParcelable("cardVm");
        populateViews();
        return binding.getRoot();
    }
}
