/*
 * Shows the headlines list for one category, reached from a category header in
 * HeadlinesMajorActivity, and opens details the same way that activity does. A headline click
 * event builds a HeadlineDetail parcel and shows a HeadlineDetailFragment. The fragment goes
 * beside the list when twoPane is set, or on top of it with a back stack entry otherwise. onStart
 * rebuilds the list from the inherited viewContext unless skipListSetup asks to skip it once.
 */
package com.valtedor.news.view_layer.headlines.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import clicks.HeadlineClickedEvent;

import details.HeadlineDetail;

import app.headlines.detail.HeadlineDetailFragment;
import app.headlines.detail.HeadlinesListFragment;

import nl.sentongo.brazil_noticias_mais.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public final class HeadlinesMinorActivity extends HeadlinesBaseActivity {

    public static final int STABILITY = 0;

    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onHeadlineClicked(HeadlineClickedEvent msg) {
        Bundle bundle = new Bundle();
        Boolean bookmarked;
        // isBookmarked may return null; that case is passed on as false.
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

    @Override
    public void onStart() {
        super.onStart();

        // Cleared here so that only the next start is skipped and later starts rebuild the list.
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
            // The Minor tag keeps this list fragment apart from the one HeadlinesMajorActivity
            // tags as Major.
            fragmentTransaction.replace(R.id.fl_headlines_list_container, fragment, "Headlines_List_Fragment_Minor");
            fragment.setArguments(bundle);
            fragmentTransaction.commit();

            // Callback to monitor changes to the back stack.
            FragmentManager listenerManager = getSupportFragmentManager();
            HeadlinesBaseActivity.BackStackListener backStackListener = new HeadlinesBaseActivity.BackStackListener(this, 0);
            listenerManager.addOnBackStackChangedListener(backStackListener);
        }
    }
}
