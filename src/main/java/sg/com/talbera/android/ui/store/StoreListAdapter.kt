/*
 * Adapts a list of stores to an ExpandableListView in which each store is one group with exactly
 * one child row. The group row shows the name and swaps its icon and background when expanded. The
 * child row shows address, phone, notes and two lists of operating hours built from freshly
 * inflated rows. Taps on the phone, location and tenants buttons go to the three lambdas supplied
 * by the caller, with the store of that row. The adapter reads the list it was given and keeps no
 * copy, so the owner changes its contents and calls notifyDataSetChanged.
 */
package sg.com.talbera.android.ui.store

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.model.Store
import sg.com.talbera.android.R

class StoreListAdapter(private val items: List<Store>, private val context: Context,
                       val callClickListener: (Store) -> Unit,
                       val locationClickListener: (Store) -> Unit,
                       val tenantClickListener: (Store) -> Unit) : BaseExpandableListAdapter() {

    /**
     * The child position is ignored, so a group's single child is the group's own store.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        return items[groupPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Each store has exactly one detail row.
        return 1
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        // getChild ignores its second argument, so this resolves to items[groupPosition].
        val store = getChild(groupPosition, groupPosition) as Store
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var view = convertView
        if (view == null) {
            // A recycled convertView skips inflation. Every field below, including visibility,
            // text, hour rows and listeners, is then set again so that nothing from the previous
            // store remains.
            view = inflater.inflate(R.layout.adapter_store_child, null)
        }
        bindOperatingHours(view!!, store, inflater)
        bindOtherOperatingHours(view, store, inflater)
        view.findViewById<TextView>(R.id.tvAddress).text = store.address
        view.findViewById<TextView>(R.id.btnPhone).text = store.phone
        // A type equal to Store, compared without case, hides the tenants button; any other type
        // string shows it.
        if (store.type.equals("Store", ignoreCase = true)) {
            view.findViewById<TextView>(R.id.btnTenants).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.btnTenants).visibility = View.VISIBLE
        }
        val notesView = view.findViewById<TextView>(R.id.tvNotes)
        // Empty notes hide the view instead of leaving a blank line; otherNotes below follows the
        // same rule.
        if (store.notes.isNotEmpty()) {
            notesView.visibility = View.VISIBLE
            notesView.text = store.notes
        } else {
            notesView.visibility = View.GONE
        }
        val otherNotesView = view.findViewById<TextView>(R.id.tvOtherNotes)
        if (store.otherNotes.isNotEmpty()) {
            otherNotesView.visibility = View.VISIBLE
            otherNotesView.text = store.otherNotes
        } else {
            otherNotesView.visibility = View.GONE
        }
        // Listeners are set again on every bind so that a recycled view reports the store it now
        // shows.
        view.findViewById<TextView>(R.id.btnPhone).setOnClickListener{callClickListener(store)}
        view.findViewById<ImageView>(R.id.btnLocation).setOnClickListener{locationClickListener(store)}
        view.findViewById<TextView>(R.id.btnTenants).setOnClickListener{tenantClickListener(store)}
        return view
    }

    private fun bindOperatingHours(view: View, store: Store, inflater: LayoutInflater) {
        val labelOperatingHours = view.findViewById<TextView>(R.id.tvLabelOperatingHours)
        // Example: a store with two operatingHours entries shows the label and two name and time
        // rows; with none, the label is gone and the container is empty.
        if (store.operatingHours.isEmpty()) {
            labelOperatingHours.visibility = View.GONE
        } else {
            labelOperatingHours.visibility = View.VISIBLE
        }
        val layoutOperatingHours = view.findViewById<LinearLayout>(R.id.layoutOperatingHours)
        // Cleared first because a recycled view still holds the rows added for its previous store.
        layoutOperatingHours.removeAllViews()
        for (operatingHour in store.operatingHours) {
            // Inflated with no parent, so the row's own layout params from the XML are not
            // applied; addView attaches it with the container's defaults.
            val v = inflater.inflate(R.layout.adapter_store_operating_hours, null, false)
            v.findViewById<TextView>(R.id.tvName).text = operatingHour.name
            v.findViewById<TextView>(R.id.tvTime).text = operatingHour.time
            layoutOperatingHours.addView(v)
        }
    }

    private fun bindOtherOperatingHours(view: View, store: Store, inflater: LayoutInflater) {
        val labelOperatingHours = view.findViewById<TextView>(R.id.tvLabelOthersOperatingHours)
        // This title comes from the store, unlike the label of the main hours, and is set even
        // when the label is hidden.
        labelOperatingHours.text = store.otherOperatingHoursTitle
        if (store.otherOperatingHours.isEmpty()) {
            labelOperatingHours.visibility = View.GONE
        } else {
            labelOperatingHours.visibility = View.VISIBLE
        }
        val layoutOperatingHours = view.findViewById<LinearLayout>(R.id.layoutOtherOperatingHours)
        layoutOperatingHours.removeAllViews()
        for (operatingHour in store.otherOperatingHours) {
            val v = inflater.inflate(R.layout.adapter_store_operating_hours, null, false)
            v.findViewById<TextView>(R.id.tvName).text = operatingHour.name
            v.findViewById<TextView>(R.id.tvTime).text = operatingHour.time
            layoutOperatingHours.addView(v)
        }
    }

    override fun getGroup(groupPosition: Int): Any? {
        return items[groupPosition]
    }

    override fun getGroupCount(): Int {
        return items.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val store = getGroup(groupPosition) as Store
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var view = convertView
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_store_group, null)
        }
        // Both states are written on each bind, because the recycled view may come from a group in
        // the other state.
        if (isExpanded) {
            view!!.findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.ic_store_collapse)
            view.findViewById<RelativeLayout>(R.id.layout).setBackgroundResource(R.drawable.bg_store_group_expanded)
        } else {
            view!!.findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.ic_store_expand)
            view.findViewById<RelativeLayout>(R.id.layout).setBackgroundResource(R.drawable.bg_store_group_collapsed)
        }
        view.findViewById<TextView>(R.id.tvName).text = store.name
        return view
    }

    override fun hasStableIds(): Boolean {
        // Ids are plain positions, and false tells the list they do not follow a store across data
        // changes.
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        // Child rows cannot be selected; their actions run only through the three button listeners
        // set in getChildView.
        return false
    }

}
