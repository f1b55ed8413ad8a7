/*
 * Wraps one private SharedPreferences file holding the app's integer settings and last-used
 * values, each read with a fixed default when its key is absent. Setters use apply, so later reads
 * see the new value at once while the disk write happens in the background.
 */
package app.counter;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore
{
	public final String prefsName;
	public final String lastIdKey;
	public final String minusVisibilityKey;
	public final String incrementKey;
	public final String topValueKey;
	public final String soundKey;
	public final String vibrationKey;
	public final String countLastKey;
	public final String subscribeKey;
	public final SharedPreferences preferences;

	/**
	 * Returns 1 when unset; sound and vibration use the same default, while subscribe, last id and
	 * last count default to 0.
	 */
	public final int getMinusButtonVisibility()
	{
		return this.preferences.getInt(this.minusVisibilityKey, 1);
	}

	public final int getIncrement()
	{
		return this.preferences.getInt(this.incrementKey, 1);
	}

	public final int getTopValue()
	{
		// The default matches Counter's default max of 100000.
		return this.preferences.getInt(this.topValueKey, 100000);
	}

	public final void setLastCount(final int value)
	{
		this.preferences.edit().putInt(this.countLastKey, value).apply();
	}

	public final void setLastId(final int value)
	{
		this.preferences.edit().putInt(this.lastIdKey, value).apply();
	}

	/**
	 * Returns 0 until setLastId has stored a value.
	 */
	public final int getLastId()
	{
		return this.preferences.getInt(this.lastIdKey, 0);
	}

	public final int getLastCount()
	{
		return this.preferences.getInt(this.countLastKey, 0);
	}

	public final int getSound()
	{
		return this.preferences.getInt(this.soundKey, 1);
	}

	public final void setSound(final int value)
	{
		this.preferences.edit().putInt(this.soundKey, value).apply();
	}

	public final int getVibration()
	{
		return this.preferences.getInt(this.vibrationKey, 1);
	}

	public final void setVibration(final int value)
	{
		this.preferences.edit().putInt(this.vibrationKey, value).apply();
	}

	public final int getSubscribe()
	{
		return this.preferences.getInt(this.subscribeKey, 0);
	}

	public final void setSubscribe(final int value)
	{
		this.preferences.edit().putInt(this.subscribeKey, value).apply();
	}

	public PrefsStore(final Context context)
	{
		this.prefsName = "com.example.counterapp.prefs";
		this.lastIdKey = "last_id_pref";
		this.minusVisibilityKey = "minus_btn_visibility";
		this.incrementKey = "increment_pref";
		this.topValueKey = "top_val_pref";
		this.soundKey = "sound_pref";
		this.vibrationKey = "vib_pref";
		this.countLastKey = "count_last_pref";
		this.subscribeKey = "SUBSCRIBE_KEY";
		// Opens the file by a literal equal to prefsName, so changing the field alone does not
		// move the data.
		final SharedPreferences sharedPreferences = context.getSharedPreferences("com.example.counterapp.prefs",
				Context.MODE_PRIVATE);
		this.preferences = sharedPreferences;
	}
}
