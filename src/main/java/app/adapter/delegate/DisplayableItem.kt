/*
 * An empty marker type for the entries held in the adapter's items list.
 */
package app.adapter.delegate

interface DisplayableItem
