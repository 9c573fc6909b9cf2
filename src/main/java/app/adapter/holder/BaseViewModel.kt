package app.adapter.holder

import f.q.v

/**
 * Open so that screen view models can extend it; it adds no members.
 */
open class BaseViewModel: v()
