package app.dsl.base

import com.mikepenz.materialdrawer.model.BaseDescribeableDrawerItem

/**
 * Items that have a description extend from this class
 */
abstract class DescribeableItemWrapper<T: BaseDescribeableDrawerItem<out BaseDescribeableDrawerItem<*,*>,*>>(item: T) : BaseItemWrapper<T>(item) {
    /** Set the description of this item as a string resource (write-only) */
    var descriptionRes: Int
        set(value) { requireItem().withDescription(value) }
        get() { throw UnsupportedOperationException() }
}
