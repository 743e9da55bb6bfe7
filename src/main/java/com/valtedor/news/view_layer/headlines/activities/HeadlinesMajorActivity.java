/*
 * Hosts the headlines list and opens a headline's detail either in a second pane or on top of the
 * list, depending on twoPane. Clicks arrive from the list as EventBus events. A headline click
 * builds a HeadlineDetail parcel for a new HeadlineDetailFragment, and a category header click
 * opens HeadlinesMinorActivity for that category. onStart adds the list fragment unless
 * skipListSetup, inherited like twoPane and viewContext from HeadlinesBaseActivity, asks to skip
 * it once.
 */
package com.valtedor.news.view_layer.headlines.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import clicks.CategoryHeaderClickedEvent;
import clicks.HeadlineClickedEvent;

import app.headlines.model.HeadlineEntry;

import details.HeadlineDetail;

import app.headlines.detail.HeadlineDetailFragment;
import app.headlines.detail.HeadlinesListFragment;

import nl.sentongo.brazil_noticias_mais.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public final class HeadlinesMajorActivity extends HeadlinesBaseActivity {

    public static final int STABILITY = 0;

    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onHeadlineClicked(HeadlineClickedEvent msg) {
        Bundle bundle = new Bundle();
        Boolean bookmarked;
        // The parcel carries twoPane so the detail fragment knows its layout; a null bookmark flag
        // is stored as false, so a headline whose isBookmarked() returns null opens as not
        // bookmarked.
        bundle.putParcelable(
            "DetailHeadlineKey",
            new HeadlineDetail(
                msg.headline.getId(),
                msg.headline.getTitle(),
                msg.headline.getContent(),
                msg.headline.getLink(),
                msg.headline.getSourceName(),
                msg.headline.getSourceId(),
                msg.headline.getLocalDate(),
                twoPane,
                (bookmarked = msg.headline.isBookmarked()) == null ? false : bookmarked));

        // Create the fragment
        HeadlineDetailFragment fragment = new HeadlineDetailFragment();
        fragment.setArguments(bundle);

        // Replace the section with the new fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Replace the layout with the content from the details container when
        // two-pane layout is available other with content from the list container
        if (twoPane) {
            fragmentTransaction.replace(R.id.fl_headlines_details_container, fragment, "Headlines_Details_Fragment");
        } else {
            fragmentTransaction.add(R.id.fl_headlines_list_container, fragment, "Headlines_Details_Fragment");
            fragmentTransaction.addToBackStack("Headlines_Details_Fragment");
        }

        fragmentTransaction.commit();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onCategoryHeaderClicked(CategoryHeaderClickedEvent msg) {
        // Create the header context
        Intent intent = new Intent(this, HeadlinesMinorActivity.class);
        // The entry carries the header's title, source id and category id; the other arguments are
        // fixed values.
        HeadlineEntry context = new HeadlineEntry(
                5,
                msg.category.getCategoryTitle(),
                "br",
                "default",
                null,
                msg.category.getCategorySourceId(),
                msg.category.getCategoryId(),
                null,
                null);

        intent.putExtra("ViewContextKey", context);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The flag is consumed once: the first onStart after it is set skips rebuilding the list
        // and clears it, and each later onStart replaces the list fragment again.
        if (skipListSetup) {
            skipListSetup = false;
        } else {
            // Create bundle for the header/list fragment
            Bundle bundle = new Bundle();
            bundle.putParcelable("ViewContextKey", viewContext);

            // Perform a fragment transaction to host the list
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            HeadlinesListFragment fragment = new HeadlinesListFragment();
            fragmentTransaction.replace(R.id.fl_headlines_list_container, fragment, "Headlines_List_Fragment_Major");
            // Arguments are set after replace but before commit, which works because the
            // transaction has not run yet.
            fragment.setArguments(bundle);
            fragmentTransaction.commit();

            // Callback to monitor changes to the back stack.
            FragmentManager listenerManager = getSupportFragmentManager();
            // What the listener does with this activity and the value 0 is defined in
            // HeadlinesBaseActivity.
            HeadlinesBaseActivity.BackStackListener backStackListener = new HeadlinesBaseActivity.BackStackListener(this, 0);
            listenerManager.addOnBackStackChangedListener(backStackListener);
        }
    }
}
