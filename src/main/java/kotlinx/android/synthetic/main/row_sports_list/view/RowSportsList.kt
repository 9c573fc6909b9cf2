package kotlinx.android.synthetic.main.row_sports_list.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import fr.ralrovik.tv.R

// The views of layout row_sports_list, by id, looked up from the row's view

val View.row_sport_list_name: TextView
    get() = findViewById(R.id.row_sport_list_name)

val View.row_sport_list_logo_font: TextView
    get() = findViewById(R.id.row_sport_list_logo_font)

val View.row_sport_list_logo_url: ImageView
    get() = findViewById(R.id.row_sport_list_logo_url)
