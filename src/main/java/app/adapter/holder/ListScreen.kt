/*
 * Marker interface with no members, implemented by BaseListFragment.
 */
package app.adapter.holder

interface ListScreen
