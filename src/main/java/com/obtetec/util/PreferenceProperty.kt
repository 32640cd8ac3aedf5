/*
 * Backs a delegated property with a SharedPreferences entry under the given key and falls back to
 * defaultValue when nothing usable is stored. Long, String, Int, Boolean and Float values use the
 * native preference types. Any other value is Java-serialized, turned into an ISO-8859-1 string,
 * URL-encoded and kept as a one-element string set. getValue reverses these steps.
 */
package com.obtetec.util

import androidx.core.content.edit
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.URLDecoder
import java.net.URLEncoder
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import unnamed.PreferencesInitializer
import unnamed.StringSetUtils

class PreferenceProperty <T>(name: String, defaultValue: T) : ReadWriteProperty<Any?, T>{

    private val key = name

    private val defaultValue = defaultValue

    /**
     * Read at construction, so TmcApplication.onCreate must already have set its context.
     */
    val packageName = TmcApplication.ContextProvider.getContext().packageName

    private val prefs by lazy(PreferencesInitializer(this))

    override operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return when(val res : Any? = prefs.all[key]){
            is Long,is String,is Int,is Boolean,is Float -> res
            else -> {
                // ISO-8859-1 maps each byte value 0 to 255 to one char, so decoding and
                // re-encoding restores exactly the bytes that setValue wrote.
                val prefsBean : Any? = prefs.getStringSet(key,null)?.first()?.let{
                    val decodeResult : String? = URLDecoder.decode(it,"UTF-8")
                    ByteArrayInputStream(decodeResult!!.toByteArray(charset("ISO-8859-1"))).use {
                        byteIn ->
                            ObjectInputStream(byteIn).use {
                                objIn ->
                                    try{
                                        // A failed read yields null, which ends in defaultValue.
                                        objIn.readObject()
                                    }catch (e :Exception){null}
                            }
                    }
                }
                prefsBean
            }
        } as? T ?: defaultValue
    }

    /**
     * The core-ktx edit block applies the change once the block returns.
     */
    override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = prefs.edit {
        when (value) {
            is Long -> putLong(key, value)
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            is Boolean -> putBoolean(key, value)
            is Float -> putFloat(key, value)
            else -> {
                ByteArrayOutputStream().use {
                    bos ->
                        ObjectOutputStream(bos).use {
                            objOut ->
                                objOut.writeObject(value)
                                // 进行序列化
                                val encode = URLEncoder.encode(bos.toString("ISO-8859-1"),"UTF-8")
                                putStringSet(key, StringSetUtils.setOf(encode))
                        }
                }
            }
        }
    }
}
