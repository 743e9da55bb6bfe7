/*
 * Applies each change of an observed headline list to a HeadlinesListFragment, with kind, fixed at
 * construction, choosing the branch. Every kind hands a non-null list to setupAdapter. Kind 0 also
 * passes list.isEmpty() to setBookmarkVisible and sets the source filter from the headlines, while
 * kind 1 sets the filter to the fragment's own source id even when the list is null.
 */
package app.headlines.detail;

import androidx.lifecycle.Observer;

import news.model.Headline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class HeadlinesObserver implements Observer {
    /**
     * Only 0 and 1 have extra steps; 2, 3 and any other value behave alike.
     */
    public final int kind;
    public final HeadlinesListFragment owner;

    public HeadlinesObserver(HeadlinesListFragment headlinesFragment, int kind) {
        this.kind = kind;
        this.owner = headlinesFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HeadlinesListFragment headlinesFragment = this.owner;
        switch(kind) {
            case 0:
                List list = (List) obj;
                // A null list in kind 0 leaves the fragment untouched.
                if (list != null) {
                    headlinesFragment.setBookmarkVisible(list.isEmpty());
                    // One source id per headline in list order, duplicates kept: headlines from
                    // sources a, b, a give the filter [a, b, a].
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        arrayList.add(((Headline) it.next()).getSourceId());
                    }
                    headlinesFragment.updateSourceFilter(arrayList);
                    headlinesFragment.setupAdapter(list);
                    break;
                }
                break;
            case 1:
                List list2 = (List) obj;
                if (list2 != null) {
                    headlinesFragment.setupAdapter(list2);
                }
                headlinesFragment.updateSourceFilter(Collections.singletonList(headlinesFragment.getViewContext().getSourceId()));
                break;
            case 2:
                List list3 = (List) obj;
                if (list3 != null) {
                    headlinesFragment.setupAdapter(list3);
                    break;
                }
                break;
            case 3:
                List list4 = (List) obj;
                if (list4 != null) {
                    headlinesFragment.setupAdapter(list4);
                    break;
                }
                break;
            default:
                List list5 = (List) obj;
                if (list5 != null) {
                    headlinesFragment.setupAdapter(list5);
                    break;
                }
        }
    }
}
