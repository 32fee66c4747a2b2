/*
 * Forwards a chosen room item id to the activity's selectRoomItem, reaching the activity through
 * the owning factory.
 */
package com.garberen.android.ui.moveinreport

internal class PhotoItemSelectedAction(private val owner: RoomStateFactory) : (String) -> Unit {
    override fun invoke(roomItemId: String): Unit = selectItem(roomItemId)
    private fun selectItem(roomItemId: String) = owner.activity.selectRoomItem(roomItemId)
}
