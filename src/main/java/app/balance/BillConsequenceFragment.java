/*
 * Shows the receipt of a finished bill payment and lets the user send it on. onCreateView reads
 * saved settings and cards, takes a TransferInfo from the "transferInfo" argument and calls
 * populateViews, which first sets billTypeLabel through setBillTypeLabel and then fills the bound
 * views. A click on the footer or summary layout rebuilds shareText from the text those views now
 * show, then opens an SMS composer or a bottom sheet with image, text and clipboard options. The
 * image option draws headerLayout into a bitmap, saves it as a JPEG in the cache directory and
 * offers it to other apps through a FileProvider URI.
 */
package app.balance;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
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
import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.helper.component.ExoPlayerManager;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.model.TransferInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.preLogin.R;
import app.databinding.BillConsequenceBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Holds the host activity only between onAttach and onDetach; the screen methods reach the banking
 * helper and navigation through it.
 */
public class BillConsequenceFragment extends Fragment implements SubcomponentMarker, View.OnClickListener {

    public BillConsequenceBinding binding;
    private ActivityFragment activity;
    /**
     * Taken from the fragment arguments in onCreateView and read by populateViews.
     */
    private TransferInfo transferInfo;
    /**
     * Only the first entry is used, for the bank name and logo, so an empty list makes
     * populateViews throw.
     */
    private ArrayList<CardInfo> cards;
    private ExoPlayerManager voiceHelper;
    private SettingInfo settings;
    /**
     * Stays null when the bill type is null or matches no known value; buildShareText calls equals
     * on it, so it must be set before a share click.
     */
    private String billTypeLabel;

    /**
     * Rebuilt by buildShareText before each SMS or share action; the share sheet listeners read it
     * when tapped.
     */
    private String shareText;

    private Bitmap bitmap;

