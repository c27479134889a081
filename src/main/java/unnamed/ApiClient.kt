/*
 * Builds the URL from the base address and the value of the first "path" param, url-encodes every
 * other param into a form body, and sends it on one background thread. The status code picks the
 * outcome: 2xx text goes to onResponse, and any other code or any exception goes to onError. The
 * answer is always posted back to the main thread.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

/** Posts form fields to the analytics API (AppSettings.analyticsBaseUrl + the "path" param) off the main thread, answering on it. */
object ApiClient {
    class ApiParam(val key: String, val value: String)

    interface ApiCallback {
        fun onResponse(jsonData: String)
        fun onError(error: String)
    }

    // One thread, so posts reach the server in the order they were made.
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "api-client").apply { isDaemon = true } }

    fun post(callback: ApiCallback, vararg params: ApiParam) {
        // Without a path param the base address is used alone; a path such as "/e" is appended
        // exactly as given, with no slash added.
        val url = AppSettings.analyticsBaseUrl + params.firstOrNull { it.key == "path" }?.value.orEmpty()
        val body = params.filter { it.key != "path" }
            .joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }
        executor.execute {
            val answer = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                connection.outputStream.use { it.write(body.toByteArray()) }
                val code = connection.responseCode
                // A status of 400 and up reads the error stream, which can be null, and the text
                // is then empty.
                val text = (if (code < 400) connection.inputStream else connection.errorStream)
                    ?.bufferedReader()?.use { it.readText() }.orEmpty()
                connection.disconnect()
                if (code in 200..299) Runnable { callback.onResponse(text) }
                else Runnable { callback.onError("HTTP $code $text") }
            } catch (e: Exception) {
                Runnable { callback.onError(e.toString()) }
            }
            Handler(Looper.getMainLooper()).post(answer)
        }
    }
}
