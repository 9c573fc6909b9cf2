package fr.ralrovik.core.ui.base

import dagger.android.support.DaggerAppCompatActivity

/**
 * Base of the app's activities: injected on create, and the injector of their fragments.
 */
abstract class BaseActivity : DaggerAppCompatActivity()
