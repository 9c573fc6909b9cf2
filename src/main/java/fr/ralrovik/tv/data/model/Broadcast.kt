/*
 * Gson target for one broadcast of the feed, with channel, program and sport nested as their own
 * objects and the two UTC timestamps held as Date. BroadcastConverter flattens it into a
 * BroadcastContent for storage. equals, hashCode and toString all cover the same twelve fields.
 */
package fr.ralrovik.tv.data.model

import app.adapter.delegate.DisplayableItem

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

class Broadcast : DisplayableItem, Serializable {
    @SerializedName("id")
    var broadcastId: Int? = 0

    @SerializedName("title")
    var title: String = ""

    @SerializedName("title_channel")
    var titleChannel: String = ""

    /**
     * When the key is absent, this keeps the Date taken at construction, because Gson leaves
     * initializer values in place for missing keys.
     */
    @SerializedName("timestamp_utc_start")
    var utcStart: Date = Date()

    @SerializedName("timestamp_utc_stop")
    var utcStop : Date = Date()

    @SerializedName("subtitle")
    var subtitle: String = ""

    @SerializedName("description")
    var description: String = ""

    @SerializedName("flag_broadcast_type")
    var broadcastType: Int? = 0

    @SerializedName("category")
    var categories: List<String> = emptyList()

    @SerializedName("channel")
    var channel : Channel = Channel()

    @SerializedName("program")
    var program : Program = Program()

    @SerializedName("sport")
    var sport : Sport = Sport()

    /**
     * Checks identity, then type, then each of the twelve fields, stopping at the first mismatch.
     * Dates compare by millisecond value, and categories compare element by element in order.
     */
    override fun equals(other: Any?): Boolean{
        return if(this === other) true else if(other !is Broadcast) false
        else broadcastId == other.broadcastId &&
                title == other.title &&
                titleChannel == other.titleChannel &&
                utcStart == other.utcStart &&
                utcStop == other.utcStop &&
                subtitle == other.subtitle &&
                description == other.description &&
                broadcastType == other.broadcastType &&
                categories == other.categories &&
                channel == other.channel &&
                program == other.program &&
                sport == other.sport
    }

    // Gson may leave any field null, so each one is null-checked.
    override fun hashCode(): Int {
        // Folds in the same twelve fields as equals, so equal broadcasts hash alike. Each step
        // computes 31*result + field hash; for example, an id hash of 7 and a title hash of 3 give
        // 220. A null broadcastId or broadcastType hashes to 0 through Kotlin's nullable hashCode.
        var result = broadcastId.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (titleChannel?.hashCode() ?: 0)
        result = 31 * result + (utcStart?.hashCode() ?: 0)
        result = 31 * result + (utcStop?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + broadcastType.hashCode()
        result = 31 * result + (categories?.hashCode() ?: 0)
        result = 31 * result + (channel?.hashCode() ?: 0)
        result = 31 * result + (program?.hashCode() ?: 0)
        result = 31 * result + (sport?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels broadcastId as id in the output; each nested object is printed with its own toString.
     */
    override fun toString(): String {
        return "Broadcast(" +
                "id=$broadcastId, " +
                "title=$title, " +
                "titleChannel=$titleChannel, " +
                "utcStart=$utcStart, " +
                "utcStop=$utcStop, " +
                "subtitle=$subtitle, " +
                "description=$description, " +
                "broadcastType=$broadcastType, " +
                "categories=$categories, " +
                "channel=$channel, " +
                "program=$program, " +
                "sport=$sport" +
                ")"
    }
}
