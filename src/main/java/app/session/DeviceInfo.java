/*
 * Collects, once per process, the device identifier and SIM-ready state for up to two SIM slots.
 * It first reads the standard single-slot TelephonyManager values. It then overwrites them through
 * reflection with per-slot methods, trying the Gemini-named variant and falling back to the plain
 * int-taking overload. Each reflective failure is logged and leaves the earlier values in place.
 * The instance built on the first call is cached and returned afterwards, whatever context later
 * callers pass.
 */
package app.session;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Method;

public final class DeviceInfo {

	private static final String	TAG	= "Y2.i";

	private static DeviceInfo	instance;

	private String				deviceId;
	private boolean				simReady;

	private String				secondDeviceId;
	private boolean				secondSimReady;

	/**
	 * Signals that a reflective per-slot call failed for any reason; its message is only the
	 * method name.
	 */
	private static class ReflectiveCallException extends Exception {

		private static final long	serialVersionUID	= -996812356902545308L;

		public ReflectiveCallException(final String message) {
			super(message);
		}
	}

	private DeviceInfo() {
	}

	public String getDeviceId() {
		return this.deviceId;
	}

	public String getSecondDeviceId() {
		return this.secondDeviceId;
	}

	public boolean hasSecondDeviceId() {
		// True only when a reflective slot-1 call returned a non-null value; the single-slot
		// baseline never sets it.
		return this.secondDeviceId != null;
	}

	public boolean isSimReady() {
		return this.simReady;
	}

	public boolean isSecondSimReady() {
		return this.secondSimReady;
	}

	public static DeviceInfo getInstance(final Context context) {
		if (instance == null) {
			instance = new DeviceInfo();
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Baseline value that is kept if both reflective paths fail at slot 0.
			instance.deviceId = telephonyManager.getDeviceId();
			instance.secondDeviceId = null;
			try {
				// Slots are read in order, so if slot 0 succeeds and slot 1 fails, deviceId
				// already holds the slot-0 result when the fallback retries both slots.
				instance.deviceId = DeviceInfo.queryDeviceId(context, "getDeviceIdGemini", 0);
				instance.secondDeviceId = DeviceInfo.queryDeviceId(context, "getDeviceIdGemini", 1);
			} catch (ReflectiveCallException rce1) {
				Log.d(DeviceInfo.TAG, rce1.getMessage(), rce1);
				try {
					instance.deviceId = DeviceInfo.queryDeviceId(context, "getDeviceId", 0);
					instance.secondDeviceId = DeviceInfo.queryDeviceId(context, "getDeviceId", 1);
				} catch (ReflectiveCallException rce2) {
					rce2.printStackTrace();
				}
			}
			instance.simReady = telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
			instance.secondSimReady = false;
			try {
				instance.simReady = DeviceInfo.querySimReady(context, "getSimStateGemini", 0);
				instance.secondSimReady = DeviceInfo.querySimReady(context, "getSimStateGemini", 1);
			} catch (ReflectiveCallException rce3) {
				Log.d(DeviceInfo.TAG, rce3.getMessage(), rce3);
				try {
					instance.simReady = DeviceInfo.querySimReady(context, "getSimState", 0);
					instance.secondSimReady = DeviceInfo.querySimReady(context, "getSimState", 1);
				} catch (ReflectiveCallException rce4) {
					rce4.printStackTrace();
				}
			}
		}
		return instance;
	}

	private static boolean querySimReady(final Context context, final String methodName, final int simNumber) throws ReflectiveCallException {
		boolean result = false;
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// Looking up by the runtime class name finds public methods a TelephonyManager
			// subclass adds; getMethod sees only public methods taking one int.
			Class<?> c = Class.forName(telephonyManager.getClass().getName());
			Method m = c.getMethod(methodName, int.class);
			Object invoke = m.invoke(telephonyManager, simNumber);
			// A null return counts as not ready; a non-numeric return makes parseInt throw, which
			// the catch below turns into ReflectiveCallException.
			result = (invoke != null && Integer.parseInt(invoke.toString()) == TelephonyManager.SIM_STATE_READY);
		} catch (Exception e) {
			// Every failure, including an exception thrown inside the invoked method, is logged
			// and rethrown carrying only the method name.
			Log.d(DeviceInfo.TAG, e.getMessage(), e);
			throw new ReflectiveCallException(methodName);
		}
		return result;
	}

	private static String queryDeviceId(final Context context, final String methodName, final int telManagerIndex) throws ReflectiveCallException {
		String result = null;
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			Class<?> c = Class.forName(telephonyManager.getClass().getName());
			Method m = c.getMethod(methodName, int.class);
			Object invoke = m.invoke(telephonyManager, telManagerIndex);
			// A null return is kept as null rather than treated as a failure.
			result = invoke != null ? invoke.toString() : null;
		} catch (Exception e) {
			Log.d(DeviceInfo.TAG, e.getMessage(), e);
			throw new ReflectiveCallException(methodName);
		}
		return result;
	}
}
