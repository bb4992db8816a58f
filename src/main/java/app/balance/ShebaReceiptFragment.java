/*
 * Shows the IBAN (sheba) receipt for an account or card, taken from a TransferInfo Parcelable in
 * the fragment arguments. onCreateView reads the settings and arguments, builds a CardInfo from
 * the transfer's card number, binds the views and then may play a local voice file. bindReceipt
 * also copies the IBAN to the clipboard as soon as it is shown. The SMS and share actions use
 * receiptText, which buildReceiptText assembles from the bound labels. The image share renders the
 * receipt layout into a JPEG in the cache directory and shares it through a FileProvider URI.
 */
package app.balance;

import com.evdaza.preLogin.R;

import app.databinding.ShebaReceiptBinding;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.helper.component.ExoPlayerManager;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.model.TransferInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ShebaReceiptFragment extends Fragment implements SubcomponentMarker, View.OnClickListener {

    public ShebaReceiptBinding binding;
    private ActivityFragment activity;
    private TransferInfo transferInfo;
    private CardInfo cardInfo;
    private ExoPlayerManager player;
    private String soundPath;
    private SettingInfo settings;
    private Bitmap receiptBitmap;
    /**
     * Set only by buildReceiptText; onClick builds it before the SMS intent or the share sheet
     * uses it.
     */
    private String receiptText;
    /**
     * The "type" argument, or null when it is absent; the value "account" suppresses the voice
     * message.
     */
    private String cardType;

    /**
     * Despite the view names, dateValueText holds the account number, amountText the holder's full
     * name and shebaValueText the IBAN, as bindReceipt assigns them.
     */
    private void buildReceiptText() {
        receiptText = "شماره شبا حساب " + binding.dateValueText.getText().toString() + " به نام " + binding.amountText.getText().toString() + " برابر " + binding.shebaValueText.getText().toString() + " میباشد.";
    }

    @TargetApi(17)
    private void setLayoutDirectionLtr() {
        // setLayoutDirection needs API 17. The call flips the whole activity window to
        // left-to-right.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }

    private String state = "start";

    /**
     * The else pairs with the inner if. The sound plays only when permission is 1 and cardType is
     * not "account", and playSound checks the permission again.
     */
    private void playReceiptSound() {
        if (settings.getPlayPermission() == 1) if (cardType != null && cardType.equals("account")) ;
        else playSound("sheba_is_coped");
    }

    private void bindReceipt() {
        // With no "type" argument the title reads as the sheba code. Any type value gives the
        // account/card title.
        if (this.getArguments() == null || this.getArguments().getString("type") == null) binding.toolbarInc.titleText.setText(getString(R.string.sheba_code));
        else binding.toolbarInc.titleText.setText(getString(R.string.account_card));
        binding.idText.setText(cardInfo.getBankName());
        // cardInfo carries only the value set in onCreateView, so the bank name and logo come from
        // that single value.
        activity.getBankingHelper().getImageLoader().loadImage(getActivity(), cardInfo.getLogo(), binding.shebaIcon);
        binding.shebaValueText.setOnClickListener(this);
        binding.dateValueText.setText(transferInfo.getAccountNumber());
        binding.idValueText.setText(activity.getBankingHelper().formatCardNumber(transferInfo.getCardNumber()));
        binding.amountText.setText(transferInfo.getFirstName() + " " + transferInfo.getLastName());
        binding.shebaValueText.setText(transferInfo.getIban());
        // Status code "02" shows as active; any other value shows as inactive. A null status
        // throws here.
        if (transferInfo.getAccountStatus().equals("02")) binding.destinationText.setText(getString(R.string.active));
        else binding.destinationText.setText(getString(R.string.de_active));
        if (transferInfo.getCardStatus().equals("02")) binding.shebaText.setText(getString(R.string.active));
        else binding.shebaText.setText(getString(R.string.de_active));
        binding.destinationLayout.setOnClickListener(this);
        binding.shareLayout.setOnClickListener(this);
        binding.toolbarInc.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.goBack();
            }
        });
        // Copies the IBAN on every bind, with no toast, so the clipboard is overwritten whenever
        // the receipt is shown.
        copyToClipboard(binding.shebaValueText.getText().toString());
    }

    private void captureReceiptBitmap() {
        // The amountLayout must be laid out, since createBitmap rejects zero dimensions. The
        // capture is then stored on shareBtn so that shareReceiptImage can read it back.
        Bitmap bitmap = Bitmap.createBitmap(binding.amountLayout.getWidth(), binding.amountLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        binding.amountLayout.draw(canvas);
        binding.shareBtn.setImageBitmap(bitmap);
        receiptBitmap = bitmap;
    }

    private void shareReceiptImage() {
        captureReceiptBitmap();
        Intent intent;
        Bitmap bitmap = ((BitmapDrawable) binding.shareBtn.getDrawable()).getBitmap();

        try {
            File file = new File(getActivity().getCacheDir() + "/" + "image.jpg");
            OutputStream fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
        }

        intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        // This is the same cache path and authority as BalanceFragment, so the last share from
        // either fragment overwrites the file.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), "com.teldetra.mb.android.fileprovider", new File(getActivity().getCacheDir() + "/" + "image.jpg")));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "ارسال عکس به"));
    }

    /**
     * Plays a local mp3 from the app's external files directory, named after messageType; for
     * example "sheba_is_coped" resolves to sheba_is_coped.mp3 in that directory.
     */
    public void playSound(String messageType) {
        if (settings.getPlayPermission() == 1)
            player.playSource(getActivity().getExternalFilesDir(null) + File.separator + messageType + ".mp3", "file");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an ActivityFragment; any other context throws at attach time.
        if (context instanceof ActivityFragment) activity = (ActivityFragment) context;
        else throw new RuntimeException(context.toString() + "Detail");
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Builds receiptText before both branches, because the share sheet's text and copy options
        // read it without rebuilding it.
        if (i == R.id.message_consequence_rel) {
            buildReceiptText();
            Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
            it.putExtra("sms_body", receiptText);
            startActivity(it);
        } else if (i == R.id.share_consequence_rel) {
            buildReceiptText();
            showShareSheet();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setLayoutDirectionLtr();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sheba_receipt, container, false);
        settings = PreferenceStore.getSettingInfo(getActivity());
        // getArguments is dereferenced here without a null check, so the arguments must exist and
        // hold "transferInfo".
        transferInfo = ((TransferInfo) (getArguments().getParcelable("transferInfo")));
        if (this.getArguments() != null && this.getArguments().getString("type") != null)
            cardType = this.getArguments().getString("type");
        player = ExoPlayerManager.getInstance(getActivity());
        activity.backToHome = true;
        // A fresh CardInfo whose only value is the transfer's card number, set through
        // setBankView.
        cardInfo = new CardInfo();
        cardInfo.setBankView(transferInfo.getCardNumber());
        // bindReceipt needs transferInfo and cardInfo. playReceiptSound needs settings, player and
        // cardType, so both calls come last.
        bindReceipt();
        playReceiptSound();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The text and copy options use receiptText as it stands; they depend on onClick having built
     * it before opening this sheet.
     */
    private void showShareSheet() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this.getActivity(), R.style.BottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(this.getActivity()).inflate(R.layout.share_sheet_layout, (LinearLayout) getActivity().findViewById(R.id.bottomSheetContainer));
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
                Intent it = new Intent(Intent.ACTION_SEND);
                it.setType("text/plain");
                String m = receiptText;
                it.putExtra(Intent.EXTRA_SUBJECT, "رسید شماره شبا");
                it.putExtra(Intent.EXTRA_TEXT, m);
                startActivity(Intent.createChooser(it, "اشتراک گذاری از طریق"));
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetView.findViewById(R.id.copy_to_clipboard_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyToClipboard(receiptText);
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();
    }

    public void stopSound() {
        // Releases only when both the shared manager and its inner player are non-null.
        if (player != null && player.player != null) player.release();
    }

    public void copyToClipboard(String text) {
        // CLIPBOARD_SERVICE is a static Context constant, reached here through the activity
        // instance. getActivity must be non-null, which limits calls to while the fragment is
        // attached.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
