package app.dsl.text

import app.dsl.base.ItemWrapper
import com.mikepenz.materialdrawer.model.ProfileDrawerItem

/**
 * Each builder creates its own item. The constructor is internal, so code outside this module
 * cannot construct a builder.
 */
class TextBuilder internal constructor() : ItemWrapper<ProfileDrawerItem>(ProfileDrawerItem()) {
    /** Set the email of this item (write-only) */
    var email: String
        set(value) {
            // Kotlin picks this overload by the String type, while name passes a CharSequence.
            requireItem().withEmail(value)
        }
        get() { throw UnsupportedOperationException() }

    /** Set the address of this item's icon (write-only) */
    var iconUrl: String
        set(value) {
            requireItem().withIcon(value)
        }
        get() { throw UnsupportedOperationException() }
    /**
     * Set the name of this item (write-only).
     *
     * Note that this can be a [CharSequence], which allows for rich text such as bold, italics, etc.
     */
    var name: CharSequence
        set(value) {
            requireItem().withName(value)
        }
        get() { throw UnsupportedOperationException() }
}
