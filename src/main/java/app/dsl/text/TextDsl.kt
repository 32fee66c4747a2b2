package app.dsl.text

import app.core.ElementContainer
import com.mikepenz.materialdrawer.model.ProfileDrawerItem

/**
 * Add a text element to the container. The parameters function as a shorthand for setting the
 * [TextBuilder.name] and [TextBuilder.email] properties
 *
 * The [init] parameter can be used to configure any other options on this element
 */
fun ElementContainer.text(name: String, email: String? = null, init: TextBuilder.() -> Unit): ProfileDrawerItem =
        TextBuilder().apply {
            this.name = name

            // A null email leaves the item's email unset instead of passing null.
            if (email != null) {
                this.email = email
            }

            // init runs after the shorthand values, so it can override name or email.
            init()
        }.item.also {
            this.addChild(it)
        }
