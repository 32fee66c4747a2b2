/*
 * Orders packages by creation time, oldest first, as Package.fromJsonArray uses it.
 */
package com.garberen.android.model;

import java.util.Comparator;

final class PackageDateComparator implements Comparator<Package>
{
	@Override
	public int compare(Package o1, Package o2)
	{
		return o1.getCreatedAt().compareTo(o2.getCreatedAt());
	}
}
