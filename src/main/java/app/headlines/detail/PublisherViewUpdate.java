/*
 * Writes a publisher's website, email and phone into three text views inside one card, each
 * formatted by the fragment's getHtmlString with its own string resource and the application
 * context. PublisherContactUpdater builds it and runs it on the main thread, as view changes
 * require.
 */
package app.headlines.detail;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.core.AppContext;

import news.model.Publisher;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class PublisherViewUpdate extends Lambda implements Function0 {
    public final CardView cardView;
    public final HeadlineDetailFragment fragment;
    public final Publisher publisher;

    public PublisherViewUpdate(CardView cardView, HeadlineDetailFragment fragment, Publisher publisher) {
        // Arity 0: invoke takes no arguments.
        super(0);
        this.cardView = cardView;
        this.fragment = fragment;
        this.publisher = publisher;
    }

    @Override
    public Object invoke() {
        // Each view is looked up inside the card rather than the whole fragment layout, and cast
        // straight to TextView.
        TextView websiteView = (TextView) cardView.findViewById(nl.sentongo.brazil_noticias_mais.R.id.tv_publisher_detail_website);
        websiteView.setText(fragment.getHtmlString(AppContext.context.getApplicationContext(),
                nl.sentongo.brazil_noticias_mais.R.string.contact_support_publisher_website, publisher.getWebsite()));
        TextView emailView = (TextView) cardView.findViewById(nl.sentongo.brazil_noticias_mais.R.id.tv_publisher_detail_email);
        emailView.setText(fragment.getHtmlString(AppContext.context.getApplicationContext(),
                nl.sentongo.brazil_noticias_mais.R.string.contact_support_publisher_email, publisher.getEmail()));
        TextView phoneView = (TextView) cardView.findViewById(nl.sentongo.brazil_noticias_mais.R.id.tv_publisher_detail_phone);
        phoneView.setText(fragment.getHtmlString(AppContext.context.getApplicationContext(),
                nl.sentongo.brazil_noticias_mais.R.string.contact_support_publisher_phone, publisher.getPhone()));
        // Unit is returned only to satisfy Function0; the result carries nothing.
        return Unit.INSTANCE;
    }
}
