/*
 * Builds a layout holding an EditText and a platform KeyboardView, lets CustomKeyboardView attach
 * itself to that view by id, then calls the installed key listener directly to check typing into
 * and deleting from the focused field.
 */
package com.teldetra.mb.android.ui.components;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/** The in-app keypad types into the focused field and deletes from it. */
@RunWith(RobolectricTestRunner.class)
public class CustomKeyboardViewTest {
    @Test
    public void typesAndDeletesInFocusedField() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        EditText field = new EditText(activity);
        KeyboardView keys = new KeyboardView(activity, null);
        // CustomKeyboardView is given only this id and looks the keypad up through it, so the view
        // carries a generated id and sits in the activity's content before construction.
        keys.setId(View.generateViewId());
        layout.addView(field);
        layout.addView(keys);
        activity.setContentView(layout);
        field.requestFocus();

        // The new object is not kept; the test uses only the listener it leaves on keys.
        new CustomKeyboardView(activity, null, keys.getId());
        // KeyboardView's listener getter is not public, so it is fetched by reflection and made
        // accessible.
        Method listenerGetter = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listenerGetter.setAccessible(true);
        KeyboardView.OnKeyboardActionListener listener = (KeyboardView.OnKeyboardActionListener) listenerGetter.invoke(keys);

        listener.onKey('1', null);
        listener.onKey('2', null);
        listener.onKey('5', null);
        assertEquals("125", field.getText().toString());
        // -5 is the platform keyboard's delete key code, which removes the last character.
        listener.onKey(-5, null);
        assertEquals("12", field.getText().toString());
    }
}
