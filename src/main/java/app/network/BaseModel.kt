package app.network

/**
 * Open, with no members, so subclasses inherit no state or behavior.
 */
open class BaseModel
