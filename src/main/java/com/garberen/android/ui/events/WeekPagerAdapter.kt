package com.garberen.android.ui.events

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.garberen.android.model.Week

/**
 * Makes one WeekFragment per week; the first and last pages get flags that hide their outward
 * chevrons.
 */
class WeekPagerAdapter(fm: FragmentManager, private val eventCalendarId: String) : FragmentStatePagerAdapter(fm) {
    private var weeks = emptyList<Week>()

    /**
     * Replaces the whole list and refreshes every page; any change to the weeks goes through here.
     */
    fun setWeeks(value: List<Week>) {
        weeks = value
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment {
        return WeekFragment.newInstance(eventCalendarId, weeks[position].id, position == 0, position == weeks.lastIndex)
    }

    override fun getCount() = weeks.size

    // Every page is made again on a change, so no page keeps a stale week id or first/last flag.
    override fun getItemPosition(obj: Any) = POSITION_NONE
}
