package app.dsl.text

import app.core.ElementContainer
import com.mikepenz.materialdrawer.model.ProfileDrawerItem

/**
 * Add a text element to the container. The parameters function as a shorthand for setting the
 * [TextBuilder.label] and [TextBuilder.text] properties
 *
 * The [init] parameter can be used to configure any other options on this element
 */
fun ElementContainer.text(name: String, text: String? = null, init: TextBuilder.() -> Unit): ProfileDrawerItem =
        TextBuilder().apply {
            label = name

            // A null text leaves the item's text unset instead of passing null.
            if (text != null) {
                this.text = text
            }

            // init runs after the shorthand values, so it can override label or text.
            init()
        }.item.also {
            this.addChild(it)
        }
