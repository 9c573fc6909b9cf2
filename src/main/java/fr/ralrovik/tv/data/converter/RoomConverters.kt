/*
 * Lets Room store values that have no column type of their own. ChannelContent, ProgramContent and
 * SportContent become JSON text through Gson, a List<String> becomes a JSON array string, and a
 * Date becomes epoch milliseconds. Each to/from pair must undo the other so that a value read back
 * matches the value written. In both directions a null input returns null, so nullable columns
 * hold SQL NULL. A new Gson instance is built on every call.
 */
package fr.ralrovik.tv.data.converter

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import fr.ralrovik.tv.data.content.ChannelContent
import fr.ralrovik.tv.data.content.ProgramContent
import fr.ralrovik.tv.data.content.SportContent

import java.util.Date

class RoomConverters {
    @TypeConverter
    fun toChannelContent(value: String?): ChannelContent? {
        if (value == null) {
            return null
        }
        val type = object : TypeToken<ChannelContent>() {}.type
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    fun fromChannelContent(content: ChannelContent?): String? {
        if (content == null) {
            return null
        }
        val type = object : TypeToken<ChannelContent>() {}.type
        return Gson().toJson(content, type)
    }

    @TypeConverter
    fun toProgramContent(value: String?): ProgramContent? {
        if (value == null) {
            return null
        }
        val type = object : TypeToken<ProgramContent>() {}.type
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    fun fromProgramContent(content: ProgramContent?): String? {
        if (content == null) {
            return null
        }
        val type = object : TypeToken<ProgramContent>() {}.type
        return Gson().toJson(content, type)
    }

    @TypeConverter
    fun toSportContent(value: String?): SportContent? {
        if (value == null) {
            return null
        }
        val type = object : TypeToken<SportContent>() {}.type
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    fun toStringList(value: String?): List<String>? {
        if (value == null) {
            return null
        }
        // The anonymous TypeToken subclass keeps the String element type that erasure would
        // otherwise drop, so Gson builds a list of strings.
        val type = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    fun fromStringList(list: List<String>?): String? {
        if (list == null) {
            return null
        }
        val type = object : TypeToken<List<String>>() {}.type
        return Gson().toJson(list, type)
    }

    @TypeConverter
    fun fromSportContent(content: SportContent?): String? {
        if (content == null) {
            return null
        }
        val type = object : TypeToken<SportContent>() {}.type
        return Gson().toJson(content, type)
    }


    @TypeConverter
    fun dateToLong(date: Date?): Long?{
        return date?.time
    }

    @TypeConverter
    fun longToDate(long: Long?):Date?{
        return if(long == null) null else Date (long)
    }
}
