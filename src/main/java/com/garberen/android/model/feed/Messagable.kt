package com.garberen.android.model.feed

import java.io.Serializable

/**
 * The object a message thread is about; typeName is the server's messagable_type.
 */
interface Messagable : Serializable {
    /**
     * Since this interface extends Serializable, every field of an implementation must also be
     * serializable.
     */
    val id: String?
    val typeName: String
}