    /**
     * Sets the whole window's decor view to left-to-right, not only this fragment; the version
     * check guards setLayoutDirection, which exists from API 17.
     */
    @TargetApi(17)
    private void forceLtrLayout() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * Needs binding, transferInfo, cards and activity already set, so it runs last in
     * onCreateView.
     */
    private void populateViews() {
        // Runs first so billTypeLabel is ready when valueText5 is filled below.
        setBillTypeLabel(transferInfo.getBillType());
        binding.amountText.setText(cards.get(0).getBankName());
        activity.getBankingHelper().getImageLoader().loadImage(getActivity(), cards.get(0).getLogo(), binding.logoImage);
        binding.labelText2.setText(transferInfo.getPayId());
        binding.referenceText.setText(transferInfo.getBillId());
        binding.titleText.setText(activity.getBankingHelper().formatAmount(transferInfo.getAmount()) + " " + getString(R.string.rial));
        binding.valueText5.setText(billTypeLabel);
        binding.labelText7.setText(transferInfo.getCmUUID());
        if (transferInfo.getPhoneNumber() != null) {
            binding.labelText3.setVisibility(View.VISIBLE);
            binding.valueText6.setVisibility(View.VISIBLE);
            binding.labelText3.setText(transferInfo.getPhoneNumber());
        } else {
            binding.labelText3.setVisibility(View.GONE);
            binding.valueText6.setVisibility(View.GONE);
        }
        // getDoTime is split on spaces: the part before the first space goes to labelText1 and the
        // next part to valueText4, so the value needs at least one space or index 1 throws.
        binding.labelText1.setText(transferInfo.getDoTime().split(" ")[0]);
        binding.valueText4.setText(transferInfo.getDoTime().split(" ")[1]);
        // Both layouts share onClick, which tells them apart by view id.
        binding.footerLayout.setOnClickListener(this);
        binding.summaryLayout.setOnClickListener(this);
        binding.includedToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.goBack();
            }
        });
    }

    /**
     * Renders headerLayout at its laid-out size into a new ARGB_8888 bitmap; the view must already
     * be measured, since createBitmap rejects a zero width or height.
     */
    private void captureScreenshot() {
        Bitmap bitmap = Bitmap.createBitmap(binding.headerLayout.getWidth(), binding.headerLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        binding.headerLayout.draw(canvas);
        // The image is placed in arrowImage so shareScreenshot can read it back from that view's
        // drawable.
        binding.arrowImage.setImageBitmap(bitmap);
        this.bitmap = bitmap;
    }

    /**
     * Always writes the same cache file name, so each share overwrites the previous image.
     */
    private void shareScreenshot() {
        captureScreenshot();
        // The drawable is the BitmapDrawable set by captureScreenshot just above, so the cast
        // holds.
        Bitmap bitmap = ((BitmapDrawable) binding.arrowImage.getDrawable()).getBitmap();
        try {
            File file = new File(getActivity().getCacheDir() + "/" + "image" + ".jpg");
            OutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            // the chooser below is still shown
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        // A wildcard type lets any app that accepts a stream appear in the chooser.
        share.setType("*/*");
        // The authority must match a FileProvider whose paths cover the cache directory, or
        // getUriForFile throws IllegalArgumentException.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), "com.teldetra.mb.android.fileprovider", new File(getActivity().getCacheDir() + "/" + "image" + ".jpg")));
        // Lets the receiving app read the content URI without holding storage permission.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "ارسال عکس به"));
    }

    /**
     * Streams a remote MP3 named by the transfer's voice response, only when the play permission
     * setting is 1.
     */
    private void playVoiceResponse() {
        if (settings.getPlayPermission() == 1) {
            voiceHelper.playSource("https://media.example/upload/" + transferInfo.getVoiceResponse() + ".mp3", "stream");
        }
    }

    /**
     * Fails fast when the host isn't an ActivityFragment, since the other methods use the cast
     * reference.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActivityFragment) {
            activity = (ActivityFragment) context;
        } else {
            throw new RuntimeException(context.toString()
                    + "Detail");
        }
    }

    /**
     * Dispatches by view id and ignores any other view. Both branches rebuild shareText first so
     * it matches what the screen currently shows.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.message_consequence_rel) {
            buildShareText();
            // An sms: URI without a number opens the messaging app with only the body filled from
            // the sms_body extra.
            Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));

            smsIntent.putExtra("sms_body", shareText);
            startActivity(smsIntent);
        } else if (v.getId() == R.id.share_consequence_rel) {
            buildShareText();
            showShareSheet();
        }

    }

    /**
     * The order matters: binding, settings, cards, transferInfo and the player must all be set
     * before populateViews reads them.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        forceLtrLayout();
        binding = (BillConsequenceBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_bill_consequence, container, false);
        settings = PreferenceStore.getSettingInfo(getActivity());
        cards = PreferenceStore.getCardInfos(getActivity());
        activity.backToHome = true;
        // The arguments must hold a TransferInfo under "transferInfo"; otherwise populateViews
        // fails on the missing value.
        transferInfo = getArguments().getParcelable("transferInfo");
        voiceHelper = ExoPlayerManager.getInstance(getActivity());
        populateViews();
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the detached fragment no longer refers to the activity.
        activity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds a new BottomSheetDialog on each call; each of the three options does its action and
     * then dismisses the dialog.
     */
    private void showShareSheet() {
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialogTheme);
        View shareSheet = LayoutInflater.from(getActivity()).inflate(R.layout.share_sheet_layout, (LinearLayout) getActivity().findViewById(R.id.bottomSheetContainer));

        shareSheet.findViewById(R.id.share_photo_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareScreenshot();
                dialog.dismiss();
            }
        });

        shareSheet.findViewById(R.id.share_text_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // Uses the shareText that onClick built before opening the sheet.
                String shareBody = shareText;
                String shareSub = "رسید قبض";
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sendIntent, "اشتراک گذاری از طریق"));
                dialog.dismiss();
            }
        });

        shareSheet.findViewById(R.id.copy_to_clipboard_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clip = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip has no label; only the receipt text is copied.
                ClipData clip1 = ClipData.newPlainText(null, shareText);
                clip.setPrimaryClip(clip1);
                Toast.makeText(getActivity(), "متن رسيد كپي شد", Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }
        });
        dialog.setContentView(shareSheet);
        dialog.show();
    }

    /**
     * Maps the bill type code to a string resource and sets both the toolbar title and
     * billTypeLabel, e.g. "gas" gives gas_pay for both; a null or unknown code changes neither.
     */
    private void setBillTypeLabel(String cardType) {
        if (cardType == null) {
            return;
        }
        if (cardType != null && cardType.equals("mobile")) {
            binding.includedToolbar.titleText.setText(getString(R.string.mobile_pay));
            billTypeLabel = getString(R.string.mobile_pay);
        } else if (cardType.equals("phone")) {
            binding.includedToolbar.titleText.setText(getString(R.string.phone_pay));
            billTypeLabel = getString(R.string.phone_pay);
        } else if (cardType.equals("tavanir")) {
            binding.includedToolbar.titleText.setText(getString(R.string.tavanir_pay));
            billTypeLabel = getString(R.string.tavanir_pay);
        } else if (cardType.equals("abfa")) {
            binding.includedToolbar.titleText.setText(getString(R.string.abfa_pay));
            billTypeLabel = getString(R.string.abfa_pay);
        } else if (cardType.equals("gas")) {
            billTypeLabel = getString(R.string.gas_pay);
            binding.includedToolbar.titleText.setText(getString(R.string.gas_pay));
        } else if (cardType.equals(getString(R.string.receipt_insurance))) {
            billTypeLabel = getString(R.string.receipt_insurance);
            binding.includedToolbar.titleText.setText(getString(R.string.receipt_insurance));
        }
    }

    /**
     * Builds the message from the text already in the views, not from transferInfo, so
     * populateViews must have run. The phone-bill form names labelText3, the phone number; every
     * other type names labelText2, the pay id. Both add the date part from labelText1 and end with
     * the tracking value from labelText7.
     */
    private void buildShareText() {
        if (billTypeLabel.equals(getString(R.string.phone_pay)) && billTypeLabel.equals(getString(R.string.phone_pay))) {
            shareText = binding.valueText5.getText().toString() + " به مبلغ " + binding.titleText.getText().toString() + " به شماره تلفن " + binding.labelText3.getText().toString()
                    + " در تاریخ " + binding.labelText1.getText().toString() + " با موفقیت پرداخت شد.\n" + "شماره پیگیری: " + binding.labelText7.getText().toString();
        } else {
            shareText = binding.valueText5.getText().toString() + " به مبلغ " + binding.titleText.getText().toString() + " به شماره قبض " + binding.labelText2.getText().toString() + " در تاریخ "
                    + binding.labelText1.getText().toString() + " با موفقیت پرداخت شد.\n" + "شماره پیگیری: " + binding.labelText7.getText().toString();
        }
    }
}
