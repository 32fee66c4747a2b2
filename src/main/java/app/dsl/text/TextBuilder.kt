package app.dsl.text

import app.dsl.base.ItemWrapper
import com.mikepenz.materialdrawer.model.ProfileDrawerItem

/**
 * Each builder creates its own item. The constructor is internal, so code outside this module
 * cannot construct a builder.
 */
class TextBuilder internal constructor() : ItemWrapper<ProfileDrawerItem>(ProfileDrawerItem()) {
    /** Set the main text of this item (write-only) */
    var text: String
        set(value) {
            // Kotlin picks this overload by the String type, while label passes a CharSequence.
            requireItem().withEmail(value)
        }
        get() { throw UnsupportedOperationException() }

    /** Set a description for this item (write-only) */
    var description: String
        set(value) {
            requireItem().withIcon(value)
        }
        get() { throw UnsupportedOperationException() }
    /**
     * Set the text of the element label (write-only).
     *
     * Note that this can be a [CharSequence], which allows for rich text such as bold, italics, etc.
     */
    var label: CharSequence
        set(value) {
            requireItem().withName(value)
        }
        get() { throw UnsupportedOperationException() }
}
