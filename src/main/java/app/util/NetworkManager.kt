package app.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.lifecycle.LiveData

/**
 * Whether the device is connected: set when the first observer becomes active, then on every
 * connectivity change while one is. Null before that.
 */
class NetworkManager(private val context: Context) : LiveData<Boolean>() {

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            value = isNetworkAvailable(context)
        }
    }

    override fun onActive() {
        value = isNetworkAvailable(context)
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onInactive() {
        context.unregisterReceiver(receiver)
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
