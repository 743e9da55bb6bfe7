/*
 * Fills the contact screen's list with a fixed support row followed by the given publishers. The
 * support address comes from AppPreferences and its label from the activity's strings. Taps are
 * not handled here but posted on the default EventBus, so the screen reacts only through
 * subscribers of MailEvent and PhoneEvent.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.tasks.AppPreferences
import com.valtedor.news.view_layer.contact.activities.ContactActivity
import events.MailEvent
import events.PhoneEvent
import news.model.Publisher
import nl.sentongo.brazil_noticias_mais.R
import org.greenrobot.eventbus.EventBus

/**
 * The contact screen's list: the app's support e-mail first, then each publisher's website, e-mail
 * and phone. Tapping the support row posts a [MailEvent], a publisher's phone a [PhoneEvent].
 */
class ContactAdapter(private val activity: ContactActivity, private val publishers: List<Publisher>) :
    RecyclerView.Adapter<ContactAdapter.ContactViewHolder>() {

    class ContactViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_contact_name)
        val website: TextView = view.findViewById(R.id.tv_contact_website)
        val email: TextView = view.findViewById(R.id.tv_contact_email)
        val phone: TextView = view.findViewById(R.id.tv_contact_phone)
    }

    /**
     * There is one extra row for support. With 3 publishers there are 4 rows: row 0 is support,
     * and rows 1 to 3 show publishers 0 to 2.
     */
    override fun getItemCount(): Int = publishers.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ContactViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_contact, parent, false))

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        // Holders are recycled between the two kinds of row, so each branch sets every text and
        // both listeners, clearing what the other branch set. Otherwise a publisher row could keep
        // the support row's mail tap.
        if (position == 0) {
            holder.name.text = activity.getString(R.string.contact_support)
            holder.website.text = ""
            holder.email.text = AppPreferences.getEmail()
            holder.phone.text = ""
            holder.itemView.setOnClickListener { EventBus.getDefault().post(MailEvent()) }
            holder.phone.setOnClickListener(null)
        } else {
            val publisher = publishers[position - 1]
            holder.name.text = publisher.name
            holder.website.text = publisher.website
            holder.email.text = publisher.email
            holder.phone.text = publisher.phone
            holder.itemView.setOnClickListener(null)
            holder.phone.setOnClickListener { EventBus.getDefault().post(PhoneEvent()) }
        }
    }
}
