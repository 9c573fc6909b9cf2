package app.adapter.holder

/**
 * Base type for fragments; it adds no members of its own.
 */
abstract class BaseFragment: h.b.e.a() {


}
