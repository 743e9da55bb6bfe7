/*
 * Maps a short category ID such as "tech" or "life-fash" either to a button name or to a localized
 * title. Both methods test the same nineteen IDs in the same order. When no ID matches, each
 * returns the ID itself, so adding a category means extending both chains.
 */
package app.core;

import android.content.Context;

import nl.sentongo.brazil_noticias_mais.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless helper holding only static lookups from category IDs.
 */
public final class NewsButtons
{
	/**
	 * Converts ID to the id of a button
	 */
	public static final String toButtonName(final String id)
	{
		// Starts as the ID, so an unknown ID such as "foo" comes back unchanged as "foo".
		String buttonName = id;

		// Intrinsics.areEqual compares null-safely, so a null id matches no branch and null is
		// returned instead of throwing.
		if (Intrinsics.areEqual(id, "local"))
			buttonName = "LocalNewsButton";
		else if (Intrinsics.areEqual(id, "inter"))
			buttonName = "InternationalNewsButton";
		else if (Intrinsics.areEqual(id, "sports"))
			buttonName = "SportsNewsButton";
		else if (Intrinsics.areEqual(id, "business"))
			buttonName = "BusinessNewsButton";
		else if (Intrinsics.areEqual(id, "enter"))
			buttonName = "EntertainmentNewsButton";
		else if (Intrinsics.areEqual(id, "life-fash"))
			buttonName = "LifeStyleFashionNewsButton";
		else if (Intrinsics.areEqual(id, "science"))
			buttonName = "ScienceNewsButton";
		else if (Intrinsics.areEqual(id, "nature-envi"))
			buttonName = "NatureEnvironmentNewsButton";
		else if (Intrinsics.areEqual(id, "health"))
			buttonName = "HealthNewsButton";
		else if (Intrinsics.areEqual(id, "politics"))
			buttonName = "PoliticsNewsButton";
		else if (Intrinsics.areEqual(id, "crazy"))
			buttonName = "CrazyNewsButton";
		else if (Intrinsics.areEqual(id, "tech"))
			buttonName = "TechnologyNewsButton";
		else if (Intrinsics.areEqual(id, "diverse"))
			buttonName = "DiverseNewsButton";
		else if (Intrinsics.areEqual(id, "bookmarks"))
			buttonName = "BookmarksButton";
		else if (Intrinsics.areEqual(id, "events"))
			buttonName = "EventsButton";
		else if (Intrinsics.areEqual(id, "weather"))
			buttonName = "WeatherButton";
		else if (Intrinsics.areEqual(id, "social"))
			buttonName = "SocialButton";
		else if (Intrinsics.areEqual(id, "contact"))
			buttonName = "ContactButton";
		else if (Intrinsics.areEqual(id, "settings"))
			buttonName = "SettingsButton";

		// Example: "nature-envi" passes the first seven tests, matches the eighth and yields
		// "NatureEnvironmentNewsButton".
		return buttonName;
	} // End function toButtonName

	/**
	 * Converts ID to the title string
	 */
	public static final String getCategoryTitle(final Context context, final String id)
	{
		// The fallback is the raw ID, so an unmapped category shows its ID as the title.
		String title = id;

		// Each match resolves a string resource through the given Context, so the title follows
		// the app's current locale. The context is touched only when an ID matches, so a null
		// context with an unknown ID still returns that ID.
		if (Intrinsics.areEqual(id, "local"))
			title = context.getString(R.string.local);
		else if (Intrinsics.areEqual(id, "inter"))
			title = context.getString(R.string.international);
		else if (Intrinsics.areEqual(id, "sports"))
			title = context.getString(R.string.sports);
		else if (Intrinsics.areEqual(id, "business"))
			title = context.getString(R.string.business);
		else if (Intrinsics.areEqual(id, "enter"))
			title = context.getString(R.string.entertainment);
		else if (Intrinsics.areEqual(id, "life-fash"))
			title = context.getString(R.string.life_fash);
		else if (Intrinsics.areEqual(id, "science"))
			title = context.getString(R.string.science);
		else if (Intrinsics.areEqual(id, "nature-envi"))
			title = context.getString(R.string.nature_envi);
		else if (Intrinsics.areEqual(id, "health"))
			title = context.getString(R.string.health);
		else if (Intrinsics.areEqual(id, "politics"))
			title = context.getString(R.string.politics);
		else if (Intrinsics.areEqual(id, "crazy"))
			title = context.getString(R.string.crazy_news);
		else if (Intrinsics.areEqual(id, "tech"))
			title = context.getString(R.string.technology);
		else if (Intrinsics.areEqual(id, "diverse"))
			title = context.getString(R.string.diverse);
		else if (Intrinsics.areEqual(id, "bookmarks"))
			title = context.getString(R.string.bookmarked);
		else if (Intrinsics.areEqual(id, "events"))
			title = context.getString(R.string.events);
		else if (Intrinsics.areEqual(id, "weather"))
			title = context.getString(R.string.weather);
		else if (Intrinsics.areEqual(id, "social"))
			title = context.getString(R.string.social);
		else if (Intrinsics.areEqual(id, "contact"))
			title = context.getString(R.string.contact_support);
		else if (Intrinsics.areEqual(id, "settings"))
			title = context.getString(R.string.settings);

		// Example: "contact" returns the contact_support string, not a string named "contact".
		return title;
	} // End function getCategoryTitle
} // End class
