package clicks;

import news.model.Headline;

/**
 * Posted when a headline row is tapped.
 */
public final class HeadlineClickedEvent {
    public final Headline headline;

    public HeadlineClickedEvent(Headline headline) {
        // Stored as given; a null headline is not rejected.
        this.headline = headline;
    }
}
