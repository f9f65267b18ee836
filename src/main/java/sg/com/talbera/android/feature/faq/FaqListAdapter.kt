/*
 * Shows a list of Faq entries as an expandable list: each entry is one group row with its question
 * and exactly one child row with its answer. getGroup and getChild both return the Faq at the
 * group position, so a group and its child always read the same element. Both view methods reuse a
 * passed convertView when there is one and inflate a layout only when it is null. Group rows also
 * swap their icon and background to match the expanded state. Ids are the group positions, and
 * hasStableIds reports false.
 */
package sg.com.talbera.android.feature.faq

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.model.Faq
import sg.com.talbera.android.R

/**
 * The order of items fixes each group position; context is used only to get a LayoutInflater for
 * new rows.
 */
class FaqListAdapter(private val items: List<Faq>, private val context: Context) : BaseExpandableListAdapter() {

    override fun getGroup(groupPosition: Int): Any {
        return items[groupPosition]
    }

    /**
     * Answer rows cannot be selected, so tapping one triggers no child click handling.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    /**
     * Ids come from positions, so a reordered or changed items list gives different entries the
     * same ids.
     */
    override fun hasStableIds(): Boolean = false

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val faq = getGroup(groupPosition) as Faq

        var convertView = convertView
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // A null convertView means there is no recycled row, so a fresh one is inflated without a
        // parent, and the layout's root parameters are not applied.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.adapter_faq_group, null)!!

        // Both branches set both the icon and the background, because a recycled row may still
        // show the other state.
        when {
            isExpanded -> {
                val ivIcon: ImageView = convertView.findViewById(R.id.ivIcon)
                ivIcon.setImageResource(R.drawable.ic_store_collapse)

                val layout = convertView.findViewById<RelativeLayout>(R.id.layout)
                layout.setBackgroundResource(R.drawable.bg_store_group_expanded)
            }
            else -> {
                val ivIcon: ImageView = convertView.findViewById(R.id.ivIcon)
                ivIcon.setImageResource(R.drawable.ic_store_expand)

                val layout = convertView.findViewById<RelativeLayout>(R.id.layout)
                layout.setBackgroundResource(R.drawable.bg_store_group_collapsed)
            }
        }

        val tvQuestion = convertView.findViewById<View>(R.id.tvQuestion) as TextView
        tvQuestion.text = faq.question

        return convertView
    }

    /**
     * Every FAQ has exactly one child, its answer, so an empty items list just yields no groups.
     */
    override fun getChildrenCount(groupPosition: Int): Int = 1

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return items[groupPosition]
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        // getChild ignores its second argument and looks up by group position only, so this
        // returns the same Faq as getGroup.
        val faq = getChild(groupPosition, groupPosition) as Faq

        var convertView = convertView
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        if (convertView == null)
            convertView = inflater.inflate(R.layout.adapter_faq_child, null)!!

        val tvAnswer = convertView.findViewById<View>(R.id.tvAnswer) as TextView
        tvAnswer.text = faq.answer

        return convertView
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupCount(): Int {
        return items.size
    }

    /**
     * With one child per group, the child id is the same as its group's id, for example 2 for the
     * answer under group 2.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return groupPosition.toLong()
    }
}
