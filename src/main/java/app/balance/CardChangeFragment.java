/*
 * Shows the cards saved through PreferenceStore in a RecyclerView and lets the user search, add,
 * reorder, edit or delete them. onCreateView loads the cards and inflates the binding, then
 * setupViews wires the toolbars and search menu before updateCardList fills the adapter, so the
 * binding must exist before any of these run. The cards list is shared state: click handlers
 * change it, save it back through PreferenceStore and push it to the adapter, while searches copy
 * matches from it into filteredCards. When a "className" argument is present, tapping a card moves
 * it to the front, saves the list and returns instead of opening the edit popup.
 */
package app.balance;

import app.listener.CardListener;

import app.adapter.CardAdapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.PreferenceStore;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.bank.view.ui.activity.ActivityFragment;
import com.evdaza.preLogin.R;

import app.databinding.CardChangeBinding;
import app.databinding.EditCartDialogBinding;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Acts as its own click listener for the toolbar, the add button and the popup buttons, and as the
 * CardListener the adapter reports taps to.
 */
public class CardChangeFragment extends Fragment implements SubcomponentMarker, View.OnClickListener, CardListener {

    /**
     * Set only from the fragment arguments in setupViews; when it is non-null, onCardClick picks a
     * card and leaves the screen instead of showing the edit popup.
     */
    private String className;
    private ArrayList<CardInfo> cards = new ArrayList<>();
    /**
     * Reused buffer for search results; it is cleared at the start of each filter and given to the
     * adapter in place of cards while a query is active.
     */
    private ArrayList<CardInfo> filteredCards = new ArrayList<>();
    private CardAdapter cardAdapter;
    /**
     * Card last tapped in onCardClick; the set-default, delete and edit branches of onClick all
     * act on it.
     */
    private CardInfo selectedCard;
    /**
     * Assigned in setupToolbar; the search icon click expands it.
     */
    public MenuItem searchMenuItem;
    public CardChangeBinding binding;
    public Menu optionsMenu;
    private ActivityFragment activity;
    /**
     * Created in showEditDialog; the set-default, delete and edit branches dismiss it, so they
     * rely on the popup having been shown first.
     */
    private PopupWindow popupWindow;
    private EditCartDialogBinding editDialogBinding;


