/*
 * Shows a contact form and posts it to a configurable URL. onCreateView binds the inputs and wires
 * the submit button, and onViewCreated adds a back-arrow toolbar to the app bar. onClick sends the
 * four fields as a form POST through one OkHttpClient per fragment. EmailCallback handles the
 * reply: it shows a success message or passes the JSON to showErrors to mark fields. The form keys
 * must match the names the server returns in errorsFields.
 */
package b.a.a.g.h.contactus

import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager.getDefaultSharedPreferences
import app.ui.toolbar.TextToolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import fr.ralrovik.tv.R
import app.extensions.navigateBack
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class ContactUsFragment : Fragment(), View.OnClickListener {
    /**
     * All views are bound in onCreateView; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var inputName: TextInputLayout
    lateinit var inputMail: TextInputLayout
    lateinit var inputSubject: TextInputLayout
    lateinit var inputMessage: TextInputLayout
    lateinit var edName: TextInputEditText
    lateinit var edMail: TextInputEditText
    lateinit var edSubject: TextInputEditText
    lateinit var edMessage: TextInputEditText
    lateinit var submit: Button
    lateinit var appBarLayout: AppBarLayout

    private val httpClient = OkHttpClient()

    companion object {
        fun newInstance() = ContactUsFragment()
    }

    // An empty address counts as valid; only a filled-in one is checked
    private fun isValidEmail(email: String): Boolean {
        return email.isEmpty() || !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email)
            .matches()
    }

    /**
     * Reads errorsFields, a JSON array of form keys. Each listed input gets the field_required
     * text and every other input gets an empty error. For example, ["name","email"] with an empty
     * mail marks name and mail as required and leaves subject and message without an error.
     */
    fun showErrors(json: JSONObject) {
        val arrayError = json.getJSONArray("errorsFields")
        val result = Gson().fromJson(arrayError.toString(), Array<String>::class.java)
        // All three branches give the array's names as a list; a reply without an errorsFields key
        // makes getJSONArray throw JSONException.
        val errorFields: List<String> = when {
            result.isEmpty() -> listOf()
            result.size > 1 -> result.toList()
            else -> listOf(result.first())
        }

        val fieldRequiredError = getString(R.string.field_required)
        // EmailCallback calls this on the UI thread, where the posted view changes run at once.
        activity?.runOnUiThread {
            inputName.error =
                if (!errorFields.contains("name")) "" else fieldRequiredError
            inputSubject.error =
                if (!errorFields.contains("object")) "" else fieldRequiredError
            inputMessage.error =
                if (!errorFields.contains("message")) "" else fieldRequiredError
            // The format check comes first: a non-empty malformed address gets email_bad_format
            // even when email is listed, while an empty one passes isValidEmail and gets
            // field_required only if listed.
            inputMail.error = if (!isValidEmail(edMail.text.toString())) getString(
                R.string.email_bad_format
            ) else if (!errorFields.contains("email")) "" else fieldRequiredError
        }
    }

    override fun onClick(v: View) {
        // Only the submit button is registered with this listener, so clicks from any other view
        // do nothing.
        if (v == submit) {
            // The subject is sent under the key object, the same key showErrors looks for.
            val formBody = FormBody.Builder()
                .add("email", edMail.text.toString())
                .add("name", edName.text.toString())
                .add("object", edSubject.text.toString())
                .add("message", edMessage.text.toString())
                .build()

            val request = Request.Builder()
                // A stored spotime_contact_us_url overrides the resource, as api_url does for the TV API.
                .url(getDefaultSharedPreferences(requireContext())
                    .getString("spotime_contact_us_url", getString(R.string.spotime_contact_us_url))!!)
                .method("POST", formBody)
                .build()

            // enqueue returns at once, and each tap starts a new asynchronous call whose reply
            // EmailCallback handles.
            httpClient.newCall(request).enqueue(EmailCallback(this))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(
            R.layout.fragment_contact_us,
            container,
            false
        )

        appBarLayout = root.findViewById(R.id.contact_us_app_bar)
        inputName = root.findViewById(R.id.settings_name_input)
        inputMail = root.findViewById(R.id.settings_mail_input)
        inputSubject = root.findViewById(R.id.settings_subject_input)
        inputMessage = root.findViewById(R.id.settings_message_input)

        edName = root.findViewById(R.id.settings_name_ed)
        edMail = root.findViewById(R.id.settings_mail_ed)
        edSubject = root.findViewById(R.id.settings_subject_ed)
        edMessage = root.findViewById(R.id.settings_message_ed)

        submit = root.findViewById(R.id.settings_contact_submit)
        submit.setOnClickListener(this)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar is built in code here because appBarLayout is only bound in onCreateView;
        // its back arrow leaves this screen.
        val toolbar = TextToolbar(requireContext(), null)
        toolbar.setCentralText(getString(R.string.settings_contact_us_title))
        toolbar.setBackArrowVisible(true)
        toolbar.onNavigationIconClick = { parentFragmentManager.navigateBack() }
        appBarLayout.addView(toolbar)
    }

}
