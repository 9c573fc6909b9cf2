package app.adapter.holder

import dagger.android.support.DaggerAppCompatActivity

/**
 * Base type for injected activities (DaggerAppCompatActivity); it adds no members of its own.
 */
abstract class BaseActivity: DaggerAppCompatActivity() {


}
