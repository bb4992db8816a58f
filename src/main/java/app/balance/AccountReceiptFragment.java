/*
 * Shows a receipt of an account's details and lets the user send them as an SMS, share them as
 * text, copy them to the clipboard, or share a JPEG snapshot of the receipt. Clicks on the two
 * action layouts reach onClick, which rebuilds shareText from the texts currently on screen before
 * it opens the SMS app or the share sheet. The sheet's text and clipboard options reuse that
 * shareText, while its photo option draws contentLayout into a bitmap and writes it to the cache
 * directory. A player from ExoPlayerManager plays a local audio prompt only when the stored
 * settings allow playback, and onDestroy releases it.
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
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.helper.component.ExoPlayerManager;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.model.TransferInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.preLogin.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.databinding.AccountReceiptBinding;

public class AccountReceiptFragment extends Fragment implements
        com.evdaza.bank.di.SubcomponentMarker, View.OnClickListener {
    /**
     * Set in onAttach and cleared in onDetach, so every host call (goBack, the image loader,
     * backToHome) assumes the fragment is attached.
     */
    private ActivityFragment host;
    public AccountReceiptBinding binding;
    private ExoPlayerManager audioPlayer;
    private String voiceState = "start";
    private String shareText;

    /**
     * Reads the bound TextViews rather than transferInfo, so the sentence holds whatever is
     * displayed at call time; empty views leave blanks inside the sentence.
     */
    private void buildShareText() {
        shareText = "شماره شبا حساب " + binding.accountNumberText.getText().toString()
                + " به نام " + binding.accountNameText.getText().toString() + " برابر " +
                binding.shebaNumberText.getText().toString() + " میباشد.";
    }

    private String unusedText;
    private Bitmap receiptBitmap;
    private TransferInfo transferInfo;
    private CardInfo cardInfo;
    private SettingInfo settings;

    /**
     * Changes the decor view of the whole activity window, so every view in the activity becomes
     * left-to-right, not just this fragment. TargetApi only quiets lint; the runtime check is what
     * skips the call below API 17.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setLayoutDirectionLtr() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * playAudioFile checks the same setting again, so calling it directly has the same effect.
     */
    private void playAudioIfEnabled() {
        if (settings.getPlayPermission() == 1) {
            playAudioFile("sheba_is_coped");
        }
    }

    /**
     * Needs cardInfo and transferInfo to be non-null and the host attached. The holder name is
     * first and last name joined by a space, so a missing part leaves a stray space. Registering
     * this fragment as the click listener is what routes the two action layouts to onClick. The
     * toolbar listener replaces the equivalent one set in onCreateView.
     */
    private void bindReceiptViews() {
        binding.bankNameText.setText(cardInfo.getBankName());
        host.getBankingHelper().getImageLoader().loadImage(getActivity(), cardInfo.getLogo(), binding.bankLogo);
        binding.accountNumberText.setText(transferInfo.getAccountNumber());
        binding.accountNameText.setText(transferInfo.getFirstName() + " " + transferInfo.getLastName());
        binding.shebaNumberText.setText(transferInfo.getIban());
        binding.messageConsequenceLayout.setOnClickListener(this);
        binding.shareConsequenceLayout.setOnClickListener(this);

        binding.toolbarBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                host.goBack();
            }
        });
    }

    /**
     * Uses contentLayout's current size, so it must run after layout; a width or height of 0 makes
     * createBitmap throw IllegalArgumentException. At 4 bytes per ARGB_8888 pixel, a 1080x1600
     * layout needs about 6.9 MB. Putting the bitmap in receiptImage is how shareReceiptImage gets
     * it back.
     */
    private void captureReceiptBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(binding.contentLayout.getWidth(), binding.contentLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        binding.contentLayout.draw(canvas);
        binding.receiptImage.setImageBitmap(bitmap);
        receiptBitmap = bitmap;
    }

    private void shareReceiptImage() {
        captureReceiptBitmap();
        // The cast holds because captureReceiptBitmap has just called setImageBitmap, which wraps
        // the bitmap in a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) binding.receiptImage.getDrawable()).getBitmap();
        OutputStream output;
        try {
            // The same file, image.jpg in the app's cache directory, is overwritten on every
            // share.
            File filepath = new File(getActivity().getCacheDir() + "/" + "image" + ".jpg");
            output = new FileOutputStream(filepath);
            // Quality 100 is the highest JPEG quality setting, which gives the largest file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            output.flush();
            output.close();
        } catch (Exception ignored) {
        }
        // A failed write is ignored and the chooser is still launched with the file's content Uri.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // A wildcard MIME type lets the chooser offer any app that accepts a stream, not only
        // image handlers.
        shareIntent.setType("*/*");
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths the
        // provider with this authority exposes.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), "com.teldetra.mb.android.fileprovider", new File(getActivity().getCacheDir() + "/" + "image" + ".jpg")));
        // Without this flag the receiving app could not open the content Uri.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "ارسال عکس به"));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host fails at once with a RuntimeException whose message is the context's
        // toString followed by "Detail".
        if (context instanceof ActivityFragment) {
            host = (ActivityFragment) context;
        } else {
            throw new RuntimeException(context.toString()
                    + "Detail");
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // ACTION_VIEW on a bare "sms:" Uri opens a messaging app with no recipient, and "sms_body"
        // fills in the message text.
        if (id == R.id.message_consequence_rel) {
            buildShareText();
            Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
            sendIntent.putExtra("sms_body", shareText);
            startActivity(sendIntent);
        } else if (id == R.id.share_consequence_rel) {
            buildShareText();
            showShareSheet();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setLayoutDirectionLtr();
        // Runs after onAttach, so host is already set. cardInfo starts empty here, so the bank
        // name and logo are blank until real card data is bound.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_receipt, container, false);
        settings = PreferenceStore.getSettingInfo(getActivity());
        audioPlayer = ExoPlayerManager.getInstance(getActivity());
        host.backToHome = true;
        cardInfo = new CardInfo();
        binding.toolbarBinding.titleText.setText(getString(R.string.get_account_info));
        binding.toolbarBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                host.goBack();
            }
        });
        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        // Setting the field to null makes any later stopAudio call skip the release.
        if (audioPlayer != null && audioPlayer.player != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Unlike onDestroy, this keeps the reference, so the same manager object is used again later.
     */
    public void stopAudio() {
        if (audioPlayer != null && audioPlayer.player != null) {
            audioPlayer.release();
        }
    }

    /**
     * For "sheba_is_coped" the path is the app's external files directory plus
     * "/sheba_is_coped.mp3", which is played with the "file" source type.
     */
    public void playAudioFile(String audioName) {
        if (settings.getPlayPermission() == 1) {
            String url = getActivity().getExternalFilesDir(null) + File.separator + audioName + ".mp3";
            audioPlayer.playSource(url, "file");
        }
    }

    /**
     * Each of the three options runs its action and then dismisses the dialog. The text and
     * clipboard options use the shareText that onClick built just before opening the sheet; the
     * clipboard copy uses a null label and confirms with a long toast.
     */
    private void showShareSheet() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialogTheme);
        View bottomSheet = LayoutInflater.from(getActivity()).inflate(R.layout.share_sheet_layout,
                (LinearLayout) getActivity().findViewById(R.id.bottomSheetContainer));
        bottomSheet.findViewById(R.id.share_photo_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareReceiptImage();
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheet.findViewById(R.id.share_text_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBodyText = shareText;
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "رسید شماره شبا");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                startActivity(Intent.createChooser(sharingIntent, "اشتراک گذاری از طریق"));
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheet.findViewById(R.id.copy_to_clipboard_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(null, shareText);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(), "متن رسيد كپي شد", Toast.LENGTH_LONG).show();
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(bottomSheet);
        bottomSheetDialog.show();
    }
}
