/*
 * onCreate builds a pager from the intro home and intro channels fragments and links a dot
 * indicator to it. The activity is its own page-change listener, and onPageSelected switches which
 * buttons are shown. Skip and finish both go through openMain, and next moves one page forward.
 * onCreate calls onPageSelected itself so the buttons match the starting page before any swipe
 * happens.
 */
package fr.ralrovik.tv.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import app.intro.channels.IntroChannelsFragment
import app.prefs.PreferenceStore
import app.ui.FragmentTabAdapter
import app.ui.intro.IntroHomeFragment
import com.google.android.material.tabs.TabLayout
import fr.ralrovik.core.ui.base.BaseActivity
import fr.ralrovik.tv.R
import fr.ralrovik.tv.ui.main.MainActivity
import javax.inject.Inject

/**
 * Pages through the intro screens; finishing or skipping opens the main screen and marks the
 * onboarding as done, so the splash screen does not show it again.
 */
class OnBoardingActivity : BaseActivity(), ViewPager.OnPageChangeListener {

    /**
     * Injected during super.onCreate, so it is set before any click can reach openMain.
     */
    @Inject
    lateinit var preferenceStore: PreferenceStore

    private lateinit var pagerAdapter: FragmentTabAdapter
    private lateinit var viewpager: ViewPager
    private lateinit var skipButton: Button
    private lateinit var nextButton: Button
    private lateinit var finishButton: Button

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_onboarding)
        viewpager = findViewById(R.id.viewpager)
        skipButton = findViewById(R.id.skip)
        nextButton = findViewById(R.id.next)
        finishButton = findViewById(R.id.finish)

        pagerAdapter = FragmentTabAdapter(supportFragmentManager)
        // The order of this list decides which page counts as last in onPageSelected.
        pagerAdapter.setFragments(listOf(IntroHomeFragment.newInstance(), IntroChannelsFragment.newInstance()))
        viewpager.adapter = pagerAdapter
        viewpager.addOnPageChangeListener(this)
        findViewById<TabLayout>(R.id.dot_indicator).setupWithViewPager(viewpager)

        skipButton.setOnClickListener { openMain() }
        finishButton.setOnClickListener { openMain() }
        // Next is hidden on the last page, and ViewPager clamps an index beyond the end.
        nextButton.setOnClickListener { viewpager.currentItem = viewpager.currentItem + 1 }
        onPageSelected(viewpager.currentItem)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // The last page offers finish in place of skip and next.
        val lastPage = position == pagerAdapter.count - 1
        // INVISIBLE keeps skip's space in the layout. Next and finish use GONE, so one can take
        // the other's place.
        skipButton.visibility = if (lastPage) View.INVISIBLE else View.VISIBLE
        nextButton.visibility = if (lastPage) View.GONE else View.VISIBLE
        finishButton.visibility = if (lastPage) View.VISIBLE else View.GONE
    }

    private fun openMain() {
        // Skip and finish set the same flag, so skipping counts as completing the onboarding.
        preferenceStore.setBoolean(this, ONBOARDING_DONE, true)
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the onboarding from the back stack, so Back from the main screen does
        // not return here.
        finish()
    }

    companion object {
        /** Preference set once the onboarding is finished or skipped. */
        const val ONBOARDING_DONE = "onboarding_done"
    }
}
