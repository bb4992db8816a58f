/*
 * Runs the home screen of a banking app. When its view is created it reads settings, user data and
 * stored cards from PreferenceStore, inflates the data binding, wires click and toggle listeners
 * and a speech recognizer, plays a start voice prompt, and loads the menu grid through
 * MenuViewModel once the network check passes. Navigation from menu taps, drawer rows and
 * recognized voice commands goes through activityFragment.replaceFragment, with an optional
 * Bundle, so the hosting ActivityFragment owns fragment switching. The fields voiceState and
 * pageState are shared between the code that starts a prompt and the ExoPlayer listener that
 * reacts when that prompt ends. The fragment must be attached to an ActivityFragment before its
 * view is built, because onAttach stores that host and most methods call through it.
 */
package app.balance;

import com.google.android.exoplayer2.Player;

import javax.inject.Inject;
import com.google.android.exoplayer2.Player;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.helper.LoadingDialog;
import com.evdaza.bank.helper.PermissionHelper;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.helper.SpeechRecognitionHelper;
import com.evdaza.bank.model.BaseInfo;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.model.MenuInfo;
import com.evdaza.bank.model.Resource;
import com.evdaza.bank.model.SettingInfo;
import com.evdaza.bank.model.UserInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.preLogin.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.ArrayList;

import app.adapter.MenuAdapter;
import app.databinding.DialogEditUserInfoBinding;
import app.databinding.HomeFragmentBinding;
import app.listener.BillItem;
import app.listener.Navigator;
import app.listener.SpeechResultListener;
import app.viewmodel.MenuViewModel;

/**
 * One instance serves as click listener, toggle listener, speech result receiver, menu item
 * callback and Navigator, so every callback below reads and writes the same fields.
 */
public class HomeFragment extends Fragment implements SubcomponentMarker, View.OnClickListener, SpeechResultListener, BillItem, CompoundButton.OnCheckedChangeListener, Navigator {

    /**
     * Injected before the view is built; onCreateView passes it to ViewModelProvider to obtain the
     * MenuViewModel.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Scoped to this fragment; supplies the menu list LiveData and the base info lookup for web
     * menu items.
     */
    private MenuViewModel viewModel;
    /**
     * Assigned in onCreateView; setupViews, initContent and later callbacks reach every view
     * through it, so they must run after inflation.
     */
    public HomeFragmentBinding binding;
    private SettingInfo settingInfo;
    private MenuInfo menuInfo;
    /**
     * Assigned only when the stored play permission equals 1, and stays null otherwise; playAudio
     * and registerPlaybackListener use it directly, so their callers check that permission first.
     */
    private com.evdaza.bank.helper.component.ExoPlayerManager audioPlayer;
    /**
     * Tells the playback listener what to do when a clip ends: "card" reopens the microphone,
     * "welcome" chains a second prompt, and "end" or "nothing" match no case, so nothing follows.
     */
    private String voiceState;
    /**
     * Holds the last state the playback listener acted on, so repeated ended events for the same
     * voiceState are ignored; onCreateView resets it to "start".
     */
    private String pageState = "start";
    private DialogEditUserInfoBinding editUserInfoBinding;
    private MenuAdapter menuAdapter;
    private SpeechRecognizer speechRecognizer;
    private Intent speechIntent;
    private Player.EventListener playbackListener;
    /**
     * Counts unrecognized voice commands; the check retryCount <= 3 passes for 0, 1, 2 and 3, so
     * at most four error prompts play per fragment instance.
     */
    private int retryCount = 0;
    /**
     * Set when a stored menu title matches a spoken command, which keeps the error prompt from
     * playing.
     */
    private boolean commandHandled = false;
    /**
     * Has the same value as the literal request code that openCropper sends and onActivityResult
     * checks.
     */
    private static final int REQUEST_CODE_CROP = 100;
    /**
     * Host stored by onAttach and cleared by onDetach; the playback listener checks it for null
     * because a clip can end after detach.
     */
    private ActivityFragment activityFragment;
    /**
     * Snapshot read in onCreateView; it chooses the start prompt and decides whether voice
     * commands are acted on or sent to card registration.
     */
    private ArrayList<CardInfo> cards;
    private UserInfo userInfo;
    /**
     * First speech match with its digits normalized; onSpeechResults compares it against the
     * phrase groups.
     */
    String lastCommand;




    /**
     * Builds a free-form recognizer for the "fa" language tag and wraps it in a
     * SpeechRecognitionHelper stored on the host. The helper gets this fragment as result
     * listener, so recognized text returns through onSpeechResults. It is called from setupViews
     * because the helper takes views from the binding.
     */
    private void initSpeechRecognizer() {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());
        speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");

