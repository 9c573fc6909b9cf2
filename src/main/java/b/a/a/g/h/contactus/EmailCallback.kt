package b.a.a.g.h.contactus

import com.google.android.material.snackbar.Snackbar
import fr.ralrovik.tv.R
import g.j.d.e1.e_2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class EmailCallback(private val fragment: ContactUsFragment) : Callback {

    override fun onFailure(call: Call, e: IOException)
    {
        Snackbar.make(fragment.T(), fragment.getString(R.string.email_error), Snackbar.LENGTH_LONG).h()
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
            Snackbar.make(fragment.T(), fragment.getString(R.string.email_success), Snackbar.LENGTH_LONG).h()
            e_2.a(fragment.r)
        } else if (success == false) {
            fragment.showErrors(json)
        }
    }
}
