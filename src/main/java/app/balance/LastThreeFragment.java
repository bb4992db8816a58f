/*
 * Shows up to three recent transactions passed in the "lastThree" argument and lets the user send
 * them as an SMS, share them as text or as an image, or copy them. onCreateView fills the rows
 * only when the list is non-empty, and otherwise shows a separator. Both action rows first rebuild
 * shareText from the displayed row texts. The message row then opens an SMS composer, while the
 * share row opens a bottom sheet whose entries share the text, share a rendered image of the
 * receipt layout, or copy the text to the clipboard.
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
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.model.ThreeTransactionInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.preLogin.R;
import com.evdaza.bank.di.SubcomponentMarker;
import app.databinding.LastThreeShowBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class LastThreeFragment extends Fragment implements SubcomponentMarker, View.OnClickListener {

    /**
     * Inflated in onCreateView; buildShareText reads the row texts back from it, so the shared
     * text matches what is on screen.
     */
    public LastThreeShowBinding binding;
    private ActivityFragment activityHost;
    /**
     * Rows to display: index 0 is required, and indices 1 and 2 are optional.
     */
    private ArrayList<ThreeTransactionInfo> transactions;
    private SettingInfo settings;
    /**
     * Last rendered receipt bitmap, replaced on each image share.
     */
    private Bitmap shareBitmap;
    /**
     * Rebuilt before every action, so it reflects the current row texts.
     */
    private String shareText;

    @TargetApi(17)
    private void setLtrLayoutDirection() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * Fills the first row unconditionally, and the second and third rows only when the list is
     * long enough; with two items, the third row keeps its layout text.
     */
    private void bindTransactions() {
        binding.txtDescriptionFirst.setText(transactions.get(0).getDescription());
        binding.txtAmountFirst.setText(activityHost.getBankingHelper().formatWithCommas(transactions.get(0).getAmount()));
        binding.txtDateFirst.setText(transactions.get(0).getDate());
        if (transactions.size() > 1) {
            binding.txtDescriptionSecond.setText(transactions.get(1).getDescription());
            binding.txtAmountSecond.setText(activityHost.getBankingHelper().formatWithCommas(transactions.get(1).getAmount()));
            binding.txtDateSecond.setText(transactions.get(1).getDate());
        }
        if (transactions.size() > 2) {
            binding.txtDescriptionThird.setText(transactions.get(2).getDescription());
            binding.txtAmountThird.setText(activityHost.getBankingHelper().formatWithCommas(transactions.get(2).getAmount()));
            binding.txtDateThird.setText(transactions.get(2).getDate());
        }

    }

    private void setupViews() {
        binding.messageConsequenceRel.setOnClickListener(this);
        binding.shareConsequenceRel.setOnClickListener(this);
        binding.toolbar.titleText.setText(getString(R.string.last_three_turnovers_list));
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activityHost.goBack();
            }
        });
        bindTransactions();
    }

    /**
     * Draws the receipt layout at its current size into an ARGB_8888 bitmap and shows it in
     * receiptImg. The layout must already be measured, because a zero width or height makes
     * createBitmap throw.
     */
    private void captureScreenshot() {
        Bitmap bitmap = Bitmap.createBitmap(binding.layoutContentReceipt.getWidth(), binding.layoutContentReceipt.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        binding.layoutContentReceipt.draw(canvas);
        binding.receiptImg.setImageBitmap(bitmap);
        shareBitmap = bitmap;
    }

    /**
     * Reads the bitmap back out of receiptImg, so captureScreenshot must run first. It then shares
     * the image through a FileProvider content URI and grants the receiving app read permission.
     */
    private void shareScreenshotImage() {
        captureScreenshot();
        Intent intent;
        Bitmap icon = ((BitmapDrawable) binding.receiptImg.getDrawable()).getBitmap();
        OutputStream outStream;
        try {
            // Every share overwrites the same image.jpg in the app's cache dir, so only the
            // latest receipt image is kept. Quality 100 gives the least JPEG compression.
            File file = new File(getActivity().getCacheDir() + "/image.jpg");
            outStream = new FileOutputStream(file);
            icon.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();
        } catch (Exception e) {
            // the chooser is still shown when the image could not be written
        }
        // The URI points at the same cache path whether or not the write succeeded.
        intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), "com.teldetra.mb.android.fileprovider", new File(getActivity().getCacheDir() + "/image.jpg")));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "ارسال عکس به"));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActivityFragment) {
            activityHost = (ActivityFragment) context;
        } else {
            throw new RuntimeException(context.toString()
                    + "Detail");
        }
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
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

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setLtrLayoutDirection();
        binding = (LastThreeShowBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_last_three_show, container, false);
        settings = PreferenceStore.getSettingInfo(getActivity());
        activityHost.backToHome = true;
        // The rows are filled only when the argument is present and non-empty; otherwise the
        // separator is made visible and the rows keep their layout text.
        if (getArguments().getParcelableArrayList("lastThree") != null &&
                getArguments().getParcelableArrayList("lastThree").size() > 0) {
            transactions = getArguments().getParcelableArrayList("lastThree");
            setupViews();
            binding.separator.setVisibility(View.GONE);
        } else {
            binding.separator.setVisibility(View.VISIBLE);
        }
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activityHost = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Inflates the share sheet; each of its three entries performs one action and then dismisses
     * the sheet.
     */
    private void showShareSheet() {
        final BottomSheetDialog sheet = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialogTheme);
        final View view =
                LayoutInflater.from(getActivity()).inflate(
                        R.layout.share_sheet_layout,
                        (LinearLayout) getActivity().findViewById(R.id.bottomSheetContainer)
                );
        view.findViewById(R.id.share_photo_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareScreenshotImage();
                sheet.dismiss();
            }
        });
        view.findViewById(R.id.share_text_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares shareText as plain text with a fixed subject line; the text was built
                // before the sheet opened.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = shareText;
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "رسید سه گردش آخر");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "اشتراک گذاری از طریق"));
                sheet.dismiss();
            }
        });
        view.findViewById(R.id.copy_to_clipboard_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies shareText as unlabeled plain text and confirms with a long toast.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(null, shareText);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(),
                        "\u0645\u062a\u0646 \u0631\u0633\u064a\u062f \u0643\u067e\u064a \u0634\u062f",
                        Toast.LENGTH_LONG).show();
                sheet.dismiss();
            }
        });
        sheet.setContentView(view);
        sheet.show();
    }

    /**
     * Builds a heading line plus one line per row from the displayed description, date and amount.
     * All three rows are always included, so a missing row contributes whatever text its views
     * hold.
     */
    private void buildShareText() {
        shareText = "لیست سه گردش آخر شما به صورت زیر میباشد"
                + "\n" + "تراکنش اول با عنوان " + binding.txtDescriptionFirst.getText().toString() + "در تاریخ " + binding.txtDateFirst.getText().toString() + "به مبلغ " + binding.txtAmountFirst.getText().toString() + "صورت گرفته" + "\n" +
                "تراکنش دوم با عنوان " + binding.txtDescriptionSecond.getText().toString() + "در تاریخ " + binding.txtDateSecond.getText().toString() + "به مبلغ " + binding.txtAmountSecond.getText().toString() + "صورت گرفته" + "\n" +
                "تراکنش سوم با عنوان " + binding.txtDescriptionThird.getText().toString() + "در تاریخ " + binding.txtDateThird.getText().toString() + "به مبلغ " + binding.txtAmountThird.getText().toString() + "صورت گرفته" + "\n";
    }
}
