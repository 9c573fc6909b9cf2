package b.a.a.g.h.contactus

import com.google.android.material.snackbar.Snackbar
import fr.ralrovik.tv.R
import app.extensions.navigateBack
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class EmailCallback(private val fragment: ContactUsFragment) : Callback {

    override fun onFailure(call: Call, e: IOException)
    {
        // OkHttp calls back on its worker thread; the screen is changed on the main thread, and
        // only while it still has its view (the user may have left it meanwhile).
        fragment.activity?.runOnUiThread {
            fragment.view?.let { Snackbar.make(it, fragment.getString(R.string.email_error), Snackbar.LENGTH_LONG).show() }
        }
    }

    override fun onResponse(call: Call, response: Response)
    {
        val responseString : String? = response.body()?.string()
        // Text that is not JSON (an empty body, an error page) is shown as a sending error.
        val json = try { JSONObject(responseString) } catch (e: JSONException) { return onFailure(call, IOException(e)) }
        // Only the exact string "ok" counts as success, and any other value goes to showErrors.
        val success = json.get("result") == "ok"
        if (success == true) {
            fragment.activity?.runOnUiThread {
                fragment.view?.let {
                    Snackbar.make(it, fragment.getString(R.string.email_success), Snackbar.LENGTH_LONG).show()
                    fragment.parentFragmentManager.navigateBack()
                }
            }
        } else if (success == false) {
            fragment.activity?.runOnUiThread { fragment.view?.let { fragment.showErrors(json) } }
        }
    }
}
