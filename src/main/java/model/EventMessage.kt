package model

/**
 * A message posted on the app's event bus: [key] names the event ("need_upgrade", ...), [value]
 * carries what it is about.
 */
class EventMessage @JvmOverloads constructor(val key: String, val value: Any? = null)
