package fr.ralrovik.tv.viewmodel

import app.bouquet.BouquetPresenter

/**
 * The intro screen's name for BouquetPresenter.
 */
typealias SettingsViewModel = BouquetPresenter
