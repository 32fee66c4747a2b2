package app.core

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem

/**
 * Something drawer items can be added to.
 */
interface ChildHost {
    /**
     * The star projections accept any drawer item, whatever its type arguments.
     */
    fun addChild(subItem: IDrawerItem<*, *>)
}