    /**
     * Builds a new adapter on every call and attaches it only when cards is non-empty; for a null
     * or empty list the title text is shown and the list hidden. Clearing the search calls this,
     * which puts the full cards list back over any filtered items.
     */
    private void updateCardList() {
        cardAdapter = new CardAdapter(getActivity(), this);
        if (cards != null && cards.size() > 0) {
            binding.titleText.setVisibility(View.GONE);
            binding.cardRecycler.setVisibility(View.VISIBLE);
            cardAdapter.setItems(cards);
            binding.cardRecycler.setAdapter(cardAdapter);
            cardAdapter.notifyDataSetChanged();
                        } else {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.cardRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        // The host must be an ActivityFragment because navigation (replaceFragment, goBack) goes
        // through it; any other host throws here at attach time.
        super.onAttach(context);
        if (context instanceof ActivityFragment) {
            this.activity = (ActivityFragment) context;
                    } else {
            throw new RuntimeException(context.toString()
                    + "Detail");
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids not listed fall through with no effect.
        int id = v.getId();
        if (id == R.id.img_search) {
            // Reveals the search toolbar from the position of the first action button, then
            // expands the search view inside it.
            animateToolbarReveal(binding.toolbarBinding.toolbar, 1, true, true);
            searchMenuItem.expandActionView();
        } else if (id == R.id.fab_add_cart) {
            try {
                // Opens the register screen with no bundle, which is how adding differs from
                // editing; an exception from replaceFragment is printed and the current screen
                // stays.
                activity.replaceFragment(null, CardRegisterFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.btn_set_default) {
            // Swaps the selected card with the current first card, so [A, B, C] with C chosen
            // becomes [C, B, A], not [C, A, B]; the new order is saved before the adapter is
            // refreshed.
            Collections.swap(cards, cards.indexOf(selectedCard), 0);
            PreferenceStore.saveCardInfos(getActivity(), cards);
            cardAdapter.setItems(cards);
            cardAdapter.notifyDataSetChanged();
            popupWindow.dismiss();
        } else if (id == R.id.btn_delete_cart) {
            // Deletion asks first: only the positive button removes and saves the card, while both
            // buttons close the dialog and the popup.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
            builder.setTitle(getString(R.string.delete_card_title));
            builder.setMessage(getString(R.string.delete_card_message));
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int id) {
                    cards.remove(selectedCard);
                    PreferenceStore.saveCardInfos(getActivity(), cards);
                    popupWindow.dismiss();
                    cardAdapter.setItems(cards);
                    cardAdapter.notifyDataSetChanged();
                    dialogInterface.dismiss();
                }
            }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int id) {
                    dialogInterface.dismiss();
                    popupWindow.dismiss();
                }
            });
            final AlertDialog dialog = builder.create();
            // The button colours are set in the show listener because the dialog's buttons can
            // only be fetched once it is shown.
            dialog.setOnShowListener(dialog1 -> {
                Button nbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                nbutton.setTextColor(getResources().getColor((R.color.colorPrimary)));

                Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                pbutton.setTextColor(getResources().getColor(R.color.colorPrimary));
            });
            dialog.show();


        } else if (id == R.id.btn_edit_cart) {
            popupWindow.dismiss();
            Bundle bundle = new Bundle();
            // The card to edit travels to the register screen under the "cardInfo" key.
            bundle.putParcelable("cardInfo", selectedCard);
            try {
                activity.replaceFragment(bundle, CardRegisterFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout direction is forced before inflating, and cards are reloaded from storage
        // each time the view is created, so edits made on the register screen appear on return.
        setLtrLayoutDirection();
        cards = PreferenceStore.getCardInfos(getActivity());
        getResources().getStringArray(R.array.backArr);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_card_change, container, false);
        setupViews();
        updateCardList();

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here, so activity is only usable between onAttach and onDetach.
        activity = null;
    }


    private void showEditDialog() {
        // The popup fills the parent and is focusable (last constructor argument), and is centred
        // on screen; its three buttons send their clicks back to onClick.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.edit_cart_dialog, null, false);
        editDialogBinding = EditCartDialogBinding.bindView(view);
        popupWindow = new PopupWindow(view, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        editDialogBinding.buttonCancel.setOnClickListener(this);
        editDialogBinding.buttonClose.setOnClickListener(this);
        editDialogBinding.buttonConfirm.setOnClickListener(this);
    }


    /**
     * this function set layout direction to ltr.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setLtrLayoutDirection() {
        // On older releases the layout direction is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }


    /**
     * Must run after setupToolbar has inflated the menu, because it reads optionsMenu.
     */
    public void setupSearchView() {

        // Get the menu item.
        MenuItem myActionMenuItem = optionsMenu.findItem(R.id.action_search);

        // Get the extended action view.
        SearchView search = (SearchView) myActionMenuItem.getActionView();

        search.setSubmitButtonEnabled(false);


        // Replaces the search view's built-in close icon with the app's own.
        ImageView searchCloseButton = search.findViewById(R.id.search_close_btn);
        searchCloseButton.setImageResource(R.drawable.ic_close);


        EditText searchTextView = search.findViewById(androidx.appcompat.R.id.search_src_text);
        searchTextView.setHint(getString(R.string.search_by_name));
        searchTextView.setHintTextColor(Color.DKGRAY);
        searchTextView.setTextColor(Color.parseColor("#7e7e7e"));

        AutoCompleteTextView searchTextView2 = search.findViewById(androidx.appcompat.R.id.search_src_text);

        // If the field cannot be found or set, the error is printed and the default cursor stays;
        // search still works.
        try {
            // Set a custom cursor drawable through reflection
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView2, R.drawable.search_cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // An empty query restores the full list; any other text filters it. Returning true
                // marks the event as handled.
                if (newText.toString().equals("")) {
                    updateCardList();
                } else {
                    filterCards(newText);
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                if (query.toString().equals("")) {
                    // On submit with an empty query the cards are reloaded from storage before the
                    // list is rebuilt.
                    cards = PreferenceStore.getCardInfos(getActivity());
                    updateCardList();
                } else {
                    filterCards(query);
                }
                search.clearFocus();
                return true;
            }

            // Matching is a case-sensitive substring test on the card name, so "Sav" matches
            // "Savings" but "sav" does not. When nothing matches, the list is hidden and the title
            // shown while the adapter keeps its previous items.
            public void filterCards(String query) {
                if (filteredCards != null && filteredCards.size() > 0) {
                    filteredCards.clear();
                }
                if (query != null && !query.isEmpty()) {
                    for (CardInfo card :cards) {
                        if (card.getCardName().contains(query))
                            filteredCards.add(card);
                    }
                    if (filteredCards.size() > 0) {
                        cardAdapter.setItems(filteredCards);
                        cardAdapter.notifyDataSetChanged();
                        binding.cardRecycler.setVisibility(View.VISIBLE);
                        binding.titleText.setVisibility(View.GONE);
                    } else {
                        binding.cardRecycler.setVisibility(View.GONE);
                        binding.titleText.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public void setupViews() {
        // A "className" argument hides the add button and switches card taps into pick-and-return
        // mode.
        if (getArguments() != null && getArguments().getString("className") != null) {
            binding.addCardButton.setVisibility(View.GONE);
            className = getArguments().getString("className");
        } else {
            binding.addCardButton.setVisibility(View.VISIBLE);
        }
        binding.includedBinding.txtTitle.setText(R.string.label_fa_card_manager);
        // This listener is on the title toolbar; the search toolbar gets its own navigation
        // listener in setupToolbar.
        binding.includedBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.goBack();
            }
        });
        // The layout manager is set once here; updateCardList only swaps adapters.
        RecyclerView.LayoutManager linearLayout = new LinearLayoutManager(getActivity());
        binding.cardRecycler.setLayoutManager(linearLayout);
        setupToolbar();
        binding.includedBinding.imgSearch.setOnClickListener(this);
        binding.addCardButton.setOnClickListener(this);

    }

    public void setupToolbar() {
        // The search toolbar's navigation click and the search item's collapse both hide it, with
        // a reverse circular reveal on Lollipop and later or by setting it to GONE below that.
        if (binding.toolbarBinding.toolbar != null) {
            binding.toolbarBinding.toolbar.inflateMenu(R.menu.search_menu);
            optionsMenu = binding.toolbarBinding.toolbar.getMenu();


            binding.toolbarBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Get the center for the clipping circle
                        animateToolbarReveal(binding.toolbarBinding.toolbar, 1, true, false);
                                        } else {
                        binding.toolbarBinding.toolbar.setVisibility(View.GONE);
                                        }
                }
            });


            // Kept in a field so the search icon click can expand it later.
            searchMenuItem = optionsMenu.findItem(R.id.action_search);

            MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {

                public boolean onMenuItemActionCollapse(MenuItem item) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Get the center for the clipping circle
                        animateToolbarReveal(binding.toolbarBinding.toolbar, 1, true, false);
                                        } else {
                        binding.toolbarBinding.toolbar.setVisibility(View.GONE);
                                        }
                    return true;

                }

                public boolean onMenuItemActionExpand(MenuItem item) {

                    // Returning true lets the action view expand; the reveal for opening is
                    // started by the search icon click.
                    return true;

                }
            });
            // Called last because it needs optionsMenu, which is assigned above.
            setupSearchView();
        } else {
            // With no toolbar the menu is never inflated, so optionsMenu and searchMenuItem stay
            // null.
            Log.d("toolbar", "setSearchtollbar: NULL");
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void animateToolbarReveal(Toolbar toolbar, int startingPosition, boolean isActionMenuItem, boolean opening) {
        int width = toolbar.getWidth();
        if (startingPosition > 0) {
            width -= (startingPosition * getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material)) - (getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) / 2);
        }
        if (isActionMenuItem) {
            width -= getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material);
        }
        int height = toolbar.getHeight() / 2;
        Animator anim;
        if (opening) {
            anim = ViewAnimationUtils
                    .createCircularReveal(toolbar, width, height, 0.0f, width);
                } else {
            anim = ViewAnimationUtils
                    .createCircularReveal(toolbar, width, height, width, 0.0f);
                }
        // Both opening and closing run for 220 milliseconds.
        anim.setDuration((long) 220);
        anim.addListener(new AnimatorListenerAdapter() {

            public void onAnimationEnd(Animator animator) {
                // Only the closing animation hides the toolbar, and only once it has finished, so
                // the shrinking circle stays visible.
                if (!opening) {
                    super.onAnimationEnd(animator);
                    toolbar.setVisibility(View.INVISIBLE);
                        }
            }


        });
        if (opening) {
            // The toolbar is made visible before an opening animation starts so the growing circle
            // can be seen.
            toolbar.setVisibility(View.VISIBLE);
                }
        anim.start();
    }


    @Override
    public void onCardClick(CardInfo cardInfo) {
        selectedCard = cardInfo;
        if (this.className != null) {
            Collections.swap(cards, cards.indexOf(selectedCard), 0);
            PreferenceStore.saveCardInfos(getActivity(), cards);
            activity.goBack();
        } else
            showEditDialog();
    }
}
