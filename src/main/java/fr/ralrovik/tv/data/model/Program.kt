/*
 * Gson target for a broadcast's program; because programName is a val, only Gson's reflection sets
 * it after construction.
 */
package fr.ralrovik.tv.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Program : Serializable {
    @SerializedName("id")
    var programId: Int = 0

    @SerializedName("name")
    val programName: String = ""

    @SerializedName("logo_url")
    var logoUrl: String = ""
}
