/*
 * Shows one headline in detail. onAttach reads a HeadlineDetail from the fragment arguments and
 * sets the action bar title, then onViewCreated fills the title, publisher and date views, wires
 * the share and online buttons, sets up the WebView and loads the headline's HTML into it. The
 * options menu holds a bookmark toggle that updates the headline, stores the change through the
 * view model's store and swaps the icon. FullscreenChromeClient moves WebView video into the
 * window's decor view and back, and the listener built in onViewCreated sets or clears the
 * fullscreen window flags. headline must be set in onAttach before onViewCreated, and onStart
 * relies on contactCard having been found there.
 */
package app.headlines.detail

import com.valtedor.news.view_layer.headlines.activities.HeadlinesBaseActivity
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.text.HtmlCompat
import app.core.AppContext
import app.dao.HeadlineDao
import app.tasks.AppPreferences
import dates.DateFormatter
import ui.dialogs.ButtonClickListener
import items.SharedHeadline
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import details.HeadlineDetail
import nl.sentongo.brazil_noticias_mais.R

/**
 * Shows a single headline with its content in a WebView
 */
class HeadlineDetailFragment : Fragment()
{
	@JvmField
	var activity: Activity? = null
	/**
	 * Assigned in onCreate; onOptionsItemSelected reads its headlineStore to save bookmark
	 * changes.
	 */
	lateinit var viewModel: HeadlineDetailsViewModel

	var actionBar: ActionBar? = null
	var webView: WebView? = null
	var mainLayout: View? = null
	/**
	 * Stays null until onViewCreated finds the card; onStart returns early while it is null.
	 */
	var contactCard: CardView? = null
	@JvmField
	var headline: HeadlineDetail? = null
	/**
	 * Replaced in onViewCreated with the headline's content, or "" when there is none, and
	 * possibly with cssStyle spliced in.
	 */
	var htmlContent = ""
	/**
	 * Inserted right after the first styleTag in htmlContent when the theme check in onViewCreated
	 * passes.
	 */
	val cssStyle: String = ("body{background-color:#444444; color:#FFFFFF;} a:link{color:#3875E9;}")
	/**
	 * Only its first occurrence in htmlContent is searched for.
	 */
	val styleTag: String = ("<style>")

	var optionsMenu: Menu? = null

