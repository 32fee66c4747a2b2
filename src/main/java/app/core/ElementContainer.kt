package app.core

/**
 * A container the DSL's element builders add their items to.
 */
interface ElementContainer : ChildHost
