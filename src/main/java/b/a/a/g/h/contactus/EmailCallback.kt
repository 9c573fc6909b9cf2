package b.a.a.g.h.contactus

import com.google.android.material.snackbar.Snackbar
import fr.ralrovik.tv.R
import app.extensions.navigateBack
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class EmailCallback(private val fragment: ContactUsFragment) : Callback {

    override fun onFailure(call: Call, e: IOException)
    {
        // OkHttp calls back on its worker thread; the screen is changed on the main thread.
        fragment.activity?.runOnUiThread {
            Snackbar.make(fragment.requireView(), fragment.getString(R.string.email_error), Snackbar.LENGTH_LONG).show()
        }
    }

    override fun onResponse(call: Call, response: Response)
    {
        val responseString : String? = response.body()?.string()
        // A null body or non-JSON text makes this throw, so neither a snackbar nor field errors
        // appear.
        val json = JSONObject(responseString)
        // Only the exact string "ok" counts as success, and any other value goes to showErrors.
        val success = json.get("result") == "ok"
        if (success == true) {
            fragment.activity?.runOnUiThread {
                Snackbar.make(fragment.requireView(), fragment.getString(R.string.email_success), Snackbar.LENGTH_LONG).show()
                fragment.parentFragmentManager.navigateBack()
            }
        } else if (success == false) {
            fragment.showErrors(json)
        }
    }
}
