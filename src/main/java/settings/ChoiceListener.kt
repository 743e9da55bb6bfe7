package settings

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

/**
 * Keeps the row chosen in a settings choice dialog; [kind] tells the refresh (0) and content age
 * (1) lists apart.
 */
class ChoiceListener(private val selection: Ref.IntRef, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Each tap overwrites the earlier choice; kind is not read here.
        selection.element = which
    }
}
