/*
 * Shows a balance receipt for the first saved card, using a BalanceInfo passed as JSON in the
 * fragment arguments. onCreateView loads the cards and settings from PreferenceStore, parses the
 * arguments, then calls bindBalance, which fills the labels and may start a streamed voice
 * message. The SMS and share actions build a text summary by reading back the labels that
 * bindBalance set. The image share draws the receipt layout into a bitmap, writes it as a JPEG to
 * the cache directory and hands it to other apps through a FileProvider URI.
 */
package app.balance;

import com.evdaza.preLogin.R;

import app.databinding.ShowBalanceBinding;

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
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.helper.component.ExoPlayerManager;
import com.evdaza.bank.model.BalanceInfo;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class BalanceFragment extends Fragment implements SubcomponentMarker, View.OnClickListener {

    public ShowBalanceBinding binding;
    private ActivityFragment activity;
    private BalanceInfo balanceInfo;
    private ExoPlayerManager player;
    private String unusedText;
    private SettingInfo settings;
    private Bitmap receiptBitmap;
    /**
     * Built by buildBalanceText from the bound labels; every action that reads it rebuilds it
     * first.
     */
    private String shareText;
    /**
     * Card list from PreferenceStore; only index 0 is displayed, so the list must not be empty.
     */
    private ArrayList<CardInfo> balances;

    /**
     * Offers three choices from a bottom sheet: photo, text or clipboard. Each choice dismisses
     * the sheet after acting.
     */
    private void showShareSheet() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this.getActivity(), R.style.BottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(this.getActivity()).inflate(R.layout.share_sheet_layout, (LinearLayout) getActivity().findViewById(R.id.bottomSheetContainer));
        bottomSheetView.findViewById(R.id.share_photo_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareImage();
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetView.findViewById(R.id.share_text_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is rebuilt here as well, so it reflects the labels even when the sheet
                // was opened some other way.
                buildBalanceText();
                Intent it = new Intent(Intent.ACTION_SEND);
                it.setType("text/plain");
                String m = shareText;
                it.putExtra(Intent.EXTRA_SUBJECT, "رسید موجودی حساب");
                it.putExtra(Intent.EXTRA_TEXT, m);
                startActivity(Intent.createChooser(it, "اشتراک گذاری از طریق"));
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetView.findViewById(R.id.copy_to_clipboard_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buildBalanceText();
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(null, shareText));
                Toast.makeText(getActivity(), "متن رسيد كپي شد", Toast.LENGTH_LONG).show();
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();
    }

    private String status = "start";

    /**
     * Joins the card number (labelText7), the date (labelText9), the ledger balance with its
     * currency (labelText1) and the tracking id (labelText16). It reads the views rather than
     * balanceInfo, so bindBalance must have run first.
     */
    private void buildBalanceText() {
        shareText = getString(R.string.balance_card) + " " + binding.labelText7.getText().toString() + " " + getString(R.string.at_date) + " " + binding.labelText9.getText().toString() + getString(R.string.equal) + binding.labelText1.getText().toString() + " است.\n" + "شماره پیگیری : " + binding.labelText16.getText().toString();
    }

    @TargetApi(17)
    private void setLayoutDirectionLtr() {
        // View.setLayoutDirection exists only from API 17, so older devices skip it. It applies to
        // the whole activity window, not just this fragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }

    /**
     * Fills the receipt from balances.get(0) and balanceInfo and wires the click listeners. It
     * also plays the voice message, so the sound plays once each time the view is created.
     */
    private void bindBalance() {
        binding.toolbarBinding.titleText.setText(getString(R.string.balance));
        binding.labelText5.setText(balances.get(0).getBankName());
        activity.getBankingHelper().getImageLoader().loadImage(getActivity(), balances.get(0).getLogo(), binding.logoImage);
        binding.layoutRelative5.setOnClickListener(this);
        binding.layoutRelative6.setOnClickListener(this);
        playBalanceSound();
        binding.labelText7.setText(activity.getBankingHelper().formatCardNumber(balances.get(0).getCardNumber()));
        // labelText1 shows the ledger balance and labelText2 the available balance. The shared
        // text uses only the ledger figure.
        binding.labelText1.setText(activity.getBankingHelper().formatAmount(balanceInfo.getLedgerBalance()) + " " + getString(R.string.rial));
        binding.labelText16.setText(balanceInfo.getCmUUID());
        binding.labelText2.setText(activity.getBankingHelper().formatAmount(balanceInfo.getAvailableBalance()) + " " + getString(R.string.rial));
        // doTime must contain a space: a value "D T" puts D in labelText9 and T in labelText14. A
        // value with no space makes index 1 throw.
        binding.labelText9.setText(balanceInfo.getDoTime().split(" ")[0]);
        binding.labelText14.setText(balanceInfo.getDoTime().split(" ")[1]);
        binding.toolbarBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.goBack();
            }
        });
    }

    /**
     * Renders layoutRelative1 at its current size. It must already be laid out, because
     * createBitmap rejects a width or height of zero.
     */
    private void captureBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(binding.layoutRelative1.getWidth(), binding.layoutRelative1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        binding.layoutRelative1.draw(canvas);
        binding.iconImage.setImageBitmap(bitmap);
        receiptBitmap = bitmap;
    }

    private void shareImage() {
        captureBitmap();
        Intent intent;
        // Reads back the bitmap that captureBitmap has just put into iconImage.
        Bitmap bitmap = ((BitmapDrawable) binding.iconImage.getDrawable()).getBitmap();

        try {
            // Every share overwrites the same cache file. ShebaReceiptFragment writes the same
            // path too. If the write throws, the exception is caught and the intent is still sent
            // for that path.
            File file = new File(getActivity().getCacheDir() + "/" + "image.jpg");
            OutputStream fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
        }

        intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        // The authority string must match a FileProvider declared in the manifest. The read-grant
        // flag lets the receiving app open the content URI.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), "com.teldetra.mb.android.fileprovider", new File(getActivity().getCacheDir() + "/" + "image.jpg")));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "ارسال عکس به"));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment needs an ActivityFragment host for goBack, backToHome and getBankingHelper;
        // any other host fails at attach time.
        if (context instanceof ActivityFragment) activity = (ActivityFragment) context;
        else throw new RuntimeException(context.toString() + "Detail");
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Dispatches on the id of the clicked view. The SMS branch opens a messaging app with the
        // summary prefilled through the sms_body extra.
        if (i == R.id.message_consequence_rel) {
            buildBalanceText();
            Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
            it.putExtra("sms_body", shareText);
            startActivity(it);
        } else if (i == R.id.share_consequence_rel) {
            buildBalanceText();
            showShareSheet();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setLayoutDirectionLtr();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_show_balance, container, false);
        // The order matters: balances, settings, player and balanceInfo must all be set before
        // bindBalance reads them.
        balances = PreferenceStore.getCardInfos(getActivity());
        status = "start";
        activity.backToHome = true;
        settings = PreferenceStore.getSettingInfo(getActivity());
        player = ExoPlayerManager.getInstance(getActivity());
        // The arguments must be present and carry a "balanceInfo" JSON string, or this line
        // throws.
        balanceInfo = new Gson().fromJson(this.getArguments().getString("balanceInfo"), BalanceInfo.class);
        activity.backToHome = true;
        bindBalance();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The host reference is dropped on detach, so callbacks that run after detach would find
        // it null.
        activity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Streams a remote mp3 named by the response's voice id, only when the setting's play
     * permission is 1.
     */
    public void playBalanceSound() {
        if (settings.getPlayPermission() == 1)
            player.playSource("https://voice.example/upload/" + balanceInfo.getVoiceResponse() + ".mp3", "stream");
    }

    public void stopSound() {
        // Releases the shared player only when both the manager and its inner player exist.
        if (player != null && player.player != null) player.release();
    }
}
