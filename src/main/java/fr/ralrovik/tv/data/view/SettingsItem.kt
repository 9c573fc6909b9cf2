/*
 * Mutable DisplayableItem state for a settings entry; each property has a default, so callers pass
 * only what differs; text and background both default to black.
 */
package fr.ralrovik.tv.data.view

import android.graphics.Color
import app.adapter.delegate.DisplayableItem

class SettingsItem(
    var title: String = "",
    var description: String = "",
    var isSelected: Boolean = false,
    var isEnabled: Boolean = false,
    var isExpandable: Boolean = false,
    var isDimmed: Boolean = false,
    var values: List<DisplayableItem> = emptyList(),
    var isHighlighted:Boolean = false,
    var textColor: Int = Color.BLACK,
    var backgroundColor: Int = Color.BLACK,
    // Accepted but not stored
    index: Int = 0,
    ) : DisplayableItem
