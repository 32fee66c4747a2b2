/*
 * Orders maintenance requests by creation time, earliest first; both requests must have one.
 */
package com.garberen.android.model;

import java.util.Comparator;

final class MaintenanceRequestComparator implements Comparator<MaintenanceRequest>
{
	@Override
	public int compare(MaintenanceRequest o1, MaintenanceRequest o2)
	{
		return o1.getCreatedAt().compareTo(o2.getCreatedAt());
	}
}
