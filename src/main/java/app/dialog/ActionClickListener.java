/*
 * Handles a dialog button in one of two ways, fixed by the constructor used. Kind 0 hands a source
 * list to a FeaturedCallback and dismisses the dialog. Kind 1 turns a map of selected headlines
 * into plain share text and opens the system share chooser. target and argument hold different
 * types per kind and are cast back in onClick.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nl.sentongo.brazil_noticias_mais.R;

import kotlin.jvm.internal.Intrinsics;
import news.model.Headline;

public final class ActionClickListener implements DialogInterface.OnClickListener {
  /**
   * Only the constructors set this, to 0 or 1; onClick sends every value other than 0 to the share
   * branch.
   */
  public final int kind;
  public final Object target;
  public final Object argument;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (kind) {
      case 0:
        ((FeaturedCallback) target).accept((List) argument);
        dialog.dismiss();
        return;
      default:
        // share the title and link of every selected headline
        Map articleMap = (HashMap) target;
        Context context = (Context) argument;
        // With nothing selected, no intent is built and the share branch does nothing.
        if (!articleMap.isEmpty()) {
          StringBuilder articles = new StringBuilder();
          Iterator headlines = articleMap.entrySet().iterator();
          while (headlines.hasNext()) {
            Map.Entry pair = (Map.Entry) headlines.next();
            // Each headline adds its title line, then its link line and a blank line. With two
            // entries the text is title, link, blank, title, link, blank, in HashMap iteration
            // order rather than row order.
            articles.append(Intrinsics.stringPlus(((Headline) pair.getValue()).getTitle(), " \n"));
            articles.append(Intrinsics.stringPlus(((Headline) pair.getValue()).getLink(), " \n\n"));
          }
          Intent intent = new Intent();
          intent.setAction("android.intent.action.SEND");
          intent.putExtra("android.intent.extra.TEXT", articles.toString());
          intent.setType("text/plain");
          Intent chooser = Intent.createChooser(intent, context.getString(R.string.share_via));
          // The chooser starts only when some activity can handle a plain-text SEND; otherwise
          // nothing happens.
          if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(chooser);
          }
        }
        return;
    }
  }

  public ActionClickListener(FeaturedCallback featuredCallback, List list) {
    this.kind = 0;
    this.target = featuredCallback;
    this.argument = list;
  }

  public ActionClickListener(HashMap hashMap, Context context) {
    this.kind = 1;
    this.target = hashMap;
    this.argument = context;
  }
}
