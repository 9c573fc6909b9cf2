/*
 * A TimeSection that starts non-sticky and holds mutable, non-null text.
 */
package fr.ralrovik.tv.data.view

class LiveSection(var text: String) : TimeSection(false)
