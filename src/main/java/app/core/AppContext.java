package app.core;

import android.content.Context;

/**
 * Holder for the application context; it stays null until something assigns it.
 */
public abstract class AppContext
{
	// The global application context
	public static Context context = null;
}
