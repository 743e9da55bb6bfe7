/*
 * Feeds a settings RecyclerView from a fixed list of five row providers built in the constructor.
 * getItemViewType asks the provider at a position for its type. onCreateViewHolder turns type 0, 1
 * or 2 into an about, theme or maintenance holder, and any other type into a spacer.
 * onBindViewHolder then fills each holder from AppPreferences and string resources. The holders
 * attach this package's click listeners to their cards, and those listeners report taps as
 * EventBus events instead of the adapter handling them.
 */
package app.settings;

import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.coroutines.ViewInflater;
import app.privacy.PrivacyClickListener;
import app.tasks.AppPreferences;
import com.valtedor.news.view_layer.settings.adapters.ContentAge;
import com.valtedor.news.view_layer.settings.adapters.RefreshFrequency;
import list.viewtype.ItemViewTypeProvider;
import list.viewtype.OneItemViewType;
import list.viewtype.ThreeItemViewType;
import list.viewtype.TwoItemViewType;
import list.viewtype.ZeroItemViewType;
import nl.sentongo.brazil_noticias_mais.R;

public final class SettingsAdapter
extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Used only for string lookups and formatting in onBindViewHolder.
   */
  public final Context context;
  
  /**
   * Row providers in display order. Its size is the item count, and each entry's getItemViewType
   * picks the holder for that position. Only the constructor fills it.
   */
  public final List<ItemViewTypeProvider> items;
  
  public SettingsAdapter(final Context context) {
      this.items = new ArrayList<ItemViewTypeProvider>();
      this.context = context;
      // The order of these five adds is the order of the rows on screen. The two ThreeItemViewType
      // entries report the same type, so that kind of holder is built twice.
      this.items.add((ItemViewTypeProvider)new ZeroItemViewType());
      this.items.add((ItemViewTypeProvider)new ThreeItemViewType());
      this.items.add((ItemViewTypeProvider)new OneItemViewType());
      this.items.add((ItemViewTypeProvider)new ThreeItemViewType());
      this.items.add((ItemViewTypeProvider)new TwoItemViewType());
  }
  
  public int getItemCount() {
      return this.items.size();
  }
  
  /**
   * Dispatches on the type the holder was created with. Each branch first checks the holder's
   * class and returns on a mismatch, so a holder of an unexpected class is left unbound.
   */
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
      final int viewType = holder.getItemViewType();
      TextView textView = null;
      Object o = null;
      Spanned html = null;
      if (viewType == 0) {
          if (!(holder instanceof AboutViewHolder)) {
              return;
          }
          textView = ((AboutViewHolder)holder).versionText;
          // Formats the version string resource with a fixed literal and parses it as legacy HTML,
          // so markup inside the resource becomes styled text.
          o = HtmlCompat.fromHtml(context.getString(R.string.settings_about_app_version, new Object[] { " 4.7" }), HtmlCompat.FROM_HTML_MODE_LEGACY);
      }
      else if (viewType == 1) {
          if (!(holder instanceof ThemeViewHolder)) {
              return;
          }
          // A stored theme of 0 checks the light button, 1 checks the dark button, and any other
          // value leaves the group as it is. check() fires ThemeCheckListener, which posts nothing
          // because no button is pressed during a bind.
          final int appTheme = AppPreferences.getAppTheme();
          if (appTheme != 0) {
              if (appTheme != 1) {
                  return;
              }
              ((ThemeViewHolder)holder).themeGroup.check(R.id.rb_theme_dark);
          }
          else {
              ((ThemeViewHolder)holder).themeGroup.check(R.id.rb_theme_light);
          }
          // The theme row has no text, so it returns before the shared setText at the end.
          return;
      }
      else if (viewType == 2) {
          if (!(holder instanceof MaintenanceViewHolder)) {
              return;
          }
          html = null;
          // Fallback text: if the stored frequency matches no constant, the refresh row shows this
          // Spanned parsed from an empty string.
          o = HtmlCompat.fromHtml("", HtmlCompat.FROM_HTML_MODE_LEGACY);
          final String fast = context.getString(R.string.settings_maintenance_refresh_freq_fast);
          final String medium = context.getString(R.string.settings_maintenance_refresh_freq_medium);
          final String slow = context.getString(R.string.settings_maintenance_refresh_freq_slow);
          // Compared with == against each constant's interval. For example, a stored value equal
          // to RefreshFrequency.MEDIUM.getInterval() formats the refresh title with the medium
          // label.
          final long refreshFrequency = AppPreferences.getRefreshFrequency();
          // Only these exact values get a label.
          if (refreshFrequency == RefreshFrequency.FAST.getInterval()) {
              html = HtmlCompat.fromHtml(this.context.getString(R.string.settings_maintenance_refresh_title, new Object[] { fast }), HtmlCompat.FROM_HTML_MODE_LEGACY);
              o = html;
          }
          else if (refreshFrequency == RefreshFrequency.MEDIUM.getInterval()) {
              html = HtmlCompat.fromHtml(this.context.getString(R.string.settings_maintenance_refresh_title, new Object[] { medium }), HtmlCompat.FROM_HTML_MODE_LEGACY);
              o = html;
          }
          else if (refreshFrequency == RefreshFrequency.SLOW.getInterval()) {
              html = HtmlCompat.fromHtml(this.context.getString(R.string.settings_maintenance_refresh_title, new Object[] { slow }), HtmlCompat.FROM_HTML_MODE_LEGACY);
              o = html;
          }
          final MaintenanceViewHolder holder2 = (MaintenanceViewHolder)holder;
          // The refresh label is set here directly; the content-age label goes through the shared
          // setText after the if chain.
          holder2.refreshText.setText((CharSequence)o);
          // Resets the fallback so the refresh label never carries over to the content-age row.
          o = HtmlCompat.fromHtml("", HtmlCompat.FROM_HTML_MODE_LEGACY);
          final String twoDays = this.context.getString(R.string.settings_maintenance_content_age_2);
          final String threeDays = this.context.getString(R.string.settings_maintenance_content_age_3);
          final String fiveDays = this.context.getString(R.string.settings_maintenance_content_age_5);
          final String sevenDays = this.context.getString(R.string.settings_maintenance_content_age_7);
          // Uses the same exact-match scheme against four ContentAge constants; a stored age equal
          // to none of their getMaxAge values keeps the fallback.
          final long contentAge = AppPreferences.getContentAge();
          if (contentAge == ContentAge.TWO_DAYS.getMaxAge()) {
              html = HtmlCompat.fromHtml(this.context.getString(R.string.settings_maintenance_content_age_title, new Object[] { twoDays }), HtmlCompat.FROM_HTML_MODE_LEGACY);
              o = html;
          }
          else if (contentAge == ContentAge.THREE_DAYS.getMaxAge()) {
              html = HtmlCompat.fromHtml(this.context.getString(R.string.settings_maintenance_content_age_title, new Object[] { threeDays }), HtmlCompat.FROM_HTML_MODE_LEGACY);
              o = html;
          }
          else if (contentAge == ContentAge.FIVE_DAYS.getMaxAge()) {
              html = HtmlCompat.fromHtml(this.context.getString(R.string.settings_maintenance_content_age_title, new Object[] { fiveDays }), HtmlCompat.FROM_HTML_MODE_LEGACY);
              o = html;
          }
          else if (contentAge == ContentAge.SEVEN_DAYS.getMaxAge()) {
              html = HtmlCompat.fromHtml(this.context.getString(R.string.settings_maintenance_content_age_title, new Object[] { sevenDays }), HtmlCompat.FROM_HTML_MODE_LEGACY);
              o = html;
          }
          // Types 0 and 2 both reach the shared setText below with textView and o filled in; every
          // other type has already returned.
          textView = holder2.contentAgeText;
      }
      else {
          // Spacers and any unknown type bind nothing.
          return;
      }
      ((TextView)textView).setText((CharSequence)o);
  }
  
  /**
   * Type 0 inflates the about layout, 1 the theme layout and 2 the maintenance layout. Every other
   * type gets the spacer layout, so adding a new type needs a branch both here and in
   * onBindViewHolder.
   */
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
      if (viewType == 0) {
          return new AboutViewHolder(ViewInflater.inflate(parent, R.layout.item_about, parent, false));
      }
      if (viewType == 1) {
          return new ThemeViewHolder(ViewInflater.inflate(parent, R.layout.item_theme, parent, false));
      }
      if (viewType == 2) {
          return new MaintenanceViewHolder(ViewInflater.inflate(parent, R.layout.item_maintenance, parent, false));
      }
      return new SpacerViewHolder(ViewInflater.inflate(parent, R.layout.item_settings_spacer, parent, false));
  }
  
  /**
   * Delegates to the provider at index; an index outside 0 to 4 throws IndexOutOfBoundsException
   * from the list.
   */
  public int getItemViewType(final int index) {
      return this.items.get(index).getItemViewType();
  }

    /**
     * Holds only the inflated spacer layout; onBindViewHolder never touches it.
     */
    public final class SpacerViewHolder extends RecyclerView.ViewHolder
    {
        public SpacerViewHolder(final View itemView) {
            super(itemView);
        }
    }

    /**
     * Attaches the shared listener instances to seven cards. The layout must contain every id
     * looked up here: a missing id gives null, and setOnClickListener then throws
     * NullPointerException.
     */
    public final class AboutViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Matches the type 0 that onCreateViewHolder and onBindViewHolder use for this holder.
         */
        public static final int VIEW_TYPE;
        public final TextView versionText;

        public AboutViewHolder(final View itemView) {
            super(itemView);
            this.versionText = (TextView)itemView.findViewById(R.id.tv_about_app_version);
            final CardView cv_about_rate = (CardView) itemView.findViewById(R.id.cv_about_rate);
            final CardView cv_about_share = (CardView) itemView.findViewById(R.id.cv_about_share);
            final CardView cv_about_facebook = (CardView) itemView.findViewById(R.id.cv_about_facebook);
            final CardView cv_about_twitter = (CardView) itemView.findViewById(R.id.cv_about_twitter);
            final CardView cv_about_copyright = (CardView) itemView.findViewById(R.id.cv_about_copyright);
            final CardView cv_about_disclaimer = (CardView) itemView.findViewById(R.id.cv_about_disclaimer);
            final CardView cv_about_privacy_terms = (CardView) itemView.findViewById(R.id.cv_about_privacy_terms);
            cv_about_rate.setOnClickListener(RateClickListener.INSTANCE);
            cv_about_share.setOnClickListener(ShareClickListener.INSTANCE);
            cv_about_facebook.setOnClickListener(FacebookClickListener.INSTANCE);
            cv_about_twitter.setOnClickListener(TwitterClickListener.INSTANCE);
            cv_about_copyright.setOnClickListener(CopyrightClickListener.INSTANCE);
            cv_about_disclaimer.setOnClickListener(DisclaimerClickListener.INSTANCE);
            cv_about_privacy_terms.setOnClickListener(PrivacyClickListener.PRIVACY_TERMS);
        }

        static {
            VIEW_TYPE = 0;
        }
    }

    /**
     * refreshText and contentAgeText are the labels that onBindViewHolder fills. Each label is
     * also passed to its card's MaintenanceClickListener, so the event that listener posts carries
     * that label.
     */
    public final class MaintenanceViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView refreshText;
        public final TextView contentAgeText;

        public MaintenanceViewHolder(final View itemView) {
            super(itemView);
            this.refreshText = (TextView)itemView.findViewById(R.id.tv_maintenance_refresh);
            this.contentAgeText = (TextView)itemView.findViewById(R.id.tv_maintenance_content_age);
            final CardView cv_maintenance_refresh = (CardView) itemView.findViewById(R.id.cv_maintenance_refresh);
            final CardView cv_maintenance_content_age = (CardView) itemView.findViewById(R.id.cv_maintenance_content_age);
            final CardView cv_maintenance_reset = (CardView) itemView.findViewById(R.id.cv_maintenance_reset);
            final CardView cv_maintenance_delete = (CardView) itemView.findViewById(R.id.cv_maintenance_delete);
            // Type 0 makes this listener post RefreshClickEvent; the content-age card below uses
            // type 1, so it posts ContentAgeClickEvent.
            cv_maintenance_refresh.setOnClickListener(new MaintenanceClickListener(this.refreshText, 0));
            cv_maintenance_content_age.setOnClickListener(new MaintenanceClickListener(this.contentAgeText, 1));
            cv_maintenance_reset.setOnClickListener(ResetClickListener.INSTANCE);
            cv_maintenance_delete.setOnClickListener(DeleteClickListener.INSTANCE);
        }
    }

    /**
     * Keeps both buttons so ThemeCheckListener can call isPressed on them. The listener is
     * attached here, before any bind calls check().
     */
    public final class ThemeViewHolder extends RecyclerView.ViewHolder
    {
        public final RadioGroup themeGroup;
        public final RadioButton lightButton;
        public final RadioButton darkButton;

        public ThemeViewHolder(final View itemView) {
            super(itemView);
            themeGroup = (RadioGroup)itemView.findViewById(R.id.rg_app_theme);
            lightButton = (RadioButton)itemView.findViewById(R.id.rb_theme_light);
            darkButton = (RadioButton)itemView.findViewById(R.id.rb_theme_dark);
            themeGroup.setOnCheckedChangeListener(new ThemeCheckListener(this));
        }
    }
}
