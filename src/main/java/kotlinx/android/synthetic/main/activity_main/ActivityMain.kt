/*
 * Each read calls findViewById again and nothing is cached. The declared types must match the
 * views in activity_main.
 */
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import com.google.android.material.bottomnavigation.BottomNavigationView
import fr.ralrovik.tv.R
import fr.ralrovik.tv.view.pager.NonSwipeableViewPager

// The views of layout activity_main, by id

val Activity.navigation: BottomNavigationView
    get() = findViewById(R.id.navigation)

val Activity.viewpager: NonSwipeableViewPager
    get() = findViewById(R.id.viewpager)
