package app.bouquet

/**
 * The settings screens' name for BouquetPresenter; the view-model map keeps BouquetPresenter's class.
 */
typealias SettingsViewModel = BouquetPresenter
