/*
 * Pages through a fixed list of fragments, with an optional page count that can differ from the
 * list size.
 */
package com.renvito.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class PagerAdapter(fm: FragmentManager, private var fragments: List<Fragment>) : FragmentStatePagerAdapter(fm) {
    private var itemCount = 0
    override fun getCount(): Int {
        // While itemCount is 0 the count follows the list; after updateItemCount(5) with three
        // fragments there are five pages.
        return if (itemCount == 0) fragments.size else itemCount
    }

    override fun getItem(position: Int): Fragment {
        if (position < fragments.size)
            return fragments[position]
        // Positions past the list reuse the first fragment; an empty list throws here.
        return fragments[0]
    }

    fun updateItemCount(newCount: Int) {
        itemCount = newCount
        notifyDataSetChanged()
    }
}
