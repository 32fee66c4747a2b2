package app.dsl.base

import com.mikepenz.materialdrawer.model.BaseDrawerItem

/**
 * Items that have an icon and a name extend from this class
 */
abstract class BaseItemWrapper<T: BaseDrawerItem<out BaseDrawerItem<*,*>,*>>(item: T) : ItemWrapper<T>(item) {
    /** Set whether the icon of this item is tinted (write-only) */
    var isIconTintingEnabled: Boolean
        set(value) { requireItem().withIconTintingEnabled(value) }
        get() { throw UnsupportedOperationException() }

    /** Set the icon of this item as a drawable resource (write-only) */
    var iconRes: Int
        set(value) { requireItem().withIcon(value) }
        get() { throw UnsupportedOperationException() }

    /** Set the name of this item as a string resource (write-only) */
    var nameRes: Int
        set(value) { requireItem().withName(value) }
        get() { throw UnsupportedOperationException() }
}
