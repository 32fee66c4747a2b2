package com.garberen.android.model;

import java.util.Calendar;
import java.util.Comparator;

/**
 * Orders authorized entrants with an arrival time first, then by company and name.
 */
final class AuthorizedEntrantComparator implements Comparator<AuthorizedEntrant>
{
	@Override
	public int compare(AuthorizedEntrant o1, AuthorizedEntrant o2)
	{
		Calendar arrival1 = o1.getCheckedInAt();
		Calendar arrival2 = o2.getCheckedInAt();

		//Entries without an arrival time go last
		if (arrival1 == null && arrival2 != null) return 1;
		if (arrival1 != null && arrival2 == null) return -1;
		// Company and name must be non-null or this throws NullPointerException.
		int result = o1.getCompany().compareTo(o2.getCompany());
		return result == 0 ? o1.getName().compareTo(o2.getName()) : result;
	}
}
