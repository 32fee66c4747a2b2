package com.garberen.android.model;

import java.util.Calendar;
import java.util.Comparator;

/**
 * Arrived visitors come first, earliest arrival first; the rest go last, by name.
 */
final class VisitorComparator implements Comparator<Visitor>
{
	@Override
	public int compare(Visitor o1, Visitor o2)
	{
		Calendar arrival1 = o1.getCheckedInAt();
		Calendar arrival2 = o2.getCheckedInAt();

		//Visitors without an arrival time go last
		if (arrival1 == null && arrival2 == null) return o1.getName().compareTo(o2.getName());
		if (arrival1 == null) return 1;
		if (arrival2 == null) return -1;
		return arrival1.compareTo(arrival2);
	}
}
