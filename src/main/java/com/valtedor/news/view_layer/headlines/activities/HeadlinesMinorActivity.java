package com.valtedor.news.view_layer.headlines.activities;

import android.os.Bundle;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import clicks.HeadlineClickedEvent;

import details.HeadlineDetail;

import app.headlines.detail.HeadlineDetailFragment;
import fragments.HeadlinesFragment;

import java.util.ArrayList;

import mapping.IdMapper;

import nl.sentongo.brazil_noticias_mais.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import screens.HeadlinesBaseActivity;
import screens.MinorBackStackListener;

/**
 * Category-filtered headlines screen; mirrors the major screen but with its own list tag and back
 * stack listener.
 */
public final class HeadlinesMinorActivity extends HeadlinesBaseActivity {

    public static final int STABILITY = 0;

    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onHeadlineClicked(HeadlineClickedEvent msg) {
        Bundle bundle = new Bundle();
        Boolean bookmarked;
        bundle.putParcelable(
            "DetailHeadlineKey",
            new HeadlineDetail(
                msg.headline.getId(),
                msg.headline.getTitle(),
                msg.headline.getContent(),
                msg.headline.getLink(),
                msg.headline.getSourceName(),
                IdMapper.map(msg.headline.getId()),
                msg.headline.getLocalDate(),
                twoPane,
                (bookmarked = msg.headline.isBookmarked()) == null ? false : bookmarked));

        // Create the fragment
        HeadlineDetailFragment fragment = new HeadlineDetailFragment();
        fragment.m0(bundle);

        // Replace the section with the new fragment
        FragmentManager fragmentManager = o();
        BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);

        // Replace the layout with the content from the details container when
        // two-pane layout is available other with content from the list container
        if (twoPane) {
            fragmentTransaction.d(R.id.fl_headlines_details_container, fragment, "Headlines_Details_Fragment");
        } else {
            fragmentTransaction.c(R.id.fl_headlines_list_container, fragment, "Headlines_Details_Fragment", 1);
            if (!fragmentTransaction.h) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }
            fragmentTransaction.g = true;
            fragmentTransaction.i = "Headlines_Details_Fragment";
        }

        fragmentTransaction.f();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Set elsewhere to skip one list setup; reset so later starts rebuild the list.
        if (skipListSetup) {
            skipListSetup = false;
        } else {
            // Create bundle for the header/list fragment
            Bundle bundle = new Bundle();
            bundle.putParcelable("ViewContextKey", viewContext);

            // Perform a fragment transaction to host the list
            FragmentManager fragmentManager = o();
            BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
            HeadlinesFragment fragment = new HeadlinesFragment();
            // A separate tag from the major screen, so each screen finds only its own list
            // fragment.
            fragmentTransaction.c(R.id.fl_headlines_list_container, fragment, "Headlines_List_Fragment_Minor", 1);
            fragment.m0(bundle);
            fragmentTransaction.f();

            // Callback to monitor changes to the back stack.
            FragmentManager listenerManager = o();
            MinorBackStackListener backStackListener = new MinorBackStackListener(this, 0);
            // Another listener is added on each rebuilding start, since none is removed here.
            if (listenerManager.l == null) {
                listenerManager.l = new ArrayList<>();
            }
            listenerManager.l.add(backStackListener);
        }
    }
}
