package app.headlines.detail;

import androidx.lifecycle.Observer;

import g9.Headline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import xa.CollectionsKt;

/**
 * The kind value picks which list the observer handles. Only kind 0 also shows the empty state and
 * loads the sources of the listed headlines.
 */
public final class HeadlinesObserver implements Observer {
    public final int kind;
    public final HeadlinesFragment owner;

    public HeadlinesObserver(HeadlinesFragment headlinesFragment, int i) {
        this.kind = i;
        this.owner = headlinesFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HeadlinesFragment headlinesFragment = this.owner;
        switch(kind) {
            case 0:
                // A null list leaves the screen unchanged.
                List list = (List) obj;
                if (list != null) {
                    headlinesFragment.showEmptyState(list.isEmpty());
                    // The sources are loaded before the headlines are shown. The list is pre-sized
                    // to the input size, with 10 as the default.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        arrayList.add(((Headline) it.next()).getSourceId());
                    }
                    headlinesFragment.loadSources(arrayList);
                    headlinesFragment.showHeadlines(list);
                    break;
                }
                break;
            // Loads the fragment's own source even when the list is null.
            case 1:
                List list2 = (List) obj;
                if (list2 != null) {
                    headlinesFragment.showHeadlines(list2);
                }
                headlinesFragment.loadSources(Collections.singletonList(headlinesFragment.source.id));
                break;
            case 2:
                List list3 = (List) obj;
                if (list3 != null) {
                    headlinesFragment.showHeadlines(list3);
                    break;
                }
                break;
            case 3:
                List list4 = (List) obj;
                if (list4 != null) {
                    headlinesFragment.showHeadlines(list4);
                    break;
                }
                break;
            default:
                List list5 = (List) obj;
                if (list5 != null) {
                    headlinesFragment.showHeadlines(list5);
                    break;
                }
        }
    }
}
