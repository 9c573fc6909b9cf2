/*
 * Displayable item with a read-only name and mutable position.
 */
package fr.ralrovik.tv.data.view

import app.adapter.delegate.DisplayableItem

class TitleSection(val name: String, var position: Int) : DisplayableItem
