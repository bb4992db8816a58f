/*
 * Checks that generated data-binding classes wire up correctly under Robolectric. Layouts are
 * inflated through DataBindingUtil or bound to an inflated root, and the tests compare the
 * binding's fields with the views the root finds by id. They then run pending bindings, on
 * included layouts as well, and push a row click through to the handler that was set.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import com.evdaza.bank.model.ContactInfo;
import com.evdaza.preLogin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The data-binding layer: views found by the layout's tags and ids, variables bound, clicks handed to handlers. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void inflatingAScreenBindsItsViewsAndItsIncludedToolbar() {
        // A null parent with attachToRoot false gives a detached root, so the binding's root is
        // the layout's own top view.
        TransactionListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.fragment_transaction_list, null, false);

        // The object returned for the abstract TransactionListBinding type must be the
        // TransactionListContentBinding subclass.
        assertTrue(binding instanceof TransactionListContentBinding);
        assertSame(binding.getRoot().findViewById(R.id.txt_not_available_transaction), binding.emptyText);
        assertSame(binding.getRoot().findViewById(R.id.recycler), binding.recycler);
        // The toolbar's title is reached through the nested binding of the included layout, yet it
        // is the same view that a search from the outer root finds.
        assertSame(binding.getRoot().findViewById(R.id.txt_title), binding.toolbar.titleText);
        // The included toolbar's root sits directly under the screen's root, with no wrapper
        // between them.
        assertSame(binding.getRoot(), binding.toolbar.getRoot().getParent());
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
        // Running the outer binding also clears the pending state of the included binding.
        assertFalse(binding.toolbar.hasPendingBindings());
    }

    @Test
    public void changePasswordScreenRunsTheBindingsOfBothItsIncludes() {
        // Inflated through a ContextThemeWrapper with AppTheme rather than the bare application
        // context.
        ChangePasswordBinding binding = DataBindingUtil.inflate(LayoutInflater.from(new ContextThemeWrapper(context, R.style.AppTheme)),
                R.layout.fragment_change_password, null, false);

        binding.executePendingBindings();
        assertFalse(binding.toolbar.hasPendingBindings());
        assertFalse(binding.toolbarBinding.hasPendingBindings());
        // invalidateAll on the outer binding marks the included toolbarBinding pending again, and
        // one executePendingBindings on the outer binding clears it.
        binding.invalidateAll();
        assertTrue(binding.toolbarBinding.hasPendingBindings());
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
    }

    @Test(expected = IllegalArgumentException.class)
    public void bindingTheViewOfAnotherLayoutIsRefused() {
        View defToolbar = LayoutInflater.from(context).inflate(R.layout.def_toolbar, null, false);
        // A view inflated from def_toolbar does not match PrimaryToolbarBinding's layout, so bind
        // throws the IllegalArgumentException this test expects.
        PrimaryToolbarBinding.bind(defToolbar);
    }

    @Test
    public void contactRowBindsItsContactAndHandsTheTaggedRowClickToTheHandler() {
        View root = LayoutInflater.from(context).inflate(R.layout.contact_item_layout, null, false);
        // The constructor is called directly with a null component over an already inflated root,
        // and that root must become getRoot().
        CartContactBinding binding = new CartContactBinding(null, root);
        ContactInfo contact = new ContactInfo();
        contact.setCartName("Sara Ahmadi");
        contact.setSelectiveName("Home");
        List<ContactInfo> clicked = new ArrayList<>();

        binding.setContactInfo(contact);
        // The handler appends each contact it receives, so the list records how many clicks
        // arrived and what they carried.
        binding.setHandler(clicked::add);
        binding.executePendingBindings();

        assertSame(root, binding.getRoot());
        assertEquals("Sara Ahmadi", binding.titleText.getText().toString());
        assertEquals("Home", binding.detailText.getText().toString());
        View row = (View) binding.titleText.getParent().getParent(); // android:tag="binding_1", around the row's words
        row.performClick();
        assertEquals(1, clicked.size());
        // A single click hands the handler exactly one contact: the same instance that was bound.
        assertSame(contact, clicked.get(0));
    }
}
