package app.main.broadcast

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import fr.ralrovik.tv.ui.main.MainActivity

class RemoteConfigListener(
    private val activity: MainActivity
) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        // On failure nothing is written, so the api_url saved earlier stays in preferences.
        if (task.isSuccessful) {
            // After config data is successfully fetched, it must be activated before newly fetched
            // values are returned.
            activity.remoteConfig.activate()
            // Read after activation so the newly fetched value is persisted.
            val apiUrl = activity.remoteConfig.getString("api_url")
            activity.preferenceUtil.setString(activity, "api_url", apiUrl)
        }
    }
}
