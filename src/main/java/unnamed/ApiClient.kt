package unnamed

// SKELETON: the analytics issue fills this in.
object ApiClient {
    class ApiParam(val key: String, val value: String)

    interface ApiCallback {
        fun onResponse(jsonData: String)
        fun onError(error: String)
    }

    fun post(callback: ApiCallback, vararg params: ApiParam) {}
}