        activityFragment.listeningHelper = SpeechRecognitionHelper.builder()
                .setToggleButton(binding.includedToolbar.img8)
                .setResultListener(this)
                .setSpeechRecognizer(speechRecognizer)
                .setProgressBar(binding.progressBar)
                .setFragment(activityFragment)
                .build();
        activityFragment.listeningHelper.setSpeechRecognizer(speechRecognizer);
    }

    /**
     * Runs once per view creation, after inflation. It fills the name and avatar from stored user
     * data when they are present, routes clicks on toolbar, drawer and header views to onClick,
     * and starts with the voice container hidden.
     */
    private void setupViews() {
        if (userInfo != null) {
            if (userInfo.getUserName() != null) {
                binding.content.titleNameText.setText(userInfo.getUserName());
            }
            if (userInfo.getImageUri() != null) {
                binding.content.profileImage.setImageURI(Uri.parse(userInfo.getImageUri()));
            }
        }


        doNothing();
        binding.container.setOnClickListener(this);
        binding.includedToolbar.btn2.setOnClickListener(this);
        binding.includedToolbar.img8.setOnClickListener(this);
        binding.content.headerMenuLayout.setOnClickListener(this);
        binding.homeToolbar.backButton.setOnClickListener(this);
        binding.homeToolbar.settingButton.setOnClickListener(this);
        binding.includedToolbar.btn1.setOnClickListener(this);
        binding.content.exitLayout.setOnClickListener(this);
        binding.content.manageCartLayout.setOnClickListener(this);
        binding.content.manageContactLayout.setOnClickListener(this);
        binding.content.historyTransactionLayout.setOnClickListener(this);
        binding.content.changePasswordLayout.setOnClickListener(this);
        binding.content.orderLayout.setOnClickListener(this);
        binding.content.supportLayout.setOnClickListener(this);
        binding.content.headerMenuLayout.setOnClickListener(this);
        binding.content.historyTransactionLayout.setOnClickListener(this);
        binding.content.headerMenuLayout.setOnClickListener(this);
        // The voice container is shown only while the microphone toggle is checked;
        // onCheckedChanged switches it.
        binding.container.setVisibility(View.GONE);
        initSpeechRecognizer();
        // Checking or unchecking img8 from code, as the playback listener, onClick and
        // onSpeechResults do, goes through onCheckedChanged, which starts or stops listening.
        binding.includedToolbar.img8.setOnCheckedChangeListener(this);
        // Two columns, so for example six menu items fill three rows.
        binding.includedToolbar.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }

    private void openMenuItem() {
        if (menuInfo.getUrl().toLowerCase().contains("@mobileno")) {
            checkNetworkAndLoad("webview");

        } else {
            String json = new Gson().toJson(menuInfo);
            Bundle extras = new Bundle();
            extras.putString("info", json);
            try {
                activityFragment.replaceFragment(extras, DynamicViewFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Shows a loading dialog and observes the menu LiveData, hiding the dialog on every emission.
     * On code 200 with data, the server list is merged into any non-empty stored list (server list
     * first, stored list second) or stored as is. The adapter is then fed the list read back from
     * PreferenceStore, so the grid shows the stored version and not the raw response. On any other
     * result the grid is hidden and btn2 is shown.
     */
    private void observeMenu() {
        LoadingDialog.show(getActivity());
        viewModel.getMenuItems().observe(this, new Observer<Resource<ArrayList<MenuInfo>>>() {
            @Override
            public void onChanged(Resource<ArrayList<MenuInfo>> menuItems) {
                LoadingDialog.hide();
                if (menuItems.data != null && menuItems.code == 200) {
                    binding.includedToolbar.btn2.setVisibility(View.GONE);
                    binding.includedToolbar.recyclerView.setVisibility(View.VISIBLE);

                    if (PreferenceStore.getMenuInfos(getActivity()) != null && PreferenceStore.getMenuInfos(getActivity()).size() > 0) {
                        PreferenceStore.saveMenuInfos(getActivity(), activityFragment.getBankingHelper().mergeMenuLists(menuItems.data, PreferenceStore.getMenuInfos(getActivity())));
                    } else {
                        PreferenceStore.saveMenuInfos(getActivity(), menuItems.data);
                    }

                    menuAdapter.setItems(PreferenceStore.getMenuInfos(getActivity()));
                    menuAdapter.notifyDataSetChanged();

                } else {
                    binding.includedToolbar.btn2.setVisibility(View.VISIBLE);
                    binding.includedToolbar.recyclerView.setVisibility(View.GONE);

                }
            }

        });
    }

    /**
     * Removes the previous listener first, so the shared player carries at most one listener from
     * this fragment. The new listener reads voiceState when a clip ends, not when it is built, so
     * callers may assign voiceState right after this call.
     */
    private void registerPlaybackListener() {
        if (playbackListener != null) {
            audioPlayer.player.removeListener(playbackListener);
        }
        playbackListener = new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // state 4: playback has ended
                if (playbackState == 4) {
                    // Playback can end after the fragment has detached; returning here keeps the
                    // handler from using a missing host.
                    if (activityFragment == null)
                        return;

                    switch (voiceState) {
                        // After the dashboard or error prompt ends, the player is stopped and the
                        // microphone opens if record permission is granted. setChecked(true) then
                        // starts listening through onCheckedChanged. Setting pageState to "card"
                        // makes any later ended event in this state do nothing.
                        case "card":
                            if (pageState != "card") {
                                audioPlayer.player.setPlayWhenReady(false);
                                audioPlayer.player.stop();
                                if (activityFragment.getBankingHelper().checkRecordPermission(getActivity())) {
                                    binding.container.setVisibility(View.VISIBLE);
                                    binding.includedToolbar.img8.setChecked(true);
                                } else {
                                    binding.container.setVisibility(View.GONE);
                                    binding.includedToolbar.img8.setChecked(false);
                                }
                                pageState = "card";
                            }
                            break;

                        // Welcome flow: when the welcome clip ends, the first-login flag is
                        // cleared and saved so the welcome clip is not chosen again. The
                        // card-registration prompt plays next, and voiceState becomes "end", which
                        // matches no case, so the chain stops after that clip.
                        case "welcome":
                            if (pageState != "welcome") {
                                audioPlayer.player.setPlayWhenReady(false);
                                audioPlayer.player.stop();
                                userInfo.setFirstLogin(false);
                                PreferenceStore.saveUserInfo(getActivity(), userInfo);
                                playAudio("register_cart_number");
                                voiceState = "end";
                                pageState = "welcome";
                            }
                            break;
                    }
                }
            }
        };
        audioPlayer.player.addListener(playbackListener);

    }

    /**
     * Confirm finishes the host activity. Cancel dismisses the dialog and replaces the screen with
     * a fresh HomeFragment.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
        builder.setTitle(getString(R.string.exit_app));
        builder.setMessage(getString(R.string.exit_app_desc));
        //ADD positive button
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                getActivity().finish();
                dialogInterface.dismiss();

            }
        });
        //ADD negative button
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                try {
                    activityFragment.replaceFragment(null, HomeFragment.class.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        AlertDialog dialog = builder.create();
        // getButton returns a button only after the dialog is shown, so the negative button colour
        // is set in the show listener.
        dialog.setOnShowListener(dialogInterface -> {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        });
        dialog.show();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Handles the crop result. A request code of 100 comes from openCropper, and a result code of
     * -1 is Activity.RESULT_OK. The cropped image is shown at once, and its resolved file path is
     * saved as imageUri, so setupViews and the edit dialog can load it later through Uri.parse.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 100 && i2 == -1) {
            Uri uri = CropImage.getActivityResult(intent).getUri();
            if (uri != null) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(getActivity().getContentResolver().openInputStream(uri));
                    binding.content.profileImage.setImageBitmap(bitmap);
                    File file = new File(activityFragment.getBankingHelper().getFilePath(uri, getActivity()));
                    userInfo.setImageUri(String.valueOf(file));
                    PreferenceStore.saveUserInfo(getActivity(), userInfo);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Requires the host context to be an ActivityFragment and throws a RuntimeException otherwise,
     * so later calls can use activityFragment without a type check.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActivityFragment) {
            activityFragment = (ActivityFragment) context;
        } else {
            throw new RuntimeException(context.toString() + "Detail");
        }
    }

    /**
     * Acts only when this fragment is the top back stack entry and the record permission is 1;
     * otherwise the toggle changes state with no effect. Checked shows the container, spins the
     * progress bar, starts listening and hides the toggle. Unchecked undoes each of these steps.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (activityFragment.isTopBackStackEntry(HomeFragment.class.getName())) {
            if (settingInfo.getRecordPermssion() == 1) {
                if (isChecked) {
                    binding.container.setVisibility(View.VISIBLE);
                    binding.progressBar.setIndeterminate(true);
                    speechRecognizer.startListening(speechIntent);
                    binding.includedToolbar.img8.setVisibility(View.GONE);
                } else {
                    binding.progressBar.setIndeterminate(false);
                    binding.container.setVisibility(View.GONE);
                    speechRecognizer.stopListening();
                    binding.includedToolbar.img8.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Dispatches on the clicked view's id. Several drawer rows first close the drawer and stop the
     * shared player before they navigate.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Tapping the recording overlay unchecks the toggle, which stops listening through
        // onCheckedChanged, and releases the player.
        if (id == R.id.rel_voice_record) {
            binding.includedToolbar.img8.setChecked(false);
            com.evdaza.bank.helper.component.ExoPlayerManager.getInstance(getActivity()).release();
        } else if (id == R.id.btn_active_digital_assistant) {
            settingInfo.setPlayPermission(1);
            settingInfo.setRecordPermssion(1);
            PreferenceStore.saveSettingInfo(getActivity(), settingInfo);
            try {
                activityFragment.replaceFragment(null, SettingsFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.ibutton_menu) {
            if (com.evdaza.bank.helper.component.ExoPlayerManager.getInstance(getActivity()) != null) {
                com.evdaza.bank.helper.component.ExoPlayerManager.getInstance(getActivity()).release();
            }
            binding.drawerLayout.openDrawer(5);
        } else if (id == R.id.layout_header_menu) {

            showEditUserInfoDialog();

        } else if (id == R.id.layout_manage_cart) {
            binding.drawerLayout.closeDrawer(5);
            if (PreferenceStore.getCardInfos(getActivity()) != null && PreferenceStore.getCardInfos(getActivity()).size() > 0) {
                try {
                    activityFragment.replaceFragment(null, CardChangeFragment.class.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                activityFragment.getBankingHelper().showToastResource(getActivity(), R.string.register_card);
                try {
                    activityFragment.replaceFragment(null, CardRegisterFragment.class.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (id == R.id.layout_history_transaction) {
            binding.drawerLayout.closeDrawer(5);
            if (PreferenceStore.getCardInfos(getActivity()) != null && PreferenceStore.getCardInfos(getActivity()).size() > 0) {
                try {
                    activityFragment.replaceFragment(null, TransactionListFragment.class.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                activityFragment.getBankingHelper().showToastResource(getActivity(), R.string.register_card);
                try {
                    activityFragment.replaceFragment(null, CardRegisterFragment.class.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (id == R.id.layout_manage_contact) {
            binding.drawerLayout.closeDrawer(5);
            if (PreferenceStore.getCardInfos(getActivity()) != null && PreferenceStore.getCardInfos(getActivity()).size() > 0) {
                try {
                    activityFragment.replaceFragment(null, ContactManagerFragment.class.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                activityFragment.getBankingHelper().showToastResource(getActivity(), R.string.register_card);
                try {
                    activityFragment.replaceFragment(null, CardRegisterFragment.class.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.layout_exit) {
            if (com.evdaza.bank.helper.component.ExoPlayerManager.getInstance(getActivity()) != null) {
                com.evdaza.bank.helper.component.ExoPlayerManager.getInstance(getActivity()).release();
            }
            binding.drawerLayout.closeDrawer(5);
            showExitDialog();
        } else if (id == R.id.ibutton_setting_dashboard) {
            try {
                activityFragment.replaceFragment(null, SettingsFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.layout_order) {
            try {
                activityFragment.replaceFragment(null, MenuArrangeFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.layout_support) {
            if (com.evdaza.bank.helper.component.ExoPlayerManager.getInstance(getActivity()) != null) {
                com.evdaza.bank.helper.component.ExoPlayerManager.getInstance(getActivity()).release();
            }
            // ACTION_DIAL opens the dialer with the number filled in; the user still places the
            // call.
            Uri call = Uri.parse("tel:5550100");
            startActivity(new Intent(Intent.ACTION_DIAL, call));

        } else if (id == R.id.layout_change_password) {
            try {
                activityFragment.replaceFragment(null, ChangePasswordFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.ibutton_mic) {
            stopAudio();
            if (settingInfo.getRecordPermssion() == 0) {
                try {
                    activityFragment.replaceFragment(null, SettingsFragment.class.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                binding.includedToolbar.img8.setChecked(true);
            }
        } else if (id == R.id.btn_retry) {
            // Reloads the menu through the same network check used at startup.
            checkNetworkAndLoad("mainMenu");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The order matters here. Settings, user data, cards and the optional player are loaded before
     * inflation, because setupViews and initContent read them. This fragment also registers as the
     * host's Navigator, so the host's navigate calls reach checkNetworkAndLoad.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        setLtrLayoutDirection();

        pageState = "start";
        viewModel = new ViewModelProvider(this, viewModelFactory).get(MenuViewModel.class);
        settingInfo = PreferenceStore.getSettingInfo(getActivity());
        activityFragment.setNavigator(this);

        userInfo = PreferenceStore.getUserInfo(getActivity());
        cards = PreferenceStore.getCardInfos(getActivity());

        if (settingInfo != null) {
            if (settingInfo.getPlayPermission() == 1) {
                audioPlayer = com.evdaza.bank.helper.component.ExoPlayerManager.getInstance(getActivity());
            }
        }

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_home, viewGroup, false);
        setupViews();
        initContent();

        return binding.getRoot();
    }

    /**
     * Destroys the recognizer created in setupViews. It also detaches the playback listener from
     * the shared player, so a clip ending later does not touch views that no longer exist. Nulling
     * the field keeps registerPlaybackListener from removing it a second time.
     */
    @Override
    public void onDestroyView() {
        speechRecognizer.destroy();
        if (playbackListener != null) {
            audioPlayer.player.removeListener(playbackListener);
            playbackListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * After this point the playback listener's null check makes its ended handler return early.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        activityFragment = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Reads the network status string. "net_success" shows the grid and then opens a web item or
     * loads the menu, depending on condition. "net_failed" and "vpn" show the error dialog,
     * passing condition on, plus a matching toast. Any other status does nothing. The condition
     * strings used here are "mainMenu" and "webview", and navigate forwards such a string back to
     * this method.
     */
    private void checkNetworkAndLoad(String condition) {
        if (BankingHelper.getNetworkStatus(getActivity()).equals("net_success")) {
            binding.includedToolbar.btn2.setVisibility(View.GONE);
            binding.includedToolbar.recyclerView.setVisibility(View.VISIBLE);
            if (condition.equals("webview")) {
                openWebPage(menuInfo.getName(), menuInfo.getUrl());
            } else {
                observeMenu();
            }
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("net_failed")) {
            activityFragment.getBankingHelper().showNetworkErrorDialog(activityFragment, condition);
            activityFragment.getBankingHelper().showToastResource(getActivity(), R.string.net_failed);
        } else if (BankingHelper.getNetworkStatus(getActivity()).equals("vpn")) {
            activityFragment.getBankingHelper().showNetworkErrorDialog(activityFragment, condition);
            activityFragment.getBankingHelper().showToastResource(getActivity(), R.string.vpn);
        }
    }

    /**
     * Shows a bottom sheet with two actions. The gallery action opens the cropper when read
     * storage permission is already held, and otherwise only requests that permission; either way
     * the sheet closes.
     */
    private void showImagePicker() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_choose_method,
                (LinearLayout) getActivity().findViewById(R.id.bottomSheetContainer)
        );
        bottomSheetView.findViewById(R.id.gallery_photo_lin).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PermissionHelper.hasPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    openCropper();
                } else {
                    PermissionHelper.requestPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                bottomSheetDialog.dismiss();
            }
        });
        // Removing the photo stores an empty imageUri, which the edit dialog's isEmpty check
        // skips, and puts the default drawable back.
        bottomSheetView.findViewById(R.id.remove_text_lin).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                userInfo.setImageUri("");
                PreferenceStore.saveUserInfo(getActivity(), userInfo);
                Drawable defultDrawable = getResources().getDrawable(R.drawable.profile_image);
                binding.content.profileImage.setImageDrawable(defultDrawable);
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();
    }

    /**
     * Chooses the opening prompt. With stored cards, the dashboard clip plays in the "card" state,
     * so the microphone opens when it ends. With no cards, a first login gets the welcome clip,
     * which chains to the registration prompt. Otherwise the registration prompt plays in the
     * "nothing" state without a new listener.
     */
    private void playStartAudio() {
        if (settingInfo.getPlayPermission() == 1) {
            if (cards != null && cards.size() > 0) {
                playAudio("dashboard_start");
                registerPlaybackListener();
                voiceState = "card";
            } else {
                if (userInfo.isFirstLogin()) {
                    playAudio("welcome_to_dastyar");
                    registerPlaybackListener();
                    voiceState = "welcome";
                } else {
                    playAudio("register_cart_number");
                    voiceState = "nothing";
                }
            }
        }
    }

    /**
     * Opens the cropper with a fixed 1:1 frame, guidelines on and flipping off; the result comes
     * back to onActivityResult with request code 100.
     */
    private void openCropper() {
        startActivityForResult(
                CropImage.activity()
                        .setAspectRatio(1, 1)
                        .setFixAspectRatio(true)
                        .setActivityTitle(getString(R.string.select_user_avatar))
                        .setCropMenuCropButtonTitle(getString(R.string.confirm))
                        .setAllowFlipping(false)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .getIntent((Context) getActivity()),
                100
        );
    }

    /**
     * The positive button is created with a null listener and given its own listener once the
     * dialog is shown. A click then runs only that code, so the dialog stays open while validation
     * fails and closes only after the name is saved.
     */
    private void showEditUserInfoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
        builder.setTitle(R.string.edit_user_info);
        //ADD positive button
        builder.setPositiveButton(getString(R.string.confirm), null);
        //ADD negative button
        builder.setNegativeButton(getString(R.string.cancel), null);

        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edit_user_info, null, false);
        editUserInfoBinding = DialogEditUserInfoBinding.bind(dialogView);

        builder.setView(dialogView);
        AlertDialog dialog = builder.create();

        // An empty or missing name shows the default customer string in the field, so confirming
        // without edits saves that string as the name.
        if (userInfo.getUserName() != null && !userInfo.getUserName().isEmpty()) {
            editUserInfoBinding.nameEditText.setText(userInfo.getUserName());
        } else {
            editUserInfoBinding.nameEditText.setText(getString(R.string.evdaza_customer));
        }

        if (userInfo.getImageUri() != null && !userInfo.getImageUri().isEmpty()) {
            editUserInfoBinding.avatar.setImageURI(Uri.parse(userInfo.getImageUri()));
        }

        // Tapping the avatar closes this dialog before the picker opens, so the name field's
        // contents are not kept.
        editUserInfoBinding.avatar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showImagePicker();
            }
        });

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (activityFragment.getBankingHelper().validateFieldSimple(editUserInfoBinding.inputLayout, editUserInfoBinding.nameEditText)) {
                            binding.content.titleNameText.setText(editUserInfoBinding.nameEditText.getText().toString());
                            userInfo.setUserName(editUserInfoBinding.nameEditText.getText().toString());
                            PreferenceStore.saveUserInfo(getActivity(), userInfo);
                            dialog.dismiss();
                        }
                    }
                });
            }
        });

        dialog.show();
    }

    /**
     * Forces left-to-right on the whole window's decor view, which affects the host activity and
     * not just this fragment; the call exists only from API 17.
     */
    @TargetApi(17)
    private void setLtrLayoutDirection() // LAYOUT DIRECTION
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }


    /**
     * The adapter is created and attached before checkNetworkAndLoad, because observeMenu calls
     * setItems on it when data arrives.
     */
    private void initContent() {

        playStartAudio();
        binding.content.phoneNumberText.setText(PreferenceStore.getUserName(getActivity()));

        menuAdapter = new MenuAdapter(getActivity(), this);
        binding.includedToolbar.recyclerView.setAdapter(menuAdapter);

        checkNetworkAndLoad("mainMenu");
    }

    /**
     * Plays a local clip by name; for example "dashboard_start" becomes the app's external files
     * directory followed by "/dashboard_start.mp3". The player must be non-null, so callers check
     * the play permission first.
     */
    public void playAudio(String fileName) {
        audioPlayer.playSource(getActivity().getExternalFilesDir(null) + File.separator + fileName + ".mp3","file");
    }

    /**
     * Stores the tapped item for openMenuItem and openWebPage. An item with a non-empty URL opens
     * as web content. Otherwise its name picks a screen: "facilities" reuses TransferCardFragment
     * with a "type" argument, and "account" reuses TransferListFragment with pageState "account".
     * A name that matches no case does nothing.
     */
    private void handleMenuClick(MenuInfo menuInfo) {
        this.menuInfo = menuInfo;
        if (menuInfo.getUrl() != null && !menuInfo.getUrl().isEmpty()) {
            openMenuItem();
        } else {
            switch (menuInfo.getName()) {
                case "facilities":
                    Bundle bundle = new Bundle();
                    bundle.putString("type", getString(R.string.facilities));
                    try {
                        activityFragment.replaceFragment(bundle, TransferCardFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "transferCard":
                    try {
                        activityFragment.replaceFragment(null, TransferCardFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "charity":
                    try {
                        activityFragment.replaceFragment(null, CharityTransferFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "topUp":
                    try {
                        activityFragment.replaceFragment(null, TopupFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "billServices":
                    try {
                        activityFragment.replaceFragment(null, BillServicesFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "insuranceServices":
                    try {
                        activityFragment.replaceFragment(null, InsuranceServicesFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "balance":
                    try {
                        activityFragment.replaceFragment(null, BalanceFragment4.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "sheba":
                    try {
                        activityFragment.replaceFragment(null, TransferListFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "transaction":
                    try {
                        activityFragment.replaceFragment(null, TransactionListFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "lastThree":
                    try {
                        activityFragment.replaceFragment(null, LastThreeFragment2.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "check":
                    try {
                        activityFragment.replaceFragment(null, CheckServicesFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "account": {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("pageState", "account");
                    try {
                        activityFragment.replaceFragment(bundle1, TransferListFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case "blockCard":
                    try {
                        activityFragment.replaceFragment(null, BlockCardFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "changePin":
                    try {
                        activityFragment.replaceFragment(null, ChangePinFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "disablePin":
                    try {
                        activityFragment.replaceFragment(null, DisablePinFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Applies def_padding_recycler as bottom padding whichever value visible has, then invalidates
     * so the grid redraws.
     */
    public void setRecyclerPadding(boolean visible) {
        if (visible) {
            binding.includedToolbar.recyclerView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.def_padding_recycler));
            binding.includedToolbar.recyclerView.invalidate();
        } else {
            binding.includedToolbar.recyclerView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.def_padding_recycler));
            binding.includedToolbar.recyclerView.invalidate();
        }
    }

    /**
     * The null checks let this run when the play permission was off and no player was ever
     * obtained.
     */
    public void stopAudio() {
        if (audioPlayer != null && audioPlayer.player != null) {
            audioPlayer.release();
        }
    }

    /**
     * The caller passes the item's name as productname and its URL as productId. A 200 response
     * with a return URL replaces the item's URL with it. Any other response puts a fixed default
     * URL on the item. Both paths then open DynamicViewFragment with the item as JSON under
     * "info".
     */
    private void openWebPage(String productname, String productId) {
        viewModel.getBaseInfo(productId, productname).observe(this, new Observer<Resource<BaseInfo>>() {

            @Override
            public void onChanged(@Nullable Resource<BaseInfo> baseInfo) {
                if (baseInfo != null && baseInfo.data != null && baseInfo.code == 200 && baseInfo.data.getReturnUrl() != null) {
                    menuInfo.setUrl(baseInfo.data.getReturnUrl());
                    String json = new Gson().toJson(menuInfo);
                    Bundle extras = new Bundle();
                    extras.putString("info", json);
                    try {
                        activityFragment.replaceFragment(extras, DynamicViewFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    menuInfo.setUrl("https://www.bank.example/");
                    String json = new Gson().toJson(menuInfo);
                    Bundle extras = new Bundle();
                    extras.putString("info", json);
                    try {
                        activityFragment.replaceFragment(extras, DynamicViewFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Does nothing but show a toast when the network status is not "net_success". Otherwise it
     * stops listening and audio before it navigates. Boolean.parseBoolean treats a null or
     * non-"true" cardUse as false, so only items marked "true", in any letter case, need a stored
     * card.
     */
    @Override
    public void onMenuItemClick(MenuInfo menuInfo) {
        if (BankingHelper.getNetworkStatus(getActivity()).equals("net_success")) {
            binding.includedToolbar.img8.setChecked(false);
            stopAudio();
            if (Boolean.parseBoolean(menuInfo.getCardUse())) {
                if (PreferenceStore.getCardInfos(getActivity()) != null && PreferenceStore.getCardInfos(getActivity()).size() > 0) {
                    handleMenuClick(menuInfo);
                } else {
                    try {
                        activityFragment.replaceFragment(null, CardRegisterFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                handleMenuClick(menuInfo);

            }

        } else {
            activityFragment.getBankingHelper().showToastResource(getActivity(), R.string.net_failed);
        }
    }

    /**
     * Ignored unless this fragment is on top of the back stack. The player is released and the
     * toggle unchecked before navigation, so listening stops.
     */
    @Override
    public void onSpeechResults(ArrayList<String> matches) {
        if (activityFragment.isTopBackStackEntry(HomeFragment.class.getName())) {

            if (matches != null) {
                lastCommand = activityFragment.getBankingHelper().normalizeDigits(matches.get(0));
            }

            if (audioPlayer != null && audioPlayer.player != null) {
                audioPlayer.release();
            }
            binding.includedToolbar.img8.setChecked(false);
            // Without stored cards, no command is parsed; the user is sent to card registration.
            if (cards != null && cards.size() > 0) {
                // The phrase groups are tested in a fixed order and the first match wins. For
                // example, a phrase that matches both the BalanceFragment4 group and the
                // TransferCardFragment group opens BalanceFragment4, because that test comes
                // first. The first group uses exact equality and calls goBack.
                if (lastCommand.equals("بازگشت") | lastCommand.equals("برگشت") | lastCommand.equals("خروج")) {
                    activityFragment.goBack();
                } else if (lastCommand.contains("موجودی") || lastCommand.contains("موجود")) {
                    try {
                        activityFragment.replaceFragment(null, BalanceFragment4.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (lastCommand.contains("کارت به کارت") || lastCommand.equals("کارتبهکارت") || lastCommand.equals("انتقال") || lastCommand.equals("وجه") || lastCommand.equals("انتقال وجه") || lastCommand.contains("کارت")) {
                    try {
                        activityFragment.replaceFragment(null, TransferCardFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (lastCommand.contains("آخرین تراکنش") || lastCommand.contains("تراکنش") || lastCommand.contains("آخرین")) {
                    try {
                        activityFragment.replaceFragment(null, TransactionListFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (lastCommand.contains("استعلام قبض") || lastCommand.contains("قبض") || lastCommand.contains(" قبض") || lastCommand.contains("قبوض") || lastCommand.contains("استعلام")) {
                    try {
                        activityFragment.replaceFragment(null, BillServicesFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (lastCommand.contains("نیکوکاری") || lastCommand.contains("نیکو کاری") || lastCommand.contains("صدقه")) {

                    try {
                        activityFragment.replaceFragment(null, CharityTransferFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (lastCommand.contains("خرید شارژ") || lastCommand.contains("شارژ") || lastCommand.contains("شارژ تلفن") || lastCommand.contains("موبایل")
                        || lastCommand.contains("شارژ موبایل") || lastCommand.contains("خرید شارژ تلفن") || lastCommand.contains("شارژتلفن") || lastCommand.contains("خرید شارژ موبایل")) {

                    try {
                        activityFragment.replaceFragment(null, TopupFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (lastCommand.contains("مدیریت کارت") || lastCommand.contains("افزودن کارت")) {

                    try {
                        activityFragment.replaceFragment(null, CardChangeFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (lastCommand.contains("تسهیلات") || lastCommand.contains("اقساط") || lastCommand.contains("قسط")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", getString(R.string.facilities));
                    try {
                        activityFragment.replaceFragment(bundle, TransferCardFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (lastCommand.contains("بیمه") || lastCommand.contains("خدمات بیمه") || lastCommand.contains("خدمات بیمه ای") || lastCommand.contains("تامین اجتماعی")) {
                    try {
                        activityFragment.replaceFragment(null, InsuranceServicesFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (lastCommand.contains("خدمات خودرویی") || lastCommand.contains("خودرو") || lastCommand.contains("خدمات ماشین") || lastCommand.contains("ماشین")) {
                    // car service commands have no action
                } else if (lastCommand.contains("حساب متصل")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("pageState", "account");
                    try {
                        activityFragment.replaceFragment(bundle, TransferListFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (lastCommand.contains("حساب متصل")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("pageState", "account");
                    try {
                        activityFragment.replaceFragment(null, TransferListFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (lastCommand.contains("دریافت شبا")
                        || lastCommand.contains("شبا") || lastCommand.contains("شبا")
                        || lastCommand.contains("دریافت کد شبا")) {

                    try {
                        activityFragment.replaceFragment(null, TransferListFragment.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (lastCommand.contains("سه گردش")
                        || lastCommand.contains("گردش")
                        || lastCommand.contains("سه گردش آخر")
                        || lastCommand.contains("سه گردش اخر حساب")) {

                    try {
                        activityFragment.replaceFragment(null, LastThreeFragment2.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (PreferenceStore.getMenuInfos(getActivity()) != null)
                    for (MenuInfo item : PreferenceStore.getMenuInfos(getActivity())) {
                        if (item.getUrl() != null && item.getTitle().contains(lastCommand)) {
                            String json = new Gson().toJson(item);
                            Bundle extras = new Bundle();
                            commandHandled = true;
                            extras.putString("info", json);
                            try {
                                activityFragment.replaceFragment(extras, DynamicViewFragment.class.getName());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // no menu title matched: report the unknown command
                    if (!commandHandled && retryCount <= 3) {
                        retryCount = retryCount + 1;
                        // With audio allowed, the error clip plays and voiceState becomes "card",
                        // so the ended handler follows the card branch; without audio, a toast
                        // reports the command as not found.
                        if (settingInfo.getPlayPermission() == 1) {
                            playAudio("error_command");
                            registerPlaybackListener();
                            voiceState = "card";
                        } else {
                            activityFragment.getBankingHelper().showToastResource(getActivity(), R.string.message_nnot_found);
                        }
                    }
                }
            } else {

                activityFragment.getBankingHelper().showToastResource(getActivity(), R.string.register_card);
                try {
                    activityFragment.replaceFragment(null, CardRegisterFragment.class.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Navigator callback from the host; it forwards a condition string such as "mainMenu" or
     * "webview" to the network check. The parameter hides the lastCommand field inside this
     * method.
     */
    @Override
    public void navigate(String lastCommand) {
        checkNetworkAndLoad(lastCommand);
    }

    public void doNothing() {
    }

}
