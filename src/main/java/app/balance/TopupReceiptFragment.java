/*
 * Shows the receipt for a finished mobile top-up and lets the user share it. onCreateView loads
 * the stored card list and settings, reads a ShargeInfo parcelable from the arguments under
 * "shargeInfo", fills the views through fillData, and plays a success sound when settings allow
 * it. onClick acts on two view ids: one opens an SMS draft and the other opens a bottom sheet with
 * image, text and clipboard options. setMessage reads back text that fillData put into bankText,
 * feeText and balanceText, so fillData must run first. host is set in onAttach and cleared in
 * onDetach.
 */
package app.balance;

import app.databinding.TopupReceiptBinding;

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
import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.helper.component.ExoPlayerManager;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.model.ShargeInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.preLogin.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TopupReceiptFragment extends Fragment implements SubcomponentMarker, View.OnClickListener {
    private ShargeInfo chargeInfo;
    private ArrayList<CardInfo> cardInfos;
    /**
     * Holds the most recent header capture made by takeScreenshot.
     */
    private Bitmap finalBitmap;
    /**
     * Rebuilt by setMessage before each SMS, text share or clipboard copy, so it always reflects
     * the current chargeInfo.
     */
    private String personalMessage;
    private SettingInfo settingInfo;
    private ExoPlayerManager player;
    private ActivityFragment host;
    public TopupReceiptBinding binding;

    /**
     * Sets left-to-right on the whole activity window's decor view, not just this fragment. The
     * guard is there because setLayoutDirection only exists from API 17.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void changeLayoutDirection() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * Builds the path as external files dir + separator + name + ".mp3", so "topup_success"
     * becomes <dir>/topup_success.mp3, and passes "file" as the source type. Nothing plays unless
     * getPlayPermission() is 1.
     */
    public void playSound(String name) {
        if (settingInfo.getPlayPermission() == 1) {
            player.playSource(getActivity().getExternalFilesDir(null) + File.separator + name + ".mp3", "file");
        }
    }

    /**
     * Only the first stored card is shown as the payer, so an empty cardInfos list throws here.
     * The order of fillData relative to setMessage matters because setMessage reads these views
     * back.
     */
    private void fillData() {
        binding.toolbar.titleText.setText(getString(R.string.title_activity_topup));
        binding.referenceText.setText(cardInfos.get(0).getBankName());
        host.getBankingHelper().getImageLoader().loadImage(getActivity(), cardInfos.get(0).getLogo(), binding.logoImage);
        binding.operatorText.setText(chargeInfo.getPhoneNumber());
        // The amount is formatted by the banking helper and the rial label is appended after a
        // space.
        binding.receiptNumberText.setText(host.getBankingHelper().formatAmount(String.valueOf(chargeInfo.getAmount())) + " " + getString(R.string.rial));
        binding.bankText.setText(getOperatorName(chargeInfo.getOperatorId()));
        binding.payerText.setText(host.getBankingHelper().formatCardNumber(cardInfos.get(0).getCardNumber()));
        // The cmUUID goes into balanceText, and setMessage later sends it as the tracking number.
        binding.balanceText.setText(chargeInfo.getCmUUID());
        binding.footerLayout.setOnClickListener(this);
        binding.detailsLayout.setOnClickListener(this);
        // doTime is split on spaces. For "dayPart timePart", feeText gets "dayPart" and traceText
        // gets "timePart". A value with no space makes index 1 throw.
        binding.feeText.setText(chargeInfo.getDoTime().split(" ")[0]);
        binding.traceText.setText(chargeInfo.getDoTime().split(" ")[1]);
        binding.toolbar.titleText.setText(getString(R.string.title_activity_topup));
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                TopupReceiptFragment.this.host.goBack();
            }
        });
    }

    /**
     * Maps ids 0, 1 and 2 to operator string resources. Any other id, including negatives, gives
     * the unknown string.
     */
    private String getOperatorName(int operatorId) {
        if (operatorId == 0) {
            return getString(R.string.mtn);
        }
        if (operatorId == 1) {
            return getString(R.string.mci);
        }
        if (operatorId == 2) {
            return getString(R.string.rightel);
        }
        return getString(R.string.unknown);
    }

    /**
     * The fragment needs an ActivityFragment host for goBack, the banking helper and backToHome.
     * Any other context throws a RuntimeException whose message is the context's string plus
     * "Detail".
     */
    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActivityFragment) {
            this.host = (ActivityFragment) context;
            return;
        }
        throw new RuntimeException(context.toString() + "Detail");
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.message_consequence_rel) {
            setMessage();
            // The "sms:" URI carries no recipient, so the user picks one. The body travels in the
            // "sms_body" extra.
            Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
            sendIntent.putExtra("sms_body", this.personalMessage);
            startActivity(sendIntent);
        } else if (id == R.id.share_consequence_rel) {
            showShareBottomSheetDialog();
        }
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        changeLayoutDirection();
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_topup_receipt, container, false);
        this.cardInfos = PreferenceStore.getCardInfos(getActivity());
        // Sets the host's backToHome flag before the receipt is shown.
        this.host.backToHome = true;
        this.settingInfo = PreferenceStore.getSettingInfo(getActivity());
        this.player = ExoPlayerManager.getInstance(getActivity());
        // getArguments() must be non-null and hold a parcelable under "shargeInfo". Otherwise
        // chargeInfo is null and fillData fails on its first use.
        this.chargeInfo = getArguments().getParcelable("shargeInfo");
        fillData();
        playTopupSound();
        return this.binding.getRoot();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDetach() {
        super.onDetach();
        // Dropped so the detached fragment stops referencing the activity. Any listener that runs
        // after this would hit a null host.
        this.host = null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
    }

    /**
     * playSound repeats the same permission check, so the sound plays only when the value is 1.
     */
    private void playTopupSound() {
        if (this.settingInfo.getPlayPermission() == 1) {
            playSound("topup_success");
        }
    }

    /**
     * Draws headerLayout at its current laid-out size into an ARGB_8888 bitmap. Before layout the
     * width or height is 0, and createBitmap throws. The result is placed in statusImage so
     * takePhoto can read it back.
     */
    private void takeScreenshot() {
        Bitmap bitmap = Bitmap.createBitmap(this.binding.headerLayout.getWidth(), this.binding.headerLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        this.binding.headerLayout.draw(canvas);
        this.binding.statusImage.setImageBitmap(bitmap);
        this.finalBitmap = bitmap;
    }

    private void takePhoto() {
        takeScreenshot();
        // The cast holds because takeScreenshot has just set a bitmap on statusImage, which gives
        // it a BitmapDrawable.
        BitmapDrawable drawable = (BitmapDrawable) this.binding.statusImage.getDrawable();
        Bitmap bitmap = drawable.getBitmap();
        try {
            // Writes to the same image.jpg in the app's cache dir each time, replacing the last
            // capture, at JPEG quality 100.
            File file = new File(getActivity().getCacheDir() + "/image.jpg");
            OutputStream outStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();
        } catch (Exception e) {
        }
        // The file is shared through a FileProvider content URI from the fixed authority.
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read a file that lives in this
        // app's private cache.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        shareIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(getActivity(), "com.teldetra.mb.android.fileprovider", new File(getActivity().getCacheDir() + "/image.jpg")));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "ارسال عکس به"));
    }

    private void showShareBottomSheetDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialogTheme);
        // The sheet layout is inflated with the activity's bottomSheetContainer as parent, if the
        // activity has one. Each of the three options below dismisses the dialog after its action.
        View bottomSheetView = LayoutInflater.from(getActivity()).inflate(R.layout.share_sheet_layout, (LinearLayout) getActivity().findViewById(R.id.bottomSheetContainer));
        bottomSheetView.findViewById(R.id.share_photo_lin).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                TopupReceiptFragment.this.takePhoto();
                dialog.dismiss();
            }
        });
        bottomSheetView.findViewById(R.id.share_text_lin).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                TopupReceiptFragment.this.setMessage();
                Intent sharingIntent = new Intent("android.intent.action.SEND");
                sharingIntent.setType("text/plain");
                String shareBodyText = TopupReceiptFragment.this.personalMessage;
                sharingIntent.putExtra("android.intent.extra.SUBJECT", "رسید قبض");
                sharingIntent.putExtra("android.intent.extra.TEXT", shareBodyText);
                TopupReceiptFragment.this.startActivity(Intent.createChooser(sharingIntent, "اشتراک گذاری از طریق"));
                dialog.dismiss();
            }
        });
        bottomSheetView.findViewById(R.id.copy_to_clipboard_lin).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                TopupReceiptFragment.this.setMessage();
                // "clipboard" is the value of Context.CLIPBOARD_SERVICE.
                ClipboardManager clipboard = (ClipboardManager) TopupReceiptFragment.this.getActivity().getSystemService("clipboard");
                ClipData clip = ClipData.newPlainText(null, TopupReceiptFragment.this.personalMessage);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(TopupReceiptFragment.this.getActivity(), "رسید خرید شارژ کپی شد.", Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }
        });
        dialog.setContentView(bottomSheetView);
        dialog.show();
    }

    /**
     * Joins the formatted amount and phone number from chargeInfo with the operator, date and
     * tracking number read from bound views. It therefore depends on fillData having filled those
     * views.
     */
    private void setMessage() {
        String mobile = chargeInfo.getPhoneNumber();
        this.personalMessage = "شارژ تلفن همراه شما به مبلغ " + host.getBankingHelper().formatAmount(String.valueOf(chargeInfo.getAmount())) + " " + getString(R.string.rial) + " به شماره تلفن " + mobile + " و اپراتور " + this.binding.bankText.getText() + " در تاریخ " + this.binding.feeText.getText().toString() + " با موفقیت انجام شد.\nشماره پیگیری: " + this.binding.balanceText.getText().toString();
    }
}
