package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * Test host for the activities of a tab strip: Robolectric does not run ActivityThread.startActivityNow, through
 * which LocalActivityManager starts them, so this shadow starts each tab's activity as Robolectric starts
 * activities, with the tab activity as its parent, and keeps it by its tab's id as the platform does (a tab intent
 * with FLAG_ACTIVITY_CLEAR_TOP, or another intent, starts it anew).
 */
@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {

	@RealObject
	private LocalActivityManager real;
	private final Map<String, ActivityController<? extends Activity>> started = new HashMap<>();
	private final Map<String, Intent> intents = new HashMap<>();
	private String currentId;

	@Implementation
	protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
		ActivityController<? extends Activity> old = started.get(id);
		if (old != null && intents.get(id).filterEquals(intent) && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0) {
			currentId = id;
			return old.get().getWindow();
		}
		if (currentId != null && started.containsKey(currentId)) {
			started.get(currentId).pause();
		}
		if (old != null) {
			old.stop().destroy();
		}
		Activity parent = ReflectionHelpers.getField(real, "mParent");
		ActivityController<? extends Activity> child = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		Shadows.shadowOf(child.get()).setParent(parent);
		started.put(id, child);
		intents.put(id, intent);
		currentId = id;
		if (parent instanceof ActivityGroup) {
			((ShadowActivityGroup) Shadow.extract(parent)).setCurrentActivity(child.get());
		}
		child.create().start().postCreate(null).resume();
		return child.get().getWindow();
	}

	@Implementation
	protected Window destroyActivity(String id, boolean finish) {
		ActivityController<? extends Activity> child = started.remove(id);
		if (child == null) {
			return null;
		}
		child.pause().stop().destroy();
		return child.get().getWindow();
	}

	@Implementation
	protected Activity getActivity(String id) {
		return started.containsKey(id) ? started.get(id).get() : null;
	}

	@Implementation
	protected Activity getCurrentActivity() {
		return currentId == null ? null : getActivity(currentId);
	}

	@Implementation
	protected String getCurrentId() {
		return currentId;
	}

	/** The controller of the tab's activity now shown, e.g. to recreate it as a turn of the phone does. */
	public ActivityController<? extends Activity> currentController() {
		return currentId == null ? null : started.get(currentId);
	}
}
