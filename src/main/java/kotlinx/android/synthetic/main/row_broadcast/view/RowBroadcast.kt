/*
 * Extension properties for a broadcast row's views. Each one is resolved by findViewById on the
 * row's root at every read, with no caching. Code that reads the same field several times, as a
 * list binder might, repeats the tree search each time.
 */
package kotlinx.android.synthetic.main.row_broadcast.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import fr.ralrovik.tv.R

// The views of layout row_broadcast, by id, from a row's root view

val View.broadcast_hour_start_time_bar: TextView
    get() = findViewById(R.id.broadcast_hour_start_time_bar)

val View.broadcast_hour_stop_time_bar: TextView
    get() = findViewById(R.id.broadcast_hour_stop_time_bar)

val View.broadcast_minutes_duration: TextView
    get() = findViewById(R.id.broadcast_minutes_duration)

val View.broadcast_title: TextView
    get() = findViewById(R.id.broadcast_title)

/**
 * pipe_one and pipe_two are typed as plain View, so only View members such as visibility are
 * available through them.
 */
val View.pipe_one: View
    get() = findViewById(R.id.pipe_one)

val View.broadcast_type: TextView
    get() = findViewById(R.id.broadcast_type)

val View.broadcast_category: TextView
    get() = findViewById(R.id.broadcast_category)

val View.pipe_two: View
    get() = findViewById(R.id.pipe_two)

val View.broadcast_channel_logo: ImageView
    get() = findViewById(R.id.broadcast_channel_logo)

val View.broadcast_sport_logo_font: TextView
    get() = findViewById(R.id.broadcast_sport_logo_font)

val View.broadcast_sport_logo_url: ImageView
    get() = findViewById(R.id.broadcast_sport_logo_url)

val View.broadcast_program_logo: ImageView
    get() = findViewById(R.id.broadcast_program_logo)

/**
 * The declared ProgressBar type must match the view with this id in row_broadcast.
 */
val View.broadcast_progress_duration: ProgressBar
    get() = findViewById(R.id.broadcast_progress_duration)
