/*
 * Shows a confirmation screen with a toolbar back action, loads saved cards and settings from
 * PreferenceStore, and marks the host so that back returns home. A bottom sheet offers three ways
 * to pass on the receipt: an image drawn from the header layout, the shareText string as plain
 * text, or a clipboard copy of that string. The image path draws the header into a bitmap, shows
 * it in imageView2, writes it to image.jpg in the cache directory, and shares it through a
 * FileProvider URI. The host must be an ActivityFragment.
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
import com.evdaza.bank.model.BalanceInfo;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.preLogin.R;

import app.databinding.CheckConfirmBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class CheckAccountInfoFragment extends Fragment implements SubcomponentMarker, View.OnClickListener {

    private ActivityFragment host;

    public CheckConfirmBinding binding;

    /**
     * Reset to "start" each time the view is created.
     */
    private String state = "start";

    private ArrayList<CardInfo> cards;

    private ExoPlayerManager progressHelper;

    private String shareText;

    private SettingInfo settings;

    private Bitmap screenshot;
    private BalanceInfo balance;
    private String unusedText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that is not an ActivityFragment fails at attach with a RuntimeException.
        if (context instanceof ActivityFragment)
            host = (ActivityFragment) context;
        else
            throw new RuntimeException(context.toString() + "Detail");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        applyRtlLayout();

        binding = DataBindingUtil.inflate(inflater, R.layout. fragment_check_confirm, container, false);

        cards = PreferenceStore.getCardInfos(getActivity());
        state = "start";
        // Set before setupViews; the host reads this flag when deciding where back leads.
        host.backToHome = true;
        settings = PreferenceStore.getSettingInfo(getActivity());

        host.backToHome = true;



        setupViews();
        return binding.getRoot();
    }

    private void setupViews() {

        binding.toolbar.titleText.setText(getString(R.string. check_account_info));

        binding.secondButton.setOnClickListener(this);

        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toolbar navigation goes back through the host.
                host.goBack();
            }
        });

    }

    private void captureScreen() {
        // The bitmap takes the header's current laid-out size, so the header must already be
        // measured; createBitmap rejects a width or height of 0.
        Bitmap screenshot = Bitmap.createBitmap(binding.headerLayout.getWidth(),
                binding.headerLayout.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);
        binding.headerLayout.draw(canvas);
        // The same bitmap is shown in imageView2 and kept in the screenshot field.
        binding.imageView2.setImageBitmap(screenshot);

        // Keep the screenshot for later use
        this.screenshot= screenshot;
    }

    /**
     * Writes the header as a JPEG at quality 100 to image.jpg in the app's cache, replacing the
     * previous file. Write errors are swallowed, and the share intent is sent either way.
     */
    private void shareScreenshot() {
        captureScreen();
        // The cast holds because captureScreen has just set a bitmap on imageView2 through
        // setImageBitmap.
        BitmapDrawable bm = (BitmapDrawable) (binding.imageView2.getDrawable());
        Bitmap bitmap = bm.getBitmap();
        try {
            File file = new File(getActivity().getCacheDir() + "/image.jpg");
            OutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
        } catch (Exception ignored) {

        }
        Intent share = new Intent(Intent.ACTION_SEND);
        // A wildcard type lets any receiving app that accepts a stream handle the image.
        share.setType("*/*");
        // The authority must match a FileProvider declared for the app, and the read flag lets the
        // chosen app open the cached file.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), "com.teldetra.mb.android.fileprovider", new File(getActivity().getCacheDir() + "/image.jpg")));
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "ارسال عکس به"));

    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }


    @Override
    public void onClick(View view) {

        int viewId = view.getId();

    }

    private void showShareSheet() {
        // Create a dialog
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialogTheme);
        // The sheet layout is inflated with the activity's bottomSheetContainer view as its
        // parent.
        View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.share_sheet_layout, (LinearLayout) getActivity().findViewById(R.id.bottomSheetContainer));

        // Share as photo option
        sheetView.findViewById(R.id.share_photo_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures and shares the image, then closes the sheet.
                shareScreenshot();

                // Dismiss the dialog
                dialog.dismiss();
            }
        });

        // Share as text option
        sheetView.findViewById(R.id.share_text_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares shareText as plain text with a fixed subject.
                String shareBody = shareText;
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "رسید موجودی حساب");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "اشتراک گذاری از طریق"));

                // Dismiss the dialog
                dialog.dismiss();
            }
        });

        // Copy to clipboard option
        sheetView.findViewById(R.id.copy_to_clipboard_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Places shareText on the clipboard with a null label, then confirms with a long
                // toast.
                ClipData clip = ClipData.newPlainText(null, shareText);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(), "متن رسيد كپي شد", Toast.LENGTH_LONG).show();

                // Dismiss the dialog
                dialog.dismiss();
            }
        });

        // Set view and show dialog
        dialog.setContentView(sheetView);
        // Shown only after its content view is set.
        dialog.show();
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void applyRtlLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // On API 17 and later, sets left-to-right direction on the whole activity window's
            // decor view.
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }
}