	init
	{
		// Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected would not
		// be called.
		setHasOptionsMenu(true)
	}

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)
		viewModel = ViewModelProvider(this).get(HeadlineDetailsViewModel::class.java)
	}

	/**
	 * Inflate the layout containing the detail news item
	 * **/
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
	{
		return inflater.inflate(R.layout.fragment_headlines_details, container, false)
	}

	override fun onAttach(context: Context)
	{
		super.onAttach(context)

		// Kept in the field so the listeners and the chrome client can reach the host later.
		activity = getActivity()

		//Prepare headline
		headline = requireArguments().getParcelable(DETAIL_HEADLINE_KEY)

		// The host must be an AppCompatActivity; the cast throws otherwise.
		val actionBarActivity = this.activity as AppCompatActivity
		actionBar = actionBarActivity.supportActionBar

		//Outside the dual pane view, show the source name as title in the navigation bar
		if (headline?.isDualPaneView() != true)
		{
			if (actionBar != null)
			{
				actionBar!!.title = headline?.getHeadlineSourceName()
			}
		}
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater)
	{
		// Existing action_menu, action_share and action_bookmark items are removed before
		// inflating, so the menu ends with a single bookmark item even if the host already added
		// one.
		if (menu.findItem(R.id.action_menu) != null)
		{
			menu.removeItem(R.id.action_menu)
		}

		if (menu.findItem(R.id.action_share) != null)
		{
			menu.removeItem(R.id.action_share)
		}

		if (menu.findItem(R.id.action_bookmark) != null)
		{
			menu.removeItem(R.id.action_bookmark)
		}

		inflater.inflate(R.menu.actionbar_menu_bookmark, menu)

		val menuBookmark = menu.findItem(R.id.action_bookmark)
		// A null headline counts as not bookmarked, so the border icon is shown.
		updateMenuIconBookmark(menuBookmark, headline?.isHeadlineBookmarked() ?: false)

		optionsMenu = menu
	}

	/**
	 * Left empty; the menu keeps the state set in onCreateOptionsMenu and onOptionsItemSelected.
	 */
	override fun onPrepareOptionsMenu(menu: Menu)
	{
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean
	{
		val id = item.itemId

		//Bookmark button hit; store bookmark and update menu icon
		if (id == R.id.action_bookmark)
		{
			headline?.apply {
				// Flips the flag, saves the new value under the headline id, then updates the icon
				// to match. With a null headline nothing changes, but the click is still reported
				// as handled.
				this.setHeadlineBookmarked(!this.isHeadlineBookmarked())

				(viewModel.headlineStore.target as HeadlineDao).setBookmarked(this.getHeadlineId(), this.isHeadlineBookmarked())
				updateMenuIconBookmark(item, this.isHeadlineBookmarked())
			}

			return true
		}

		return false
	}

	/**
	 * Shows the filled icon when bookmarked and the border icon otherwise; a null item is ignored.
	 */
	fun updateMenuIconBookmark(bookmarkButton: MenuItem?, isBookmarked: Boolean)
	{
		bookmarkButton?.let{ item ->
			if (isBookmarked)
			{
				item.icon = AppCompatResources.getDrawable(AppContext.context, R.drawable.sa_bookmark_36)
			}
			else
			{
				item.icon = AppCompatResources.getDrawable(AppContext.context, R.drawable.sa_bookmark_border_36)
			}
		}

	}

	override fun onPause()
	{
		super.onPause()
		//Request audio focus to pause media that might be playing in the HTML
		if (webView != null)
		{
			// Taking transient focus asks other players to pause, which covers media playing in
			// the WebView; it is only requested once the WebView has been created.
			val audioManager = activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
			audioManager.requestAudioFocus(AudioFocusListener.instance, AudioManager.STREAM_MUSIC,
					AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
		}
	}

	override fun onResume()
	{
		super.onResume()

		//Tell parent activity the active fragment is HeadlineDetailFragment
		(activity as HeadlinesBaseActivity).also {
			// Assigned before onFragmentChanged is called, so the new value is in place during
			// that call.
			it.currentFragment = this
			it.onFragmentChanged()
		}
	}

	override fun onStart()
	{
		super.onStart()

		(activity as HeadlinesBaseActivity).analytics.logEvent("HeadlineDetails", null)

		// Before onViewCreated has found the card there is nothing to fill, so both jobs are
		// skipped.
		val layout = contactCard ?: return

		// Views must be touched on the main thread, so the visibility change runs on
		// Dispatchers.Main.
		CoroutineScope(Dispatchers.Main).launch {
			//Only show the publisher card when the publisher is known
			layout.visibility = if (headline?.getHeadlineSourceName() != null) View.VISIBLE else View.GONE
		}
		// Fills the card with the publisher's contacts, read from the database off the main thread.
		@Suppress("UNCHECKED_CAST")
		CoroutineScope(Dispatchers.IO).launch(block = PublisherContactUpdater(this, layout, null) as suspend CoroutineScope.() -> Unit)
	}

	/**
	 * Fill in the headline details and load the headline content into the WebView
	 */
	@SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
	override fun onViewCreated(view: View, savedInstanceState: Bundle?)
	{
		val scrollView = view.findViewById<ScrollView>(R.id.scroll_view_headline_detail)
		//Content
		this.webView = view.findViewById(R.id.webView_detail_headline)
		view.findViewById<TextView>(R.id.tv_headline_detail_title).text = headline?.getHeadlineTitle()
		view.findViewById<TextView>(R.id.tv_headline_detail_publisher).apply {
			val publisherName = headline?.getHeadlineSourceName()
			if (publisherName != null)
			{
				// Puts the publisher name into the publisher string resource; with no name the
				// view keeps its layout text.
				text = String.format(AppContext.context!!.applicationContext.getString(R.string.publisher), publisherName)
			}
		}
		view.findViewById<TextView>(R.id.tv_headline_detail_date).apply {
			if (headline != null)
			{
				// Only reached when headline is non-null, which makes the !! hold here.
				text = DateFormatter.format(headline!!.getHeadlineDate())
			}
		}

		contactCard = view.findViewById(R.id.cv_publisher_contact_details)

		//Set htmlContent
		htmlContent = headline?.getHeadlineContent() ?: ""

		mainLayout = view.findViewById(R.id.rl_main)

		//set the actions for the share layout
		val floatingButtonShare = view.findViewById<FrameLayout>(R.id.cv_headline_detail_share)
		// The share button gets a listener only when the headline has a link; a missing title is
		// shared as "".
		headline?.getHeadlineLink()?.let {
			//Build a string to share as Detail Headline
			val detailHeadlineShare = SharedHeadline(headline?.getHeadlineTitle() ?: "", it)
			floatingButtonShare.setOnClickListener(ShareClickListener(this@HeadlineDetailFragment, detailHeadlineShare))
		}

		view.findViewById<CardView>(R.id.cv_headline_detail_online)
				.setOnClickListener(ButtonClickListener(this))

		// Entering fullscreen ORs in FLAG_FULLSCREEN and FLAG_KEEP_SCREEN_ON; exiting ANDs the
		// flags with both inverted masks, clearing just those two bits and leaving the rest as
		// they were. Each change is written back to the window so it takes effect.
		val listener = object : FullscreenChromeClient.FullscreenListener
		{
			override fun onExitFullscreen()
			{
				activity?.window?.attributes?.apply {
					this.flags = this.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv() and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.inv()
					activity?.window?.attributes = this
					activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
				}
			}

			override fun onEnterFullscreen()
			{
				activity?.window?.attributes?.apply {
					this.flags = this.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
					activity?.window?.attributes = this
					activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
				}
			}
		}

		// Setting a WebViewClient makes links open inside this WebView instead of being handed to
		// another app.
		this.webView!!.webViewClient = WebViewClient()

		/*
		 * By setting the WebChromeClient we provide our own "fullscreen" client for videos
		 * in the headline content.
		 */
		this.webView!!.webChromeClient = FullscreenChromeClient(activity!!, listener)

		this.webView?.apply {
			settings?.apply {
				// JavaScript is turned on for embedded media, while file and content URL access
				// are turned off.
				javaScriptEnabled = true
				allowFileAccess = false
				allowContentAccess = false
				setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING)
				// Content is loaded fresh on every load, without using the WebView cache.
				cacheMode = WebSettings.LOAD_NO_CACHE
				defaultTextEncodingName = "UTF-8"
			}
		}

		//In dark mode, add the dark style to the html page
		if (AppPreferences.getAppTheme() == 1)
		{
			//Insert the css directly after the style tag
			val styleTagIndex = htmlContent.indexOf(styleTag)
			if (styleTagIndex >= 0)
			{
				// Splits just after the tag: "<style>p{}" becomes "<style>" + cssStyle + "p{}".
				// Content with no style tag is left as it is.
				val htmlBeforeStyleTag = htmlContent.substring(0, styleTagIndex + styleTag.length)
				val htmlAfterStyleTag = htmlContent.substring(styleTagIndex + styleTag.length)
				htmlContent = htmlBeforeStyleTag + cssStyle + htmlAfterStyleTag
			}
		}

		// With a null base URL, relative links in the content have no origin to resolve against.
		this.webView?.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null)
	}

	/**
	 * Fills the string resource's placeholder with argument, then parses the result as HTML in
	 * legacy mode.
	 */
	fun getHtmlString(context: Context, stringId: Int, argument: String): Spanned
	{
		return HtmlCompat.fromHtml(context.getString(stringId, argument), HtmlCompat.FROM_HTML_MODE_LEGACY)
	}

	/**
	 * Handles WebView fullscreen video by adding the video view over the whole decor view and
	 * restoring the saved UI visibility and orientation when it closes.
	 */
	class FullscreenChromeClient(val activity: Activity, val fullscreenListener: FullscreenListener) : WebChromeClient()
	{

		interface FullscreenListener
		{
			fun onExitFullscreen()
			fun onEnterFullscreen()
		}

		/**
		 * These four fields are saved in onShowCustomView and read back or cleared in
		 * onHideCustomView.
		 */
		var originalOrientation: Int = 0
		var customView: View? = null
		var originalSystemUiVisibility: Int = 0
		var customViewCallback: CustomViewCallback? = null

		override fun getDefaultVideoPoster(): Bitmap?
		{
			// A poster bitmap is returned only while a custom view is showing; otherwise null.
			return if (customView == null)
			{
				null
			}
			else BitmapFactory.decodeResource(AppContext.context!!.applicationContext.resources, 2130837573)
		}

		/**
		 * Expects the callback saved by onShowCustomView; the !! throws if hide runs without one.
		 */
		override fun onHideCustomView()
		{
			(activity.window.decorView as FrameLayout).removeView(customView)
			customView = null
			activity.window.decorView.systemUiVisibility = originalSystemUiVisibility
			activity.requestedOrientation = originalOrientation
			customViewCallback!!.onCustomViewHidden()
			customViewCallback = null
			fullscreenListener.onExitFullscreen()
		}

		override fun onShowCustomView(paramView: View?, paramCustomViewCallback: CustomViewCallback?)
		{
			// A second show request while a view is already up closes the current one and drops
			// the new view.
			if (customView != null)
			{
				onHideCustomView()
				return
			}
			customView = paramView
			"Double check " + (paramView != null)
			// Saved before the UI flags change, so onHideCustomView can put them back.
			originalSystemUiVisibility = activity.window.decorView.systemUiVisibility
			originalOrientation = activity.requestedOrientation
			customViewCallback = paramCustomViewCallback
			(activity.window.decorView as FrameLayout).addView(customView, FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
			// Hides the status and navigation bars, with the layout flags keeping the content size
			// stable.
			activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
					or View.SYSTEM_UI_FLAG_IMMERSIVE)
			fullscreenListener.onEnterFullscreen()

		}
	}

	companion object
	{
		// Key under which onAttach reads the HeadlineDetail parcelable from the fragment
		// arguments.
		const val DETAIL_HEADLINE_KEY = "DetailHeadlineKey"
	}

}
